/*
 * A screen for picking classes from a list passed in by the caller. The presenter holds both the
 * full class list and the list of selected classes. Tapping a row flips that class's check flag
 * and adds it to, or removes it from, the selection. Confirming returns the full class list as the
 * activity result. startIntent launches the screen for a result, and injectDependencies reads the
 * list back out of the Intent.
 */
package com.elbevik.app.xuequ.common.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.R2;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.model.KindergartenClass;
import com.elbevik.app.xuequ.common.presenter.SelectClassActContract;
import com.elbevik.app.xuequ.common.presenter.SelectClassActPresenter;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.view.adapter.SelectClassAdapter;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class SelectClassAct extends BaseAppMVPActivity<SelectClassActPresenter> implements SelectClassActContract.View {

    @BindView(R2.id.tv_head_center_title)
    public TextView headTitle;
    @BindView(R2.id.btn_head_right)
    public Button headRight;
    @BindView(R2.id.recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R2.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R2.id.progress_layout)
    public ProgressFrameLayout mProgressLayout;


    /**
     * This holds the logged-in user's id, read in injectDependencies and passed only to the
     * presenter.
     */
    private String userId;

    /**
     * The adapter is created on the first refreshAdapter call and reused after that.
     */
    private SelectClassAdapter adapter;

    @OnClick(R2.id.ib_head_back)
    public void goBack(View view) {
        if (UIHelper.isFastDoubleClick()) return;
        finish();
    }

    @OnClick(R2.id.btn_head_right)
    public void goConfirm(View view) {
        if (UIHelper.isFastDoubleClick()) return;

        // If StringUtil.isEmptyList is true for the selection, the user sees a warning and stays on the page
        // with no result set.
        if (StringUtil.isEmptyList(getPresenter().getSelectList())) {
            showToast(CommonToast.ToastType.WARNING, "请选择班级");
            return;
        }

        Intent mIntent = new Intent();
        // The result holds the whole class list, not only the selected classes. The caller has to
        // filter by each item's check flag.
        mIntent.putParcelableArrayListExtra("chooseDatas", getPresenter().getClassList());
        setResult(Activity.RESULT_OK, mIntent);
        finish();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // adapter is first assigned in initView through refreshAdapter, so this depends on
        // initView running before initEvent.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the presenter's class list directly. This works because the
                // adapter was built over that same list.
                KindergartenClass bean = getPresenter().getClassList().get(position);
                bean.setCheck(!bean.isCheck());
                // Selection is kept in step with the check flag. For example, tapping an unchecked
                // class checks it and adds it to the selection, and a second tap unchecks it and
                // removes it.
                if (bean.isCheck()) {
                    getPresenter().getSelectList().add(bean);
                } else {
                    getPresenter().getSelectList().remove(bean);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        headTitle.setText("选择班级");
        headRight.setText("确定");
        headRight.setVisibility(View.VISIBLE);

        refreshAdapter();

    }

    @Override
    public void refreshAdapter() {

        if(null == adapter){
            // The adapter wraps the presenter's own list. Later changes to that list only need
            // notifyDataSetChanged.
            adapter = new SelectClassAdapter(getPresenter().getClassList());
            adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mAppContext));
        }else{
            adapter.notifyDataSetChanged();
        }

        showOrHideEmpty();
    }

    private void showOrHideEmpty() {
        // The null guard covers calls made after the views have been unbound.
        if (mProgressLayout == null) return;
        // An empty list shows the empty-state placeholder instead of a blank RecyclerView.
        if (adapter.getItemCount() > 0) {
            mProgressLayout.showContent();
        } else {
            mProgressLayout.showEmpty(R.drawable.common_list_empty, getString(R.string.empty_no_message), null);
        }
    }

    public static void startIntent(Activity activity, ArrayList<KindergartenClass> classList, int code) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectClassAct.class);
        intent.putExtra("classList", classList);
        activity.startActivityForResult(intent, code);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.common_layout_common_toolbar_refresh_recyclerview;
    }

    @Override
    public SelectClassActPresenter injectDependencies() {
        userId = AccountLogic.getLoginUserId(mAppContext);

        // This is null when the extra was not supplied, and the null is passed straight to the
        // presenter.
        ArrayList<KindergartenClass> classList = getIntent().getParcelableArrayListExtra("classList");

        return new SelectClassActPresenter(this, mAppContext, userId, classList);
    }

}
