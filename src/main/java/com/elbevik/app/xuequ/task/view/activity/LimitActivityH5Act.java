/*
 * Shows the logged-in user's activity and score web page and turns two calls from that page into
 * native screens. After each page load, the "goAddActivity" call opens the task sender with
 * request code 4, and the "goScoreShop" call posts a bus event and then opens the score mall page.
 * When the task sender returns, the latest published activity is fetched and a share dialog is
 * offered. Choosing an item in that dialog requests share score. The inner callback uses its own
 * codes, 82 and 81, to tell those two responses apart.
 */
package com.elbevik.app.xuequ.task.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.rxbus.RxBus;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.model.KindergartenClass;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppDialogUtil;
import com.elbevik.app.xuequ.common.view.activity.BaseWebViewAct;
import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;
import com.elbevik.app.xuequ.common.widget.popupwindow.popmenu.OnPopupItemClickListenter;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.api.TaskApi;
import com.elbevik.app.xuequ.task.model.LastActivity;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

/**
 * @desc 活动专区
 */
public class LimitActivityH5Act extends BaseWebViewAct {

    /**
     * Intent key that carries the class list from launch to initView.
     */
    private static final String EXTRA_DATA = "extra.data";

    private Account account;

    private String userId;

    private TaskApi taskApi;
    /**
     * initView replaces this with the list from the intent, and the list is passed on unchanged to
     * the task sender.
     */
    private ArrayList<KindergartenClass> classList = new ArrayList<>(); //发布班级列表

    /**
     * These are the names the page calls. Each is registered in onPageLoaded and reported through
     * arg1Append, so they must match what the page sends.
     */
    private final String addActivityHandler = "goAddActivity";
    private final String scoreShopHandler = "goScoreShop";
    private final String updateNavHandler = "updateNavInfo";

    /**
     * The list travels as a parcelable array extra, so KindergartenClass must stay Parcelable.
     */
    public static void launch(Activity activity, ArrayList<KindergartenClass> allClassList) {
        Intent intent = new Intent(activity, LimitActivityH5Act.class);
        intent.putParcelableArrayListExtra(EXTRA_DATA, allClassList);
        activity.startActivity(intent);
    }


    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        showTitle = true;
        // Login info is read once. account must be non-null here, and userId is reused for the
        // page URL, the latest-activity request and the share-score request.
        account = AccountLogic.getLoginInfo(mAppContext);
        userId = account.getUserid();
        taskApi = new TaskApi();
        classList = getIntent().getParcelableArrayListExtra(EXTRA_DATA);

        // The page is specific to the user because the user id goes into the query string.
        webView.loadUrl("https://www.school-portal.example/mobile/score/index?userId=" + userId);
    }

    /**
     * Steps back in the page history when possible and re-titles the header from the web view's
     * title; otherwise closes the activity.
     */
    private void handleBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            headTitle.setText(webView.getTitle());
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the share SDK first, so a share it started can complete before this
        // activity acts on its own request codes.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 4 is the one given to SendTaskAct in the goAddActivity handler. The latest
            // activity is requested unless the send was cancelled, and the answer arrives in
            // RequestCallBack under code 82.
            case CommonConst.REQUEST_CODE_PUBLISH:
                if (resultCode != Activity.RESULT_CANCELED) {
                    taskApi.getLatestActivity(TAG, userId, new RequestCallBack<LastActivity>(CommonConst.REQUEST_CODE_LAST_ACTIVITY_INFO));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what the share SDK holds for this activity, after the base cleanup has run.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onPageLoaded(WebView view, String url) {

        // The page's data and callback function are ignored. The handler only opens the task
        // sender with this activity's class list and request code 4, so the result comes back
        // through onActivityResult.
        webView.registerHandler(addActivityHandler, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                SendTaskAct.launch(LimitActivityH5Act.this, 0, classList, false, false, CommonConst.REQUEST_CODE_PUBLISH);
            }
        });

        webView.registerHandler(scoreShopHandler, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Posts true under event code 2 on the shared RxBus before opening the mall. It
                // then opens a web page with the user id in its URL, a help document URL and three
                // true flags whose meaning lies in CommonWebViewAct.
                RxBus.getInstance().post(2, true);
                CommonWebViewAct.startIntent(LimitActivityH5Act.this, "https://www.school-portal.example/mall/teaindex?userid=" + userId, "", "https://www.school-portal.example/HelpDocument/TeacherGifts.htm", true, true, true);
            }
        });
    }

    /**
     * Joins the handler names with "|" into "goAddActivity|goScoreShop|updateNavInfo" for the base
     * web view activity.
     */
    @Override
    public String arg1Append() {
        return addActivityHandler + "|" +
                scoreShopHandler + "|" +
                updateNavHandler;
    }

    /**
     * No second argument is supplied, only an empty string, and arg3Append likewise gives an empty
     * array.
     */
    @Override
    public String arg2Append() {
        return "";
    }

    @Override
    public int[] arg3Append() {
        return new int[]{};
    }

    /**
     * One listener class serves both the latest-activity call and the share-score call; the stored
     * code picks the branch in onResponse. Start and error callbacks do nothing, so failures show
     * nothing to the user.
     */
    private class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {

        private int requestCode;

        public RequestCallBack(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onResponse(ApiResponseInfo<T> result) {
            // Any exception while handling the response is printed and swallowed, which includes a
            // bad cast below, so the callback cannot crash the activity.
            try {
                // 81: share score added, 82: latest published activity loaded
                switch (requestCode) {
                    case CommonConst.REQUEST_CODE_ADD_SHARE_SCORE:
                        break;
                    case CommonConst.REQUEST_CODE_LAST_ACTIVITY_INFO:
                        // The cast holds only because code 82 is always created with type
                        // LastActivity. Reusing 82 for another type would throw
                        // ClassCastException, which the catch absorbs.
                        LastActivity entity = (LastActivity) result.getValue();
                        if (entity != null) {
                            // A null or empty title falls back to "班级活动": a title of "" gives the
                            // fallback, while "Spring trip" is kept. The summary and share URL are
                            // passed on as given, even if null.
                            String title = TextUtils.isEmpty(entity.getTitle()) ?
                                    "班级活动" : entity.getTitle();
                            String content = entity.getSummary();
                            String shareUrl = entity.getShareUrl();
                            // Clicking any dialog item sends the share-score request under code
                            // 81, and the switch above does nothing for that response.
                            AppDialogUtil.showActivityShareDialog(LimitActivityH5Act.this,
                                    getSupportFragmentManager(), title, content, shareUrl, "",
                                    getString(R.string.common_share_tip_publish), getString(R.string.common_share_tip_score),
                                    new OnPopupItemClickListenter() {
                                        @Override
                                        public void onItemClicked(int position, View view) {
                                            //发布班级活动积分
                                            CommonApi.getInstance().addShareScore(TAG, userId, new RequestCallBack<>(CommonConst.REQUEST_CODE_ADD_SHARE_SCORE));
                                        }
                                    });
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int errorCode, String errorDetail, String errorMsg) {
        }
    }
}
