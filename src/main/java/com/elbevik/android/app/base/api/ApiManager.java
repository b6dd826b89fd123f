package com.elbevik.android.app.base.api;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import okhttp3.OkHttpClient;

import com.alibaba.fastjson.JSONObject;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ConnectionQuality;
import com.androidnetworking.common.Priority;
import com.androidnetworking.common.ANResponse;
import com.androidnetworking.interfaces.ConnectionQualityChangeListener;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;
import com.androidnetworking.interfaces.AnalyticsListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.google.gson.reflect.TypeToken;
import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.app.library.network.paser.fastjson.FastjsonParserFactory;
import com.elbevik.android.common.listener.ApiDownloadListener;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.android.common.listener.ApiUploadListener;
import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.widget.CustomToast;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class ApiManager {
    final String tag = "ApiManager";

    private static ApiManager instance = null;
    private Application application;
    private boolean debug;
    /**
     * Fixed base for the error-report endpoint; it does not affect the URLs passed to the request
     * methods.
     */
    static final String baseUrl = "http://api.example/v1/rat/";

    private ApiManager() {

    }

    /**
     * Lazily created singleton. The second null check inside the lock stops two threads racing
     * past the first check from each creating an instance.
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
     * Must run before any request. application is used for version lookup, error toasts and error
     * reports, and the networking library is initialised here with the fastjson parser and a
     * connection-quality logger.
     */
    public void init(final Application application, boolean debug) {
        this.application = application;
        this.debug = debug;
        AndroidNetworking.initialize(application.getApplicationContext());
        // Library-level logging is switched on only in debug builds; the same flag adds the
        // per-request timing logs below.
        if (debug) {
            AndroidNetworking.enableLogging();
        }
        AndroidNetworking.setParserFactory(new FastjsonParserFactory());
        AndroidNetworking.setConnectionQualityChangeListener(new ConnectionQualityChangeListener() {
            @Override
            public void onChange(ConnectionQuality connectionQuality, int bandwidth) {
                Log.d(tag, "onChange: currentConnectionQuality : " + connectionQuality + " currentBandwidth : " + bandwidth);
            }
        });
    }

    /**
     * Maps the server envelope onto the listener. A result code of exactly 1 is success; any other
     * code goes to onError with the result message as both arguments and is reported. A null body,
     * such as an empty or unparseable response, is treated as code -99999.
     */
    private <T> void handleResult(String url, HashMap<String, String> jsonParams, ApiResponse<T> response, ApiRequestListener<ApiResponse<T>> apiRequestListener) {
        if (response != null) {
            int resultCode = response.getResultCode();
            if (resultCode == 1) {
                apiRequestListener.onResponse(response);
            } else {
                apiRequestListener.onError(resultCode, response.getResultMessage(), response.getResultMessage());
                reportError(url, jsonParams, resultCode, response.getResultMessage(), "");
            }
        } else {
            apiRequestListener.onError(-99999, "服务器异常", "服务器异常");
            reportError(url, jsonParams, -99999, "服务器异常", "");
        }
    }

    /**
     * The tag is the cancellation key accepted by cancel(tag), not the log tag. Query params are
     * not passed to handleResult, so failure reports for GET requests never list them.
     */
    public <T> void get(String tag, String url, final HashMap<String, String> jsonParams, final TypeToken<ApiResponse<T>> myTypeToken, final ApiRequestListener<ApiResponse<T>> apiRequestListener) {
        final String fullUrl = appendVersion(url);
        ANRequest.GetRequestBuilder apiRequestBuilder = AndroidNetworking.get(fullUrl).setTag(tag).setPriority(Priority.HIGH);
        if (jsonParams != null && jsonParams.size() > 0)
            apiRequestBuilder.addQueryParameter(jsonParams);
        ANRequest apiRequest = apiRequestBuilder.build();
        // Adds a timing listener only in debug builds so release builds skip the per-request
        // logging.
        if (debug) {
            apiRequest.setAnalyticsListener(new AnalyticsListener() {
                @Override
                public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived, boolean isFromCache) {
                    Log.d("ApiManager", "------------------------------------------------------------------------------------------------------------------------------------");
                    Log.d("ApiManager", " timeTakenInMillis : " + timeTakenInMillis + " bytesSent : " + bytesSent + " bytesReceived : " + bytesReceived + " isFromCache : " + isFromCache);
                }
            });
        }
        // onStart runs before the request is handed to the library, so the listener sees it before
        // any response or error callback.
        if (apiRequestListener != null)
            apiRequestListener.onStart();
        apiRequest.getAsParsed(myTypeToken, new ParsedRequestListener<ApiResponse<T>>() {
            @Override
            public void onResponse(ApiResponse<T> response) {
                if (apiRequestListener != null) {
                    handleResult(fullUrl, null, response, apiRequestListener);
                }
            }

            @Override
            public void onError(ANError anError) {
                if (apiRequestListener != null) {
                    // The raw error body is shown as the toast text, so whatever the server
                    // returned appears to the user.
                    if (apiRequestListener.isShowErrorMsg())
                        CustomToast.toastMessage(application, anError.getErrorBody(), false);
                    apiRequestListener.onError(anError);
                    reportError(fullUrl, null, anError.getErrorCode(), anError.getErrorBody(), anError.getErrorDetail());
                }
            }
        });
    }

    /**
     * urlParams go into the query string and jsonParams into the request body. Only the body
     * param names are included in failure reports.
     */
    public <T> void post(String tag, String url, HashMap<String, String> urlParams, final HashMap<String, String> jsonParams, final TypeToken<ApiResponse<T>> myTypeToken, final ApiRequestListener<ApiResponse<T>> apiRequestListener) {
        final String fullUrl = appendVersion(url);
        ANRequest.PostRequestBuilder apiRequestBuilder = AndroidNetworking.post(fullUrl).setTag(tag).setPriority(Priority.HIGH);
        if (urlParams != null && urlParams.size() > 0)
            apiRequestBuilder.addQueryParameter(urlParams);
        if (jsonParams != null && jsonParams.size() > 0)
            apiRequestBuilder.addBodyParameter(jsonParams);
        ANRequest apiRequest = apiRequestBuilder.build();
        if (debug) {
            apiRequest.setAnalyticsListener(new AnalyticsListener() {
                @Override
                public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived, boolean isFromCache) {
                    Log.d("ApiManager", "------------------------------------------------------------------------------------------------------------------------------------");
                    Log.d("ApiManager", " timeTakenInMillis : " + timeTakenInMillis + " bytesSent : " + bytesSent + " bytesReceived : " + bytesReceived + " isFromCache : " + isFromCache);
                }
            });
        }
        if (apiRequestListener != null)
            apiRequestListener.onStart();
        // Hands the typed parse to the library; the anonymous callback routes both outcomes
        // through handleResult or reportError.
        apiRequest.getAsParsed(myTypeToken, new ParsedRequestListener<ApiResponse<T>>() {
            @Override
            public void onResponse(ApiResponse<T> response) {
                if (apiRequestListener != null) {
                    handleResult(fullUrl, jsonParams, response, apiRequestListener);
                }
            }

            @Override
            public void onError(ANError anError) {
                if (apiRequestListener != null) {
                    if (apiRequestListener.isShowErrorMsg())
                        CustomToast.toastMessage(application, anError.getErrorBody(), false);
                    apiRequestListener.onError(anError);
                    reportError(fullUrl, jsonParams, anError.getErrorCode(), anError.getErrorBody(), anError.getErrorDetail());
                }
            }
        });
    }

    /**
     * Same as post() but runs on the supplied client instead of the library default, so its
     * timeouts and interceptors apply.
     */
    public <T> void postWithClient(String tag, String url, OkHttpClient client, HashMap<String, String> urlParams, final HashMap<String, String> jsonParams, final TypeToken<ApiResponse<T>> myTypeToken, final ApiRequestListener<ApiResponse<T>> apiRequestListener) {
        final String fullUrl = appendVersion(url);
        // The caller's client replaces the default one for this single request only.
        ANRequest.PostRequestBuilder apiRequestBuilder = AndroidNetworking.post(fullUrl).setTag(tag).setPriority(Priority.HIGH).setOkHttpClient(client);
        if (urlParams != null && urlParams.size() > 0)
            apiRequestBuilder.addQueryParameter(urlParams);
        if (jsonParams != null && jsonParams.size() > 0)
            apiRequestBuilder.addBodyParameter(jsonParams);
        ANRequest apiRequest = apiRequestBuilder.build();
        if (debug) {
            apiRequest.setAnalyticsListener(new AnalyticsListener() {
                @Override
                public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived, boolean isFromCache) {
                    Log.d("ApiManager", "------------------------------------------------------------------------------------------------------------------------------------");
                    Log.d("ApiManager", " timeTakenInMillis : " + timeTakenInMillis + " bytesSent : " + bytesSent + " bytesReceived : " + bytesReceived + " isFromCache : " + isFromCache);
                }
            });
        }
        if (apiRequestListener != null)
            apiRequestListener.onStart();
        apiRequest.getAsParsed(myTypeToken, new ParsedRequestListener<ApiResponse<T>>() {
            @Override
            public void onResponse(ApiResponse<T> response) {
                if (apiRequestListener != null) {
                    handleResult(fullUrl, jsonParams, response, apiRequestListener);
                }
            }

            @Override
            public void onError(ANError anError) {
                if (apiRequestListener != null) {
                    if (apiRequestListener.isShowErrorMsg())
                        CustomToast.toastMessage(application, anError.getErrorBody(), false);
                    apiRequestListener.onError(anError);
                    reportError(fullUrl, jsonParams, anError.getErrorCode(), anError.getErrorBody(), anError.getErrorDetail());
                }
            }
        });
    }

    /**
     * The URL is not version-stamped, and failures are not reported here. Long downloads get
     * 15-minute connect, read and write timeouts on a fresh client built for each call.
     */
    public void download(String tag, String url, String dirPath, String fileName, HashMap<String, String> headers, final ApiDownloadListener apiDownloadListener) {
        OkHttpClient httpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(15L, TimeUnit.MINUTES)
                .readTimeout(15L, TimeUnit.MINUTES)
                .writeTimeout(15L, TimeUnit.MINUTES)
                .build();
        ANRequest.DownloadBuilder apiRequestBuilder = AndroidNetworking.download(url, dirPath, fileName).setTag(tag).setPriority(Priority.MEDIUM).setOkHttpClient(httpClient);
        if (headers != null && headers.size() > 0)
            apiRequestBuilder.addHeaders(headers);
        ANRequest apiRequest = apiRequestBuilder.build();
        if (debug) {
            apiRequest = apiRequest.setAnalyticsListener(new AnalyticsListener() {
                @Override
                public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived, boolean isFromCache) {
                    Log.d("ApiManager", "------------------------------------------------------------------------------------------------------------------------------------");
                    Log.d("ApiManager", " timeTakenInMillis : " + timeTakenInMillis + " bytesSent : " + bytesSent + " bytesReceived : " + bytesReceived + " isFromCache : " + isFromCache);
                }
            });
        }
        // The listener must implement both library callback types, or these casts throw
        // ClassCastException. With a null listener neither callback is attached.
        if (apiDownloadListener != null) {
            apiRequest.setDownloadProgressListener((DownloadProgressListener) apiDownloadListener);
            apiRequest.startDownload((DownloadListener) apiDownloadListener);
        }
    }

    /**
     * Upload requests use their own client with 15-minute timeouts and MEDIUM priority, so a large
     * multipart body does not hit the default limits. Only the names of jsonBodyParams appear in
     * failure reports.
     */
    public <T> void upload(String tag, String url, HashMap<String, String> jsonParams, final HashMap<String, String> jsonBodyParams, HashMap<String, File> files, final TypeToken<ApiResponse<T>> myTypeToken, final ApiUploadListener<ApiResponse<T>> apiUploadListener) {
        OkHttpClient httpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(15L, TimeUnit.MINUTES)
                .readTimeout(15L, TimeUnit.MINUTES)
                .writeTimeout(15L, TimeUnit.MINUTES)
                .build();
        final String fullUrl = appendVersion(url);
        ANRequest.MultiPartBuilder apiRequestBuilder = AndroidNetworking.upload(fullUrl).setTag(tag).setPriority(Priority.MEDIUM).setOkHttpClient(httpClient);
        if (jsonParams != null && jsonParams.size() > 0)
            apiRequestBuilder.addQueryParameter(jsonParams);
        if (jsonBodyParams != null && jsonBodyParams.size() > 0)
            apiRequestBuilder.addMultipartParameter(jsonBodyParams);
        // Files are attached as multipart parts keyed by the map key; an empty or null map sends
        // no file parts.
        if (files != null && files.size() > 0) {
            apiRequestBuilder.addMultipartFile(files);
        }
        ANRequest apiRequest = apiRequestBuilder.build();
        if (debug) {
            apiRequest = apiRequest.setAnalyticsListener(new AnalyticsListener() {
                @Override
                public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived, boolean isFromCache) {
                    Log.d("ApiManager", "------------------------------------------------------------------------------------------------------------------------------------");
                    Log.d("ApiManager", " timeTakenInMillis : " + timeTakenInMillis + " bytesSent : " + bytesSent + " bytesReceived : " + bytesReceived + " isFromCache : " + isFromCache);
                }
            });
        }
        // onStart and progress callbacks exist only when a listener is given; the request itself
        // is still sent without one.
        if (apiUploadListener != null) {
            apiUploadListener.onStart();
            apiRequest.setUploadProgressListener(new UploadProgressListener() {
                @Override
                public void onProgress(long bytesUploaded, long totalBytes) {
                    if (apiUploadListener != null)
                        apiUploadListener.onProgress(bytesUploaded, totalBytes);
                }
            });
        }
        apiRequest.getAsParsed(myTypeToken, new ParsedRequestListener<ApiResponse<T>>() {
            @Override
            public void onResponse(ApiResponse<T> response) {
                if (apiUploadListener != null) {
                    handleResult(fullUrl, jsonBodyParams, response, apiUploadListener);
                }
            }

            @Override
            public void onError(ANError anError) {
                if (apiUploadListener != null) {
                    if (apiUploadListener.isShowErrorMsg())
                        CustomToast.toastMessage(application, anError.getErrorBody(), false);
                    apiUploadListener.onError(anError);
                    reportError(fullUrl, jsonBodyParams, anError.getErrorCode(), anError.getErrorBody(), anError.getErrorDetail());
                }
            }
        });
    }

    /**
     * Blocking call that returns the parsed envelope, or null on any failure. A null return covers
     * both a reported request error and a swallowed exception, so callers cannot tell them apart.
     * The result code is not checked here, so a non-1 envelope is returned as is.
     */
    public <T> ApiResponse<T> getObject(String tag, String url, HashMap<String, String> jsonParams, final TypeToken<ApiResponse<T>> myTypeToken) {
        final String fullUrl = appendVersion(url);
        ANRequest.GetRequestBuilder apiRequestBuilder = AndroidNetworking.get(fullUrl).setTag(tag).setPriority(Priority.HIGH);
        if (jsonParams != null && jsonParams.size() > 0)
            apiRequestBuilder.addQueryParameter(jsonParams);
        ANRequest apiRequest = apiRequestBuilder.build();
        if (debug) {
            apiRequest.setAnalyticsListener(new AnalyticsListener() {
                @Override
                public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived, boolean isFromCache) {
                    Log.d("ApiManager", "------------------------------------------------------------------------------------------------------------------------------------");
                    Log.d("ApiManager", " timeTakenInMillis : " + timeTakenInMillis + " bytesSent : " + bytesSent + " bytesReceived : " + bytesReceived + " isFromCache : " + isFromCache);
                }
            });
        }
        try {
            // The unchecked cast below relies on the parser honouring myTypeToken. A mismatch
            // throws inside the try block and ends as null.
            ANResponse response = apiRequest.executeForParsed(myTypeToken);
            if (response.isSuccess()) {
                return (ApiResponse<T>) response.getResult();
            } else {
                ANError anError = response.getError();
                reportError(fullUrl, null, anError.getErrorCode(), anError.getErrorBody(), anError.getErrorDetail());
                return null;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Blocking GET that returns the body as a String, or null on error or exception. myTypeToken
     * is not used; the string request path is taken directly.
     */
    public String getString(String tag, String url, HashMap<String, String> jsonParams, TypeToken<String> myTypeToken) {
        final String fullUrl = appendVersion(url);
        ANRequest.GetRequestBuilder apiRequestBuilder = AndroidNetworking.get(fullUrl).setTag(tag).setPriority(Priority.HIGH);
        if (jsonParams != null && jsonParams.size() > 0)
            apiRequestBuilder.addQueryParameter(jsonParams);
        ANRequest apiRequest = apiRequestBuilder.build();
        if (debug) {
            apiRequest.setAnalyticsListener(new AnalyticsListener() {
                @Override
                public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived, boolean isFromCache) {
                    Log.d("ApiManager", "------------------------------------------------------------------------------------------------------------------------------------");
                    Log.d("ApiManager", " timeTakenInMillis : " + timeTakenInMillis + " bytesSent : " + bytesSent + " bytesReceived : " + bytesReceived + " isFromCache : " + isFromCache);
                }
            });
        }
        try {
            ANResponse response = apiRequest.executeForString();
            if (response.isSuccess()) {
                return (String) response.getResult();
            } else {
                ANError anError = response.getError();
                reportError(fullUrl, null, anError.getErrorCode(), anError.getErrorBody(), anError.getErrorDetail());
                return null;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Blocking POST counterpart of getObject, with the same null-on-failure rule. Body param names
     * are included in failure reports.
     */
    public <T> ApiResponse<T> postObject(String tag, String url, HashMap<String, String> urlParams, final HashMap<String, String> jsonParams, final TypeToken<ApiResponse<T>> myTypeToken) {
        final String fullUrl = appendVersion(url);
        ANRequest.PostRequestBuilder apiRequestBuilder = AndroidNetworking.post(fullUrl).setTag(tag).setPriority(Priority.HIGH);
        if (urlParams != null && urlParams.size() > 0)
            apiRequestBuilder.addQueryParameter(urlParams);
        if (jsonParams != null && jsonParams.size() > 0)
            apiRequestBuilder.addBodyParameter(jsonParams);
        ANRequest apiRequest = apiRequestBuilder.build();
        if (debug) {
            apiRequest.setAnalyticsListener(new AnalyticsListener() {
                @Override
                public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived, boolean isFromCache) {
                    Log.d("ApiManager", "------------------------------------------------------------------------------------------------------------------------------------");
                    Log.d("ApiManager", " timeTakenInMillis : " + timeTakenInMillis + " bytesSent : " + bytesSent + " bytesReceived : " + bytesReceived + " isFromCache : " + isFromCache);
                }
            });
        }
        try {
            ANResponse response = apiRequest.executeForParsed(myTypeToken);
            if (response.isSuccess()) {
                return (ApiResponse<T>) response.getResult();
            } else {
                ANError anError = response.getError();
                reportError(fullUrl, jsonParams, anError.getErrorCode(), anError.getErrorBody(), anError.getErrorDetail());
                return null;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Hands the listener straight to the library. There is no onStart, no result-code check, no
     * toast and no error report here, and the URL is still version-stamped.
     */
    public <T> void getAsync(String tag, String url, HashMap<String, String> jsonParams, TypeToken<T> myTypeToken, ApiRequestListener<T> apiRequestListener) {
        ANRequest.GetRequestBuilder apiRequestBuilder = AndroidNetworking.get(appendVersion(url)).setTag(tag).setPriority(Priority.HIGH);
        if (jsonParams != null && jsonParams.size() > 0)
            apiRequestBuilder.addQueryParameter(jsonParams);
        ANRequest apiRequest = apiRequestBuilder.build();
        if (debug) {
            apiRequest.setAnalyticsListener(new AnalyticsListener() {
                @Override
                public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived, boolean isFromCache) {
                    Log.d("ApiManager", "------------------------------------------------------------------------------------------------------------------------------------");
                    Log.d("ApiManager", " timeTakenInMillis : " + timeTakenInMillis + " bytesSent : " + bytesSent + " bytesReceived : " + bytesReceived + " isFromCache : " + isFromCache);
                }
            });
        }
        apiRequest.getAsParsed(myTypeToken, apiRequestListener);
    }

    /**
     * Same pass-through behaviour as getAsync, for POST with query and body params.
     */
    public <T> void postAsync(String tag, String url, HashMap<String, String> urlParams, final HashMap<String, String> jsonParams, TypeToken<T> myTypeToken, final ApiRequestListener<T> apiRequestListener) {
        ANRequest.PostRequestBuilder apiRequestBuilder = AndroidNetworking.post(appendVersion(url)).setTag(tag).setPriority(Priority.HIGH);
        if (urlParams != null && urlParams.size() > 0)
            apiRequestBuilder.addQueryParameter(urlParams);
        if (jsonParams != null && jsonParams.size() > 0)
            apiRequestBuilder.addBodyParameter(jsonParams);
        ANRequest apiRequest = apiRequestBuilder.build();
        if (debug) {
            apiRequest.setAnalyticsListener(new AnalyticsListener() {
                @Override
                public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived, boolean isFromCache) {
                    Log.d("ApiManager", "------------------------------------------------------------------------------------------------------------------------------------");
                    Log.d("ApiManager", " timeTakenInMillis : " + timeTakenInMillis + " bytesSent : " + bytesSent + " bytesReceived : " + bytesReceived + " isFromCache : " + isFromCache);
                }
            });
        }
        apiRequest.getAsParsed(myTypeToken, apiRequestListener);
    }

    /**
     * Blocking upload that still drives the listener's onStart and progress callbacks. A new
     * single-thread executor is created for each call to run the request.
     */
    public <T> ApiResponse<T> uploadObject(String tag, final String url, HashMap<String, String> jsonParams, final HashMap<String, String> jsonBodyParams, HashMap<String, File> files, final TypeToken<ApiResponse<T>> myTypeToken, final ApiUploadListener<ApiResponse<T>> apiUploadListener) {
        final String fullUrl = appendVersion(url);

        OkHttpClient httpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(15L, TimeUnit.MINUTES)
                .readTimeout(15L, TimeUnit.MINUTES)
                .writeTimeout(15L, TimeUnit.MINUTES)
                .build();
        ANRequest.MultiPartBuilder apiRequestBuilder = AndroidNetworking.upload(fullUrl).setTag(tag).setPriority(Priority.MEDIUM)
                .setExecutor(Executors.newSingleThreadExecutor()).setOkHttpClient(httpClient);
        if (jsonParams != null && jsonParams.size() > 0)
            apiRequestBuilder.addQueryParameter(jsonParams);
        if (jsonBodyParams != null && jsonBodyParams.size() > 0)
            apiRequestBuilder.addMultipartParameter(jsonBodyParams);
        if (files != null && files.size() > 0) {
            apiRequestBuilder.addMultipartFile(files);
        }
        ANRequest apiRequest = apiRequestBuilder.build();
        if (debug) {
            apiRequest = apiRequest.setAnalyticsListener(new AnalyticsListener() {
                @Override
                public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived, boolean isFromCache) {
                    Log.d("ApiManager", "------------------------------------------------------------------------------------------------------------------------------------");
                    Log.d("ApiManager", " timeTakenInMillis : " + timeTakenInMillis + " bytesSent : " + bytesSent + " bytesReceived : " + bytesReceived + " isFromCache : " + isFromCache);
                }
            });
        }
        if (apiUploadListener != null) {
            apiUploadListener.onStart();
            apiRequest.setUploadProgressListener(new UploadProgressListener() {
                @Override
                public void onProgress(long bytesUploaded, long totalBytes) {
                    if (apiUploadListener != null)
                        apiUploadListener.onProgress(bytesUploaded, totalBytes);
                }
            });
        }
        try {
            ANResponse response = apiRequest.executeForParsed(myTypeToken);
            if (response.isSuccess()) {
                return (ApiResponse<T>) response.getResult();
            } else {
                ANError anError = response.getError();
                // The report uses the URL as passed in, without version parameters, unlike the
                // other methods.
                reportError(url, jsonBodyParams, anError.getErrorCode(), anError.getErrorBody(), anError.getErrorDetail());
                return null;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Cancels every pending request created with this tag.
     */
    public void cancel(String tag) {
        AndroidNetworking.cancel(tag);
    }

    /**
     * isForce is not passed on; the call is the same whatever its value.
     */
    public void cancelTagged(String tag, boolean isForce) {
        AndroidNetworking.forceCancel(tag);
    }

    /**
     * Cancels all pending requests regardless of tag. Error reports for them are suppressed by the
     * check in reportError.
     */
    public void cancelAll() {
        AndroidNetworking.cancelAll();
    }

    /**
     * Adds version parameters only when the package is one of the two listed names; for any other
     * app, or if the package lookup throws, the URL is returned unchanged. For example, with
     * versionName "3.2.0" and versionCode 45, "a/b" becomes
     * "a/b?ver=3.2.0&ver2=Android_3.2.0(45)", and "a/b?x=1" gets the same pair appended after "&".
     */
    private String appendVersion(String url) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = EnvironmentUtil.getPackageInfo(application);
        } catch (Exception e) {
        }
        if (packageInfo != null && (packageInfo.packageName.equals("com.elbevik.app.sst") || packageInfo.packageName.equals("com.elbevik.app.child"))) {
            String ver2 = "Android_" + packageInfo.versionName + "(" + packageInfo.versionCode + ")";
            // Any "?" in the URL counts as an existing query, even one with nothing after it, so
            // the pair is joined with "&".
            if (url.contains("?")) {
                url += "&ver=" + packageInfo.versionName + "&ver2=" + ver2;
            } else {
                url += "?ver=" + packageInfo.versionName + "&ver2=" + ver2;
            }
        }
        return url;
    }

    /**
     * Sends a failure report to the AddErrorMsg endpoint through post() with a null listener.
     * Because post() only calls reportError when its listener is non-null, a failed report never
     * triggers another report, so this cannot loop. Any exception here, including a failed package
     * lookup, is swallowed so reporting never breaks the caller.
     */
    private void reportError(String url, HashMap<String, String> jsonParams, int errorCode, String errorBody, String errorDetail) {
        try {
            // Cancelled requests are not reported; cancel(), cancelTagged() and cancelAll()
            // produce this detail and would otherwise flood the endpoint.
            if ((errorDetail == null || !"requestCancelledError".equals(errorDetail))) {
                String mVersionName = null;
                PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES);
                mVersionName = packageInfo.versionName;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("osVersion", Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT);
                jsonObject.put("osModel", Build.MODEL);
                jsonObject.put("appName", application.getPackageName());
                jsonObject.put("appVersion", mVersionName);
                StringBuffer errorSB = new StringBuffer();
                errorSB.append("----------URL:").append(url).append("\n");
                if (jsonParams != null && jsonParams.size() > 0) {
                    errorSB.append("----------Params:").append(jsonParams.keySet()).append("\n");
                }
                errorSB.append("----------ErrorCode:").append(errorCode).append("\n");
                errorSB.append("----------ErrorBody:").append(errorBody).append("\n");
                errorSB.append("----------ErrorDetail:").append(errorDetail);
                jsonObject.put("errorMsg", errorSB.toString());
                HashMap<String, String> bodyParams = new HashMap<>();
                bodyParams.put("json", jsonObject.toJSONString());

                // The report URL also goes through appendVersion, so reports from the two listed
                // packages carry ver and ver2 as well.
                post("ApiManager", baseUrl + "AddErrorMsg", null, bodyParams, new TypeToken<ApiResponse<String>>() {
                }, null);
            }
        } catch (Exception e) {
        }
    }
}
