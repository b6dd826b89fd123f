/*
 * Groups course items under a name: the outer object holds a name and a list of CourseInfo
 * entries, and each entry holds display text, a cover URL, a jump URL with an int jump type, and
 * int type and module codes. The list starts as an empty ArrayList, so getList returns a usable
 * list until setList replaces it, possibly with null.
 */
package com.elbevik.app.xuequ.frame.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseEntity implements Serializable {
    /**
     * Set here so that an entity built with the no-arg constructor and never given a list still
     * reports an empty list rather than null.
     */
    private List<CourseInfo> list = new ArrayList<>();

    private String name;

    public CourseEntity() {
    }

    public List<CourseInfo> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public void setList(List<CourseInfo> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * CourseInfo is a non-static inner class, so each instance keeps a reference to an enclosing
     * CourseEntity and must be created through one, as in entity.new CourseInfo().
     */
    public class CourseInfo implements Serializable {
        private int jumpType;
        private int type;
        private int moduleType;
        private String name;
        private String title;
        private String coverUrl;
        private String description;
        private String jumpUrl;
        private String buttonName;

        public CourseInfo() {
        }

        public String getButtonName() {
            return buttonName;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getDescription() {
            return description;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public int getModuleType() {
            return moduleType;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setModuleType(int moduleType) {
            this.moduleType = moduleType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
