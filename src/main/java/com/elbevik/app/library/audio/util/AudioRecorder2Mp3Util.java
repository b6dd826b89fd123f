/*
 * Records the microphone for the H5 lessons and keeps the recording as MP3. The framework's
 * AudioRecord reads 16-bit mono PCM, which a background thread writes to a raw file in the app's
 * cache; stopRecordingAndConvertFile then encodes that file to MP3 at the path the caller gives,
 * with jump3r (a Java port of LAME). prepareStorage makes the raw file's folder and prepareRecorder
 * builds the AudioRecord; startRecording does either when it has not been done. stopRecording only
 * stops, so a recording that is too short is dropped, and close also releases the recorder and
 * deletes the raw file.
 */
package com.elbevik.app.library.audio.util;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AudioRecorder2Mp3Util {

    public static final String TAG = "AudioRecorder2Mp3Util";
    public static final int SAMPLE_RATE = 16000;
    /**
     * MP3 bit rate in kbps; 32 is plenty for a mono voice at 16 kHz.
     */
    public static final int MP3_BIT_RATE = 32;

    public Activity activity;
    public AudioRecord audioRecord;
    public int bufferSize;
    public File rawFile;
    public volatile boolean recording;
    public Thread recordThread;

    public AudioRecorder2Mp3Util(Activity activity) {
        this.activity = activity;
    }

    public void prepareStorage() {
        File dir = new File(activity.getCacheDir(), "audio_record");
        dir.mkdirs();
        rawFile = new File(dir, "record.pcm");
    }

    public void prepareRecorder() {
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
    }

    public void startRecording() {
        if (recording) {
            return;
        }
        if (rawFile == null) {
            prepareStorage();
        }
        if (audioRecord == null) {
            prepareRecorder();
        }
        audioRecord.startRecording();
        recording = true;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                writePcm();
            }
        });
        recordThread.start();
    }

    /**
     * Runs on the record thread: copies what AudioRecord reads into the raw file until
     * stopRecording clears the flag.
     */
    public final void writePcm() {
        byte[] buffer = new byte[bufferSize];
        try (OutputStream out = new FileOutputStream(rawFile)) {
            while (recording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    public void stopRecording() {
        if (!recording) {
            return;
        }
        recording = false;
        try {
            recordThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        audioRecord.stop();
    }

    /**
     * Stops the recording and encodes it to an MP3 file at mp3Path; false when there is no
     * recording or the file cannot be written.
     */
    public boolean stopRecordingAndConvertFile(String mp3Path) {
        stopRecording();
        if (rawFile == null || !rawFile.exists()) {
            return false;
        }
        LameEncoder encoder = new LameEncoder(
                new javax.sound.sampled.AudioFormat(SAMPLE_RATE, 16, 1, true, false),
                MP3_BIT_RATE, LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_MIDDLE, false);
        byte[] pcm = new byte[encoder.getPCMBufferSize()];
        byte[] mp3 = new byte[encoder.getMP3BufferSize()];
        try (InputStream in = new FileInputStream(rawFile);
             OutputStream out = new FileOutputStream(mp3Path)) {
            int read;
            while ((read = in.read(pcm)) > 0) {
                out.write(mp3, 0, encoder.encodeBuffer(pcm, 0, read, mp3));
            }
            out.write(mp3, 0, encoder.encodeFinish(mp3));
            return true;
        } catch (IOException e) {
            Log.e(TAG, Log.getStackTraceString(e));
            return false;
        } finally {
            encoder.close();
        }
    }

    public void close() {
        stopRecording();
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        if (rawFile != null) {
            rawFile.delete();
        }
    }
}
