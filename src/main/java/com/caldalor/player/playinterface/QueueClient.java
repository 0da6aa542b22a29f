package com.caldalor.player.playinterface;

import android.content.Context;

import com.caldalor.player.playinterface.model.PlayQueueInfo;
import com.caldalor.player.playinterface.model.QueueAppInfo;

/**
 * Client of the optional queue module (com.caldalor.player.queue): SWPlayQueue makes one only
 * when that module is present. It keeps the game and queue place it waits for; the waiting itself
 * is the module's, so without a connection every request ends in the listener's error.
 */
public class QueueClient {
    public final Context context;
    public IPlayCallback.IPlayQueueListener queueListener;
    public IPlayCallback.IPlayQueueConnectListener connectListener;
    public QueueAppInfo queueAppInfo;
    public PlayQueueInfo playQueueInfo;
    public boolean queueing;

    public QueueClient(Context context) {
        this.context = context;
    }

    public void setQueueListener(IPlayCallback.IPlayQueueListener listener) {
        queueListener = listener;
    }

    public void setConnectListener(IPlayCallback.IPlayQueueConnectListener listener) {
        connectListener = listener;
    }

    public void setQueueAppInfo(QueueAppInfo info) {
        queueAppInfo = info;
    }

    public void setPlayQueueInfo(PlayQueueInfo info) {
        playQueueInfo = info;
    }

    public QueueAppInfo getQueueAppInfo() {
        return queueAppInfo;
    }

    public void connect(IPlayCallback.IPlayQueueConnectListener listener) {
        if (listener != null) {
            connectListener = listener;
        }
        if (connectListener != null) {
            connectListener.onQueueConnectError(queueAppInfo, "queue server not connected");
        }
    }

    public void startQueue(IPlayCallback.IPlayQueueListener listener) {
        if (listener != null) {
            queueListener = listener;
        }
        queueing = false;
        if (queueListener != null) {
            queueListener.onQueueError(queueAppInfo, "queue server not connected");
        }
    }

    public void stopQueue() {
        queueing = false;
    }

    public boolean isQueueing() {
        return queueing;
    }

    public boolean isQueueingApp(String appId) {
        return queueing && queueAppInfo != null && appId != null && appId.equals(queueAppInfo.getAppId());
    }
}
