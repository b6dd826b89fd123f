/*
 * Builds one HTTP request for each account operation and hands it to the shared AppApiCenter. Some
 * requests send form fields by POST, and the rest put every value in a GET query string. Each call
 * passes an anonymous TypeToken subclass that names the ApiResponse payload type, so the response
 * is parsed into that type before the caller's listener gets it. The tag is passed through
 * unchanged, and the class keeps no fields of its own beyond what BaseApi provides.
 */
package com.elbevik.app.xuequ.module.account.manager;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.app.model.ImageItem;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.android.common.listener.ApiUploadListener;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.app.xuequ.base.BaseApi;
import com.elbevik.app.xuequ.common.api.AppApiCenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.UploadType;
import com.elbevik.app.xuequ.module.account.model.Account;
import com.elbevik.app.xuequ.module.account.model.Area;

import java.util.HashMap;
import java.util.List;

public class AccountApi extends BaseApi {


    public AccountApi(AppApiCenter apiCenter) {
        super(apiCenter);
    }

    /**
     * POST with a single mobile form field; the listener receives the server's String payload.
     */
    public  void loginSendSms(String tag, String mobile, ApiRequestListener<ApiResponse<String>> listener){
        String url = "http://www.school-api.example/Mobile/User/SendSMSCode";
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // The empty braces create an anonymous subclass, which keeps the full generic type
        // ApiResponse<String> available at runtime for Gson; a plain class literal would lose the
        // type argument.
        apiCenter.requestPost(tag, url, params, new TypeToken<ApiResponse<String>>() { }, listener);
    }

    /**
     * POST with mobile and code. The payload is a list of Account because one number can map to
     * several accounts, and the caller chooses among them.
     */
    public  void loginVerificationCode(String tag, String mobile, String verificationCode, ApiRequestListener<ApiResponse<List<Account>>> listener){
        String url = "http://www.school-api.example/Mobile/User/Login";
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", verificationCode);
        apiCenter.requestPost(tag, url, params, new TypeToken<ApiResponse<List<Account>>>() { }, listener);
    }

