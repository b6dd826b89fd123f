/*
 * Lays out up to nine image URLs as a picture grid inside a vertical LinearLayout: one large
 * image, a row of two, or rows of two or three square tiles. Nothing is built until a width is
 * known; onMeasure stores the first exact width in MAX_WIDTH and replays setList, which derives
 * the tile sizes, rebuilds the shared LayoutParams and calls initView to create the rows.
 * createImageView builds each ImageView, picks its LayoutParams from the imageSize argument, loads
 * the URL through GlideImageUtils and reports taps by list index to the OnItemClickListener.
 */
package com.elbevik.app.xuequ.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.image.constant.ImageShowType;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;

import java.util.List;

public class MultiImageView extends LinearLayout {

    /**
     * Layout width in pixels, where 0 means not measured yet; this class never resets it once
     * onMeasure sets it, so tile sizes stay based on that first width.
     */
    public int MAX_WIDTH = 0;

    /**
     * initView sets this to 2 for two or four images and to 3 for other counts above two;
     * createImageView reads it to find first-column tiles.
     */
    private int MAX_PER_ROW_COUNT = 3;//每行显示最大数

    private LayoutParams onePicPara;
    private LayoutParams twoPara;
    private LayoutParams morePara;
    private LayoutParams moreParaColumnFirst;
    private LayoutParams rowPara;

    /**
     * Width of the single-image view and the base for its maximum height, which is two thirds of
     * this.
     */
    private int pxOneMaxWandH;
    private int pxMoreWandH = 0;//多张图的宽高
    private int pxImagePadding = EnvironmentUtil.dip2px(getContext(), 3);//默认的图片间隔

    private List<String> imagesList;

    private OnItemClickListener mOnItemClickListener;

