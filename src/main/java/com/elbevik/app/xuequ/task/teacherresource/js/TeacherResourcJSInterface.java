/*
 * Lets JavaScript in a resource page open the native details screen for a URL the page supplies,
 * using the activity given at construction.
 */
package com.elbevik.app.xuequ.task.teacherresource.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.elbevik.app.xuequ.task.teacherresource.view.activity.TeacherResourceDetailsAct;

public class TeacherResourcJSInterface {

    public Activity activity;

    public TeacherResourcJSInterface(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void TRShowUrl(String showUrl) {
        TeacherResourceDetailsAct.start(activity, showUrl);
    }

}
