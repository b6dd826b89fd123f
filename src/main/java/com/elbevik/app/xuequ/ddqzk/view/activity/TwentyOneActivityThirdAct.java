/*
 * Hosts a web page for one week of an activity and connects it to native screens through a JS
 * bridge. initView reads the week id and user id, and initEvent registers bridge handlers. Most
 * handlers first acknowledge the page through callBackJS, then parse the JSON payload and open a
 * native screen. Results come back through onActivityResult by request code and are passed to the
 * page with callJSMethod or a reload. Sharing is split across calls: getActivityShare stores the
 * share data and its callback, asks for storage permission, and onPermissionsGranted shares once
 * that permission is granted.
 */
package com.elbevik.app.xuequ.ddqzk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.model.H5Share;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.TaskService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;
import com.elbevik.app.xuequ.common.view.activity.XueQuPhotoViewAct;
import com.elbevik.app.xuequ.ddqzk.R;
import com.elbevik.app.xuequ.ddqzk.view.game.GameActivity;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class TwentyOneActivityThirdAct extends CommonWebViewAct {

    /**
     * Intent key written by start and read in initView; when it is missing, weekId becomes 0.
     */
    public static final String EXTRA_WEEK_ID = "extra.week.id";

    /**
     * Names of JS functions on the page that native code calls, and names under which handlers are
     * registered, kept in one place so the registration and the call use the same string.
     */
    public final String jsGoJoin = "goJoin", jsReadVideoBookFinish = "readVideoBookFinish";
    public final String jsGoPublish = "goPublish";
    public final String jsGoPoetry = "goPoetry";
    public final String jsLookImage = "lookImage";
    public final String jsReadVideoBook = "readVideoBook";
    public int weekId;
    /**
     * Captured once in initView; the readVideoBook handler uses this copy, while goTodayLesson
     * looks up the login id again.
     */
    public String userId;
    /**
     * Held between the getActivityShare handler and onPermissionsGranted, which passes it to
     * goShare after the permission prompt.
     */
    public CallBackFunction shareCallBack;



    /**
     * Filled by RouterUtil.injectService in initView; it can still be null, so the goPublish
     * handler checks it before use.
     */
    @Autowired
    public TaskService taskService;

    /**
     * Only this launcher puts the week id into the intent; other ways of starting the screen leave
     * weekId at 0.
     */
    public static void start(Activity cxt, String webUrl, int weekId) {
        Intent intent = new Intent(cxt, TwentyOneActivityThirdAct.class);
        intent.putExtra("extra.webUrl", webUrl);
        intent.putExtra(EXTRA_WEEK_ID, weekId);
        cxt.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // finish only schedules the close, so the setup lines below still run when there is no
        // network.
        if (!EnvironmentUtil.isNetworkAvailable(this)) {
            showToast(CommonToast.ToastType.WARNING, getString(R.string.no_net));
            finish();
        }
        RouterUtil.injectService(this);
        weekId = getIntent().getIntExtra(EXTRA_WEEK_ID, 0);
        userId = AccountLogic.getLoginUserId(mAppContext);
    }

    @Override
    public int[] arg3Append() {
        return new int[]{0, 0, 0};
    }

    @Override
    public String arg1Append() {
        // Pipe-separated list that matches, name for name, the handlers registered in initEvent; a
        // handler added there should be added here too.
        return "updateNavLeftBtn|updateNavRightBtn|updateNavInfo|getActivityShare|goPublish|goPoetry|goWordDaily|goTodayLesson|lookImage" +
                "|readVideoBook|callMobileQq|callMobileWx";
    }

    @Override
    public String arg2Append() {
        // Pipe-separated names of the page functions that this class calls through callJSMethod.
        return "apiReady" + "|" + jsGoJoin + "|" + jsReadVideoBookFinish;
    }


    @Override
    public void goBack() {
        boolean canGoBack = webView.canGoBack();
        // With no tag from the page, or no page history, the back button closes the screen.
        if (TextUtils.isEmpty(leftBtnTag) || !canGoBack) {
            finish();
            return;
        }
        // Tag "1" lets the page handle back and stays open, clearing the stored button so the next
        // press follows the default path. Tag "0" notifies the page, then closes. Any other tag
        // makes the press do nothing.
        if (leftBtnTag.equals("1")) {
            callJSMethod(leftBtnFuc, null);
            clearLeftNavBtn(leftBtnFuc, leftBtnTag);
        } else if (leftBtnTag.equals("0")) {
            callJSMethod(leftBtnFuc, null);
            finish();
        }
    }

    @Override
    public void onRightButtonClick(View rightMenu) {
        callJSMethod(rightBtnFuc, rightBtnTag);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // 设置导航栏左键点击方式
        webView.registerHandler("updateNavLeftBtn", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // The page gets its acknowledgement before the payload is parsed, so it is
                    // answered even when parsing then fails.
                    callBackJS(function, true, "updateNavLeftBtn");
                    JSONObject jsonObject = JSON.parseObject(data);
                    leftBtnFuc = jsonObject.getString("fuc");
                    leftBtnTag = jsonObject.getString("tag");
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
            }
        });

        //  设置导航栏右键点击方式和名称
        webView.registerHandler("updateNavRightBtn", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    callBackJS(function, true, "updateNavRightBtn");
                    JSONObject jsonObject = JSON.parseObject(data);
                    rightBtnTitle = jsonObject.getString("title");
                    rightBtnFuc = jsonObject.getString("fuc");
                    rightBtnTag = jsonObject.getInteger("tag");

                    // An empty or missing title hides the right button instead of showing a blank
                    // label.
                    headRight.setVisibility(TextUtils.isEmpty(rightBtnTitle) ? View.GONE : View.VISIBLE);
                    headRight.setText(TextUtils.isEmpty(rightBtnTitle) ? "" : rightBtnTitle);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
            }
        });

        // 设置仅换标题
        webView.registerHandler("updateNavInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    callBackJS(function, true, "updateNavInfo");
                    JSONObject jsonObject = JSON.parseObject(data);
                    String title = jsonObject.getString("title");
                    headTitle.setText(title);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
            }
        });
        // 获取分享内容
        webView.registerHandler("getActivityShare", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction func) {
                // The callback is not answered here; it waits until sharing runs after the
                // permission grant.
                shareCallBack = func;
                try {
                    activityShare = JSON.parseObject(data, H5Share.class);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
                // If parsing fails, activityShare keeps any value it already had, so an earlier
                // share can still trigger the permission request.
                if (activityShare != null) {
                    requestStoragePermission();
                }
            }
        });
        webView.registerHandler(jsGoPublish, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    callBackJS(function, true, jsGoPublish);
                    JSONObject jsonObject = JSON.parseObject(data);
                    // A missing taskId makes the unboxing throw; the catch logs it, after the page
                    // has already been acknowledged.
                    int taskId = jsonObject.getInteger("taskId");
                    if (taskService != null) {
                        // Request code 4 matches the case in onActivityResult that reloads the
                        // page after publishing.
                        taskService.startSendTaskActForResult(TwentyOneActivityThirdAct.this,
                                taskId, null, false, true, 4);
                    }
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
            }
        });
        webView.registerHandler(jsGoPoetry, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = JSON.parseObject(data);
                    String url = jsonObject.getString("url");
                    // The page gets an acknowledgement only when a url is present; an empty url
                    // leaves its callback unanswered.
                    if (!TextUtils.isEmpty(url)) {
                        callBackJS(function, true, jsGoPoetry);
                        PoetryEnlightenmentH5Act.launch(TwentyOneActivityThirdAct.this, url, weekId);
                    }
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
            }
        });
        webView.registerHandler("goWordDaily", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Starts empty so that a payload that fails to parse falls through to the empty
                // check below and opens nothing.
                String url = "";
                try {
                    JSONObject jsonObject = JSON.parseObject(data);
                    url = jsonObject.getString("url");
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }

                if (!TextUtils.isEmpty(url)) {
                    callBackJS(function, true, "goWordDaily");

                    WordDailyH5Act.openWebUrl(TwentyOneActivityThirdAct.this, url);
                }
            }
        });
        webView.registerHandler("goTodayLesson", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                callBackJS(function, true, "goTodayLesson");
                String gameInitParam = "";
                // Builds the pipe-separated game argument "DaDaShi|user|grade|0|week|visitor". For
                // example, user "u1", grade 3, week 5 and a non-visitor give "DaDaShi|u1|3|0|5|0".
                gameInitParam += "DaDaShi|";
                gameInitParam += AccountLogic.getLoginUserId(mAppContext) + "|";
                gameInitParam += AccountLogic.getGradeId(mAppContext) + "|";
                gameInitParam += 0 + "|";
                gameInitParam += weekId + "|";

                boolean isVisitor = AccountLogic.isVisitor(mAppContext);
                gameInitParam += isVisitor ? 1 : 0;
                GameActivity.startGameActivity(TwentyOneActivityThirdAct.this, gameInitParam, "", false);
            }
        });
        webView.registerHandler(jsLookImage, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    callBackJS(function, true, jsLookImage);
                    JSONObject jsonObject = JSON.parseObject(data);
                    // A missing imageIndex or imageList throws, and a list that is not an
                    // ArrayList fails the cast; both are caught and logged, and no viewer opens.
                    int imageIndex = jsonObject.getInteger("imageIndex");
                    String imageUrl = jsonObject.getString("imageUrl");
                    List<String> imageList = JSON.parseArray(jsonObject.getJSONArray("imageList")
                            .toJSONString(), String.class);

                    XueQuPhotoViewAct.startIntent(TwentyOneActivityThirdAct.this, false, imageIndex, (ArrayList<String>) imageList);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
            }
        });
        webView.registerHandler(jsReadVideoBook, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = JSON.parseObject(data);
                    String typeId = jsonObject.getString("typeId");
                    String actionId = jsonObject.getString("actionId");
                    callBackJS(function, true, jsReadVideoBook);
                    // Game argument with mode 2 and the page's typeId and actionId, for example
                    // "DaDaShi|u1|3|2|t7|0|a9". Because it is started for result, a finish
                    // reported by the game comes back through onActivityResult.
                    String params = "";
                    params += "DaDaShi" + "|";
                    params += userId + "|";
                    params += AccountLogic.getGradeId(mAppContext) + "|";
                    params += 2 + "|";
                    params += typeId + "|";
                    boolean isVisitor = AccountLogic.isVisitor(mAppContext);
                    params += (isVisitor ? "1" : "0") + "|";
                    params = params + actionId;
                    GameActivity.startGameActivityForResult(TwentyOneActivityThirdAct.this, params, "", false);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
            }
        });
        webView.registerHandler("callMobileQq", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    callBackJS(function, true, "callMobileQq");
                    JSONObject jsonObject = JSON.parseObject(data);
                    String qqNum = jsonObject.getString("qqNum");
                    String key = jsonObject.getString("key");
                    // Only the "key" field is used to join the group.
                    AppUtil.joinQQGroup(TwentyOneActivityThirdAct.this, key);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
            }
        });
        webView.registerHandler("callMobileWx", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                //{"wxNum":"wx123456"} 字段说明  wxNum 微信号
                try {
                    callBackJS(function, true, "callMobileWx");
                    JSONObject jsonObject = JSON.parseObject(data);
                    String qqNum = jsonObject.getString("wxNum");
                    // The WeChat id is copied to the clipboard before WeChat opens, so the user
                    // can paste it there.
                    EnvironmentUtil.copyToClipboard(mAppContext, qqNum);
                    AppUtil.joinWeChat(TwentyOneActivityThirdAct.this);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
            }
        });

        // 导航栏返回键
        tvBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are passed to the Umeng SDK before this class handles its own request
        // codes.
        UMShareAPI.get(mAppContext).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 265:
                if (resultCode == RESULT_OK && data != null) {
                    int extraCode = data.getIntExtra("extra_exit_code", 0);
                    // Only an exit code of 100 tells the page that the video book is finished;
                    // other codes and cancelled results are ignored.
                    if (extraCode == 100) {
                        callJSMethod(jsReadVideoBookFinish, null);
                    }
                }

                break;
            case CommonConst.REQUEST_CODE_PUBLISH:
                // 发布作品
                if (resultCode == RESULT_OK && data != null) {
                    // Reloads so the page shows the newly published work.
                    webView.reload();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (activityShare != null) {
            activityShare = null;
        }
        // Clears the stored left-button function and tag before the base class tears down.
        clearLeftNavBtn(leftBtnFuc, leftBtnTag);
        super.onDestroy();
    }

    public final void requestStoragePermission() {
        // Request code 9 is the one onPermissionsGranted checks before it shares.
        performCodeWithPermission(getString(R.string.permission_app_storage),
                CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void onPageFinish(WebView view, String url) {
        super.onPageFinish(view, url);
        // The flag makes apiReady fire once; nothing in this class resets it, so later loads, such
        // as the reload after publishing, do not send apiReady again.
        if (!isLoadFinish) {
            callJSMethod("apiReady", null);
            isLoadFinish = true;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            // Sharing starts only when every storage permission in the set is granted. For
            // example, if two are required and only one is granted, nothing is shared.
            if (perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
                goShare(this, activityShare, shareCallBack);
            }
        }
    }
}
