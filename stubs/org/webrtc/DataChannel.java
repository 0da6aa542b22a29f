// Stand-in for the WebRTC Android library: plain replacement without media or network (no ICE, no decoding).
package org.webrtc;

import java.nio.ByteBuffer;

/** Opens only when its connection reaches a peer (in this process): what one end sends, the other end's observer receives. */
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
    private DataChannel remote;

    /** Opens this channel to a new end, which the peer is handed (as onDataChannel does). */
    DataChannel openTo() {
        DataChannel end = new DataChannel(label);
        end.remote = this;
        remote = end;
        end.state = State.OPEN;
        state = State.OPEN;
        if (observer != null) observer.onStateChange();
        return end;
    }

    DataChannel(String label) {
        this.label = label;
    }

    public String label() { return label; }

    public State state() { return state; }

    public void registerObserver(Observer observer) { this.observer = observer; }

    public void unregisterObserver() { observer = null; }

    public boolean send(Buffer buffer) {
        DataChannel other = remote;
        if (state != State.OPEN || other == null) return false;
        java.nio.ByteBuffer data = buffer.data.duplicate();
        byte[] bytes = new byte[data.remaining()];
        data.get(bytes);
        Observer o = other.observer;
        if (o != null) o.onMessage(new Buffer(java.nio.ByteBuffer.wrap(bytes), buffer.binary));
        return true;
    }

    public void close() {
        if (state == State.CLOSED) return;
        state = State.CLOSED;
        DataChannel other = remote;
        remote = null;
        if (observer != null) observer.onStateChange();
        if (other != null) other.close();
    }

    public void dispose() {
        observer = null;
    }
}
