/*
 * Hosts MineFragment in the frame_student_mine container of this activity's layout.
 */
package com.elbevik.app.xuequ.module.frame.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.elbevik.app.xuequ.base.BaseAppActivity;
import com.elbevik.app.xuequ.module.frame.view.fragment.MineFragment;
import com.tianying.xuequyouer.activity.R;

public class StudentMineAct extends BaseAppActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.act_student_mine;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the earlier fragment into the container,
        // and adding another here would stack a second MineFragment. Returning early keeps exactly
        // one.
        if (fragmentManager.findFragmentById(R.id.frame_student_mine) != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        MineFragment mineFragmentCategory = MineFragment.newInstance();
        transaction.add(R.id.frame_student_mine, mineFragmentCategory);
        transaction.show(mineFragmentCategory);
        // commit is asynchronous, so the fragment is attached after initView returns, not at this
        // line.
        transaction.commit();
    }
}
