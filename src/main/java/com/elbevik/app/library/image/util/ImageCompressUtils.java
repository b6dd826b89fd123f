/*
 * Compresses image files for upload: each one is scaled down to fit 1440x1920 (either way round),
 * turned upright by its EXIF orientation and written as JPEG at the set quality into the target
 * directory. The work runs on a background thread and the listener hears on the main thread, with
 * the files in the order of the input paths.
 */
package com.elbevik.app.library.image.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageCompressUtils {

    /**
     * The caps ignore orientation: the longer source side is held to 1920 and the shorter to 1440,
     * so 4000x3000 and 3000x4000 both get a scale of 0.48.
     */
    private static final int MAX_LONG_SIDE = 1920;
    private static final int MAX_SHORT_SIDE = 1440;

    private final String targetDir;
    /**
     * Paths accumulate over every load call and are read on the worker thread when launch runs;
     * output file i always belongs to paths.get(i).
     */
    private final List<String> paths = new ArrayList<>();
    private int quality = 80;

    public interface OnCompressListener {
        void onSuccess(List<File> files);

        void onError(Throwable e);
    }

    private ImageCompressUtils(String targetDir) {
        this.targetDir = targetDir;
    }

    public static ImageCompressUtils with(Context context, String targetDir) {
        return new ImageCompressUtils(targetDir);
    }

    public ImageCompressUtils load(List<String> paths) {
        this.paths.addAll(paths);
        return this;
    }

    /**
     * JPEG quality, 0 to 100.
     */
    public ImageCompressUtils setQuality(int quality) {
        // Stored without a range check and passed to Bitmap.compress for every file of the next
        // launch.
        this.quality = quality;
        return this;
    }

    public void launch(final OnCompressListener listener) {
        // Both outcomes are posted through this main-looper Handler, so the listener runs on the
        // main thread whichever way the batch ends.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Any Throwable from any file, an OutOfMemoryError included, ends the whole batch:
                // onError gets it and no file list is passed on, while files already written stay
                // in the directory.
                try {
                    final List<File> files = new ArrayList<>();
                    File dir = new File(targetDir);
                    // The result of mkdirs is ignored; a directory that cannot be used shows up
                    // later as an exception from FileOutputStream and reaches onError.
                    dir.mkdirs();
                    // One timestamp per batch plus the index keeps names apart within a batch,
                    // e.g. IMG_<stamp>_0.jpg, IMG_<stamp>_1.jpg.
                    long stamp = System.currentTimeMillis();
                    for (int i = 0; i < paths.size(); i++) {
                        files.add(compress(paths.get(i), new File(dir, "IMG_" + stamp + "_" + i + ".jpg")));
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(files);
                        }
                    });
                } catch (final Throwable e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }, "ImageCompress").start();
    }

    private File compress(String path, File out) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode reads the size without allocating pixels; outWidth and outHeight
        // stay non-positive when the file cannot be decoded as an image.
        BitmapFactory.decodeFile(path, options);
        int sourceWidth = options.outWidth, sourceHeight = options.outHeight;
        if (sourceWidth <= 0 || sourceHeight <= 0) {
            throw new IOException("Not an image: " + path);
        }
        // The scale is never above 1, so small images are not enlarged; a 6000x1000 panorama gets
        // min(1, 1920/6000, 1440/1000) = 0.32 and comes out 1920x320.
        float scale = Math.min(1f, Math.min(
                (float) MAX_LONG_SIDE / Math.max(sourceWidth, sourceHeight),
                (float) MAX_SHORT_SIDE / Math.min(sourceWidth, sourceHeight)));
        // Decode at the largest power of two that stays above the target size, then scale exactly.
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // For 4000x3000 at scale 0.48 (target 1920x1440): at sample size 1 the halved size is
        // 2000x1500, which stays at or above the target, so the sample size becomes 2; at 2 the
        // halved width is 1000, below 1920, so the loop stops and the decode is about 2000x1500.
        while (sourceWidth / (options.inSampleSize * 2) >= sourceWidth * scale
                && sourceHeight / (options.inSampleSize * 2) >= sourceHeight * scale) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode: " + path);
        }
        // The final size comes from the source size, not the decoded one, because sampling can
        // round; max(1) stops a very thin image from reaching zero.
        int width = Math.max(1, Math.round(sourceWidth * scale));
        int height = Math.max(1, Math.round(sourceHeight * scale));
        Matrix matrix = new Matrix();
        // The scale maps the sampled bitmap to the exact target, e.g. 1920/2000 = 0.96. The
        // rotation after it turns the picture upright, and createBitmap sizes its output to the
        // turned bounds, so 1920x1440 turned by 90 becomes 1440x1920.
        matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        matrix.postRotate(exifRotation(path));
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        FileOutputStream fos = new FileOutputStream(out);
        // The stream is closed and both bitmaps recycled even when compress throws.
        try {
            result.compress(Bitmap.CompressFormat.JPEG, quality, fos);
        } finally {
            fos.close();
            bitmap.recycle();
            result.recycle();
        }
        return out;
    }

    /**
     * Only the three plain turns are mapped; mirrored orientations, a missing tag and an
     * unreadable file all give 0.
     */
    private static int exifRotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
