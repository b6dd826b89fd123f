/*
 * Feeds a grid of image thumbnails, optionally led by a camera cell, and tracks which images are
 * selected. With showCamera on, getCount adds one and getImage shifts indexes, so adapter position
 * p maps to images[p-1] and position 0 is the camera cell in getItemViewType and getView.
 * Selection is stored on the Image objects: setSelectedPaths, markSelected and updateImage set
 * their flags, and ImageViewHolder.bind reads them to draw the checkmark and mask. Cell size is
 * fixed in the constructor from screen width and column count. Taps go to the listener set by
 * setOnImageActionListener, which may be null.
 */
package com.elbevik.android.app.ui.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elbevik.app.library.image.model.Image;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.util.glide.GlideOptionsUtil;
import com.elbevik.app.framework.R;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class ImageGridAdapter extends BaseAdapter {

    /**
     * View type ids must run from 0 to getViewTypeCount() - 1, here 0 for the camera cell and 1
     * for images.
     */
    private static final int TYPE_CAMERA = 0;

    private static final int TYPE_IMAGE = 1;

    private Context context;
    private LayoutInflater inflater;
    private boolean showCamera = true;
    /**
     * Its setter does not refresh the grid, so a change appears only on the next redraw.
     */
    private boolean showCheckmark = true;
    private boolean selectMode;
    private ArrayList<Image> images = new ArrayList<Image>();
    /**
     * Side length in pixels of one cell: screen width divided by column count, e.g. 1080 / 4 =
     * 270.
     */
    final int itemSize;

    private OnImageActionListener listener;

    @Override
    public Object getItem(int i) {
        return getImage(i);
    }

    public ImageGridAdapter(Context context, boolean showCamera, int column) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.showCamera = showCamera;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int wid = 0;
        // Display.getSize exists only from HONEYCOMB_MR2 on, so older devices fall back to
        // getWidth; the class-level SuppressLint("NewApi") covers this branch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            wid = wm.getDefaultDisplay().getWidth();
        } else {
            Point point = new Point();
            wm.getDefaultDisplay().getSize(point);
            wid = point.x;
        }
        // Integer division, so column must be non-zero; 1080 pixels over 3 columns gives 360.
        itemSize = wid / column;
    }

    public void setShowCheckmark(boolean showCheckmark) {
        this.showCheckmark = showCheckmark;
    }

    public void setShowCamera(boolean b) {
        if (showCamera != b) {
            showCamera = b;
            notifyDataSetChanged();
        }
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setSelectedPaths(ArrayList<String> paths) {
        // Images whose path is in the list become selected and all others are cleared; with a null
        // or empty list, or no images, the flags stay as they were, though the grid still
        // refreshes.
        if (paths != null && paths.size() > 0 && images != null
                && images.size() > 0) {
            for (Image image : images) {
                if (paths.contains(image.getPath()))
                    image.setSelected(true);
                else {
                    image.setSelected(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void markSelected(ArrayList<Image> paths) {
        // Unlike setSelectedPaths, this only sets flags and never clears them, matching by path
        // across both lists.
        if (paths != null && images != null && images.size() > 0) {
            // 对选中的图片进行标识
            for (Image image : images) {
                for (Image path : paths) {
                    if (image != null && path != null)
                        if (image.getPath().equals(path.getPath())) {
                            image.setSelected(true);
                        }
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setImages(ArrayList<Image> imgs) {
        if (imgs != null && imgs.size() > 0) {
            // Contents are copied into the adapter's own list, so later changes to imgs do not
            // reach the grid; null or empty input leaves the grid empty.
            images.clear();
            images.addAll(imgs);
        } else {
            images.clear();
        }
        notifyDataSetChanged();
    }

    public ArrayList<Image> getImages() {
        // Returns the live list, so changes made through it show after the next refresh.
        return images;
    }

    public void updateImage(Image image) {
        // Copies the given image's selected flag onto every item with the same path; an exception,
        // such as one from a null path, is logged and that item skipped.
        for (Image item : images) {
            if (item != null) {
                try {
                    if (item.getPath().equals(image.getPath()))
                        item.setSelected(image.isSelected());
                } catch (Exception e) {
                    Log.d("", Log.getStackTraceString(e));
                }
            }
        }
        // Any single update switches the adapter into select mode.
        setSelectMode(true);
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return (showCamera && position == 0) ? TYPE_CAMERA : TYPE_IMAGE;
    }

    @Override
    public int getCount() {
        // Ten images with the camera shown gives 11 cells.
        return showCamera ? images.size() + 1 : images.size();
    }

    public Image getImage(int i) {
        // With the camera shown, position 0 gives null and position 3 gives images.get(2); without
        // it, positions map straight onto the list.
        return (showCamera) ? (i == 0) ? null : images.get(i - 1) : images
                .get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (isShowCamera()) {
            if (position == 0) {
                // The camera cell is inflated fresh on each call and sized itemSize - 5 square,
                // e.g. 265 for a 270-pixel cell.
                View cameraView = inflater.inflate(R.layout.list_item_camera,
                        parent, false);
                // 根据宽度：动态设置item高度
                cameraView.setLayoutParams(new AbsListView.LayoutParams(
                        itemSize - 5, itemSize - 5));
                cameraView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        if (listener != null)
                            listener.onCameraClick(position);
                    }
                });
                return cameraView;
            }
        }
        View view = null;
        ImageViewHolder holder = null;
        // The camera cell has its own view type, so a recycled view here is an image cell carrying
        // an ImageViewHolder tag.
        if (convertView == null) {
            view = inflater.inflate(R.layout.list_item_image, parent, false);
            holder = new ImageViewHolder(view);
        } else {
            view = convertView;
            holder = (ImageViewHolder) view.getTag();
        }
        if (holder != null) {
            // The position passed on is the adapter position, so listeners receive it with the
            // camera offset included.
            holder.bind(context, position, getImage(position), showCheckmark,
                    selectMode, itemSize, listener);
        }

        return view;
    }

    static class ImageViewHolder {
        ImageView image;
        ImageView checkmark;
        View mask;
        View checkmarkLayout;

        ImageViewHolder(View rootView) {
            image = (ImageView) rootView.findViewById(R.id.image);
            checkmark = (ImageView) rootView.findViewById(R.id.checkmark);
            mask = rootView.findViewById(R.id.mask);
            checkmarkLayout = rootView.findViewById(R.id.ly_checkmark);
            rootView.setTag(this);
        }

        void bind(Context context, final int position, final Image image,
                  boolean showCheckmark, boolean selectMode, int size,
                  final OnImageActionListener listener) {
            if (image != null) {
                // When checkmarks are shown, a selected image gets the selected icon and the mask
                // drawn over it; an unselected one gets the default icon and no mask.
                if (showCheckmark) {
                    checkmark.setVisibility(View.VISIBLE);
                    if (image.isSelected()) {
                        checkmark.setImageResource(R.drawable.btn_pic_sel);
                        mask.setVisibility(View.VISIBLE);
                    } else {
                        checkmark.setImageResource(R.drawable.btn_pic_def);
                        mask.setVisibility(View.GONE);// 突出显示被选中的图片。
                    }
                } else {
                    checkmark.setVisibility(View.GONE);
                }
                File imgFile = new File(image.getPath());
                // Only a path that exists as a file is loaded; any other path gets the placeholder
                // drawable.
                if (imgFile.exists()) {
                    String filePath = imgFile.getPath();
                    if (!filePath.startsWith("http://")) {
                        filePath = "file://" + imgFile.getPath();
                    }
                    GlideImageUtils.loadImage(context, filePath, this.image, GlideOptionsUtil.getSizedErrorPlaceholderOptions(size, size));
                } else {
                    this.image.setImageResource(R.drawable.imgscan_pictures_no);
                }

                // Listeners are set again on every bind so a recycled cell reports its current
                // position and image, not those of an earlier row.
                checkmarkLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onCheckmarkClick(position, image);
                    }
                });

                this.image.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onImageClick(position, image);
                    }
                });
            }
        }
    }

    /**
     * Returns an index into images, not an adapter position, so it is not shifted for the camera
     * cell; it also returns 0 when nothing is selected.
     */
    public int getFirstSelectedIndex() {
        int pos = 0;
        for (Image image : images) {
            if (image.isSelected()) {
                pos = images.indexOf(image);
                break;
            }
        }
        return pos;
    }

    public void addImage(Image imageItem) {
        // New images go to the front; with the camera shown the new image lands at adapter
        // position 1.
        images.add(0, imageItem);
        notifyDataSetChanged();
    }

    public interface OnImageActionListener {
        /**
         * 点击图片
         *
         * @param position
         * @param image
         */
        void onImageClick(int position, Image image);

        /**
         * 点击选中图标
         *
         * @param position
         * @param image
         */
        void onCheckmarkClick(int position, Image image);

        /**
         * 点击摄像头
         */
        void onCameraClick(int position);

    }

    public void setOnImageActionListener(OnImageActionListener l) {
        listener = l;
    }
}
