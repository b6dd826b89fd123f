/*
 * Supplies the rows of an Android list of image folders, one row per folder, with one row marked
 * as selected. Each row shows a cover thumbnail, the folder's name and path, and a count of its
 * images. getView inflates list_item_folder only when no recycled view is given and keeps a
 * FolderViewHolder in the view's tag, and bind then fills that holder from the folder at the row's
 * position. The selected row is held as a position in selectedIndex, and setSelectedIndex redraws
 * the list only when that position changes.
 */
package com.elbevik.android.app.ui.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevik.android.app.model.ImageFolderGroups;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.util.glide.GlideOptionsUtil;
import com.elbevik.app.framework.R;

import java.util.List;

public class FolderAdapter2 extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ImageFolderGroups> folders;
    /**
     * Pixel size of a folder cover, read once in the constructor and used as both width and height
     * of the placeholder options for every cover load.
     */
    int coverSize;
    /**
     * Position of the row whose indicator is shown; it starts at 0, so the first folder begins
     * marked as selected.
     */
    int selectedIndex = 0;

    @Override
    public Object getItem(int i) {
        return getFolder(i);
    }

    public FolderAdapter2(Context context, List<ImageFolderGroups> folders) {
        this.context = context;
        // The caller's list is kept by reference, so later changes to it appear once
        // notifyDataSetChanged runs.
        this.folders = folders;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        coverSize = this.context.getResources()
                .getDimensionPixelOffset(R.dimen.folder_cover_size);
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    public ImageFolderGroups getFolder(int i) {
        return folders.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FolderViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_folder, parent,
                    false);
            holder = new FolderViewHolder(convertView);
        } else {
            // A recycled row carries the holder its constructor stored with setTag, so the child
            // views are not looked up again.
            holder = (FolderViewHolder) convertView.getTag();
        }
        if (holder != null) {
            holder.bind(getFolder(position));

            // INVISIBLE rather than GONE keeps the indicator's space in the layout, so rows keep
            // the same shape as the selection moves.
            if (selectedIndex == position) {
                holder.indicator.setVisibility(View.VISIBLE);
            } else {
                holder.indicator.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    public void setSelectedIndex(int i) {
        // Redraw only on a real change: calling setSelectedIndex(2) twice refreshes the list once.
        if (selectedIndex != i) {
            selectedIndex = i;
            notifyDataSetChanged();
        }
    }

    class FolderViewHolder {
        ImageView cover;
        TextView name;
        TextView path;
        TextView size;
        ImageView indicator;

        FolderViewHolder(View rootView) {
            cover = (ImageView) rootView.findViewById(R.id.cover);
            name = (TextView) rootView.findViewById(R.id.name);
            path = (TextView) rootView.findViewById(R.id.path);
            size = (TextView) rootView.findViewById(R.id.size);
            indicator = (ImageView) rootView.findViewById(R.id.indicator);
            // getView reads this tag back from convertView to reuse the holder.
            rootView.setTag(this);
        }

        void bind(ImageFolderGroups folder) {
            if (folder != null) {
                name.setText(folder.getName());
                path.setText(folder.getPath());
                // A null image list counts as 0, so the row shows "0" followed by the unit string
                // instead of failing.
                int listSize = folder.getImages() == null ? 0 : folder
                        .getImages().size();
                size.setText(String.format("%d%s", listSize, context
                        .getResources().getString(R.string.photo_unit)));

                if (folder.getCover() != null) {
                    String url = "file://" + folder.getCover().getPath();
                    GlideImageUtils.loadImage(context, url, cover, GlideOptionsUtil.getSizedPlaceholderOptions(coverSize, coverSize));
                } else {
                    // Folders without a cover get a fixed drawable instead of a load.
                    cover.setImageResource(R.drawable.imgscan_pictures_no);
                }
            }
        }
    }
}
