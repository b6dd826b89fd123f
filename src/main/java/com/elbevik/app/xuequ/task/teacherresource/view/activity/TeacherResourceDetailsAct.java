/*
 * Shows one teaching-resource detail page in a BridgeWebView with pull-to-refresh, and lets the
 * user share the resource. injectDependencies reads the url extra, makes it absolute against
 * baseUrl when it does not start with http, and creates the presenter. initView registers the
 * JavaScript bridge and starts an automatic refresh; onRefresh is the only place that loads url.
 * Every page start asks the presenter to fetch resource data for that URL; showResource stores the
 * presenter's resource and requests storage permission, and onPermissionsGranted then builds the
 * share dialog from that resource. The right header button asks TeacherResourceAct to reload its
 * home page, opens it, and closes this screen.
 */
package com.elbevik.app.xuequ.task.teacherresource.view.activity;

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
import com.elbevik.app.component.share.ShareModule;
import com.elbevik.app.component.share.enums.SharePlatformEnums;
import com.elbevik.app.component.share.listener.OnShareListenter;
import com.elbevik.app.library.rxbus.RxBus;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.CommonConstRxBus;
import com.elbevik.app.xuequ.common.util.AppDialogUtil;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.model.TeacherResource;
import com.elbevik.app.xuequ.task.teacherresource.js.TRDetailsJSInterface;
import com.elbevik.app.xuequ.task.teacherresource.presenter.TeacherResourceDetailsContract;
import com.elbevik.app.xuequ.task.teacherresource.presenter.TeacherResourceDetailsPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

/**
 * 功能描述：教学资源详情
 */
