package com.elbevik.app.xuequ.module.downloadmanager.presenter;

import com.elbevik.app.xuequ.base.ActivityDependencies;

/**
 * Contract between the download manager screen and DownloadManagerPresenter.
 */
public interface DownloadManagerContract {

    interface View extends ActivityDependencies.BaseView<DownloadManagerPresenter> {

        void setupRecyclerView();

        void finishRefresh();

        void toggleEditMode();
    }
}
