/*
 * Fills the grid on a send-task screen with attachment tiles for one mode at a time, chosen by
 * setTaskType: a single default tile (1), images (2), one video (3) or coursewares (4). getCount
 * and getView agree on an extra "add" tile after the list while a mode still has room, and getView
 * draws that tile when position equals the list size. Close buttons edit the caller's taskList in
 * place and then call notifyDataSetChanged, so counts and tiles are rebuilt together. Taps that
 * need the host screen go through OnTaskSelectListener, and each such call is skipped while no
 * listener is set.
 */
package com.elbevik.app.xuequ.module.task.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.TimeUtil;
import com.elbevik.android.common.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.module.task.model.TaskType;
import com.tianying.xuequyouer.activity.R;

import java.io.File;
import java.util.List;

public class SendTaskTypeAdapter extends BaseAdapter {

    private Context context;
    private List<TaskType> taskList;
    /**
     * Mode selector read by both getCount and getView; 1 to 4 are the values with their own tile
     * layout, and the int default is 0 until setTaskType runs.
     */
    private int taskType;
    /**
     * isTeacher and isChildDetails only affect the background of the single default tile in mode
     * 1.
     */
    private boolean isTeacher;
    private boolean isChildDetails;

    public SendTaskTypeAdapter(Context context, List<TaskType> taskList,boolean isTeacher,boolean isChildDetails) {
        super();
        this.context = context;
        this.taskList = taskList;
        this.isTeacher = isTeacher;
        this.isChildDetails = isChildDetails;
    }

