/*
 * Serializable record of an image folder: its id, a never-null name, a cover path and an image
 * count that starts at 0. Equality and hash code both use only bucketId, so two buckets with the
 * same id count as one in sets and maps.
 */
package com.elbevik.android.app.model;

import java.io.Serializable;

public class ImageBucket implements Serializable {

    public int bucketId; //文件夹id
    public String bucketName;//文件夹名
    public int count=0;
    public String bucketUrl = null;

    public ImageBucket(int bucketId, String bucketName, String path) {

        this.bucketId = bucketId;
        this.bucketName = ensureNotNull(bucketName);
        bucketUrl = path;
        this.count = 0;

    }

    public int hashCode() {

        return this.bucketId;

    }

    public boolean equals(Object b) {

        if(b instanceof ImageBucket) {
            ImageBucket bt = (ImageBucket)b;
            if(this.bucketId == bt.bucketId) {
                return true;

            }

        }

        return false;

    }

    public String ensureNotNull(String str) {
        return str == null ? "" : str;
    }
}
