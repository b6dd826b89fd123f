/*
 * Bundles the settings for editing one photo (paths, doodle, mark, crop, rotate, filter, scale
 * range, stroke width and an index) and flattens them into an Android Parcel so they can travel
 * between components. Instances come only from create or from CREATOR, both starting from the
 * defaults set on the fields.
 */
package com.elbevik.app.library.image.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoEditParams implements Parcelable {

    public String path;
    public String originalPath; //原图路径
    public boolean enableDoodle; //涂鸦
    public boolean enableMark; //是否图标编辑（涂鸦）
    public String doodleParams;
    public boolean enableCrop = true; //剪切
    public boolean enableRotate = true; //旋转
    public float maxScale = 4f; //放大倍数
    public float minScale = 0.25f; //缩小倍数
    public float strokeWidth = 5f; //画笔大小
    public boolean enableFilter = false; //滤镜
    public int index;
    public String markText; //标记开关的文字，空时用默认提示
    public String savePath; //保存路径（文件或目录）
    public boolean useOriginalName; //以原图名称保存到savePath目录
    public boolean galleryEnable; //保存后加入相册
    public boolean textRepeatable; //文字模式下可再次添加文字

    public static final String KEY_IMAGE_INDEX = "extra.key_image_index";
    public static final String KEY_IMAGE_PATH = "extra.key_image_path";
    public static final String KEY_DOODLE_PARAMS = "extra.key_doodle_params";
    public static final String KEY_DOODLE_MARK_SWITCHER = "extra.key_doodle_mark_switcher";

    public static PhotoEditParams create(){
        return new PhotoEditParams();
    }

    private PhotoEditParams() {
    }

    @Override
    public int describeContents() {
        // Zero: no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in CREATOR; adding or moving a field on one side
        // without the other shifts every later value.
        dest.writeString(this.path);
        dest.writeString(this.originalPath);
        // Booleans go out as 1 or 0 and come back true only for exactly 1.
        dest.writeInt(this.enableDoodle?1:0);
        dest.writeInt(this.enableCrop?1:0);
        dest.writeInt(this.enableFilter?1:0);
        dest.writeInt(this.enableRotate?1:0);
        dest.writeFloat(this.maxScale);
        dest.writeFloat(this.minScale);
        dest.writeFloat(this.strokeWidth);
        dest.writeInt(this.enableMark?1:0);
        dest.writeString(this.doodleParams);
        dest.writeInt(this.index);
        dest.writeString(this.markText);
        dest.writeString(this.savePath);
        dest.writeInt(this.useOriginalName?1:0);
        dest.writeInt(this.galleryEnable?1:0);
        dest.writeInt(this.textRepeatable?1:0);
    }

    public static final Creator<PhotoEditParams> CREATOR = new Creator<PhotoEditParams>() {
        @Override
        public PhotoEditParams createFromParcel(Parcel source) {
            // Field defaults are replaced by the parcel values, so a parcel written with
            // enableCrop false reads back false.
            PhotoEditParams parcelable = new PhotoEditParams();
            parcelable.path = source.readString();
            parcelable.originalPath = source.readString();
            parcelable.enableDoodle = source.readInt() == 1;
            parcelable.enableCrop = source.readInt() == 1;
            parcelable.enableFilter = source.readInt() == 1;
            parcelable.enableRotate = source.readInt() == 1;
            parcelable.maxScale = source.readFloat();
            parcelable.minScale = source.readFloat();
            parcelable.strokeWidth = source.readFloat();
            parcelable.enableMark = source.readInt() == 1;
            parcelable.doodleParams = source.readString();
            parcelable.index = source.readInt();
            parcelable.markText = source.readString();
            parcelable.savePath = source.readString();
            parcelable.useOriginalName = source.readInt() == 1;
            parcelable.galleryEnable = source.readInt() == 1;
            parcelable.textRepeatable = source.readInt() == 1;
            return parcelable;
        }

        @Override
        public PhotoEditParams[] newArray(int size) {
            return new PhotoEditParams[size];
        }
    };
}
