/*
 * Supplies a grid of attachment cells for composing a task, and each cell's layout depends on the
 * mode set by setTaskType: 1 is a single add button, 2 images, 3 one video and 4 courseware.
 * getCount decides whether a trailing add cell exists. getView draws that add cell when the
 * position equals the list size, and the attachment at that position otherwise. The adapter holds
 * the caller's taskList and removes entries from it directly when a delete icon is tapped, then
 * redraws and reports through OnTaskSelectListener. Mode is read on every count and draw, so
 * setTaskType should be called before the grid is shown.
 */
package com.elbevik.app.xuequ.task.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.model.TaskType;

import java.io.File;
import java.util.List;

public class SendTaskTypeAdapter extends BaseAdapter {

    /**
     * 任务类型
     */
    private int taskType;

    private Context context;
    /**
     * This is the caller's list held by reference: removals here change the caller's list, and the
     * caller's additions appear after notifyDataSetChanged.
     */
    private List<TaskType> taskList;
    private OnTaskSelectListener listener;
    /**
     * 是否是班主任
     */
    private boolean isTeacher;
    /**
     * When true, the mode 1 add button always uses the task_bg_addtask_4 background, whatever
     * isTeacher is.
     */
    private boolean isChildDetails;

    public SendTaskTypeAdapter(Context context, List<TaskType> taskList, boolean isTeacher, boolean isChildDetails) {
        this.context = context;
        this.taskList = taskList;
        this.isTeacher = isTeacher;
        this.isChildDetails = isChildDetails;
    }

    public void setTaskType(int sendType) {
        this.taskType = sendType;
    }

