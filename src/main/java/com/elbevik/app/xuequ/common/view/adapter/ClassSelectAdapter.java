/*
 * List adapter that shows each KindergartenClass by its virtual class name and colours the text by
 * the class's check flag. The flag is read only at bind time, so a changed flag shows only after
 * the row is bound again.
 */
package com.elbevik.app.xuequ.common.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.base.BaseAppAdapter;
import com.elbevik.app.xuequ.common.model.KindergartenClass;

import java.util.List;

public class ClassSelectAdapter extends BaseAppAdapter<KindergartenClass> {
  public ClassSelectAdapter(Context context, List<KindergartenClass> dataList) {
    super(context, dataList);
  }

  @Override
  public int getContentView(int position) {
    return R.layout.common_list_item_class_select;
  }

  @Override
  public void onInitView(View view, int position) {
    TextView tvClassName = (TextView) view.findViewById(R.id.tv_class_name);
    KindergartenClass kindergartenClass = dataList.get(position);
    tvClassName.setText(kindergartenClass.getVirtualClassName());
    // Checked rows get one fixed colour parsed from a colour resource string; unchecked rows get a
    // colour state list, so their colour follows the view's state.
    if (kindergartenClass.isCheck()) {
      //勾选
      int color = Color.parseColor(context.getString(R.color.common_bg_color_red_btn));
      tvClassName.setTextColor(color);
    } else {
      //未勾选
      ColorStateList colorStateList = context.getResources().getColorStateList(R.drawable.common_selector_class);
      tvClassName.setTextColor(colorStateList);
    }
  }
}
