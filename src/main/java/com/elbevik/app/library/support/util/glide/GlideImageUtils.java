/*
 * Loads images into ImageViews or Targets by chaining calls on Glide.with(context): the url or
 * resource, then options, then an optional listener or thumbnail, then the destination. Every
 * loader first requires isActivityDestroyed to be false and Util.isOnMainThread() to be true. When either check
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
        // They combine dontAnimate(), Priority.HIGH and DecodeFormat.PREFER_RGB_565.
        RequestOptions requestOptions = new RequestOptions().dontAnimate()
                .priority(Priority.HIGH)
                .format(DecodeFormat.PREFER_RGB_565);

        if (!isActivityDestroyed(context) && Util.isOnMainThread()) {
            // The resource id goes to load(Integer), while the url loaders below use load(String). The request starts
            // only when into receives the view.
            Glide.with(context).load(resId).apply(requestOptions).into(imageView);
        }
    }

    public static void loadPlaceholder(Context context, String url, ImageView imageView) {
        // Passes the module's imgscan_pictures_no drawable to both placeholder and error. loadWithPlaceholder
        // instead takes those two ids from the caller and leaves out PREFER_RGB_565.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.imgscan_pictures_no)
                .error(R.drawable.imgscan_pictures_no)
                .dontAnimate()
                .priority(Priority.HIGH)
                .format(DecodeFormat.PREFER_RGB_565);

        if (!isActivityDestroyed(context) && Util.isOnMainThread()) {
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    public static void loadWithPlaceholder(Context context, String url, ImageView imageView, int placeHolderResId, int errResId) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeHolderResId)
                .error(errResId)
                .dontAnimate()
                .priority(Priority.HIGH);

        if (!isActivityDestroyed(context) && Util.isOnMainThread()) {
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * 根据option选择如何加载图片
     */
    public static void loadImage(Context context, String url, ImageView imageView, RequestOptions options) {
        // The caller's options are applied exactly as given; nothing is added to them here.
        if (!isActivityDestroyed(context) && Util.isOnMainThread()) {
            Glide.with(context).load(url).apply(options).into(imageView);
        }
    }

    /**
     * 监听是否加载完成
     */
    public static void loadImageWithListener(Context context, String url, ImageView imageView,
            RequestOptions options, RequestListener listener) {
        if (!isActivityDestroyed(context) && Util.isOnMainThread()) {
            // listener attaches the listener before into starts the request, so the listener is in place
            // for that request.
            Glide.with(context).load(url).apply(options)
                    .listener(listener).into(imageView);
        }
    }

    /**
     * 监听是否加载完成
     *
     * @param options   配置options
     */
    public static void preloadImage(Context context, String url,
            RequestOptions options, Target target, RequestListener listener) {
        if (!isActivityDestroyed(context) && Util.isOnMainThread()) {
            // Differs from loadImageWithListener only by the asBitmap() step right after with and by ending
            // in into with a caller Target instead of an ImageView.
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .listener(listener)
                    .into(target);
        }
    }

    /**
     * 加载中显示缩略图(thumbnail 为空时不显示)
     */
    public static void loadImageWithThumbnail(Context context, String url, String thumbnail, RequestOptions options,
            Target target, RequestListener listener) {
        RequestBuilder thunbnailRq = null;
        // The thumbnail request is built inside the activity guard, so Glide.with(context) is not reached
        // for a finishing activity. When StringUtil.isEmpty reports the thumbnail as empty,
        // thumbnail receives null.
        if (!isActivityDestroyed(context) && Util.isOnMainThread()) {
            if (!StringUtil.isEmpty(thumbnail))
                thunbnailRq = Glide.with(context).load(thumbnail);
            Glide.with(context).load(url).apply(options)
                    .listener(listener)
                    .thumbnail(thunbnailRq)
                    .into(target);
        }
    }

    /**
     * please onResourceReady check File is null?
     */
    public static void downloadImage(Context context, String url, Target<File> target) {
        if (!isActivityDestroyed(context) && Util.isOnMainThread()) {
            // Inserts asFile() before the url. The Target passed in must take File as its resource
            // type, and no options or listener are applied.
            Glide.with(context)
                    .asFile()
                    .load(url)
                    .into(target);
        }
    }

    /**
     * 加载bitmap
     */
    public static void loadBitmap(Context context, String url, ImageView imageView, RequestOptions options) {
        if (!isActivityDestroyed(context) && Util.isOnMainThread()) {
            // Same chain as loadImage, with asGif() inserted after with so that the url, options and view
            // all apply to that request.
            Glide.with(context).asGif().load(url).apply(options).into(imageView);
        }
    }
}
