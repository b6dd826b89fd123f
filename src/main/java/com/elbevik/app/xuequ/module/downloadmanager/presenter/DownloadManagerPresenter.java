/*
 * Backs the download manager screen with one list of songs. loadData and deleteData both start a
 * DownloadTask. The task does the database and download work off the main thread, then refills
 * dataList and asks the view to rebuild its list and end the refresh. The view reads that same
 * list through getDataList, so it sees new contents in the existing object. deleteData acts only
 * on songs whose checked flag is set.
 */
package com.elbevik.app.xuequ.module.downloadmanager.presenter;

import android.content.Context;
import android.os.AsyncTask;

import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.model.ListenBarMenu;
import com.elbevik.app.xuequ.common.model.MusicInfo;
import com.elbevik.app.xuequ.module.downloadmanager.manager.DownloadLogic;
import com.elbevik.app.xuequ.module.listenbar.manager.ListenBarLogic;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载管理：列出听吧"下载歌曲"列表（-3）中的歌曲，删除选中的歌曲及其下载
 */
public class DownloadManagerPresenter extends BasePresenter<DownloadManagerContract.View> {

    /**
     * Final and handed out to the view. It is cleared and refilled, never replaced, so references
     * to it stay valid.
     */
    private final List<MusicInfo> dataList = new ArrayList<>();
    private final Context context;
    private final String userId;

    public DownloadManagerPresenter(DownloadManagerContract.View view, Context context, String userId) {
        super(view);
        this.context = context;
        this.userId = userId;
    }

    @Override
    public void createView() {
    }

    public List<MusicInfo> getDataList() {
        return dataList;
    }

    public void loadData() {
        new DownloadTask(null).execute();
    }

    public void deleteData() {
        // An empty selection still runs the task, which then only reloads the list.
        List<MusicInfo> checked = new ArrayList<>();
        for (MusicInfo info : dataList) {
            if (info.isChecked()) {
                checked.add(info);
            }
        }
        new DownloadTask(checked).execute();
    }

    /**
     * Off the main thread: deletes the given songs (removes them from the list, clears their
     * local path, removes their download and file), then reads the list again.
     */
    private class DownloadTask extends AsyncTask<Void, Void, List<MusicInfo>> {

        private final List<MusicInfo> deleted;

        DownloadTask(List<MusicInfo> deleted) {
            this.deleted = deleted;
        }

        @Override
        protected List<MusicInfo> doInBackground(Void... voids) {
            ListenBarLogic logic = ListenBarLogic.getInstance(context);
            if (deleted != null) {
                for (MusicInfo info : deleted) {
                    logic.deleteMusicByTargetId(ListenBarMenu.TAG_ID_XZGQ, info.getMusicId(), userId);
                    logic.updateLocalPath(info.getMusicId(), "");
                    // 57: the target type ListenBarIndexAct downloads a song under
                    DownloadLogic.getInstance(context).removeDownload("" + info.getMusicId(), CommonConst.TYPE_DOWNLOAD_LISTENBAR, userId, true);
                }
            }
            // Read after the deletions, so the returned list no longer holds the removed songs.
            return logic.queryPlayListByTargetId(ListenBarMenu.TAG_ID_XZGQ, userId, -1);
        }

        @Override
        protected void onPostExecute(List<MusicInfo> list) {
            // If the view is gone when the task ends, the result is dropped and dataList keeps its
            // old contents.
            if (getView() == null) {
                return;
            }
            dataList.clear();
            // A null result leaves the list empty rather than keeping the old rows.
            if (list != null) {
                dataList.addAll(list);
            }
            getView().setupRecyclerView();
            getView().finishRefresh();
        }
    }
}
