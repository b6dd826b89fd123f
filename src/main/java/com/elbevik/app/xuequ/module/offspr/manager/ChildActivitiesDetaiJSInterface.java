/*
 * Lets a page in a WebView start the app's video player: the exposed method wraps one URL and
 * title in a one-item Video list and passes it, with the held Activity, to
 * AppUtil.startVideoPlayer.
 */
package com.elbevik.app.xuequ.module.offspr.manager;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.module.common.model.Video;

import java.util.ArrayList;

public class ChildActivitiesDetaiJSInterface {

    private Activity mContext;

    public ChildActivitiesDetaiJSInterface(Activity context) {
        mContext = context;
    }

    /**
     * 根据地址播放视频
     *
     * @param url   视频地址
     * @param title 视频标题
     */
    @JavascriptInterface
    public void ShowVideoUrl(String url, String title) {
        ArrayList<Video> videos = new ArrayList<>();
        Video item = new Video();
        item.setTitle(title);
        item.setUrl(url);
        videos.add(item);
        // The list holds just this one item, tagged with the DETAILS module value, so the player
        // gets a single-entry playlist.
        AppUtil.startVideoPlayer(mContext, XueQuModule.DETAILS, videos);
    }
}
