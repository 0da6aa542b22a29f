package com.caldalor.player.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Figures of one start: times, sizes, byte counts, reconnects and errors. Sent in the play log.
 */
public class PlayStatistics {
    public String sourceId;
    public String sourceUrl;
    public String startTime;
    public String endTime;
    public String firstVideoTime;
    public String firstFrameTime;
    public String videoSize;
    public long audioBytes;
    public long videoBytes;
    public int videoFrames;
    public int keyFrames;
    public int networkDelay;
    public int reconnectCount;
    public int reconnectSuccessCount;
    public final List<String> reconnectRecords = new ArrayList<>();
    public final List<String> errorRecords = new ArrayList<>();

    public boolean isStarted() {
        return startTime != null;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setFirstVideoTime(String firstVideoTime) {
        this.firstVideoTime = firstVideoTime;
    }

    public void setFirstFrameTime(String firstFrameTime) {
        this.firstFrameTime = firstFrameTime;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public void setNetworkDelay(int networkDelay) {
        this.networkDelay = networkDelay;
    }

    public synchronized void addAudioBytes(int length) {
        audioBytes += length;
    }

    /**
     * type 1 marks a key frame.
     */
    public synchronized void addVideoData(int type, int length) {
        videoBytes += length;
        videoFrames++;
        if (type == 1) {
            keyFrames++;
        }
    }

    public synchronized void addReconnectRecord(String record) {
        reconnectRecords.add(record);
    }

    public synchronized void addErrorRecord(String record) {
        errorRecords.add(record);
    }

    public synchronized void onReconnectStart() {
        reconnectCount++;
    }

    public synchronized void onReconnectSuccess() {
        reconnectSuccessCount++;
    }
}
