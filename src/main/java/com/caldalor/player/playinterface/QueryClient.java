package com.caldalor.player.playinterface;

import android.content.Context;

import com.caldalor.player.playinterface.model.PlayQueueInfo;
import com.caldalor.player.playinterface.model.QueueAppInfo;

/**
 * Asks the optional queue module how long a queue is; made by SWPlayQueue only when that module is
 * present. Without a connection the query ends in the listener's error.
 */
public class QueryClient {
    public final Context context;

    public QueryClient(Context context) {
        this.context = context;
    }

    public void queryQueueLength(QueueAppInfo queueAppInfo, PlayQueueInfo playQueueInfo,
                                 IPlayCallback.IPlayQueueConnectListener connectListener) {
        if (connectListener != null) {
            connectListener.onQueueConnectError(queueAppInfo, "queue server not connected");
        }
    }
}
