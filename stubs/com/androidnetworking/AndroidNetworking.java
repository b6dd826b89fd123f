/* Stands in for Fast Android Networking's AndroidNetworking (com.amitshekhar.android:android-networking, not served): the entry point that
 * makes request builders, holds the shared OkHttp client, parser factory and request queue, cancels requests by tag and reports the
 * connection quality measured from finished requests. The requests themselves go over OkHttp (ANRequest). */
package com.androidnetworking;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ConnectionQuality;
import com.androidnetworking.interceptors.HttpLoggingInterceptor;
import com.androidnetworking.interfaces.ConnectionQualityChangeListener;
import com.androidnetworking.interfaces.Parser;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class AndroidNetworking {

    private static final Set<ANRequest> REQUESTS = ConcurrentHashMap.newKeySet();
    private static OkHttpClient okHttpClient;
    private static Parser.Factory parserFactory;
    private static ConnectionQualityChangeListener qualityListener;
    private static ConnectionQuality connectionQuality;
    private static Executor executor;
    private static Handler mainHandler;

    private AndroidNetworking() {
    }

    /**
     * The context is not used here, and only the default client is made. The library's initialize
     * uses the context to give its client a disk cache.
     */
    public static void initialize(Context context) {
        getOkHttpClient();
    }

    public static void enableLogging() {
        enableLogging(HttpLoggingInterceptor.Level.BASIC);
    }

    public static synchronized void enableLogging(HttpLoggingInterceptor.Level level) {
        okHttpClient = getOkHttpClient().newBuilder().addInterceptor(new HttpLoggingInterceptor(level)).build();
    }

    public static void setParserFactory(Parser.Factory factory) {
        parserFactory = factory;
    }

    public static void setConnectionQualityChangeListener(ConnectionQualityChangeListener listener) {
        qualityListener = listener;
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }

    public static ANRequest.MultiPartBuilder upload(String url) {
        return new ANRequest.MultiPartBuilder(url);
    }

    public static ANRequest.DownloadBuilder download(String url, String dirPath, String fileName) {
        return new ANRequest.DownloadBuilder(url, dirPath, fileName);
    }

    public static void cancel(Object tag) {
        for (ANRequest request : REQUESTS) {
            if (tag != null && tag.equals(request.getTag())) {
                request.cancel();
            }
        }
    }

    /** Downloads are cancelled by cancel too (no cancel threshold is set here), so both do the same. */
    public static void forceCancel(Object tag) {
        cancel(tag);
    }

    public static void cancelAll() {
        for (ANRequest request : REQUESTS) {
            request.cancel();
        }
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();
        }
        return okHttpClient;
    }

    public static Parser.Factory getParserFactory() {
        return parserFactory;
    }

    /** Runs queued requests on four daemon threads, the highest Priority first (ANRequest is Comparable). */
    public static synchronized Executor getExecutor() {
        if (executor == null) {
            executor = new ThreadPoolExecutor(4, 4, 60, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(),
                    runnable -> {
                        Thread thread = new Thread(runnable, "AndroidNetworking");
                        thread.setDaemon(true);
                        return thread;
                    });
        }
        return executor;
    }

    public static synchronized void runOnMain(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    public static void register(ANRequest request) {
        REQUESTS.add(request);
    }

    public static void unregister(ANRequest request) {
        REQUESTS.remove(request);
    }

    /** Classes the bandwidth of one finished request and tells the listener, on the main thread, when the class changes. */
    public static void sampleBandwidth(long bytes, long millis) {
        if (bytes <= 0 || millis <= 0) {
            return;
        }
        final int kbps = (int) (bytes * 8 / millis);
        final ConnectionQuality quality = kbps < 150 ? ConnectionQuality.POOR : kbps < 550 ? ConnectionQuality.MODERATE
                : kbps < 2000 ? ConnectionQuality.GOOD : ConnectionQuality.EXCELLENT;
        if (quality != connectionQuality) {
            connectionQuality = quality;
            final ConnectionQualityChangeListener listener = qualityListener;
            if (listener != null) {
                runOnMain(() -> listener.onChange(quality, kbps));
            }
        }
    }
}
