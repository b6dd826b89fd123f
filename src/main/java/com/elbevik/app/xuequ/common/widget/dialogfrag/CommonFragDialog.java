/*
 * Builds a dialog, bottom-aligned by the base default, from up to three parts (head, content and
 * footer) inside the ll_content container. Each part comes from a View or a layout id, and the
 * View takes precedence. initView picks one of three modes. List mode fills a ListView and puts
 * the head in it as a header, grid mode fills a GridView and places head and footer around it, and
 * otherwise the parts are stacked in the container. List and grid rows come from data through
 * DialogListAdapter or DialogGridAdapter unless setAdapter supplied one, and row taps go to
 * DefulItemClickListener.
 */
package com.elbevik.app.xuequ.common.widget.dialogfrag;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.elbevik.app.xuequ.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 通用 弹窗 底部 带有Head + Content + Footer
 */

public class CommonFragDialog extends BaseFragmentDialog {

    /**
     * Settings live in fields, not in the empty arguments bundle.
     */
    public static CommonFragDialog newInstance() {
        Bundle args = new Bundle();
        CommonFragDialog fragment = new CommonFragDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 头部LayoutId
     */
    private int headLayout = INVALID;
    /**
     * 内容部分LayoutId
     */
    private int contentLayout = INVALID;
    /**
     * 底部LayoutId
     */
    private int footerLayout = INVALID;

    /**
     * 头部View
     */
    private View headLayoutView;
    /**
     * 内容部分View
     */
    private View contentLayoutView;
    /**
     * 底部View
     */
    private View footerLayoutView;

    /**
     * 背景shap
     */
    private int backgroundResource = INVALID;

    /**
     * If both flags are true, list mode wins because initView checks it first.
     */
    private boolean isListHolder = false;
    private boolean isGrideHolder = false;

    private int selectorId = INVALID;
    /**
     * Number of grid columns; only grid mode reads it.
     */
    private int numColumns = 3;

    /**
     * setData replaces the contents of this list rather than the list itself, and notifies the
     * adapter if one already exists.
     */
    private List<DialogItemInfo> data = new ArrayList<>();

    private BaseAdapter mAdapter;

    /**
     * Receives the data index, the item and the dialog when a row is tapped in list or grid mode.
     */
    private DefulItemClickListener defulItemClickListener;

    /**
     * Footer 是否添加到 List或者GridView里面,默认添加
     */
    private boolean isAddToList = true;

    @Override
    public int intLayoutId() {
        return R.layout.layout_common_dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        initParams();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NiceDialog);
    }

