/*
 * Stand-in for UMeng share's UMVideo (the SDK is not served): a video url to share.
 */
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {

    public UMVideo(String url) {
        super(url);
    }
}
