/*
 * Builds Glide RequestOptions presets, one for each kind of image the app shows, plus one helper
 * that starts a GIF load itself. Every preset method creates a fresh RequestOptions, so a caller
 * that changes the returned object does not affect later calls. All presets except optImageWithGIF
 * and the preset built on it turn animation off, decode as RGB_565 and cache both source and
 * transformed data on disk. The presets differ in crop mode, rounded corners, whether the memory
 * cache is skipped, and which drawable shows while loading or after a failure. optImageWithImage
 * and optImageWithGIF take that drawable as a parameter and back three of the other presets.
 */
package com.elbevik.app.xuequ.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.xuequ.common.R;

public class ImageGlideOptionsUtil {

    /** 用户头像 */
    public static RequestOptions optUserHead() {
        // The same default head drawable covers both the loading and the failed state; centerCrop
        // fills the view and trims the overflow, and PREFER_RGB_565 drops alpha to use two bytes
        // per pixel instead of four.
        RequestOptions options = new RequestOptions();
        options.dontAnimate()//
                .centerCrop()//
                .format(DecodeFormat.PREFER_RGB_565)//
                .error(R.drawable.def_user_head)//
                .placeholder(R.drawable.def_user_head)//
                .diskCacheStrategy(DiskCacheStrategy.ALL);//
        return options;
    }

    /** 用户头像 */
    public static RequestOptions optUserHeadNoLoading() {
        RequestOptions options = new RequestOptions();
        // Differs from optUserHead only by having no placeholder, so these options show nothing
        // while loading and show the default head only after a failure.
        options.dontAnimate()//
                .centerCrop()//
                .format(DecodeFormat.PREFER_RGB_565)//
                .error(R.drawable.def_user_head)//
                .diskCacheStrategy(DiskCacheStrategy.ALL);//
        return options;
    }

    /** 滚动条幅广告图，转圆角 */
    public static RequestOptions optBannerPoster(Context mContext) {
        RequestOptions options = new RequestOptions();
        // RoundedCorners takes a pixel radius, so the value 20 is passed through
        // EnvironmentUtil.dip2px with the caller's context; with no crop step the corners are cut
        // on the bitmap as decoded. skipMemoryCache(true) together with DiskCacheStrategy.ALL
        // means a repeat load is served from the disk cache rather than from memory.
        options.dontAnimate()//
                .transform(new RoundedCorners(EnvironmentUtil.dip2px(mContext, 20)))//
                .format(DecodeFormat.PREFER_RGB_565)//
                .error(R.drawable.blank_bot)//
                .placeholder(R.drawable.blank_bot)//
                .skipMemoryCache(true)//
                .diskCacheStrategy(DiskCacheStrategy.ALL);//
        return options;
    }

    public static RequestOptions optParkList() {
        RequestOptions options = new RequestOptions();
        // No crop or fit transformation is set here, unlike most of the list presets.
        options.dontAnimate()//
                .format(DecodeFormat.PREFER_RGB_565)//
                .error(R.drawable.blank_bot)//
                .placeholder(R.drawable.blank_bot)//
                .diskCacheStrategy(DiskCacheStrategy.ALL);//
        return options;
    }

    /** 育儿知识列表图 */
    public static RequestOptions optOffsprKnowledgeList() {
        RequestOptions options = new RequestOptions();
        options.dontAnimate()//
                .centerCrop()//
                .format(DecodeFormat.PREFER_RGB_565)//
                .error(R.drawable.blank_img)//
                .placeholder(R.drawable.blank_img)//
                .diskCacheStrategy(DiskCacheStrategy.ALL);//
        return options;
    }

    /** 育儿知识广告 */
    public static RequestOptions optOffsprKnowledgeAd() {
        RequestOptions options = new RequestOptions();
        // centerInside keeps the whole image visible, scaling it down only when it is larger than
        // the view instead of cropping; the memory cache is skipped, as in the other banner and ad
        // presets.
        options.dontAnimate()//
                .centerInside()//
                .format(DecodeFormat.PREFER_RGB_565)//
                .error(R.drawable.blank_bot)//
                .placeholder(R.drawable.blank_bot)//
                .skipMemoryCache(true)//
                .diskCacheStrategy(DiskCacheStrategy.ALL);//
        return options;
    }

    /** 阅读类型列表图 */
    public static RequestOptions getReadListPoster() {
        RequestOptions options = new RequestOptions();
        options.dontAnimate()//
                .centerCrop()//
                .format(DecodeFormat.PREFER_RGB_565)//
                .error(R.drawable.blank_bot)//
                .placeholder(R.drawable.blank_bot)//
                .diskCacheStrategy(DiskCacheStrategy.ALL);//
        return options;
    }

