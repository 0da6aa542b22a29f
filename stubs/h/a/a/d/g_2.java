// Stand-in for the websocket client (a WebSocketConnection) known by its shortened name: no socket is opened, so it never connects and drops what is sent.
package h.a.a.d;

import h.a.a.d.l.b;

public class g_2 {
    private boolean connected;

    /** connect(url, handler, options): the stand-in opens no socket and stays disconnected. */
    public void e(String url, h_2 handler, b options) {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    /** sendClose. */
    public void h() {
        connected = false;
    }

    /** sendMessage(text): nothing is sent. */
    public void p(String payload) {
    }
}
