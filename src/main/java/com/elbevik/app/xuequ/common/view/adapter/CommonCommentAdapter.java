/*
 * Renders each CommonComment as one styled line of text, choosing a plain comment format or a
 * reply format by whether a receiver name is present. The styling itself is done by AppUtil.
 */
package com.elbevik.app.xuequ.common.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.base.BaseAppAdapter;
import com.elbevik.app.xuequ.common.model.CommonComment;
import com.elbevik.app.xuequ.common.util.AppUtil;

import java.util.List;

public class CommonCommentAdapter extends BaseAppAdapter<CommonComment> {
  private Context context;
  private int index;

  public CommonCommentAdapter(Context context, List<CommonComment> dataList, int index) {
    super(context, dataList);
    this.context = context;
    this.dataList = dataList;
    this.index = index;
  }

  @Override
  public int getContentView(int position) {
    return R.layout.common_list_item_common_comment;
  }

  @Override
  public void onInitView(View view, int position) {
    CommonComment item = getItem(position);
    TextView tvContent = get(view, R.id.tv_content);
    // An empty receiver means a plain comment: sender A with content hi is passed as "A:" and
    // "hi". Otherwise B replying to A is passed as B, 回复, "A:" and the content.
    if (StringUtil.isEmpty(item.getReciveusername())) {
      AppUtil.setListComment(context, tvContent, item.getSendusername() + ":", item.getContent());
    } else {
      AppUtil.setListReplyComment(context, tvContent, item.getSendusername(), "回复", item.getReciveusername() + ":", item.getContent());
    }
  }
}
