/*
 * Static bitmap helpers. They decode from files and resources, with one path downsampled to the
 * screen size. They also save as JPEG, rotate, encode to Base64, and mask the top corners into
 * rounded ones. Another group classifies long and large images and computes matching display
 * scales. The size checks and scales read screen metrics through EnvironmentUtil.
 */
package com.elbevik.app.library.support.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片工具类
 */
public class BitmapUtil {

    /** 超过此边长的图片按大图分块加载 */
    private static final int LARGE_IMAGE_SIZE = 4096;

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap decodeResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public static Bitmap getBitmapFromResource(Context context, int resId) {
        return decodeResource(context, resId);
    }

    /**
     * 按屏幕尺寸采样解码图片
     */
    public static Bitmap decodeBitmap(String path, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the bounds into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int reqWidth = EnvironmentUtil.getScreenWidth(context);
        int reqHeight = EnvironmentUtil.getScreenHeight(context);
        int sampleSize = 1;
        // Doubles the sample size while half of the sampled width or height still reaches the
        // screen size. Example: a 4000x3000 image on a 1080x1920 screen gives 2, since 4000/2=2000
        // is at least 1080. It then stops, since 1000 < 1080 and 750 < 1920, and the image decodes
        // at 2000x1500.
        while (options.outWidth / (sampleSize * 2) >= reqWidth || options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 保存为 JPEG，quality 0-100
     */
    public static boolean saveBitmap(String path, Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        // Parent folders are created first; if that fails, the stream throws an IOException and
        // the method returns false.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // compress returns false when encoding fails; try-with-resources closes the file
            // either way.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Filtering smooths the rotated pixels. The result is a new bitmap sized to the rotated
        // bounds, so a 90-degree turn makes 400x300 into 300x400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 100, then Base64 on a single line with no line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 长图：高度超过宽度的3倍
     */
    public static boolean isLongImage(int width, int height) {
        // Example: at a width of 1000, a height of 3001 is long but exactly 3000 is not. A zero or
        // negative width never counts as long.
        return width > 0 && height > width * 3;
    }

    public static boolean isLargeImage(int width, int height) {
        // Example: 5000x100 is large by its width alone, and 1000x3500 is large as a long image
        // even though both sides are within 4096.
        return width > LARGE_IMAGE_SIZE || height > LARGE_IMAGE_SIZE || isLongImage(width, height);
    }

    /**
     * 长图铺满屏幕宽度的缩放比例
     */
    public static float getImageScale(Context context, int width, int height) {
        if (width <= 0) {
            return 1f;
        }
        // Example: a 540-pixel-wide image on a 1080-pixel-wide screen gives 2.0; the height does
        // not affect the result.
        return EnvironmentUtil.getScreenWidth(context) / (float) width;
    }

    /**
     * 初始缩放：长图按屏幕宽度铺满，其余完整显示在屏幕内
     */
    public static float getInitialScale(Context context, int width, int height) {
        // A zero or negative side would make the division meaningless, so 1 is returned instead.
        if (width <= 0 || height <= 0) {
            return 1f;
        }
        float widthScale = EnvironmentUtil.getScreenWidth(context) / (float) width;
        if (isLongImage(width, height)) {
            return widthScale;
        }
        // Fits the whole image by taking the smaller scale. Example: 2160x1080 on a 1080x1920
        // screen gives min(0.5, 1.78) = 0.5.
        return Math.min(widthScale, EnvironmentUtil.getScreenHeight(context) / (float) height);
    }

    /** 圆角的位置：TOP 只圆上边两个角 */
    public enum HalfType {
        TOP
    }

    /**
     * 圆角图片：按 radius 切圆 type 所指的角，其余角保持直角
     */
    public static Bitmap getRoundCornerImage(Bitmap bitmap, int radius, HalfType type) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // ARGB_8888 keeps an alpha channel, which the transparent corners need.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // First draws an opaque mask: a rounded rectangle over the whole bitmap.
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // 下半部分盖成直角
        canvas.drawRect(0, height / 2f, width, height, paint);
        // SRC_IN keeps source pixels only where the mask was drawn, so the cut corners stay
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }
}
