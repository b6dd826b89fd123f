/*
 * Fills an image grid with Image items, optionally led by a camera cell that shifts every image
 * position by one. Cell width is the screen width divided by the column count. getView builds the
 * camera cell fresh each time and binds image cells through a reusable ViewHolder, which draws the
 * selected state and passes camera, image and checkmark clicks to one OnImageItemListner.
 * Selection state lives on the Image objects themselves; updateSelection and markSelected change
 * it, matching items by path or original path.
 */
package com.elbevik.app.library.image.adapter;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elbevik.app.library.image.R;
import com.elbevik.app.library.image.model.Image;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.util.glide.GlideOptionsUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 专辑详情
 */
public class ImageSelectorGridAdapter extends BaseAdapter {

    /**
     * View-type ids returned by getItemViewType; they must stay between 0 and getViewTypeCount
     * minus one.
     */
    public static final int TYPE_CAMERA = 0;
    public static final int TYPE_IMAGE = 1;

    public Context context;
    public LayoutInflater inflater;
    /**
     * The adapter owns this list: setImages copies into it rather than adopting the caller's list.
     */
    public ArrayList<Image> images = new ArrayList<>();
    public boolean showCamera = true;
    public boolean showCheckmark = true;
    /**
     * Passed to each bind; updateSelection sets it true, and otherwise only setSelectionEnabled
     * changes it.
     */
    public boolean selectionEnabled;




    public OnImageItemListner listener;

    /**
     * Example: a 1080-pixel-wide screen with 4 columns gives 270.
     */
    public final int itemSize;

    public ImageSelectorGridAdapter(Context context, boolean showCamera, int columns) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.showCamera = showCamera;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        // Integer division truncates the width; a columns value of zero would throw
        // ArithmeticException.
        itemSize = size.x / columns;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void updateSelection(Image image) {
        // Every stored image that matches by path or original path takes the incoming selected
        // flag, so duplicates change together.
        for (Image img : this.images) {
            try {
                if (img != null &&
                        (img.getPath().equals(image.getPath()) || image.getOriginalPath().equals(img.getOriginalPath()))) {
                    img.setSelected(image.isSelected());
                }
            } catch (Exception e) {
                // A null path or original path throws here; the exception is logged and that image
                // is skipped.
                Log.d("", Log.getStackTraceString(e));
            }
        }
        setSelectionEnabled(true);
        notifyDataSetChanged();
    }

    public void addImage(Image image) {
        // Inserting at 0 puts the new image first, right after the camera cell when it is shown.
        images.add(0, image);
        notifyDataSetChanged();
    }

    public void setImages(ArrayList<Image> images) {
        if (images != null && images.size() > 0) {
            this.images.clear();
            // Copies the elements, so later changes to the caller's list do not reach the grid.
            this.images.addAll(images);
        } else {
            this.images.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The camera cell counts as one extra position.
        return showCamera ? images.size() + 1 : images.size();
    }

    @Override
    public Image getItem(int position) {
        if (showCamera) {
            if (position == 0) {
                return null;
            }
            // Position 0 is the camera, so image n sits at position n+1.
            return images.get(position - 1);
        } else {
            return images.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the list recycle camera and image cells separately, so the
        // convertView handed to the image branch comes from an image cell.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return (showCamera && position == 0) ? TYPE_CAMERA : TYPE_IMAGE;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (isShowCamera() && position == 0) {
            View view = inflater.inflate(R.layout.list_item_camera, parent, false);
            //设置高度等于宽度
            view.setLayoutParams(new AbsListView.LayoutParams(itemSize - 5, itemSize - 5));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCameraClick(position);
                    }
                }
            });
            return view;
        }

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_image, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (holder == null) return convertView;

        // The position passed to bind is the adapter position with the camera offset included, and
        // the listeners receive that same value.
        holder.bind(context, position, getItem(position), showCheckmark, selectionEnabled, itemSize, listener);
        return convertView;
    }

    public void markSelected(ArrayList<Image> imageList) {
        if (imageList != null && this.images != null && this.images.size() > 0) {
            for(Image img : this.images ) {
                for(Image img2 : imageList) {
                    if (img != null && img2 != null &&
                            (img.getPath().equals(img2.getPath()) || (img.getOriginalPath() != null && img.getOriginalPath().equals(img2.getOriginalPath())))) {
                        // Only ever sets the flag to selected; images absent from imageList keep
                        // their current flag.
                        img.setSelected(true);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setSelectionEnabled(boolean enabled) {
        // No refresh here; the change takes effect on the next getView.
        selectionEnabled = enabled;
    }

    public void setListener(OnImageItemListner listner) {
        this.listener = listner;
    }

    public void setShowCamera(boolean showCamera) {
        if (this.showCamera == showCamera) {
            return;
        }

        this.showCamera = showCamera;
        notifyDataSetChanged();
    }

    public void setShowCheckmark(boolean showCheckmark) {
        // Likewise applied only when views are next bound.
        this.showCheckmark = showCheckmark;
    }







    public static class ViewHolder {
        public ImageView image;
        public ImageView checkmark;
        public View mask;
        public View checkmarkLayout;

        public ViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.image);
            checkmark = (ImageView) view.findViewById(R.id.checkmark);
            mask = view.findViewById(R.id.mask);
            checkmarkLayout = view.findViewById(R.id.ly_checkmark);
            view.setTag(this);
        }

        public void bind(Context context, final int position, final Image item, boolean showCheckmark, boolean selectionEnabled, int itemSize, final OnImageItemListner listener) {
            if (item == null) return;
            if (showCheckmark) {
                checkmark.setVisibility(View.VISIBLE);
                if (item.isSelected()) {

                    this.checkmark.setImageResource(R.drawable.btn_pic_sel);
                    // The mask covers selected cells; unselected cells hide it so a recycled cell
                    // does not keep it.
                    mask.setVisibility(View.VISIBLE);
                } else {
                    this.checkmark.setImageResource(R.drawable.btn_pic_def);
                    mask.setVisibility(View.GONE);
                }
            } else {
                checkmark.setVisibility(View.GONE);
                mask.setVisibility(View.GONE);
            }

            File imageFile = new File(item.getPath());
            // Only files present on disk are loaded; a missing path shows the no-picture drawable.
            if (imageFile.exists()) {
                GlideImageUtils.loadImage(context, imageFile.getPath().startsWith("http://") ? imageFile.getPath() :  "file://" + imageFile.getPath(),
                        image,GlideOptionsUtil.getSizedErrorPlaceholderOptions(itemSize,itemSize));
            } else {

                image.setImageResource(R.drawable.imgscan_pictures_no);
            }
            // The listeners are set again on every bind so a recycled cell reports its current
            // position and Image.
            checkmarkLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCheckmarkClick(position, item);
                    }
                }
            });

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onImageClick(position, item);
                    }
                }
            });
        }
    }

    public interface OnImageItemListner {
        void onCameraClick(int position);
        void onImageClick(int position, Image image);
        void onCheckmarkClick(int position, Image image);
    }
}
