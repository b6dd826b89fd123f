/*
 * Pages through a list of image paths or URLs, inflating a fresh zoomable page in instantiateItem
 * and removing it in destroyItem. Each page loads its bitmap through Glide into a SimpleTarget
 * sized from the shared viewWidth and viewHeight fields. The bitmap is rotated by that page's
 * running angle in rotations, and the rotate bar appears only once a load succeeds. Clicks, long
 * clicks, the cover button and the start of loading are reported to an optional
 * PhotoActionListener.
 */
package com.elbevik.android.app.ui.common.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.elbevik.android.common.util.BitmapUtil;
import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.android.common.util.glide.GlideOptionsUtil;
import com.elbevik.android.common.widget.CustomToast;
import com.elbevik.app.framework.R;

import java.util.List;

public class PhotoViewAdapter extends PagerAdapter {

    private List<String> paths;

    private LayoutInflater inflater;

    private Context context;

	/**
	 * Whether each page shows the cover button.
	 */
	private boolean showCover;

    /**
     * Target width for the next Glide load, together with viewHeight. Every page writes these
     * fields, so they hold the values of whichever page set them last.
     */
    private int viewWidth;

    private int viewHeight;
    /**
     * Running rotation in degrees for each page. The array is sized from the path list at
     * construction, and an entry is reset to 0 when its page is destroyed.
     */
    private int[] rotations;

	private PhotoActionListener listener;

	public PhotoViewAdapter(Context context, List<String> paths, boolean showCover) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.paths = paths;
		this.showCover = showCover;
		this.rotations = new int[this.paths.size()];
	}

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and re-create every page on notifyDataSetChanged
        // instead of keeping the existing ones.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page view itself, so identity with the
        // view decides.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        View imageLayout = inflater.inflate(R.layout.pager_item_image_view, view, false);
        assert imageLayout != null;
        final PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image);
		final PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
        attacher.setMaximumScale(10f);

        final ProgressBar loading = (ProgressBar) imageLayout.findViewById(R.id.loading);
		final RelativeLayout bottomOper = (RelativeLayout) imageLayout.findViewById(R.id.layout_bottom_oper);
		// The rotate bar stays hidden until a successful load shows it.
		bottomOper.setVisibility(View.GONE);
		ImageView leftRotate = (ImageView) imageLayout.findViewById(R.id.photosedit_left_rotate);
		ImageView rightRotate = (ImageView) imageLayout.findViewById(R.id.photosedit_right_rotate);
		final TextView coverView = (TextView) imageLayout.findViewById(R.id.photosedit_cover);
		coverView.setVisibility(showCover?View.VISIBLE:View.GONE);
        final String path = paths.get(position);
        String imageUrl = (path.startsWith("http://") || path.startsWith("https://") ? "" : "file://") + path;
		// remote images are loaded at their original size, local ones at screen size
		if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")){
            viewWidth = Integer.MIN_VALUE;
            viewHeight = Integer.MIN_VALUE;
        }else {
            viewWidth = EnvironmentUtil.px2dip(context, EnvironmentUtil.screenWidth(context));
            viewHeight = EnvironmentUtil.px2dip(context, EnvironmentUtil.screenHeight(context));
        }
        // Copies of this page's size. They are written back into the shared fields before a rotate
        // reload, because other pages may have overwritten those fields in the meantime.
        final int pageWidth = viewWidth;
        final int pageHeight = viewHeight;

		if(listener != null){
			listener.onPhotoLoading(imageUrl,imageView);
		}
        final String finalImageUrl = imageUrl;
        loadImage(loading, bottomOper, imageUrl, imageView, attacher,0);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPhotoClick(position, path);
                }
            }
        });
        attacher.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onPhotoLongClick(position, path);
                }
                // Returning true consumes the long press.
                return true;
            }
        });
        leftRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewWidth = pageWidth;
                viewHeight = pageHeight;
                // Each tap changes the stored angle by 90 and reloads with the new total; for
                // example, two left taps give -180.
                int pos = rotations[position] -= 90;
                loadImage(loading, bottomOper, finalImageUrl, imageView, attacher,pos);
            }
        });
        rightRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewWidth = pageWidth;
                viewHeight = pageHeight;
                int pos = rotations[position] += 90;
                loadImage(loading, bottomOper, finalImageUrl, imageView, attacher,pos);
            }
        });
		coverView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onCoverClick(position,path);
				}
			}
		});
		// The attacher is kept as the page view's tag.
		imageLayout.setTag(attacher);
        view.addView(imageLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        rotations[position] = 0;
    }

    /**
     * The position parameter carries a rotation angle in degrees, not a page index. The spinner is
     * shown first. The request listener hides it on both outcomes, shows the rotate bar on
     * success, and returns false so Glide still hands the drawable to the target. The remainder
     * keeps its sign, so -90 rotates by -90, while 360 or -720 give 0 and set the bitmap
     * unrotated.
     */
    private void loadImage(final ProgressBar loading, final RelativeLayout bottomOper, String imageUrl, final PhotoView imageView, final PhotoViewAttacher attacher, final int position){
		loading.setVisibility(View.VISIBLE);
        GlideImageUtils.with(context, imageUrl, null,
                GlideOptionsUtil.phtoViewFrame(), new SimpleTarget<BitmapDrawable>(viewWidth, viewHeight) {

            @Override
            public void onResourceReady(BitmapDrawable bitmapDrawables, Transition<? super BitmapDrawable> bitmapDrawableGlideAnimation) {
                int rotate = position % 360;
                if (rotate == 0) {
                    imageView.setImageBitmap(bitmapDrawables.getBitmap());
                }else {
                    imageView.setImageBitmap(BitmapUtil.rotateBitmap(bitmapDrawables.getBitmap(), rotate));
                }
                // Resyncs the attacher with the new bitmap so that zoom and bounds match it.
                attacher.update();
            }
        }, new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        loading.setVisibility(View.GONE);
                        CustomToast.toastMessage(context, "图片加载失败,请稍后再试", false);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
            boolean isFirstResource) {
                        bottomOper.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.GONE);
                        return false;
                    }
                });
    }

    public void setListener(PhotoActionListener listener) {
        this.listener = listener;
    }

    public interface PhotoActionListener {

        void onPhotoClick(int position, String path);

	    void onPhotoShow(String path);

	    void onPhotoLoading(String path, ImageView imageView);

        void onPhotoLongClick(int position, String path);

	    void onCoverClick(int position, String path);

    }
}
