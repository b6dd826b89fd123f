/*
 * Wraps a networking library behind one shared instance that sends GET, POST, multipart upload and
 * download requests and turns their outcomes into listener calls or returned ApiResponseInfo
 * objects. init must run first: it stores the Application that appendVersionParams, reportError
 * and handleError read, and the debugMode flag that every request method checks before attaching
 * its timing logger. Most request methods rewrite the URL through appendVersionParams, build and
 * run the request, then send success through dispatchResponse, which treats only resultCode 1 as
 * success, and failure through handleError and reportError. reportError posts a description of
 * each failure back to the server through postWithParams with a null listener, so a failed report
 * never produces another report.
 */
package com.elbevik.app.library.network.manager;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ANRequest.DownloadBuilder;
import com.androidnetworking.common.ANRequest.GetRequestBuilder;
import com.androidnetworking.common.ANRequest.MultiPartBuilder;
import com.androidnetworking.common.ANRequest.PostRequestBuilder;
import com.androidnetworking.common.ANResponse;
import com.androidnetworking.common.ConnectionQuality;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interceptors.HttpLoggingInterceptor;
import com.androidnetworking.interfaces.AnalyticsListener;
import com.androidnetworking.interfaces.ConnectionQualityChangeListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;
import com.google.gson.reflect.TypeToken;
import com.elbevik.app.library.network.R;
import com.elbevik.app.library.network.listener.ApiDownloadListener;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.listener.ApiUploadListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.RequestParam;
import com.elbevik.app.library.network.paser.fastjson.FastjsonParserFactory;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.widget.toast.StyledToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 网络请求工具类
 *
 */
public class ApiManager {

    /**
     * Besides tagging log lines, this value is the request tag of every error report sent by
     * reportError, so cancelByTag with it also drops pending reports.
     */
    public static final String TAG = "ApiManager";

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a partly constructed instance.
     */
    public static volatile ApiManager instance;

    /**
     * Base for the error-report endpoint only; reportError appends AddErrorMsg to it, and no other
     * request uses it.
     */
    public static final String BASE_URL = "http://api.example/v1/rat/";
    /**
     * Set only by init and read by appendVersionParams, reportError and handleError; before init,
     * reportError fails inside its own try block and sends nothing.
     */
    public Application application;

    /**
     * When true, every request built here gets an AnalyticsListener that logs time taken, bytes
     * sent, bytes received and cache use, and init also turns on BODY-level HTTP logging.
     */
    public boolean debugMode;