    public MultiImageView(Context context) {
        super(context);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置图片点击监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Display mode chosen by the caller, separate from the list size: 1 or less shows one
     * free-height image, 2 uses square pair tiles, and larger values use third-width tiles with
     * the SMALL image variant.
     */
    private int imageSize;

    /**
     * 根据图片的url地址来显示图片
     *
     * @param lists 图片url地址列表
     */
    public void setList(List<String> lists, int imageSize) throws IllegalArgumentException {
        // Null is rejected, but an empty list is accepted and simply shows no images.
        if (lists == null) {
            throw new IllegalArgumentException("imageList is null...");
        }
        imagesList = lists;
        this.imageSize = imageSize;
        // Only the first nine entries are kept, as a subList view of the caller's list.
        if (imagesList.size() > 9) {
            imagesList = imagesList.subList(0, 9);
        }
        // Before the first measure these sizes cannot be computed, so only the list is stored and
        // initView adds a placeholder. Example with MAX_WIDTH 1000 and a 9 px gap: grid tiles
        // (1000 - 18) / 3 = 327, single image 1000 - 9 = 991, pair tiles (1000 - 9) / 2 = 495.
        if (MAX_WIDTH > 0) {
            pxMoreWandH = (MAX_WIDTH - pxImagePadding * 2) / 3;

            pxOneMaxWandH = MAX_WIDTH - pxImagePadding;
            pxTwoWandH = (MAX_WIDTH - pxImagePadding) / 2;
            initImageLayoutParams();
        }
        initView();
    }


    /**
     * 测量控件宽度，作为图片排列的最大宽度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the first usable width arrives it is stored and setList is replayed with the saved
        // list and mode, so the real rows replace the placeholder before super.onMeasure measures
        // the children.
        if (MAX_WIDTH == 0) {
            //计算多宫格每张图片显示的宽度
            int width = measureWidth(widthMeasureSpec);
            if (width > 0) {
                MAX_WIDTH = width;
                if (imagesList != null && imagesList.size() > 0) {
                    setList(imagesList, imageSize);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returns the parent-fixed size for an EXACTLY spec and 0 for AT_MOST or UNSPECIFIED, because
     * Math.min of 0 and a non-negative size is 0; onMeasure treats 0 as width not known yet.
     */
    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int specModel = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        if (specModel == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            if (specModel == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * One LayoutParams object is shared by every tile of the same kind, so these must be rebuilt
     * whenever the sizes change; setList calls this right after computing them.
     */
    private void initImageLayoutParams() {
        onePicPara = new LayoutParams(pxOneMaxWandH, LayoutParams.WRAP_CONTENT);
        twoPara = new LayoutParams(pxTwoWandH, pxTwoWandH);//两张图片的宽
        twoPara.setMargins(0, 0, pxImagePadding, 0);
        moreParaColumnFirst = new LayoutParams(pxMoreWandH, pxMoreWandH);//多张图片的宽,第一列
        morePara = new LayoutParams(pxMoreWandH, pxMoreWandH);
        morePara.setMargins(pxImagePadding, 0, 0, 0);   //第一列为0，其他为图片间隔
        rowPara = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Side length of each square tile when imageSize is 2.
     */
    private int pxTwoWandH = 0;

    /**
     * 初始化图片要显示的view
     */
    private void initView() {
        // Every call clears all children, so a new setList replaces the previous images.
        this.setOrientation(LinearLayout.VERTICAL);
        this.removeAllViews();
        if (MAX_WIDTH == 0) {
            //为了触发测量
            addView(new View(getContext()));
            return;
        }
        if (imagesList == null || imagesList.size() == 0) {
            return;
        }
        if (imagesList.size() == 1) {
            addView(createImageView(0, imageSize));
        } else if (imagesList.size() == 2) {
            // Two images share one row with a top gap; the gap between them comes from twoPara's
            // right margin.
            MAX_PER_ROW_COUNT = 2;
            int allCount = MAX_PER_ROW_COUNT;
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setLayoutParams(rowPara);
            rowLayout.setPadding(0, pxImagePadding, 0, 0);
            addView(rowLayout);
            for (int j = 0; j < allCount; j++) {
                rowLayout.addView(createImageView(j, imageSize));
            }
        } else {
            int allCount = imagesList.size();
            // Four images form a 2 by 2 grid instead of a row of three plus one.
            if (allCount == 4) {
                MAX_PER_ROW_COUNT = 2;
            } else {
                MAX_PER_ROW_COUNT = 3;
            }
            int per_row_count = MAX_PER_ROW_COUNT;
            // Ceiling division: 5 images at 3 per row give 5 / 3 = 1 plus 1 for the remainder, so
            // 2 rows; 4 images at 2 per row give exactly 2.
            int rowCount = allCount / per_row_count + (allCount % per_row_count > 0 ? 1 : 0);
            for (int i = 0; i < rowCount; i++) {
                LinearLayout rowLayout = new LinearLayout(getContext());
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.setLayoutParams(rowPara);

                // Only rows after the first get a top gap, so the grid starts flush with the top
                // edge.
                if (i != 0) {
                    rowLayout.setPadding(0, pxImagePadding, 0, 0);
                }

                // Full rows hold per_row_count tiles and only the last row takes the remainder:
                // for 5 images the last row gets 5 % 3 = 2, for 6 it gets the full 3.
                int columnCount = allCount % per_row_count == 0 ? per_row_count : allCount % per_row_count;
                if (i != rowCount - 1) {
                    columnCount = per_row_count;
                }
                addView(rowLayout);
                // A tile's list index is row start plus column, e.g. row 1, column 1 at 3 per row
                // is index 4; the click listener reports this index.
                int rowOffset = i * per_row_count;
                for (int j = 0; j < columnCount; j++) {
                    rowLayout.addView(createImageView(j + rowOffset, imageSize));
                }
            }
        }
    }

    /**
     * 根据下标index创建一个要显示图片的imageview
     */
    private View createImageView(final int i, final int imageSize) {
        ImageView imageView;
        String imageUrl = imagesList.get(i);
        imageView = new ColorFilterImageView(getContext());
        // The layout is chosen by imageSize alone, not by how many images the list holds.
        if (imageSize > 1) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (imageSize == 2) {
                imageView.setLayoutParams(twoPara);
            } else {
                // Grid tiles use the SMALL variant that AppUtil derives from the URL; the view ID
                // and the Glide request below both use this derived URL.
                imageUrl=AppUtil.getImageForType(imageUrl, ImageShowType.SMALL);
                // Tiles whose index is a multiple of the row length start a row and take the
                // params without a left margin, e.g. indexes 0, 3 and 6 at 3 per row.
                imageView.setLayoutParams(i % MAX_PER_ROW_COUNT == 0 ? moreParaColumnFirst : morePara);
            }
        } else {
            imageView.setAdjustViewBounds(true);//设置控件宽高可变
            imageView.setScaleType(ImageView.ScaleType.FIT_START);
            // Height is capped at two thirds of the width, e.g. 991 px wide allows at most 1982 /
            // 3 = 660 px.
            imageView.setMaxHeight(pxOneMaxWandH * 2 / 3);//设置最大高度
            imageView.setLayoutParams(onePicPara);
        }
        // The ID is the URL's hash code, so identical URLs give views with the same ID.
        imageView.setId(imageUrl.hashCode());

        // The index i is captured when the view is built, so a tap reports the image's position in
        // imagesList at that time.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, i);
                }
            }
        });
        GlideImageUtils.loadImage(getContext(), imageUrl, imageView, ImageGlideOptionsUtil.optImageQZHDList());
        return imageView;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }


}
