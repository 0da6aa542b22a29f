// Stand-in for the websocket client's options (known by its shortened name): the frame payload limit and the connect timeout.
package h.a.a.d.l;

public class b {
    private int maxFramePayloadSize;
    private int socketConnectTimeout;

    /** setMaxFramePayloadSize. */
    public void m(int size) {
        maxFramePayloadSize = size;
    }

    /** setSocketConnectTimeout (ms). */
    public void s(int timeout) {
        socketConnectTimeout = timeout;
    }

    public int connectTimeout() {
        return socketConnectTimeout;
    }
}
