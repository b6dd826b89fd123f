package com.elbevik.android.app.ui.common.preview;

import android.util.Log;
import android.util.SparseArray;

import com.elbevik.android.app.model.ImageItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 缓存视频缩略图。
 */
public class VideoThumbnailCache {
	private static final String TAG = VideoThumbnailCache.class
			.getSimpleName();
	private static VideoThumbnailCache instance = null;
	/**
	 * Weak references let a cached list be collected once no caller holds it anymore.
	 */
	SparseArray<WeakReference<ArrayList<ImageItem>>> thumbnailRefs = new SparseArray<WeakReference<ArrayList<ImageItem>>>();

	public static VideoThumbnailCache getInstance() {
		if (instance == null) {
			synchronized (VideoThumbnailCache.class) {
				if (instance == null) {
					instance = new VideoThumbnailCache();
				}
			}
		}
		return instance;
	}

	/**
	 * A second put at the same position replaces the earlier entry.
	 */
	public boolean putList(int position, ArrayList<ImageItem> list) {
		boolean isPutSuc = true;
		try {
			thumbnailRefs.put(position, new WeakReference<ArrayList<ImageItem>>(
					list));
		} catch (Exception e) {
			Log.d(TAG, Log.getStackTraceString(e));
			isPutSuc = false;
		}
		return isPutSuc;
	}

	/**
	 * Never returns null. A missing or collected entry yields a new empty list, and that list is
	 * not stored.
	 */
	public ArrayList<ImageItem> getList(int position) {
		ArrayList<ImageItem> list = null;
		WeakReference<ArrayList<ImageItem>> vfr = thumbnailRefs.get(position);
		if (vfr != null) {
			list = vfr.get();
			if (list == null) {
				list = new ArrayList<ImageItem>();
			}
		} else {
			list = new ArrayList<ImageItem>();
		}
		return list;
	}

	public boolean removeList(int position) {
		boolean isRemoveSuc = true;
		try {
			thumbnailRefs.remove(position);
		} catch (Exception e) {
			Log.d(TAG, Log.getStackTraceString(e));
			isRemoveSuc = false;
		}
		return isRemoveSuc;
	}
}
