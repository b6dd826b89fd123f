/*
 * Bundles a set of values (url, month, typeid, title, target id, topic type, picture, and a stored
 * flag) into one Serializable object so they can be handed on together. Only the stored flag gets
 * any interpretation, through isStored.
 */
package com.elbevik.app.xuequ.common.model;

import java.io.Serializable;

public class Param implements Serializable {
    private String url;
    /**
     * An int flag, not a boolean. Only the value 1 makes isStored true.
     */
    private int stored;
    private String month;
    private int typeid;
    private String title;
    /**
     * A primitive int, so it reads 0 until setTargetId is called.
     */
    private int targetId;
    private int topicType;
    private String pic;

    public String getMonth() {
        return month;
    }

    public String getPic() {
        return pic;
    }

    public int getStored() {
        return stored;
    }

    public int getTargetId() {
        return targetId;
    }

    public String getTitle() {
        return title;
    }

    public int getTopicType() {
        return topicType;
    }

    public int getTypeid() {
        return typeid;
    }

    public String getUrl() {
        return url;
    }

    public boolean isStored() {
        // Any value other than 1 counts as not stored. For example, 0, 2 and -1 all return false.
        return stored == 1;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setStored(int stored) {
        this.stored = stored;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
