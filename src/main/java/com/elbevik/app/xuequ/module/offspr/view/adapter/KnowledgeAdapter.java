/*
 * ListView adapter that turns each Knowledge of the list it was given into one row, reusing the
 * recycled row view when the ListView passes one in. It keeps the caller's list reference rather
 * than a copy. A caller changes rows by editing that list and then notifying the adapter.
 */
package com.elbevik.app.xuequ.module.offspr.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.xuequ.common.util.ImageOptionsUtil;
import com.elbevik.app.xuequ.qzht.model.Knowledge;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

/**
 * Rows of the knowledge list: picture, title, the recommend mark, class name and date. Rows keep
 * the order of the list they are given.
 */
public class KnowledgeAdapter extends BaseAdapter {
    private final Context context;
    private final List<Knowledge> dataList;

    public KnowledgeAdapter(Context context, List<Knowledge> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Knowledge getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted or removed above.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled row; false leaves attaching the row to the
        // ListView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.common_list_item_offspr_knowledge_other, parent, false);
        }
        Knowledge knowledge = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_title_qz)).setText(knowledge.getTitle());
        // The mark shows only for the exact string "1". Null or any other value hides it with
        // GONE, so it takes no space in the row.
        convertView.findViewById(R.id.tv_recommend_qz).setVisibility("1".equals(knowledge.getIscommend()) ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.tv_type_qz)).setText(knowledge.getClassname());
        ((TextView) convertView.findViewById(R.id.tv_time_qz)).setText(TimeUtil.formatDate(knowledge.getAddtime()));
        // The picture loads asynchronously into the recycled ImageView, with the list's display
        // options.
        ImageLoader.getInstance().displayImage(knowledge.getPics(), (ImageView) convertView.findViewById(R.id.iv_pics_qz),
                ImageOptionsUtil.optOffsprKnowledgeList());
        return convertView;
    }
}
