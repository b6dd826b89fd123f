/*
 * Builds request URLs or form-parameter maps for a set of backend endpoints and hands each to
 * requestGet, requestPost or upload, inherited from BaseAppApi. Each call passes a Gson TypeToken
 * so the reply is parsed into ApiResponseInfo with the right payload type, and results reach
 * callers only through their listeners. Callers use one shared instance from getInstance.
 * syncHistroy wraps a narrower OnHistroyListener in a full request listener. checkUpdate chooses a
 * version endpoint by app flavor and package, then drives UpdateManager with a parser, a failure
 * toast and a prompt dialog.
 */
package com.elbevik.app.xuequ.common.api;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elbevik.app.library.image.model.Image;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.listener.ApiUploadListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.updgrade.UpdateAgent;
import com.elbevik.app.library.network.updgrade.UpdateError;
import com.elbevik.app.library.network.updgrade.UpdateInfo;
import com.elbevik.app.library.network.updgrade.UpdateManager;
import com.elbevik.app.library.network.updgrade.UpdateUtil;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.AppConfig;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.base.BaseAppApi;
import com.elbevik.app.xuequ.common.constant.enums.PackageHJYEnum;
import com.elbevik.app.xuequ.common.constant.enums.UploadType;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.listener.OnHistroyListener;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.model.ConfigInfo;
import com.elbevik.app.xuequ.common.model.KindergartenClass;
import com.elbevik.app.xuequ.common.model.KunPengEvent;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppMmkvUtil;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;

import java.util.HashMap;
import java.util.List;

/**
 * Holds no state besides the singleton reference. Query strings are built by plain concatenation,
 * so argument values go into URLs exactly as given; the only exception is the user value in
 * oauthorizeZJ, which goes through Uri.encode. Each anonymous TypeToken subclass keeps the generic
 * payload type available at runtime for parsing.
 */
public class CommonApi extends BaseAppApi {

    private static CommonApi instance;

    /**
     * The first null check skips locking once the instance exists. The second check inside the
     * synchronized block stops two threads that both saw null from each creating an instance.
     */
    public static CommonApi getInstance() {
        if (instance == null) {
            synchronized (CommonApi.class) {
                if (instance == null) {
                    instance = new CommonApi();
                }
            }
        }
        return instance;
    }


    /** 收藏/取消收藏 */
    public void syncCollection(String tag, XueQuModule xueQuModule, String ids, String loginId, int collectOper,
            ApiRequestListener<ApiResponseInfo<String>> mListener) {
        // The module enum supplies typeid through getValue(), so a null xueQuModule throws before
        // any request is made. ids is sent as one string, and collectOper is sent unchanged as
        // iscollection.
        String url = "http://www.site-a.example/ios/Collection?os=1" + "&ids=" + ids + "&userid=" + loginId + "&typeid=" + xueQuModule.getValue() + "&iscollection=" + collectOper;
        Log.d("apiURL-------------", url);
        super.requestGet(tag, url, new TypeToken<ApiResponseInfo<String>>() {
        }, mListener);
    }

    public void collect(String tag, String userId, String ids, int typeId, int isCollection,
            ApiRequestListener<ApiResponseInfo<String>> onSyncListener) {
        // Hits the same endpoint as syncCollection, but with camel-case parameter names and a raw
        // int typeId in place of the module enum.
        String url = "http://www.site-a.example/ios/Collection?os=1" + "&userId=" + userId + "&ids=" + ids + "&typeId=" + typeId + "&isCollection=" + isCollection;
        super.requestGet(tag, url, new TypeToken<ApiResponseInfo<String>>() {
        }, onSyncListener);
    }

    /**
     * 点赞/取消点赞
     */
    public void syncPraise(String tag, String praiseTargetId, String userId, int praiseType,
            ApiRequestListener<ApiResponseInfo<String>> mListener) {
        // praiseType is sent as type, and the target id as id.
        String url = "http://www.site-a.example/ios/GetTopicDebateZan?os=1" + "&id=" + praiseTargetId + "&userid=" + userId + "&type=" + praiseType;
        super.requestGet(tag, url, new TypeToken<ApiResponseInfo<String>>() {
        }, mListener);
    }

