/*
 * A shared teacher resource as GetShare answers it: its title and the share page, image and video
 * URLs that the details screen hands to the share dialog.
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
}
