// Stand-in for the Autobahn websocket exception type.
package io.crossbar.autobahn.websocket.exceptions;

public class WebSocketException extends Exception {
    public WebSocketException(String message) {
        super(message);
    }
}
