/*
 * One video file as the selector, the recorders and the compressor pass it around: its path, the
 * thumbnail beside it, the duration in milliseconds, the size in bytes, the MediaStore title,
 * display name and mime type, and whether it is selected. Serializable because lists of it travel
 * in intents as ArrayList extras.
 */
package com.elbevik.app.library.video.model;

import java.io.Serializable;

public class VideoInfo implements Serializable {

    public String path;
    public String thumbPath;
    public long duration;
    public long size;
    public String title;
    public String displayName;
    public String mimeType;
    public boolean select;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
