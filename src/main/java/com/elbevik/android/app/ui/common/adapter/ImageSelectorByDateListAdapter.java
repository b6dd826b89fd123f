/*
 * Shows images grouped by date as sections, with one header per ImageDateGroup followed by its
 * images and no footers. Selection state lives on the models themselves: each ImageItem's selected
 * flag and each group's all-check flag. Binding reads these flags and setSelectedImages rewrites
 * them by matching paths. Taps on the header checkbox, the select layer and the image go only to
 * the DateListListener, which is expected to change the models and refresh.
 */
package com.elbevik.android.app.ui.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.elbevik.android.app.base.adapter.SectionedRecyclerViewAdapter;
import com.elbevik.android.app.model.ImageDateGroup;
import com.elbevik.android.app.model.ImageItem;
import com.elbevik.android.common.util.TimeUtil;
import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.android.common.util.glide.GlideOptionsUtil;
import com.elbevik.app.framework.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ImageSelectorByDateListAdapter extends SectionedRecyclerViewAdapter {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;


    private List<ImageDateGroup> dateGroups;

    private LayoutInflater inflater;

    /**
     * Controls the visibility of both the select-all box and each cell's select layer.
     * setShowCheck does not refresh, so change it before binding or call notifyDataSetChanged
     * afterwards.
     */
    private boolean showCheck = true;

    private DateListListener listener;

    private Context context;


    /**
     * Edge length passed to Glide for each thumbnail. A width of 540 gives 90, which is kept;
     * widths of 1080 and 420 give 180 and 70, and both are replaced by 100.
     */
    final int imageSize;

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return createHeaderHolder(parent, viewType);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        bindHeaderHolder((ImageHeaderHolder) holder, groupPosition);
    }

    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {

    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        bindItemHolder((ImageItemHolder) holder, groupPosition, childPosition);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ImageSelectorByDateListAdapter(Context context, List<ImageDateGroup> dateGroups) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dateGroups = dateGroups;
        WindowManager wm = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        int width;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point point = new Point();
            wm.getDefaultDisplay().getSize(point);
            width = point.x;
        } else {
            width = wm.getDefaultDisplay().getWidth();
        }
        // a sixth of the screen width when it lies within 80..100, otherwise 100
        imageSize = (width / 6 > 100 || width / 6 < 80)  ? 100 : width / 6;
    }

    @Override
    protected int getSectionCount() {
        // A null group list yields no sections.
        return dateGroups == null ? 0 : dateGroups.size();
    }

    @Override
    protected int getItemCountInSection(int section) {
        // A null group list yields no items in any section.
        return dateGroups == null ? 0 : dateGroups.get(section).getImageLists().size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    protected ImageHeaderHolder createHeaderHolder(ViewGroup parent, int viewType) {
        return new ImageHeaderHolder(inflater.inflate(R.layout.item_image_selector_header, parent, false));
    }

    /**
     * Every item uses the same layout; viewType only decides, inside ImageItemHolder, whether the
     * child views are looked up.
     */
    protected ImageItemHolder createItemHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.list_item_single_image;
        return new ImageItemHolder(inflater.inflate(layoutId, parent, false), viewType);
    }

    protected void bindHeaderHolder(ImageHeaderHolder holder, int groupPosition) {
        final ImageDateGroup dateGroup = dateGroups.get(groupPosition);
        String time = dateGroup.getTime();
        // If the stored time does not parse as yyyy-MM-dd, the exception is swallowed and the raw
        // string is shown.
        try {
            time = TimeUtil.getDateFormat(TimeUtil.getDate(time, "yyyy-MM-dd"), "yyyy年MM月dd日");
        } catch (Exception e) {

        }
        holder.dateText.setText(time);
        holder.selectAllBox.setVisibility(showCheck ? View.VISIBLE : View.GONE);
        holder.selectAllBox.setChecked(dateGroup.isAllcheck());
        // The listener receives the group position captured at bind time together with the group
        // object.
        holder.selectAllBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGroupCheckClick(groupPosition, dateGroup);
                }
            }
        });

    }


    protected void bindItemHolder(ImageItemHolder holder, int groupPosition, final int childPosition) {
        if (dateGroups == null) {
            return;
        }
        final ImageDateGroup group = dateGroups.get(groupPosition);
        final ImageItem image = (ImageItem) group.getImageLists().get(childPosition);
        if (image != null) {
            holder.selectLayer.setVisibility(showCheck ? View.VISIBLE : View.GONE);
            holder.mask.setVisibility(image.isSelected() ? View.VISIBLE : View.GONE);
            holder.selectBox.setChecked(image.isSelected());
            String path = (image.getPath().startsWith("http://") || image.getPath().startsWith("https://")?"":"file://")+image.getPath();

            GlideImageUtils.with(context,path,holder.image,GlideOptionsUtil.optImageSelectorByDate(imageSize,imageSize));
            // Both click handlers capture the positions and models from this bind, and a later
            // rebind replaces them.
            holder.selectLayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSelectClick(groupPosition, childPosition, image, group);
                    }

                }
            });

            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onImageClick(groupPosition, childPosition, image, group);
                    }
                }
            });
        }
    }

    /**
     * Flattens the groups, in order, into a new list; a null group list gives an empty result.
     */
    public List<ImageItem> getAllImages() {

        ArrayList<ImageItem> allImageItems = new ArrayList<>();
        if (dateGroups != null) {
            for (int i = 0; i < dateGroups.size(); i++) {
                allImageItems.addAll(dateGroups.get(i).getImageLists());
            }
        }
        return allImageItems;
    }

    /**
     * Marks each image selected when any entry in selectedImages has an equal path. A group's
     * all-check is set only when every one of its images matched. A group of 3 images with 2
     * matches ends unchecked, and an empty group ends checked because its loop never clears the
     * flag. A null argument changes nothing and skips the refresh. The work grows with groups
     * times images times selections.
     */
    public void setSelectedImages(ArrayList<ImageItem> selectedImages) {
        if (selectedImages != null) {
            for (int i = 0; i < dateGroups.size(); i++) {
                ArrayList<ImageItem> groupImages = dateGroups.get(i).getImageLists();
                boolean allcheck = true;
                for (int j = 0; j < groupImages.size(); j++) {
                    boolean selected = false;
                    for (ImageItem item : selectedImages) {
                        if (item.getPath().equals(groupImages.get(j).getPath())) {
                            selected = true;
                            break;
                        }
                    }
                    groupImages.get(j).setSelected(selected);
                    if (!selected) {
                        allcheck = false;
                    }

                }
                dateGroups.get(i).setAllcheck(allcheck);
            }
            notifyDataSetChanged();
        }
    }


    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }


    public void setListener(DateListListener listener) {
        this.listener = listener;
    }

    public interface DateListListener {
        void onGroupCheckClick(int groupPosition, ImageDateGroup group);

        void onSelectClick(int groupPosition, int childPosition, ImageItem image, ImageDateGroup group);

        void onImageClick(int groupPosition, int childPosition, ImageItem image, ImageDateGroup group);

        void onGroupItemsClick(int groupPosition, int position, ImageDateGroup group);
    }


}
