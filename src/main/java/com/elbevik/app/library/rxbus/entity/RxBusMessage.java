/*
 * Mutable holder that pairs a tag with a content string; both fields are public and start as null,
 * so the setters are not the only way to change them.
 */
package com.elbevik.app.library.rxbus.entity;

/**
 * 类地址：com.elbevik.app.library.rxbus.entity
 */
public class RxBusMessage {

    public String tag;

    public String content;

    public String getContent() {
        return content;
    }

    public String getTag() {
        return tag;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
