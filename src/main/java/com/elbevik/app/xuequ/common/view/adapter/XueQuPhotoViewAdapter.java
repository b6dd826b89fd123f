/*
 * Shows a pageable full-screen gallery of image paths, one zoomable PhotoView page per entry.
 * instantiateItem builds each page, chooses which bottom buttons it offers, and hands the image to
 * displayImage. displayImage loads it through Glide into a hand-written Target and rotates the
 * bitmap on a worker before showing it. Rotation is kept per position in rotationsArray and
 * cleared when a page is destroyed, while the size Glide is told to load at is worked out from
 * each page's own address. Saving is delegated to the
 * OnClickListener the caller sets.
 */
package com.elbevik.app.xuequ.common.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.elbevik.app.library.support.executor.AppExecutors;
import com.elbevik.app.library.support.executor.Worker;
import com.elbevik.app.library.support.util.BitmapUtil;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.util.glide.GlideOptionsUtil;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.util.CommonToast;

import java.util.List;

public class XueQuPhotoViewAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<String> pathList;
    /**
     * Accumulated rotation in degrees per page index: right taps add 90 and left taps subtract 90,
     * so a slot holds any multiple of 90, positive or negative.
     */
    private int[] rotationsArray;

    private boolean isSave;

    public XueQuPhotoViewAdapter(Context context, List<String> pathList, boolean isSave) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.isSave = isSave;
        this.pathList = pathList;
        // The array length is fixed to the list size here, and every position used later indexes
        // into it.
        rotationsArray = new int[pathList.size()];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot means a page that is scrolled away and rebuilt shows its image
        // unrotated again.
        rotationsArray[position] = 0;
    }

    @Override
    public int getCount() {
        return pathList != null ? pathList.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and rebuild every page on notifyDataSetChanged,
        // so changed paths show even at unchanged positions.
        return PagerAdapter.POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup view, final int position) {
        // Inflated without attaching so the parent supplies layout params; the page is added to
        // the container explicitly at the end.
        View imageLayout = mInflater.inflate(R.layout.common_pager_item_photo_view, view, false);
        final PhotoView mPhotoView = (PhotoView) imageLayout.findViewById(R.id.photo_view);
        final PhotoViewAttacher mAttacher = new PhotoViewAttacher(mPhotoView);
        final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.pb_loading);
        final RelativeLayout layoutOper = (RelativeLayout) imageLayout.findViewById(R.id.layout_bottom_oper);
        // Kept hidden until a load succeeds; the RequestListener in displayImage reveals it.
        layoutOper.setVisibility(View.GONE);

        ImageView ivLeftRotate = (ImageView) imageLayout.findViewById(R.id.iv_left_rotate);
        ImageView ivRightRotate = (ImageView) imageLayout.findViewById(R.id.iv_right_rotate);
        TextView tvSetCover = (TextView) imageLayout.findViewById(R.id.tv_set_cover);
        tvSetCover.setText("保存图片");

        // Save mode offers only the save text, otherwise only the two rotate buttons are offered.
        if (isSave) {
            tvSetCover.setVisibility(View.VISIBLE);
            ivLeftRotate.setVisibility(View.GONE);
            ivRightRotate.setVisibility(View.GONE);
        } else {
            tvSetCover.setVisibility(View.GONE);
            ivLeftRotate.setVisibility(View.VISIBLE);
            ivRightRotate.setVisibility(View.VISIBLE);
        }

        String path = pathList.get(position);

        String url = path.startsWith("http://") || path.startsWith("https://") ? path : "file://" + path;
        final String imageURI = url;
        displayImage(spinner, layoutOper, url, mPhotoView, mAttacher, 0);

        ivLeftRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are dropped so one burst does not start several reloads.
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                // Rotation is cumulative: two left taps store -180, and the image is reloaded and
                // turned by that total rather than by one step.
                int rotation = rotationsArray[position];
                rotation = rotation - 90;
                rotationsArray[position] = rotation;
                displayImage(spinner, layoutOper, imageURI, mPhotoView, mAttacher, rotation);

            }
        });

        ivRightRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIHelper.isFastDoubleClick()) {
                    return;
                }
                int rotation = rotationsArray[position];
                rotation = rotation + 90;
                rotationsArray[position] = rotation;
                displayImage(spinner, layoutOper, imageURI, mPhotoView, mAttacher, rotation);
            }
        });

        tvSetCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnClickListener) {
                    mOnClickListener.savePic(imageURI);
                }

            }
        });

        view.addView(imageLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so the key and the view are the
        // same object.
        return view.equals(object);
    }

    private void displayImage(final ProgressBar spinner, final RelativeLayout layoutOper,
                              String imageURI, final PhotoView mPhotoView, final PhotoViewAttacher mAttacher, final int rotation) {
        // The RequestListener hides the spinner again on both success and failure.
        spinner.setVisibility(View.VISIBLE);
        // Remote images load at their original size (SIZE_ORIGINAL tells Glide not to
        // downsample), local ones are scaled to the screen.
        final boolean remote = imageURI.startsWith("http://") || imageURI.startsWith("https://");
        final int loadWidth = remote ? Target.SIZE_ORIGINAL
                : EnvironmentUtil.convertDimension(context, EnvironmentUtil.getScreenWidth(context));
        final int loadHeight = remote ? Target.SIZE_ORIGINAL
                : EnvironmentUtil.convertDimension(context, EnvironmentUtil.getScreenHeight(context));
        // Every call, including each rotation tap, starts a fresh load; the RequestListener
        // handles spinner, buttons and the failure toast, while the Target only consumes the
        // bitmap.
        GlideImageUtils.loadImageWithThumbnail(context, imageURI, null, GlideOptionsUtil.getNoMemoryCacheOptions(), new Target<BitmapDrawable>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onDestroy() {

            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {

            }

            @Override
            public void onResourceReady(@NonNull final BitmapDrawable resource, @Nullable Transition<? super BitmapDrawable> transition) {
                mPhotoView.setVisibility(View.VISIBLE);
                // Java's % keeps the sign, so -450 becomes -90, and 360 or -720 become 0, which
                // skips the rotation entirely.
                final int mRotation = rotation % 360;
                // Rotate off the main thread, then show the result
                AppExecutors.getInstance().execute(new Worker<Bitmap>() {
                    @Override
                    public Bitmap doWork() {
                        if (mRotation != 0) {
                            // Always rotates the freshly loaded bitmap, never the one already
                            // shown, which is why the total angle is passed in.
                            return BitmapUtil.rotateBitmap(resource.getBitmap(), mRotation);
                        } else {
                            return resource.getBitmap();
                        }
                    }

                    @Override
                    public void onWorkExecute(Bitmap result) {
                        mPhotoView.setImageBitmap(result);
                        // Recomputes the attacher's zoom and bounds for the new bitmap, whose
                        // width and height swap after a 90-degree turn.
                        mAttacher.update();
                    }
                });
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void getSize(@NonNull SizeReadyCallback cb) {
                // Answers at once with the size worked out for this image's own address.
                cb.onSizeReady(loadWidth, loadHeight);
            }

            @Override
            public void removeCallback(@NonNull SizeReadyCallback cb) {

            }

            @Nullable
            @Override
            public Request getRequest() {
                return null;
            }

            @Override
            public void setRequest(@Nullable Request request) {

            }
        }, new RequestListener() {

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                spinner.setVisibility(View.GONE);
                CommonToast.showToast(context, CommonToast.ToastType.WARNING, context.getString(R.string.load_data_failure));
                // Returning false lets Glide also call the Target's onLoadFailed, which does
                // nothing.
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                layoutOper.setVisibility(View.VISIBLE);
                spinner.setVisibility(View.GONE);
                // Returning false lets Glide pass the bitmap on to the Target's onResourceReady,
                // where rotation and display happen.
                return false;
            }

        });
    }

    /**
     * Stays null until setOnClickListener is called; save taps are ignored until then.
     */
    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void savePic(String imageURI);
    }

}
