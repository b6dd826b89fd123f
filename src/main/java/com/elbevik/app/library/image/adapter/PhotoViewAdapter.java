/*
 * Backs a ViewPager that shows one zoomable image per entry in a list of URLs or local paths.
 * instantiateItem inflates a page, picks a display path and hands both strings to loadImage.
 * loadImage decodes a bitmap with Glide and shows it in a PhotoView, or in a
 * SubsamplingScaleImageView when BitmapUtil reports a long image. After a successful load,
 * cacheImage records a per-position path in paths, which getPath reads back, while rotations holds
 * each page's accumulated rotation until destroyItem resets it. Clicks, long clicks, load failures
 * and cover clicks go to an optional OnPhotoViewListener.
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
import com.elbevik.app.library.image.constant.ImagePathConstant;
import com.elbevik.app.library.image.constant.ImageShowType;
import com.elbevik.app.library.support.executor.AppExecutors;
import com.elbevik.app.library.support.util.BitmapUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.UIHelper;

import java.io.File;
import java.util.List;

public class PhotoViewAdapter extends PagerAdapter {

    public Context context;
    public LayoutInflater inflater;
    public List<String> images;
    public OnPhotoViewListener listener;
    public boolean cacheEnabled;
    /**
     * Position-to-path map filled only by cacheImage; an entry is absent while caching is off,
     * until a background save finishes, or if it fails, so getPath can return null.
     */
    public SparseArray<String> paths;
    /**
     * Accumulated rotation in degrees per page, sized once from the list given to the constructor.
     */
    public int[] rotations;

    public PhotoViewAdapter(Context context, List<String> images, boolean cacheEnabled) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.images = images;
        this.cacheEnabled = cacheEnabled;
        this.rotations = new int[images.size()];
        paths = new SparseArray<>();
    }

    public void setListener(OnPhotoViewListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    /**
     * Returning POSITION_NONE makes the pager destroy and rebuild every page on
     * notifyDataSetChanged, which also zeroes those pages' rotation through destroyItem.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Plain equality works because instantiateItem returns the page view itself as the key
        // object.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // A page scrolled away and back is rebuilt unrotated, so its stored rotation must restart
        // at zero to match the fresh view.
        rotations[position] = 0;
    }

    public String getPath(int position) {
        return paths.get(position);
    }

    /**
     * Does nothing unless cacheEnabled. For a path StringUtil.isHttpUrl accepts, that URL is downloaded
     * through Glide on an AppExecutors thread and the resulting file's path is stored later. Any
     * other path is stored at once, e.g. position 3 with /x/a.jpg maps 3 to /x/a.jpg.
     */
    public final void cacheImage(@NonNull final Bitmap bitmap, final String path, final int position) {
        if (cacheEnabled) {
            if (StringUtil.isHttpUrl(path)) {
                AppExecutors.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        File file = null;
                        try {
                            // get() blocks this worker thread until Glide finishes; any exception
                            // leaves file null, so no entry is written for this position.
                            file = Glide.with(context).downloadOnly()
                                    .load(path).submit().get();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (file != null) {
                            // This put happens after onResourceReady has returned, so getPath for
                            // this position stays null until the worker completes.
                            paths.put(position, file.getPath());
                        }
                    }
                });
            } else {
                paths.put(position, path);
            }
        }
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The inflated page holds both viewers, a spinner and a bottom bar with rotate and cover
        // controls; here the bar stays hidden until a load succeeds and the cover control is
        // always hidden.
        final View view = inflater.inflate(com.elbevik.app.library.image.R.layout.pager_item_image_view, container, false);
        final SubsamplingScaleImageView largeImage = (SubsamplingScaleImageView) view.findViewById(com.elbevik.app.library.image.R.id.large_image);
        final PhotoView image = (PhotoView) view.findViewById(com.elbevik.app.library.image.R.id.image);
        final PhotoViewAttacher attacher = new PhotoViewAttacher(image);
        final ProgressBar loading = (ProgressBar) view.findViewById(com.elbevik.app.library.image.R.id.loading);
        final RelativeLayout operLayout = (RelativeLayout) view.findViewById(R.id.layout_bottom_oper);
        operLayout.setVisibility(View.GONE);
        ImageView leftRotate = (ImageView) view.findViewById(R.id.photosedit_left_rotate);
        ImageView rightRotate = (ImageView) view.findViewById(R.id.photosedit_right_rotate);
        TextView coverSet = (TextView) view.findViewById(R.id.photosedit_cover);

        // Both viewers allow up to 10x zoom, so short and long images share the same zoom limit.
        image.setMaximumScale(10);
        largeImage.setMaxScale(10);
        coverSet.setVisibility(View.GONE);
        final String coverUrl = images.get(position) == null ? "" : images.get(position);
        if (coverUrl == null) {
            return null;
        }
        String imageUrl = images.get(position) == null ? "" : images.get(position);
        if (imageUrl == null) {
            return null;
        }

        String showUrl;
        // HTTP entries get their display path from ImagePathConstant.formatPath with
        // ImageShowType.BIG, but Glide still loads the untouched imageUrl; local paths serve as
        // both.
        if (StringUtil.isHttpUrl(imageUrl)) {
            showUrl = ImagePathConstant.formatPath(imageUrl, ImageShowType.BIG);
        } else {
            showUrl = imageUrl;
        }
        loadImage(loading, operLayout, imageUrl, showUrl, image, largeImage, position);
        // Click and long-click callbacks report this display path, not the loaded URL.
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
        // Long clicks are wired on both the large-image view and the PhotoView's attacher, because
        // only one of the two is visible once the image loads.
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
                // Rotation accumulates without wrapping: two left clicks give -180, and four right
                // clicks from zero give 360, which is applied as is.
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

        // The cover callback gets the raw list entry rather than the formatted display path.
        coverSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCoverClick(position, coverUrl);
                }
            }
        });

        // Tagging the page with its attacher lets code holding the page view reach the PhotoView's
        // zoom handler.
        view.setTag(attacher);
        // The page fills the pager; the returned view is the key later compared in
        // isViewFromObject.
        container.addView(view, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
        return view;
    }

    /**
     * Rotates whichever viewer is showing: the PhotoView through its own rotation call, otherwise
     * the large-image view as a plain View rotation. Before a load completes, the choice depends
     * on the PhotoView's initial visibility in the layout.
     */
    public final void applyRotation(PhotoView image, SubsamplingScaleImageView largeImage, float degrees) {
        if (image.getVisibility() == View.VISIBLE) {
            image.setRotationTo(degrees);
        } else {
            largeImage.setRotation(degrees);
        }
    }

    /**
     * Shows the spinner, then asks Glide for a Bitmap of imageUrl; path is used only for caching,
     * and the outcome is delivered to the custom target below.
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
                        // Long images go to the subsampling view, starting at the scale
                        // BitmapUtil.getImageScale computes, anchored at point (0, 0) with
                        // orientation 0. Other images reach the PhotoView by loading the already
                        // decoded bitmap through Glide again.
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
                        // Caching runs only after a successful decode, and with the display path
                        // rather than the loaded URL.
                        cacheImage(bitmap, path, position);
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // On failure the spinner hides but the bottom bar stays hidden, and the
                        // listener gets the URL that was loaded.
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
     * Every call site checks for a null listener, so setting one is optional.
     */
    public interface OnPhotoViewListener {
        void onPhotoClick(int position, String path);

        void onPhotoLongClick(int position, String path);

        void onLoadFailed(String imagePath);

        void onCoverClick(int position, String path);
    }
}
