// Stand-in for the WebRTC Android library: plain replacement without media or network (no ICE, no decoding).
package org.webrtc;

public class RtpReceiver {
    private final MediaStreamTrack track;

    public RtpReceiver(MediaStreamTrack track) {
        this.track = track;
    }

    public MediaStreamTrack track() { return track; }

    public String id() { return track.id(); }
}
