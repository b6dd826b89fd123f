package com.elbevik.app.xuequ.account.util.chinamobile.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows the result text of a one-click login step in a dialog.
 */
public class ResultDialog {

    private final Context context;

    public ResultDialog(Context context) {
        this.context = context;
    }

    public void showResult(String result) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context).setMessage(result).setPositiveButton("确定", null).show();
    }
}
