/*
 * A CommonWebViewAct screen that loads the URL passed in its extras. It closes when there is no
 * network connection, hides the right-hand header control and sends the back key to goBack().
 */
package com.elbevik.app.xuequ.frame.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;
import com.elbevik.app.xuequ.frame.R;

public class CocosGameH5Act extends CommonWebViewAct {

    /**
     * Uses the same three extra keys, in the same form, as CommonLandScapeH5Act.launchLandScape.
     */
    public static void launch(Activity activity, String webUrl, boolean isShowClose, boolean isShowHead) {
        Intent intent = new Intent(activity, CocosGameH5Act.class);
        intent.putExtra("extra.webUrl", webUrl);
        intent.putExtra("extra.is.show.close", isShowClose);
        intent.putExtra("extra.is.show.head", isShowHead);
        activity.startActivity(intent);
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // finish() only asks for the activity to close and does not return early, so the service
        // injection and header change below still run on this pass.
        if (!EnvironmentUtil.isNetworkConnected(this)) {
            CommonToast.showToast(this, CommonToast.ToastType.NETWORK, getString(R.string.no_net));
            this.finish();
        }
        RouterUtil.injectService(this);
        headRight.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The default back handling is replaced by goBack(), so this method never finishes the
        // activity directly.
        goBack();
    }

    @Override
    public void onPageFinish(WebView view, String url) {
        super.onPageFinish(view, url);
        if (!isLoadFinish) {
            isLoadFinish = true;
        }
    }
}
