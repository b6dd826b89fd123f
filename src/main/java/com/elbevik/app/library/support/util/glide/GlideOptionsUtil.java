/*
 * Builds preset Glide RequestOptions for image loads; every method creates a new RequestOptions
 * and chains the same base calls: dontAnimate(), DiskCacheStrategy.ALL and PREFER_RGB_565 decoding. Each
 * preset then adds a pixel size, the imgscan_pictures_no drawable through error or placeholder, or skipMemoryCache(true).
 */
package com.elbevik.app.library.support.util.glide;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.elbevik.app.library.support.R;

/**
 * Holds no state, and each method returns a new RequestOptions, so a caller may change the result
 * without affecting other callers.
 */
public class GlideOptionsUtil {

    /**
     * override makes Glide size the load for width by height pixels instead of waiting for the
     * target view's measured size.
     */
    public static RequestOptions getSizedOptions(int width, int height) {
        // PREFER_RGB_565 uses 2 bytes per pixel instead of 4 for images without transparency, so a
        // 1000x1000 image needs about 2 MB instead of 4 MB.
        return new RequestOptions()
                .dontAnimate()
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565);

    }

    public static RequestOptions getPlaceholderOptions() {
        return new RequestOptions()
                .dontAnimate()
                .error(R.drawable.imgscan_pictures_no)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565);
    }

    /**
     * Builds exactly the same chain as getPlaceholderOptions, so the two methods return equivalent
     * options.
     */
    public static RequestOptions getFallbackOptions() {
        return new RequestOptions()
                .dontAnimate()
                .error(R.drawable.imgscan_pictures_no)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565);
    }

    /**
     * Same as getSizedOptions, but also passes imgscan_pictures_no to placeholder.
     */
    public static RequestOptions getSizedPlaceholderOptions(int width, int height) {
        return new RequestOptions()
                .dontAnimate()
                .placeholder(R.drawable.imgscan_pictures_no)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565);
    }

    /**
     * Makes the same calls as getSizedPlaceholderErrorOptions, only in a different order.
     */
    public static RequestOptions getSizedErrorPlaceholderOptions(int width, int height) {
        return new RequestOptions()
                .dontAnimate()
                .error(R.drawable.imgscan_pictures_no)
                .placeholder(R.drawable.imgscan_pictures_no)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(width, height)
                .format(DecodeFormat.PREFER_RGB_565);
    }

    public static RequestOptions getSizedPlaceholderErrorOptions(int width, int height) {
        return new RequestOptions()
                .dontAnimate()
                .override(width, height)
                .placeholder(R.drawable.imgscan_pictures_no)
                .error(R.drawable.imgscan_pictures_no)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565);
    }

    /**
     * Same calls as getSizedPlaceholderErrorOptions without override, so the size comes from the
     * target.
     */
    public static RequestOptions getPlaceholderAndErrorOptions() {
        return new RequestOptions()
                .dontAnimate()
                .placeholder(R.drawable.imgscan_pictures_no)
                .error(R.drawable.imgscan_pictures_no)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565);
    }


    /**
     * The only preset that calls skipMemoryCache with true; it sets no drawable and no size.
     */
    public static RequestOptions getNoMemoryCacheOptions() {
        return new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .format(DecodeFormat.PREFER_RGB_565);
    }


}
