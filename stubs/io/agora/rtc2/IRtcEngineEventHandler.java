// Stand-in for the Agora voice SDK: channels are joined locally, no audio is captured or played, nothing is sent.
package io.agora.rtc2;

public abstract class IRtcEngineEventHandler {
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
        public int vad;
    }
}
