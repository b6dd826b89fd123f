/*
 * Static factory of Universal Image Loader display options, with one builder per kind of picture:
 * avatars, banners, lists, player art and video frames. Each call builds a new options object. The
 * sets differ in placeholder drawables, corner rounding, EXIF handling and decode settings. Every
 * set caches on disk, and none turns memory caching on: each either sets it to false or leaves the
 * builder default.
 */
package com.elbevik.app.xuequ.common.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.elbevik.app.xuequ.common.R;

/**
 * Description: 图片加载属性配置工具类
 */
public class ImageOptionsUtil {
    /**
     * The private constructor keeps the class limited to static use.
     */
    private ImageOptionsUtil() {
    }

    /**
     * 个人头像属性配置
     * @return
     */
    public static DisplayImageOptions optUserHead(){
        // def_user_head covers loading, empty URI and failure, and EXIF orientation is applied.
        // IN_SAMPLE_POWER_OF_2 subsamples by 1, 2, 4 and so on until the image fits the target, so
        // a 1600-pixel image for a 400-pixel view decodes at 1/4.
        DisplayImageOptions mNewsOpt = new DisplayImageOptions.Builder()
                //option设置
                .showImageOnLoading(R.drawable.def_user_head)
                .showImageForEmptyUri(R.drawable.def_user_head)
                .showImageOnFail(R.drawable.def_user_head)
                        //设置加载图片模式
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                        //构建
                .build();

        return mNewsOpt;
    }

    /**
     * 个人头像属性配置
     *
     * @return
     */
    public static DisplayImageOptions optUserHeadNoLoading() {
        // Uses the same avatar placeholder for loading and empty URI but sets no failure image and
        // no EXIF handling. RGB_565 uses 2 bytes per pixel instead of 4, so a 1000x1000 bitmap
        // takes about 2 MB rather than 4 MB.
        DisplayImageOptions mNewsOpt = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                // 设置图片以如何的编码方式显示
                .bitmapConfig(Bitmap.Config.RGB_565)
                // 设置图片的解码类型
                .showImageForEmptyUri(R.drawable.def_user_head)
                // 输入默认图片为空时显示的图片
                .showImageOnLoading(R.drawable.def_user_head)
                // 加载时显示的图片
                .cacheOnDisk(true)
                // 在sdcard中缓存图片
                .build();
        return mNewsOpt;
    }

    public static DisplayImageOptions optBannerPoster() {
        // blank_bot covers every placeholder state, and RoundedBitmapDisplayer draws corners with
        // a 15-pixel radius. No scale type is set, so the builder default applies.
        DisplayImageOptions shopOpt = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .cacheInMemory(false)
                .showImageOnFail(R.drawable.blank_bot)
                .showImageForEmptyUri(R.drawable.blank_bot)
                .showImageOnLoading(R.drawable.blank_bot)
                .displayer(new RoundedBitmapDisplayer(15))
                .build();
        return shopOpt;
    }

    public static DisplayImageOptions optParkList() {
        // blank_bot placeholders with power-of-two subsampling, RGB_565 decoding and EXIF
        // orientation.
        return new DisplayImageOptions.Builder()
                // option设置
                .showImageOnLoading(R.drawable.blank_bot)
                .showImageForEmptyUri(R.drawable.blank_bot)
                .showImageOnFail(R.drawable.blank_bot)
                        // 设置加载图片模式
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                        // 构建
                .build();
    }

    public static DisplayImageOptions optOffsprKnowledgeList() {
        // Same settings as optParkList except for the blank_img placeholders.
        return new DisplayImageOptions.Builder()
                // option设置
                .showImageOnLoading(R.drawable.blank_img)
                .showImageForEmptyUri(R.drawable.blank_img)
                .showImageOnFail(R.drawable.blank_img)
                        // 设置加载图片模式
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                        // 构建
                .build();
    }

    public static DisplayImageOptions optOffsprKnowledgeAd() {
        // Identical settings to optParkList, including the blank_bot placeholders.
        return new DisplayImageOptions.Builder()
                // option设置
                .showImageOnLoading(R.drawable.blank_bot)
                .showImageForEmptyUri(R.drawable.blank_bot)
                .showImageOnFail(R.drawable.blank_bot)
                        // 设置加载图片模式
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                        // 构建
                .build();
    }

