// Stand-in for the NetEase NIM SDK (IM): audio helpers on android.media (no server, no network).
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;

public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxSeconds;
    private final IAudioRecordCallback callback;
    private MediaRecorder recorder;
    private File file;
    private long startedAt;

    public AudioRecorder(Context context, RecordType recordType, int maxSeconds, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxSeconds = maxSeconds;
        this.callback = callback;
    }

    public void startRecord() {
        callback.onRecordReady();
        try {
            File dir = new File(context.getCacheDir(), "audio/" + System.currentTimeMillis());
            dir.mkdirs();
            file = new File(dir, "record" + recordType.getFileSuffix());
            // The recorder writes into this file as it records (a host without a microphone leaves it empty).
            file.createNewFile();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(recordType == RecordType.AAC ? MediaRecorder.OutputFormat.AAC_ADTS
                    : MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(recordType == RecordType.AAC ? MediaRecorder.AudioEncoder.AAC
                    : MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setMaxDuration(maxSeconds * 1000);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startedAt = SystemClock.elapsedRealtime();
            callback.onRecordStart(file, recordType);
        } catch (Exception e) {
            recorder = null;
            callback.onRecordFail();
        }
    }

    public void completeRecord(boolean cancel) {
        if (recorder == null) return;
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
        }
        recorder.release();
        recorder = null;
        if (cancel) callback.onRecordCancel();
        else callback.onRecordSuccess(file, SystemClock.elapsedRealtime() - startedAt, recordType);
    }
}
