/*
 * Lets the user pick coursework for a task from three tabbed fragments, keeps the picks per tab
 * and returns them to the caller. setCourseCount takes a tab flag and a list, replaces that tab's
 * picks, and recomputes the shown total on top of the "selectCount" extra passed in. The add
 * button merges the three lists into allWareList and returns it as the "wareList" result. The
 * search button sends the same merged list to SearchCoursewareAct. If that screen returns OK, its
 * list is forwarded as this activity's result and the activity closes.
 */
package com.elbevik.app.xuequ.module.task.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevik.android.common.widget.viewpagerindicator.indicator.Indicator;
import com.elbevik.android.common.widget.viewpagerindicator.indicator.IndicatorViewPager;
import com.elbevik.android.common.widget.viewpagerindicator.indicator.slidebar.ColorBar;
import com.elbevik.android.common.widget.viewpagerindicator.indicator.transition.OnTransitionTextListener;
import com.elbevik.app.xuequ.base.BaseAppActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.module.baby.view.fragment.BabyCourseFragment;
import com.elbevik.app.xuequ.module.baby.view.fragment.SuperBabyFragment;
import com.elbevik.app.xuequ.module.common.view.adapter.IndicatorTabAdapter;
import com.elbevik.app.xuequ.module.task.model.Courseware;
import com.elbevik.app.xuequ.module.task.view.fragment.StudyParkFragment;
import com.tianying.xuequyouer.activity.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择作业课件Activity
 */
public class CoursewareAct extends BaseAppActivity {

    @BindView(R.id.ib_head_back)
    ImageButton headLeft;
    @BindView(R.id.fiv_index)
    Indicator fivIndex;
    @BindView(R.id.vp_fragments)
    ViewPager vpFragments;

    @BindView(R.id.ib_head_right)
    ImageButton headRight;
    @BindView(R.id.tv_add_count)
    TextView addCount;
    @BindView(R.id.tv_add_course)
    TextView addCourse;

    private IndicatorViewPager indicatorViewPager;
    private IndicatorTabAdapter indicatorAdapter;

    /**
     * Per-tab pick counts, each set from the size of the list last passed to setCourseCount.
     */
    private int babyCount;// 宝贝课程
    private int superCount;// 优宝宝贝
    private int studyCount;// 学学公园

    /**
     * Count the caller already had, from the "selectCount" extra. It is added into the shown
     * total, but those courses are not in any list here.
     */
    private int originalCount;// 作业原有课程
    private int selectCount;// 选择总课程数

    /**
     * Reused buffer, rebuilt by allWareList() before every send.
     */
    private List<Courseware> allWareList = new ArrayList<>();
    private List<Courseware> babyWareList = new ArrayList<>();
    private List<Courseware> superWareList = new ArrayList<>();
    private List<Courseware> studyWareList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.act_task_coursewrae;
    }

    @Override
    protected void initEvent() {
        headLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt first so the search screen receives the current picks.
                allWareList();
                Intent intent = new Intent(CoursewareAct.this, SearchCoursewareAct.class);
                intent.putExtra("selectCount", selectCount);
                intent.putExtra("wareList", (Serializable) allWareList);
                startActivityForResult(intent, CommonConst.REQUEST_CODE_SEARCH_COURSEWARE);
            }
        });
        addCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectCount includes originalCount, so with an extra of 2 and nothing picked
                // here the button still returns, sending an empty list.
                if (selectCount == 0) {
                    showToast(getString(R.string.task_select_course));
                } else {
                    allWareList();// 刷新数据
                    Intent intent = new Intent();
                    intent.putExtra("wareList", (Serializable) allWareList);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        // This listener and the indicator listener below keep the pager and the tab strip in step
        // in both directions.
        vpFragments.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageSelected(int arg0) {
                fivIndex.setCurrentItem(arg0, true);
            }
        });
        fivIndex.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                vpFragments.setCurrentItem(select, true);// 设置当前页Fragment
            }
        });
    }

    @Override
    protected void processLogic() {
        selectCount = getIntent().getIntExtra("selectCount", 0);
        originalCount = selectCount;
        addCount.setText(getString(R.string.task_select_num, selectCount));

        initNav();
    }


    private void initNav() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        List<String> titles = new ArrayList<String>();
        titles.add(getString(R.string.mine_baby_lesson));
        titles.add(getString(R.string.mine_good_baby));
        titles.add(getString(R.string.app_name));

        fragments.add(BabyCourseFragment.newInstance());
        fragments.add(SuperBabyFragment.newInstance());
        fragments.add(StudyParkFragment.newInstance());

        // With three pages, a limit of 2 keeps every fragment alive, so picks held in one tab
        // survive switching tabs.
        vpFragments.setOffscreenPageLimit(2);
        indicatorAdapter = new IndicatorTabAdapter(this, getSupportFragmentManager(), titles, fragments);

        indicatorViewPager = new IndicatorViewPager(fivIndex, vpFragments);
        indicatorViewPager.setAdapter(indicatorAdapter);

        ColorBar colorBar = new ColorBar(this, Color.parseColor(getString(R.color.color_5eb6a4a)), 5);
        fivIndex.setScrollBar(colorBar);
        fivIndex.setOnTransitionListener(new OnTransitionTextListener().setColorId(this, R.color.color_5eb6a4a, R.color.common_font_color_66));
    }

    /**
     * 获取选课总数
     */
    public int getCourseCount() {
        return selectCount;
    }

    /**
     * 设置选课总数
     */
    public void setCourseCount(int flag, List<Courseware> list) {
        // Flag 1 is the first tab, flag 2 fills the study list used by the third tab, and flag 3
        // fills the second. Any other flag changes no list but still recomputes the total.
        switch (flag) {
            case 1:// 宝贝课程
                babyWareList.clear();
                babyCount = list.size();
                babyWareList.addAll(list);
                break;
            case 2:// 学学公园
                studyWareList.clear();
                studyCount = list.size();
                studyWareList.addAll(list);
                break;
            case 3:// 优宝宝贝
                superWareList.clear();
                superCount = list.size();
                superWareList.addAll(list);
                break;
        }
        // Example: originalCount 2 with baby 3, super 0 and study 1 gives 6.
        selectCount = originalCount + babyCount + superCount + studyCount;
        addCount.setText(getString(R.string.task_select_num, selectCount));
    }

    /**
     * 获取所有添加的课程
     */
    private List<Courseware> allWareList() {
        // Merged in tab order: baby, super, then study.
        allWareList.clear();
        allWareList.addAll(babyWareList);
        allWareList.addAll(superWareList);
        allWareList.addAll(studyWareList);
        return allWareList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CommonConst.REQUEST_CODE_SEARCH_COURSEWARE:
                if (resultCode == RESULT_OK) {
                    // setResult hands this intent back to whoever started this activity; the
                    // component set on it is not started here.
                    Intent intent = new Intent(CoursewareAct.this, SendTaskAct.class);
                    // The search screen's list replaces the picks made on these tabs rather than
                    // being merged with them.
                    intent.putExtra("wareList", data.getSerializableExtra("wareList"));
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }


}
