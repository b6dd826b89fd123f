/*
 * Holds the three values that describe a change to a collected video: the module it belongs to, a
 * target id and the video itself. It is Serializable and offers both an empty constructor with
 * setters and a constructor that fills all three fields at once.
 */
package com.elbevik.app.xuequ.mine.model;

import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.model.Video;

import java.io.Serializable;

/**
 * <p>功能描述: 收藏/取消收藏的视频数据变更时事件通知对象</p>
 */

public class CollectRxModel implements Serializable {

    private XueQuModule module;
    private String targetId;
    private Video video;

    public CollectRxModel() {
    }

    public CollectRxModel(XueQuModule module, String targetId, Video video) {
        this.module = module;
        this.targetId = targetId;
        this.video = video;
    }

    public XueQuModule getModule() {
        return module;
    }

    public void setModule(XueQuModule module) {
        this.module = module;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }
}
