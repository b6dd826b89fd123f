/*
 * Lets page JavaScript in the resource list open a URL in the detail screen, passing the string
 * straight to that activity's start method with the held activity as context.
 */
package com.elbevik.app.xuequ.module.teacherresource.manager;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.elbevik.app.xuequ.module.teacherresource.view.activity.TeacherResourceDetailsAct;

public class TeacherResourcJSInterface {

    private Activity mContext;

    public TeacherResourcJSInterface(Activity mContext) {
        this.mContext = mContext;
    }

    @JavascriptInterface
    public void TRShowUrl(String url) {
        TeacherResourceDetailsAct.start(mContext, url);
    }

}
