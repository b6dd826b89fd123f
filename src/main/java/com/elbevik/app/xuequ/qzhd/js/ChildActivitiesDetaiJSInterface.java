/*
 * Bridges a web page's JavaScript to native video playback: when script calls ShowVideoUrl, the
 * URL and name are wrapped in one Video and handed, with the held activity, to
 * AppUtil.startVideoPlayer under XueQuModule.DETAILS.
 */
package com.elbevik.app.xuequ.qzhd.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.common.util.AppUtil;

import java.util.ArrayList;

public class ChildActivitiesDetaiJSInterface {
    public Activity activity;

    public ChildActivitiesDetaiJSInterface(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void ShowVideoUrl(String shareUrl, String name) {
        // A list is built even for a single clip because startVideoPlayer is given an ArrayList of
        // Video.
        ArrayList<Video> videos = new ArrayList<>();
        Video video = new Video();
        video.setTitle(name);
        video.setUrl(shareUrl);
        videos.add(video);
        AppUtil.startVideoPlayer(activity, XueQuModule.DETAILS, videos);
    }
}
