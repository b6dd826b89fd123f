/*
 * Loads images into ImageViews or Targets by chaining calls on Glide.E(context): the url or
 * resource, then options, then an optional listener or thumbnail, then the destination. Every
 * loader first requires isActivityDestroyed to be false and Util.u() to be true. When either check
 * fails, the method returns silently and no listener or target is ever called. loadResource,
 * loadPlaceholder and loadWithPlaceholder build their own RequestOptions; the other methods use
 * the options the caller passes in.
 */
package com.elbevik.app.library.support.util.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;
import com.elbevik.app.library.support.R;
import com.elbevik.app.library.support.util.StringUtil;

import java.io.File;

/**
 * 图片加载工具类
 */

public class GlideImageUtils {

    /**
     * Checks only Activity.isFinishing. Any Context that is not an Activity counts as alive, and a
     * null context also returns false because instanceof is false for null.
     */
    public static boolean isActivityDestroyed(Context context) {
        if (context instanceof Activity) {
            return ((Activity) context).isFinishing();
        }

        return false;
    }

    public static void loadResource(Context context, int resId, ImageView imageView) {
        // The options are built before the guard, so they are created even when nothing is loaded.
        // They combine s(), Priority.HIGH and DecodeFormat.PREFER_RGB_565.
        RequestOptions requestOptions = new RequestOptions().s()
                .E0(Priority.HIGH)
                .C(DecodeFormat.PREFER_RGB_565);

        if (!isActivityDestroyed(context) && Util.u()) {
            // The resource id goes to h, while the url loaders below use i. The request starts
            // only when q1 receives the view.
            Glide.E(context).h(resId).j(requestOptions).q1(imageView);
        }
    }

    public static void loadPlaceholder(Context context, String url, ImageView imageView) {
        // Passes the module's imgscan_pictures_no drawable to both C0 and x. loadWithPlaceholder
        // instead takes those two ids from the caller and leaves out PREFER_RGB_565.
        RequestOptions requestOptions = new RequestOptions()
                .C0(R.drawable.imgscan_pictures_no)
                .x(R.drawable.imgscan_pictures_no)
                .s()
                .E0(Priority.HIGH)
                .C(DecodeFormat.PREFER_RGB_565);

        if (!isActivityDestroyed(context) && Util.u()) {
            Glide.E(context)
                    .i(url)
                    .j(requestOptions)
                    .q1(imageView);
        }
    }

    public static void loadWithPlaceholder(Context context, String url, ImageView imageView, int placeHolderResId, int errResId) {
        RequestOptions requestOptions = new RequestOptions()
                .C0(placeHolderResId)
                .x(errResId)
                .s()
                .E0(Priority.HIGH);

        if (!isActivityDestroyed(context) && Util.u()) {
            Glide.E(context)
                    .i(url)
                    .j(requestOptions)
                    .q1(imageView);
        }
    }

    /**
     * 根据option选择如何加载图片
     */
    public static void loadImage(Context context, String url, ImageView imageView, RequestOptions options) {
        // The caller's options are applied exactly as given; nothing is added to them here.
        if (!isActivityDestroyed(context) && Util.u()) {
            Glide.E(context).i(url).j(options).q1(imageView);
        }
    }

    /**
     * 监听是否加载完成
     */
    public static void loadImageWithListener(Context context, String url, ImageView imageView,
            RequestOptions options, RequestListener listener) {
        if (!isActivityDestroyed(context) && Util.u()) {
            // s1 attaches the listener before q1 starts the request, so the listener is in place
            // for that request.
            Glide.E(context).i(url).j(options)
                    .s1(listener).q1(imageView);
        }
    }

    /**
     * 监听是否加载完成
     *
     * @param options   配置options
     */
    public static void preloadImage(Context context, String url,
            RequestOptions options, Target target, RequestListener listener) {
        if (!isActivityDestroyed(context) && Util.u()) {
            // Differs from loadImageWithListener only by the m() step right after E and by ending
            // in n1 with a caller Target instead of an ImageView.
            Glide.E(context)
                    .m()
                    .i(url)
                    .j(options)
                    .s1(listener)
                    .n1(target);
        }
    }

    /**
     * 加载中显示缩略图(thumbnail 为空时不显示)
     */
    public static void loadImageWithThumbnail(Context context, String url, String thumbnail, RequestOptions options,
            Target target, RequestListener listener) {
        RequestBuilder thunbnailRq = null;
        // The thumbnail request is built before the activity guard, so Glide.E(context) is reached
        // even for a finishing activity. When StringUtil.isEmpty reports the thumbnail as empty,
        // J1 receives null.
        if (!StringUtil.isEmpty(thumbnail))
            thunbnailRq = Glide.E(context).i(thumbnail);
        if (!isActivityDestroyed(context) && Util.u()) {
            Glide.E(context).i(url).j(options)
                    .s1(listener)
                    .J1(thunbnailRq)
                    .n1(target);
        }
    }

    /**
     * please onResourceReady check File is null?
     */
    public static void downloadImage(Context context, String url, Target<File> target) {
        if (!isActivityDestroyed(context) && Util.u()) {
            // Inserts o() before the url. The Target passed in must take File as its resource
            // type, and no options or listener are applied.
            Glide.E(context)
                    .o()
                    .i(url)
                    .n1(target);
        }
    }

    /**
     * 加载bitmap
     */
    public static void loadBitmap(Context context, String url, ImageView imageView, RequestOptions options) {
        if (!isActivityDestroyed(context) && Util.u()) {
            // Same chain as loadImage, with p() inserted after E so that the url, options and view
            // all apply to that request.
            Glide.E(context).p().i(url).j(options).q1(imageView);
        }
    }
}
