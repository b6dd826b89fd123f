/*
 * Exposes methods that page JavaScript in a WebView can call, turning each call into an app
 * action. Share and video calls are relayed as broadcasts on the HTML5 action, each tagged with a
 * module and a bundle of extras, for a registered receiver to dispatch. The image call opens the
 * photo viewer directly from the held activity.
 */
package com.elbevik.app.xuequ.module.teacherresource.manager;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.elbevik.app.xuequ.common.constant.enums.ReceiverActionEnum;
import com.elbevik.app.xuequ.common.constant.enums.ReceiverModuleEnum;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.module.common.view.activity.XueQuPhotoViewAct;

import java.util.ArrayList;

public class TRDetailsJSInterface {

    /**
     * The activity is both the broadcast context and the launcher of the photo viewer, and it is
     * held for as long as this bridge lives.
     */
    private Activity mContext;

    public TRDetailsJSInterface(Activity mContext) {
        this.mContext = mContext;
    }

    @JavascriptInterface
    public void TRShareUrl(String url) {
        Bundle bundle = new Bundle();
        AppUtil.sendBroadcast(mContext, ReceiverActionEnum.ACTION_HTML5, ReceiverModuleEnum.RECV_MUDULE_SHARE, bundle);
    }

    @JavascriptInterface
    public void TRVideoUrl(String path, String name) {
        Bundle bundle = new Bundle();
        // The keys "path" and "name" must match what the receiver reads back before it starts
        // playback.
        bundle.putString("path", path);
        bundle.putString("name", name);
        AppUtil.sendBroadcast(mContext, ReceiverActionEnum.ACTION_HTML5, ReceiverModuleEnum.RECV_MUDULE_PLAYER, bundle);
    }

    @JavascriptInterface
    public void TRImgZu(String imgsrcs, String imgsrc) {
        // The split does not trim, so "a.jpg, b.jpg" yields " b.jpg" with a leading space, and an
        // empty string yields one empty entry.
        String[] temp = imgsrcs.split(",");
        int currentShowIndex = 0;
        ArrayList<String> photoUrls = new ArrayList<String>();
        for (int i = 0, size = temp.length; i < size; i++) {
            photoUrls.add(temp[i].toString());
        }
        // An image that is not in the list opens at index 0. With duplicates, indexOf takes the
        // first match, so list a,b,a with imgsrc a opens at 0.
        if (photoUrls.contains(imgsrc)) {
            currentShowIndex = photoUrls.indexOf(imgsrc);
        }
        XueQuPhotoViewAct.start(mContext, true, currentShowIndex, photoUrls);
    }

}
