/*
 * One tab of the topic list: the category id that ChildThemeFragment sends as the list type, and
 * the tab's title.
 */
package com.elbevik.app.xuequ.qzht.model;

public class ThemeType {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
