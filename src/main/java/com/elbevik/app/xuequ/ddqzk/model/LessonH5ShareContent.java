/*
 * What the lesson page sends with its shareContent bridge call: the link to share, its title and
 * the text under it, read by fastjson through the setters.
 */
package com.elbevik.app.xuequ.ddqzk.model;

public class LessonH5ShareContent {
    private String url;
    private String title;
    private String content;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
