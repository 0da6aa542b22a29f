// Stand-in for the WebRTC Android library: plain replacement without media or network (no ICE, no decoding).
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class VideoTrack extends MediaStreamTrack {
    private final List<VideoSink> sinks = new ArrayList<>();

    public VideoTrack(String id) {
        super(id, VIDEO_TRACK_KIND);
    }

    public void addSink(VideoSink sink) {
        if (!sinks.contains(sink)) sinks.add(sink);
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    /** A frame of this track (captured by its source, or received from the peer) goes to its sinks while enabled. */
    void onFrame(VideoFrame frame) {
        if (!enabled()) return;
        for (VideoSink sink : new ArrayList<>(sinks)) sink.onFrame(frame);
    }
}
