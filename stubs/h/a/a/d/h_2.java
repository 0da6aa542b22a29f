// Stand-in for the websocket client's connection handler (known by its shortened name): what the socket reports.
package h.a.a.d;

public interface h_2 {
    void onOpen();

    void onClose(int code, String reason);

    void onTextMessage(String payload);
}
