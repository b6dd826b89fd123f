/*
 * Builds request URLs and parameter maps for the app's server endpoints and hands them to one
 * shared AppApiCenter, which performs the GET, POST or upload and reports back through the
 * caller's listener. Callers reach the single instance through getInstance. Apart from checkUpdate
 * and syncHistroy, each method builds a request, sometimes logs its URL, and passes the caller's
 * tag and listener straight through. checkUpdate instead drives UpdateManager with a parser that
 * turns the server's JSON into an UpdateInfo, and syncHistroy wraps a HistoryCallback in its own
 * listener.
 */
package com.elbevik.app.xuequ.module.common.manager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.app.model.ImageItem;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.android.common.listener.ApiUploadListener;
import com.elbevik.android.common.update.UpdateAgent;
import com.elbevik.android.common.update.UpdateInfo;
import com.elbevik.android.common.update.UpdateManager;
import com.elbevik.android.common.update.UpdateUtil;
import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.app.xuequ.AppConfig;
import com.elbevik.app.xuequ.common.api.AppApiCenter;
import com.elbevik.app.xuequ.common.constant.enums.PackageHJYEnum;
import com.elbevik.app.xuequ.common.constant.enums.UploadType;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.module.account.model.Account;
import com.elbevik.app.xuequ.module.common.listener.HistoryCallback;
import com.elbevik.app.xuequ.module.task.model.LastActivity;
import com.tianying.xuequyouer.activity.R;

import java.util.HashMap;
import java.util.List;

public class CommonApi {

    /**
     * Created lazily by getInstance and held in a static field; the context captured by the first
     * call is the one checkUpdate uses for its app and package lookups.
     */
    private static CommonApi instance;
    private Context mContext;
    private AppApiCenter apiCenter;

    private CommonApi(Context context) {
        mContext = context;
        apiCenter = new AppApiCenter();
    }

    /**
     * Synchronized so concurrent first calls create only one instance; later calls return it and
     * ignore their context argument.
     */
    public static synchronized CommonApi getInstance(Context context) {
        if (instance == null) {
            instance = new CommonApi(context);
        }
        return instance;
    }

    /*******************************************************************
     *
     * 版本更新
     *
     ******************************************************************/

    public void checkUpdate(Context context, boolean isShowBubble) {
        // url stays null when this is not the current app and no province code is found for the
        // package, and then no update check runs at all.
        String url = null;
        if (AppConfig.isCurrentApp(mContext)) {
            url = "http://www.edu-portal.example/ios/Version?os=1&typeid=1";
        } else {
            // Other package builds pick their version endpoint by the province code that
            // PackageHJYEnum maps from the package name.
            final String packageName = EnvironmentUtil.getPackageName(mContext);
            final String provinceCode = PackageHJYEnum.getCpProvinceCode(packageName);
            if (!StringUtil.isEmpty(provinceCode)) {
                url = "http://www.school-link.example/newindex/index/XXTMobileVersion?city=" + provinceCode + "&appname=1&apptype=1";
            }
        }
        if (!TextUtils.isEmpty(url)) {
            Log.d("AppUpdate", url);
            // These are read once when checkUpdate runs and captured by the parser, so the Wi-Fi
            // state used for isSilent is the state at call time, not when the response arrives.
            final int versionCode = UpdateUtil.getVersionCode(context);
            final boolean checkWifi = UpdateUtil.checkWifi(context);
            final int notifyId = context.getResources().getInteger(R.integer.update_notify_id);
            // isShowBubble becomes the manual flag, and the check is allowed on any network
            // because Wi-Fi-only is switched off.
            UpdateManager.create(context).setUrl(url)
                    .setWifiOnly(false).setManual(isShowBubble).setNotifyId(notifyId)
                    .setParser(new UpdateAgent.InfoParser() {
                        @Override
                        public UpdateInfo parse(String source) throws Exception {
                            UpdateInfo info = new UpdateInfo();
                            try {
                                Gson g = new Gson();
                                ApiResponse<HashMap<String, String>> response = g.fromJson(source,
                                        new TypeToken<ApiResponse<HashMap<String, String>>>() {
                                        }.getType());

                                HashMap<String, String> hashMap = response.getValue();

                                // The installed code is passed to toInt as its fallback, so when
                                // toInt yields it hasUpdate is false; for example installed 12 and
                                // server "13" gives 13 > 12, true, while a result of 12 gives 12 >
                                // 12, false.
                                final int newVersionCode = StringUtil.toInt(hashMap.get("version"), versionCode);
                                info.hasUpdate = newVersionCode > versionCode;
                                info.updateContent = hashMap.get("contents");
                                info.versionCode = newVersionCode;
                                info.versionName = hashMap.get("versionName");
                                info.url = hashMap.get("path");
                                // Forced only when focusUpdate parses to exactly 1; a forced
                                // update is never silent, and otherwise silence follows the Wi-Fi
                                // state captured above.
                                info.isForce = StringUtil.toInt(hashMap.get("focusUpdate"), 0) == 1;
                                info.isSilent = checkWifi && !info.isForce;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                throw ex;
                            }
                            return info;
                        }
                    }).setOnPrompt(new UpdateAgent.OnPromptListener() {
                @Override
                public void onPrompt(UpdateAgent agent) {
                    Log.d("CommonApi", "版本更新");
                }
            }).check();
        }
    }

