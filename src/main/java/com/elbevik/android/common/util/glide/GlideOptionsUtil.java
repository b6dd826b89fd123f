package com.elbevik.android.common.util.glide;

import com.bumptech.glide.b.b.i;
import com.bumptech.glide.b.b_2;
import com.bumptech.glide.e.g;
import com.elbevik.app.framework.R;

/**
 * Glide图片加载选项工具类
 */

public class GlideOptionsUtil {
    /**
     * Holds only factories and is not meant to be instantiated.
     */
    private GlideOptionsUtil(){}

    /**
     * 图片选择，照片浏览图片显示
     */
    public static g optImageSelector(int width , int height){
        // Every factory here returns a new object, so callers can add options without affecting
        // other screens. All of them share dontAnimate, disk strategy i.a and PREFER_RGB_565.
        // override decodes to the requested width and height instead of the source size, which
        // keeps grid images small.
        return new g()
                .dontAnimate()
                .error(R.drawable.imgscan_pictures_no)
                .placeholder(R.drawable.imgscan_pictures_no)
                .diskCacheStrategy(i.a)
                .override(width, height)
                .format(b_2.PREFER_RGB_565);
    }

    /**
     * 浏览图片
     */
    public static g phtoViewFrame(){
        // skipMemoryCache(true) keeps these full-size views out of the memory cache, so each
        // display is loaded again. No placeholder or error drawable is set.
        return new g()
                .dontAnimate()
                .diskCacheStrategy(i.a)
                .skipMemoryCache(true).format(b_2.PREFER_RGB_565);
    }

    /**
     * 图片预览,压缩尺寸大小图片显示
     */
    public static g imageSelectorPre(int width , int height){
        return new g()
                .dontAnimate()
                .override(width, height)
                .diskCacheStrategy(i.a)
                .format(b_2.PREFER_RGB_565);
    }

    /**
     * 图片选择，索引图片显示
     */
    public static g optCheckedView(){
        // Only an error drawable is set, with no placeholder.
        return new g()
                .dontAnimate()
                .error(R.drawable.imgscan_pictures_no)
                .diskCacheStrategy(i.a)
                .format(b_2.PREFER_RGB_565);
    }

    /**
     * 文件夹图片显示
     */
    public static g optFolder(int width , int height){
        return new g()
                .dontAnimate()
                .placeholder(R.drawable.imgscan_pictures_no)
                .override(width, height)
                .diskCacheStrategy(i.a)
                .format(b_2.PREFER_RGB_565);
    }

    /**
     * 图片选择，时间戳查看图片显示
     */
    public static g optImageSelectorByDate(int width , int height){
        return new g()
                .dontAnimate()
                .override(width, height)
                .placeholder(R.drawable.imgscan_pictures_no)
                .error(R.drawable.imgscan_pictures_no)
                .diskCacheStrategy(i.a)
                .format(b_2.PREFER_RGB_565);
    }

    /**
     * 图片选择文件夹图片显示
     */
    public static g optImageSelectorFolder(){
        // Has the same options as optImageSelectorByDate, but with no size override.
        return new g()
                .dontAnimate()
                .placeholder(R.drawable.imgscan_pictures_no)
                .error(R.drawable.imgscan_pictures_no)
                .diskCacheStrategy(i.a)
                .format(b_2.PREFER_RGB_565);
    }

    /**
     * 图片选择索引图片显示
     */
    public static g optBucketView(){
        // Has the same options as optCheckedView.
        return new g()
                .dontAnimate()
                .error(R.drawable.imgscan_pictures_no)
                .diskCacheStrategy(i.a)
                .format(b_2.PREFER_RGB_565);
    }

}
