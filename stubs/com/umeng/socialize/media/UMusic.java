/*
 * Stand-in for UMeng share's UMusic (the SDK is not served): a music url to share, with the page
 * that a tap on it opens.
 */
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {

    private String targetUrl;

    public UMusic(String url) {
        super(url);
    }

    public void setmTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