    /**
     * Lazily creates the shared instance; the second null check inside the lock stops two threads
     * that both saw null from creating two instances. The instance still needs init before its
     * request methods can version URLs or report errors.
     */
    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    /**
     * 同步获取String字符串，后台不返回Json，直接返回字符串。
     *
     * @param tag      请求标识
     * @param url      请求地址
     * @param params   参数
     * @param typeToken 类型
     * @return 返回的字符串，失败时为null
     */
    public String getString(String tag, String url, HashMap<String, String> params,
                            TypeToken<String> typeToken) {
        // The URL is rewritten before the request is built, so the error report below also carries
        // the versioned URL.
        url = appendVersionParams(url);
        GetRequestBuilder getReqBuilder = AndroidNetworking.get(url).setTag(tag).setPriority(Priority.HIGH);
        if (params != null && params.size() > 0) {
            getReqBuilder.addQueryParameter(params);
        }
        ANRequest request = getReqBuilder.build();
        if (debugMode) {
            request.setAnalyticsListener(new AnalyticsListener() {
                @Override
                public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived,
                                                  boolean isFromCache) {
                    Log.d(TAG, "------------------------------------------------------------------------------------------------------------------------------------");
                    Log.d(TAG, " timeTakenInMillis : " + timeTakenInMillis + " bytesSent : " + bytesSent
                            + " bytesReceived : " + bytesReceived + " isFromCache : " + isFromCache);
                }
            });
        }
        // Stays null when the response fails or any exception is thrown, so a caller sees null as
        // the only sign of failure, with no code or message.
        String result = null;
        try {
            ANResponse<String> response = request.executeForString();
            // On failure the report is sent but the caller gets nothing except the null result.
            if (response.isSuccess()) {
                result = response.getResult();
            } else {
                ANError anError = response.getError();
                // Params are passed as null, so the report for this GET never lists its
                // parameters.
                reportError(url, null, anError.getErrorCode(), anError.getErrorBody(),
                        anError.getErrorDetail());
            }
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * 同步GET请求，返回解析后的对象，失败时为null。
     */
    public <T> ApiResponseInfo<T> getObject(String tag, String url, Map<String, String> params,
                                            TypeToken<ApiResponseInfo<T>> typeToken) {
        url = appendVersionParams(url);
        GetRequestBuilder getReqBuilder = AndroidNetworking.get(url).setTag(tag).setPriority(Priority.HIGH);
        if (params != null && params.size() > 0) {
            getReqBuilder.addQueryParameter(params);
        }
        try {
            ANResponse<ApiResponseInfo<T>> response = getReqBuilder.build().executeForParsed(typeToken);
            if (response.isSuccess()) {
                return response.getResult();
            }
            ANError anError = response.getError();
            reportError(url, null, anError.getErrorCode(), anError.getErrorBody(), anError.getErrorDetail());
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * 有返回的同步上传请求
     *
     * @param tag      Tag
     * @param url      URL
     * @param headers  Headers
     * @param params   Params
     * @param fileMap  FileMap
     * @param typeToken TypeToken
     * @param listener Listener
     * @param <T>      泛型
     * @return ResponseInfo
     */
    public <T> ApiResponseInfo<T> uploadWithToken(String tag, String url,
                                                  HashMap<String, String> headers, HashMap<String, String> params,
                                                  HashMap<String, File> fileMap, TypeToken<ApiResponseInfo<T>> typeToken,
                                                  ApiUploadListener<ApiResponseInfo<T>> listener) {
        // Packs the arguments into a RequestParam and runs it synchronously through executeUpload;
        // executeUpload reads neither a file list nor the error-tip flag, so neither is set here.
        RequestParam<T> requestParam = new RequestParam<>();
        requestParam.setUrl(url);
        requestParam.setHeaderMap(headers);
        requestParam.setParamMap(params);
        requestParam.setUploadFileMap(fileMap);
        // A timeout of 0 reaches executeUpload, which passes it with TimeUnit.SECONDS to each of
        // the three OkHttpClient builder calls.
        requestParam.setTimeout(0);
        requestParam.setTypeToken(typeToken);
        requestParam.setApiUploadListener(listener);
        return executeUpload(tag, requestParam);
    }

    /**
     * 同步multipart上传，返回解析后的结果
     */
    public <T> ApiResponseInfo<T> executeUpload(String tag, final RequestParam<T> param) {
        // A new OkHttpClient is built for every upload, and the RequestParam timeout in seconds is
        // passed to all three builder calls, so the value applies to this request alone.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        OkHttpClient okHttpClient = builder
                .connectTimeout(param.getTimeout(), TimeUnit.SECONDS)
                .readTimeout(param.getTimeout(), TimeUnit.SECONDS)
                .writeTimeout(param.getTimeout(), TimeUnit.SECONDS)
                .build();
        // Unlike executeRequest, the URL is used as given, without appendVersionParams, and each
        // call creates its own single-thread executor for the request.
        MultiPartBuilder multipartReqBuilder = AndroidNetworking.upload(param.getUrl())
                .setTag(tag).setPriority(Priority.MEDIUM).setExecutor(Executors.newSingleThreadExecutor()).setOkHttpClient
                        (okHttpClient);
        if (param.getHeaderMap() != null && param.getHeaderMap().size() > 0) {
            multipartReqBuilder.addHeaders(param.getHeaderMap());
        }
        if (param.getParamMap() != null && param.getParamMap().size() > 0) {
            multipartReqBuilder.addMultipartParameter(param.getParamMap());
        }
        // Only the file map is attached; a file list or byte body stored in the RequestParam is
        // not read by this method.
        if (param.getUploadFileMap() != null && param.getUploadFileMap().size() > 0) {
            multipartReqBuilder.addMultipartFile(param.getUploadFileMap());
        }
        ANRequest request = multipartReqBuilder.build();
        if (debugMode) {
            request = request.setAnalyticsListener(new AnalyticsListener() {
                @Override
                public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived,
                                                  boolean isFromCache) {
                    Log.d(TAG, "------------------------------------------------------------------------------------------------------------------------------------");
                    Log.d(TAG, " timeTakenInMillis : " + timeTakenInMillis + " bytesSent : " + bytesSent
                            + " bytesReceived : " + bytesReceived + " isFromCache : " + isFromCache);
                }
            });
        }
        // onStart fires before the request runs and only when a listener is present; the progress
        // callback re-checks the listener each time it is called.
        if (param.getApiUploadListener() != null) {
            param.getApiUploadListener().onStart();
            request.setUploadProgressListener(new UploadProgressListener() {
                @Override
                public void onProgress(long bytesUploaded, long totalBytes) {
                    if (param.getApiUploadListener() != null) {
                        param.getApiUploadListener().onProgress(bytesUploaded, totalBytes);
                    }
                }
            });
        }
        // Three outcomes: the parsed body on success; a new ApiResponseInfo holding the library
        // error code and detail on failure; null if an exception escapes. The upload listener gets
        // only onStart and progress here, never onResponse, onError or onFinish.
        ApiResponseInfo<T> result = null;
        try {
            ANResponse<ApiResponseInfo<T>> response = request.executeForParsed(param.getTypeToken());
            if (response.isSuccess()) {
                result = response.getResult();
            } else {
                ANError anError = response.getError();
                result = new ApiResponseInfo<T>();
                result.setResultCode(anError.getErrorCode());
                // The error detail, not the body, becomes the result message, while reportError
                // receives both.
                result.setResultMessage(anError.getErrorDetail());
                reportError(param.getUrl(), param.getParamMap(), anError.getErrorCode(),
                        anError.getErrorBody(), anError.getErrorDetail());
            }
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * 下载
     *
     * @param tag      请求标识
     * @param url      请求地址
     * @param dirPath  文件下载路径
     * @param fileName 文件名称
     * @param headers  请求头（Key）
     * @param listener 监听
     */
    public void download(String tag, String url, String dirPath, String fileName,
                         HashMap<String, String> headers, ApiDownloadListener listener) {
        // Each download gets its own client, and all three builder calls receive 15 minutes.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        OkHttpClient okHttpClient = builder
                .connectTimeout(15, TimeUnit.MINUTES)
                .readTimeout(15, TimeUnit.MINUTES)
                .writeTimeout(15, TimeUnit.MINUTES)
                .build();
        // The URL is used as given, without the version parameters most other requests get.
        DownloadBuilder downloadBuilder = AndroidNetworking.download(url, dirPath, fileName).setTag
                (tag).setPriority(Priority.MEDIUM).setOkHttpClient(okHttpClient);
        if (headers != null && headers.size() > 0) {
            downloadBuilder.addHeaders(headers);
        }
        ANRequest downloadRequest = downloadBuilder.build();
        if (debugMode) {
            downloadRequest = downloadRequest.setAnalyticsListener(new AnalyticsListener() {
                @Override
                public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived,
                                                  boolean isFromCache) {
                    Log.d(TAG, "------------------------------------------------------------------------------------------------------------------------------------");
                    Log.d(TAG, " timeTakenInMillis : " + timeTakenInMillis + " bytesSent : " + bytesSent
                            + " bytesReceived : " + bytesReceived + " isFromCache : " + isFromCache);
                }
            });
        }
        // The same ApiDownloadListener object goes to both setDownloadProgressListener and
        // startDownload, so it must fit both parameter types; with a null listener neither call
        // is made.
        if (listener != null) {
            downloadRequest.setDownloadProgressListener(listener);
            downloadRequest.startDownload(listener);
        }
    }

    /**
     * 异步GET请求，请求结果被封装到ApiResponseInfo。
     *
     * @param tag       请求标识
     * @param url       请求地址
     * @param params    参数
     * @param typeToken 类型
     * @param listener  返回结果
     */
    public <T> void getAsync(String tag, final String url, HashMap<String, String> params,
                             TypeToken<ApiResponseInfo<T>> typeToken, final ApiRequestListener<ApiResponseInfo<T>> listener) {
        // The versioned URL is kept in a final local so both callbacks log and report against the
        // address actually requested.
        final String reqUrl = appendVersionParams(url);
        GetRequestBuilder getReqBuilder = AndroidNetworking.get(reqUrl).setTag(tag).setPriority(Priority.HIGH);
        if (params != null && params.size() > 0) {
            getReqBuilder.addQueryParameter(params);
        }
        ANRequest request = getReqBuilder.build();
        if (debugMode) {
            request.setAnalyticsListener(new AnalyticsListener() {
                @Override
                public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived,
                                                  boolean isFromCache) {
                    Log.d(TAG, "------------------------------------------------------------------------------------------------------------------------------------");
                    Log.d(TAG, " timeTakenInMillis : " + timeTakenInMillis + " bytesSent : " + bytesSent
                            + " bytesReceived : " + bytesReceived + " isFromCache : " + isFromCache);
                }
            });
        }
        // onStart is called before the request is handed to the library, so it runs on the
        // caller's thread ahead of any callback.
        if (listener != null) {
            listener.onStart();
        }
        // A parsed success still goes through dispatchResponse, which turns any resultCode other
        // than 1 into onError plus a report.
        request.getAsParsed(typeToken, new ParsedRequestListener<ApiResponseInfo<T>>() {

            @Override
            public void onResponse(ApiResponseInfo<T> response) {
                Log.d(TAG, reqUrl + "：" + response.toString());
                if (listener != null) {
                    dispatchResponse(reqUrl, null, response, listener);
                }
            }

            @Override
            public void onError(ANError anError) {
                Log.d(TAG, reqUrl + "：" + anError.toString());
                if (listener != null) {
                    // Order on failure: handleError, which may toast and calls onFinish when the
                    // listener wants error messages, then onError, then the report; with a null
                    // listener nothing is reported.
                    handleError(anError, listener);
                    listener.onError(anError);
                    reportError(reqUrl, null, anError.getErrorCode(), anError.getErrorBody(),
                            anError.getErrorDetail());
                }
            }
        });
    }

    /**
     * 异步GET请求，不对请求结果进行封装。
     *
     * @param tag       请求标识
     * @param url       请求地址
     * @param params    参数
     * @param typeToken 类型
     * @param listener  返回结果
     */
    public <T> void getRaw(String tag, String url, HashMap<String, String> params,
                           TypeToken<T> typeToken, final ApiRequestListener<T> listener) {
        url = appendVersionParams(url);
        GetRequestBuilder getReqBuilder = AndroidNetworking.get(url).setTag(tag).setPriority(Priority.HIGH);
        if (params != null && params.size() > 0) {
            getReqBuilder.addQueryParameter(params);
        }
        ANRequest request = getReqBuilder.build();
        if (debugMode) {
            request.setAnalyticsListener(new AnalyticsListener() {
                @Override
                public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived,
                                                  boolean isFromCache) {
                    Log.d(TAG, "------------------------------------------------------------------------------------------------------------------------------------");
                    Log.d(TAG, " timeTakenInMillis : " + timeTakenInMillis + " bytesSent : " + bytesSent
                            + " bytesReceived : " + bytesReceived + " isFromCache : " + isFromCache);
                }
            });
        }
        // The caller's listener goes straight to the library, so this path has no onStart, no
        // resultCode check, no toast and no error report.
        request.getAsParsed(typeToken, listener);
    }

    /**
     * 异步POST，x-www-form-urlencoded携带参数请求，请求结果被封装到ApiResponseInfo。
     *
     * @param tag       请求标识
     * @param url       请求地址
     * @param params    请求参数
     * @param typeToken 类型
     * @param listener  回调监听
     */
    public <T> void postWithParams(String tag, String url, HashMap<String, String> headers,
                                   HashMap<String, String> params, TypeToken<ApiResponseInfo<T>> typeToken,
                                   final ApiRequestListener<ApiResponseInfo<T>> listener) {
        // A null json argument makes postWithBody skip its JSON calls and send only headers and
        // params.
        ApiManager.this.postWithBody(tag, url, headers, params, null, typeToken, listener);
    }

    /**
     * 异步POST，携带参数和Json字符串请求，请求结果被封装到ApiResponseInfo。
     *
     * @param tag       请求标识
     * @param url       请求地址
     * @param headers   请求头（Key）
     * @param params    请求参数
     * @param json      已转换好的Json字符串
     * @param typeToken 类型
     * @param listener  回调监听
     */
    public <T> void postWithBody(final String tag, final String url, HashMap<String, String> headers
            , final HashMap<String, String> params, String json, final TypeToken<ApiResponseInfo<T>> typeToken,
                                 final ApiRequestListener<ApiResponseInfo<T>> listener) {
        // The versioned URL is captured once so the request and both callbacks use the same
        // string.
        final String reqUrl = appendVersionParams(url);
        PostRequestBuilder postReqBuilder = AndroidNetworking.post(reqUrl).setTag(tag).setPriority(Priority.HIGH);
        if (headers != null && headers.size() > 0) {
            postReqBuilder.addHeaders(headers);
        }
        if (params != null && params.size() > 0) {
            postReqBuilder.addBodyParameter(params);
        }
        // Only a non-null json triggers these three calls; an empty string still counts and sets
        // the JSON content type. Params, when present, are added before the JSON steps.
        if (json != null) {
            postReqBuilder.addHeaders("Content-Type", "application/json; charset=utf-8");
            postReqBuilder.addStringBody(json);
            postReqBuilder.setContentType("application/json; charset=utf-8");
        }
        ANRequest request = postReqBuilder.build();
        if (debugMode) {
            request.setAnalyticsListener(new AnalyticsListener() {
                @Override
                public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived,
                                                  boolean isFromCache) {
                    Log.d(TAG, "------------------------------------------------------------------------------------------------------------------------------------");
                    Log.d(TAG, " timeTakenInMillis : " + timeTakenInMillis + " bytesSent : " + bytesSent
                            + " bytesReceived : " + bytesReceived + " isFromCache : " + isFromCache);
                }
            });
        }
        // onStart runs before the request is queued, ahead of either callback.
        if (listener != null) {
            listener.onStart();
        }
        request.getAsParsed(typeToken, new ParsedRequestListener<ApiResponseInfo<T>>() {
            @Override
            public void onResponse(ApiResponseInfo<T> response) {
                if (listener != null) {
                    // params travels with the response so dispatchResponse can include its names in
                    // the report when resultCode is not 1.
                    dispatchResponse(reqUrl, params, response, listener);
                }
            }

            @Override
            public void onError(final ANError anError) {
                if (listener != null) {
                    handleError(anError, listener);
                    listener.onError(anError);
                    reportError(reqUrl, params, anError.getErrorCode(),
                            anError.getErrorBody(), anError.getErrorDetail());
                }
            }
        });
    }

