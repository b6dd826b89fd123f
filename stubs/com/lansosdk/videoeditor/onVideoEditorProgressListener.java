/*
 * Stand-in for LanSoSdk's onVideoEditorProgressListener (com.lansosdk.videoeditor): the percent
 * done of the command a VideoEditor runs.
 */
package com.lansosdk.videoeditor;

public interface onVideoEditorProgressListener {
    void onProgress(VideoEditor v, int percent);
}
