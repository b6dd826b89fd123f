/*
 * Binds a user's saved items into a RecyclerView, choosing one of four item layouts and a matching
 * bind routine from the module id given at construction, so every row in one adapter shares a
 * layout. The base adapter holds the data list and calls onCreateViewHolder and
 * bindDataToItemView. ViewHolder looks up the views of all four layouts, and each bind method uses
 * only its own set. Select mode and checkbox animation are plain flags read on every bind. Each
 * row's check state lives on its Collection and is gathered by getCheckedItems, and row taps go
 * back to the listener as list indexes.
 */
package com.elbevik.app.xuequ.mine.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.base.BaseRecyclerViewAdapter;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.util.AnimUtil;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.mine.model.Collection;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends BaseRecyclerViewAdapter<Collection, CollectionAdapter.ViewHolder> {
    public Context context;
    /**
     * Module id fixed at construction; it chooses both the layout and the bind routine, so the two
     * if-chains in onCreateViewHolder and bindDataToItemView must stay in step.
     */
    public int typeId;
    /**
     * Read on every bind; changing it through setSelectMode takes effect only when rows are
     * rebound, so callers refresh the list after setting it.
     */
    public boolean selectMode;
    /**
     * While this and selectMode are both true, every bound row restarts its checkbox animation,
     * including rows rebound by scrolling.
     */
    public boolean animPlay;
    /**
     * May stay null; each click handler reads it at click time, so a listener set after binding
     * still receives taps.
     */
    public OnCollectionAdapterClick clickListener;

    public CollectionAdapter(Context context, List<Collection> dataList, int typeId) {
        super(dataList);
        this.context = context;
        this.typeId = typeId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = 0;

        // Module ids BBKC, XQLY and BXH share the grid layout; the same grouping is repeated in
        // bindDataToItemView and bindGridItem.
        if (typeId == XueQuModule.BBKC.getValue() || typeId == XueQuModule.XQLY.getValue() || typeId == XueQuModule.BXH.getValue())
            layoutId = R.layout.common_grid_item_park;
        else if (typeId == XueQuModule.QZZS.getValue())
            layoutId = R.layout.common_list_item_offspr_knowledge_other;
        else if (typeId == XueQuModule.XQTB.getValue())
            layoutId = R.layout.common_list_item_collection_tingb;
        else if (typeId == XueQuModule.HBBYQW.getValue() || typeId == XueQuModule.YEYF.getValue())
            layoutId = R.layout.common_list_item_edu;

        // The parent is passed only for layout params and the view is not attached, since
        // RecyclerView adds item views itself.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindDataToItemView(ViewHolder viewHolder, Collection item) {
        if (typeId == XueQuModule.BBKC.getValue() || typeId == XueQuModule.XQLY.getValue() || typeId == XueQuModule.BXH.getValue())
            bindGridItem(viewHolder, item, typeId);
        else if (typeId == XueQuModule.QZZS.getValue())
            bindKnowledgeItem(viewHolder, item);
        else if (typeId == XueQuModule.XQTB.getValue())
            bindCollectionItem(viewHolder, item);
        else if (typeId == XueQuModule.HBBYQW.getValue() || typeId == XueQuModule.YEYF.getValue())
            bindEduItem(viewHolder, item);

    }

    /**
     * Scans dataList in order and keeps items whose isCheck is true, returning a new list; an
     * empty dataList or no checked items gives an empty list, never null.
     */
    public List<Collection> getCheckedItems() {
        List<Collection> collectionList = new ArrayList<>();
        for (Collection collection : dataList) {
            if (collection.isCheck())
                collectionList.add(collection);
        }

        return collectionList;
    }

    public final void bindGridItem(ViewHolder view, Collection collection, int typeId) {
        // Position is the first index whose element equals this item, found by a linear scan and
        // captured at bind time; the click handler reports that number, so two equal items both
        // report the first one's index.
        final int position = dataList.indexOf(collection);
        GlideImageUtils.loadImage(context, collection.getPics(), view.picImage, ImageGlideOptionsUtil.optVideoPic());
        // Branches on the field typeId: BBKC and XQLY rows show a coloured tag and a file size,
        // while BXH rows put the tag into sizeText and do not set typeText here.
        if (this.typeId == XueQuModule.BBKC.getValue() || this.typeId == XueQuModule.XQLY.getValue()) {
            int typeColorId = AppUtil.getListItemTypeColor(collection.getTag());
            view.typeText.setText(context.getString(R.string.common_type_name, collection.getTag()));
            // The colour is a string resource chosen by tag and parsed at bind time;
            // Color.parseColor throws if that string is not a colour format it accepts.
            view.typeText.setTextColor(Color.parseColor(context.getString(typeColorId)));
            view.sizeText.setText(context.getString(R.string.common_file_size, collection.getFilesize()));
        } else if (this.typeId == XueQuModule.BXH.getValue())
            view.sizeText.setText(collection.getTag());

        view.titleText.setText(collection.getTitle());

        // Check state is set on every bind so a recycled holder does not keep the previous item's
        // tick; nothing here writes back to the Collection when the box changes, and
        // getCheckedItems reads only the Collection's flag.
        view.selectBox.setChecked(collection.isCheck());
        if (selectMode) {
            view.selectBox.setVisibility(View.VISIBLE);
            if (animPlay)
                AnimUtil.startCheckBoxAnim(context, view.selectBox);
        } else view.selectBox.setVisibility(View.GONE);

        view.parkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onItemClick(position);
            }
        });
    }

    public final void bindKnowledgeItem(ViewHolder view, Collection collection) {
        final int position = dataList.indexOf(collection);
        view.qzTitleText.setText(collection.getTitle());
        // The recommend label shows for any nonzero iscommend value, whereas bindEduItem shows its
        // badge only when the value is exactly 1.
        view.qzRecommendText.setVisibility(collection.getIscommend() == 0 ? View.GONE : View.VISIBLE);
        view.qzTypeText.setText(collection.getTag());
        view.qzTimeText.setText(TimeUtil.formatTime(collection.getCreatetime()));

        view.qzSelectBox.setChecked(collection.isCheck());
        if (selectMode) {
            view.qzSelectBox.setVisibility(View.VISIBLE);
            if (animPlay)
                AnimUtil.startCheckBoxAnim(context, view.qzSelectBox);
        } else view.qzSelectBox.setVisibility(View.GONE);

        GlideImageUtils.loadImage(context, collection.getPics(), view.qzPicImage, ImageGlideOptionsUtil.optVideoPic());

        view.qzLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onItemClick(position);
            }
        });
    }

    public final void bindCollectionItem(ViewHolder view, final Collection collection) {
        final int position = dataList.indexOf(collection);
        view.tbTitleText.setText(collection.getTitle());

        view.tbSelectBox.setChecked(collection.isCheck());
        if (selectMode) {
            view.tbSelectBox.setVisibility(View.VISIBLE);
            if (animPlay)
                AnimUtil.startCheckBoxAnim(context, view.tbSelectBox);
        } else view.tbSelectBox.setVisibility(View.GONE);

        // Uses the player-menu icon options rather than the video-picture options used by the grid
        // and knowledge rows.
        GlideImageUtils.loadImage(context, collection.getPics(), view.tbPicImage, ImageGlideOptionsUtil.optPlayerMenuIcon());

        view.tbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onItemClick(position);
            }
        });
    }

    public final void bindEduItem(ViewHolder view, final Collection collection) {
        final int position = dataList.indexOf(collection);
        view.recommendImage.setVisibility(collection.getIscommend() == 1 ? View.VISIBLE : View.GONE);
        view.eduTitleText.setText(collection.getTitle());
        view.timeText.setText(TimeUtil.formatTime(collection.getCreatetime()));

        view.eduSelectBox.setChecked(collection.isCheck());
        if (selectMode) {
            view.eduSelectBox.setVisibility(View.VISIBLE);
            if (animPlay)
                AnimUtil.startCheckBoxAnim(context, view.eduSelectBox);
        } else view.eduSelectBox.setVisibility(View.GONE);

        // Edu rows load their picture with the small-loading image options, unlike the other three
        // row kinds.
        GlideImageUtils.loadImage(context, collection.getPics(), view.eduPicImage, ImageGlideOptionsUtil.optImageSmallLoading());

        view.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onItemClick(position);
            }
        });

    }

    /**
     * Replaces any earlier listener; passing null stops taps from being reported.
     */
    public void setClickListener(OnCollectionAdapterClick clickListener) {
        this.clickListener = clickListener;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * Only stores the flag; the animation runs on the next bind of each row while selectMode is
     * also true.
     */
    public void setAnimPlay(boolean animPlay) {
        this.animPlay = animPlay;
    }

    /**
     * Receives the index computed by indexOf at bind time, which points into the adapter's
     * dataList.
     */
    public interface OnCollectionAdapterClick {
        void onItemClick(int pos);
    }

    /**
     * One constructor looks up views for all four layouts; only the fields that belong to the
     * inflated layout are used, each by its matching bind method.
     */
    public class ViewHolder extends SparseArrayViewHolder {

        public LinearLayout parkLayout;
        public ImageView picImage;
        public TextView typeText;
        public TextView sizeText;
        public TextView titleText;
        public CheckBox selectBox;

        public RelativeLayout qzLayout;
        public ImageView qzPicImage;
        public TextView qzRecommendText;
        public TextView qzTitleText;
        public TextView qzTimeText;
        public TextView qzTypeText;
        public CheckBox qzSelectBox;

        //听班收藏Item
        public LinearLayout tbLayout;
        public ImageView tbPicImage;
        public TextView tbTitleText;
        public CheckBox tbSelectBox;

        public RelativeLayout rootLayout;
        public CheckBox eduSelectBox;
        public ImageView eduPicImage;
        public ImageView recommendImage;
        public TextView eduTitleText;
        public TextView timeText;
        public ImageView headImage;
        public TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
            parkLayout = getView(R.id.item_park);
            picImage = getView(R.id.iv_pics);
            typeText = getView(R.id.tv_type);
            sizeText = getView(R.id.tv_size);
            titleText = getView(R.id.tv_title);
            selectBox = getView(R.id.cb_selected);

            qzLayout = getView(R.id.layout_qz);
            qzRecommendText = getView(R.id.tv_recommend_qz);
            qzTimeText = getView(R.id.tv_time_qz);
            qzPicImage = getView(R.id.iv_pics_qz);
            qzTypeText = getView(R.id.tv_type_qz);
            qzSelectBox = getView(R.id.cb_selected_qz);
            qzTitleText = getView(R.id.tv_title_qz);


            tbLayout = getView(R.id.layout_tb);
            tbPicImage = getView(R.id.iv_pic_tb);
            tbSelectBox = getView(R.id.cb_selected_tb);
            tbTitleText = getView(R.id.tv_title_tb);

            rootLayout=getView(R.id.layout_root);
            eduSelectBox=getView(R.id.cb_select);
            eduPicImage=getView(R.id.iv_pic);
            recommendImage=getView(R.id.iv_recommend);
            // The grid and edu layouts both use tv_title, so titleText and eduTitleText are looked
            // up by the same id.
            eduTitleText=getView(R.id.tv_title);
            headImage=getView(R.id.iv_head);
            nameText=getView(R.id.tv_name);
            timeText=getView(R.id.tv_time);
        }
    }
}
