// Stand-in for the websocket client's connection handler: what the socket reports.
package io.crossbar.autobahn.websocket;

public interface WebSocketConnectionHandler {
    void onOpen();

    void onClose(int code, String reason);

    void onTextMessage(String payload);
}
