/*
 * Bundles a XueQuModule, a target id and a Video into one Parcelable. The enum is parcelled as its
 * ordinal, with -1 standing for null. Writer and reader must therefore share the same XueQuModule
 * constant order, or an ordinal decodes to a different constant.
 */
package com.elbevik.app.xuequ.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;

public class CollectRxModel implements Parcelable {
    private XueQuModule module;
    private String targetId;
    private Video video;

    public CollectRxModel(XueQuModule module, String targetId, Video video) {
        this.module = module;
        this.targetId = targetId;
        this.video = video;
    }

    public CollectRxModel(Parcel in) {
        int tmpModule = in.readInt();
        // For example, ordinal 2 gives XueQuModule.values()[2], and -1 gives null. A value outside
        // the enum's range throws ArrayIndexOutOfBoundsException.
        this.module = tmpModule == -1 ? null : XueQuModule.values()[tmpModule];
        this.targetId = in.readString();
        // Video's class loader lets readParcelable find the nested object's CREATOR. A null Video
        // written by writeParcelable reads back as null.
        this.video = in.readParcelable(Video.class.getClassLoader());
    }

    public XueQuModule getModule() {
        return module;
    }

    public void setModule(XueQuModule module) {
        this.module = module;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // null is written as -1 so the reader can tell it apart from ordinal 0.
        dest.writeInt(this.module == null ? -1 : this.module.ordinal());
        dest.writeString(this.targetId);
        dest.writeParcelable(this.video, flags);
    }

    /**
     * Same steps as the Parcel constructor, used to refill an existing instance. Keep both in step
     * with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        int tmpModule = source.readInt();
        this.module = tmpModule == -1 ? null : XueQuModule.values()[tmpModule];
        this.targetId = source.readString();
        this.video = source.readParcelable(Video.class.getClassLoader());
    }

    /**
     * Leaves module, targetId and video all null until the setters are called.
     */
    public CollectRxModel() {
    }

    public static final Creator<CollectRxModel> CREATOR = new Creator<CollectRxModel>() {
        @Override
        public CollectRxModel[] newArray(int size) {
            return new CollectRxModel[size];
        }

        @Override
        public CollectRxModel createFromParcel(Parcel source) {
            return new CollectRxModel(source);
        }
    };
}
