/*
 * Holds the images for one date string together with an all-selected flag. getCameraGroup keeps a
 * placeholder Image at the head of the group for the current date. The placeholder is built from
 * empty strings, today's date and 0L. getImageLists creates an empty list on first read, so
 * callers never get null from it.
 */
package com.elbevik.android.app.model;

import com.elbevik.app.library.image.model.Image;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.TimeUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageDateGroup implements Serializable {
    private String time = "";
    private boolean allcheck = false;

    private ArrayList<Image> imageLists;


    /**
     * 获取拍照组(拍照专用图组)
     */
    public static ImageDateGroup getCameraGroup(ImageDateGroup dateGroup) {
        // now is the string TimeUtil returns for the pattern yyyy-MM-dd. The passed group counts
        // as today's only if its time string is exactly equal to it.
        String now = TimeUtil.getCurrentTime("yyyy-MM-dd");
        if (dateGroup == null) {
            dateGroup = new ImageDateGroup();
            dateGroup.setTime(now);
            dateGroup.setAllcheck(false);

            Image item = new Image("", "", "", now, 0L);
            ArrayList<Image> imageLists = new ArrayList<Image>();
            imageLists.add(item);
            dateGroup.setImageLists(imageLists);
        } else if (dateGroup.getTime().equals(now)) {
            ArrayList<Image> imageLists = dateGroup.getImageLists();
            if (imageLists.size() > 0) {
                Image first = imageLists.get(0);
                // A placeholder is inserted only when the head image has both a non-empty name and
                // a non-empty path. A head entry with an empty name or path blocks a second insert
                // when this is called again.
                if (!StringUtil.isEmpty(first.getName()) && !StringUtil
                        .isEmpty(first.getPath())) {
                    Image item = new Image("", "", "", now, 0L);
                    imageLists.add(0, item);
                }
            } else {
                Image item = new Image("", "", "", now, 0L);
                imageLists.add(0, item);
            }
        } else {
            // Different date: a fresh group for today is returned instead, and the passed group is
            // left unchanged.
            dateGroup = new ImageDateGroup();
            dateGroup.setTime(now);
            dateGroup.setAllcheck(false);

            Image item = new Image("", "", "", now, 0L);
            ArrayList<Image> imageLists = new ArrayList<Image>();
            imageLists.add(item);
            dateGroup.setImageLists(imageLists);
        }

        return dateGroup;
    }

    /**
     * @Description: 获取时间
     */
    public String getTime() {
        return time;
    }

    /**
     * @Description: 设置时间
     */
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * @Description: 该时间下所有图片是否全部选中
     */
    public boolean isAllcheck() {
        return allcheck;
    }

    /**
     * @Description: 设置该时间下所有图片是否全部选中
     */
    public void setAllcheck(boolean allcheck) {
        this.allcheck = allcheck;
    }

    /**
     * @Description: 获取该时间下的图片列表
     */
    public ArrayList<Image> getImageLists() {
        if (imageLists == null) {
            imageLists = new ArrayList<Image>();
        }
        return imageLists;
    }

    /**
     * @Description: 该时间下的图片列表
     */
    public void setImageLists(ArrayList<Image> imageLists) {
        this.imageLists = imageLists;
    }

}