    @Override
    public void initView(View view, BaseFragmentDialog dialog) {
        LinearLayout contentView = (LinearLayout) view.findViewById(R.id.ll_content);
        // The background changes only when a drawable id was set; INVALID keeps the layout's own
        // background.
        if (backgroundResource != INVALID) {
            contentView.setBackgroundResource(backgroundResource);
        }
        View headView = getView(headLayout, headLayoutView);
        // The content part is used only in plain mode; list and grid modes ignore it.
        View convertView = getView(contentLayout, contentLayoutView);
        View bottomView = getView(footerLayout, footerLayoutView);

        if (isListHolder) {
            ListView listView = (ListView) view.findViewById(R.id.dialog_list);
            listView.setVisibility(View.VISIBLE);
            if (selectorId != INVALID) {
                listView.setSelector(selectorId);
            }
            if (headView != null) {
                // Header and footer are added before setAdapter, which older Android versions
                // require. Listeners are assigned here so views inside them forward clicks to
                // OnClickListener.
                listView.addHeaderView(headView);
                assignClickListenerRecursively(headView);
            }
            if (bottomView != null) {
                // With isAddToList false, the footer sits in the container below the list instead
                // of scrolling inside it.
                if (isAddToList) {
                    listView.addFooterView(bottomView);
                    assignClickListenerRecursively(bottomView);
                } else {
                    contentView.addView(bottomView, contentView.getChildCount());
                }
            }
            // A caller's adapter is kept; the default adapter is built only while mAdapter is
            // still null.
            if (mAdapter == null) {
                mAdapter = new DialogListAdapter(getContext(), data);
            }
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (defulItemClickListener != null) {
                        // ListView counts the header as position 0, so with a head the data index
                        // is position - 1: tapping the first row gives position 1 and reports 0.
                        // The item comes from the raw position, which ListView resolves past the
                        // header. getView is called again only to test for a head, and with a
                        // layout id it inflates a view just for that test.
                        defulItemClickListener.onItemClick(getView(headLayout, headLayoutView) ==
                                null ? position : position - 1, parent.getItemAtPosition(position), dialog);
                    }
                }
            });
            listView.setAdapter(mAdapter);
        } else if (isGrideHolder) {
            GridView grdview = (GridView) view.findViewById(R.id.dialog_gride);
            grdview.setVisibility(View.VISIBLE);
            // A transparent selector is the grid default, replaced when selectorId is set.
            grdview.setSelector(new ColorDrawable(0));
            if (selectorId != INVALID) {
                grdview.setSelector(selectorId);
            }
            grdview.setNumColumns(numColumns);
            if (headView != null) {
                // Head and footer sit above and below the grid in the container, so grid positions
                // need no header offset.
                contentView.addView(headView, 0);
            }
            if (bottomView != null) {
                contentView.addView(bottomView, contentView.getChildCount());
            }
            if (mAdapter == null) {
                mAdapter = new DialogGridAdapter(getContext(), data);
            }
            grdview.setAdapter(mAdapter);
            grdview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (defulItemClickListener != null) {
                        defulItemClickListener.onItemClick(position, parent.getItemAtPosition(position),dialog);
                    }
                }
            });
        } else {
            if (headView != null) {
                // Parts are appended after any children ll_content already has, in head, content,
                // footer order.
                contentView.addView(headView);
            }
            if (convertView != null) {
                contentView.addView(convertView);
            }
            if (bottomView != null) {
                contentView.addView(bottomView);
            }
        }
    }

    public CommonFragDialog setHeadView(@LayoutRes int headView) {
        this.headLayout = headView;
        return this;
    }

    /**
     * A View set here wins over a layout id given to the int overload.
     */
    public CommonFragDialog setHeadView(View headLayoutView) {
        this.headLayoutView = headLayoutView;
        return this;
    }

    public CommonFragDialog setContentView(@LayoutRes int layoutId) {
        this.contentLayout = layoutId;
        return this;
    }

    public CommonFragDialog setContentView(View convertView) {
        this.contentLayoutView = convertView;
        return this;
    }

    public CommonFragDialog setFooterView(@LayoutRes int footerLayout) {
        this.footerLayout = footerLayout;
        return this;
    }

    public CommonFragDialog setFooterView(View footerLayoutView) {
        this.footerLayoutView = footerLayoutView;
        return this;
    }

    public CommonFragDialog setBackgroundResource(@DrawableRes int backgroundResource) {
        this.backgroundResource = backgroundResource;
        return this;
    }

    public CommonFragDialog setIsListHolder(boolean isListHolder) {
        this.isListHolder = isListHolder;
        return this;
    }

    public CommonFragDialog setIsGrideHolder(boolean isGrideHolder) {
        this.isGrideHolder = isGrideHolder;
        return this;
    }

    /**
     * A null list throws from addAll.
     */
    public CommonFragDialog setData(List<DialogItemInfo> data) {
        this.data.clear();
        this.data.addAll(data);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        return this;
    }

    public CommonFragDialog setNumColumns(int numColumns) {
        this.numColumns = numColumns;
        return this;
    }

    public CommonFragDialog setAdapter(BaseAdapter adapter) {
        this.mAdapter = adapter;
        return this;
    }

    public CommonFragDialog setDefulItemClickListener(DefulItemClickListener defulItemClickListener) {
        this.defulItemClickListener = defulItemClickListener;
        return this;
    }

    public CommonFragDialog setSelectorId(@DrawableRes int selectorId) {
        this.selectorId = selectorId;
        return this;
    }

    /**
     * Only list mode reads this; grid mode always puts the footer in the container.
     */
    public CommonFragDialog setAddToList(boolean addToList) {
        isAddToList = addToList;
        return this;
    }

    public interface DefulItemClickListener {
        /**
         * position is the data index, already corrected for a list header.
         */
        public void onItemClick(int position, Object o, BaseFragmentDialog dialogg);
    }

}
