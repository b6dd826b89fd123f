/*
 * Feeds a folder-picking list in which position 0 is a built-in entry covering every folder, and
 * positions 1..n map to folders 0..n-1. Because of that entry, getCount is one more than the
 * folder list size. setFolders replaces the backing list and refreshes. getView builds or reuses a
 * row through a FolderHolder stored as the view tag, and setSelectedIndex moves the one visible
 * indicator. The all-images row sums image counts over every folder and borrows the first folder's
 * cover.
 */
package com.elbevik.android.app.ui.common.adapter;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevik.app.library.image.model.Folder;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.util.glide.GlideOptionsUtil;
import com.elbevik.app.framework.R;

import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends BaseAdapter {


    private Context context;

    private LayoutInflater inflater;

    private List<Folder> folders = new ArrayList<Folder>();

    /**
     * Adapter position of the row that shows the indicator; it starts at 0, the all-images row.
     */
    int selectedIndex = 0;

    /**
     * Pixel size read from the folder_cover_size dimension, used as both width and height when
     * loading a folder cover.
     */
    int coverSize;

    public FolderAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.coverSize = this.context.getResources().getDimensionPixelOffset(R.dimen.folder_cover_size);
    }


    /**
     * Keeps the caller's list itself when it has entries; null or empty input is swapped for a new
     * empty list, so later size() calls never meet null.
     */
    public void setFolders(List<Folder> folders) {
        if (folders != null && folders.size() > 0) {
            this.folders = folders;
        } else {
            this.folders = new ArrayList<Folder>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return folders.size() + 1;
    }

    /**
     * Shifts the position down by one to skip the all-images row, so position 0 gives null and
     * position 3 gives folders.get(2). An out-of-range index is caught and printed, and null is
     * returned.
     */
    public Folder getFolder(int i) {
        Folder result = null;
        try {
            if (i == 0) {
                result = null;
            } else {
                result = folders.get(i - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public Object getItem(int position) {
        return getFolder(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FolderHolder holder = null;
        // A recycled view already carries its holder as a tag, set in the FolderHolder
        // constructor, so the view lookups run only for fresh inflations.
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_folder, viewGroup, false);
            holder = new FolderHolder(view);

        } else {
            holder = (FolderHolder) view.getTag();
        }
        if (holder != null) {
            if (i == 0) {
                holder.name.setText(R.string.folder_all);
                holder.path.setText(Environment.getExternalStorageDirectory().getAbsolutePath());
                holder.size.setText(String.format("%d%s", countAllImages(),
                        context.getResources().getString(R.string.photo_unit)));
                // With no folders, the cover of the all-images row is not loaded.
                if (folders.size() > 0) {
                    Folder f = folders.get(0);
                    String url = "";
                    if (f != null && f.getCover() != null) {
                        url = "file://"+f.getCover().getPath();
                    }
                    GlideImageUtils.loadImage(context,url,holder.cover, GlideOptionsUtil.getPlaceholderAndErrorOptions());
                }
            } else {
                holder.bind(getFolder(i));
            }
            // INVISIBLE rather than GONE keeps the indicator's space, so rows stay aligned whether
            // or not they are selected.
            if (selectedIndex == i) {
                holder.indicator.setVisibility(View.VISIBLE);
            } else {
                holder.indicator.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

    /**
     * Sums every folder's image count; for example, folders holding 3 and 5 images give 8.
     */
    private int countAllImages() {
        int count = 0;
        if (folders != null && folders.size() > 0) {
            for (Folder folder : folders) {
                // Folders without an image list add nothing to the count.
                if (folder.getImages() != null) {
                    count = count + folder.getImages().size();
                }
            }
        }
        return count;
    }

    public void setSelectedIndex(int selectedIndex) {
        // Refreshes only on an actual change, so setting the current index again redraws nothing.
        if (this.selectedIndex != selectedIndex) {
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    class FolderHolder {
        ImageView cover;
        TextView name;
        TextView path;
        TextView size;
        ImageView indicator;

        FolderHolder(View view) {
            cover = (ImageView) view.findViewById(R.id.cover);
            name = (TextView) view.findViewById(R.id.name);
            path = (TextView) view.findViewById(R.id.path);
            size = (TextView) view.findViewById(R.id.size);
            indicator = (ImageView) view.findViewById(R.id.indicator);
            view.setTag(this);
        }

        /**
         * A null folder leaves every view as it was. Without an image list, the size shows an
         * asterisk before the unit instead of a number. A folder without a cover gets a fixed
         * fallback drawable instead of a Glide load.
         */
        void bind(Folder folder) {
            if (folder != null) {
                name.setText(folder.getName());
                try {
                    path.setText(folder.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (folder.getImages() != null) {
                    size.setText(String.format("%d%s", folder.getImages().size(),
                            context.getResources().getString(R.string.photo_unit)));
                } else {
                    size.setText("*"+context.getResources().getString(R.string.photo_unit));
                }
                if (folder.getCover() != null) {
                    String url = "file://"+folder.getCover().getPath();
                    GlideImageUtils.loadImage(context,url,cover,GlideOptionsUtil.getSizedPlaceholderOptions(coverSize,coverSize));
                } else {
                    cover.setImageResource(R.drawable.imgscan_pictures_no);
                }
            }
        }
    }


}
