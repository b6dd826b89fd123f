/*
 * Shows courses as expandable groups whose children are coursewares, and lets the user pick
 * coursewares for a task, up to 8 in total. Ticking a child toggles that one courseware, and
 * ticking a group's checkbox toggles every courseware in the group. The checked flags live on the
 * Course and Courseware models, so recycled rows show the right state. Each change also updates
 * the public coursewares list and calls submitSelection, which hands that list to CourseWareAct.
 * The 8 limit counts what CourseWareAct.getTotalCount reports, not the size of the local list.
 */
package com.elbevik.app.xuequ.task.view.adapter;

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
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.model.Course;
import com.elbevik.app.xuequ.task.model.Courseware;
import com.elbevik.app.xuequ.task.view.activity.CourseWareAct;

import java.util.ArrayList;
import java.util.List;

public class BabyCourseAdapter extends BaseExpandableListAdapter {
	private Activity activity;

	private List<Course> courses;

	/**
	 * Selection built up by the click listeners, in the order items were ticked. The same list
	 * object is passed to CourseWareAct on every change.
	 */
	public List<Courseware> coursewares = new ArrayList<Courseware>();

	private CourseWareAct courseWareAct;

	public BabyCourseAdapter(Activity activity,
			List<Course> courses, CourseWareAct courseWareAct) {
		this.activity = activity;
		this.courses = courses;
		this.courseWareAct = courseWareAct;
	}

	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	/**
	 * The count comes from the activity, so selections it tracks outside this adapter also count
	 * toward the limit.
	 */
	private int getCheckedCount() {
		return courseWareAct.getTotalCount();
	}

