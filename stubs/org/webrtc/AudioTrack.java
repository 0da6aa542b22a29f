// Stand-in for the WebRTC Android library: plain replacement without media or network (no ICE, no decoding).
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    private double volume = 1;

    public AudioTrack(String id) {
        super(id, AUDIO_TRACK_KIND);
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }
}