    public void setListener(OnTaskSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Mode 1 is always one cell. Mode 2 adds an add cell while there are fewer than 9 images:
        // 3 images give 4 cells, 9 give 9. Mode 4 adds an add cell while there are fewer than 8
        // items: 7 give 8 cells, 8 give 8. Any other mode, including the initial 0, falls through
        // to the list size.
        if (taskType == 1) {
            return 1;
        } else if (taskType == 2 && taskList.size() < 9) {
            return taskList.size() + 1;
        } else if (taskType == 3) {
            // In video mode there is an add cell only when the list is empty. With one or more
            // entries, the if chain falls through to return the list size.
            if (taskList.size() == 0) {
                return taskList.size() + 1;
            }
        } else if (taskType == 4 && taskList.size() < 8) {
            return taskList.size() + 1;
        }
        return taskList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Every call inflates a new view and ignores convertView, so no state carries over between
     * cells. The view holder lint warning is suppressed for this reason.
     */
    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ImageView imgView;

        if (taskType == 1) {
            convertView = View.inflate(context, R.layout.task_grid_item_send_task_default, null);

            imgView = (ImageView) convertView.findViewById(R.id.iv_default_img);

            // isChildDetails takes priority. Otherwise teachers get task_bg_addtask_3 and everyone
            // else gets task_bg_addtask_4.
            if (isChildDetails) {
                imgView.setBackgroundResource(R.drawable.task_bg_addtask_4);
            } else {
                imgView.setBackgroundResource(isTeacher ? R.drawable.task_bg_addtask_3 : R.drawable.task_bg_addtask_4);
            }
            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClicked(v, true);
                    }
                }
            });

        } else if (taskType == 2) {
            convertView = View.inflate(context, R.layout.task_grid_item_send_task_img, null);

            imgView = (ImageView) convertView.findViewById(R.id.iv_img);

            ImageView deleteView = (ImageView) convertView.findViewById(R.id.iv_close);
            // The add cell is the slot just past the last image and exists only while there are
            // fewer than 9 images. For example, with 3 images, position 3 is the add cell.
            if (taskList.size() < 9 && taskList.size() == position) {
                imgView.setImageResource(R.drawable.task_bg_addtask_2);
                deleteView.setVisibility(View.GONE);
                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The first add goes through onAddClicked with true. Once at least one
                            // image exists, onImageAddMore is called instead.
                            if (taskList.size() == 0) {
                                listener.onAddClicked(v, true);
                            } else {
                                listener.onImageAddMore();
                            }
                        }
                    }
                });
            } else {
                TaskType type = taskList.get(position);
                String imgUrl = type.getImgUrl();
                if (!StringUtil.isEmpty(imgUrl)) {
                    if (!imgUrl.startsWith("http")) {
                        imgUrl = "file://" + imgUrl;
                    }
                }
                deleteView.setVisibility(View.VISIBLE);
                GlideImageUtils.loadImage(context, imgUrl, imgView, ImageGlideOptionsUtil.optVideoPic());
            }

            // This listener is attached even on the add cell, where the icon is hidden. It
            // captures the position this view was drawn for, and notifyDataSetChanged redraws
            // every cell so later taps use current positions.
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    taskList.remove(position);
                    notifyDataSetChanged();
                    // onListEmpty is reported only once the last entry is gone, after the grid has
                    // been told to redraw.
                    if (0 == taskList.size()) {
                        if (listener != null) {
                            listener.onListEmpty();
                        }
                    }
                }
            });
        } else if (taskType == 3) {
            convertView = View.inflate(context, R.layout.task_grid_item_send_task_video, null);

            imgView = (ImageView) convertView.findViewById(R.id.iv_video_img);

            ImageView imgPlayView = (ImageView) convertView.findViewById(R.id.iv_video_play);

            ImageView deleteView = (ImageView) convertView.findViewById(R.id.iv_video_close);
            // An empty video list draws only the add cell, with the play and delete icons hidden.
            if (taskList.size() == 0) {
                imgPlayView.setVisibility(View.GONE);
                deleteView.setVisibility(View.GONE);

                imgView.setImageResource(R.drawable.task_bg_addtask_1);
                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAddClicked(v, true);
                        }
                    }
                });
            } else {

                TaskType type = taskList.get(position);
                String voideUrl = type.getVoideUrl();
                String imgUrl = type.getImgUrl();
                // The thumbnail source is the stored image path if it names an existing file, and
                // the video URL otherwise. A remote image URL is not a local file, so it also
                // falls back to the video URL.
                if (StringUtil.isEmpty(imgUrl)) {
                    imgUrl = type.getVoideUrl();
                } else {
                    File imgFile = new File(imgUrl);
                    if (!imgFile.exists()) {
                        imgUrl = type.getVoideUrl();
                    }
                }
                if (!StringUtil.isEmpty(imgUrl) && (imgUrl.contains("http://") || imgUrl.contains("https://"))) {
                    imgUrl = imgUrl.replace(".mp4", ".jpg");
                } else if (!StringUtil.isEmpty(imgUrl)) {
                    imgUrl = "file://" + imgUrl;
                }
                GlideImageUtils.loadImage(context, imgUrl, imgView, ImageGlideOptionsUtil.optVideoPic());

                imgPlayView.setBackgroundResource(R.drawable.task_btn_play_task);
                imgPlayView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Plays the original video URL, not the derived thumbnail.
                            listener.onPlayVideo(voideUrl);
                        }
                    }
                });

            }
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing a video calls onVideoRemoved before redrawing and never calls
                    // onListEmpty.
                    taskList.remove(position);
                    if (listener != null) {
                        listener.onVideoRemoved();
                    }
                    notifyDataSetChanged();
                }
            });
        } else if (taskType == 4) {
            convertView = View.inflate(context, R.layout.task_grid_item_send_task_courseware, null);

            imgView = (ImageView) convertView.findViewById(R.id.iv_courseware_img);

            ImageView deleteView = (ImageView) convertView.findViewById(R.id.iv_courseware_close);

            LinearLayout ll_title = (LinearLayout) convertView.findViewById(R.id.ll_title);
            TextView mName = (TextView) convertView.findViewById(R.id.tv_courseware_name);

            // Courseware allows up to 8 entries, so the add cell exists only below that count, at
            // the position equal to the list size.
            if (taskList.size() < 8 && taskList.size() == position) {
                imgView.setImageResource(R.drawable.task_bg_addtask_1);
                deleteView.setVisibility(View.GONE);
                ll_title.setVisibility(View.GONE);
                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // With no courseware yet, a tap starts the add flow through
                            // onAddClicked. Once entries exist, onAddBlocked(false) is reported
                            // instead.
                            if (taskList.size() == 0) {
                                listener.onAddClicked(v, true);
                            } else {
                                listener.onAddBlocked(false);
                            }
                        }
                    }
                });
            } else {
                TaskType type = taskList.get(position);
                String imgUrl = type.getImgUrl();
                if (!StringUtil.isEmpty(imgUrl)) {
                    if (!imgUrl.startsWith("http")) {
                        imgUrl = "file://" + imgUrl;
                    }
                }
                deleteView.setVisibility(View.VISIBLE);
                // The name bar is shown for real entries and hidden on the add cell.
                ll_title.setVisibility(View.VISIBLE);
                mName.setText(type.getKjName());
                GlideImageUtils.loadImage(context, imgUrl, imgView, ImageGlideOptionsUtil.optVideoPic());
            }

            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    taskList.remove(position);
                    notifyDataSetChanged();
                    if (0 == taskList.size()) {
                        if (listener != null) {
                            listener.onListEmpty();
                        }
                    }
                }
            });
        }

        return convertView;
    }

    public interface OnTaskSelectListener {

        /**
         * 图片的添加键
         *
         * @param anchorView
         * @param isSelfHost 是否创建任务图片键
         */
        void onAddClicked(View anchorView, boolean isSelfHost);

        /**
         * 更多图片
         */
        void onImageAddMore();

        /**
         * 视频播放
         *
         * @param url
         */
        void onPlayVideo(String url);

        /**
         * 添加按钮
         *
         * @param isTop 是否是第一次添加
         */
        void onAddBlocked(boolean isTop);

        /**
         * 移除掉所有的元素
         */
        void onListEmpty();

        /**
         * 移除掉视频才需要进行回调
         */
        void onVideoRemoved();
    }
}