    /**
     * Only stores the mode; the grid is not refreshed here, so a caller changing modes on a shown
     * grid has to request a redraw itself.
     */
    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    @Override
    public int getCount() {
        // Mode 1 always shows one tile whatever the list holds. Modes 2 and 4 add an add tile
        // below their caps: with 3 images in mode 2 the count is 4 and position 3 becomes the add
        // tile, while 9 images give exactly 9 tiles. Mode 3 shows the add tile only when the list
        // is empty, so an empty list gives 1 and one video gives 1.
        if (taskType == 1) {
            return 1;
        } else if (taskType == 2 && taskList.size() < 9) {
            return taskList.size() + 1;
        }else if(taskType == 3 && taskList.size()==0){
            return taskList.size() + 1;
        }else if(taskType == 4 && taskList.size()<8){
            return taskList.size() + 1;
        }
        return taskList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Every call inflates a new view and ignores the recycled one, because the layout differs per
     * mode and per tile kind.
     */
    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        switch (taskType) {
            case 1:
                view = View.inflate(context, R.layout.grid_item_send_task_default, null);
                ImageView ivDefault = (ImageView) view.findViewById(R.id.iv_default_img);
                // In child details the default tile always uses bg_addtask_4; elsewhere teachers
                // get bg_addtask_3 and others bg_addtask_4.
                if(isChildDetails){
                    ivDefault.setBackgroundResource(R.drawable.bg_addtask_4);
                }else {
                    ivDefault.setBackgroundResource(isTeacher ? R.drawable.bg_addtask_3:R.drawable.bg_addtask_4);
                }

                ivDefault.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onTaskSelectListener != null) {
                            onTaskSelectListener.showMoreWindow(v, true);
                        }
                    }
                });
                break;

            case 2: {
                view = View.inflate(context, R.layout.grid_item_send_task_img, null);
                ImageView ivAddt = (ImageView) view.findViewById(R.id.iv_img);
                ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
                String url = "";
                // The add tile sits at the last position and appears only while fewer than 9
                // images are held, matching the extra slot counted in getCount.
                if (taskList.size() < 9 && taskList.size() == position) {
                    ivAddt.setImageResource(R.drawable.bg_addtask_2);
                    ivClose.setVisibility(View.GONE);
                    ivAddt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onTaskSelectListener != null) {
                                // The first add opens the mode menu, so the user can still pick
                                // another kind of attachment; once an image exists the tap goes
                                // straight to the photo picker.
                                if(taskList.size()==0){
                                    onTaskSelectListener.showMoreWindow(v, true);
                                }else {
                                    onTaskSelectListener.goPhotoSelAct();
                                }
                            }
                        }
                    });
                } else {
                    url = taskList.get(position).getImgUrl();
                	if(!StringUtil.isEmpty(url) && !url.startsWith("http")){
                		url = "file://" + url;
                	}
                    ivClose.setVisibility(View.VISIBLE);
                    GlideImageUtils.with(context, url, ivAddt, ImageGlideOptionsUtil.optVideoPic());
                }
                // The close listener removes the index captured when this tile was built, then
                // notifyDataSetChanged rebuilds every tile so remaining ones get their new
                // positions and the add tile can return.
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        taskList.remove(position);
                        notifyDataSetChanged();
                    }
                });
                break;
            }

            case 3:
                view = View.inflate(context, R.layout.grid_item_send_task_video, null);
                ImageView ivVideoImg = (ImageView) view.findViewById(R.id.iv_video_img);
                ImageView ivVideoPlay = (ImageView) view.findViewById(R.id.iv_video_play);
                ImageView ivVideoClose = (ImageView) view.findViewById(R.id.iv_video_close);
                TextView tvVideoLength = (TextView) view.findViewById(R.id.tv_video_length);
                // A one-element array lets the play listener read the video URL, which is assigned
                // after the array is declared.
                final String[] videoUrl = new String[1];
                // With no video yet, the only tile is the add tile, with the play badge, close
                // button and length label hidden.
                if(taskList.size() == 0){
                    ivVideoPlay.setVisibility(View.GONE);
                    ivVideoClose.setVisibility(View.GONE);
                    tvVideoLength.setVisibility(View.GONE);
                    ivVideoImg.setImageResource(R.drawable.bg_addtask_1);
                    ivVideoImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onTaskSelectListener != null) {
                                onTaskSelectListener.showMoreWindow(v, true);
                            }
                        }
                    });
                }else{
                    String url= "";
                    // This local TaskType shadows the int taskType field for the rest of this
                    // branch.
                    TaskType taskType = taskList.get(position);
                    videoUrl[0] = taskType.getVoideUrl();
                    final String path = taskType.getImgUrl();
                    // The thumbnail comes from imgUrl only if it names a file that exists on the
                    // device; otherwise the video URL itself is used as the source.
                    if(StringUtil.isEmpty(path)){
                        url = taskType.getVoideUrl();
                    }else{
                        if(new File(path).exists()){
                            url = path;
                        }else{
                            url = taskType.getVoideUrl();
                        }
                    }
                    if(!StringUtil.isEmpty(url) && url.startsWith("http")){
                        url = url.replace(".mp4", ".jpg");
                    }else if(!StringUtil.isEmpty(url)){
                    	url = "file://" + url;
                    }
                    GlideImageUtils.with(context, url, ivVideoImg, ImageGlideOptionsUtil.optVideoPic());
                    ivVideoPlay.setBackgroundResource(R.drawable.btn_play_task);
                    // The length label is built by TimeUtil.formatTime from getVideoLength.
                    tvVideoLength.setText(TimeUtil.formatTime(taskType.getVideoLength()));
                    ivVideoPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onTaskSelectListener != null) {
                                onTaskSelectListener.startVideoPlayer(videoUrl[0]);
                            }
                        }
                    });
                }

                ivVideoClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After the only video is removed the list is empty, so the rebuilt grid
                        // shows the add tile again; delVideo tells the host before the redraw.
                        taskList.remove(position);
                        if(onTaskSelectListener !=null){
                            onTaskSelectListener.delVideo();
                        }
                        notifyDataSetChanged();
                    }
                });
                break;
            case 4:
                view = View.inflate(context, R.layout.grid_item_send_task_courseware, null);
                ImageView ivCoursewareImg = (ImageView) view.findViewById(R.id.iv_courseware_img);
                ImageView ivCoursewareClose = (ImageView) view.findViewById(R.id.iv_courseware_close);
                LinearLayout llTitle = (LinearLayout) view.findViewById(R.id.ll_title);
                TextView tvCoursewareName = (TextView) view.findViewById(R.id.tv_courseware_name);
                // Coursewares follow the same add-tile rule as images, but the add tile only
                // appears while fewer than 8 are held.
                if(taskList.size()<8 && taskList.size() == position){
                    ivCoursewareImg.setImageResource(R.drawable.bg_addtask_1);
                    ivCoursewareClose.setVisibility(View.GONE);
                    llTitle.setVisibility(View.GONE);
                    ivCoursewareImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onTaskSelectListener != null) {
                                if(taskList.size()==0){
                                    onTaskSelectListener.showMoreWindow(v, true);
                                }else {
                                    // The first add opens the mode menu, and later adds open the
                                    // courseware picker with false as its topStatus argument.
                                    onTaskSelectListener.goCoursewareAct(false);
                                }
                            }
                        }
                    });
                }else{
                    TaskType taskType = taskList.get(position);
                    String url = taskType.getImgUrl();
                    if(!StringUtil.isEmpty(url) && !url.startsWith("http")){
                    	url = "file://" + url;
                    }
                    ivCoursewareClose.setVisibility(View.VISIBLE);
                    llTitle.setVisibility(View.VISIBLE);
                    tvCoursewareName.setText(taskType.getKjName());
                    GlideImageUtils.with(context, url, ivCoursewareImg, ImageGlideOptionsUtil.optVideoPic());
                }
                // Same removal and redraw as the image close button.
                ivCoursewareClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        taskList.remove(position);
                        notifyDataSetChanged();
                    }
                });
                break;
        }
        return view;
    }

    private OnTaskSelectListener onTaskSelectListener;

    public interface OnTaskSelectListener {
        void goPhotoSelAct();
        void startVideoPlayer(String voideUrl);
        void goCoursewareAct(boolean topStatus);
        void showMoreWindow(View v, boolean status);
        void delVideo();
    }

    public void setOnTaskSelectListener(OnTaskSelectListener onTaskSelectListener) {
        this.onTaskSelectListener = onTaskSelectListener;
    }
}
