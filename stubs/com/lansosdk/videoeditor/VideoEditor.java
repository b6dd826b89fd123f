/*
 * Stand-in for LanSoSdk's VideoEditor (com.lansosdk.videoeditor), which runs an FFmpeg command
 * line in the native codec. There is no codec here: every command ends at once with the non-zero
 * code FFmpeg gives when it cannot run, so callers take their failure path (the compressor then
 * copies the original file). No progress is reported.
 */
package com.lansosdk.videoeditor;

public class VideoEditor {

    public static final int CODEC_NOT_AVAILABLE = -1;

    public onVideoEditorProgressListener progressListener;

    public int executeVideoEditor(String[] cmd) {
        return CODEC_NOT_AVAILABLE;
    }

    public void setOnProgessListener(onVideoEditorProgressListener listener) {
        this.progressListener = listener;
    }

    public void cancel() {
    }
}
