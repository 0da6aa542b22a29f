// Stand-in for the Agora voice SDK: channels are joined locally, no audio is captured or played, nothing is sent.
package io.agora.rtc;

import android.content.Context;

public class RtcEngine {
    private static final int CONNECTION_STATE_DISCONNECTED = 1;
    private static final int CONNECTION_STATE_CONNECTED = 3;
    private static RtcEngine instance;
    private final IRtcEngineEventHandler handler;
    private int role = Constants.CLIENT_ROLE_AUDIENCE;
    private String channel;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (appId == null || appId.isEmpty()) throw new IllegalArgumentException("appId is empty");
        if (instance == null) instance = new RtcEngine(handler);
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) instance.leaveChannel();
        instance = null;
    }

    /** The channel the engine is in, or null (what a test checks). */
    public static synchronized String joinedChannel() { return instance == null ? null : instance.channel; }

    public int setChannelProfile(int profile) { return 0; }

    public int setAudioProfile(int profile, int scenario) { return 0; }

    public int setDefaultAudioRoutetoSpeakerphone(boolean speaker) { return 0; }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) { return 0; }

    public int adjustRecordingSignalVolume(int volume) { return 0; }

    public int adjustPlaybackSignalVolume(int volume) { return 0; }

    public int setAudioEffectPreset(int preset) { return 0; }

    public int muteLocalAudioStream(boolean muted) { return 0; }

    public int muteAllRemoteAudioStreams(boolean muted) { return 0; }

    public int setClientRole(int role) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) return -2;
        int old = this.role;
        this.role = role;
        if (channel != null && old != role) handler.onClientRoleChanged(old, role);
        return 0;
    }

    /** Joins locally: the join succeeds with the given uid (or one made here for 0). */
    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        if (channelName == null || channelName.isEmpty()) return -2;
        if (channel != null) return -17;
        channel = channelName;
        int id = uid != 0 ? uid : (int) (System.nanoTime() & 0x7fffffff);
        handler.onConnectionStateChanged(CONNECTION_STATE_CONNECTED, 0);
        handler.onJoinChannelSuccess(channelName, id, 0);
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) return 0;
        channel = null;
        handler.onConnectionStateChanged(CONNECTION_STATE_DISCONNECTED, 5);
        return 0;
    }
}
