/*
 * Starts Glide image loads into an ImageView or a Target, using the caller's RequestOptions or
 * fixed ones. Every public overload returns without loading when the context is a finishing
 * Activity or the caller is off the main thread. Otherwise it hands the URL or resource id, the
 * options and an optional listener to Glide.with(context).
 */
package com.elbevik.android.common.util.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.Priority;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.app.framework.R;

/**
 * Glide图片加载工具类
 */

public class GlideImageUtils {


    /**
     * 按指定选项加载图片
     */
    public static void with(Context ctx, String url, ImageView view, RequestOptions options) {
        //启动子文页面，若界面已被销毁，再加载图片就会报错
        if (isFinishing(ctx)) {
            return;
        }

        // When Util.isOnMainThread() is false the call returns silently and no load is started for
        // the view. Every with overload below follows the same two early returns.
        if (!Util.isOnMainThread()) {
            return;
        }

        Glide.with(ctx).load(url)
                .apply(options)
                .into(view);
    }


    /**
     * 按指定选项加载带回调的图片
     */
    public static void with(Context ctx, String url, ImageView view, RequestOptions options, RequestListener callback) {
        //启动子文页面，若界面已被销毁，再加载图片就会报错
        if (isFinishing(ctx)) {
            return;
        }

        if (!Util.isOnMainThread()) {
            return;
        }

        // The listener is attached before into, so it sees the success or failure of this request.
        Glide.with(ctx).load(url)
                .apply(options)
                .listener(callback)
                .into(view);
    }

    /**
     * 带缩略图和回调，加载到指定目标
     */
    public static void with(Context ctx, String url, String thumbnailUrl, RequestOptions options, Target target, RequestListener callback) {

        //启动子文页面，若界面已被销毁，再加载图片就会报错
        if (isFinishing(ctx)) {
            return;
        }

        if (!Util.isOnMainThread()) {
            return;
        }

        // Stays null when StringUtil.isEmpty treats thumbnailUrl as empty. It is built after the
        // finishing check, so Glide is not reached for a finishing activity.
        RequestBuilder<Drawable> mThumbnailRequest = null;
        if (!StringUtil.isEmpty(thumbnailUrl)) {
            mThumbnailRequest = Glide.with(ctx).load(thumbnailUrl);
        }

        // thumbnail(null) leaves the request without a thumbnail, so an empty thumbnailUrl just
        // loads the main image; the thumbnail request does not get the options.
        Glide.with(ctx).load(url)
                .apply(options)
                .listener(callback)
                .thumbnail(mThumbnailRequest)
                .into(target);
    }

    /**
     * 加载带占位图的图片
     * GlideImageUtils.with(getContext(), url, iv_icon);
     */
    public static void with(Context context, String url, ImageView iv_icon) {
        // The options are built before the checks, so they are created even when the method
        // returns early. PREFER_RGB_565 decodes without alpha at 2 bytes per pixel instead of 4,
        // and the same drawable is shown while loading and on failure.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .priority(Priority.HIGH)
                .placeholder(R.drawable.imgscan_pictures_no)
                .error(R.drawable.imgscan_pictures_no)
                .format(DecodeFormat.PREFER_RGB_565);

        //启动子文页面，若界面已被销毁，再加载图片就会报错
        if (isFinishing(context)) {
            return;
        }
        if (!Util.isOnMainThread()) {
            return;
        }

        Glide.with(context).load(url).apply(options).into(iv_icon);
    }

    /**
     * Takes the placeholder and error drawables from the caller and sets no decode format, so
     * Glide's default format applies.
     */
    public static void with(Context context, String url, ImageView iv_icon, int placeholder, int error) {
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .priority(Priority.HIGH)
                .placeholder(placeholder)
                .error(error);

        //启动子文页面，若界面已被销毁，再加载图片就会报错
        if (isFinishing(context)) {
            return;
        }
        if (!Util.isOnMainThread()) {
            return;
        }

        Glide.with(context).load(url).apply(options).into(iv_icon);
    }

    /**
     * 加载资源图片
     * GlideImageUtils.with(getContext(), resId, iv_icon);
     */
    public static void with(Context context, int resId, ImageView iv_icon) {
        // Loads a drawable resource by id, with no placeholder or error drawable.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .priority(Priority.HIGH)
                .format(DecodeFormat.PREFER_RGB_565);

        //启动子文页面，若界面已被销毁，再加载图片就会报错
        if (isFinishing(context)) {
            return;
        }

        if (!Util.isOnMainThread()) {
            return;
        }

        Glide.with(context).load(resId).apply(options).into(iv_icon);
    }

    /**
     * Only an Activity can report finishing. An Application or Service context yields false, so a
     * load from such a context passes this check.
     */
    private static boolean isFinishing(Context context) {
        if(context instanceof Activity){
            return ((Activity) context).isFinishing();
        }

        return false;
    }
}