    /**
     * POST异步请求，携带参数，使用指定的OkHttpClient
     */
    public <T> void postWithClient(String tag, final String url, OkHttpClient client, HashMap<String, String> headers,
                                   final HashMap<String, String> params, TypeToken<ApiResponseInfo<T>> typeToken,
                                   final ApiRequestListener<ApiResponseInfo<T>> listener) {
        final String reqUrl = appendVersionParams(url);
        // The caller's client is used for this request only; apart from that and the absence of a
        // JSON branch, the flow matches postWithBody.
        PostRequestBuilder postReqBuilder = AndroidNetworking.post(reqUrl).setTag(tag).setPriority(Priority.HIGH).setOkHttpClient(client);
        if (headers != null && headers.size() > 0) {
            postReqBuilder.addHeaders(headers);
        }
        if (params != null && params.size() > 0) {
            postReqBuilder.addBodyParameter(params);
        }
        ANRequest request = postReqBuilder.build();
        if (debugMode) {
            request.setAnalyticsListener(new AnalyticsListener() {
                @Override
                public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived,
                                                  boolean isFromCache) {
                    Log.d(TAG, "------------------------------------------------------------------------------------------------------------------------------------");
                    Log.d(TAG, " timeTakenInMillis : " + timeTakenInMillis + " bytesSent : " + bytesSent
                            + " bytesReceived : " + bytesReceived + " isFromCache : " + isFromCache);
                }
            });
        }
        if (listener != null) {
            listener.onStart();
        }
        request.getAsParsed(typeToken, new ParsedRequestListener<ApiResponseInfo<T>>() {
            @Override
            public void onResponse(ApiResponseInfo<T> response) {
                if (listener != null) {
                    dispatchResponse(reqUrl, params, response, listener);
                }
            }

            @Override
            public void onError(final ANError anError) {
                if (listener != null) {
                    handleError(anError, listener);
                    listener.onError(anError);
                    reportError(reqUrl, params, anError.getErrorCode(), anError.getErrorBody(), anError.getErrorDetail());
                }
            }
        });
    }

    /**
     * 异步POST，x-www-form-urlencoded携带表单参数请求，请求结果不封装。
     *
     * @param tag        请求标识
     * @param url        请求地址
     * @param params     请求参数
     * @param typeToken  类型
     * @param listener   回调监听
     */
    public <T> void postForm(String tag, String url, HashMap<String, String> headers,
                             HashMap<String, String> params, TypeToken<T> typeToken,
                             final ApiRequestListener<T> listener) {
        // Built like postWithBody without JSON, but the listener is passed straight to the
        // library, so no onStart, resultCode check, toast or report happens here.
        url = appendVersionParams(url);
        PostRequestBuilder postReqBuilder = AndroidNetworking.post(url).setTag(tag).setPriority(Priority.HIGH);
        if (headers != null && headers.size() > 0) {
            postReqBuilder.addHeaders(headers);
        }
        if (params != null && params.size() > 0) {
            postReqBuilder.addBodyParameter(params);
        }
        ANRequest request = postReqBuilder.build();
        if (debugMode) {
            request.setAnalyticsListener(new AnalyticsListener() {
                @Override
                public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived,
                                                  boolean isFromCache) {
                    Log.d(TAG, "------------------------------------------------------------------------------------------------------------------------------------");
                    Log.d(TAG, " timeTakenInMillis : " + timeTakenInMillis + " bytesSent : " + bytesSent
                            + " bytesReceived : " + bytesReceived + " isFromCache : " + isFromCache);
                }
            });
        }
        request.getAsParsed(typeToken, listener);
    }

    /**
     * 异步POST，x-www-form-urlencoded携带表单参数请求，不对请求结果进行封装。
     */
    public <T> void postFormRaw(String tag, String url, HashMap<String, String> headers,
                                HashMap<String, String> params, TypeToken<T> typeToken,
                                final ApiRequestListener listener) {
        url = appendVersionParams(url);
        PostRequestBuilder postReqBuilder = AndroidNetworking.post(url).setTag(tag).setPriority(Priority.HIGH);
        if (headers != null && headers.size() > 0) {
            postReqBuilder.addHeaders(headers);
        }
        if (params != null && params.size() > 0) {
            postReqBuilder.addBodyParameter(params);
        }
        // Same build steps as postForm; the difference lies in how callbacks are delivered below.
        ANRequest request = postReqBuilder.build();
        if (debugMode) {
            request.setAnalyticsListener(new AnalyticsListener() {
                @Override
                public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived,
                                                  boolean isFromCache) {
                    Log.d(TAG, "------------------------------------------------------------------------------------------------------------------------------------");
                    Log.d(TAG, " timeTakenInMillis : " + timeTakenInMillis + " bytesSent : " + bytesSent
                            + " bytesReceived : " + bytesReceived + " isFromCache : " + isFromCache);
                }
            });
        }
        if (listener != null) {
            listener.onStart();
        }
        // The anonymous listener only forwards onResponse and onError; unlike postForm it calls
        // onStart first, and unlike postWithBody it never checks resultCode, shows a toast, calls
        // onFinish or sends a report.
        request.getAsParsed(typeToken, new ParsedRequestListener<T>() {

            @Override
            public void onError(final ANError anError) {
                if (listener != null) {
                    listener.onError(anError);
                }
            }

            @Override
            public void onResponse(T response) {
                if (listener != null) {
                    listener.onResponse(response);
                }
            }
        });
    }

    /**
     * 异步POST，multipart/form-data方式上传文件请求，请求结果被封装到ApiResponseInfo。
     *
     * @param tag       请求标识
     * @param url       请求地址
     * @param headers   请求头（Key）
     * @param params    请求参数
     * @param typeToken 类型
     * @param listener  返回结果
     */
    public <T> void upload(String tag, String url, HashMap<String, String> headers,
                           HashMap<String, String> params, HashMap<String, File> fileMap,
                           TypeToken<ApiResponseInfo<T>> typeToken, final ApiUploadListener<ApiResponseInfo<T>>
                                   listener) {
        // Delegates with a null file list, so only the file map can be added, and only on the
        // multipart path of executeRequest.
        uploadWithFiles(tag, url, headers, params, fileMap, null, typeToken, listener);
    }

    /**
     * 异步POST，multipart/form-data方式上传文件请求（含fileList和fileMap），请求结果被封装到ApiResponseInfo。
     *
     * @param tag       请求标识
     * @param url       请求地址
     * @param headers   请求头（Key）
     * @param params    请求参数
     * @param fileMap   文件映射（Map）
     * @param fileList  文件集合（List）
     * @param typeToken 类型
     * @param listener  返回结果
     * @param <T>       类型
     */
    public <T> void uploadWithFiles(String tag, String url, HashMap<String, String> headers,
                                    HashMap<String, String> params, HashMap<String, File> fileMap, ArrayList<File> fileList,
                                    TypeToken<ApiResponseInfo<T>> typeToken, final ApiUploadListener<ApiResponseInfo<T>>
                                            listener) {
        RequestParam<T> requestParam = new RequestParam<>();
        requestParam.setUrl(url);
        requestParam.setHeaderMap(headers);
        requestParam.setParamMap(params);
        requestParam.setUploadFileMap(fileMap);
        requestParam.setUploadFiles(fileList);
        // As in uploadWithToken, the 0 ends up as the seconds value for all three client builder
        // calls.
        requestParam.setTimeout(0);
        // With the tip on, executeRequest calls handleError before onError when the request fails.
        requestParam.setShowNetErrorTip(true);
        requestParam.setTypeToken(typeToken);
        requestParam.setApiUploadListener(listener);
        // Runs asynchronously; the outcome reaches the listener only through executeRequest's
        // callbacks.
        executeRequest(tag, requestParam);
    }

    /**
     * 异步上传：有二进制流时用POST发送，否则用multipart方式
     */
    public <T> void executeRequest(String tag, final RequestParam<T> param) {
        // A new OkHttpClient per request, with the RequestParam timeout in seconds given to all
        // three builder calls.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        OkHttpClient okHttpClient = builder
                .connectTimeout(param.getTimeout(), TimeUnit.SECONDS)
                .readTimeout(param.getTimeout(), TimeUnit.SECONDS)
                .writeTimeout(param.getTimeout(), TimeUnit.SECONDS)
                .build();
        // Unlike executeUpload, the URL gets the version parameters here, and reports use this
        // rewritten URL.
        final String reqUrl = appendVersionParams(param.getUrl());
        ANRequest request = null;
        // A non-null byte array selects a plain POST carrying the bytes, the params and each
        // listed file through addFileBody; the file map is not read in this branch. Otherwise a
        // multipart request carries params, the list and the map.
        if (param.getBytes() != null) {// 二进制流
            PostRequestBuilder postBuilder = AndroidNetworking.post(reqUrl)
                    .setTag(tag).setPriority(Priority.MEDIUM).setOkHttpClient(okHttpClient);
            postBuilder.addByteBody(param.getBytes());
            if (param.getHeaderMap() != null && param.getHeaderMap().size() > 0) {
                postBuilder.addHeaders(param.getHeaderMap());
            }
            if (param.getParamMap() != null && param.getParamMap().size() > 0) {
                postBuilder.addBodyParameter(param.getParamMap());
            }
            if (param.getUploadFiles() != null && param.getUploadFiles().size() > 0) {
                for (File file : param.getUploadFiles()) {
                    postBuilder.addFileBody(file);
                }
            }
            request = postBuilder.build();
        } else {
            MultiPartBuilder multipartReqBuilder = AndroidNetworking.upload(reqUrl)
                    .setTag(tag).setPriority(Priority.MEDIUM).setOkHttpClient(okHttpClient);
            if (param.getHeaderMap() != null && param.getHeaderMap().size() > 0) {
                multipartReqBuilder.addHeaders(param.getHeaderMap());
            }
            if (param.getParamMap() != null && param.getParamMap().size() > 0) {
                multipartReqBuilder.addMultipartParameter(param.getParamMap());
            }
            if (param.getUploadFiles() != null && param.getUploadFiles().size() > 0) {
                // Every file in the list shares the part name files, while map entries keep their
                // own keys.
                multipartReqBuilder.addMultipartFileList("files", param.getUploadFiles());
            }
            if (param.getUploadFileMap() != null && param.getUploadFileMap().size() > 0) {
                multipartReqBuilder.addMultipartFile(param.getUploadFileMap());
            }
            request = multipartReqBuilder.build();
        }
        if (debugMode) {
            request = request.setAnalyticsListener(new AnalyticsListener() {
                @Override
                public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived,
                                                  boolean isFromCache) {
                    Log.d(TAG, "------------------------------------------------------------------------------------------------------------------------------------");
                    Log.d(TAG, " timeTakenInMillis : " + timeTakenInMillis + " bytesSent : " + bytesSent
                            + " bytesReceived : " + bytesReceived + " isFromCache : " + isFromCache);
                }
            });
        }
        // onStart fires before the request is queued; progress calls re-check the listener each
        // time.
        if (param.getApiUploadListener() != null) {
            param.getApiUploadListener().onStart();
            request.setUploadProgressListener(new UploadProgressListener() {
                @Override
                public void onProgress(long bytesUploaded, long totalBytes) {
                    if (param.getApiUploadListener() != null) {
                        param.getApiUploadListener().onProgress(bytesUploaded, totalBytes);
                    }
                }
            });
        }
        // Success goes to dispatchResponse with the upload listener, whose resultCode 1 check
        // picks onResponse or onError and which always ends with onFinish.
        request.getAsParsed(param.getTypeToken(), new ParsedRequestListener<ApiResponseInfo<T>>() {
            @Override
            public void onResponse(ApiResponseInfo<T> response) {
                if (param.getApiUploadListener() != null) {
                    dispatchResponse(reqUrl, param.getParamMap(), response, param.getApiUploadListener
                            ());
                }
            }

            @Override
            public void onError(ANError anError) {
                if (param.getApiUploadListener() != null) {
                    // Only this method makes the toast step optional; the other async methods
                    // always call handleError before onError.
                    if (param.isShowNetErrorTip()) {
                        handleError(anError, param.getApiUploadListener());
                    }
                    param.getApiUploadListener().onError(anError);
                    reportError(reqUrl, param.getParamMap(), anError.getErrorCode(),
                            anError.getErrorBody(), anError.getErrorDetail());
                }
            }
        });
    }

    /**
     * 取消所有请求
     */
    public void cancelAll() {
        // Cancels every request the library holds, including error reports still in flight from
        // reportError.
        AndroidNetworking.cancelAll();
    }

    /**
     * 通过Tag取消请求
     *
     * @param tag 请求标识
     */
    public void cancelByTag(String tag) {
        // When a cancelled request fails with detail requestCancelledError, reportError skips it,
        // so cancellations are not reported.
        AndroidNetworking.cancel(tag);
    }

    /**
     * 通过Tag强制取消请求
     *
     * @param tag         请求标识
     * @param forceCancel 未使用，始终强制取消
     */
    public void cancelByTagFlag(String tag, boolean forceCancel) {
        AndroidNetworking.forceCancel(tag);
    }

    /**
     * 处理网络错误，需要时提示网络异常
     *
     * @param anError  网络错误
     * @param listener 回调监听
     */
    public final void handleError(ANError anError, ApiRequestListener listener) {
        // Nothing happens unless the listener asks for error messages; when it does, onFinish is
        // always called, even if no toast is shown.
        if (listener.isShowErrorMsg()) {
            String toastErrorMsg = "";
            String errorDetail = anError.getErrorDetail();
            // Example: detail containing connectionError with an empty error body shows the
            // timeout toast; the same detail with a non-empty body, or any other detail, shows
            // nothing.
            if (!TextUtils.isEmpty(errorDetail) && errorDetail.contains("connectionError")) {
                toastErrorMsg = "网络超时或未连接，请检查网络!";
            }
            if (!TextUtils.isEmpty(toastErrorMsg)) {
                if (TextUtils.isEmpty(anError.getErrorBody())) {
                    showToast(application, toastErrorMsg);
                }
            }
            listener.onFinish();
        }
    }

    /**
     * 分发信息
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param response 返回结果
     * @param listener 回调监听
     * @param <T>      类型
     */
    public final <T> void dispatchResponse(String url, HashMap<String, String> params, ApiResponseInfo<T>
            response, ApiRequestListener<ApiResponseInfo<T>> listener) {
        // The listener is not null-checked here; every caller checks it before calling.
        if (response != null) {
            int resultCode = response.getResultCode();
            // resultCode为1表示成功，其余按错误处理
            switch (resultCode) {
                // Example: resultCode 0 with message x calls onError(0, x, x), sends a report with
                // an empty detail, then onFinish.
                case ApiResponseInfo.REQUEST_OK:
                    listener.onResponse(response);
                    break;
                default:
                    String message = response.getResultMessage();
                    listener.onError(resultCode, message, message);
                    reportError(url, params, resultCode, response.getResultMessage(), "");
            }
        } else {
            // -99999 stands for a missing parsed body, with the same text in both message slots
            // and in the report.
            listener.onError(ApiResponseInfo.REQUEST_SERVER_EXCP, "服务器异常", "服务器异常");
            reportError(url, params, ApiResponseInfo.REQUEST_SERVER_EXCP, "服务器异常", "");
        }
        // onFinish runs on every path, after onResponse or onError.
        listener.onFinish();
    }

    /**
     * Application调用初始化
     *
     * @param application
     */
    public void init(Application application, boolean debugMode) {
        // Both fields are stored before the library is set up; all request methods read debugMode
        // and several helpers read application.
        this.application = application;
        this.debugMode = debugMode;
        // The library must be initialised before any request method here builds a request.
        AndroidNetworking.initialize(application.getApplicationContext());
        if (debugMode) {
            AndroidNetworking.enableLogging(HttpLoggingInterceptor.Level.BODY);
        }
        // Every getAsParsed and executeForParsed call in this class parses its response through
        // this factory.
        AndroidNetworking.setParserFactory(new FastjsonParserFactory());
        // Quality changes are only logged; nothing in this class reads them.
        AndroidNetworking.setConnectionQualityChangeListener(new ConnectionQualityChangeListener() {
            @Override
            public void onChange(ConnectionQuality currentConnectionQuality, int currentBandwidth) {
                Log.d(TAG, "onChange: currentConnectionQuality : " + currentConnectionQuality + " " +
                        "currentBandwidth : " + currentBandwidth);
            }
        });
    }

    /**
     * 给Url添加版本名称参数
     */
    public final String appendVersionParams(String url) {
        // Any exception while reading package info is swallowed and leaves the URL unchanged.
        PackageInfo packageInfo = null;
        try {
            packageInfo = EnvironmentUtil.getPackageInfo(application);
        } catch (Exception e) {
        }
        if (packageInfo == null) {
            return url;
        }
        // 只针对指定的APP添加
        if (packageInfo.packageName.equals("com.elbevik.app.sst") || packageInfo.packageName
                .equals("com.elbevik.app.child")) {
            // Example: versionName 2.3.1 and versionCode 45 give ver2 Android_2.3.1(45); url a/b
            // becomes a/b?ver=2.3.1&ver2=Android_2.3.1(45), and a/b?x=1 becomes
            // a/b?x=1&ver=2.3.1&ver2=Android_2.3.1(45).
            String androidVersion = "Android_" + packageInfo.versionName + "(" + packageInfo
                    .versionCode +
                    ")";
            if (url.contains("?")) {
                url = url + "&ver=" + packageInfo.versionName + "&ver2=" + androidVersion;
            } else {
                url = url + "?ver=" + packageInfo.versionName + "&ver2=" + androidVersion;
            }
        }
        return url;
    }

    /**
     * 反馈错误代码
     *
     * @param requestUrl         请求地址
     * @param requestParams      请求参数
     * @param netErrorCode       网络错误代码
     * @param netErrorMessage    网络错误信息
     * @param exceptionMsg_onAsy 网络异常堆栈错误信息
     */
    public final void reportError(final String requestUrl, final HashMap<String, String>
            requestParams, final int netErrorCode, final String netErrorMessage, final
                             String exceptionMsg_onAsy) {
        // Everything runs inside one try block, so a null application, a missing package or a
        // failed post ends the method without reporting anything.
        try {
            // Only cancellations are skipped; every other detail, including the empty string
            // passed by dispatchResponse, is reported.
            if (exceptionMsg_onAsy != null && "requestCancelledError".equals(exceptionMsg_onAsy)) {
                return;
            }
            PackageInfo packageInfo = application.getPackageManager().getPackageInfo
                    (application.getPackageName(), PackageManager.GET_ACTIVITIES);
            JSONObject jsonObject = new JSONObject();
            // Example: release 9 on SDK 28 gives osVersion 9_28.
            jsonObject.put("osVersion", Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT);
            jsonObject.put("osModel", Build.MODEL);
            jsonObject.put("appName", application.getPackageName());
            jsonObject.put("appVersion", packageInfo.versionName);
            // The message lists URL, param names (not their values) only when non-empty, code, body
            // and detail, each on its own line with a dashed label; detail has no trailing newline.
            StringBuilder errorMsg = new StringBuilder();
            errorMsg.append("----------URL:").append(requestUrl).append("\n");
            if (requestParams != null && requestParams.size() > 0) {
                errorMsg.append("----------Params:").append(requestParams.keySet()).append("\n");
            }
            errorMsg.append("----------ErrorCode:").append(netErrorCode).append("\n");
            errorMsg.append("----------ErrorBody:").append(netErrorMessage).append("\n");
            errorMsg.append("----------ErrorDetail:").append(exceptionMsg_onAsy);
            jsonObject.put("errorMsg", errorMsg.toString());
            HashMap<String, String> errMsgParams = new HashMap<>();
            // The whole JSON object is sent as one form field named json.
            errMsgParams.put("json", jsonObject.toJSONString());
            // The null listener stops postWithBody from calling dispatchResponse or reportError
            // for this post, so a failing report never triggers another report; the post still
            // passes through appendVersionParams.
            postWithParams(TAG, BASE_URL + "AddErrorMsg", null, errMsgParams, new TypeToken<ApiResponseInfo<String>>() {
            }, null);
        } catch (Exception ex) {

        }
    }

    /**
     * Called only from handleError, with the stored Application as context, so it needs init to
     * have run.
     */
    public final void showToast(Context context, String toastMsg) {
        StyledToast.makeTypedToast(context, toastMsg, Toast.LENGTH_SHORT, 1)
                .setIcon(R.drawable.network_ic_edit_clear).show();
    }

    /**
     * 同步GET方法
     *
     * @param tag       请求标识
     * @param url       请求地址
     * @param params    参数
     * @param typeToken 类型
     * @param <T>       类型
     * @return 请求结果，出错时带错误码
     */
    public <T> ApiResponseInfo<T> getInfo(String tag, String url, HashMap<String, String> params, TypeToken<ApiResponseInfo<T>> typeToken) {
        // Same build as getString; the difference is that the response is parsed into
        // ApiResponseInfo.
        url = appendVersionParams(url);
        GetRequestBuilder getReqBuilder = AndroidNetworking.get(url).setTag(tag).setPriority(Priority.HIGH);
        if (params != null && params.size() > 0) {
            getReqBuilder.addQueryParameter(params);
        }
        ANRequest request = getReqBuilder.build();
        if (debugMode) {
            request.setAnalyticsListener(new AnalyticsListener() {
                @Override
                public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived,
                                                  boolean isFromCache) {
                    Log.d(TAG, "------------------------------------------------------------------------------------------------------------------------------------");
                    Log.d(TAG, " timeTakenInMillis : " + timeTakenInMillis + " bytesSent : " + bytesSent
                            + " bytesReceived : " + bytesReceived + " isFromCache : " + isFromCache);
                }
            });
        }
        // Failure returns an ApiResponseInfo carrying the library error code and detail, but an
        // escaped exception returns null, so callers must check both null and resultCode.
        ApiResponseInfo<T> result = null;
        try {
            ANResponse<ApiResponseInfo<T>> response = request.executeForParsed(typeToken);
            if (response.isSuccess()) {
                result = response.getResult();
            } else {
                ANError anError = response.getError();
                result = new ApiResponseInfo<T>();
                result.setResultCode(anError.getErrorCode());
                result.setResultMessage(anError.getErrorDetail());
                // The report omits params for this GET, as getString's does.
                reportError(url, null, anError.getErrorCode(), anError.getErrorBody(), anError.getErrorDetail());
            }
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * 同步POST方法
     *
     * @param tag       请求标识
     * @param url       请求地址
     * @param headers   请求头
     * @param params    请求参数
     * @param typeToken 类型
     * @param <T>       类型
     * @return 请求结果，出错时带错误码
     */
    public <T> ApiResponseInfo<T> postInfo(String tag, String url, HashMap<String, String> headers, final HashMap<String, String> params, TypeToken<ApiResponseInfo<T>> typeToken) {
        // Same build as postWithBody without JSON, run synchronously instead of through callbacks.
        url = appendVersionParams(url);
        PostRequestBuilder postReqBuilder = AndroidNetworking.post(url).setTag(tag).setPriority(Priority.HIGH);
        if (headers != null && headers.size() > 0) {
            postReqBuilder.addHeaders(headers);
        }
        if (params != null && params.size() > 0) {
            postReqBuilder.addBodyParameter(params);
        }
        ANRequest request = postReqBuilder.build();
        if (debugMode) {
            request.setAnalyticsListener(new AnalyticsListener() {
                @Override
                public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived,
                                                  boolean isFromCache) {
                    Log.d(TAG, "------------------------------------------------------------------------------------------------------------------------------------");
                    Log.d(TAG, " timeTakenInMillis : " + timeTakenInMillis + " bytesSent : " + bytesSent
                            + " bytesReceived : " + bytesReceived + " isFromCache : " + isFromCache);
                }
            });
        }
        // Same three outcomes as getInfo: parsed body, error-filled ApiResponseInfo, or null after
        // an exception.
        ApiResponseInfo<T> result = null;
        try {
            ANResponse<ApiResponseInfo<T>> response = request.executeForParsed(typeToken);
            if (response.isSuccess()) {
                result = response.getResult();
            } else {
                ANError anError = response.getError();
                result = new ApiResponseInfo<T>();
                result.setResultCode(anError.getErrorCode());
                result.setResultMessage(anError.getErrorDetail());
                // Unlike getInfo, the param names are included in the report.
                reportError(url, params, anError.getErrorCode(), anError.getErrorBody(), anError.getErrorDetail());
            }
        } catch (Exception ex) {
        }
        return result;
    }
}
