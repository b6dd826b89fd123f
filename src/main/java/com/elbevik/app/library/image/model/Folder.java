/*
 * One album folder of the image selector: its name, absolute path, cover image and the images
 * found in it.
 */
package com.elbevik.app.library.image.model;

import java.util.ArrayList;

public class Folder {

    private String name;
    private String path;
    private Image cover;
    private ArrayList<Image> images;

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
