/*
 * Shows payment records in a RecyclerView through BaseQuickAdapter, which inflates one fixed item
 * layout per row and calls convert with each record to fill in product name, date, price and a
 * coloured payment status.
 */
package com.elbevik.app.xuequ.mine.view.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevik.app.xuequ.mine.R;
import com.elbevik.app.xuequ.mine.model.PayRecord;

import java.util.List;

public class PayRecordAdapter extends BaseQuickAdapter<PayRecord, BaseViewHolder> {

    public Context mContext;

    public PayRecordAdapter(Context context, List<PayRecord> data) {
        super(R.layout.mine_recycler_item_pay_record, data);
        mContext = context;
    }

    @Override
    public void convert(BaseViewHolder holder, PayRecord item) {
        holder.setText(R.id.tv_product_name, item.getProductName());
        holder.setText(R.id.tv_create_date, item.getCreateDate());
        // The currency sign is prefixed to whatever getPrice returns, with no number formatting.
        holder.setText(R.id.tv_price, "￥" + item.getPrice());
        TextView tvPayState = holder.getView(R.id.tv_status);
        // Both branches set the same tip text; only the text colour depends on isPaySuccess, and
        // it is set on every bind so recycled rows do not keep an old colour.
        if (item.isPaySuccess()) {
            tvPayState.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_00c472));
            tvPayState.setText(item.getPayStateTip());
        } else {
            tvPayState.setTextColor(ContextCompat.getColor(mContext, R.color.common_font_color_999999));
            tvPayState.setText(item.getPayStateTip());
        }
    }

}
