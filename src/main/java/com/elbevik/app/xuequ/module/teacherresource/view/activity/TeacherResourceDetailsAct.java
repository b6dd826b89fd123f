/*
 * Shows a teacher resource page in a bridge web view inside a pull-to-refresh layout, and offers
 * sharing of that resource. injectDependencies builds the presenter through createPresenter, which
 * also reads the page url from the intent and completes it. Pages load only in onRefresh, which
 * initView, the error retry buttons and pull-to-refresh all reach through the refresh layout. Each
 * page start asks the presenter for share data. The showShare view callback keeps the resource and
 * asks for storage permission, and a full grant opens the share popup.
 */
package com.elbevik.app.xuequ.module.teacherresource.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.ReceiverActionEnum;
import com.elbevik.app.xuequ.common.constant.enums.ReceiverModuleEnum;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.common.widget.popmenu.MoreWindow;
import com.elbevik.app.xuequ.module.teacherresource.presenter.TeacherResourceContract;
import com.elbevik.app.xuequ.module.teacherresource.presenter.TeacherResourcePresenter;
import com.elbevik.app.xuequ.module.teacherresource.manager.TRDetailsJSInterface;
import com.elbevik.app.xuequ.module.teacherresource.model.TeacherResource;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tianying.xuequyouer.activity.R;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class TeacherResourceDetailsAct extends BaseAppMVPActivity implements TeacherResourceContract.TeacherResourceView, OnRefreshListener {

    @BindView(R.id.layout_head)
    View layoutHead;
    @BindView(R.id.tv_head_center_title)
    TextView headTitle;
    @BindView(R.id.ib_head_back)
    ImageButton headLeft;
    @BindView(R.id.btn_head_right)
    Button headRight;

    /**
     * The url is set once in createPresenter and reloaded by every onRefresh, so a refresh returns
     * to this page even after in-page navigation.
     */
    private String url;

    /**
     * This prefix is put in front of any url that does not start with "http".
     */
    private String baseUrl = "http://resources.example";

    @BindView(R.id.bridge_webview)
    BridgeWebView bridgeWebView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.progress_layout)
    ProgressFrameLayout mProgressLayout;

    /**
     * This field is set in showShare just before the storage permission request, and it is read
     * when that request is granted to fill the share popup.
     */
    private TeacherResource resource;

    /**
     * Building the presenter here also fills url, so url is ready before initView triggers the
     * first refresh.
     */
    @Override
    public ActivityDependencies.BaseMvpPresenter injectDependencies() {
        return createPresenter();
    }

    /**
     * contentUrl may be absolute or a path. createPresenter turns a path into a full address.
     */
    public static void start(Activity activity, String contentUrl) {
        Intent it = new Intent(activity, TeacherResourceDetailsAct.class);
        it.putExtra("url", contentUrl);
        activity.startActivity(it);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_common_toolbar_refresh_webview;
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);
        headTitle.setText(getString(R.string.teacher_resource_common_title));
        headRight.setText(getString(R.string.teacher_resource_title));
        headRight.setVisibility(View.VISIBLE);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableLoadmore(false);
        // This call comes after the refresh listener is set, because initJsBridge starts the first
        // refresh.
        initJsBridge();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Tapping the title hides the whole header bar, and no code in this class shows it again.
        headTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutHead.setVisibility(View.GONE);
            }
        });
        headLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The right button sends a navigation broadcast with an empty bundle, opens the resource
        // list screen and closes this page.
        headRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                AppUtil.sendBroadcast(TeacherResourceDetailsAct.this, ReceiverActionEnum.ACTION_HTML5, ReceiverModuleEnum.RECV_MUDULE_NAV, bundle);
                TeacherResourceAct.start(TeacherResourceDetailsAct.this);
                finish();
            }
        });

        bridgeWebView.setWebViewClient(new WebViewClient() {
            // The flag belongs to this client and is reset at each page start. That way an error
            // on one page does not keep the content hidden on the next. onPageFinished still runs
            // after an error, and the flag keeps the error view from being swapped for content.
            private boolean loadFailed;

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Share data is requested for every url the web view starts, including in-page
                // links, so the share target follows the page shown.
                loadFailed = false;
                ((TeacherResourcePresenter) getPresenter()).loadShareSource(s);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                if (!loadFailed) {
                    mProgressLayout.showContent();
                }
                // The refresh spinner stops whether the page loaded or failed.
                AppUtil.onRefreshComplete(mRefreshLayout);
                String title = webView.getTitle();
                // A page with no title falls back to the default resource title.
                if (StringUtil.isEmpty(title)) {
                    headTitle.setText(getString(R.string.teacher_resource_common_title));
                } else {
                    headTitle.setText(title);
                }

                Log.d(TAG, "--------" + s);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                loadFailed = true;
                AppUtil.onRefreshComplete(mRefreshLayout);
                // Retry goes back through the refresh layout instead of calling loadUrl, so the
                // network check in onRefresh runs again.
                mProgressLayout.showError(R.drawable.ic_no_network, getString(R.string.network_not_connected), null,
                        getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AppUtil.autoRefreshUI(mRefreshLayout);
                            }
                        });
            }
        });

        bridgeWebView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void showShare() {
        TeacherResource resource = ((TeacherResourcePresenter) getPresenter()).getResource();
        if (resource != null) {
            this.resource = resource;
            requestStoragePermission();
        }
    }

    private void initJsBridge() {
        TRDetailsJSInterface trdjsi = new TRDetailsJSInterface(this);
        // Page scripts reach TRDetailsJSInterface under the name "Androidh5", and that name must
        // match what the page calls.
        bridgeWebView.addJavascriptInterface(trdjsi, "Androidh5");
        AppUtil.autoRefreshUI(mRefreshLayout);
    }

    public TeacherResourcePresenter createPresenter() {
        url = getIntent().getStringExtra("url");
        if (!url.startsWith("http")) {//拼接网址
            url = baseUrl + url;
        }
        return new TeacherResourcePresenter(this, mAppContext);
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down before super.onDestroy, while the activity is still alive.
        releaseWebView();
        super.onDestroy();

        UMShareAPI.get(this).release();
    }

    /**
     * The view is removed from its parent before destroy() is called. The field is then set to
     * null, so a second call does nothing.
     */
    private void releaseWebView() {
        if (bridgeWebView != null) {
            bridgeWebView.clearCache(false);
            bridgeWebView.removeAllViews();
            ((ViewGroup) bridgeWebView.getParent()).removeView(bridgeWebView);
            bridgeWebView.setTag(null);
            bridgeWebView.clearHistory();
            bridgeWebView.destroy();
            bridgeWebView = null;
        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Without a network, no load is attempted. The spinner stops and the error view's retry
        // goes back through a refresh.
        if (!hasNetwork()) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.ic_no_network, getString(R.string.network_not_connected), null,
                    getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
        } else {
            bridgeWebView.loadUrl(url);
        }
    }

    /**
     * The onActivityResult method.
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share SDK so it can finish flows that came back from other
        // apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void requestStoragePermission() {
        // The answer comes back through onPermissionsGranted or onPermissionsDenied with the
        // storage request code.
        performCodeWithPermission(getString(R.string.permission_app_storage),
                CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            // The popup opens only when at least as many permissions were granted as the storage
            // set holds. A partial grant shows nothing.
            if (perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
                AppUtil.showSharePop(this, MoreWindow.MENU_TYPE.TYPE_3, getString(com.umeng.R.string.app_name), resource.getShareurl(),
                        resource.getTitle(), resource.getImageurl(), resource.getVideourl(), headTitle);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            // The request is made again after each denial until the user grants it or denies it
            // permanently.
            if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                requestStoragePermission();
            }
        }
    }
}
