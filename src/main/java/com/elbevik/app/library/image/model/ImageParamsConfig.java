/*
 * Carries the options for one image picking session: how many pictures may be chosen and in which
 * mode, whether the camera, original-image button, editing, cropping, compression and dragging are
 * on, the crop aspect ratio, the working directories and the pictures already selected. Instances
 * are only made through Builder, whose public fields hold the defaults, are changed by chained
 * setters, and are copied field by field into a new config by build. The config itself exposes
 * only getters, so its settings do not change after build, except through the shared selection
 * list.
 */
package com.elbevik.app.library.image.model;

import com.elbevik.app.library.image.constant.ImageSelectModeEnum;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageParamsConfig implements Serializable {

    private int maxSelectount = 9; //最多选择图片数，默认9张
    private int mSelectCountMode = ImageSelectModeEnum.MODE_SINGLE.getValue(); //图片选择模式（多选，单选），默认单选
    private boolean mIsShowCamera = true; //是否显示拍照按钮
    private boolean showOriginalBtn = false; //是否显示原图按钮
    private boolean isEnableEdit = true; //是否开启图片编辑功能

    /**
     * Defaults in this class are overwritten by Builder.applyTo on every build, so the Builder's
     * values are the ones that take effect; imageRootDir, for example, starts null here but ends
     * as "medias/image/".
     */
    private String imageRootDir; //图片目录

    private boolean isEnableClip = false; //是否编辑裁剪功能
    private boolean enableCompress = false; //是否图片压缩
    private float aspectRatioX = 0;  //编辑裁剪x轴比例
    private float aspectRatioY = 0;  //编辑裁剪y轴比例
    private boolean isEnableDrag = false; //是否开启图片拖拽功能

    private String imageCompressDir; //压缩图片目录

    /**
     * Holds the Builder's list object itself, not a copy, so adding to it through
     * getSelectImageList also changes the list the caller gave the Builder.
     */
    private ArrayList<Image> selectImageList = new ArrayList<Image>();

    /**
     * Private so that a config only comes from Builder.build.
     */
    private ImageParamsConfig() {
        super();
    }

    public float getAspectRatioX() {
        return aspectRatioX;
    }

    public float getAspectRatioY() {
        return aspectRatioY;
    }

    public String getImageCompressDir() {
        return imageCompressDir;
    }

    public String getImageRootDir() {
        return imageRootDir;
    }

    public int getMaxSelectount() {
        return maxSelectount;
    }

    public int getSelectCountMode() {
        return mSelectCountMode;
    }

    public ArrayList<Image> getSelectImageList() {
        return selectImageList;
    }

    public boolean isEnableClip() {
        return isEnableClip;
    }

    public boolean isEnableCompress() {
        return enableCompress;
    }

    public boolean isEnableDrag() {
        return isEnableDrag;
    }

    public boolean isEnableEdit() {
        return isEnableEdit;
    }

    public boolean isShowCamera() {
        return mIsShowCamera;
    }

    public boolean isShowOriginalBtn() {
        return showOriginalBtn;
    }

    /**
     * Each setter returns the Builder so calls can be chained before build; one Builder can be
     * built several times, and every config it builds gets the same selection list object.
     */
    public static class Builder {

        public int maxSelectCount = 9; //最多选择图片数，默认9张
        public int selectCountMode = ImageSelectModeEnum.MODE_SINGLE.getValue(); //图片选择模式（多选，单选），默认单选
        public boolean showCamera = true; //是否显示拍照按钮
        public boolean showOriginalBtn = false; //是否显示原图按钮
        public boolean enableEdit = true; //是否开启图片编辑功能
        /**
         * Both default directories end with a slash.
         */
        public String rootDir = "medias/image/"; //图片目录
        public boolean enableClip = false; //是否编辑裁剪功能
        public boolean enableCompress = false; //是否图片压缩
        public float aspectRatioX = 0;  //编辑裁剪x轴比例
        public float aspectRatioY = 0;  //编辑裁剪y轴比例
        public boolean enableDrag = false; //是否开启图片拖拽功能
        public String compressDir = "medias/image/compress/"; //压缩图片目录

        public ArrayList<Image> selectImageList = new ArrayList<Image>();

        /**
         * Copies every Builder field onto the given config, which may also be an existing one;
         * only the list reference is copied, not its contents.
         */
        public final void applyTo(ImageParamsConfig item) {
            item.maxSelectount = maxSelectCount;
            item.mSelectCountMode = selectCountMode;
            item.mIsShowCamera = showCamera;
            item.isEnableEdit = enableEdit;
            item.imageRootDir = rootDir;
            item.isEnableClip = enableClip;
            item.enableCompress = enableCompress;
            item.aspectRatioX = aspectRatioX;
            item.aspectRatioY = aspectRatioY;
            item.isEnableDrag = enableDrag;
            item.showOriginalBtn = showOriginalBtn;
            item.imageCompressDir = compressDir;
            item.selectImageList = selectImageList;
        }

        /**
         * Returns a new config on each call, e.g. two builds in a row give two configs with equal
         * settings that share one selection list.
         */
        public ImageParamsConfig build() {
            ImageParamsConfig paramsConfig = new ImageParamsConfig();
            applyTo(paramsConfig);
            return paramsConfig;
        }

        public Builder setAspectRatioX(float aspectRatioX) {
            this.aspectRatioX = aspectRatioX;
            return this;
        }

        public Builder setAspectRatioY(float aspectRatioY) {
            this.aspectRatioY = aspectRatioY;
            return this;
        }

        public Builder setEnableClip(boolean enableClip) {
            this.enableClip = enableClip;
            return this;
        }

        public Builder setEnableCompress(boolean enableCompress) {
            this.enableCompress = enableCompress;
            return this;
        }

        public Builder setEnableDrag(boolean enableDrag) {
            this.enableDrag = enableDrag;
            return this;
        }

        public Builder setEnableEdit(boolean enableEdit) {
            this.enableEdit = enableEdit;
            return this;
        }

        public Builder setCompressDir(String compressDir) {
            this.compressDir = compressDir;
            return this;
        }

        public Builder setRootDir(String rootDir) {
            this.rootDir = rootDir;
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        public Builder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        public Builder setSelectCountMode(int selectCountMode) {
            this.selectCountMode = selectCountMode;
            return this;
        }

        /**
         * Returns nothing, unlike the other setters, so it must be called as its own statement
         * rather than inside a chain.
         */
        public void setSelectImageList(ArrayList<Image> selectImageList) {
            this.selectImageList = selectImageList;
        }

        public Builder setShowOriginalBtn(boolean showOriginalBtn) {
            this.showOriginalBtn = showOriginalBtn;
            return this;
        }
    }
}
