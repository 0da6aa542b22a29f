// Stand-in for the WebRTC Android library: plain replacement without media or network (no ICE, no decoding).
package org.webrtc;

import java.nio.ByteBuffer;

/** Never opens: with no peer reachable, nothing can be sent. */
public class DataChannel {
    public static class Init {
        public boolean ordered = true;
        public int maxRetransmitTimeMs = -1;
        public int maxRetransmits = -1;
        public String protocol = "";
        public boolean negotiated;
        public int id = -1;
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        default void onBufferedAmountChange(long previousAmount) { }

        default void onStateChange() { }

        default void onMessage(Buffer buffer) { }
    }

    public enum State {
        CONNECTING, OPEN, CLOSING, CLOSED
    }

    private final String label;
    private State state = State.CONNECTING;
    private Observer observer;

    DataChannel(String label) {
        this.label = label;
    }

    public String label() { return label; }

    public State state() { return state; }

    public void registerObserver(Observer observer) { this.observer = observer; }

    public void unregisterObserver() { observer = null; }

    public boolean send(Buffer buffer) {
        return false;
    }

    public void close() {
        state = State.CLOSED;
        if (observer != null) observer.onStateChange();
    }

    public void dispose() {
        observer = null;
    }
}
