/*
 * Lets the user pick coursewares from three tabs and returns them to the caller as a wareList
 * result. launchForResult passes the count already chosen, and processLogic starts the total from
 * it and builds the tabs. Each tab's selection is stored in its own list through updateWares, and
 * the running total is shown in addCount. mergeWares joins the three lists into selectedWares,
 * which is then either returned directly or handed to SearchCoursewareAct; that screen's result
 * under request code 9 is forwarded unchanged.
 */
package com.elbevik.app.xuequ.task.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.elbevik.app.xuequ.common.base.BaseAppActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.view.adapter.TabIndicatorAdapter;
import com.elbevik.app.xuequ.common.widget.viewpagerindicator.indicator.Indicator;
import com.elbevik.app.xuequ.common.widget.viewpagerindicator.indicator.IndicatorViewPager;
import com.elbevik.app.xuequ.common.widget.viewpagerindicator.indicator.slidebar.ColorBar;
import com.elbevik.app.xuequ.common.widget.viewpagerindicator.indicator.transition.OnTransitionTextListener;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.model.Courseware;
import com.elbevik.app.xuequ.task.view.fragment.BabyCourseFragment;
import com.elbevik.app.xuequ.task.view.fragment.StudyParkFragment;
import com.elbevik.app.xuequ.task.view.fragment.SuperBabyFragment;

import java.util.ArrayList;
import java.util.List;

public class CourseWareAct extends BaseAppActivity {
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

    /**
     * The caller receives RESULT_OK with a wareList parcelable list. selectCount seeds the counter
     * shown on this screen.
     */
    public static void launchForResult(Activity context, int selectCount, boolean isLeft, int requestCode) {
        Intent intent = new Intent(context, CourseWareAct.class);
        intent.putExtra("selectCount", selectCount);
        intent.putExtra("isLeft", isLeft);
        context.startActivityForResult(intent, requestCode);
    }

    private TabIndicatorAdapter tabAdapter;
    private IndicatorViewPager indicatorViewPager;
    private int totalCount;
    private int initialCount;
    /**
     * A reused buffer for the merged result. mergeWares clears it each time, so it reflects only
     * the latest tab lists.
     */
    private ArrayList<Courseware> selectedWares = new ArrayList<>();
    private List<Courseware> babyCourseWares = new ArrayList<>();
    private List<Courseware> studyParkWares = new ArrayList<>();
    private List<Courseware> superBabyWares = new ArrayList<>();
    /**
     * Sizes of the latest list from each tab, which are added to initialCount to give totalCount.
     */
    private int babyCourseCount;
    private int superBabyCount;
    private int studyParkCount;

    @Override
    public int getLayoutResId() {
        return R.layout.task_act_task_coursewrae;
    }

    @Override
    public void initEvent() {
        headLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        headRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mergeWares();
                // The merged list and the current total go to the search screen. Request code 9
                // ties its result to onActivityResult.
                SearchCoursewareAct.launch(CourseWareAct.this, totalCount, selectedWares, CommonConst.REQUEST_CODE_SEARCH_COURSEWARE);
            }
        });

        addCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero total means nothing was chosen here and nothing was passed in, so no
                // result is returned.
                if(totalCount == 0){
                    showToast(CommonToast.ToastType.WARNING, getString(R.string.task_select_course));
                    return;
                }

                mergeWares();
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("wareList", selectedWares);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // This listener and the indicator listener below keep the pager and the tab strip on the
        // same page in both directions.
        vpFragments.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fivIndex.setCurrentItem(position, true);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        fivIndex.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                vpFragments.setCurrentItem(select, true);
            }
        });
    }

    /**
     * The merge order is baby course, study park, super baby, which differs from the tab order.
     */
    private List<Courseware> mergeWares(){
        selectedWares.clear();
        selectedWares.addAll(babyCourseWares);
        selectedWares.addAll(studyParkWares);
        selectedWares.addAll(superBabyWares);
        return selectedWares;
    }

    public int getTotalCount() {
        return totalCount;
    }

    private void initTabs() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        List<String> tabList = new ArrayList<>();
        // Labels and fragments are added in the same order, so tab index i shows fragments.get(i).
        tabList.add(getString(R.string.task_baby_lesson));
        tabList.add(getString(R.string.task_good_baby));
        tabList.add(getString(R.string.common_app_name));

        fragments.add(BabyCourseFragment.newInstance());
        fragments.add(SuperBabyFragment.newInstance());
        fragments.add(StudyParkFragment.newInstance());

        // With three pages, a limit of 2 keeps every fragment alive, so none is destroyed while
        // swiping between tabs.
        vpFragments.setOffscreenPageLimit(2);
        tabAdapter = new TabIndicatorAdapter(this, getSupportFragmentManager(), tabList, fragments);
        indicatorViewPager = new IndicatorViewPager(fivIndex, vpFragments);
        indicatorViewPager.setAdapter(tabAdapter);
        fivIndex.setScrollBar(new ColorBar(this, ContextCompat.getColor(this, R.color.common_color_5eb6a4a), 5));
        int selectColor = R.color.common_color_5eb6a4a;
        int unSelectColor = R.color.common_font_color_666666;
        fivIndex.setOnTransitionListener(new OnTransitionTextListener().setColorId(this, selectColor, unSelectColor));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //搜索后返回
        if (requestCode == CommonConst.REQUEST_CODE_SEARCH_COURSEWARE && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("wareList",
                    data.getParcelableArrayListExtra("wareList"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Replaces the list for one tab rather than appending to it: type 1 is baby course, 2 is super
     * baby and 3 is study park. Any other type changes no list but still redraws the total.
     * Example: with selectCount 2, type 1 with 3 items and then type 3 with 1 item give 2 + 3 + 0
     * + 1 = 6.
     */
    public void updateWares(int type, List<Courseware> data) {
        switch (type) {
            case 1:
                babyCourseWares.clear();
                babyCourseCount = data.size();
                babyCourseWares.addAll(data);
                break;
            case 2:
                superBabyWares.clear();
                superBabyCount = data.size();
                superBabyWares.addAll(data);
                break;
            case 3:
                studyParkWares.clear();
                studyParkCount = data.size();
                studyParkWares.addAll(data);
                break;
        }

        totalCount = initialCount + babyCourseCount + studyParkCount + superBabyCount;
        addCount.setText(getString(R.string.task_select_num, totalCount));
    }

    @Override
    public void processLogic() {
        totalCount = getIntent().getIntExtra("selectCount", 0);
        // initialCount keeps the passed-in count so that later updateWares calls add the tab
        // counts to it, not to a growing total.
        initialCount = totalCount;
        addCount.setText(getString(R.string.task_select_num, totalCount));

        initTabs();
    }
}
