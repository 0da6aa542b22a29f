// Stand-in for the websocket client's options: the frame payload limit and the connect timeout.
package io.crossbar.autobahn.websocket.types;

public class WebSocketOptions {
    private int maxFramePayloadSize;
    private int socketConnectTimeout;

    public void setMaxFramePayloadSize(int size) {
        maxFramePayloadSize = size;
    }

    /** In ms. */
    public void setSocketConnectTimeout(int timeout) {
        socketConnectTimeout = timeout;
    }

    public int connectTimeout() {
        return socketConnectTimeout;
    }
}
