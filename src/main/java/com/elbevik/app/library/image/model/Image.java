/*
 * Holds one picture entry for the image library: its display path, original and compressed paths,
 * name, creation text and a time in seconds, plus list flags for selection and a camera cell.
 * Identity is path based, and the time is kept in seconds and scaled to milliseconds only when it
 * is formatted.
 */
package com.elbevik.app.library.image.model;

import com.elbevik.app.library.support.util.TimeUtil;

import java.io.Serializable;

public class Image implements Serializable {

    private String path;
    private String originalPath; //原图路径
    private String compressPath; //压缩图路径
    private String name;
    private String createTime;
    /**
     * Seconds since the epoch; zero means unset, see getTime.
     */
    private long time;

    private boolean isSelected;
    private boolean isShowCamera;


    public Image() {
        super();
    }

    public Image(String path, String originalPath, String name, long time) {
        super();
        this.path = path;
        this.originalPath = originalPath;
        this.name = name;
        this.time = time;
    }

    public Image(String path, String originalPath, String name, String createTime, long time) {
        super();
        this.path = path;
        this.originalPath = originalPath;
        this.name = name;
        this.createTime = createTime;
        this.time = time;
    }

    /**
     * Builds an entry carrying only the camera flag; every path, name and time stays at its
     * default.
     */
    public Image(boolean isShowCamera) {
        super();
        this.isShowCamera = isShowCamera;
    }

    /**
     * Two entries match when their paths are equal ignoring case, or when their original paths
     * are, so either path is enough to find the same picture; an argument that is not an Image
     * fails the cast and falls back to reference identity.
     */
    @Override
    public boolean equals(Object o) {
        try {
            Image other = (Image) o;
            if (other != null && ((this.path != null && this.path.equalsIgnoreCase(other.path))
                    || (this.originalPath != null && this.originalPath.equalsIgnoreCase(other.originalPath)))) {
                return true;
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getPath() {
        return path;
    }

    public long getTime() {
        return time == 0 ? System.currentTimeMillis() / 1000 : time;
    }

    /**
     * Multiplies by 1000 because the field is in seconds; if formatting throws, the raw seconds
     * come back as text, e.g. time 1500 gives "1500".
     */
    public String getTimeStr(String format) {
        try {
            return TimeUtil.formatTime(getTime() * 1000, format);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time + "";
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isShowCamera() {
        return isShowCamera;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
