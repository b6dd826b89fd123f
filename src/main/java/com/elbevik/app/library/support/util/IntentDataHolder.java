/*
 * Process-wide singleton map from int keys to objects for handing data between screens. Every
 * access is synchronized on the one instance; an entry stays until removeData or a put with the
 * same key replaces it.
 */
package com.elbevik.app.library.support.util;

import android.util.SparseArray;

/**
 * 在页面之间传递大数据的全局容器
 */
public class IntentDataHolder {

    private static final IntentDataHolder INSTANCE = new IntentDataHolder();

    private final SparseArray<Object> dataMap = new SparseArray<>();

    public static IntentDataHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void setData(int key, Object data) {
        dataMap.put(key, data);
    }

    /**
     * The cast is unchecked: a wrong T fails with ClassCastException where the result is assigned;
     * a missing key gives null.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getData(int key) {
        return (T) dataMap.get(key);
    }

    public synchronized void removeData(int key) {
        dataMap.remove(key);
    }
}
