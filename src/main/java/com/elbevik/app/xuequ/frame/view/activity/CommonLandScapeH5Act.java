/*
 * A CommonH5ActivityAct that runs full screen and marks itself with isFromLandScape.
 * launchLandScape passes the URL and the close and head visibility flags as extras.
 */
package com.elbevik.app.xuequ.frame.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elbevik.app.xuequ.common.util.AppUtil;

public class CommonLandScapeH5Act extends CommonH5ActivityAct {

    public static void launchLandScape(Activity activity, String webUrl, boolean isShowClose, boolean isShowHead) {
        Intent intent = new Intent(activity, CommonLandScapeH5Act.class);
        intent.putExtra("extra.webUrl", webUrl);
        intent.putExtra("extra.is.show.close", isShowClose);
        intent.putExtra("extra.is.show.head", isShowHead);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Runs before super.initView, so the full-screen setting is in place before the base class
        // sets up its views.
        AppUtil.setFullScreen(this);
        super.initView(savedInstanceState);
        isFromLandScape = true;
    }
}
