/*
 * Shows the baby-lesson home as a ViewPager of twelve month pages opened on the current month.
 * processLogic sets the header, builds the fragments and attaches the adapter; initEvent wires
 * back to finish and the help button to a web help page.
 */
package com.elbevik.app.xuequ.module.lesson.view.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevik.app.xuequ.common.base.BaseAppActivity;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;
import com.elbevik.app.xuequ.module.common.view.adapter.FragmentTransformAdapter;
import com.elbevik.app.xuequ.module.lesson.view.fragment.LessonMonthFragment;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;

/**
 * 课程主页面
 */
public class LessonIndexAct extends BaseAppActivity {


    @BindView(R.id.ib_head_back)
    ImageButton headBack;
    @BindView(R.id.tv_head_center_title)
    TextView headTitle;

    @BindView(R.id.ib_head_right)
    ImageButton headRight;

    @BindView(R.id.vp_transform)
    ViewPager vpContainer;

    private FragmentManager fragmentManager;
    private FragmentTransformAdapter transformAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();


    @Override
    public int getLayoutResId() {
        return R.layout.act_lesson_index;
    }


    @Override
    public void initEvent() {
        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the help document in the shared web activity, with the help title and
                // fixed boolean flags passed through.
                CommonWebViewAct.startIntent(LessonIndexAct.this, "http://www.app-host.example/HelpDocument/BabyClass.htm",
                        getString(R.string.lesson_baby_help), null, false, false, true);
            }
        });
    }

    @Override
    public void processLogic() {
        fragmentManager = getSupportFragmentManager();
        headTitle.setText(getString(R.string.lesson_baby_lesson));
        headRight.setImageResource(R.drawable.btn_help);
        headRight.setVisibility(View.VISIBLE);
        initFragments();
        transformAdapter = new FragmentTransformAdapter(fragmentManager, fragments);
        vpContainer.setAdapter(transformAdapter);
        // Page index is month minus one because page i shows month i+1; for example, month 7 opens
        // page 6.
        vpContainer.setCurrentItem(AppUtil.getMonth() - 1);
    }

    private void initFragments() {
        int month = AppUtil.getMonth();
        for (int i = 0; i < 12; i++) {
            LessonMonthFragment fragment;
            // The five months ending at the current one get true and the rest false, with no wrap
            // into the previous year; for example, month 7 marks months 3 to 7, while month 3
            // marks only months 1 to 3.
            if (i >= month - 5 && i <= month - 1) {
                fragment = LessonMonthFragment.newInstance(i + 1, true);
            } else {
                fragment = LessonMonthFragment.newInstance(i + 1, false);
            }
            fragments.add(fragment);
        }
    }
}
