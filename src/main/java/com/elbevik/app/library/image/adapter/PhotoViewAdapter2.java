/*
 * Drives an image gallery pager from a PhotoViewParams object: its images list supplies the pages,
 * cacheEnabled gates path caching and showCover decides whether each page shows the cover control.
 * Each page loads its raw entry with Glide and displays it in a PhotoView, or in a
 * SubsamplingScaleImageView for long images. cacheImage then stores a per-position path that
 * getPath reads and clearPaths empties. HTTP entries get their display path from formatImagePath
 * with TYPE_ORIGINAL, and per-page rotation lives in rotations until a page is destroyed.
 */
package com.elbevik.app.library.image.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.elbevik.app.library.image.R;
import com.elbevik.app.library.image.model.PhotoViewParams;
import com.elbevik.app.library.support.executor.AppExecutors;
import com.elbevik.app.library.support.util.BitmapUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.UIHelper;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class PhotoViewAdapter2 extends PagerAdapter {
    /**
     * 预览
     */
    public static final int TYPE_PREVIEW = 1;
    /**
     * 缩略
     */
    public static final int TYPE_SMALL = 2;
    /**
     * 原图
     */
    public static final int TYPE_ORIGINAL = 3;

    public Context context;
    public LayoutInflater inflater;
    public List<String> images;
    public OnPhotoViewListener listener;
    public PhotoViewParams params;
    public SparseArray<String> paths;
    public int[] rotations;

    public PhotoViewAdapter2(Context context, PhotoViewParams params) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.params = params;
        // images is the same list reference as params.images, so getCount and the page code read
        // one list; rotations is sized from it here and grown in instantiateItem.
        this.images = params.images;
        this.rotations = new int[this.images.size()];
        // The size passed here is only an initial capacity; entries appear only as cacheImage
        // stores them.
        paths = new SparseArray<>(images.size());
    }

    public void setListener(OnPhotoViewListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return params.images.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE forces every page to be rebuilt on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Rebuilt pages start unrotated, so the stored angle is zeroed along with the removed
        // view.
        rotations[position] = 0;
    }

    public String getPath(int position) {
        synchronized (paths) {
            return paths.get(position);
        }
    }

    /**
     * Empties the map immediately; a background save already started by cacheImage can still add
     * its entry afterwards.
     */
    public void clearPaths() {
        synchronized (paths) {
            paths.clear();
        }
    }

    /**
     * params.cacheEnabled is read on each call, so a change to params affects the next completed
     * load. HTTP paths are saved on a worker thread and stored later, while other paths are stored
     * immediately.
     */
    public final void cacheImage(@NonNull final Bitmap bitmap, final String path, final int position) {
        if (params.cacheEnabled) {
            if (StringUtil.isHttpUrl(path)) {
                AppExecutors.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        File file = null;
                        try {
                            // The blocking get() keeps this off the main thread; a failure only
                            // prints the trace and stores nothing.
                            file = Glide.with(context).downloadOnly()
                                    .load(path).submit().get();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (file != null) {
                            synchronized (paths) {
                                paths.put(position, file.getPath());
                            }
                        }
                    }
                });
            } else {
                synchronized (paths) {
                    paths.put(position, path);
                }
            }
        }
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        if (position >= rotations.length) {
            rotations = Arrays.copyOf(rotations, images.size());
        }
        final View view = inflater.inflate(com.elbevik.app.library.image.R.layout.pager_item_image_view, container, false);
        final SubsamplingScaleImageView largeImage = (SubsamplingScaleImageView) view.findViewById(R.id.large_image);
        final PhotoView image = (PhotoView) view.findViewById(R.id.image);
        final PhotoViewAttacher attacher = new PhotoViewAttacher(image);
        final ProgressBar loading = (ProgressBar) view.findViewById(R.id.loading);
        // This bottom bar is not hidden here, so before a load its visibility comes from the
        // layout; a successful load makes it visible.
        final RelativeLayout operLayout = (RelativeLayout) view.findViewById(R.id.layout_bottom_oper);
        ImageView leftRotate = (ImageView) view.findViewById(R.id.photosedit_left_rotate);
        ImageView rightRotate = (ImageView) view.findViewById(R.id.photosedit_right_rotate);
        TextView coverSet = (TextView) view.findViewById(R.id.photosedit_cover);

        image.setMaximumScale(10);
        largeImage.setMaxScale(10);
        // Only params.showCover decides whether the cover control appears on each page.
        coverSet.setVisibility(params.showCover ? View.VISIBLE : View.GONE);
        final String imageUrl = images.get(position) == null ? "" : images.get(position);
        if (imageUrl == null) {
            return null;
        }

        String showUrl;
        // For HTTP entries the display path strips the size suffix, e.g. a-200_300-p.jpg becomes
        // a.jpg, while Glide still loads imageUrl itself.
        if (StringUtil.isHttpUrl(imageUrl)) {
            showUrl = formatImagePath(imageUrl, TYPE_ORIGINAL);
        } else {
            showUrl = imageUrl;
        }

        loadImage(loading, operLayout, imageUrl, showUrl, image, largeImage, position);

        // Click and long-click callbacks receive this display path.
        final String path = showUrl;
        largeImage.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                if (listener != null) {
                    listener.onPhotoLongClick(position, path);
                }
                return true;
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPhotoClick(position, path);
                }
            }
        });
        // Both the large-image view and the PhotoView attacher report long clicks, since only one
        // of them is visible after loading.
        attacher.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                if (listener != null) {
                    listener.onPhotoLongClick(position, path);
                }
                return true;
            }
        });
        leftRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIHelper.isFastClick()) {
                    return;
                }
                // Angles add up without wrapping: starting at 0, one left click gives -90 and a
                // second gives -180, passed on as a float.
                rotations[position] = rotations[position] - 90;
                applyRotation(image, largeImage, rotations[position]);
            }
        });
        rightRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIHelper.isFastClick()) {
                    return;
                }
                rotations[position] = rotations[position] + 90;
                applyRotation(image, largeImage, rotations[position]);
            }
        });

        coverSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The cover callback reports type value 1 together with the unformatted entry,
                    // not the display path.
                    listener.onCoverClick(position, TYPE_PREVIEW, imageUrl);
                }
            }
        });

        // The attacher is stored on the page view so holders of the view can reach the PhotoView's
        // zoom handler.
        view.setTag(attacher);
        container.addView(view, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
        return view;
    }

    /**
     * Applies the angle to the PhotoView when it is visible, otherwise to the large-image view as
     * a View rotation; which one counts as visible before a load depends on the layout.
     */
    public final void applyRotation(PhotoView image, SubsamplingScaleImageView largeImage, float degrees) {
        if (image.getVisibility() == View.VISIBLE) {
            image.setRotationTo(degrees);
        } else {
            largeImage.setRotation(degrees);
        }
    }

    /**
     * 格式化图片地址
     */
    public final String formatImagePath(String originalUrl, int type) {
        // Input that StringUtil.isEmpty accepts returns an empty string without reaching the
        // regular expressions.
        if (StringUtil.isEmpty(originalUrl)) {
            return "";
        }
        // Each case replaces only the first match: TYPE_PREVIEW turns a-s.jpg into a-p.jpg,
        // TYPE_SMALL turns a-p.jpg into a-s.jpg, and TYPE_ORIGINAL removes the size run, so
        // a-200_300-p.jpg becomes a.jpg.
        switch (type) {
            case TYPE_PREVIEW:
                return originalUrl.replaceFirst("-[p|s]\\.", "-p.");
            case TYPE_SMALL:
                return originalUrl.replaceFirst("-[p|s]\\.", "-s.");
            case TYPE_ORIGINAL:
                return originalUrl.replaceFirst("-\\d+_\\d+-[p|s]", "");
        }
        // Any other type value, or a URL with no match, comes back unchanged.
        return originalUrl;
    }

    /**
     * Shows the spinner and decodes imageUrl to a Bitmap with Glide; path is the display path,
     * passed through only for caching.
     */
    public final void loadImage(final ProgressBar loading, final RelativeLayout operLayout, final String imageUrl, final String path,
                           final PhotoView image, final SubsamplingScaleImageView largeImage, final int position) {
        loading.setVisibility(View.VISIBLE);
        Glide.with(context).asBitmap().load(imageUrl).
                into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        loading.setVisibility(View.GONE);
                        operLayout.setVisibility(View.VISIBLE);
                        // BitmapUtil.isLongImage picks the viewer from the bitmap's width and
                        // height; the subsampling view starts at the computed scale, anchored at
                        // (0, 0) with orientation 0.
                        if (BitmapUtil.isLongImage(bitmap.getWidth(), bitmap.getHeight())) {
                            image.setVisibility(View.GONE);
                            largeImage.setVisibility(View.VISIBLE);
                            float imageMaxScale = BitmapUtil.getImageScale(context,
                                    bitmap.getWidth(), bitmap.getHeight());
                            largeImage.setImage(ImageSource.bitmap(bitmap), new ImageViewState(imageMaxScale, new PointF(0, 0), 0));
                        } else {
                            image.setVisibility(View.VISIBLE);
                            largeImage.setVisibility(View.GONE);
                            Glide.with(context)
                                    .load(bitmap).into(image);
                        }
                        // Caching follows display, so getPath has no entry for a page whose load
                        // failed.
                        cacheImage(bitmap, path, position);
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // On failure the spinner hides and the listener gets the loaded URL
                        // through onLoadFailed.
                        loading.setVisibility(View.GONE);
                        if (listener != null) {
                            listener.onLoadFailed(imageUrl);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

    }

    /**
     * Declares type values 1 to 4; onCoverClick's type argument carries one of these values, and
     * this adapter always sends 1.
     */
    public interface OnPhotoViewListener {
        /**
         * 预览
         */
        int TYPE_PREVIEW = 1;
        /**
         * 缩略
         */
        int TYPE_SMALL = 2;
        /**
         * 原图
         */
        int TYPE_ORIGINAL = 3;
        /**
         * 全尺寸
         */
        int TYPE_FULL = 4;

        void onPhotoClick(int position, String path);

        void onPhotoLongClick(int position, String path);

        void onLoadFailed(String imagePath);

        void onCoverClick(int position, int type, String path);
    }
}
