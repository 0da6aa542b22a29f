// Stand-in for the WebRTC Android library: plain replacement without media or network (no ICE, no decoding).
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    public AudioTrack(String id) {
        super(id, AUDIO_TRACK_KIND);
    }
}
