/*
 * Carries a set of player options, six on/off flags, a list of Video items and an int module
 * value, between Android components by flattening itself into a Parcel. Setters return this, so a
 * caller can chain them while building one instance, and the getters read the values back on the
 * other side. writeToParcel, the Parcel constructor and readFromParcel all walk the fields in one
 * fixed order, and that order is the only link between the bytes written and the bytes read. The
 * Video list is flattened and rebuilt through Video's own CREATOR.
 */
package com.elbevik.app.xuequ.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PlayerBizConfig implements Parcelable {

    private boolean showDownload;

    private boolean showJump;

    private boolean showLock;

    private boolean showCollect;

    private boolean showShare;

    private boolean needAddScore;

    /**
     * The list is held by reference: setPlaylist stores the list it is given and getPlaylist
     * returns that same list, so changes made by either holder show here until the object is
     * parceled.
     */
    private ArrayList<Video> playlist;

    private int moduleValue;


    public PlayerBizConfig() {
    }

    public int getModuleValue() {
        return moduleValue;
    }

    public ArrayList<Video> getPlaylist() {
        return playlist;
    }

    public boolean isNeedAddScore() {
        return needAddScore;
    }

    public boolean isShowCollect() {
        return showCollect;
    }

    public boolean isShowDownload() {
        return showDownload;
    }

    public boolean isShowJump() {
        return showJump;
    }

    public boolean isShowLock() {
        return showLock;
    }

    public boolean isShowShare() {
        return showShare;
    }

    /**
     * Refills an existing instance from a parcel in the same order as the Parcel constructor, so
     * any change to the field order in writeToParcel must be repeated in both places.
     */
    public void readFromParcel(Parcel source) {
        showDownload = source.readByte() != 0;
        showJump = source.readByte() != 0;
        showLock = source.readByte() != 0;
        showCollect = source.readByte() != 0;
        showShare = source.readByte() != 0;
        needAddScore = source.readByte() != 0;
        playlist = source.createTypedArrayList(Video.CREATOR);
        moduleValue = source.readInt();
    }

    /**
     * Returns this, as every setter here does, so calls chain, e.g. new
     * PlayerBizConfig().setShowShare(true).setModuleValue(3).
     */
    public PlayerBizConfig setModuleValue(int moduleValue) {
        this.moduleValue = moduleValue;
        return this;
    }

    public PlayerBizConfig setNeedAddScore(boolean needAddScore) {
        this.needAddScore = needAddScore;
        return this;
    }

    public PlayerBizConfig setPlaylist(ArrayList<Video> playlist) {
        this.playlist = playlist;
        return this;
    }

    public PlayerBizConfig setShowCollect(boolean showCollect) {
        this.showCollect = showCollect;
        return this;
    }

    public PlayerBizConfig setShowDownload(boolean showDownload) {
        this.showDownload = showDownload;
        return this;
    }

    public PlayerBizConfig setShowJump(boolean showJump) {
        this.showJump = showJump;
        return this;
    }

    public PlayerBizConfig setShowLock(boolean showLock) {
        this.showLock = showLock;
        return this;
    }

    public PlayerBizConfig setShowShare(boolean showShare) {
        this.showShare = showShare;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean travels as one byte: true becomes 1 and false 0, and the readers turn any
        // nonzero byte back into true.
        dest.writeByte(this.showDownload ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showJump ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showLock ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showCollect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showShare ? (byte) 1 : (byte) 0);
        dest.writeByte(this.needAddScore ? (byte) 1 : (byte) 0);
        // A null playlist is written as a length marker of -1 and comes back as null from
        // createTypedArrayList, so an unset list stays null after a round trip and does not become
        // empty.
        dest.writeTypedList(this.playlist);
        dest.writeInt(this.moduleValue);
    }


    public static final Creator<PlayerBizConfig> CREATOR = new Creator<PlayerBizConfig>() {
        public PlayerBizConfig createFromParcel(Parcel source) {
            return new PlayerBizConfig(source);
        }

        public PlayerBizConfig[] newArray(int size) {
            return new PlayerBizConfig[size];
        }
    };


    public PlayerBizConfig(Parcel in) {
        this.showDownload = in.readByte() != 0;
        this.showJump = in.readByte() != 0;
        this.showLock = in.readByte() != 0;
        this.showCollect = in.readByte() != 0;
        this.showShare = in.readByte() != 0;
        this.needAddScore = in.readByte() != 0;
        this.playlist = in.createTypedArrayList(Video.CREATOR);
        this.moduleValue = in.readInt();
    }

}
