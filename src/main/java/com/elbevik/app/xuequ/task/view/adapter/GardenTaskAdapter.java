/*
 * Shows one header per grade, and each header expands into rows of class name, count and join
 * count taken from GardenTaskList and its child list. Group and child ids are simply their
 * positions. Headers take colours from a fixed palette by position and show an up or down arrow
 * for the expanded state. Rows are styled by where they sit in the group: the first and last are
 * shaded, and the last is bold.
 */
package com.elbevik.app.xuequ.task.view.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.model.GardenTaskList;
import com.elbevik.app.xuequ.task.model.GardenTaskListChild;

import java.util.List;

/**
 * 园管理员 统计  - 各班级完成情况
 */
public class GardenTaskAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<GardenTaskList> groups;
    /**
     * Header colour resources, one per position: group 0 uses the first colour, group 3 the
     * fourth. Group positions wrap around this array.
     */
    private int[] gradeColors = new int[]{
            R.color.common_color_ffd300,
            R.color.common_color_89db00,
            R.color.common_color_ff8abc,
            R.color.common_color_02c6fe
    };

    public GardenTaskAdapter(Context context, List<GardenTaskList> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = View.inflate(context, R.layout.task_list_item_admin_task_child, null);
        }

        GardenTaskListChild content = groups.get(groupPosition).getList().get(childPosition);
        // The group's own list size gives the row count, which is used to find the last row.
        int itemCount = groups.get(groupPosition).getList().size();

        LinearLayout layout_root = (LinearLayout) convertView.findViewById(R.id.layout_root);
        TextView tv_class = (TextView) convertView.findViewById(R.id.tv_class);
        TextView tv_count = (TextView) convertView.findViewById(R.id.tv_count);
        TextView tv_join_count = (TextView) convertView.findViewById(R.id.tv_join_count);

        // Bold is set through each view's TextPaint with fake bold, so no bold typeface is needed.
        TextPaint tp_class = tv_class.getPaint();
        TextPaint tp_count = tv_count.getPaint();
        TextPaint tp_join_count = tv_join_count.getPaint();

        //设置整行的背景颜色
        if (childPosition == 0 || (childPosition == itemCount - 1)) {
            layout_root.setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_f3f5f7));
        } else {
            layout_root.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }

        //设置最后一行字体加粗
        if (childPosition == itemCount -1) {
            tp_class.setFakeBoldText(true);
            tp_count.setFakeBoldText(true);
            tp_join_count.setFakeBoldText(true);
        } else {
            tp_class.setFakeBoldText(false);
            tp_count.setFakeBoldText(false);
            tp_join_count.setFakeBoldText(false);
        }

        tv_class.setText(content.getClassName());
        // The numbers are turned into strings because setText(int) would read them as resource
        // ids.
        tv_count.setText(content.getCount() + "");
        tv_join_count.setText(content.getJoinCount() + "");

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = View.inflate(context, R.layout.task_list_item_admin_task, null);
        }

        LinearLayout layout_root = (LinearLayout) convertView.findViewById(R.id.layout_root);
        TextView tv_grade = (TextView) convertView.findViewById(R.id.tv_grade);
        ImageView iv_arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);

        // ContextCompat.getColor turns the colour resource into a colour value before it is
        // applied.
        layout_root.setBackgroundColor(ContextCompat.getColor(context, gradeColors[groupPosition % gradeColors.length]));
        tv_grade.setText(groups.get(groupPosition).getGradeName());

        // isExpanded comes from the list, so the arrow matches the group's state on every rebind.
        iv_arrow.setImageResource(isExpanded?R.drawable.task_garden_list_arrow_up:R.drawable.task_garden_list_arrow_down);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
