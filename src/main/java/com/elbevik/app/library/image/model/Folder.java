package com.elbevik.app.library.image.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Folder implements Serializable {
    private String name;//当前文件夹的名字
    private String path;//当前文件夹的路径
    private Image cover = new Image();//当前文件夹需要显示的缩略图
    private ArrayList<Image> images;//当前文件夹下所有图片的集合

    /**
     * Folders are equal when their paths match, and two null paths count as equal. Any other type
     * throws ClassCastException, which is caught and falls back to identity.
     */
    @Override
    public boolean equals(Object o) {
        try {
            Folder other = (Folder) o;
            return TextUtils.equals(other.path, this.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Image getCover() {
        return cover;
    }

    public void setCover(Image cover) {
        this.cover = cover;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public void setImages(ArrayList<Image> images) {
        this.images = images;
    }
}
