/*
 * Shows a course page as a list of sections, each a titled block holding its own nested vertical
 * list. Type 1 items carry featured lessons and type 2 items carry the other courses. convert
 * picks a binder by item type, and each binder hides the block when its item reports no lessons.
 * Otherwise the binder sets the section title from titles, builds the nested adapter on the first
 * bind, attaches it and routes its clicks to the shared OnClickListener; later binds hand it the
 * current lessons. That listener
 * is read when a click happens, so it may be set before or after binding.
 */
package com.elbevik.app.xuequ.frame.view.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevik.app.xuequ.frame.R;
import com.elbevik.app.xuequ.frame.model.CourseEntity;
import com.elbevik.app.xuequ.frame.model.CourseMultipleEntity;

import java.util.List;

public class CourseAdapter extends BaseMultiItemQuickAdapter<CourseMultipleEntity, BaseViewHolder> {

    public Activity activity;
    public CourseGoodLessonAdapter goodLessonAdapter;
    public CourseMultpileAdapter multipleLessonAdapter;
    /**
     * Section titles are read by index: 0 for the featured block and 1 for the course block, so
     * the list needs two entries once both blocks are shown.
     */
    public List<String> titles;
    /**
     * Receives clicks from both nested lists; while it is null, taps are ignored.
     */
    public OnClickListener clickListener;

    public CourseAdapter(Activity activity, List<CourseMultipleEntity> data, List<String> titles) {
        super(data);
        this.activity = activity;
        this.titles = titles;
        // Both types share one layout and differ only in which binder fills it and which nested
        // adapter goes into its RecyclerView.
        addItemType(CourseMultipleEntity.COURSE_LIST_TYPE_GOOD_LESSON, R.layout.frame_layout_course);
        addItemType(CourseMultipleEntity.COURSE_LIST_TYPE_MULTIPLE_LESSON, R.layout.frame_layout_course);
    }

    public void setClickListener(OnClickListener listener) {
        clickListener = listener;
    }


    @Override
    public void convert(BaseViewHolder helper, CourseMultipleEntity item) {
        switch (item.getItemType()) {
            case CourseMultipleEntity.COURSE_LIST_TYPE_GOOD_LESSON:
                bindGoodLessons(helper, item);
                break;
            case CourseMultipleEntity.COURSE_LIST_TYPE_MULTIPLE_LESSON:
                bindMultipleLessons(helper, item);
                break;
            // Items of any other type are left as inflated, with nothing bound.
            default:
                break;
        }
    }

    public final void bindGoodLessons(BaseViewHolder helper, CourseMultipleEntity item) {
        LinearLayout llRoot = helper.getView(R.id.layout_root);
        if (!item.hasGoodLesson()) {
            llRoot.setVisibility(View.GONE);
        } else {
            llRoot.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_title, titles.get(0));
            final RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            // The item's payload is cast to a list of course infos; the cast is unchecked, so a
            // payload of another type fails only when an element is read.
            final List<CourseEntity.CourseInfo> courses = (List<CourseEntity.CourseInfo>) item.getT();
            // The nested adapter is kept in a field and created on the first bind; later binds
            // reuse it, hand it the current lessons and attach it to a RecyclerView that lacks it.
            if (null == goodLessonAdapter) {
                goodLessonAdapter = new CourseGoodLessonAdapter(activity, courses);
                goodLessonAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (null != clickListener) {
                            // The position from the nested adapter indexes its current data.
                            final CourseEntity.CourseInfo course = (CourseEntity.CourseInfo) adapter.getItem(position);
                            clickListener.onGoodLessonClicked(course);
                        }
                    }
                });
            } else {
                goodLessonAdapter.setNewData(courses);
            }
            if (recyclerView.getAdapter() != goodLessonAdapter) {
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                recyclerView.setAdapter(goodLessonAdapter);
            }
        }
    }

    public final void bindMultipleLessons(BaseViewHolder helper, CourseMultipleEntity item) {
        LinearLayout llRoot = helper.getView(R.id.layout_root);
        if (!item.hasMultipleLesson()) {
            llRoot.setVisibility(View.GONE);
        } else {
            llRoot.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_title, titles.get(1));
            final RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            // Same unchecked cast as for featured lessons; the payload must be a list of course
            // infos.
            final List<CourseEntity.CourseInfo> courses = (List<CourseEntity.CourseInfo>) item.getT();
            if (null == multipleLessonAdapter) {
                multipleLessonAdapter = new CourseMultpileAdapter(activity, courses);
                multipleLessonAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (null != clickListener) {
                            final CourseEntity.CourseInfo course = (CourseEntity.CourseInfo) adapter.getItem(position);
                            clickListener.onCourseClicked(course);
                        }
                    }
                });
                // Besides the row click, the start button in each row, registered as a clickable
                // child by CourseMultpileAdapter, opens the same course; clicks on any other child
                // view are ignored.
                multipleLessonAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (view.getId() == R.id.btn_start) {
                            if (null != clickListener) {
                                final CourseEntity.CourseInfo course = (CourseEntity.CourseInfo) adapter.getItem(position);
                                clickListener.onCourseClicked(course);
                            }
                        }
                    }
                });
            } else {
                multipleLessonAdapter.setNewData(courses);
            }
            if (recyclerView.getAdapter() != multipleLessonAdapter) {
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                recyclerView.setAdapter(multipleLessonAdapter);
            }
        }
    }


    /**
     * Featured lesson taps go to onGoodLessonClicked, while course row taps and start button taps
     * both go to onCourseClicked.
     */
    public interface OnClickListener {
        void onGoodLessonClicked(CourseEntity.CourseInfo courseInfo);

        void onCourseClicked(CourseEntity.CourseInfo courseInfo);
    }
}
