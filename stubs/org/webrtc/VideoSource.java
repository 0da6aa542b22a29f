// Stand-in for the WebRTC Android library: plain replacement without media or network (no ICE, no decoding).
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/** A video source: the frames its capturer observer is given go to the tracks made from it. */
public class VideoSource {
    final List<VideoTrack> tracks = new ArrayList<>();

    private final CapturerObserver observer = new CapturerObserver() {
        @Override public void onCapturerStarted(boolean success) { }

        @Override public void onCapturerStopped() { }

        @Override public void onFrameCaptured(VideoFrame frame) {
            for (VideoTrack track : new ArrayList<>(tracks)) track.onFrame(frame);
        }
    };

    public CapturerObserver getCapturerObserver() { return observer; }
}
