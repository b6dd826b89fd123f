/*
 * Lets the user pick one or more kindergarten classes and returns the choice to the caller. The
 * presenter is built from the logged-in user id and the "classList" extra, and it owns both the
 * full class list and the checked subset. initView shows the list through the adapter, and
 * initEvent keeps each class's check flag and the checked subset in step. On confirm, the full
 * class list, check flags included, is returned under "chooseDatas" with RESULT_OK.
 */
package com.elbevik.app.xuequ.module.common.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.UIHelper;
import com.elbevik.android.common.widget.CustomListView;
import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.common.presenter.ClassListContract;
import com.elbevik.app.xuequ.module.common.presenter.ClassListPresenter;
import com.elbevik.app.xuequ.module.common.model.KindergartenClass;
import com.elbevik.app.xuequ.module.common.view.adapter.ChooseClassAdapter;
import com.tianying.xuequyouer.activity.R;

import java.io.Serializable;
import java.util.List;

/**
 * 选择班级
 */
public class SelectClassAct extends BaseAppMVPActivity implements ClassListContract.View {

    @BindView(R.id.tv_head_center_title)
    TextView headTitle;
    @BindView(R.id.btn_head_right)
    Button headRight;
    @BindView(R.id.ls_select_class)
    CustomListView listview;
    @BindView(R.id.progress_layout)
    ProgressFrameLayout mProgressLayout;

    private ChooseClassAdapter adapter;
    private String userId;

    @Override
    public ActivityDependencies.Presenter injectDependencies() {

        // The presenter is created here, so it must exist before initView, which reads its
        // classes.
        return createPresenter();
    }

    @Override
    protected int getLayoutResId() {

        return R.layout.act_choose_class;
    }


    public ClassListPresenter createPresenter() {

        userId = AccountLogic.getLoginUserId(mAppContext);

        // Classes that came with the intent are handed to the presenter; a missing extra passes
        // null.
        List<KindergartenClass> selectedClasses = (List<KindergartenClass>) getIntent().getSerializableExtra("classList");

        return new ClassListPresenter(this, mAppContext, userId, selectedClasses);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        super.initView(savedInstanceState);
        headTitle.setText("选择班级");
        headRight.setText("确定");
        headRight.setVisibility(View.VISIBLE);


        // Creates the adapter on first call, and initEvent depends on it, so initView has to run
        // before initEvent.
        showClasses();

    }

    @OnClick(R.id.ib_head_back)
    public void goBack(View view) {
        // Fast repeated taps are ignored, so a double tap does not finish twice.
        if (!UIHelper.isFastDoubleClick()) {
            finish();
        }
    }

    @Override
    protected void initEvent() {

        super.initEvent();
        adapter.setOnClassCheckListener(new ChooseClassAdapter.OnClassCheckListener() {
            @Override
            public void onClassChecked(int position) {
                // The position indexes the presenter's full class list, the same list the adapter
                // was built on.
                KindergartenClass kc = (KindergartenClass) ((ClassListPresenter) getPresenter()).getClasses().get(position);
                // Flips the check flag and then adds the class to, or removes it from, the checked
                // subset, so the two stay consistent.
                kc.setCheck(!kc.isCheck());

                if (kc.isCheck()) {
                    ((ClassListPresenter) getPresenter()).getCheckedClasses().add(kc);
                } else {
                    ((ClassListPresenter) getPresenter()).getCheckedClasses().remove(kc);
                }
            }
        });

    }

    @OnClick(R.id.btn_head_right)
    public void goConfirm(View view) {
        if (!UIHelper.isFastDoubleClick()) {

            // Confirming needs at least one checked class; otherwise only a toast shows.
            if (StringUtil.isEmpty(((ClassListPresenter) getPresenter()).getCheckedClasses())) {
                showToast("请选择班级!");
            } else {

                Intent intent = new Intent();
                // Returns every class, not just the checked ones, so the caller must read each
                // class's check flag.
                intent.putExtra("chooseDatas", (Serializable) ((ClassListPresenter) getPresenter()).getClasses());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void showClasses() {
        // The adapter holds the presenter's list, so later calls only need to refresh it.
        if (adapter == null) {
            adapter = new ChooseClassAdapter(this, ((ClassListPresenter) getPresenter()).getClasses());
            listview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        updateEmptyState();
    }

    private void updateEmptyState() {
        if (mProgressLayout != null) {
            // Called after showClasses sets the adapter, so adapter is never null here; an empty
            // list shows the empty placeholder instead of the content.
            if (adapter.getCount() > 0) {
                mProgressLayout.showContent();
            } else {
                mProgressLayout.showEmpty(R.drawable.common_list_empty, getString(R.string.empty_no_message), null);
            }
        }
    }
}
