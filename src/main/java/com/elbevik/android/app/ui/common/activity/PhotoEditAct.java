/*
 * Loads one local photo into a crop view, lets the user rotate it in 90 degree steps and crop it,
 * then writes the result back over the same file as JPEG and returns its path. initData decodes
 * the photo on a worker thread, shrinks it to a texture size limit and rotates it by the value
 * CropUtil reads from the file, then posts it to the main thread through handler. Until that post
 * arrives the bitmap field is null and saving is refused. Rotate and crop each replace the bitmap
 * field and redisplay it, so edits stack. SaveImageTask takes the crop frame, writes and scans the
 * file, then finishes with RESULT_OK.
 */
package com.elbevik.android.app.ui.common.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.opengl.GLES10;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elbevik.android.app.base.activity.BaseActivity;
import com.elbevik.android.common.util.CropUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.widget.CropImageView;
import com.elbevik.android.common.widget.CustomToast;
import com.elbevik.app.framework.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 *
 * @describe 图片编辑
 *
 */
public class PhotoEditAct extends BaseActivity {
    private ImageButton backButton;
    private Button saveButton;// 保存按钮
    private TextView titleView;// 标题
    private CropImageView cropImageView;
    private ImageView leftRotateView;// 左旋转
    private ImageView rightRotateView;// 右转
    private ImageView cropButton;// 裁剪
    private ProgressBar progressBar;
    /**
     * Upper bound on the decode limit, applied even when the device reports a larger texture size.
     */
    private static final int MAX_TEXTURE_SIZE = 4096; // Max texture size
    private static final int DEFAULT_MAX_SIZE = 2048; // The default max size
                                                      // (can not query
                                                      // texture size)
    private final Handler handler = new Handler();

