/*
 * Builds HTTP requests and sends them through the shared ApiManager. Plain GET and POST add ver
 * and ver2 version parameters to the URL. The encrypted POST instead wraps the parameters in a
 * signed envelope, AES-encrypts its JSON and sends it as a single "json" field. Uploads flow from
 * the file-path overload, which gathers the existing files, to the UploadType overload, which adds
 * form fields, to the overload that picks an endpoint from substrings of the request tag.
 * Exceptions thrown in these methods are only logged and are not passed on to the listener.
 */
package com.elbevik.app.xuequ.common.base;

import android.content.pm.PackageInfo;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elbevik.app.library.image.model.Image;
import com.elbevik.app.library.network.listener.ApiDownloadListener;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.listener.ApiUploadListener;
import com.elbevik.app.library.network.manager.ApiManager;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.xuequ.common.AppContextLike;
import com.elbevik.app.xuequ.common.constant.enums.UploadType;
import com.elbevik.app.xuequ.common.util.Encrypt;

import java.io.File;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class BaseAppApi {

    /**
     * Uses the runtime class's simple name, so log lines name the concrete subclass.
     */
    public final String TAG = getClass().getSimpleName();

    private ApiManager apiManager = ApiManager.getInstance();

    /**
     * 将请求参数封装为带签名的json字符串
     *
     * @param parts 请求参数(含cmd)
     * @return
     */
    private String getParamsJsonString(HashMap<String, String> parts) {
        // Works on a copy so the caller's map is left unchanged, and removing cmd keeps it out of
        // JsonParts because it travels as Cmd. Example: {cmd: "Login", user: "a"} gives Cmd
        // "Login" and JsonParts {"user":"a"}.
        Gson gson = new Gson();
        HashMap<String, String> mapTmp = new HashMap<String, String>(parts);
        mapTmp.remove("cmd");
        String sParts = gson.toJson(mapTmp);
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("Cmd", parts.get("cmd"));
            params.put("AppId", "2");
            params.put("UnixTime", String.valueOf(TimeUtil.currentUnixTime()));
            // Random value from 0 to 99999, sent as a string.
            params.put("Noce", String.valueOf(new SecureRandom().nextInt(100000)));
            params.put("JsonParts", sParts);
            params.put("SessionId", UUID.randomUUID().toString());
            params.put("Ver", EnvironmentUtil.getAppVersion(AppContextLike.instance));
            // Sig has to be added last, because getSig reads the other fields from this same map.
            params.put("Sig", getSig(params));
            String json = gson.toJson(params);
            return json;
        } catch (Exception e) {
            // If building the envelope fails, only the bare parameter JSON is returned, without
            // Cmd or Sig.
            return sParts;
        }
    }

    /**
     * Joins a fixed prefix, then AppId, Cmd, JsonParts, UnixTime and Noce, then a fixed secret and
     * SessionId, in that exact order, hashes the result with Encrypt.md5 and lowercases it. The
     * receiver must build the same string, so changing the order or any field breaks verification.
     * Returns an empty string on failure.
     */
    private String getSig(HashMap<String, String> par) {
        try {
            String value = "company=examplecorp&ver=1.0.0&methord=md5&" + "app=" + par.get("AppId") + "&cmd=" + par.get("Cmd") + "&parts=" + par.get("JsonParts") + "&unix=" + par.get("UnixTime") + "&noce=" + par.get("Noce") + "&secret=SIG_SECRET_PLACEHOLDER&uid=" + par.get("SessionId");
            value = Encrypt.md5(value).toLowerCase();
            return value;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * 取消网络请求
     *
     * @param reqeustTag 上下文  Android： TAG 或Activity
     */
    public void cancelHttpRequest(String reqeustTag) {
        // A null tag cancels every pending request, not only those of one caller.
        if (apiManager != null) {
            if (reqeustTag == null)
                apiManager.cancelAll();
            else
                apiManager.cancelByTag(reqeustTag);
        }
    }

    /**
     * 在接口地址后追加ver和ver2版本参数
     *
     * @param url
     * @return
     */
    private String initApiVerParam(String url) {
        // Example: "a/b?x=1" with versionName "2.3" and versionCode 23 becomes
        // "a/b?x=1&ver=2.3&ver2=Android_2.3(23)". A URL without "?" gets "?" as its first
        // separator instead. If package info cannot be read, the URL is returned unchanged.
        PackageInfo version = null;
        try {
            version = EnvironmentUtil.getPackageInfo(AppContextLike.instance);
        } catch (Exception e1) {
        }
        if (version == null) {
            return url;
        } else {
            String ver = version.versionName;
            String ver2 = "Android" + "_" + version.versionName + "(" + version.versionCode + ")";
            if (url.contains("?")) {
                url += "&ver=" + ver + "&ver2=" + ver2;
            } else {
                url += "?ver=" + ver + "&ver2=" + ver2;
            }
        }
        return url;
    }

    /**
     * http get(地址添加了ver&ver2字段)
     *
     * @param requestTag 上下文  Android： TAG 或Activity
     * @param apiURL     接口地址
     */
    public <V> void requestGet(String requestTag, String apiURL, TypeToken<ApiResponseInfo<V>> typeToken,
                               final ApiRequestListener<ApiResponseInfo<V>> mListener) {
        try {
            apiURL = initApiVerParam(apiURL);
            Log.d(TAG, apiURL);
            apiManager.getAsync(requestTag, apiURL, null, typeToken, mListener);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * http post(地址添加了ver&ver2字段)
     *
     * @param requestTag 上下文  Android： TAG 或Activity
     * @param apiURL     接口地址
     * @param paramMap   请求参数Map
     */
    public <V> void requestPost(String requestTag, String apiURL, HashMap<String, String> paramMap,
                                TypeToken<ApiResponseInfo<V>> typeToken, final ApiRequestListener<ApiResponseInfo<V>> mListener) {
        try {
            apiURL = initApiVerParam(apiURL);
            //日志打印
            Log.d(TAG, apiURL + paramMap.toString());
            apiManager.postWithParams(requestTag, apiURL, null, paramMap,
                    typeToken, mListener);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 加密
     * sParts = {参数json}
     * params["Cmd"] = Cmd (接口名称)
     * params["JsonParts"] = sParts
     * params["SessionId"] = guid
     * params["Sig"] = md5签名
     * 请求参数 json = AES加密后的params
     */
    public <V> void requestPostWithEncryption(String requestTag, String apiURL, HashMap<String, String> paramMap,
                                              TypeToken<ApiResponseInfo<V>> typeToken, final ApiRequestListener<ApiResponseInfo<V>> mListener) {
        try {
            //日志打印
            Log.d(TAG, apiURL + paramMap.toString());
            // This path does not call initApiVerParam; the app version is carried as Ver inside
            // the signed envelope instead.
            String sJson = getParamsJsonString(paramMap);
            String secret = "AES_KEY_PLACEHOLDER_0123456789AB";
            sJson = Encrypt.aesEncrypt(sJson, secret);
            HashMap<String, String> paramMapNew = new HashMap<>();
            // The encrypted envelope is the only form field, and the receiving side must decrypt
            // it with the same key.
            paramMapNew.put("json", sJson);
            apiManager.postWithParams(requestTag, apiURL, null, paramMapNew,
                    typeToken, mListener);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 下载文件
     *
     * @param requestTag 上下文  Android： TAG 或Activity
     * @param uRL
     * @param fileDir    文件夹名称
     * @param fileName   文件名称
     */
    public void download(final String requestTag, String uRL, String fileDir, String fileName, final ApiDownloadListener mListener) {
        try {
            apiManager.download(requestTag, uRL, fileDir, fileName, null, mListener);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 文件上传
     *
     * @param requestTag 上下文  Android： TAG 或Activity
     * @param uploadType 上传文件类型
     * @param fileList   上传文件HashMap<String, File>
     * @param schoolCode 学校代码
     */
    public <V> void upload(String requestTag, UploadType uploadType, HashMap<String, File> fileList,
                           String schoolCode, TypeToken<ApiResponseInfo<V>> typeToken, ApiUploadListener<ApiResponseInfo<V>> mListener) {
        // fileType is the enum's value as a string. For tags containing "UpdateUserInfo" the
        // schoolecode field is left out.
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("fileType", uploadType.getValue() + "");
        if (!requestTag.contains("UpdateUserInfo")) {
            parameters.put("schoolecode", schoolCode);
        }
        upload(requestTag, parameters, fileList, typeToken, mListener);
    }

    /**
     * 文件上传
     *
     * @param requestTag 上下文  Android： TAG 或Activity
     * @param parameters 请求参数
     * @param fileList   上传文件HashMap<String, File>
     */
    public <V> void upload(String requestTag, HashMap<String, String> parameters, HashMap<String, File> fileList,
                           TypeToken<ApiResponseInfo<V>> typeToken, ApiUploadListener<ApiResponseInfo<V>> mListener) {
        try {
            // Checks run in this order, so the first matching substring decides the endpoint; a
            // tag that matches none goes to the same URL as "SendTask".
            if (requestTag.contains("UpdateUserInfo")) {//头像上传
                apiManager.upload(requestTag, "http://www.upload-host.example/ios/PostFile?os=1", null,
                        parameters, fileList, typeToken, mListener);
            } else if (requestTag.contains("SendTask")) {//作业上传
                apiManager.upload(requestTag, "http://www.upload-host.example/Activity/UploadFile?os=1", null, parameters,
                        fileList, typeToken, mListener);
            } else if (requestTag.contains("AudioRecordUtil")) {//言语识别上传
                apiManager.upload(requestTag, "http://www.upload-host.example/IOS/UploadFile?os=1", null, parameters, fileList, typeToken, mListener);
            } else { //作业上传
                apiManager.upload(requestTag, "http://www.upload-host.example/Activity/UploadFile?os=1", null,
                        parameters, fileList, typeToken, mListener);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }


    /**
     * 文件上传  -- > 对外
     * 作业 或 头像 或 录音 上传！
     *
     * @param requestTag 上下文  Android： TAG 或Activity
     * @param imageUrls  上传图片
     * @param videoPath  视频路径
     * @param audioPath  音频路径
     */
    public <V> void upload(final String requestTag, final UploadType uploadType, List<Image> imageUrls,
                           final String videoPath, final String audioPath, final String schoolCode, final ApiUploadListener<ApiResponseInfo<V>> mListener) {
        // Files whose paths are empty or do not exist on disk are skipped, so the map can be
        // empty. Image keys use the list index, so a missing second image leaves keys image0 and
        // image2. The compressed path is preferred when it is set.
        HashMap<String, File> files = new HashMap<>();
        //视频
        if (!StringUtil.isEmpty(videoPath)) {
            File videoFile = new File(videoPath);
            if (videoFile.exists()) {
                files.put("videoFile", videoFile);
            }
        }
        //音频
        if (!StringUtil.isEmpty(audioPath)) {
            File audioFile = new File(audioPath);
            if (audioFile.exists()) {
                files.put("audioFile", audioFile);
            }
        }
        // 封装文件类型
        if (imageUrls != null && imageUrls.size() > 0) {
            for (int i = 0; i < imageUrls.size(); i++) {
                String fileAbsolutePath;
                Image image = imageUrls.get(i);
                if (StringUtil.isEmpty(image.getCompressPath())) {
                    fileAbsolutePath = image.getPath();
                } else {
                    fileAbsolutePath = image.getCompressPath();
                }
                File imagefile = new File(fileAbsolutePath);
                if (imagefile.exists()) {
                    files.put("image" + i, imagefile);
                }
            }
        }
        upload(requestTag, uploadType, files, schoolCode, new TypeToken<ApiResponseInfo<V>>() {
        }, mListener);
    }

}
