// Stand-in for Autobahn|Android's WebSocketHandler: the events of one connection, delivered on
// the main thread. Close codes follow Autobahn: 1 normal, 2 cannot connect, 3 connection lost.
package de.tavendo.autobahn;

public class WebSocketHandler {
    public static final int CLOSE_NORMAL = 1;
    public static final int CLOSE_CANNOT_CONNECT = 2;
    public static final int CLOSE_CONNECTION_LOST = 3;

    public void onOpen() {
    }

    public void onTextMessage(String payload) {
    }

    public void onClose(int code, String reason) {
    }
}
