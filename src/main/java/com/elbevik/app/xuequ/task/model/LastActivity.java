/*
 * Holds the title, summary and share URL of an activity as plain strings. It is Serializable but
 * declares no serialVersionUID, so Java computes one from the class shape.
 */
package com.elbevik.app.xuequ.task.model;

import java.io.Serializable;

public class LastActivity implements Serializable {

    private String ShareUrl;
    private String Summary;
    private String Title;

    public String getShareUrl() {
        return ShareUrl;
    }

    public String getSummary() {
        return Summary;
    }

    public String getTitle() {
        return Title;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public void setTitle(String title) {
        Title = title;
    }

}