    /**
     * 添加/回复评论
     */
    public void syncAddOrReplyComment(String tag, String itemId, String userId, String parentId, int commentType, String commentContent,
            ApiRequestListener<ApiResponseInfo<String>> mListener) {
        // These entries form the POST body. commentContent is trimmed, so a null comment throws
        // before the request is built.
        HashMap<String, String> params = new HashMap<>();
        params.put("tid", itemId);
        params.put("userid", userId);
        params.put("typeid", commentType + "");
        params.put("contents", commentContent.trim());
        // pid is added only for a non-empty parentId, so a top-level comment has no pid and a
        // reply carries its parent. For example, parentId "" sends tid, userid, typeid and
        // contents only.
        if (!StringUtil.isEmpty(parentId))
            params.put("pid", parentId);

        String url = "http://www.site-a.example/ios/GetTopicMicroblogADD?os=1";
        requestPost(tag, url, params, new TypeToken<ApiResponseInfo<String>>() {
        }, mListener);
    }

    /**
     * 删除评论
     */
    public void syncDelComment(String tag, String commentId, ApiRequestListener<ApiResponseInfo<String>> mListener) {
        // Deletes by comment id alone; the caller's listener receives the string payload.
        String url = "http://www.site-a.example/ios/GetTopicMicroblogDel?os=1" + "&id=" + commentId;
        super.requestGet(tag, url, new TypeToken<ApiResponseInfo<String>>() {
        }, mListener);
    }

    /**
     * OAuth2登录校验
     */
    public void oauthorizeSD(String tag, String userToken, String from, ApiRequestListener<ApiResponseInfo<Account>> mListener) {
        // The token goes into the query string, and from is appended only when it is non-empty.
        String url = "http://www.site-a.example/ios/SDTokenLogin?os=1" + "&token=" + userToken;
        if (!StringUtil.isEmpty(from)) {
            url += "&from=" + from;
        }
        super.requestGet(tag, url, new TypeToken<ApiResponseInfo<Account>>() {
        }, mListener);
    }

    /**
     * OAuth2登录校验-山西
     */
    public void oauthorizeSX(String tag, String shanxiToken, String token, ApiRequestListener<ApiResponseInfo<Account>> mListener) {
        String url = "http://www.portal-b.example/newindex/index/sxauthor?os=1" + "&shanxi_token=" + shanxiToken + "&token=" + token;
        Log.d("apiURL----", url);
        super.requestGet(tag, url, new TypeToken<ApiResponseInfo<Account>>() {
        }, mListener);
    }

    /**
     * OAuth2登录校验-浙江（ZJAppAuthor）
     */
    public void oauthorizeZJ(String tag, String mDserId, String appToken, String userType, String token,
            ApiRequestListener<ApiResponseInfo<Account>> mListener) {
        // Only mDserId is URL-encoded. appToken, userType and token are concatenated raw, and
        // source is fixed at 3.
        String url = "http://www.portal-b.example/newindex/index/ZJAPPAuthor?os=1" + "&user=" + Uri.encode(mDserId) + "&app_token=" + appToken + "&user_type=" + userType + "&source=3&token=" + token;
        super.requestGet(tag, url, new TypeToken<ApiResponseInfo<Account>>() {
        }, mListener);
    }

    /**
     * OAuth2登录校验-江苏
     */
    public void oauthorizeJS(String tag, String appToken, ApiRequestListener<ApiResponseInfo<Account>> mListener) {
        HashMap<String, String> params = new HashMap<>();
        // The app token travels in the POST body rather than the query string.
        params.put("apptoken", appToken);

        String url = "http://www.portal-b.example/newindex/thirdauthor/jsauthor?os=1";
        super.requestPost(tag, url, params, new TypeToken<ApiResponseInfo<Account>>() {
        }, mListener);
    }

    /**
     * 获取班级列表
     */
    public void getClassList(String tag, String userCode, ApiRequestListener<ApiResponseInfo<List<KindergartenClass>>> onSyncListener) {
        // The response payload is parsed as a list of KindergartenClass.
        String url = "http://www.site-a.example/ios/TeacherGetClass?os=1" + "&userid=" + userCode;
        super.requestGet(tag, url, new TypeToken<ApiResponseInfo<List<KindergartenClass>>>() {
        }, onSyncListener);
    }

    /**
     * 获取配置信息
     */
    public void getConfigInfo(String tag, Context mContext, String userId, ApiRequestListener<ApiResponseInfo<ConfigInfo>> mListener) {
        // The app version read through EnvironmentUtil is sent as ver alongside the user id.
        String url = "http://api.portal-b.example/api/xuequ/getconfiginfo?os=1" + "&userId=" + userId + "&ver=" + EnvironmentUtil.getAppVersion(mContext);
        super.requestGet(tag, url, new TypeToken<ApiResponseInfo<ConfigInfo>>() {
        }, mListener);
    }

