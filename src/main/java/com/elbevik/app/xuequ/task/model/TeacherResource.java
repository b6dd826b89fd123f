/*
 * A shared teacher resource as GetShare answers it: its title and the share page, image and video
 * URLs that the details screen hands to the share dialog. The setters are what the JSON parser
 * fills it through.
 */
package com.elbevik.app.xuequ.task.model;

import java.io.Serializable;

public class TeacherResource implements Serializable {

    private String title;
    private String shareurl;
    private String imageurl;
    private String videourl;

    public String getTitle() {
        return title;
    }

    public String getShareurl() {
        return shareurl;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }
}
