/*
 * Static function-introduction screen: it sets the header title from a string resource and closes
 * on the back button, with no other state or input.
 */
package com.elbevik.app.xuequ.mine.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.xuequ.common.base.BaseAppActivity;
import com.elbevik.app.xuequ.mine.R;

public class IntroducedAct extends BaseAppActivity {

    @BindView(R.id.tv_head_center_title)
    public TextView headTitle;// 标题

    /**
     * No extras are added; initView reads nothing from the intent.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, IntroducedAct.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.mine_act_introduces;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        headTitle.setText(getString(R.string.mine_function_introduction));
    }

    @OnClick({R.id.ib_head_back})
    public void onClick(View view) {
        // Ignores a tap that UIHelper.isFastClick flags as a rapid repeat, so a double tap reaches
        // finish only once.
        if(UIHelper.isFastClick()){
            return;
        }
        int id = view.getId();
        if (id == R.id.ib_head_back) {
            finish();
        }
    }
}
