/*
 * Wraps the account server calls: verification codes, login by password, code, visitor or
 * third-party token, registration, profile and password updates, area and start-ad lookups, and
 * image upload. Each method builds its request in one of two ways. Either it fills a HashMap of
 * form fields for requestPost or requestPostWithEncryption, or it formats a query URL for
 * requestGet. Both are inherited from BaseAppApi. Every call passes the caller's cancelTag and
 * listener through unchanged, with a Gson TypeToken naming the ApiResponseInfo payload type the
 * listener receives. The class keeps no mutable state, only static URL constants.
 */
package com.elbevik.app.xuequ.account.api;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.elbevik.app.library.image.model.Image;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.listener.ApiUploadListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.account.model.AccountAppStartAd;
import com.elbevik.app.xuequ.common.base.BaseAppApi;
import com.elbevik.app.xuequ.common.constant.enums.UploadType;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.model.Area;

import java.util.HashMap;
import java.util.List;

/**
 * Function: 登录处理层
 */
public class AccountApi extends BaseAppApi {

    /**
     * The SD constant ends in "token=" and gets the token appended by concatenation; the SX and ZJ
     * constants are String.format templates with two and four %s slots, filled positionally by
     * oauthorizeSX and oauthorizeZJ.
     */
    private static final String URL_AREAS = "http://www.learn-portal.example/ios/GetArea?os=1";
    private static final String URL_OAUTHORIZE_JS = "http://www.study-service.example/newindex/thirdauthor/jsauthor?os=1";
    private static final String URL_OAUTHORIZE_SD = "http://www.learn-portal.example/ios/SDTokenLogin?os=1&token=";
    private static final String URL_OAUTHORIZE_SX = "http://www.study-service.example/newindex/index/sxauthor?os=1&shanxi_token=%s&token=%s";
    private static final String URL_OAUTHORIZE_ZJ = "http://www.study-service.example/newindex/index/ZJAPPAuthor?os=1&user=%s&app_token=%s&user_type=%s&source=3&token=%s";

    /**
     * 校验验证码
     */
    public void validateVerCode(String cancelTag, String mobile, String code, int type, ApiRequestListener<ApiResponseInfo<String>> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        // The int type is turned into a form value by string concatenation, so 2 is sent as "2".
        params.put("type", "" + type);
        // The anonymous TypeToken subclass keeps the full generic type ApiResponseInfo<String> at
        // runtime, which Gson needs because generics are erased; the same pattern is repeated in
        // every method below.
        requestPost(cancelTag, "http://api.study-service.example/api/vercode/validate?os=1", params,
                new TypeToken<ApiResponseInfo<String>>() {}, listener);
    }

    /**
     * 绑定第三方账号
     */
    public void bindUser(String cancelTag, String openId, String mobile, int loginType, String code, ApiRequestListener<ApiResponseInfo<List<Account>>> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("openId", openId);
        params.put("mobile", mobile);
        // loginType is sent as its decimal string, alongside the openId being bound and the code
        // that proves ownership of the mobile.
        params.put("loginType", "" + loginType);
        params.put("code", code);
        requestPost(cancelTag, "http://api.study-service.example/api/user/binduser?os=1", params,
                new TypeToken<ApiResponseInfo<List<Account>>>() {}, listener);
    }

    public void getAreas(String cancelTag, ApiRequestListener<ApiResponseInfo<List<Area>>> listener) {
        // The area list takes no arguments, so the fixed constant URL is requested as is.
        requestGet(cancelTag, URL_AREAS, new TypeToken<ApiResponseInfo<List<Area>>>() {}, listener);
    }
    /**
     * 游客登录
     */
    public void initializeVisitor(String cancelTag, String deviceId, String grade, ApiRequestListener<ApiResponseInfo<List<Account>>> listener) {
        // deviceId and grade are inserted into the query as given, with no URL encoding; in this
        // class only oauthorizeZJ encodes a value.
        String url = String.format("http://www.learn-portal.example/Mobile/Visitor/Initialize?os=1&Device=%s&GradeCode=%s", deviceId, grade);
        requestGet(cancelTag, url, new TypeToken<ApiResponseInfo<List<Account>>>() {}, listener);
    }

    /**
     * 启动头图
     */
    public void getStartAd(String cancelTag, String userType, int screenWidth, int screenHight, ApiRequestListener<ApiResponseInfo<AccountAppStartAd>> listener) {
        // The int width and height are formatted by %s as plain decimals, so a 1080x1920 screen
        // yields Width=1080&Height=1920.
        String url = String.format("http://api.study-service.example/api/advertising/GetDetail?os=1&appType=StudyInterest&systemType=Android&userType=%s&Width=%s&Height=%s", userType, screenWidth, screenHight);
        requestGet(cancelTag, url, new TypeToken<ApiResponseInfo<AccountAppStartAd>>() {
        }, listener);
    }

