/*
 * Factories for RequestOptions presets that differ only in whether they set a placeholder, an
 * error drawable, a fixed decode size or memory-cache skipping.
 */
package com.elbevik.android.common.util.glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.elbevik.app.framework.R;

/**
 * Glide图片加载选项工具类
 */

public class GlideOptionsUtil {
    /**
     * The private constructor prevents instances, so callers use the static factories.
     */
    private GlideOptionsUtil(){}

    /**
     * 图片选择，照片浏览图片显示
     */
    public static RequestOptions optImageSelector(int width , int height){
        // Every factory here returns a new object, so callers can add options without affecting
        // other screens. All of them share dontAnimate, DiskCacheStrategy.ALL and PREFER_RGB_565.
        // override decodes to the requested width and height instead of the source size, which
        // keeps grid images small.
        return new RequestOptions()
                .dontAnimate()
                .error(R.drawable.imgscan_pictures_no)
                .placeholder(R.drawable.imgscan_pictures_no)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(width, height)
                .format(DecodeFormat.PREFER_RGB_565);
    }

    /**
     * 浏览图片
     */
    public static RequestOptions phtoViewFrame(){
        // skipMemoryCache(true) keeps these results out of the memory cache, while
        // DiskCacheStrategy.ALL still stores them on disk. There is no override, so images decode
        // at the target's size.
        return new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true).format(DecodeFormat.PREFER_RGB_565);
    }

    /**
     * 图片预览,压缩尺寸大小图片显示
     */
    public static RequestOptions imageSelectorPre(int width , int height){
        // Same as optFolder without the placeholder, so the view stays empty until the image
        // arrives and nothing replaces a failed load.
        return new RequestOptions()
                .dontAnimate()
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565);
    }

    /**
     * 图片选择，索引图片显示
     */
    public static RequestOptions optCheckedView(){
        // Sets only an error drawable, so nothing is shown while loading; optBucketView builds the
        // same options.
        return new RequestOptions()
                .dontAnimate()
                .error(R.drawable.imgscan_pictures_no)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565);
    }

    /**
     * 文件夹图片显示
     */
    public static RequestOptions optFolder(int width , int height){
        // Has a placeholder but no error drawable, so a failed load leaves the placeholder in
        // place.
        return new RequestOptions()
                .dontAnimate()
                .placeholder(R.drawable.imgscan_pictures_no)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565);
    }

    /**
     * 图片选择，时间戳查看图片显示
     */
    public static RequestOptions optImageSelectorByDate(int width , int height){
        // Same options as optImageSelector; only the order of the calls differs, which does not
        // change the result.
        return new RequestOptions()
                .dontAnimate()
                .override(width, height)
                .placeholder(R.drawable.imgscan_pictures_no)
                .error(R.drawable.imgscan_pictures_no)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565);
    }

    /**
     * 图片选择文件夹图片显示
     */
    public static RequestOptions optImageSelectorFolder(){
        // Like optImageSelector without override, so images decode at the target view's size.
        return new RequestOptions()
                .dontAnimate()
                .placeholder(R.drawable.imgscan_pictures_no)
                .error(R.drawable.imgscan_pictures_no)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565);
    }

    /**
     * 图片选择索引图片显示
     */
    public static RequestOptions optBucketView(){
        // Identical to optCheckedView.
        return new RequestOptions()
                .dontAnimate()
                .error(R.drawable.imgscan_pictures_no)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565);
    }

}