    public void setPraise(String tag, String id, String userId, int type,
            ApiRequestListener<ApiResponseInfo<String>> onSyncListener) {
        // Same endpoint as syncPraise, with the user parameter spelled userId instead of userid.
        String url = "http://www.site-a.example/ios/GetTopicDebateZan?os=1" + "&id=" + id + "&userId=" + userId + "&type=" + type;
        super.requestGet(tag, url, new TypeToken<ApiResponseInfo<String>>() {
        }, onSyncListener);
    }

    public void syncHistroy(String tag, XueQuModule xueQuModule, String objectId, String loginId, final OnHistroyListener onHistroyListener) {
        // onError and onStart do nothing and isShowErrorMsg returns false, so the caller never
        // learns of a failure. Only successful responses reach onHistroyListener.
        ApiRequestListener<ApiResponseInfo<String>> mListener = new ApiRequestListener<ApiResponseInfo<String>>() {
            @Override
            public void onError(int errorCode, String errorDetail, String errorMsg) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public boolean isShowErrorMsg() {
                return false;
            }

            @Override
            public void onResponse(ApiResponseInfo<String> response) {
                // onHistroyListener may be null; in that case the view is still recorded and the
                // result is dropped.
                if (onHistroyListener != null) {
                    onHistroyListener.onSyncSuccess(response.getValue());
                }
            }
        };
        // The module value, object id and login id identify what was viewed and by whom.
        String url = "http://www.site-a.example/ios/ViewInfo?os=1" + "&type=" + xueQuModule.getValue() + "&id=" + objectId + "&userid=" + loginId;
        Log.d("apiURL-------------", url);
        super.requestGet(tag, url, new TypeToken<ApiResponseInfo<String>>() {
        }, mListener);
    }

    /*获取子孩子订单列表*/
    public void getZjOrderInfo(String tag, String userCode, ApiRequestListener<ApiResponseInfo<String>> onSyncListener) {
        // There is no os=1 here, so the query begins with "?&" before userid.
        String url = "http://api.portal-b.example/api/user/getzjorderinfo?" + "&userid=" + userCode;
        super.requestGet(tag, url, new TypeToken<ApiResponseInfo<String>>() {
        }, onSyncListener);
    }

    public void addLoginDetail(String tag, Context mContext, ApiRequestListener<ApiResponseInfo<String>> onSyncListener) {
        // Fixed values describe the client. UserId is read from AccountLogic, so this assumes a
        // user is already logged in.
        HashMap<String, String> params = new HashMap<>();
        params.put("App", "2");
        params.put("Version", EnvironmentUtil.getAppVersion(mContext));
        params.put("System", "1");
        params.put("UserId", AccountLogic.getLoginUserId(mContext));
        params.put("LoginType", "1");
        super.requestPost(tag, "http://api.portal-b.example/api/user/AddLoginDetail?os=1", params, new TypeToken<ApiResponseInfo<String>>() {
        }, onSyncListener);
    }

    public void xqlyBehavior(String tag, KunPengEvent kunPengEvent,
            ApiRequestListener<ApiResponseInfo<String>> onSyncListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Cmd", "XqlyBehavior");
        // The event fields are packed into a fastjson object, serialized to text and sent as the
        // single Data field next to the fixed Cmd.
        JSONObject dataJSON = new JSONObject();
        dataJSON.put("SessionId", kunPengEvent.getSessionId());
        dataJSON.put("UserId", kunPengEvent.getUserId());
        dataJSON.put("ModelName", kunPengEvent.getModelName());
        dataJSON.put("Description", kunPengEvent.getDescription());
        params.put("Data", dataJSON.toJSONString());
        super.requestPost(tag, "http://203.0.113.10:50888/api/Values?", params, new TypeToken<ApiResponseInfo<String>>() {
        }, onSyncListener);
    }

    // 登录后获取用户信息（使用推送token）
    public void loginCallBack(String tag, Context mContext, String userId, ApiRequestListener<ApiResponseInfo<Account>> mListener) {
        // This overload reads the push token from AppMmkvUtil, while the overload below takes it
        // as an argument; both call the same endpoint.
        String url = "http://api.portal-b.example/api/login/getuserinfo?os=1" + "&userid=" + userId + "&token=" + AppMmkvUtil.getPushToken();
        super.requestGet(tag, url, new TypeToken<ApiResponseInfo<Account>>() {
        }, mListener);
    }

