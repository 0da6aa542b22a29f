// Stand-in for the websocket client's WebSocketConnection, on OkHttp's WebSocket:
// it reports to its handler on the main thread; a failed connect is reported as a close (1006).
package io.crossbar.autobahn.websocket;

import android.os.Handler;
import android.os.Looper;
import io.crossbar.autobahn.websocket.types.WebSocketOptions;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketConnection {
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean connected;
    private WebSocket socket;

    /** Opens the socket (closing an open one), within the options' connect timeout. */
    public void connect(String url, WebSocketConnectionHandler handler, WebSocketOptions options) {
        sendClose();
        if (url == null || url.isEmpty()) {
            main.post(() -> handler.onClose(1006, "no url"));
            return;
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(options.connectTimeout() > 0 ? options.connectTimeout() : 10000, TimeUnit.MILLISECONDS).build();
        socket = client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override public void onOpen(WebSocket webSocket, Response response) {
                connected = true;
                main.post(handler::onOpen);
            }

            @Override public void onMessage(WebSocket webSocket, String text) {
                main.post(() -> handler.onTextMessage(text));
            }

            @Override public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(code, reason);
            }

            @Override public void onClosed(WebSocket webSocket, int code, String reason) {
                connected = false;
                main.post(() -> handler.onClose(code, reason));
            }

            @Override public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                connected = false;
                main.post(() -> handler.onClose(1006, t.getMessage()));
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public void sendClose() {
        if (socket != null) socket.close(1000, null);
        socket = null;
        connected = false;
    }

    public void sendMessage(String payload) {
        if (connected && socket != null) socket.send(payload);
    }
}