    /**
     * Intent extra that must be non-empty; initData closes the screen without it.
     */
    private static final String KEY_IMAGE_ROOT_DIR = "imageRootDir";
    private String imageRootDir;
    /**
     * Source file URI; saveBitmap also overwrites this file, and its path is what the caller gets
     * back.
     */
    private Uri imageUri;
    /**
     * Image currently shown; null until the background decode is posted, and replaced by every
     * rotate and crop.
     */
    private Bitmap bitmap;

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isTranslucentStatus() {
        return false;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_photo_edit);
    }

    @Override
    protected void initView() {
        backButton = (ImageButton) findViewById(R.id.ib_head_back);
        saveButton = (Button) findViewById(R.id.btn_head_right);
        titleView = (TextView) findViewById(R.id.tv_head_center_title);
        titleView.setText("图片编辑");
        saveButton.setText("保存");
        saveButton.setVisibility(View.VISIBLE);

        cropImageView = (CropImageView) findViewById(R.id.cropImageView);

        leftRotateView = (ImageView) findViewById(R.id.photosedit_left_rotate);
        rightRotateView = (ImageView) findViewById(R.id.photosedit_right_rotate);
        cropButton = (ImageView) findViewById(R.id.photosedit_crop);
        progressBar = (ProgressBar) findViewById(R.id.bottom_progressbar);
        cropImageView.setHandleSizeInDp(10);
    }

    @Override
    protected void initEvent() {
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PhotoEditAct.this.finish();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null means the decode posted from initData has not arrived yet or failed, so
                // there is nothing to save.
                if (bitmap == null) {
                    CustomToast.show(getApplicationContext(), "图片加载中，请稍后", false);
                } else {
                    new SaveImageTask().execute();
                }
            }
        });

        // 左旋转
        leftRotateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rotateImage(-90);

            }
        });

        // 右转
        rightRotateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rotateImage(90);
            }
        });

        // 裁剪
        cropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropImage();
            }
        });

    }

    @Override
    protected void initData() {
        imageRootDir = getIntent().getStringExtra(KEY_IMAGE_ROOT_DIR);
        if (StringUtil.isEmpty(imageRootDir)) {
            CustomToast.show(mContext, "缺少参数[imageRootDir]", false);
            finish();
            return;
        }
        // Path of the photo to edit; it becomes a file URI used both for reading and for writing
        // back.
        String path = getIntent().getStringExtra("mCurrentPhotoPath");
        final Uri uri = Uri.fromFile(new File(path));
        imageUri = uri;

        progressBar.setVisibility(View.VISIBLE);

        // 判断是否需要翻转
        String filePath = CropUtil.getFilePath(this, getContentResolver(), uri);
        // Read on the calling thread before the worker starts; the worker captures it as a final
        // value and applies it to the decoded image.
        final int rotate = CropUtil.getExifRotation(filePath);

        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream stream = null;
                Bitmap decoded = null;
                try {
                    // The first pass reads only the dimensions on its own stream, so the stream
                    // for the real decode is opened afterwards.
                    final int inSampleSize = calculateSampleSize(uri);
                    stream = getContentResolver().openInputStream(uri);

                    BitmapFactory.Options option = new BitmapFactory.Options();
                    option.inSampleSize = inSampleSize;
                    // 获得图片
                    Bitmap bitmap1 = BitmapFactory.decodeStream(stream, null, option);
                    if (bitmap1 == null) {
                        throw new IOException("Image could not be decoded");
                    }
                    // 翻转图片
                    Matrix matrix = createRotateMatrix(bitmap1, rotate % 360);
                    // Produces the rotated copy; for 90 or 270 degrees width and height swap.
                    decoded = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix, true);

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } finally {
                    CropUtil.closeSilently(stream);
                }

                final Bitmap result = decoded;
                // The bitmap field and the views are touched only on the main thread, through the
                // handler created with the activity.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            bitmap = result;
                            cropImageView.setImageBitmap(bitmap);
                        }
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }
        }).start();
    }

    /**
     * 裁剪图片
     */
    private void cropImage() {
        // The crop result becomes the working image, so later rotations and a second crop apply to
        // the cropped area only.
        bitmap = cropImageView.getCroppedBitmap();
        cropImageView.setImageBitmap(bitmap);
    }

    /**
     * angle is -90 for left and 90 for right; the copy replaces the field, so repeated taps add
     * up.
     */
    private void rotateImage(int angle) {
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            cropImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Rotates about the centre: move the centre to the origin, rotate, move it back. A null bitmap
     * or a zero angle returns the identity matrix.
     */
    public Matrix createRotateMatrix(Bitmap bitmap, int rotate) {
        Matrix matrix = new Matrix();

        if (bitmap != null && rotate != 0) {
            matrix.preTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));
            matrix.postRotate(rotate);
            matrix.postTranslate((bitmap.getWidth() / 2), (bitmap.getHeight() / 2));
        }
        return matrix;
    }

    /**
     * Returns the smallest power of two that brings both sides within getMaxTextureSize. Example:
     * 6000 x 4000 with a 2048 limit tries 1 (6000 too big), 2 (3000 too big), then 4 (1500 x 1000
     * fits), so the result is 4.
     */
    private int calculateSampleSize(Uri imageUri) throws IOException {
        // Get original width and height
        InputStream is = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        try {
            is = getContentResolver().openInputStream(imageUri);
            BitmapFactory.decodeStream(is, null, options);
        } finally {
            CropUtil.closeSilently(is);
        }
        int originalWidth = options.outWidth;
        int originalHeight = options.outHeight;
        // Maximum size restriction with OpenGL ES hardware acceleration
        int maxSize = getMaxTextureSize();
        int inSampleSize = 1;
        while (originalHeight / inSampleSize > maxSize || originalWidth / inSampleSize > maxSize) {
            inSampleSize = inSampleSize << 1;
        }
        return inSampleSize;
    }

    /**
     * A reported size of 0 is treated as unknown and gives 2048; any other value is capped at
     * 4096, e.g. 16384 becomes 4096.
     */
    private int getMaxTextureSize() {
        // The OpenGL texture size is the maximum size that can be drawn in an
        // ImageView
        int size = queryMaxTextureSize();
        if (size == 0) {
            size = DEFAULT_MAX_SIZE;
        } else {
            size = Math.min(size, MAX_TEXTURE_SIZE);
        }
        return size;
    }

    /**
     * The array starts at 0, so if the GL call writes nothing the caller sees 0. It is called from
     * the worker thread in initData.
     */
    private int queryMaxTextureSize() {
        int[] maxSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        return maxSize[0];
    }

    /**
     * Runs while the loading dialog is shown; the result tells whether writing succeeded.
     */
    private class SaveImageTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Shadows the activity's bitmap field; holds the cropped image to be written.
         */
        Bitmap bitmap;

        @Override
        protected void onPreExecute() {

            showLoading("图片保存中...");
            // Taken on the main thread before the background step, so the crop frame as it stands
            // at save time is applied.
            bitmap = cropImageView.getCroppedBitmap();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                saveBitmap(bitmap);
                // Asks the media scanner to re-index the file that was just overwritten.
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://"
                                + imageUri.getPath())));
            } catch (Exception ex) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            hideLoading();
            if (result) {
                returnResult();
            } else {
                CustomToast.show(getApplicationContext(), "图片保存失败", false);
            }
        }
    }

    /**
     * Overwrites the source URI as JPEG at quality 90. I/O errors are rethrown unchecked so the
     * task reports failure, and in that case the recycle below is not reached.
     */
    private void saveBitmap(Bitmap bitmap) {
        if (imageUri != null) {
            OutputStream os = null;

            try {
                os = getContentResolver().openOutputStream(imageUri);

                if (os != null) {
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os)) {
                        throw new IOException("Image could not be written");
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            } finally {
                CropUtil.closeSilently(os);
            }
        }

        // Recycling is posted to the main thread, so it runs after the write has finished.
        handler.post(new Runnable() {
            public void run() {
                bitmap.recycle();
            }
        });
    }

    private void returnResult() {
        Intent intent = new Intent();
        // The caller receives the path of the same file it passed in, now holding the edited
        // image.
        intent.putExtra("imageResult", imageUri.getPath());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the working image's pixels; clearing the field keeps later code from reusing a
        // recycled bitmap.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

}
