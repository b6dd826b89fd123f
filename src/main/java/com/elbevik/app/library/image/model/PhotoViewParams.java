/*
 * Settings of the photo viewers, passed as a Parcelable extra. PhotoViewAct reads imgPaths,
 * currentIndex, saveDir, downloadName and displayOption (its adapter's cache switch); PhotoViewAct2
 * and its adapter read images, imageUrls, position, albumName, cacheEnabled and showCover.
 */
package com.elbevik.app.library.image.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Whoever builds an instance fills only the group its viewer reads. Both groups are still written
 * to the parcel every time.
 */
public class PhotoViewParams implements Parcelable {

    public ArrayList<String> imgPaths = new ArrayList<>();
    public int currentIndex;
    public String saveDir;
    public String downloadName;
    public boolean displayOption;

    public ArrayList<String> images = new ArrayList<>();
    public ArrayList<String> imageUrls = new ArrayList<>();
    public int position;
    public String albumName;
    public boolean cacheEnabled;
    public boolean showCover;

    public static PhotoViewParams create() {
        return new PhotoViewParams();
    }

    /**
     * Private, so instances come only from create() or from CREATOR when the parcel is read.
     */
    private PhotoViewParams() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the read order in CREATOR.
        dest.writeStringList(imgPaths);
        dest.writeInt(currentIndex);
        dest.writeString(saveDir);
        dest.writeString(downloadName);
        // Each boolean is stored as an int, 1 for true and 0 for false. The reader treats only 1
        // as true.
        dest.writeInt(displayOption ? 1 : 0);
        dest.writeStringList(images);
        dest.writeStringList(imageUrls);
        dest.writeInt(position);
        dest.writeString(albumName);
        dest.writeInt(cacheEnabled ? 1 : 0);
        dest.writeInt(showCover ? 1 : 0);
    }

    /**
     * Must stay public, static and named CREATOR for Parcel to find it when the extra is read.
     */
    public static final Creator<PhotoViewParams> CREATOR = new Creator<PhotoViewParams>() {
        @Override
        public PhotoViewParams createFromParcel(Parcel source) {
            PhotoViewParams params = new PhotoViewParams();
            // A list field that was null when written reads back as null, not as the empty list
            // the field starts with.
            params.imgPaths = source.createStringArrayList();
            params.currentIndex = source.readInt();
            params.saveDir = source.readString();
            params.downloadName = source.readString();
            params.displayOption = source.readInt() == 1;
            params.images = source.createStringArrayList();
            params.imageUrls = source.createStringArrayList();
            params.position = source.readInt();
            params.albumName = source.readString();
            params.cacheEnabled = source.readInt() == 1;
            params.showCover = source.readInt() == 1;
            return params;
        }

        @Override
        public PhotoViewParams[] newArray(int size) {
            return new PhotoViewParams[size];
        }
    };
}
