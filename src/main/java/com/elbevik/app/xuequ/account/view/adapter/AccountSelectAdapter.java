/*
 * Binds each Account to one row of the select list. For each account, convert loads its avatar URL
 * into the head image using the user-head Glide options, and shows the name and the grade label as
 * text. It then shows the select marker only when the account's user id equals the id fixed at
 * construction.
 */
package com.elbevik.app.xuequ.account.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.account.R;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;

import java.util.List;

/**
 * One card per linked account: avatar, name and grade; the account last logged in is marked.
 */
public class AccountSelectAdapter extends BaseQuickAdapter<Account, BaseViewHolder> {
    private final Context context;
    private final String currentUserId;

    public AccountSelectAdapter(Context context, String currentUserId, List<Account> data) {
        super(R.layout.account_list_item_account_select, data);
        this.context = context;
        this.currentUserId = currentUserId;
    }

    @Override
    protected void convert(BaseViewHolder helper, Account account) {
        GlideImageUtils.loadImage(context, account.getBabypic(), helper.getView(R.id.iv_head), ImageGlideOptionsUtil.optUserHead());
        helper.setText(R.id.tv_name, account.getTruename());
        helper.setText(R.id.tv_school, AccountLogic.getGradeName(account.getGrade()));
        // When StringUtil.isEmpty reports currentUserId empty, no row is marked. Otherwise every
        // account whose id equals it is marked, so two accounts with the same id would both show
        // the marker.
        helper.setVisible(R.id.tv_select, !StringUtil.isEmpty(currentUserId) && currentUserId.equals(account.getUserid()));
    }
}
