// Stand-in for the Agora voice SDK: channels are joined locally, no audio is captured or played, nothing is sent.
package io.agora.rtc;

public class Constants {
    public static final int ERR_FAILED = 1;
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;
    public static final int AUDIO_PROFILE_MUSIC_HIGH_QUALITY_STEREO = 5;
    public static final int AUDIO_SCENARIO_SHOWROOM = 4;
    public static final int AUDIO_SCENARIO_GAME_STREAMING = 3;
}
