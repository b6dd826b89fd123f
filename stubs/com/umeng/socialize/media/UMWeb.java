/*
 * Stand-in for UMeng share's UMWeb (the SDK is not served): a web page link to share.
 */
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
        super(url);
    }
}