	/**
	 * Unticking is always allowed; ticking is allowed only while fewer than 8 are counted. With 8
	 * counted, an unchecked ware gives false and the click shows the limit toast instead.
	 */
	private boolean canSelect(boolean isChecked) {
		return getCheckedCount() < 8 || isChecked;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	public View getChildView(int gPosition, final int cPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(activity,
					R.layout.task_list_item_courseware, null);
		}
		final LinearLayout itemLayout = (LinearLayout) convertView
				.findViewById(R.id.itemLayout);
		ImageView iv_courseware_video = (ImageView) convertView.findViewById(R.id.iv_courseware_video);
		TextView tv_type = (TextView) convertView.findViewById(R.id.tv_type);
		TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
		final CheckBox cb_courseware = (CheckBox) convertView
				.findViewById(R.id.cb_courseware);
		// Children are read straight from the group's ware list, so gPosition and cPosition must
		// be valid indexes there.
		final Courseware ware = courses.get(gPosition).getWareList()
				.get(cPosition);
        GlideImageUtils.loadImage(activity, ware.getPics(), iv_courseware_video, ImageGlideOptionsUtil.optOffsprKnowledgeList());
		int id = AppUtil.getListItemTypeColor(ware.getOclassname());
		tv_type.setText("【" + ware.getOclassname() + "】");
		tv_type.setTextColor(Color.parseColor(activity.getString(id)));
		tv_title.setText(ware.getTitle());
		// Both branches set the box because a recycled row may still show a previous item's state.
		if(ware.isChecked()) {
			cb_courseware.setChecked(true);
		}
		else {
			cb_courseware.setChecked(false);
		}
		iv_courseware_video.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Builds a one-item playlist from this courseware. usebd is true only when
				// getUserbd() returns 1.
				ArrayList<Video> datas = new ArrayList<Video>();
				Video video = new Video();
				video.setIsstart(true);
				video.setTitle(ware.getTitle());
				video.setUrl(ware.getFilepath());
				video.setVid(ware.getId());
				video.setStored(true);
				video.setNeedAddScore(true);
				video.setBdurl(ware.getBdurl());
				video.setUsebd(ware.getUserbd() == 1);
				video.setShareurl(ware.getShareurl());
				video.setImgUrl(ware.getPics());
				datas.add(video);
				AppUtil.startVideoPlayer(activity,
						XueQuModule.BBKC, datas);
			}
		});
		
		itemLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ware.isChecked() is read before the toggle, so a ware that is already ticked can
				// always be unticked.
				if(canSelect(ware.isChecked())) {
					ware.setChecked(!ware.isChecked());
					if(ware.isChecked()) {
						coursewares.add(ware);
					}
					else {
						coursewares.remove(ware);
					}
					// The redraw lets the group rows and sibling rows show the new checked flags.
					notifyDataSetChanged();
					submitSelection();
				}

				else {
					CommonToast.showToast(activity, CommonToast.ToastType.WARNING, "最多只能选择8个课件");
				}
			}
		});
		return convertView;
	}

	/**
	 * Group rows are read from courses.get(gPosition).getWareList(), so groupPosition must index a
	 * course with a non-null ware list.
	 */
	public int getChildrenCount(int groupPosition) {
		return courses.get(groupPosition).getWareList().size();
	}

	public Object getGroup(int groupPosition) {
		return null;
	}

	public int getGroupCount() {
		return courses.size();
	}

	/**
	 * Every group and child id is 0, and hasStableIds returns false, so the list does not rely on
	 * ids.
	 */
	public long getGroupId(int groupPosition) {
		return 0;
	}

	public View getGroupView(final int gPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View
					.inflate(activity, R.layout.task_list_item_course, null);
		}
		View v_live = convertView.findViewById(R.id.v_live);
		final TextView tv_course_name = (TextView) convertView
				.findViewById(R.id.tv_course_name);
		final CheckBox cb_course = (CheckBox) convertView
				.findViewById(R.id.cb_course);
		final Course course = courses.get(gPosition);
		String name = AccountLogic.getGradeName(course.getGradeid() + "");
		// Drops the first 8 characters of the title and puts the grade name in their place. A
		// title shorter than 8 characters makes substring throw.
		tv_course_name.setText(name + course.getTitle().substring(8));

        // The old listener is removed and the box set before this bind's listener is attached, so
        // restoring it runs neither.
        cb_course.setOnCheckedChangeListener(null);
        cb_course.setChecked(course.isChecked());
        // The v_live view is hidden only for the first group.
        v_live.setVisibility(gPosition!=0?View.VISIBLE:View.GONE);
		cb_course.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
                // The limit test and the toggle use the model flag, not the isChecked argument.
                boolean ischeckedBoolean = course.isChecked();
				// Example: the activity counts 3, all 3 are in this 5-ware group, so count is 3 +
				// 5 = 8 and becomes 8 - 3 = 5. Wares of this group already in the list are
				// counted once.
				int count = getCheckedCount() + course.getWareList().size();
				//在此计算后过滤重复项
				for (Courseware ware : course.getWareList()) {
					if(coursewares.contains(ware)) {
						count--;
					}
				}
				// Only a tick that pushes past 8 is refused; unticking a group is never blocked.
				if(count > 8 && !ischeckedBoolean) {
					cb_course.setChecked(false);
					CommonToast.showToast(activity, CommonToast.ToastType.WARNING, "最多只能选择8个课件");
					return;
				}
				course.setChecked(!ischeckedBoolean);
				if(course.isChecked()) {
					for (Courseware ware : course.getWareList()) {
						ware.setChecked(true);
					}
					coursewares.removeAll(course.getWareList());
					coursewares.addAll(course.getWareList());
				}
				else {
					for (Courseware ware : course.getWareList()) {
						ware.setChecked(false);
					}
					// removeAll drops every occurrence of the group's wares from the shared list.
					coursewares.removeAll(course.getWareList());
				}
				notifyDataSetChanged();
				submitSelection();
			}
		});

		return convertView;
	}

	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Passes the shared list itself with a first argument of 1.
	 */
	private void submitSelection() {
		courseWareAct.updateWares(1, coursewares);
	}

}
