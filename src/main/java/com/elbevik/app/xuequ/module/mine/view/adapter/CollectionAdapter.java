/*
 * Binds a list of Collection records to RecyclerView rows whose layout is set by one module type,
 * which is fixed when the adapter is built. onCreateViewHolder inflates one layout per module
 * group. The base adapter's bindDataToItemView sends each item through bindItemView to one of four
 * binders, and each binder fills the matching widget set of a shared holder. Edit mode and the
 * check-box animation flag are adapter-wide switches that only take effect on the next rebind. Row
 * clicks go to one optional listener as list positions, while selection itself lives on each
 * Collection's check flag.
 */
package com.elbevik.app.xuequ.module.mine.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevik.android.common.util.TimeUtil;
import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.base.BaseRecyclerViewAdapter;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.util.animUtil;
import com.elbevik.app.xuequ.module.mine.model.Collection;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏记录适配器
 */
public class CollectionAdapter extends BaseRecyclerViewAdapter {

    /**
     * Used to inflate layouts, load images and resolve string resources.
     */
    private Context context;
    /**
     * Matched against XueQuModule values; it picks both the layout and the binder, so every row of
     * one adapter looks the same.
     */
    private int moduleType;
    /**
     * When true, every binder shows its row's check box.
     */
    private boolean editMode;
    /**
     * Off by default, so the first display never animates the check boxes; the binders read it
     * only while editMode is true.
     */
    private boolean animEnabled = false;
    /**
     * May stay null; each click handler checks it before forwarding.
     */
    private OnItemClickListener listener;

    public CollectionAdapter(Context context, List<Collection> dataList, int moduleType) {
        // The list goes to the base adapter as dataList, which getCheckedItems and the binders
        // read.
        super(dataList);
        this.context = context;
        this.moduleType = moduleType;
    }

