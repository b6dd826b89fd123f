package com.elbevik.android.common.util.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.b.b_2;
import com.bumptech.glide.e.a.l;
import com.bumptech.glide.e.f;
import com.bumptech.glide.e.g;
import com.bumptech.glide.f_2;
import com.bumptech.glide.n;
import com.bumptech.glide.util.j;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.app.framework.R;

/**
 * Glide图片加载工具类
 */

public class GlideImageUtils {


    /**
     * 按指定选项加载图片
     */
    public static void with(Context ctx, String url, ImageView view, g options) {
        //启动子文页面，若界面已被销毁，再加载图片就会报错
        if (isFinishing(ctx)) {
            return;
        }

        // When j.c() is false the call returns silently and no load is started for the view. Every
        // with overload below follows the same two early returns.
        if (!j.c()) {
            return;
        }

        f_2.c(ctx).load(url)
                .apply(options)
                .into(view);
    }


    /**
     * 按指定选项加载带回调的图片
     */
    public static void with(Context ctx, String url, ImageView view, g options, f callback) {
        //启动子文页面，若界面已被销毁，再加载图片就会报错
        if (isFinishing(ctx)) {
            return;
        }

        if (!j.c()) {
            return;
        }

        f_2.c(ctx).load(url)
                .apply(options)
                .listener(callback)
                .into(view);
    }

    /**
     * 带缩略图和回调，加载到指定目标
     */
    public static void with(Context ctx, String url, String thumbnailUrl, g options, l target, f callback) {

        //启动子文页面，若界面已被销毁，再加载图片就会报错
        if (isFinishing(ctx)) {
            return;
        }

        if (!j.c()) {
            return;
        }

        // Stays null when StringUtil.isEmpty treats thumbnailUrl as empty. It is built after the
        // finishing check, so Glide is not reached for a finishing activity.
        n<Drawable> mThumbnailRequest = null;
        if (!StringUtil.isEmpty(thumbnailUrl)) {
            mThumbnailRequest = f_2.c(ctx).load(thumbnailUrl);
        }

        f_2.c(ctx).load(url)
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
        // Placeholder and error use the same drawable, so a failed load looks the same as one
        // still in progress. PREFER_RGB_565 asks for 2 bytes per pixel with no alpha. For example,
        // a 1000x1000 image takes about 2 MB instead of 4 MB as ARGB_8888.
        g options = new g()
                .dontAnimate()
                .priority(com.bumptech.glide.l.HIGH)
                .placeholder(R.drawable.imgscan_pictures_no)
                .error(R.drawable.imgscan_pictures_no)
                .format(b_2.PREFER_RGB_565);

        //启动子文页面，若界面已被销毁，再加载图片就会报错
        if (isFinishing(context)) {
            return;
        }
        if (!j.c()) {
            return;
        }

        f_2.c(context).load(url).apply(options).into(iv_icon);
    }

    public static void with(Context context, String url, ImageView iv_icon, int placeholder, int error) {
        // Unlike the three-argument form, no format is set here, so the default decode format
        // applies.
        g options = new g()
                .dontAnimate()
                .priority(com.bumptech.glide.l.HIGH)
                .placeholder(placeholder)
                .error(error);

        //启动子文页面，若界面已被销毁，再加载图片就会报错
        if (isFinishing(context)) {
            return;
        }
        if (!j.c()) {
            return;
        }

        f_2.c(context).load(url).apply(options).into(iv_icon);
    }

    /**
     * 加载资源图片
     * GlideImageUtils.with(getContext(), resId, iv_icon);
     */
    public static void with(Context context, int resId, ImageView iv_icon) {
        // No placeholder or error drawable is set for resource loads.
        g options = new g()
                .dontAnimate()
                .priority(com.bumptech.glide.l.HIGH)
                .format(b_2.PREFER_RGB_565);

        //启动子文页面，若界面已被销毁，再加载图片就会报错
        if (isFinishing(context)) {
            return;
        }

        if (!j.c()) {
            return;
        }

        f_2.c(context).load(resId).apply(options).into(iv_icon);
    }

    /**
     * Only an Activity can report finishing. An application or service context always counts as
     * live, so the load goes ahead.
     */
    private static boolean isFinishing(Context context) {
        if(context instanceof Activity){
            return ((Activity) context).isFinishing();
        }

        return false;
    }
}
