/*
 * Feeds album folders into a list, with a made-up first row standing for all images ahead of the
 * real folders, so each adapter position is the folder index plus one. setFolders swaps the data
 * and setSelectedIndex moves the visible indicator, and each triggers a refresh. getView fills row
 * 0 from the image totals across all folders and the first folder's cover, and passes every other
 * row to the ViewHolder. The holder is stored as the row view's tag so it can be reused.
 */
package com.elbevik.app.library.image.adapter;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevik.app.library.image.R;
import com.elbevik.app.library.image.model.Folder;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.util.glide.GlideOptionsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册文件夹列表适配器
 */
public class ImageSelectorFolderAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Never null: setFolders either replaces it with a non-empty list or clears it.
     */
    public List<Folder> folders = new ArrayList<>();
    /**
     * This is an adapter position, not a folder index; 0 selects the all-images row.
     */
    public int selectedIndex = 0;
    /**
     * The square thumbnail edge in pixels, read from folder_cover_size and passed to the Glide
     * sizing options.
     */
    public int coverSize;

    public ImageSelectorFolderAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        coverSize = context.getResources().getDimensionPixelOffset(R.dimen.folder_cover_size);
    }

    public void setFolders(List<Folder> folders) {
        if (folders != null && folders.size() > 0) {
            // Keeps the caller's list by reference, so later changes the caller makes to it show
            // up after the next refresh.
            this.folders = folders;
        } else {
            // A null or empty argument swaps in a fresh empty list, leaving any list the caller
            // passed earlier untouched.
            this.folders = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        // Skips the refresh when the same row is chosen again.
        if (selectedIndex == index) {
            return;
        }
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }





    @Override
    public int getCount() {
        // The extra one is the all-images row at position 0.
        return folders.size() + 1;
    }

    @Override
    public Folder getItem(int i) {
        // Position 0 has no Folder behind it; a position past the end falls into the catch and
        // also returns null.
        if (i == 0) return null;
        try {
            return folders.get(i - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_folder, viewGroup, false);
            holder = new ViewHolder(view);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Stops here when a recycled view carries no ViewHolder tag.
        if (holder == null) return view;
        if (i == 0) {
            holder.name.setText(R.string.folder_all);
            holder.path.setText(Environment.getExternalStorageDirectory().getAbsolutePath());
            holder.size.setText(String.format("%d%s",getTotalImageCount(),
                    context.getResources().getString(R.string.photo_unit)));

            String coverPath = "";
            // The cover loads only when at least one folder exists, and the first folder's cover
            // stands for all images.
            if (folders.size() > 0) {
                Folder f = folders.get(0);
                if (f != null && f.getCover() != null) {
                    coverPath =  "file://" + f.getCover().getPath();
                }

                GlideImageUtils.loadImage(context, coverPath ,
                        holder.cover, GlideOptionsUtil.getPlaceholderAndErrorOptions());
            }


        } else {
            holder.bind(getItem(i));
        }

        // Only the row at selectedIndex shows the indicator; INVISIBLE rather than GONE keeps
        // every row the same size.
        if (selectedIndex == i) {
            holder.indicator.setVisibility(View.VISIBLE);
        } else {
            holder.indicator.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    public final int getTotalImageCount() {
        int count = 0;
        if (folders != null && folders.size() > 0) {
            for (Folder f : folders) {
                // Example: folders holding 3 and 5 images give 8, which row 0 shows followed by
                // the photo unit.
                if (f.getImages() != null) {
                    count += f.getImages().size();
                }
            }
        }
        return count;
    }

    public class ViewHolder {
        public ImageView cover;
        public TextView name;
        public TextView path;
        public TextView size;
        public ImageView indicator;

        public ViewHolder(View view) {
            cover = (ImageView) view.findViewById(R.id.cover);
            name = (TextView) view.findViewById(R.id.name);
            path = (TextView) view.findViewById(R.id.path);
            size = (TextView) view.findViewById(R.id.size);
            indicator = (ImageView) view.findViewById(R.id.indicator);
            // Storing the holder as the tag lets getView get it back when this view is recycled.
            view.setTag(this);
        }

        public void bind(Folder folder) {
            if (folder == null) return;
            name.setText(folder.getName());
            try {
                path.setText(folder.getPath());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (folder.getImages() != null) {
                size.setText(String.format("%d%s",folder.getImages().size(),
                        ImageSelectorFolderAdapter.this.context.getResources().getString(R.string.photo_unit)));
            } else {
                // A folder without an image list shows an asterisk in place of the count.
                size.setText("*"+ImageSelectorFolderAdapter.this.context.getResources().getString(R.string.photo_unit));
            }
            if (folder.getCover() != null) {

                GlideImageUtils.loadImage(ImageSelectorFolderAdapter.this.context,
                        "file://" + folder.getCover().getPath() ,cover, GlideOptionsUtil.getSizedPlaceholderOptions(coverSize,coverSize));
            } else {
                cover.setImageResource(R.drawable.imgscan_pictures_no);
            }
        }
    }
}