    public void getVerCode(String cancelTag, String mobile, int type, int loginType, ApiRequestListener<ApiResponseInfo<String>> listener) {
        // Types 1 and 2 take the encrypted POST path and ignore loginType; any other type falls
        // through to the plain GET below.
        if (type == 1 || type == 2) {
            HashMap<String, String> params = new HashMap<>();
            // type 1 selects the login captcha command and type 2 the registration one; the phone
            // number and a fixed appType of "2" are added for both.
            if (type == 1) {
                // 登录
                params.put("cmd", "CaptchaByLogin");
            } else {
                // 注册
                params.put("cmd", "CaptchaByRegister");
            }
            params.put("phone", mobile);
            params.put("appType", "2");

            requestPostWithEncryption(cancelTag, "https://api.learn-portal.example/api/xuequ/execute", params, new TypeToken<ApiResponseInfo<String>>() {
            }, listener);
            // Returning here stops the GET below from sending a second code request for types 1
            // and 2.
            return;
        }
        String url = "http://api.study-service.example/api/vercode/getcode?mobile=%s&type=%s&loginType=%s";
        // For example, type 3 and loginType 0 produce a query ending in type=3&loginType=0.
        url = String.format(url, mobile, type, loginType);
        requestGet(cancelTag, url, new TypeToken<ApiResponseInfo<String>>() {}, listener);
    }

    /**
     * 跟据手机号获取用户信息
     */
    public void getUserList(String cancelTag, String userId, ApiRequestListener<ApiResponseInfo<List<Account>>> listener) {
        // Despite the comment above, the lookup key sent is userId, not a mobile number.
        String url = String.format("http://api.study-service.example/api/user/getlist?userId=%s", userId);
        requestGet(cancelTag, url, new TypeToken<ApiResponseInfo<List<Account>>>() {}, listener);
    }

    /**
     * 跟据第三方openId获取用户信息
     */
    public void getUserListByOpenId(String cancelTag, String openId, int loginType, ApiRequestListener<ApiResponseInfo<List<Account>>> listener) {
        String url = String.format("http://api.study-service.example/api/user/getlistbyopenid?os=1&openId=%s&loginType=%s", openId, loginType);
        requestGet(cancelTag, url, new TypeToken<ApiResponseInfo<List<Account>>>() {}, listener);
    }

    public void loginByPassword(String cancelTag, String userName, String password, String clientId, String clientVer, ApiRequestListener<ApiResponseInfo<String>> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", userName);
        params.put("userpwd", password);
        // clientId travels in the "token" field.
        params.put("token", clientId);
        // clientVer is sent as "id" only when it is neither null nor empty, so the server sees no
        // "id" key otherwise.
        if(!TextUtils.isEmpty(clientVer)){
            params.put("id", clientVer);
        }
        requestPost(cancelTag, "http://api.study-service.example/api/login/submitbypassword?os=1", params, new TypeToken<ApiResponseInfo<String>>() {}, listener);
    }

    public void loginByCode(String cancelTag, String mobile, String code, ApiRequestListener<ApiResponseInfo<List<Account>>> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);