    public void login(String tag, String userName, String password, String token, String areaId, ApiRequestListener<ApiResponse<String>> listener) {
        // Only username and password go through Uri.encode; token is appended as given, so it must
        // already be safe for a query string.
        String url = "http://www.school-api.example/ios/LoginNew"
                + "?os=1"
                + "&username=" + Uri.encode(userName)
                + "&userpwd=" + Uri.encode(password)
                + "&token=" + token;
        // The id parameter is added only for a non-empty areaId. For example, areaId "" or null
        // leaves the query ending at token.
        if (!TextUtils.isEmpty(areaId)) {
            url += "&id=" + areaId;
        }
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponse<String>>() {
        }, listener);
    }
    /**
     * Same query pattern as login, but userId is not encoded either, and the payload parses into a
     * single Account.
     */
    public void getLoginConfirm(String tag, String userId, String token, String areaId, ApiRequestListener<ApiResponse<Account>> listener) {
        String url = "http://www.school-api.example/ios/GetLoginUserInfo"
                + "?os=1"
                + "&userid=" + userId
                + "&token=" + token;
        if (!TextUtils.isEmpty(areaId)) {
            url += "&id=" + areaId;
        }
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponse<Account>>() {
        }, listener);
    }

    public void syncAreaList(String tag, ApiRequestListener<ApiResponse<List<Area>>> listener) {
        String url = "http://www.school-api.example/ios/GetArea" + "?os=1";
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponse<List<Area>>>() {
        }, listener);
    }

    /**
     * The type argument picks the endpoint. By default it is the code-check call with Mobile and
     * code. For REQUEST_CODE_SEND_SMS it is the send-code call with only tel, and for
     * REQUEST_CODE_CHECK_MOBILE it is the number-in-use check with only mobile. In the last two
     * cases code is ignored.
     */
    public void register(String tag, int type, String mobile, String code, ApiRequestListener<ApiResponse<String>> listener) {
        String url = "http://www.school-api.example/ios/AuthenSMSCode" + "?os=1"
                + "&Mobile=" + mobile
                + "&code=" + code;
        if (type == CommonConst.REQUEST_CODE_SEND_SMS) {
            url = "http://www.school-api.example/ios/SendRegCode" + "?os=1"
                    + "&tel=" + mobile;
        } else if (type == CommonConst.REQUEST_CODE_CHECK_MOBILE){
            url = "http://www.school-api.example/ios/CheckMobileUse" + "?os=1"
                    + "&mobile=" + mobile;
        }
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponse<String>>() {
        }, listener);
    }

    /**
     * 设置密码
     */
    public void setPasswrod(String tag, String telnum, String code, String newPassword, ApiRequestListener<ApiResponse<String>> listener) {
        // Only newPassword is URL-encoded; telnum and code are appended raw.
        String url = "http://www.school-api.example/ios/FindPassWord" + "?os=1"
                + "&mobile=" + telnum
                + "&code=" + code
                + "&newpwd=" + Uri.encode(newPassword);
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponse<String>>() {
        }, listener);
    }


    public void uploadHead(String tag, List<ImageItem> selImageList, String videoPath, String audioPath, String schoolCode, ApiUploadListener<ApiResponse<String>> listener) {
        // Always uploads with UploadType.IMAGE. The video and audio paths and the school code are
        // passed through to apiCenter.upload unchanged.
        apiCenter.upload(tag, UploadType.IMAGE, selImageList, videoPath, audioPath, schoolCode, listener);
    }

    public void registUser(String tag,String grade,String babyName,String mobile,String pwd,String headUrl,ApiRequestListener<ApiResponse<Account>> listener){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("grade", grade);
        params.put("babyname", babyName);
        params.put("mobile", mobile);
        params.put("pwd", pwd);
        // headpic is sent only when a head image URL exists. An empty value omits the field
        // instead of sending it blank.
        if (!StringUtil.isEmpty(headUrl)) {
            params.put("headpic", headUrl);
        }
        apiCenter.requestPost(tag, "http://www.school-api.example/ios/MobileReg" + "?os=1", params, new TypeToken<ApiResponse<Account>>() {
        }, listener);
    }

    /**
     * 完善用户信息
     */
    public void regOrupdateUserInfo(String tag,String grade,String babyName,String headUrl,String userId,ApiRequestListener<ApiResponse<String>> listener){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("grade", grade);
        params.put("babyname", babyName);
        params.put("userid", userId);
        // The picture is sent under the babypic field here, not headpic as in registUser, and
        // again only when non-empty.
        if (!StringUtil.isEmpty(headUrl)) {
            params.put("babypic", headUrl);
        }
        apiCenter.requestPost(tag, "http://www.school-api.example/ios/EditInformation" + "?os=1", params, new TypeToken<ApiResponse<String>>() {
        }, listener);
    }


    /**
     * 修改密码
     */
    public void updatePwd(String tag, String userId, String oldPassword, String newPassword, ApiRequestListener<ApiResponse<String>> listener) {
        String url = "http://www.school-api.example/ios/EditPassWord" + "?os=1";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", userId);
        params.put("oldpwd", oldPassword);
        params.put("newpwd", newPassword);
        // All three values travel as POST form fields, so none of them needs URL encoding here.
        apiCenter.requestPost(tag, url, params, new TypeToken<ApiResponse<String>>() {
        }, listener);
    }

    /**
     * 找回密码
     */
    public void findPassword(String tag, int type, String telnum, String code, ApiRequestListener<ApiResponse<String>> listener) {
        // Without REQUEST_CODE_SEND_SMS this checks the code. Unlike register, there is no third
        // branch, so every other type value also checks the code.
        String url = "http://www.school-api.example/ios/AuthenSMSCode" + "?os=1"
                + "&Mobile=" + telnum
                + "&code=" + code;
        if (type == CommonConst.REQUEST_CODE_SEND_SMS) {
            url = "http://www.school-api.example/ios/SendSMSCode" + "?os=1"
                    + "&tel=" + telnum;
        }
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponse<String>>() {
        }, listener);
    }
}
