/*
 * Hosts a toolkit web page in the shared web-view screen and registers two bridge handlers: one
 * plays a video the page describes, and the other opens a QQ group by key. Both handlers reply to
 * the page only when an exception is thrown, and then with false; success sends no reply.
 * arg1Append lists the two handler names again. onPageFinish sends apiReady only while
 * isLoadFinish is false, then sets it.
 */
package com.elbevik.app.xuequ.ddqzk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;
import com.elbevik.app.xuequ.ddqzk.R;

import java.util.ArrayList;

/**
 * 工具库H5页面
 */
public class ToolKitH5Act extends CommonWebViewAct {

    /**
     * 入口方法
     *
     * @param activity     Activity
     * @param webViewUrl web url
     */
    public static void startWithUrl(Activity activity, String webViewUrl) {
        // Uses the same extra key as SummerActivityH5Act.
        Intent intent = new Intent(activity, ToolKitH5Act.class);
        intent.putExtra("extra.webUrl", webViewUrl);
        activity.startActivity(intent);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        //JS注册方法：播放视频
        webView.registerHandler("playVideo", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = JSON.parseObject(data);
                    // A null body returns without any reply to the page.
                    if(jsonObject == null) {
                        return;
                    }
                    //视频实体类
                    Video video = new Video();
                    video.setTitle(jsonObject.getString("title"));
                    video.setUrl(jsonObject.getString("url"));
                    video.setVid(jsonObject.getString("vid"));
                    video.setShareurl(jsonObject.getString("shareUrl"));
                    // Only the value 1 turns a flag on. 0, another number or a missing key leaves
                    // it off, because getIntValue gives 0 when the key is absent.
                    video.setShowShare(jsonObject.getIntValue("isShowShare") == 1);
                    video.setShowCollect(jsonObject.getIntValue("isShowCollect") == 1);
                    // Packed as a one-item list because the player call takes a list of videos.
                    ArrayList<Video> videos = new ArrayList<>();
                    videos.add(video);

                    //视频播放
                    AppUtil.startVideoPlayer(ToolKitH5Act.this, XueQuModule.ACTIVITY_H5, videos);
                } catch (Exception ex) {
                    Log.d(TAG, Log.getStackTraceString(ex));
                    // Failure is reported with false; the success path above sends nothing back.
                    callBackJS(function, false, "playVideo");
                }
            }
        });

        //JS注册方法：加入QQ群
        webView.registerHandler("callMobileQq", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = JSON.parseObject(data);
                    jsonObject.getString("qqNum");
                    // Only key is passed on to join the group. A body that cannot be parsed throws
                    // into the catch, which reports false.
                    String key = jsonObject.getString("key");

                    AppUtil.joinQQGroup(ToolKitH5Act.this, key);

                } catch (Exception ex) {
                    callBackJS(function, false, "callMobileQq");
                    Log.d(TAG, Log.getStackTraceString(ex));
                }
            }
        });

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        //网络判断
        if (!EnvironmentUtil.isNetworkConnected(this)) {
            CommonToast.showToast(this, CommonToast.ToastType.NETWORK, getString(R.string.no_net));
            finish();
        }
    }

    @Override
    public String arg1Append() {
        // Pipe-separated names of the two handlers registered in initEvent.
        return "playVideo|callMobileQq";
    }

    @Override
    public String arg2Append() {
        return "apiReady";//网页就绪
    }

    @Override
    public int[] arg3Append() {
        return new int[]{2};
    }

    @Override
    public void onPageFinish(WebView view, String url) {
        super.onPageFinish(view, url);
        // The isLoadFinish guard sends apiReady on the first finished load only, so later loads in
        // the same screen do not repeat it.
        if (!isLoadFinish) {
            callJSMethod("apiReady", null);
            isLoadFinish = true;
        }
    }
}
