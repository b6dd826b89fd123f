/*
 * Describes one image folder: its name, path, cover Image, its images, and those images split into
 * per-date ImageDateGroup runs. Identity rests on path alone: equals compares paths with
 * TextUtils.equals, and hashCode hashes the path, or returns 0 when it is null. setImageGroups
 * rebuilds the group list owned by this object, and getImageGroups returns that same list.
 */
package com.elbevik.android.app.model;

import android.text.TextUtils;

import com.elbevik.app.library.image.model.Image;
import com.elbevik.app.library.support.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageFolderGroups implements Serializable {
    private String name;//当前文件夹的名字
    private String path;//当前文件夹的路径
    private Image cover = new Image();//当前文件夹需要显示的缩略图
    private ArrayList<Image> images;//当前文件夹下所有图片的集合
    private ArrayList<ImageDateGroup> imageGroups;

    public ImageFolderGroups() {
        imageGroups = new ArrayList<ImageDateGroup>();
    }

    @Override
    public boolean equals(Object o) {
        // An object of another class throws ClassCastException here. The exception is caught, and
        // the result falls back to reference equality.
        try {
            ImageFolderGroups other = (ImageFolderGroups) o;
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

    /**
     * Splits the input into runs of consecutive images with equal createTime, so the input must
     * already be ordered by time. For example, times [A, B, A] give three groups: A, B, A. The
     * same imageGroups list is cleared, refilled and returned.
     */
    public ArrayList<ImageDateGroup> setImageGroups(ArrayList<Image> imagess) {
        imageGroups.clear();
        ArrayList<Image> imagelist =null;
        ImageDateGroup dateGroup = null;
        for (int i = 0; i < imagess.size(); i++) {
            Image itemNow = imagess.get(i);
            if (itemNow != null) {
                String time = itemNow.getCreateTime();
                // An empty time ends the scan. Runs already closed stay, but the run being
                // collected at that point is not added.
                if (StringUtil.isEmpty(time)) {
                    break;
                }
                // Only the last element adds the final run. If its time differs, it first closes
                // the current run, then adds itself and stores its group. Example, times [A, A,
                // B]: at index 2, group A with 2 images is added, then group B with 1.
                if (i == imagess.size() - 1) {
                    if (dateGroup == null) {
                        dateGroup = new ImageDateGroup();
                        dateGroup.setTime(time);
                        imagelist = new ArrayList<Image>();
                    }
                    if (dateGroup != null
                            && !time.equals(dateGroup.getTime())) {
                        dateGroup.setImageLists(imagelist);
                        imageGroups.add(dateGroup);

                        dateGroup = new ImageDateGroup();
                        dateGroup.setTime(time);
                        imagelist = new ArrayList<Image>();
                    }
                    imagelist.add(itemNow);
                    dateGroup.setImageLists(imagelist);
                    imageGroups.add(dateGroup);
                }
                // On a time change, the finished run is stored before a new group starts below.
                if (dateGroup != null && !time.equals(dateGroup.getTime())) {
                    dateGroup.setImageLists(imagelist);
                    imageGroups.add(dateGroup);
                }
                if (dateGroup == null || !time.equals(dateGroup.getTime())) {
                    dateGroup = new ImageDateGroup();
                    dateGroup.setTime(time);
                    imagelist = new ArrayList<Image>();
                }
                // The last element was already added in the branch above.
                if (i != imagess.size() - 1) {
                    imagelist.add(itemNow);
                }
            }
        }
        return imageGroups;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public void setImages(ArrayList<Image> images) {
        this.images = images;
    }

    public ArrayList<ImageDateGroup> getImageGroups() {
        return imageGroups;
    }
}
