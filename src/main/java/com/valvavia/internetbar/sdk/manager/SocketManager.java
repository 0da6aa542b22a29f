package com.valvavia.internetbar.sdk.manager;

public class SocketManager {

    public static final String MESSAGE_TYPE_OFFER = "offer";
    public static final String MESSAGE_TYPE_ANSWER = "answer";
    public static final String MESSAGE_TYPE_CANDIDATE = "candidate";
    public static final String MESSAGE_TYPE_HANGUP = "hangup";

    private static volatile SocketManager sInstance;

    private SocketManager() {
        System.loadLibrary("signal");
    }

    public static SocketManager getInstance() {
        if (sInstance == null) {
            synchronized (SocketManager.class) {
                if (sInstance == null) {
                    sInstance = new SocketManager();
                }
            }
        }
        return sInstance;
    }

    public native int initSignal(long userID, long roomID, String serverUrl, int pendingTimes, int pendingInterval, JniCallback jniCallback);

    public native boolean uninitSignal(int id);

    public native void sendSignalMsg(int id, String msg, int target);
}
