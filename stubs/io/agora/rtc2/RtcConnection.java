// Stand-in for the Agora voice SDK: channels are joined locally, no audio is captured or played, nothing is sent.
package io.agora.rtc2;

public class RtcConnection {
    public String channelId;
    public int localUid;

    public RtcConnection(String channelId, int localUid) {
        this.channelId = channelId;
        this.localUid = localUid;
    }
}
