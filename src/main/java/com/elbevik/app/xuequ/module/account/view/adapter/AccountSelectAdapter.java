/*
 * Fills each row of an account list from the Account at that position: the avatar through Glide,
 * the real name, a grade name from AccountLogic, a checkmark for the current user and a role icon.
 * The current user id is fixed at construction and has no setter, so highlighting a different
 * account needs a new adapter.
 */
package com.elbevik.app.xuequ.module.account.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.android.common.widget.CircleImageView;
import com.elbevik.app.xuequ.base.BaseListAdapter;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.account.model.Account;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class AccountSelectAdapter extends BaseListAdapter<Account> {
    /**
     * When this is empty, no row is marked as selected.
     */
    private String currentUserId;

    public AccountSelectAdapter(Context context, List<Account> dataList, String currentUserId) {
        super(context, dataList);
        this.currentUserId = currentUserId;
    }

    @Override
    public int getContentView(int position) {
        return R.layout.list_item_account_select;
    }

    @Override
    public void onInitView(View view, int position) {
        final CircleImageView IvHead = (CircleImageView) get(view, R.id.iv_head);

        TextView tvName = (TextView) get(view, R.id.tv_name);
        TextView tvSchool = (TextView) get(view, R.id.tv_school);

        ImageView IvSelect = (ImageView) get(view, R.id.iv_select);
        ImageView IvRole = (ImageView) get(view, R.id.iv_role);

        Account account = dataList.get(position);


        // The avatar is loaded with the shared user-head image options.
        GlideImageUtils.with(context,account.getBabypic(), IvHead, ImageGlideOptionsUtil.optUserHead());

        tvName.setText(account.getTruename());
        tvSchool.setText(AccountLogic.getGradeName(account.getGrade()));

        // 是否选中
        if (!StringUtil.isEmpty(currentUserId) && currentUserId.equals(account.getUserid())) {
            IvSelect.setVisibility(View.VISIBLE);
        } else {
            // Both branches set visibility, so the result does not depend on the row's earlier
            // state.
            IvSelect.setVisibility(View.GONE);
        }
        //身份[1-老师]，[2-学生]，[3-管理员]
        switch (account.getUsertype()){
            //管理员
            case 3:
                IvRole.setImageResource(R.drawable.icon_administrator);
                break;
            //老师
            case 1:
                IvRole.setImageResource(R.drawable.icon_teacher);
                break;
            //学生
            case 2:
            // Student (2) and any unrecognised user type share the student icon.
            default:
                IvRole.setImageResource(R.drawable.icon_student);
                break;
        }

    }

}
