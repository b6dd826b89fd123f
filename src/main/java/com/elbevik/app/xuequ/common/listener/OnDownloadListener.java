/*
 * Download callback that adds one hook, init, to the network library's listener; init receives the
 * download record.
 */
package com.elbevik.app.xuequ.common.listener;

import com.elbevik.app.library.network.listener.ApiDownloadListener;
import com.elbevik.app.xuequ.common.download.XueQuDownloadInfo;

/**
 * 下载回调：XueQuDownloadManager 开始或继续一个下载前先以 init 交给它该下载的记录
 */
public abstract class OnDownloadListener extends ApiDownloadListener {

    public abstract void init(XueQuDownloadInfo downloadInfo);
}