    /** 宝宝封面图 */
    public static RequestOptions optBabyPoster() {
        RequestOptions options = new RequestOptions();
        // Uses the same bg_disc fallback as optMP3PlayerPoster but without centerCrop, so the
        // image is not cropped to the view.
        options.dontAnimate()//
                .format(DecodeFormat.PREFER_RGB_565)//
                .error(R.drawable.bg_disc)//
                .placeholder(R.drawable.bg_disc)//
                .skipMemoryCache(true)//
                .diskCacheStrategy(DiskCacheStrategy.ALL);//
        return options;
    }

    /** MP3 播放器封面图 */
    public static RequestOptions optMP3PlayerPoster() {
        RequestOptions options = new RequestOptions();
        options.dontAnimate()//
                .centerCrop()//
                .format(DecodeFormat.PREFER_RGB_565)//
                .error(R.drawable.bg_disc)//
                .placeholder(R.drawable.bg_disc)//
                .skipMemoryCache(true)//
                .diskCacheStrategy(DiskCacheStrategy.ALL);//
        return options;
    }

    /** 播放器菜单图标 */
    public static RequestOptions optPlayerMenuIcon() {
        RequestOptions options = new RequestOptions();
        options.dontAnimate()//
                .centerCrop()//
                .format(DecodeFormat.PREFER_RGB_565)//
                .error(R.drawable.bg_default_cd)//
                .placeholder(R.drawable.bg_default_cd)//
                .diskCacheStrategy(DiskCacheStrategy.ALL);//
        return options;
    }

    /** 宝宝列表图 */
    public static RequestOptions optBabyList(Context mContext) {
        RequestOptions options = new RequestOptions();
        // Set up like optParkList but with baby_waiting_bg as both placeholder and error image.
        options.dontAnimate()//
                .format(DecodeFormat.PREFER_RGB_565)//
                .error(R.drawable.baby_waiting_bg)//
                .placeholder(R.drawable.baby_waiting_bg)//
                .diskCacheStrategy(DiskCacheStrategy.ALL);//
        return options;
    }

