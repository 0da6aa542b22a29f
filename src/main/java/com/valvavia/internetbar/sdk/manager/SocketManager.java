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

    /**
     * Opens the control connection to a cloud PC and asks it for a video stream of the given
     * size and quality; the PC's messages come back through callback.onNetworkMsg as JSON.
     */
    public native int initalize(String ip, int port, long acId, String token, int width, int height, int platformId, int gameCode, int quality, JniCallback callback);

    /**
     * Asks the connected PC for a new video stream on the open connection.
     */
    public native int restartvideo(JniCallback callback);

    public native void uninitalize();

    /**
     * Leaves the PC running and cuts only the video: the PC answers with a back-home message.
     */
    public native void cutvideo();

    /**
     * Ends the session on the PC (goes offline).
     */
    public native void cutlink(long acId);

    public native void modifyquality(int quality);

    /**
     * A key of the remote keyboard (HID usage code) with the modifier bits; down 1, up 0.
     */
    public native void keyboard(int key, int modifier, int down);

    /**
     * A mouse action: type 2 button (button 1 left, 2 middle, 3 right), 3 move (absolute x, y, or
     * relative dx, dy when relative is 1), 4 wheel (button 4 down, 5 up); down 1, up 0.
     */
    public native void mouse(int type, int button, int x, int y, int dx, int dy, int relative, int down);
}
