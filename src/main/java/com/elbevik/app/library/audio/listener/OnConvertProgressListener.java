/*
 * Callback contract for reporting how far a conversion has progressed.
 */
package com.elbevik.app.library.audio.listener;

public interface OnConvertProgressListener {
    void onConvertProgress(long total, long progress);
}
