package com.caldalor.player.playinterface;

import android.content.Context;

import com.caldalor.player.playinterface.model.PlayQueueInfo;
import com.caldalor.player.playinterface.model.QueueAppInfo;

public class SWPlayQueue {
    public static final Logger logger = Logger.create("SWPlayQueueImpl");
    /**
     * volatile, so the double-checked lock in get() publishes a fully built instance.
     */
    public static volatile SWPlayQueue instance = null;

    public QueueClient queueClient;
    public QueryClient queryClient;

    /**
     * Only the first call's context is used. Later contexts are ignored.
     */
    public static SWPlayQueue get(Context context) {
        if (null == instance) {
            synchronized (SWPlayQueue.class) {
                if (instance == null)
                    instance = new SWPlayQueue(context);
            }
        }
        return instance;
    }

    public SWPlayQueue(Context context) {
        try {
            // Probes for the optional queue module. If it is absent, both clients stay null and
            // every method below only logs, returning null or false where a value is expected.
            Class.forName("com.caldalor.player.queue.SocketClient");
            queueClient = new QueueClient(context);
            queryClient = new QueryClient(context);
        } catch (ClassNotFoundException e) {
            logger.info("not find sw_play_queue modules!");
            queueClient = null;
        }
    }

    /**
     * set the queue listener
     *
     * @param listener Team queue relevant callback
     */
    public void setPlayQueueListener(IPlayCallback.IPlayQueueListener listener) {
        if (null != queueClient) {
            queueClient.setQueueListener(listener);
        } else {
            logger.info("setPlayQueueConnectListener() error, not find sw_play_queue modules!");
        }
    }

    /**
     * set the queue server connection listener
     *
     * @param listener Connection queue server callback
     */
    public void setPlayQueueConnectListener(IPlayCallback.IPlayQueueConnectListener listener) {
        if (null != queueClient) {
            queueClient.setConnectListener(listener);
        } else {
            logger.info("setPlayQueueConnectListener() error, not find sw_play_queue modules!");
        }
    }

    /**
     * connect queue server
     *
     * @param queueAppInfo launch application parameter
     * @param playQueueInfo Team queue relevant information
     * @param connectListener the listener for connection.
     */
    public void connectQueue(QueueAppInfo queueAppInfo, PlayQueueInfo playQueueInfo,
            IPlayCallback.IPlayQueueConnectListener connectListener) {
        if (null != queueClient) {
            // App and queue info must be set before connect, which runs with them.
            queueClient.setQueueAppInfo(queueAppInfo);
            queueClient.setPlayQueueInfo(playQueueInfo);
            queueClient.connect(connectListener);
        } else {
            logger.info("connectQueue() error, not find sw_play_queue modules!");
        }
    }

    /**
     * start queue
     *
     * @param listener Team queue relevant callback listener
     */
    public void startQueue(IPlayCallback.IPlayQueueListener listener) {
        if (null != queueClient) {
            queueClient.startQueue(listener);
        } else {
            logger.info("startQueue() error, not find sw_play_queue modules!");
        }
    }

    /**
     * query queue length.
     *
     * @param queueAppInfo application info
     * @param playQueueInfo queue info
     * @param connectListener connection listener
     */
    public void queryQueueLength(QueueAppInfo queueAppInfo, PlayQueueInfo playQueueInfo,
                                 IPlayCallback.IPlayQueueConnectListener connectListener) {
        // This checks queryClient, not queueClient, because querying the length uses its own
        // client.
        if (null != queryClient) {
            queryClient.queryQueueLength(queueAppInfo, playQueueInfo, connectListener);
        } else {
            logger.info("queryQueueLength() error, not find sw_play_queue modules!");
        }
    }

    /**
     * stop queue
     */
    public void stopQueue() {
        if (null != queueClient) {
            queueClient.stopQueue();
        } else {
            logger.info("stopQueue() error, not find sw_play_queue modules!");
        }
    }

    /**
     * returns the application parameter information of the game queue
     *
     * @return the game app parameter information
     */
    public QueueAppInfo getQueueAppInfo() {
        QueueAppInfo queueAppInfo = null;
        if (null != queueClient) {
            queueAppInfo = queueClient.getQueueAppInfo();
        } else {
            logger.info("getAppId() error, not find sw_play_queue modules!");
        }
        return queueAppInfo;
    }

    /**
     * is queue.
     *
     * @return whether is queue.
     */
    public boolean isQueueing() {
        // Returns false when the queue module is absent.
        return null != queueClient && queueClient.isQueueing();
    }

    /**
     * is queue.
     *
     * @return whether is queue.
     */
    public boolean isQueueing(String appId) {
        return null != queueClient && queueClient.isQueueingApp(appId);
    }
}
