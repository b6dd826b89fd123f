/*
 * Keeps download records in an in-memory list loaded from the database when the manager is built,
 * and runs each download through AndroidNetworking. Requests are tagged with the record's
 * targetId, so stopping or removing a download cancels by that tag. Every request gets a
 * ManagerCallBack that saves the record through getDb() on completion, on error and on some
 * progress steps, then forwards the event to the caller's listener. Index-based methods read the
 * list, but the targetId lookup goes to the DAO instead.
 */
package com.elbevik.app.xuequ.common.download;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.elbevik.app.library.network.listener.ApiDownloadListener;
import com.elbevik.app.library.support.util.FileUtil;
import com.elbevik.app.xuequ.base.BaseDbSupport;
import com.elbevik.app.xuequ.common.listener.OnDownloadListener;
import com.elbevik.app.xuequ.module.downloadmanager.manager.DownloadOperateDao;
import com.elbevik.app.xuequ.module.downloadmanager.model.DownloadedFile;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class XueQuDownloadManager extends BaseDbSupport {
	/**
	 * Default 3; within this class it is only read and written through its getter and setter.
	 */
	private int maxDownloadThread = 3;
	/**
	 * Index-based methods use this list; an index out of range throws from List.get.
	 */
	private List<XueQuDownloadInfo> downloadInfoList;
	private DownloadOperateDao downloadDao;
	/**
	 * Package-private, so only code in this package can create a manager.
	 */
	XueQuDownloadManager() {
		downloadDao = new DownloadOperateDao();
		try {
			downloadInfoList = getDb().findAll(Selector.from(XueQuDownloadInfo.class));
		} catch (Exception e) {
			LogUtils.e(e.getMessage(), e);
		}
		// If the database read failed or returned null, an empty list is used so later size and
		// get calls work.
		if (downloadInfoList == null) {
			downloadInfoList = new ArrayList<XueQuDownloadInfo>();
		}
	}

	
	public int getDownloadInfoListCount() {
		return downloadInfoList.size();
	}

	public XueQuDownloadInfo getDownloadInfo(int index) {
		return this.downloadInfoList.get(index);
	}
	
	public XueQuDownloadInfo getDownloadInfo(String targetId, int targetType, String userId) {
		// Reads from the database, not the list, so the result need not be an object held in
		// downloadInfoList.
		return downloadDao.queryDownloadInfoById(targetId,targetType,userId);
	}

	public XueQuDownloadInfo addNewDownload(String downloadUrl, String fileName, String fileSavePath, String targetId, int targetType, String userId, boolean autoResume,
                                            boolean autoRename, OnDownloadListener callback) throws Exception {
		XueQuDownloadInfo downloadInfo = new XueQuDownloadInfo();
		downloadInfo.setDownloadUrl(downloadUrl);
		downloadInfo.setAutoRename(autoRename);
		downloadInfo.setAutoResume(autoResume);
		downloadInfo.setFileName(fileName);
		downloadInfo.setFileSavePath(fileSavePath);
		downloadInfo.setTargetId(targetId);
		downloadInfo.setTargetType(targetType);
		downloadInfo.setUserId(userId);
		if (callback != null) {
			// The listener is given the record before any request is built or started.
			callback.init(downloadInfo);
		}
		// Every request sharing this targetId is cancelled together by the cancel calls below.
		ANRequest request = AndroidNetworking.download(downloadUrl, fileSavePath, "")
		.setTag(targetId)
		.setPriority(Priority.MEDIUM).build();
		// A progress listener is attached only when a callback exists, so with no callback no
		// progress is ever saved.
		if(callback != null){
			request.setDownloadProgressListener(new ManagerCallBack(downloadInfo, callback));
		}
		// The record is added and saved only after startDownload returns; an exception from here
		// on propagates to the caller.
		request.startDownload(new ManagerCallBack(downloadInfo, callback));
		
		downloadInfoList.add(downloadInfo);
		getDb().saveBindingId(downloadInfo);
		return downloadInfo;
	}

	public void resumeDownload(int index, OnDownloadListener callback) throws Exception {
		resumeDownload(downloadInfoList.get(index), callback);
	}

	public void resumeDownload(XueQuDownloadInfo downloadInfo, OnDownloadListener callback) throws Exception {
		if (callback != null) {
			callback.init(downloadInfo);
		}
		ANRequest request = AndroidNetworking.download(downloadInfo.getDownloadUrl(), downloadInfo.getFileSavePath(), "")
				.setTag(downloadInfo.getTargetId())
				.setPriority(Priority.MEDIUM).build();
				if(callback != null){
					request.setDownloadProgressListener(new ManagerCallBack(downloadInfo, callback));
				}
				// A new request is built from the stored URL and path, and the record is saved
				// again after it starts.
				request.startDownload(new ManagerCallBack(downloadInfo, callback));
				getDb().saveOrUpdate(downloadInfo);
	}

	public void removeDownload(int index, boolean delFile) throws Exception {
		removeDownload(downloadInfoList.get(index), delFile );
	}

	public void removeDownload(XueQuDownloadInfo downloadInfo, boolean delFile) throws Exception {
		// The request is cancelled first, then the record leaves the list and the database, and
		// the file is handled last.
		AndroidNetworking.cancel(downloadInfo.getTargetId());
		downloadInfoList.remove(downloadInfo);
		getDb().delete(downloadInfo);
		if (delFile) {
			try {
				final String delFilePath = downloadInfo.getFileSavePath();
				final long id = downloadInfo.getId();
				// 删除失败时记录下来，留待以后删除
				if(!FileUtil.deleteFile(delFilePath)){
					DownloadedFile downloadedFile = new DownloadedFile();
					downloadedFile.setId(id);
					downloadedFile.setLocalFilePath(delFilePath);
					downloadedFile.setNeedDelete(true);
					getDb().saveOrUpdate(downloadedFile);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public void stopDownload(int index) throws Exception {
		stopDownload(downloadInfoList.get(index));
	}

	public void stopDownload(XueQuDownloadInfo downloadInfo) throws Exception {
		// Stopping keeps the record in the list and saves its current fields.
		AndroidNetworking.cancel(downloadInfo.getTargetId());
		getDb().saveOrUpdate(downloadInfo);
	}

	public void stopAllDownload() throws Exception {
		for (XueQuDownloadInfo downloadInfo : downloadInfoList) {
			AndroidNetworking.cancel(downloadInfo.getTargetId());
		}
		// All records are saved in one call after every request has been cancelled.
		getDb().saveOrUpdateAll(downloadInfoList);
	}

	public void backupDownloadInfoList() throws Exception {
		for (XueQuDownloadInfo downloadInfo : downloadInfoList) {
		}
		getDb().saveOrUpdateAll(downloadInfoList);
	}

	public int getMaxDownloadThread() {
		return maxDownloadThread;
	}

	public void setMaxDownloadThread(int maxDownloadThread) {
		this.maxDownloadThread = maxDownloadThread;
	}

	/**
	 * An inner class, so each instance uses the enclosing manager's getDb(); its constructor is
	 * private, so it is built only by the manager.
	 */
	public class ManagerCallBack extends ApiDownloadListener {
		private XueQuDownloadInfo downloadInfo;
		private ApiDownloadListener baseCallBack;

		public ApiDownloadListener getBaseCallBack() {
			return baseCallBack;
		}

		public void setBaseCallBack(ApiDownloadListener baseCallBack) {
			this.baseCallBack = baseCallBack;
		}
		
		private ManagerCallBack(XueQuDownloadInfo downloadInfo, ApiDownloadListener baseCallBack) {
			this.baseCallBack = baseCallBack;
			this.downloadInfo = downloadInfo;
		}

		@Override
		public void onDownloadComplete() {
			try {
				downloadInfo.setDownloaded(true);
				// A failed save is logged, and the listener is still notified.
				getDb().saveOrUpdate(downloadInfo);
			} catch (Exception e) {
				LogUtils.e(e.getMessage(), e);
			}
			if (baseCallBack != null) {
				baseCallBack.onDownloadComplete();
			}
		}

		@Override
		public void onError(int errorCode, String errorMessage, String errorDetail) {
			// HTTP 416 means the requested range cannot be served, and the record is then marked
			// downloaded before it is saved.
			if(errorCode == 416) {
				downloadInfo.setDownloaded(true);
			}
			try {getDb().saveOrUpdate(downloadInfo);}catch (Exception e) {
				LogUtils.e(e.getMessage(), e);
			}
			if (baseCallBack != null) {
				baseCallBack.onError(errorCode, errorMessage, errorDetail);
			}
		}

		@Override
		public void onError(ANError anError) {
			// A null error is still saved and passed on to the listener.
			if ( anError != null && anError.getErrorCode() == 416) {
				downloadInfo.setDownloaded(true);
			}

			try {
				getDb().saveOrUpdate(downloadInfo);
			} catch (Exception e) {
				LogUtils.e(e.getMessage(), e);
			}
			if (baseCallBack != null) {
				baseCallBack.onError(anError);
			}
		}

		@Override
		public void onProgress(long bytesWritten, long totalSize) {

			if (baseCallBack != null) {
				// The listener sees every progress event, whether or not a save follows.
				baseCallBack.onProgress(bytesWritten, totalSize);
			}
			// Example: 3,000 of 10,000 bytes gives 30, and 30 % 5 is 0, so the record is saved;
			// 3,100 gives 31, so it is not. An unknown total gives -1, and -1 % 5 is -1 in Java,
			// so nothing is saved. Several events inside one qualifying percent can each cause a
			// save.
			int percent = totalSize > 0 ? (int) (bytesWritten * 100 / totalSize) : -1;
			//下载进度变化间隔5
			if(percent % 5 == 0) {
				downloadInfo.setFileLength(totalSize);
				downloadInfo.setProgress(bytesWritten);
				try {
					getDb().saveOrUpdate(downloadInfo);
				} catch (Exception e) {
					LogUtils.e(e.getMessage(), e);
				}
			}
		}
	}
}
