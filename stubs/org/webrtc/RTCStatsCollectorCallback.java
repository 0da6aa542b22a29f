// Stand-in for the WebRTC Android library: plain replacement without media or network (no ICE, no decoding).
package org.webrtc;

public interface RTCStatsCollectorCallback {
    void onStatsDelivered(RTCStatsReport report);
}