    public void syncHistroy(String tag, XueQuModule xueQuModule, String id,
                            String uid, final HistoryCallback onHistroyListener) {

        // Adapts the generic request listener to HistoryCallback: start and error are ignored and
        // no error message is shown, so only a successful response reaches the callback.
        ApiRequestListener apiRequestListener = new ApiRequestListener<ApiResponse<String>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onError(int errorCode, String errorMsg, String errorAction) {

            }

            @Override
            public void onResponse(ApiResponse<String> response) {
                // The callback may be null, in which case the response is dropped; isEnabled is
                // not consulted here.
                if (onHistroyListener != null) {
                    onHistroyListener.onHistoryLoaded(response.getValue());
                }
            }

            @Override
            public boolean isShowErrorMsg() {
                return false;
            }
        };

        // The module's value selects the type parameter; id and uid are appended as given, and a
        // null xueQuModule throws before any request is sent.
        String url = "http://www.edu-portal.example/ios/ViewInfo?os=1&type=" + xueQuModule.getValue()
                + "&id=" + id + "&userid=" + uid;
        Log.d("apiURL-------------", url);
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponse<String>>() {
        }, apiRequestListener);
    }

    public void syncCollection(String tag, XueQuModule xueQuModule, String bussinessId,
                               String uid, int isCollect, ApiRequestListener<ApiResponse<String>> apiRequestListener) {
        // isCollect is sent as the iscollection value, and the module value goes in typeid.
        String url = "http://www.edu-portal.example/ios/Collection?os=1&ids=" + bussinessId
                + "&userid=" + uid + "&typeid=" + xueQuModule.getValue() + "&iscollection=" + isCollect;
        Log.d("apiURL-------------", url);
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponse<String>>() {
        }, apiRequestListener);
    }

    public void syncAddOrReplyComment(String tag, String tid, String userId, String pid,
                                      int typeId, String content,
                                      ApiRequestListener<ApiResponse<String>> apiRequestListener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tid", tid);
        params.put("userid", userId);
        params.put("typeid", typeId + "");
        // content is trimmed before sending, so it must not be null; pid is added only when
        // non-empty, so the same endpoint is called with or without it.
        params.put("contents", content.trim());
        if (!StringUtil.isEmpty(pid)) {
            params.put("pid", pid);
        }
        String url = "http://www.edu-portal.example/ios/GetTopicMicroblogADD?os=1";
        apiCenter.requestPost(tag, url, params, new TypeToken<ApiResponse<String>>() {
        }, apiRequestListener);
    }

    public void syncDelComment(String tag, String commentId,
                               ApiRequestListener<ApiResponse<String>> apiRequestListener) {
        String url = "http://www.edu-portal.example/ios/GetTopicMicroblogDel?os=1&id=" + commentId;
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponse<String>>() {
        }, apiRequestListener);
    }

    public void syncPraise(String tag, String commentId, String userId, int type,
                           ApiRequestListener<ApiResponse<String>> apiRequestListener) {
        // type is appended as an integer; setPraise calls the same endpoint.
        String url = "http://www.edu-portal.example/ios/GetTopicDebateZan?os=1&id=" + commentId + "&userid=" + userId + "&type=" + type;
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponse<String>>() {
        }, apiRequestListener);
    }


    /*******************************************************************
     *
     * 第三方账号登录
     *
     ******************************************************************/

    public void oauthorizeSX(String tag, String shanXiToken, String sxToken,
                             ApiRequestListener<ApiResponse<Account>> apiRequestListener) {
        String url = "http://www.school-link.example/newindex/index/sxauthor?os=1&shanxi_token=" + shanXiToken
                + "&token=" + sxToken;
        // Log only the endpoint so that the tokens stay out of the log
        Log.d("apiURL----", url.substring(0, url.indexOf("&shanxi_token=")));
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponse<Account>>() {
        }, apiRequestListener);
    }

    public void oauthorizeZJ(String tag, String truename, String xxt_mid, String userCode,
                             String token, ApiRequestListener<ApiResponse<Account>> apiRequestListener) {
        // Only truename is passed through Uri.encode; source is always 3 for this call.
        String url = "http://www.school-link.example/newindex/index/ZJAPPAuthor?os=1&user=" + Uri.encode(truename) + "&app_token=" + xxt_mid + "&user_type=" + userCode
                + "&source=3&token=" + token;
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponse<Account>>() {
        }, apiRequestListener);
    }

    public void oauthorizeSD(String tag, String sdToken, String from,
                             ApiRequestListener<ApiResponse<JSONObject>> apiRequestListener) {
        String url = "http://www.edu-portal.example/ios/SDTokenLogin?os=1&token=" + sdToken;
        // from is appended only when non-empty; otherwise the request carries just the token.
        if (!StringUtil.isEmpty(from)) {
            url += "&from=" + from;
        }
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponse<JSONObject>>() {
        }, apiRequestListener);
    }

    public void oauthorizeJS(String tag, String appToken,
                             ApiRequestListener<ApiResponse<JSONObject>> apiRequestListener) {
        String url = "http://www.school-link.example/newindex/thirdauthor/jsauthor?os=1";
        // The app token travels in the POST body rather than the query string.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("apptoken", appToken);
        apiCenter.requestPost(tag, url, params, new TypeToken<ApiResponse<JSONObject>>() {
        }, apiRequestListener);
    }

    public void addComment(String tag, String articleId, String userId, String contents,
                           ApiRequestListener<ApiResponse<String>> apiRequestListener) {
        String url = "http://www.edu-portal.example/ios/MobileEduAddComment?os=1";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("eid", articleId);
        params.put("userId", userId);
        params.put("contents", contents);
        apiCenter.requestPost(tag, url, params, new TypeToken<ApiResponse<String>>() {
        }, apiRequestListener);
    }

    public void delComment(String tag, String id, String articleId,
                           ApiRequestListener<ApiResponse<String>> apiRequestListener) {
        String url = "http://www.edu-portal.example/ios/MobileEduDelComment?os=1&id=" + id + "&eid=" + articleId;
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponse<String>>() {
        }, apiRequestListener);
    }

    public void setPraise(String tag, String commentId, String userId, int type,
                          ApiRequestListener<ApiResponse<String>> apiRequestListener) {
        String url = "http://www.edu-portal.example/ios/GetTopicDebateZan?os=1&id=" + commentId + "&userId=" + userId + "&type=" + type;
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponse<String>>() {
        }, apiRequestListener);
    }

    /*******************************************************************
     *
     * 二级评论
     *
     ******************************************************************/

    public void addChildComment(String tag, String userId, String contents, String tid, String pid,
                                int typeId, ApiRequestListener<ApiResponse<String>> apiRequestListener) {
        // Posts to the same add endpoint as syncAddOrReplyComment, but pid is always put, contents
        // are not trimmed, and the user and type keys are userId and typeId.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("contents", contents);
        params.put("tid", tid);
        params.put("pid", pid);
        params.put("typeId", typeId + "");
        String url = "http://www.edu-portal.example/ios/GetTopicMicroblogADD?os=1";
        apiCenter.requestPost(tag, url, params, new TypeToken<ApiResponse<String>>() {
        }, apiRequestListener);
    }

    public void delChildComment(String tag, String id,
                                ApiRequestListener<ApiResponse<String>> apiRequestListener) {
        // Same delete endpoint and query as syncDelComment.
        String url = "http://www.edu-portal.example/ios/GetTopicMicroblogDel?os=1&id=" + id;
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponse<String>>() {
        }, apiRequestListener);
    }

    /*******************************************************************
     *
     * 分享
     *
     ******************************************************************/

    public void addShareScore(String tag, String userId, ApiRequestListener<ApiResponse<JSONObject>> apiRequestListener) {
        // Only the user id is sent; the reply's value is typed as a fastjson JSONObject.
        String url = "http://www.edu-portal.example/mobile/score/AddShareScore?&userid=" + userId;
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponse<JSONObject>>() {
        }, apiRequestListener);
    }

    /*******************************************************************
     *
     * 活动
     *
     ******************************************************************/
    public void getLastActivityInfo(String tag, String userId, ApiRequestListener<ApiResponse<LastActivity>> apiRequestListener) {
        String url = "http://www.edu-portal.example/mobile/score/LatestActivityInfo?&userid=" + userId;
        // The value is deserialized straight into a LastActivity.
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponse<LastActivity>>() {
        }, apiRequestListener);
    }

    /*******************************************************************
     *
     * 通用
     *
     ******************************************************************/
    public void uploadFile(String tag, UploadType uploadType, List<ImageItem> imageItems, String videoPath, String audioPath,
                           String schoolCode, ApiUploadListener<ApiResponse<String>> apiUploadListener) {
        // Passes every argument unchanged to AppApiCenter.upload, which performs the upload and
        // reports through apiUploadListener.
        apiCenter.upload(tag, uploadType, imageItems, videoPath, audioPath, schoolCode, apiUploadListener);
    }
}