    @Override
    protected void bindDataToItemView(SparseArrayViewHolder viewHolder, Object data) {
        // Both casts assume the holder was built by createItemViewHolder and that the data is a
        // Collection.
        bindItemView((ItemViewHolder) viewHolder, (Collection) data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, because the layout depends only on moduleType.
        return createItemViewHolder(parent, viewType);
    }

    /**
     * 批量设置编辑状态
     *
     * @param editMode 是否为编辑模式
     */
    public void setEditMode(boolean editMode) {
        // Only stores the flag; rows already on screen change only after the caller notifies the
        // adapter.
        this.editMode = editMode;
    }

    /**
     * 获取选中的项
     */
    public List<Collection> getCheckedItems() {
        // Returns a new list of the items whose check flag is set, in list order, or an empty list
        // when none is checked.
        List<Collection> list = new ArrayList<>();
        for (Collection item : (List<Collection>) dataList) {
            if (item.isCheck())
                list.add(item);
        }
        return list;
    }

    /**
     * 绑定宫格样式数据
     *
     * @param viewHolder 视图holder
     * @param collection 数据对象
     * @param moduleType 模块类型
     */
    private void bindParkItem(ItemViewHolder viewHolder, Collection collection, int moduleType) {
        // The position is looked up with indexOf when the row is bound, then captured by the click
        // handler, so it stays as it is until the row is bound again; indexOf gives the first
        // equal element, or -1 if the item is absent.
        final int position = dataList.indexOf(collection);

        GlideImageUtils.with(context, collection.getPics(),
                viewHolder.picsImage, ImageGlideOptionsUtil.optVideoPic());

        // BBKC and XQLY rows get a colored type label and a file size, BXH rows show the tag in
        // the size field, and other types leave both texts untouched.
        if (moduleType == XueQuModule.BBKC.getValue()
                || moduleType == XueQuModule.XQLY.getValue()) {
            // The result is a string resource id whose text is parsed as a color; Color.parseColor
            // throws IllegalArgumentException if that text is not a valid color.
            int typeColor = AppUtil.getListItemTypeColor(collection.getTag());
            viewHolder.typeText.setText(context.getString(R.string.lesson_type_name, collection.getTag()));
            viewHolder
                    .typeText
                    .setTextColor(Color.parseColor(context.getString(typeColor)));
            viewHolder.sizeText.setText(context.getString(R.string.lesson_file_size, collection.getFilesize()));
        } else if (moduleType == XueQuModule.BXH.getValue()) {
            viewHolder.sizeText.setText(collection.getTag());
        }
        viewHolder.titleText.setText(collection.getTitle());
        // The check state is set on every bind, so a reused holder does not keep the previous
        // row's state.
        viewHolder.checkBox.setChecked(collection.isCheck());
        if (editMode) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            // toggleItemSelection turns animation off before notifying, so taps redraw rows
            // without replaying the entrance animation.
            if (animEnabled) {
                animUtil.startCheckBoxAnim(context, viewHolder.checkBox);
            }
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }

        // Each bind sets a new listener, replacing the one left by the row this holder showed
        // before.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onItemClick(position);
            }
        });
    }

    /**
     * 绑定QZZS模块数据
     *
     * @param viewHolder 视图布局
     * @param collection 数据对象
     */
    private void bindRecommendItem(ItemViewHolder viewHolder, Collection collection) {
        final int position = dataList.indexOf(collection);
        viewHolder.qzTitleText.setText(collection.getTitle());
        // Any iscommend value other than 0 shows the label, whereas bindEduItem shows its badge
        // only for exactly 1.
        viewHolder.recommendText.setVisibility(collection.getIscommend() == 0 ? View.GONE : View.VISIBLE);
        viewHolder.qzTypeText.setText(collection.getTag());
        viewHolder.timeText.setText(TimeUtil.friendlyTime(collection.getCreatetime()));
        viewHolder.qzCheckBox.setChecked(collection.isCheck());
        if (editMode) {
            viewHolder.qzCheckBox.setVisibility(View.VISIBLE);
            if (animEnabled) {
                animUtil.startCheckBoxAnim(context, viewHolder.qzCheckBox);
            }
        } else {
            viewHolder.qzCheckBox.setVisibility(View.GONE);
        }
        GlideImageUtils.with(context, collection.getPics(),
                viewHolder.qzPicsImage, ImageGlideOptionsUtil.optVideoPic());

        viewHolder.qzLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onItemClick(position);
            }
        });
    }

    /**
     * 绑定听吧数据
     *
     * @param viewHolder 视图布局
     * @param collection 数据对象
     */
    private void bindTingbItem(ItemViewHolder viewHolder, Collection collection) {
        final int position = dataList.indexOf(collection);
        viewHolder.tbTitleText.setText(collection.getTitle());
        viewHolder.tbCheckBox.setChecked(collection.isCheck());
        if (editMode) {
            viewHolder.tbCheckBox.setVisibility(View.VISIBLE);
            if (animEnabled) {
                animUtil.startCheckBoxAnim(context, viewHolder.tbCheckBox);
            }
        } else {
            viewHolder.tbCheckBox.setVisibility(View.GONE);
        }

        // Uses the player-menu icon options, like bindEduItem, while the grid and QZZS rows use
        // the video picture options.
        GlideImageUtils.with(context, collection.getPics(),
                viewHolder.tbPicImage, ImageGlideOptionsUtil.optPlayerMenuIcon());

        viewHolder.tbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onItemClick(position);
            }
        });
    }

    /**
     * 绑定HBBYQW/YEYF模块数据
     *
     * @param viewHolder 视图布局
     * @param collection 数据对象
     */
    private void bindEduItem(ItemViewHolder viewHolder, Collection collection) {
        final int position = dataList.indexOf(collection);
        // Only an iscommend of exactly 1 shows the recommend image; 0, 2 or any other value hides
        // it.
        viewHolder.recommendImage.setVisibility(collection.getIscommend() == 1 ? View.VISIBLE : View.GONE);
        viewHolder.mainTitleText.setText(collection.getTitle());
        viewHolder.mainTimeText.setText(TimeUtil.friendlyTime(collection.getCreatetime()));
        viewHolder.selectCheckBox.setChecked(collection.isCheck());
        if (editMode) {
            viewHolder.selectCheckBox.setVisibility(View.VISIBLE);
            if (animEnabled) {
                animUtil.startCheckBoxAnim(context, viewHolder.selectCheckBox);
            }
        } else {
            viewHolder.selectCheckBox.setVisibility(View.GONE);
        }
        GlideImageUtils.with(context, collection.getPics(),
                viewHolder.picImage, ImageGlideOptionsUtil.optPlayerMenuIcon());

        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onItemClick(position);
            }
        });
    }

    /**
     * Only stored; each binder reads it on the next bind, and only while editMode is true.
     */
    public void setAnimEnabled(boolean animEnabled) {
        this.animEnabled = animEnabled;
    }

    protected void bindItemView(ItemViewHolder viewHolder, Collection collection) {
        // Must list the same module groups as createItemViewHolder, since each binder only touches
        // the widgets of its own layout; a type outside these groups binds nothing.
        if (moduleType == XueQuModule.BBKC.getValue()
                || moduleType == XueQuModule.XQLY.getValue()
                || moduleType == XueQuModule.BXH.getValue()) {
            bindParkItem(viewHolder, collection, moduleType);
        } else if (moduleType == XueQuModule.QZZS.getValue()) {
            bindRecommendItem(viewHolder, collection);
        } else if (moduleType == XueQuModule.XQTB.getValue()) {
            bindTingbItem(viewHolder, collection);
        } else if (moduleType == XueQuModule.HBBYQW.getValue()
                || moduleType == XueQuModule.YEYF.getValue()) {
            bindEduItem(viewHolder, collection);
        }
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (moduleType == XueQuModule.BBKC.getValue()
                || moduleType == XueQuModule.XQLY.getValue()
                || moduleType == XueQuModule.BXH.getValue()) {
            view = LayoutInflater.from(context).inflate(R.layout.grid_item_park, parent, false);
        } else if (moduleType == XueQuModule.QZZS.getValue()) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_offspr_knowledge_other, parent, false);
        } else if (moduleType == XueQuModule.XQTB.getValue()) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_collection_tingb, parent, false);
        } else if (moduleType == XueQuModule.HBBYQW.getValue()
                || moduleType == XueQuModule.YEYF.getValue()) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_edu, parent, false);
        } else {
            // 其他模块没有对应的布局
            view = LayoutInflater.from(context).inflate(0, parent, false);
        }
        return new ItemViewHolder(view);
    }

    /**
     * Looks up the widgets of all four layouts when it is built; the binder that runs reads only
     * the set that belongs to the inflated layout.
     */
    class ItemViewHolder extends SparseArrayViewHolder {
        // 宫格类型view holder
        LinearLayout itemLayout = (LinearLayout) getView(R.id.item_park);
        ImageView picsImage = (ImageView) getView(R.id.iv_pics_park);
        TextView typeText = (TextView) getView(R.id.tv_type_park);
        CheckBox checkBox = (CheckBox) getView(R.id.cb_selected_park);
        TextView titleText = (TextView) getView(R.id.tv_title_park);
        TextView sizeText = (TextView) getView(R.id.tv_size_park);

        // QZZS类型view holder
        RelativeLayout qzLayout = (RelativeLayout) getView(R.id.layout_qz);
        TextView recommendText = (TextView) getView(R.id.tv_recommend_qz);
        TextView timeText = (TextView) getView(R.id.tv_time_qz);
        ImageView qzPicsImage = (ImageView) getView(R.id.iv_pics_qz);
        TextView qzTypeText = (TextView) getView(R.id.tv_type_qz);
        CheckBox qzCheckBox = (CheckBox) getView(R.id.cb_selected_qz);
        TextView qzTitleText = (TextView) getView(R.id.tv_title_qz);

        // 听吧类型view holder
        LinearLayout tbLayout = (LinearLayout) getView(R.id.layout_tb);
        ImageView tbPicImage = (ImageView) getView(R.id.iv_pic_tb);
        CheckBox tbCheckBox = (CheckBox) getView(R.id.cb_selected_tb);
        TextView tbTitleText = (TextView) getView(R.id.tv_title_tb);

        // HBBYQW/YEYF类型view holder
        RelativeLayout rootLayout = (RelativeLayout) getView(R.id.layout_root);
        CheckBox selectCheckBox = (CheckBox) getView(R.id.cb_select);
        ImageView picImage = (ImageView) getView(R.id.iv_pic);
        ImageView recommendImage = (ImageView) getView(R.id.iv_recommend);
        TextView mainTitleText = (TextView) getView(R.id.tv_title);
        ImageView headImage = (ImageView) getView(R.id.iv_head);
        TextView nameText = (TextView) getView(R.id.tv_name);
        TextView mainTimeText = (TextView) getView(R.id.tv_time);

        public ItemViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The position passed is the one captured by indexOf when the row was last bound.
     */
    public interface OnItemClickListener {
        /**
         * item点击响应监听
         *
         * @param position 点击的位置
         */
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Replaces any earlier listener; with null, row clicks do nothing.
        this.listener = listener;
    }

}