    // 登录后获取用户信息
    public void loginCallBack(String tag, String userId, String pushToken, ApiRequestListener<ApiResponseInfo<Account>> mListener) {
        String url = "http://api.portal-b.example/api/login/getuserinfo?os=1" + "&userid=" + userId + "&token=" + pushToken;
        super.requestGet(tag, url, new TypeToken<ApiResponseInfo<Account>>() {
        }, mListener);
    }


    // 获取学趣用户信息
    public void getXueQuUserInfo(String tag, String userId, final int isCheckCPUser,
            ApiRequestListener<ApiResponseInfo<Account>> mListener) {
        // isCheckCPUser is sent as its integer value.
        String url = "http://api.portal-b.example/api/user/getxuequuserinfo?os=1" + "&userId=" + userId + "&isCheckCPUser=" + isCheckCPUser;
        super.requestGet(tag, url, new TypeToken<ApiResponseInfo<Account>>() {
        }, mListener);
    }

    /**
     * 评论列表添加评论
     */
    public void addComment(String tag, String eid, String userId, String content, ApiRequestListener<ApiResponseInfo<String>> onSyncListener) {
        // contents is sent untrimmed, unlike syncAddOrReplyComment.
        HashMap<String, String> params = new HashMap<>();
        params.put("eid", eid);
        params.put("userId", userId);
        params.put("contents", content);

        String url = "http://www.site-a.example/ios/MobileEduAddComment?os=1";
        super.requestPost(tag, url, params, new TypeToken<ApiResponseInfo<String>>() {
        }, onSyncListener);
    }

    public void uploadFile(String tag, UploadType uploadType, List<Image> imgList, String videoPath, String audioPath, String schoolCode,
            ApiUploadListener<ApiResponseInfo<String>> mListener) {
        // Passes every argument straight to BaseAppApi.upload, which chooses among images, video
        // and audio.
        super.upload(tag, uploadType, imgList, videoPath, audioPath, schoolCode, mListener);
    }

    public void addShareScore(String tag, String uid, ApiRequestListener<ApiResponseInfo<JSONObject>> onSyncListener){
        // The payload is parsed as a fastjson JSONObject rather than a string.
        String url = "http://www.site-a.example/mobile/score/AddShareScore?" + "&userid=" + uid;
        super.requestGet(tag, url, new TypeToken<ApiResponseInfo<JSONObject>>() {
        }, onSyncListener);
    }

    public void delComment(String tag, String id, String eid, ApiRequestListener<ApiResponseInfo<String>> onSyncListener) {
        // Both the comment id and its owning eid are sent.
        String url = "http://www.site-a.example/ios/MobileEduDelComment?os=1" + "&id=" + id + "&eid=" + eid;
        super.requestGet(tag, url, new TypeToken<ApiResponseInfo<String>>() {
        }, onSyncListener);
    }

    public void addChildComment(String tag, String userId, String contents, String tid, String pid, int typeId, ApiRequestListener<ApiResponseInfo<String>> onSyncListener){
        // Targets the same endpoint as syncAddOrReplyComment, but pid is always put, even when
        // empty or null, and contents is not trimmed.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("contents", contents);
        params.put("tid", tid);
        params.put("pid", pid);
        params.put("typeId", typeId + "");

        String url = "http://www.site-a.example/ios/GetTopicMicroblogADD?os=1";
        super.requestPost(tag, url, params, new TypeToken<ApiResponseInfo<String>>() {
        }, onSyncListener);
    }

    public void delChildComment(String tag, String id, ApiRequestListener<ApiResponseInfo<String>> onSyncListener) {
        // Same endpoint and parameter as syncDelComment.
        String url = "http://www.site-a.example/ios/GetTopicMicroblogDel?os=1" + "&id=" + id;
        super.requestGet(tag, url, new TypeToken<ApiResponseInfo<String>>() {
        }, onSyncListener);
    }

