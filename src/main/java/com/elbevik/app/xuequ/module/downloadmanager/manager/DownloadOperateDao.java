/*
 * Queries and deletes download records stored as XueQuDownloadInfo and DownloadedFile rows through
 * the database returned by getDb(). Lists of download records come back empty rather than null
 * when nothing matches or the query throws, while the DownloadedFile query returns null on
 * failure. Delete methods never throw; failures are printed and, for deleteDownloadInfo, reported
 * as false.
 */
package com.elbevik.app.xuequ.module.downloadmanager.manager;

import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.base.BaseDbSupport;
import com.elbevik.app.xuequ.common.download.XueQuDownloadInfo;
import com.elbevik.app.xuequ.module.downloadmanager.model.DownloadedFile;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.List;

public class DownloadOperateDao extends BaseDbSupport {

	/**
	 * Filters on the type and userId columns and always returns a non-null list.
	 */
	@SuppressWarnings("unchecked")
	public List<XueQuDownloadInfo> queryDownloadByType(int targetType, String userId) {
		List<XueQuDownloadInfo> list = new ArrayList<XueQuDownloadInfo>();
		try {
			List<XueQuDownloadInfo> found = getDb().findAll(Selector.from(XueQuDownloadInfo.class).where(WhereBuilder.b("type", "=", targetType).and("userId", "=", userId)));
			if (!StringUtil.isEmpty(found)) {
				list.addAll(found);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public List<XueQuDownloadInfo> queryDownloadInfo(String userId) {
		List<XueQuDownloadInfo> list = new ArrayList<XueQuDownloadInfo>();
		try {
			List<XueQuDownloadInfo> found = getDb().findAll(Selector.from(XueQuDownloadInfo.class).and("userId", "=", userId));
			if (!StringUtil.isEmpty(found)) {
				list.addAll(found);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Returns the first record matching target, type and user, or null when none match or the
	 * query throws.
	 */
	public XueQuDownloadInfo queryDownloadInfoById(String targetId, int targetType, String userId) {
		try {
			List<XueQuDownloadInfo> list = getDb().findAll(Selector.from(XueQuDownloadInfo.class).where("targetId", "=", targetId).and("targetType", "=", targetType).and("userId", "=", userId));
			if (!StringUtil.isEmpty(list)) {
				return list.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public List<DownloadedFile> queryDownloadedFile() {
		// Stays null if findAll throws.
		List<DownloadedFile> list = null;
		try {
			list = getDb().findAll(DownloadedFile.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public boolean deleteDownloadInfo(String targetId, int targetType, String userId) {
		// True whenever the delete does not throw, even if no row matched.
		boolean result = false;
		try {
			getDb().delete(XueQuDownloadInfo.class, WhereBuilder.b("targetId", "=", targetId).and("targetType", "=", targetType).and("userId", "=", userId));
			result = true;
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	public void deleteDownloadedFile(String localFilePath) {
		try {
			getDb().delete(DownloadedFile.class, WhereBuilder.b("localFilePath", "=", localFilePath));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