    /** 课程列表图 转圆角 */
    public static RequestOptions optLessonList(Context mContext) {
        RequestOptions options = new RequestOptions();
        // transform replaces the crop set by centerCrop(), so CenterCrop is repeated inside the
        // MultiTransformation and listed first: the bitmap is cropped to the view size, and then
        // the radius from dip2px(mContext, 20) is rounded on that cropped frame. Reversing the
        // order would round the corners first, and the crop would then cut them away.
        options.dontAnimate()//
                .centerCrop()//
                .transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(EnvironmentUtil.dip2px(mContext,20))))//
                .format(DecodeFormat.PREFER_RGB_565)//
                .error(R.drawable.blank_img)//
                .placeholder(R.drawable.blank_img)//
                .diskCacheStrategy(DiskCacheStrategy.ALL);//
        return options;
    }

    /** 课件视频图，播放前显示的封面 */
    public static RequestOptions optVideoPic() {
        RequestOptions options = new RequestOptions();
        options.dontAnimate()//
                .centerCrop()//
                .format(DecodeFormat.PREFER_RGB_565)//
                .error(R.drawable.blank_img)//
                .placeholder(R.drawable.blank_img)//
                .diskCacheStrategy(DiskCacheStrategy.ALL);//
        return options;
    }

    /** 全屏大图 */
    public static RequestOptions optImageBigNoLoading() {
        RequestOptions options = new RequestOptions();
        // Error drawable only and no crop, so the full image keeps its proportions and a failed
        // load shows blank_bot; because the memory cache is skipped, each display decodes again
        // from the disk cache.
        options.dontAnimate()//
                .format(DecodeFormat.PREFER_RGB_565)//
                .error(R.drawable.blank_bot)//
                .skipMemoryCache(true)//
                .diskCacheStrategy(DiskCacheStrategy.ALL);//
        return options;
    }

    /** 有默认图、全屏 */
    public static RequestOptions optImageBigLoading() {
        RequestOptions options = new RequestOptions();
        options.dontAnimate()//
                .format(DecodeFormat.PREFER_RGB_565)//
                .error(R.drawable.blank_bot)//
                .placeholder(R.drawable.blank_bot)//
                .skipMemoryCache(true)//
                .diskCacheStrategy(DiskCacheStrategy.ALL);//
        return options;
    }

    /**
     * 无默认图、 小图
     */
    public static RequestOptions optImageSmallNoLoading() {
        RequestOptions options = new RequestOptions();
        // Small-image preset with centerCrop and blank_img shown only on failure;
        // optImageSmallLoading below adds the same image as the placeholder.
        options.dontAnimate()//
                .centerCrop()//
                .format(DecodeFormat.PREFER_RGB_565)//
                .error(R.drawable.blank_img)//
                .diskCacheStrategy(DiskCacheStrategy.ALL);//
        return options;
    }

    /**
     * 有默认图、 小图
     */
    public static RequestOptions optImageSmallLoading() {
        RequestOptions options = new RequestOptions();
        options.dontAnimate()//
                .centerCrop()//
                .format(DecodeFormat.PREFER_RGB_565)//
                .error(R.drawable.blank_img)//
                .placeholder(R.drawable.blank_img)//
                .diskCacheStrategy(DiskCacheStrategy.ALL);//
        return options;
    }

    /** 广告图 */
    public static RequestOptions optImageQZJYAd() {
        RequestOptions options = new RequestOptions();
        options.dontAnimate()//
                .centerCrop()//
                .format(DecodeFormat.PREFER_RGB_565)//
                .error(R.drawable.banner_blank)//
                .placeholder(R.drawable.banner_blank)//
                .skipMemoryCache(true)//
                .diskCacheStrategy(DiskCacheStrategy.ALL);//
        return options;
    }

    /** 列表图 */
    public static RequestOptions optImageQZHDList() {
        RequestOptions options = new RequestOptions();
        options.dontAnimate()//
                .centerCrop()//
                .format(DecodeFormat.PREFER_RGB_565)//
                .error(R.drawable.collump_bg)//
                .placeholder(R.drawable.collump_bg)//
                .diskCacheStrategy(DiskCacheStrategy.ALL);//
        return options;
    }

    /** 广告图，转圆角 */
    public static RequestOptions optImageADLoading(Context mContext) {
        RequestOptions options = new RequestOptions();
        // Same pattern as optBannerPoster, but with a radius of dip2px(mContext, 5) and ad_bg as
        // the fallback.
        options.dontAnimate()//
                .transform(new RoundedCorners(EnvironmentUtil.dip2px(mContext,5)))//
                .format(DecodeFormat.PREFER_RGB_565)//
                .error(R.drawable.ad_bg)//
                .placeholder(R.drawable.ad_bg)//
                .skipMemoryCache(true)//
                .diskCacheStrategy(DiskCacheStrategy.ALL);//
        return options;
    }

    public static RequestOptions photoView() {
        RequestOptions options = new RequestOptions();
        // Sets no placeholder, no error image and no transformation; it only disables animation,
        // uses RGB_565, and keeps the image out of the memory cache while still caching it on
        // disk.
        options.dontAnimate()//
                .format(DecodeFormat.PREFER_RGB_565)//
                .skipMemoryCache(true)//
                .diskCacheStrategy(DiskCacheStrategy.ALL);//
        return options;
    }

    /** 课程封面：加载中和失败时显示浅灰底色 */
    public static RequestOptions optCourseImageDefWithColor() {
        // Passes a color resource id; placeholder and error accept a drawable resource id, and a
        // color resource resolves to a plain color drawable, so both loading and failure show a
        // solid background.
        return optImageWithImage(R.color.common_color_f9f9f9);
    }

    /** 静态图，加载中和失败时显示 defaultRes */
    public static RequestOptions optImageWithImage(int defaultRes) {
        RequestOptions options = new RequestOptions();
        // Shared static-image preset: centerCrop, with defaultRes as both the placeholder and the
        // error drawable.
        options.dontAnimate()//
                .centerCrop()//
                .format(DecodeFormat.PREFER_RGB_565)//
                .error(defaultRes)//
                .placeholder(defaultRes)//
                .diskCacheStrategy(DiskCacheStrategy.ALL);//
        return options;
    }

    /** GIF 动图，加载中和失败时显示 defaultRes；不设 dontAnimate，否则动图不播放 */
    public static RequestOptions optImageWithGIF(int defaultRes) {
        RequestOptions options = new RequestOptions();
        // DiskCacheStrategy.DATA stores only the original downloaded bytes and no transformed
        // result, so a later load decodes the GIF again from the source data; no RGB_565 format is
        // requested here.
        options.centerCrop()//
                .error(defaultRes)//
                .placeholder(defaultRes)//
                .diskCacheStrategy(DiskCacheStrategy.DATA);//
        return options;
    }

    /** 活动图 */
    public static RequestOptions optActivityImage() {
        // Both activity presets share blank_bot; this one is for static images, and optActivityGIF
        // is for animated ones.
        return optImageWithImage(R.drawable.blank_bot);
    }

    /** 活动 GIF 图 */
    public static RequestOptions optActivityGIF() {
        return optImageWithGIF(R.drawable.blank_bot);
    }

    /** 播放本地 GIF 资源 */
    public static void loadLocalGIF(Context context, int gifRes, ImageView imageView) {
        // asGif() makes Glide decode the resource as an animated GIF, so a resource that is not a
        // GIF fails to load; none of this class's RequestOptions are applied, and the request's
        // lifecycle follows the given context.
        Glide.with(context).asGif().load(gifRes).into(imageView);
    }
}
