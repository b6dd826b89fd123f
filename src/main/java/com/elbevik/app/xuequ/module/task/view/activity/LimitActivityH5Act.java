/*
 * Hosts a scores web page inside the base web view screen and maps page script calls to native
 * screens. The page address carries the logged-in user's id. Once the page has loaded,
 * "goAddActivity" opens SendTaskAct with the class list that startIntent passed in, and
 * "goScoreShop" opens WebBrowseAct on the score mall. When the publish screen returns without
 * being cancelled, the latest activity is fetched through CommonApi and shown in a share dialog.
 * Tapping a share item then sends a share-score request. userId and dataList are set in initView
 * and read later by the bridge handlers and request callbacks.
 */
package com.elbevik.app.xuequ.module.task.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.app.ui.common.activity.BaseWebViewAct;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.widget.popmenu.OnPopupItemClickListenter;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.account.model.Account;
import com.elbevik.app.xuequ.module.common.manager.CommonApi;
import com.elbevik.app.xuequ.module.common.model.KindergartenClass;
import com.elbevik.app.xuequ.module.common.view.activity.WebBrowseAct;
import com.elbevik.app.xuequ.module.task.model.LastActivity;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LimitActivityH5Act extends BaseWebViewAct {

    //适配情景(点击发活动按钮进入)
    private final String JS_METHOD_GO_ADD_ACTIVITY = "goAddActivity";
    //适配情景(点击分数排行，跳转到分数商城)
    private final String JS_METHOD_GO_SCORE_SHOP = "goScoreShop";
    //适配情景(点击头部，显示老师信息)
    private final String JS_METHOD_UPDATE_NAV_INFO = "updateNavInfo";

    /**
     * Intent extra key for the class list; startIntent writes it and initView reads it back.
     */
    public static final String EXTRA_DATA = "extra.data";
    private String userId;
    private Account loginAccount;

    private List<KindergartenClass> dataList = new ArrayList<>(); // 班级数据

    public static void startIntent(Activity activity, List<KindergartenClass> data) {
        Intent intent = new Intent(activity, LimitActivityH5Act.class);
        // The cast succeeds only if the list object itself implements Serializable, as ArrayList
        // does; otherwise it throws ClassCastException.
        intent.putExtra(EXTRA_DATA, (Serializable) data);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        showTitle = true;
        loginAccount = AccountLogic.getLoginInfo(mAppContext);
        userId = loginAccount.getUserid();
        // Replaces the empty list from the field initializer with whatever the launching intent
        // carried; this is an unchecked cast.
        dataList = (List<KindergartenClass>) getIntent().getSerializableExtra(EXTRA_DATA);
        // Runs after userId is read, because the page address embeds it as a query parameter.
        webView.loadUrl("https://www.webhost.example/mobile/score/index?userId=" + userId);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    public void onPageLoaded(WebView view, String url) {
        //开始监听
        webView.registerHandler(JS_METHOD_GO_ADD_ACTIVITY, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent(LimitActivityH5Act.this, SendTaskAct.class);
                // The result of this screen arrives in onActivityResult under
                // REQUEST_CODE_PUBLISH.
                intent.putExtra("classes", (Serializable) dataList);
                startActivityForResult(intent, CommonConst.REQUEST_CODE_PUBLISH);
            }
        });
        webView.registerHandler(JS_METHOD_GO_SCORE_SHOP, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent(LimitActivityH5Act.this, WebBrowseAct.class);
                intent.putExtra("showLoading", true); // 动画效果
                intent.putExtra("isright", true); // 是否显示规则
                intent.putExtra("is_refresh_score", true); // 是否刷新积分,false表示不刷,ture是刷
                intent.putExtra("webtbottombarshow", false); // 是否显示横向的toolbar，true是显示，false是不显示
                // The mall address is built from the same userId that the scores page uses.
                intent.putExtra("weburl", "https://www.webhost.example/mall/teaindex?userid=" + userId);
                intent.putExtra("righturl", "https://www.webhost.example/HelpDocument/TeacherGifts.htm");
                startActivity(intent);
            }
        });
    }

    @Override
    protected String arg1Append() {
        // Pipe-joined names of the three script methods handed to the base class, giving
        // "goAddActivity|goScoreShop|updateNavInfo".
        return JS_METHOD_GO_ADD_ACTIVITY + "|" + JS_METHOD_GO_SCORE_SHOP + "|" + JS_METHOD_UPDATE_NAV_INFO;
    }

    @Override
    protected String arg2Append() {
        // No entries for the second and third lists the base class asks for.
        return "";
    }

    @Override
    protected int[] arg3Append() {
        return new int[]{};
    }

    @Override
    public void onBackPressed() {
        backPressed();
    }

    private void backPressed() {
        // Back steps through the web history first and closes the screen only when no history
        // remains; the header then takes the page title after stepping back.
        if (webView.canGoBack()) {
            webView.goBack();
            headTitle.setText(webView.getTitle());
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share SDK before the request-code switch, so share
        // flows started from this screen can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CommonConst.REQUEST_CODE_PUBLISH: // 发布活动
                // Skipped when the send was cancelled; 82 routes the response to the share branch.
                if (resultCode != Activity.RESULT_CANCELED) {
                    CommonApi.getInstance(mAppContext).getLastActivityInfo(TAG, userId, new RequestCallBack<>(CommonConst.REQUEST_CODE_LAST_ACTIVITY_INFO));
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    /**
     * One listener type serves both requests; the request code given to the constructor picks the
     * branch in onResponse.
     */
    class RequestCallBack<T> extends ApiRequestListener<ApiResponse<T>> {
        private int requestCode;

        public RequestCallBack(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onError(int errCode, String msg, String raw) {
            if (requestCode == CommonConst.REQUEST_CODE_ADD_SHARE_SCORE) {
            }
        }

        @Override
        public void onResponse(ApiResponse<T> response) {
            try {
                // 加分
                if (requestCode == CommonConst.REQUEST_CODE_ADD_SHARE_SCORE) {
                } else if (requestCode == CommonConst.REQUEST_CODE_LAST_ACTIVITY_INFO) {
                    // The response value is cast to LastActivity; a null value shows no dialog.
                    LastActivity student = (LastActivity) response.getValue();
                    if (student != null) {
                        // An empty or null title falls back to the fixed "班级活动" label.
                        String title = TextUtils.isEmpty(student.getTitle()) ? "班级活动" : student.getTitle();
                        String targetUrl = student.getShareUrl();
                        String content = student.getSummary();
                        AppUtil.showShareDialog(LimitActivityH5Act.this, LimitActivityH5Act.this.getSupportFragmentManager(),
                                false, title, targetUrl, content,
                                new OnPopupItemClickListenter() {
                                    @Override
                                    public void onItemClicked(int actionId, View view) {
                                        // Each item tap sends its own share-score request, which
                                        // gets a new callback with the share-score code.
                                        CommonApi.getInstance(mAppContext).addShareScore(TAG, userId, new RequestCallBack<>(CommonConst.REQUEST_CODE_ADD_SHARE_SCORE));
                                    }
                                });
                    }
                }
            } catch (Exception e) {
                // A failed cast or any other exception is printed and swallowed, so no dialog
                // appears.
                e.printStackTrace();
            }
        }
    }
}
