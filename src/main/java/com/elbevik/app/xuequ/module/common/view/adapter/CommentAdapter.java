/*
 * Renders each comment as one line of text in a single TextView. The AppUtil helpers do the
 * formatting. A comment with a receiver name is shown in reply form, and a comment without one is
 * shown as a plain sender and content pair.
 */
package com.elbevik.app.xuequ.module.common.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elbevik.android.common.util.StringUtil;
import com.elbevik.app.xuequ.base.BaseListAdapter;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.module.common.model.CommonComment;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class CommentAdapter extends BaseListAdapter<CommonComment> {

    /**
     * The constructor fills this field, and onInitView passes it to the AppUtil formatting
     * helpers.
     */
    private Context context;
    private int mode;

    public CommentAdapter(Context context, List<CommonComment> dataList, int mode) {
        super(context, dataList);
        this.context = context;
        this.dataList = dataList;
        this.mode = mode;
    }

    @Override
    public int getContentView(int position) {
        return R.layout.list_item_common_comment;
    }

    @Override
    public void onInitView(View convertView, int position) {
        CommonComment comment = getItem(position);
        TextView tvContent = get(convertView, R.id.tv_content);
        // Chooses the format from the receiver name alone: sender "A", receiver "B" and content
        // "hi" produce the pieces A, 回复, "B:" and hi, while an empty receiver produces "A:" and
        // hi.
        if (!StringUtil.isEmpty(comment.getReciveusername())) {
            AppUtil.setListReplyComment(context, tvContent, comment.getSendusername(), "回复", comment.getReciveusername() + ":", comment.getContent());
        } else {
            AppUtil.setListComment(context, tvContent, comment.getSendusername() + ":", comment.getContent());
        }
    }
}
