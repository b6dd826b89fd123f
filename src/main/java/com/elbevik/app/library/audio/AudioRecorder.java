/*
 * Records microphone audio to a file with MediaRecorder and reports a smoothed loudness level.
 * prepareRecording builds and prepares a recorder only when none exists and external storage is
 * mounted; startRecording and stopRecording then drive it, and releaseRecorder frees it so the
 * next prepare builds a fresh one. smoothVolume blends each normalized amplitude reading with the
 * previous value, so its output changes gradually across repeated calls. probeMicrophone works on
 * its own: it starts and stops a separate recorder and always releases it.
 */
package com.elbevik.app.library.audio;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.IOException;

/**
 * desc   : 录音器
 */
public class AudioRecorder {

    // for audio
    public MediaRecorder recorder = null;
    /**
     * Weight of the newest reading; the remaining 0.4 goes to the running value.
     */
    public static final double SMOOTHING_FACTOR = 0.6;
    /**
     * Reset to zero each time a new recorder is prepared successfully.
     */
    public double smoothedVolume = 0;


    public AudioRecorder() {

    }

    public void probeMicrophone() {
        MediaRecorder probeMic = new MediaRecorder();
        probeMic.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        probeMic.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        probeMic.setAudioChannels(1);
        probeMic.setAudioSamplingRate(8000);
        probeMic.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        probeMic.setOutputFile("");
        try {
            probeMic.prepare();
            probeMic.start();

            probeMic.stop();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // release sits in finally so the probe recorder is freed even when prepare, start
                // or stop throws.
                probeMic.release();
            } catch (Exception x) {
                x.printStackTrace();
            }
        }
    }

    /**
     * Returns 0 when external storage is not mounted, -1 when prepare fails, and 1 otherwise.
     * Example: a second call while a recorder exists skips all setup and returns 1, ignoring the
     * new savePath.
     */
    public int prepareRecording(String savePath) {

        // 查看sd卡是否可用
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        if (!sdCardExist) {
            return 0;
        }

        int result = 1;
        // 开始录音
        /* ①Initial：实例化MediaRecorder对象 */
        if (recorder == null) {
            // MediaRecorder needs the audio source before the output format and the format before
            // the encoder, so this order must be kept.
            recorder = new MediaRecorder();

            /* ②setAudioSource/setVedioSource */
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 设置麦克风

            /*
             * ②设置输出文件的格式：THREE_GPP/MPEG-4/RAW_AMR/Default THREE_GPP(3gp格式
             * ，H263视频/ARM音频编码)、MPEG-4、RAW_AMR(只支持音频且音频编码要求为AMR_NB)
             */
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);

            /* ②设置音频文件的编码：AAC/AMR_NB/AMR_MB/Default 声音的（波形）的采样 ,AMR_NB(.amr） */
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            recorder.setAudioSamplingRate(44100);

            recorder.setAudioChannels(2);

            /* ③准备 */
            recorder.setOutputFile(savePath);

            try {
                recorder.prepare();
                smoothedVolume = 0;
            } catch (IllegalStateException ex) {
                result = -1;
            } catch (IOException ex) {
                result = -1;
            }
        }
        return result;
    }

    /**
     * Needs a successful prepareRecording first; with no recorder it does nothing.
     */
    public void startRecording() {
        if (recorder != null) {
            recorder.start();
        }
    }

    public void stopRecording() {
        if (recorder != null) {
            recorder.stop();
        }
    }

    public double getNormalizedAmplitude() {
        // Example: a max amplitude of 5400 gives 2.0 and 0 gives 0. getMaxAmplitude reports the
        // peak since its previous call, so each call consumes that reading.
        return recorder == null ? 0 : (recorder.getMaxAmplitude() / 2700.0);
    }

    public double smoothVolume() {
        // Example: a previous value of 1.0 and a reading of 2.0 give 0.6 × 2.0 + 0.4 × 1.0 = 1.6.
        smoothedVolume = SMOOTHING_FACTOR * getNormalizedAmplitude() + (1 - SMOOTHING_FACTOR) * smoothedVolume;
        return smoothedVolume;
    }

    /**
     * needStop chooses whether stop runs first, since MediaRecorder.stop throws
     * IllegalStateException if recording never started; nulling recorder lets prepareRecording
     * build a new one.
     */
    public void releaseRecorder(boolean needStop) {
        if (recorder != null) {
            if (needStop) {
                recorder.stop();
            }

            recorder.release();
            recorder = null;
        }
    }
}
