/*
 * Serializable holder for share details sent by a web page: title, text, link, image and an int
 * tag, each with a plain getter and setter.
 */
package com.elbevik.app.xuequ.common.model;

import java.io.Serializable;

/**
 * H5页面传来的分享信息（fastjson 解析）
 */
public class H5Share implements Serializable {

    private String title;
    private String text;
    private String url;
    private String image;
    /**
     * An int, so it is 0 when the page leaves it out.
     */
    private int tag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
