/*
 * Routes the app's HTTP traffic through the shared ApiManager: GET and POST calls, multipart
 * uploads, file downloads and cancellation by tag. GET and POST paths first pass through
 * initApiVerParam, which appends the installed version name and code as query parameters; uploads
 * and downloads are sent as given. Uploads chain from the media overload, which gathers existing
 * files, through the UploadType overload, which adds form fields, to the base overload, which
 * picks a fixed endpoint from the tag. Exceptions thrown while dispatching are logged and
 * swallowed, so callers learn of results only through their listeners.
 */
package com.elbevik.app.xuequ.common.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.elbevik.app.library.image.model.Image;
import com.elbevik.app.library.network.listener.ApiDownloadListener;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.listener.ApiUploadListener;
import com.elbevik.app.library.network.manager.ApiManager;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.AppContextLike;
import com.elbevik.app.xuequ.common.constant.enums.UploadType;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class AppApiCenter {

    final String TAG = getClass().getSimpleName();

    /**
     * Application context captured at construction and read only by initApiVerParam to look up
     * package info.
     */
    private Context mContext;
    private ApiManager apiManager;

    /**
     * Both references are taken once, so an instance built before AppContextLike.instance is
     * assigned keeps that earlier value for its whole life.
     */
    public AppApiCenter() {
        mContext = AppContextLike.instance;
        apiManager = ApiManager.getInstance();
    }

    /**
     * The third argument is passed as null here, as in requestPost; when anything in the try block
     * throws, the request is not sent and this method tells the listener nothing.
     */
    public <V> void requestGet(String tag, String apiPath, TypeToken<ApiResponseInfo<V>> typeToken,
            ApiRequestListener<ApiResponseInfo<V>> listener) {
        try {
            apiPath = initApiVerParam(apiPath);
            Log.d(TAG, apiPath);
            apiManager.getAsync(tag, apiPath, null, typeToken, listener);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    public <V> void requestPost(String tag, String apiPath, HashMap<String, String> postParams,
            TypeToken<ApiResponseInfo<V>> typeToken, ApiRequestListener<ApiResponseInfo<V>> listener) {
        try {
            apiPath = initApiVerParam(apiPath);

            // postParams.toString() runs before the request is handed off, so a null map throws,
            // is caught below, and no POST is sent.
            Log.d(TAG, apiPath + postParams.toString());
            apiManager.postWithParams(tag, apiPath, null, postParams, typeToken, listener);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * fileType is the UploadType value turned into a string, and the school code goes under the
     * key schoolecode except for tags containing UpdateUserInfo. The tag must be non-null, since
     * contains runs here outside any try block.
     */
    public <V> void upload(String tag, UploadType uploadType, HashMap<String, File> fileParams,
            String schoolCode, TypeToken<ApiResponseInfo<V>> typeToken, ApiUploadListener<ApiResponseInfo<V>> listener) {
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("fileType", uploadType.getValue() + "");
        if (!tag.contains("UpdateUserInfo")) {
            postParams.put("schoolecode", schoolCode);
        }

        upload(tag, postParams, fileParams, typeToken, listener);
    }

    /**
     * Tags are matched by substring in a fixed order, UpdateUserInfo, then SendTask, then
     * AudioRecordUtil, and the first match picks the endpoint; a tag containing none of them sends
     * nothing and the listener is never called from here.
     */
    public <V> void upload(String tag, HashMap<String, String> postParams, HashMap<String, File> fileParams,
            TypeToken<ApiResponseInfo<V>> typeToken, ApiUploadListener<ApiResponseInfo<V>> listener) {
        try {
            if (tag.contains("UpdateUserInfo")) { //上传头像
                apiManager.upload(tag, "https://www.upload-host.example/ios/PostFile?os=1", (HashMap<String, String>) null,postParams,
                        fileParams, typeToken, listener);
            } else if (tag.contains("SendTask")) {
                apiManager.upload(tag, "https://www.upload-host.example/Activity/UploadFile?os=1",
                        (HashMap<String, String>) null,postParams, fileParams, typeToken, listener);
            }
            else if(tag.contains("AudioRecordUtil")){
                apiManager.upload(tag, "https://www.upload-host.example/IOS/UploadFile?os=1",
                        (HashMap<String, String>) null,postParams, fileParams, typeToken, listener);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * A file is added only when its path is non-empty and the file exists. Images prefer the
     * compressed path and are keyed by list index, so with three images whose second file is
     * missing the map holds image0 and image2.
     */
    public <V> void upload(String tag, UploadType uploadType, List<Image> imgList,
            String videoPath, String audioPath, String schoolCode,
            ApiUploadListener<ApiResponseInfo<V>> listener) {
        HashMap<String, File> fileParams = new HashMap<>();
        if (!StringUtil.isEmpty(videoPath)) {
            File videoFile = new File(videoPath);
            if (videoFile.exists()) {
                fileParams.put("videoFile", videoFile);
            }
        }

        if (!StringUtil.isEmpty(audioPath)) {
            File audioFile = new File(audioPath);
            if (audioFile.exists()) {
                fileParams.put("audioFile", audioFile);
            }
        }

        if (imgList != null && imgList.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                Image item = imgList.get(i);
                File img = new File(StringUtil.isEmpty(item.getCompressPath()) ? item.getPath()
                        : item.getCompressPath());
                if (img.exists()) {
                    fileParams.put("image" + i, img);
                }
            }
        }
        upload(tag, uploadType, fileParams, schoolCode,
                new TypeToken<ApiResponseInfo<V>>() {
                }, listener);
    }

    /**
     * Uses the same log-and-swallow handling as the request methods; the fifth argument is passed
     * as null.
     */
    public void download(String tag, String url, String path, String name,
            ApiDownloadListener listener) {
        try {
            apiManager.download(tag, url, path, name, null, listener);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * An empty string is not null, so it goes to cancelByTag rather than cancelling every request.
     */
    public void cancelHttpRequest(String tagName) {
        //tagName为空时取消全部请求，否则只取消该标签的请求
        if (apiManager != null) {
            if (tagName == null) {
                apiManager.cancelAll();
            } else {
                apiManager.cancelByTag(tagName);
            }

        }
    }

    /**
     * If package info cannot be read, the error is ignored and the path comes back unchanged.
     * Example: path api/List with versionName 2.1 and versionCode 21 gives
     * api/List?ver=2.1&ver2=Android_2.1(21); the values are appended without URL encoding.
     */
    private String initApiVerParam(String apiPath) {
        PackageInfo info = null;
        try {
            info = EnvironmentUtil.getPackageInfo(mContext);
        } catch (Exception e) {

        }

        if (info != null) {
            String appVer2 = "Android_" + info.versionName + "(" + info.versionCode + ")";
            if (apiPath.contains("?")) {//链接已带参数时用&拼接版本号参数，否则用?拼接
                apiPath += "&ver=" + info.versionName + "&ver2=" + appVer2;
            } else {
                apiPath += "?ver=" + info.versionName + "&ver2=" + appVer2;
            }
        }
        return apiPath;
    }
}
