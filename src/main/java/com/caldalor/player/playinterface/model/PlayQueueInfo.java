package com.caldalor.player.playinterface.model;

/**
 * Where a start that has to wait stands in the play service's queue, and the queue server to wait
 * at.
 */
public class PlayQueueInfo {
    public String queueId;
    public int position;
    public long waitTimeMs;
    public String queueIp;
    public int queuePort;

    public String getQueueId() {
        return queueId;
    }

    public int getPosition() {
        return position;
    }

    public long getWaitTimeMs() {
        return waitTimeMs;
    }

    public String getQueueIp() {
        return queueIp;
    }

    public int getQueuePort() {
        return queuePort;
    }
}
