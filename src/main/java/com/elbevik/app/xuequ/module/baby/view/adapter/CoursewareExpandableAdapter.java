/*
 * Drives a two-level course picker. Each group is a Course with a checkbox that selects all its
 * coursewares, and each child is a Courseware row that can be toggled alone or tapped on its cover
 * to play. Selection lives in two places kept in step: the isChecked flags on the models and the
 * selectedWares list, which is reported back to CourseWareAct after every change. The cap of 8 is
 * checked against the activity's getTotalCount rather than the size of selectedWares, so the
 * activity's count must be current when a click arrives.
 */
package com.elbevik.app.xuequ.module.baby.view.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.widget.CustomToast;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.task.model.Course;
import com.elbevik.app.xuequ.task.model.Courseware;
import com.elbevik.app.xuequ.task.view.activity.CourseWareAct;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

public class CoursewareExpandableAdapter extends BaseExpandableListAdapter {

    private List<Course> courseList;
    private Activity activity;
    private CourseWareAct coursewareAct;
    /**
     * Coursewares selected through this adapter, in the order added; passed to the activity on
     * every change.
     */
    private List<Courseware> selectedWares = new ArrayList<>(); //选中的课件

    public CoursewareExpandableAdapter(Activity activity, List<Course> courseList, CourseWareAct coursewareAct) {
        this.activity = activity;
        this.courseList = courseList;
        this.coursewareAct = coursewareAct;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Child counts come straight from each course's ware list, so that list must be non-null
        // for every group.
        return courseList.get(groupPosition).getWareList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return courseList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // Views are reused when offered, so every view state below is reset on each call.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.list_item_course, null);
        }

        View viewLive = convertView.findViewById(R.id.v_live);
        TextView tv_course_name = (TextView) convertView.findViewById(R.id.tv_course_name);
        final CheckBox cb_course = (CheckBox) convertView.findViewById(R.id.cb_course);

        final Course course = courseList.get(groupPosition);
        String gradeName = AccountLogic.getGradeName(course.getGradeid() + "");
        // The first 8 characters of the title are dropped before the grade name is prefixed; a
        // title shorter than 8 characters makes substring throw.
        String titleStr = course.getTitle().substring(8, course.getTitle().length());
        tv_course_name.setText(gradeName + titleStr);

        // The listener is cleared before setChecked, so restoring a recycled checkbox to this
        // course's state does not fire the listener left over from the previous group.
        cb_course.setOnCheckedChangeListener(null);
        cb_course.setChecked(course.isChecked());

        // The v_live view is hidden for the first group only.
        viewLive.setVisibility(groupPosition == 0 ? View.GONE : View.VISIBLE);

        cb_course.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean checked) {

                // Reads the model flag, not the checked argument, so the toggle is decided by the
                // course's own state.
                boolean isChecked = course.isChecked();

                // Projected total if the whole course were selected: the activity count plus this
                // course's wares, minus those already selected. E.g. a count of 5 and 4 wares, 1
                // of them already selected, gives 8 and is allowed; with none selected it gives 9
                // and is refused.
                int tempWareCount = getSelectedCount() + course.getWareList().size();
                for (Courseware ware : course.getWareList()) {
                    if (selectedWares.contains(ware)) {
                        tempWareCount--;
                    }
                }

                // The limit only blocks selecting; unselecting a course always proceeds.
                if (tempWareCount > 8 && !isChecked) {
                    // Reverts the checkbox the user just ticked, since the model stays unchanged.
                    cb_course.setChecked(false);
                    CustomToast.showToast(activity, "最多只能选择8个课件", true);
                } else {
                    course.setChecked(!isChecked);

                    if (course.isChecked()) {
                        for (Courseware ware : course.getWareList()) {
                            ware.setChecked(true);
                        }
                        // Removing first keeps the list free of duplicates when some of the
                        // course's wares were already selected.
                        selectedWares.removeAll(course.getWareList());
                        selectedWares.addAll(course.getWareList());
                    } else {
                        for (Courseware ware : course.getWareList()) {
                            ware.setChecked(false);
                        }
                        selectedWares.removeAll(course.getWareList());
                    }

                    // Redraws the children so their checkboxes follow the new flags, then reports
                    // the selection.
                    notifyDataSetChanged();
                    updateCourseCount();
                }
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.list_item_courseware, null);
        }

        LinearLayout itemLayout = (LinearLayout) convertView.findViewById(R.id.itemLayout);
        ImageView iv_courseware_video = (ImageView) convertView.findViewById(R.id.iv_courseware_video);
        TextView tv_type = (TextView) convertView.findViewById(R.id.tv_type);
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        final CheckBox cb_courseware = (CheckBox) convertView.findViewById(R.id.cb_courseware);

        final Courseware courseware = courseList.get(groupPosition).getWareList().get(childPosition);

        GlideImageUtils.loadImage(activity, courseware.getPics(), iv_courseware_video, ImageGlideOptionsUtil.optOffsprKnowledgeList());

        int drawable = AppUtil.getListItemTypeColor(courseware.getOclassname());
        tv_type.setText("【" + courseware.getOclassname() + "】");
        tv_type.setTextColor(Color.parseColor(activity.getString(drawable)));

        tv_title.setText(courseware.getTitle());

        if (courseware.isChecked()) {
            cb_courseware.setChecked(true);
        } else {
            cb_courseware.setChecked(false);
        }

        iv_courseware_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Video> videos = new ArrayList<>();
                Video video = new Video();
                video.setIsstart(true);
                video.setTitle(courseware.getTitle());
                video.setUrl(courseware.getFilepath());
                video.setVid(courseware.getId());
                video.setStored(true);
                video.setNeedAddScore(true);
                video.setBdurl(courseware.getBdurl());//失败播放
                video.setUsebd(courseware.getUserbd() == 1);//默认播放
                video.setShareurl(courseware.getShareurl());//分享地址
                video.setImgUrl(courseware.getPics());
                videos.add(video);

                AppUtil.startVideoPlayer(activity, XueQuModule.BBKC, videos);
            }
        });

        // Tapping the row, not the checkbox, toggles the selection; the checkbox only displays the
        // model flag.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canSelect(courseware.isChecked())) {
                    courseware.setChecked(!courseware.isChecked());

                    if (courseware.isChecked()) {
                        selectedWares.add(courseware);
                    } else {
                        // remove relies on Courseware equality, as do contains and removeAll in
                        // the group handler.
                        selectedWares.remove(courseware);
                    }

                    notifyDataSetChanged();
                    updateCourseCount();
                } else {
                    CustomToast.showToast(activity, "最多只能选择8个课件", true);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The count is owned by the activity; this adapter never derives it from selectedWares.
     */
    private int getSelectedCount() {
        return coursewareAct.getTotalCount();
    }

    private void updateCourseCount() {
        coursewareAct.updateWares(1, selectedWares);
    }

    /**
     * Returns true when the item is already checked, so unchecking is never blocked, or when fewer
     * than 8 are counted.
     */
    private boolean canSelect(boolean isChecked) {
        return (getSelectedCount() < 8 || isChecked);
    }

}
