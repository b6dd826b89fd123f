/*
 * Lets the user pick one video from the device and returns it to the caller. On setup it asks the
 * media scanner to rescan external storage and reads an optional "expectSize" limit from the
 * launching intent. It then loads "video/mp4" items through MediaUtil on a background AsyncTask,
 * which shows a loading message during the query. The results fill the shared videos list; the
 * grid adapter is built over that list once and is only notified after that. Tapping a video
 * either shows a size warning or finishes the activity with that video as the result.
 */
package com.elbevik.android.app.ui.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.elbevik.android.app.model.VideoItem;
import com.elbevik.android.app.base.activity.BaseActivity;
import com.elbevik.android.app.ui.common.adapter.VideoGridAdapter;
import com.elbevik.android.common.util.MediaUtil;
import com.elbevik.android.common.util.FileSizeUtil;
import com.elbevik.android.common.widget.CheckedImageView;
import com.elbevik.app.framework.R;

import java.util.ArrayList;

public class VideoSelectorAct extends BaseActivity {

    protected View headLayout, backView;
    protected TextView titleView;
    protected TextView okButton;
    protected GridView gridView;
    protected VideoGridAdapter adapter;
    /**
     * Size limit from the launching intent. A value of 0 (the default when the extra is missing)
     * or any negative value turns off the check in onVideoClick.
     */
    private long expectSize;
    /**
     * Backing list for the adapter. It is cleared and refilled in place, so the same instance
     * keeps feeding the adapter.
     */
    private ArrayList<VideoItem> videos = new ArrayList<>();


    @Override
    protected void initContentView() {
        setContentView(R.layout.act_video_selector);

    }

    @Override
    protected void initView() {
        headLayout = findViewById(R.id.layout_head);
        backView = findViewById(R.id.back_view);
        titleView = (TextView) findViewById(R.id.head_bar_title_view);
        okButton = (TextView) findViewById(R.id.btn_ok);
        titleView.setText("选择视频");
        gridView = (GridView) findViewById(R.id.grid_image);
        try {
            // Asks the media scanner to rescan the external storage root so recently added files
            // can appear in the query. Any exception here is ignored and loading continues.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                    + Environment.getExternalStorageDirectory())));
        } catch (Exception e) {
        }
    }

    @Override
    protected void initEvent() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void initData() {
        expectSize = getIntent().getLongExtra("expectSize", 0);
        // The confirm button stays hidden because a single tap on a video already returns the
        // result.
        okButton.setVisibility(View.INVISIBLE);
        loadVideos("video/mp4", expectSize);
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void beforeContentView() {
    }

    private void loadVideos(String mimeType, long expectSize) {
        VideoLoadTask videoLoadTask = new VideoLoadTask();
        // AsyncTask parameters here are strings, so the limit is passed as text; for example,
        // 10485760 becomes "10485760".
        videoLoadTask.execute(mimeType, expectSize + "");
    }

    private class VideoLoadTask extends AsyncTask<String, Object, ArrayList<VideoItem>> {

        @Override
        protected ArrayList<VideoItem> doInBackground(String... params) {
            return queryVideos(params);
        }

        @Override
        protected void onPostExecute(ArrayList<VideoItem> result) {
            applyVideos(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading("视频加载中，请稍候");
        }

        // 查询手机上视频
        protected ArrayList<VideoItem> queryVideos(String... params) {
            String mimeType = params[0];
            ArrayList<VideoItem> list = null;
            try {
                // On any exception the stack trace is printed and null is returned, which
                // applyVideos handles like an empty result.
                list = MediaUtil.getVideos(context, mimeType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

        // 给View 绑定数据
        protected void applyVideos(ArrayList<VideoItem> list) {
            hideLoading();
            // A null or empty result keeps the previous list, so a failed load does not clear
            // videos already shown.
            if (null != list && list.size() > 0) {
                videos.clear();
                videos.addAll(list);
            }
            refreshAdapter();
        }
    }

    private void refreshAdapter() {
        // The first call builds the adapter and attaches it to the grid. Later calls only notify
        // it, relying on its sharing the videos list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new VideoGridAdapter(context, false, videos) {
                @Override
                public void onVideoClick(CheckedImageView checkedImageView, VideoItem v) {
                    // Example: with expectSize 1000, a video of size 1500 shows a toast with the
                    // formatted limit and the picker stays open. With expectSize 0, any video is
                    // accepted.
                    if (expectSize > 0) {
                        if (v.getSize() > expectSize) {
                            String sizeStr = FileSizeUtil.formatSize(expectSize);
                            VideoSelectorAct.this.showToast("视频不能大于" + sizeStr);
                        } else {
                            finishWithVideo(v);
                        }
                    } else {
                        finishWithVideo(v);
                    }
                }
            };
            gridView.setAdapter(adapter);
        }
    }

    private void finishWithVideo(VideoItem v) {
        // The chosen video is wrapped in a one-element list under "selectedVideo", so callers read
        // a list even though only one video is returned.
        ArrayList<VideoItem> vs = new ArrayList<>();
        vs.add(v);
        Intent data = new Intent();
        data.putExtra("selectedVideo", vs);
        setResult(RESULT_OK, data);
        finish();
    }

}