public class TeacherResourceDetailsAct extends BaseAppMVPActivity<TeacherResourceDetailsPresenter>
        implements TeacherResourceDetailsContract.View, OnRefreshListener {

    @BindView(R.id.layout_head)
    public View layoutHead;

    @BindView(R.id.tv_head_center_title)
    public TextView headTitle;

    @BindView(R.id.ib_head_back)
    public ImageButton headLeft;

    @BindView(R.id.btn_head_right)
    public Button headRight;

    @BindView(R.id.bridge_webview)
    public BridgeWebView bridgeWebView;

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.progress_layout)
    public ProgressFrameLayout mProgressLayout;

    /**
     * Prefix for relative URLs passed in the intent.
     */
    public String baseUrl = "http://resource.example";
    public String url;

    /**
     * Last non-null resource taken from the presenter; onPermissionsGranted reads its title,
     * share, image and video URLs.
     */
    public TeacherResource resource;

    /**
     * The URL may be absolute or relative; injectDependencies decides which.
     */
    public static void start(Activity act, String url) {
        Intent intent = new Intent(act, TeacherResourceDetailsAct.class);
        intent.putExtra("url", url);
        act.startActivity(intent);
    }

    @Override
    public void showResource() {
        TeacherResource resourceTemp = getPresenter().getResource();
        // A null result keeps the previous resource and asks for no permission, so the share
        // dialog cannot open without data.
        if (null != resourceTemp) {
            resource = resourceTemp;
            requestStoragePermission();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.common_layout_common_toolbar_refresh_webview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        headTitle.setText(getString(R.string.task_teacher_resource_common_title));
        // Unlike the home screen, the right header button is shown here and leads back to the
        // resource home page.
        headRight.setText(getString(R.string.task_teacher_resource_title));
        headRight.setVisibility(View.VISIBLE);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableLoadMore(false);
        initJsBridge();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        headTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title hides the whole header; nothing in this class shows it again.
                layoutHead.setVisibility(View.GONE);
            }
        });
        headLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeacherResourceDetailsAct.this.finish();
            }
        });
        headRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the refresh code with true, which TeacherResourceAct handles while resumed
                // by reloading its home URL; then it starts that activity and closes this one.
                RxBus.getDefault().post(CommonConstRxBus.RXBUS_CODE_REFRESH_URL, true);
                TeacherResourceAct.start(TeacherResourceDetailsAct.this);
                TeacherResourceDetailsAct.this.finish();
            }
        });
        bridgeWebView.setWebViewClient(new WebViewClient() {
            // Per-client flag reset at each page start and set on error, so a finish that follows
            // an error leaves the error view in place instead of showing content.
            private boolean loadFailed;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadFailed = false;
                // Runs for every page start, including links followed inside the web view, so
                // resource data follows the page currently loading.
                getPresenter().fetchResource(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!loadFailed) {
                    mProgressLayout.showContent();
                }
                AppUtil.onRefreshComplete(mRefreshLayout);
                String title = view.getTitle();
                // Falls back to the fixed resource title when the page declares none.
                if (StringUtil.isEmpty(title)) {
                    headTitle.setText(getString(R.string.task_teacher_resource_common_title));
                } else {
                    headTitle.setText(title);
                }
                Log.d(TAG, "--------" + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                loadFailed = true;
                AppUtil.onRefreshComplete(mRefreshLayout);
                // The retry button only asks the refresh layout to refresh; onRefresh then checks
                // connectivity and loads url again.
                mProgressLayout.showError(R.drawable.common_ic_no_network,
                        getString(R.string.network_not_connected), null,
                        getString(R.string.empty_btn_click_retry),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUtil.autoRefreshUI(mRefreshLayout);
                            }
                        });
            }
        });
        bridgeWebView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * 加载web资源
     */
    public final void initJsBridge() {
        TRDetailsJSInterface webJsInterface = new TRDetailsJSInterface(this);
        // The bridge object receives this activity and is exposed to page scripts as Androidh5,
        // added before any page is loaded.
        bridgeWebView.addJavascriptInterface(webJsInterface, "Androidh5");
        // No URL is loaded directly here; the first page load happens in onRefresh, which this
        // automatic refresh is meant to trigger.
        AppUtil.autoRefreshUI(mRefreshLayout);
    }

    @Override
    public TeacherResourceDetailsPresenter injectDependencies() {
        // A relative value such as /Res/1 becomes baseUrl followed by /Res/1; a value already
        // starting with http, including https, is kept unchanged.
        url = getIntent().getStringExtra("url");
        if (!url.startsWith("http")) {
            url = baseUrl + url;
        }
        return new TeacherResourceDetailsPresenter(this, this);
    }

    public final void requestStoragePermission() {
        // The result comes back through onPermissionsGranted with REQUEST_CODE_PERMISSION_STORAGE,
        // which is where sharing continues.
        performCodeWithPermission(getString(R.string.permission_app_storage), CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share library so sharing flows that open another activity can
        // report back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // The web view is torn down before the base class finishes its cleanup, and the share
        // library is released last.
        destoryWebView();
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    /**
     * 销毁webView
     */
    public final void destoryWebView() {
        // The field is set to null at the end, so a second call does nothing.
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
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Sharing starts only for the storage request and only when at least as many permissions
        // were granted as were requested.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE && perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
            final ShareModule shareModule = new ShareModule();
            // The share bean combines the resource title, the app title, and the resource's share,
            // image and video URLs.
            shareModule.withActivity(this)
                    .withShareBean(AppDialogUtil.getUmShareBean(
                            this,
                            resource.getTitle(),
                            getString(R.string.app_title),
                            resource.getShareurl(),
                            resource.getImageurl(),
                            resource.getVideourl(),
                            0))
                    .withListener(new OnShareListenter() {
                        @Override
                        public void onShareChannel(int channel) {
                            // The channel picked in the dialog is passed straight to the module
                            // that built it.
                            shareModule.shareToPlatform(channel);
                        }

                        @Override
                        public void onShareCancel(SharePlatformEnums sharePlatform) {
                        }

                        @Override
                        public void onShareError(SharePlatformEnums sharePlatform) {
                            // Toasts are skipped once the activity is finishing, since the share
                            // callback may arrive late.
                            if (!isFinishing())
                                CommonToast.showToast(TeacherResourceDetailsAct.this, CommonToast.ToastType.WARNING, getString(R.string.common_share_fail));
                        }

                        @Override
                        public void onShareSuccessResult(SharePlatformEnums sharePlatform) {
                            if (!isFinishing()) {
                                CommonToast.showToast(TeacherResourceDetailsAct.this, CommonToast.ToastType.SUCCESS, getString(R.string.common_share_success));
                            }
                        }
                    })
                    .showShareDialog();
        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // When offline, the spinner stops and the error view offers a retry that starts the
        // refresh again.
        if (!EnvironmentUtil.isNetworkConnected(this)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected),
                    null, getString(R.string.empty_btn_click_retry),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
            return;
        }
        // Loads the starting url again rather than reloading the current page, so a refresh
        // returns to the resource the screen was opened with.
        bridgeWebView.loadUrl(url);
    }
}
