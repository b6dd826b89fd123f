/*
 * Bridge object for a WebView page. JavaScript calls ShowVideoUrl with a video address and a
 * title, and the method wraps them in a one-item Video list and opens the video player from the
 * host activity.
 */
package com.elbevik.app.xuequ.yeyf.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.common.util.AppUtil;

import java.util.ArrayList;

/**
 * Description:JavaScript 和java交互
 */

public class ChildActivitiesDetaiJSInterface {
    public Activity hostActivity;

    public ChildActivitiesDetaiJSInterface(Activity _activity) {
        this.hostActivity = _activity;
    }

    /**
     * Only annotated methods are callable from the page, and the script calls this one by its
     * exact name, so renaming it breaks the page side.
     */
    @JavascriptInterface
    public void ShowVideoUrl(String ShowVideoUrl, String title) {
        ArrayList<Video> videoList = new ArrayList<>();
        Video video = new Video();
        video.setTitle(title);
        video.setUrl(ShowVideoUrl);
        videoList.add(video);
        AppUtil.startVideoPlayer(hostActivity, XueQuModule.DETAILS, videoList);
    }
}