    public void checkUpdate(final Activity mContext, boolean isManual, final FragmentManager fragmentManager) {
        // 获取下载地址
        String createUrl;
        // For the XQ app the URL uses a fixed typeid of "1". Any other package looks up a province
        // code from its package name, and when no code is found the URL is null.
        if (AppConfig.isAppXQ(mContext)) {
            String city = "1";
            createUrl = "http://www.site-a.example/ios/Version?os=1&typeid=" + city;
        } else {
            String city = PackageHJYEnum.getCpProvinceCode(EnvironmentUtil.getPackageName(mContext));
            if (!StringUtil.isEmpty(city)) {
                createUrl = "http://www.portal-b.example/newindex/index/XXTMobileVersion?city=" + city + "&appname=1&apptype=1";
            } else {
                createUrl = null;
            }
        }

        // isEmpty covers both null and "", so an unmatched package ends the method without any
        // network call.
        if (TextUtils.isEmpty(createUrl)) {
            return;
        }
        Log.d("AppUpdate", createUrl);
        // The current version code and the Wi-Fi state are captured once here, at call time. The
        // parser below compares against these captured values, not ones read at parse time.
        final int currentVersionCode = UpdateUtil.getVersionCode(mContext);
        final boolean isNetworkWifi = UpdateUtil.checkWifi(mContext);
        // The notification id comes from an integer resource so that update notifications reuse
        // one id.
        int notifyId = mContext.getResources().getInteger(R.integer.update_notify_id);
        UpdateAgent.InfoParser parser = new UpdateAgent.InfoParser() {
            @Override
            public UpdateInfo parse(String source) throws Exception {
                UpdateInfo updateInfo = new UpdateInfo();
                try {
                    // The reply is parsed with Gson into a map of strings. A missing value field
                    // makes versionInfo null, and the following get throws into the catch.
                    ApiResponseInfo<HashMap<String, String>> apiResponseInfo = new Gson().fromJson(source,
                            new TypeToken<ApiResponseInfo<HashMap<String, String>>>() {
                            }.getType());
                    HashMap<String, String> versionInfo = apiResponseInfo.getValue();
                    // An unparsable or missing version falls back to the current code, which gives
                    // no update. For example, version "105" against current 104 gives hasUpdate
                    // true, while version "abc" gives 104 > 104, which is false.
                    int serviceVersionCode = StringUtil.toInt(versionInfo.get("version"), currentVersionCode);
                    updateInfo.hasUpdate = serviceVersionCode > currentVersionCode;
                    updateInfo.updateContent = versionInfo.get("contents");
                    updateInfo.versionCode = serviceVersionCode;
                    updateInfo.versionName = versionInfo.get("versionName");
                    updateInfo.url = versionInfo.get("path");
                    // Only focusUpdate "1" forces the update; a missing field defaults to 0.
                    updateInfo.isForce = StringUtil.toInt(versionInfo.get("focusUpdate"), 0) == 1;
                    // An update is silent only on Wi-Fi and when not forced. For example, Wi-Fi
                    // with focusUpdate "0" is silent, and Wi-Fi with "1" is not.
                    updateInfo.isSilent = isNetworkWifi && !updateInfo.isForce;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Rethrown after logging, so the caller of parse receives the failure instead
                    // of a half-filled UpdateInfo.
                    throw e;
                }
                return updateInfo;
            }
        };

        UpdateAgent.OnFailureListener listener = new UpdateAgent.OnFailureListener() {
            @Override
            public void onFailure(UpdateError error) {
                int code = error.code;
                // 3005~3007 提示网络错误，其余错误直接提示错误信息
                if (code != 3005 && code != 3006 && code != 3007) {
                    UpdateUtil.log(error.toString());
                    CommonToast.showToast(mContext, CommonToast.ToastType.WARNING, error.toString());
                } else {
                    // These three codes show a localized network-error message instead of the raw
                    // error text.
                    CommonToast.showToast(mContext, CommonToast.ToastType.WARNING,
                            mContext.getString(R.string.common_app_download_error_net));
                }
            }
        };

        UpdateAgent.OnPromptListener promptListener = new UpdateAgent.OnPromptListener() {
            @Override
            public void onPrompt(UpdateAgent updateAgent) {
                // The agent is handed to the dialog, which decides how the user proceeds.
                AppUtil.showUpdateDialog(mContext, fragmentManager, updateAgent);
            }
        };

        // The URL, parser and listeners are all set before check() starts the lookup.
        // setWifiOnly(false) allows checks on any network, and isManual is passed through
        // unchanged.
        UpdateManager.create(mContext).setUrl(createUrl).setWifiOnly(false).setManual(isManual)
                .setNotifyId(notifyId).setParser(parser).setOnFailure(listener).setOnPrompt(promptListener).check();
    }

}