    public static DisplayImageOptions getReadListPoster() {
        // The later imageScaleType call replaces EXACTLY, so decoding uses IN_SAMPLE_POWER_OF_2.
        // There is no loading placeholder, only failure and empty-URI images.
        DisplayImageOptions shopOpt = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .showImageOnFail(R.drawable.blank_bot)
                .showImageForEmptyUri(R.drawable.blank_bot)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .build();
        return shopOpt;
    }

    public static DisplayImageOptions optBabyPoster() {
        // bg_disc covers all three placeholder states, with RGB_565 decoding and no scale type
        // set.
        DisplayImageOptions shopOpt = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .cacheInMemory(false)
                .showImageOnFail(R.drawable.bg_disc)
                .showImageForEmptyUri(R.drawable.bg_disc)
                .showImageOnLoading(R.drawable.bg_disc)
                .build();
        return shopOpt;
    }

    public static DisplayImageOptions optMP3PlayerPoster() {

        // Same settings as optBabyPoster, including bg_disc.
        DisplayImageOptions shopOpt = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .cacheInMemory(false)
                .showImageOnFail(R.drawable.bg_disc)
                .showImageForEmptyUri(R.drawable.bg_disc)
                .showImageOnLoading(R.drawable.bg_disc)
                .build();
        return shopOpt;
    }

    public static DisplayImageOptions optPlayerMenuIcon() {
        // bg_default_cd covers all three placeholder states; the other settings match
        // optBabyPoster.
        DisplayImageOptions shopOpt = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .cacheInMemory(false)
                .showImageOnFail(R.drawable.bg_default_cd)
                .showImageForEmptyUri(R.drawable.bg_default_cd)
                .showImageOnLoading(R.drawable.bg_default_cd)
                .build();
        return shopOpt;
    }

    public static DisplayImageOptions optBabyList(Context context) {
        // The 5.0 corner radius is converted by EnvironmentUtil.dip2px using the given context, so
        // the rounding depends on that context's display. Unlike the other sets, this one needs a
        // Context.
        return new DisplayImageOptions.Builder()
                // option设置
                .showImageOnLoading(R.drawable.blank_img)
                .showImageForEmptyUri(R.drawable.blank_img)
                .showImageOnFail(R.drawable.blank_img)
                        // 设置加载图片模式
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(
                        new RoundedBitmapDisplayer(EnvironmentUtil.dip2px(context, 5.0F)))
                        // 构建
                .build();
    }

    public static DisplayImageOptions optVideoPic() {
        // blank_img covers all three placeholder states, with RGB_565 decoding and no scale type
        // set.
        return new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .cacheInMemory(false)
                .showImageOnFail(R.drawable.blank_img)
                .showImageForEmptyUri(R.drawable.blank_img)
                .showImageOnLoading(R.drawable.blank_img)
                .build();
    }

    public static DisplayImageOptions optImageBigNoLoading() {
        // blank_bot is shown while loading and for an empty URI; no failure image is set.
        DisplayImageOptions mNewsOpt = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                // 设置图片以如何的编码方式显示
                .bitmapConfig(Bitmap.Config.RGB_565)
                // 设置图片的解码类型
                .showImageForEmptyUri(R.drawable.blank_bot)
                // 输入默认图片为空时显示的图片
                .showImageOnLoading(R.drawable.blank_bot)
                        // 加载时显示的图片
                .cacheOnDisk(true)
                        // 在sdcard中缓存图片
                .build();
        return mNewsOpt;
    }

    public static DisplayImageOptions optImageSmallNoLoading() {
        // Same as optImageBigNoLoading but with blank_head placeholders.
        DisplayImageOptions mNewsOpt = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                // 设置图片以如何的编码方式显示
                .bitmapConfig(Bitmap.Config.RGB_565)
                // 设置图片的解码类型
                .showImageForEmptyUri(R.drawable.blank_head)
                // 输入默认图片为空时显示的图片
                .showImageOnLoading(R.drawable.blank_head)
                        // 加载时显示的图片
                .cacheOnDisk(true)
                        // 在sdcard中缓存图片
                .build();
        return mNewsOpt;
    }


}
