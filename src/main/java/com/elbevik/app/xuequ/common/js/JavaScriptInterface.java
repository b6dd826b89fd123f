/*
 * Bridges a WebView page to native screens: each @JavascriptInterface method can be called from
 * the page's JavaScript. Share and video requests go out as ACTION_HTML5 broadcasts through
 * AppUtil, tagged with a module enum. Resource details and the image gallery are opened directly
 * from the held Activity.
 */
package com.elbevik.app.xuequ.common.js;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.elbevik.app.xuequ.AppContextHelper;
import com.elbevik.app.xuequ.common.constant.enums.ReceiverActionEnum;
import com.elbevik.app.xuequ.common.constant.enums.ReceiverModuleEnum;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.module.common.view.activity.XueQuPhotoViewAct;
import com.elbevik.app.xuequ.module.teacherresource.view.activity.TeacherResourceDetailsAct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JavaScriptInterface {
    /**
     * An Activity is kept because it is used both to send broadcasts and to call startActivity.
     */
    private Activity mContext;
    public JavaScriptInterface(Activity c) {
        mContext = c;
    }
    @JavascriptInterface
    public void TRShareUrl(String urlString) {  //分享
        Bundle bundle = new Bundle();
        //发送广播
        AppUtil.sendBroadcast(mContext, ReceiverActionEnum.ACTION_HTML5, ReceiverModuleEnum.RECV_MUDULE_SHARE, bundle);

    }

    @JavascriptInterface
    public void TRVideoUrl(String path,String videoName) {  //详情视频播放
        Bundle bundle = new Bundle();
        // The keys "path" and "name" carry the video location and its title in the player-module
        // broadcast.
        bundle.putString("path", path);
        bundle.putString("name", videoName);
        AppUtil.sendBroadcast(mContext, ReceiverActionEnum.ACTION_HTML5, ReceiverModuleEnum.RECV_MUDULE_PLAYER, bundle);

    }


    @JavascriptInterface
    public void TRShowUrl(String showUrl) {
        //打开资源详情
        TeacherResourceDetailsAct.start(mContext,showUrl);
    }

    @JavascriptInterface
    public void TRImgZu(String imgUrls,String currentUrl) {
        //打开图片查看组图。
        String[] tempArray = imgUrls.split(",");
        List<String> tmpList = new ArrayList<>();
        for (int i = 0; i < tempArray.length; i++) {
            tmpList.add(tempArray[i].toString());
        }
        int currentIndex = 0 ;
        if(tmpList.contains(currentUrl)){
            currentIndex = tmpList.indexOf(currentUrl);
        }

        Intent it = new Intent();
        it.setClass(mContext, XueQuPhotoViewAct.class);
        it.putExtra("imageRootDir", AppContextHelper.getStoragePath(mContext, "/tianyinXueQu/medias/image/"));
        it.putExtra("isView", true);
        it.putExtra("isSave", true);
        // ArrayList is Serializable, so the cast lets the list travel as an Intent extra.
        it.putExtra("imgPaths",(Serializable) tmpList);
        it.putExtra("currentIndex",currentIndex);
        mContext.startActivity(it);


    }

}
