/*
 * Stand-in for LanSoSdk's LanSoEditor (com.lansosdk.videoeditor), the loader of the native video
 * editing library. There is no native codec here, so loading and unloading do nothing.
 */
package com.lansosdk.videoeditor;

import android.content.Context;

public class LanSoEditor {

    public static void initSDK(Context context) {
    }

    public static void unInitSo() {
    }
}
