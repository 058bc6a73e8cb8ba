// Stand-in for Autobahn|Android's WebSocketException (de.tavendo.autobahn), which no reachable
// registry serves.
package de.tavendo.autobahn;

public class WebSocketException extends Exception {
    public WebSocketException(String message) {
        super(message);
    }
}
