/*
 * Lazily created singleton that maps an int position to an Image list held only through a
 * WeakReference, so the garbage collector may drop a list nothing else references. putList
 * replaces any entry at that position and removeList drops it. Both return false only when the
 * SparseArray call throws.
 */
package com.elbevik.android.app.ui.common.preview;

import android.util.Log;
import android.util.SparseArray;

import com.elbevik.app.library.image.model.Image;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 缓存视频缩略图。
 */
public class VideoThumbnailCache {
	private static final String TAG = VideoThumbnailCache.class
			.getSimpleName();
	private static VideoThumbnailCache instance = null;
	SparseArray<WeakReference<ArrayList<Image>>> thumbnailRefs = new SparseArray<WeakReference<ArrayList<Image>>>();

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

	public boolean putList(int position, ArrayList<Image> list) {
		boolean isPutSuc = true;
		try {
			thumbnailRefs.put(position, new WeakReference<ArrayList<Image>>(
					list));
		} catch (Exception e) {
			Log.d(TAG, Log.getStackTraceString(e));
			isPutSuc = false;
		}
		return isPutSuc;
	}

	public ArrayList<Image> getList(int position) {
		ArrayList<Image> list = null;
		// A missing key and a cleared reference both yield a new empty list. That list is not
		// stored back, so callers never get null, but an empty list can also mean the cache lost
		// the entry.
		WeakReference<ArrayList<Image>> vfr = thumbnailRefs.get(position);
		if (vfr != null) {
			list = vfr.get();
			if (list == null) {
				list = new ArrayList<Image>();
			}
		} else {
			list = new ArrayList<Image>();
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
