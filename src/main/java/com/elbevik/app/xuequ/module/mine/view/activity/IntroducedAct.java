/*
 * Shows the function introduction screen: it supplies its layout, sets the header title once the
 * base class has set up the views, and closes when the back button is tapped.
 */
package com.elbevik.app.xuequ.module.mine.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.app.xuequ.base.BaseAppActivity;
import com.tianying.xuequyouer.activity.R;

public class IntroducedAct extends BaseAppActivity {


    @BindView(R.id.tv_head_center_title)
    TextView headTitle;

    @OnClick(R.id.ib_head_back)
    public void goBack(View view){
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_introduces;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        headTitle.setText(getString(R.string.mine_function_introduction));
    }


}
