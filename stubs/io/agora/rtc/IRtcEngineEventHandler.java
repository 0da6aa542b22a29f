// Stand-in for the Agora voice SDK: channels are joined locally, no audio is captured or played, nothing is sent.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
        public int vad;
        public String channelId;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) { }

    public void onClientRoleChanged(int oldRole, int newRole) { }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) { }

    public void onUserOffline(int uid, int reason) { }

    public void onAudioRouteChanged(int routing) { }

    public void onConnectionStateChanged(int state, int reason) { }

    public void onError(int err) { }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) { }
}