        // Unlike most endpoints here, this URL carries no os=1 query parameter.
        requestPost(cancelTag, "http://api.study-service.example/api/login/submitbycode", params, new TypeToken<ApiResponseInfo<List<Account>>>() {
        }, listener);
    }
    /**
     * 更新用户信息
     * @param grade 年级
     * @param babyname 宝贝小名
     * @param babypic 宝贝头像(可不填)
     * @param userId 用户ID
     */
    public void updateUser(String cancelTag, String grade, String babyname, String babypic, String userId, ApiRequestListener<ApiResponseInfo<String>> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("grade", grade);
        params.put("babyname", babyname);
        params.put("userid", userId);
        // babypic is added only when StringUtil.isEmpty reports it non-empty, matching the
        // optional avatar noted above.
        if(!StringUtil.isEmpty(babypic)){
            params.put("babypic", babypic);
        }
        requestPost(cancelTag, "http://api.study-service.example/api/user/update?os=1", params, new TypeToken<ApiResponseInfo<String>>() {}, listener);
    }

    /**
     * 注册
     */
    public void register(String cancelTag, String grade, String babyname, String mobile, String pwd, String headpic, String openId, int loginType, ApiRequestListener<ApiResponseInfo<Account>> listener) {
        // Every field is put unconditionally, so headpic and openId go into the map even when null
        // or empty; loginType is converted with string concatenation.
        HashMap<String, String> params = new HashMap<>();
        params.put("grade", grade);
        params.put("babyname", babyname);
        params.put("mobile", mobile);
        params.put("pwd", pwd);
        params.put("headpic", headpic);
        params.put("openId", openId);
        params.put("loginType", loginType+"");
        requestPost(cancelTag, "http://api.study-service.example/api/register/submit?os=1", params, new TypeToken<ApiResponseInfo<Account>>() {}, listener);
    }

    /**
     * 设置密码
     */
    public void setPassword(String cancelTag, String mobile, String vercode, String pwd, ApiRequestListener<ApiResponseInfo<String>> listener){
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", vercode);
        params.put("newpwd", pwd);
        requestPost(cancelTag, "http://api.study-service.example/api/user/setpassword?os=1", params, new TypeToken<ApiResponseInfo<String>>() {}, listener);
    }

    /**
     * 检测手机号是否已经注册
     */
    public void checkMobile(String cancelTag, String mobile, ApiRequestListener<ApiResponseInfo<String>> listener) {
        // checkMobile and checkMobileLogin send the same single field and differ only in the
        // endpoint path.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        requestPost(cancelTag, "http://api.study-service.example/api/register/checkmobile?os=1", params,
                new TypeToken<ApiResponseInfo<String>>() {}, listener);
    }

    /**
     * 检测手机号是否已经注册
     */
    public void checkMobileLogin(String cancelTag, String mobile, ApiRequestListener<ApiResponseInfo<String>> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        requestPost(cancelTag, "http://api.study-service.example/api/register/checkMobileLogin?os=1", params,
                new TypeToken<ApiResponseInfo<String>>() {}, listener);
    }


    /**
     * 修改手机
     */
    public void updateMobile(String cancelTag, String userId, String mobile, ApiRequestListener<ApiResponseInfo<String>> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("mobile", mobile);
        requestPost(cancelTag, "http://api.study-service.example/api/register/updatemobile?os=1", params,
                new TypeToken<ApiResponseInfo<String>>() {}, listener);
    }

    /**
     * 第三方登录
     */
    public void oauthorizeJS(String cancelTag, String apptoken, ApiRequestListener<ApiResponseInfo<Account>> listener) {
        HashMap<String, String> params = new HashMap<>();
        // This third-party token goes in the POST body, while the SD, SX and ZJ variants put their
        // tokens in the query string.
        params.put("apptoken", apptoken);
        requestPost(cancelTag, URL_OAUTHORIZE_JS, params, new TypeToken<ApiResponseInfo<Account>>() {}, listener);
    }

    /**
     * 第三方登录
     */
    public void oauthorizeSD(String cancelTag, String token, String from, ApiRequestListener<ApiResponseInfo<Account>> listener) {
        String url = URL_OAUTHORIZE_SD + token;
        // from is appended as an extra query parameter only when non-empty; the token itself is
        // concatenated without encoding.
        if (!StringUtil.isEmpty(from)) {
            url = url + "&from=" + from;
        }
        requestGet(cancelTag, url, new TypeToken<ApiResponseInfo<Account>>() {}, listener);
    }

    /**
     * 第三方登录(陕西)
     */
    public void oauthorizeSX(String cancelTag, String shanxi_token, String token, ApiRequestListener<ApiResponseInfo<Account>> listener) {
        // shanxi_token fills the first %s and token the second.
        String url = String.format(URL_OAUTHORIZE_SX, shanxi_token, token);
        Log.d("apiURL----", URL_OAUTHORIZE_SX);
        requestGet(cancelTag, url, new TypeToken<ApiResponseInfo<Account>>() {}, listener);
    }


    /**
     * 第三方登录
     */
    public void oauthorizeZJ(String cancelTag, String user, String app_token, String user_type, String token, ApiRequestListener<ApiResponseInfo<Account>> listener) {
        // Only user passes through Uri.encode, so a user of "a b" becomes "a%20b"; app_token,
        // user_type and token are inserted raw.
        String url = String.format(URL_OAUTHORIZE_ZJ, Uri.encode(user), app_token, user_type, token);
        requestGet(cancelTag, url, new TypeToken<ApiResponseInfo<Account>>() {}, listener);
    }



    public void setPasswordByUserId(String cancelTag, String userId, String oldPwd, String newPwd, ApiRequestListener<ApiResponseInfo<String>> listener){
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("oldpwd", oldPwd);
        params.put("newpwd", newPwd);
        // The user is identified by userId, and the old password is sent alongside the new one,
        // unlike setPassword, which relies on a mobile verification code.
        requestPost(cancelTag, "http://api.study-service.example/api/user/setpasswordbyuserid?os=1", params, new TypeToken<ApiResponseInfo<String>>() {}, listener);
    }

    public void uploadImages(String cancelTag, List<Image> images, String videoPath, String audioPath, String schoolCode, ApiUploadListener<ApiResponseInfo<String>> uploadListener) {
        // The video and audio paths are passed through to the inherited upload together with the
        // images, but the upload type is fixed to UploadType.IMAGE.
        upload(cancelTag, UploadType.IMAGE, images, videoPath, audioPath, schoolCode, uploadListener);
    }

}
