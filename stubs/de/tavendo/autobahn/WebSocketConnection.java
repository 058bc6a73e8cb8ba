// Stand-in for Autobahn|Android's WebSocketConnection: a text websocket client that hands on to
// OkHttp 3's WebSocket. Events reach the handler on the main thread; after disconnect() the old
// connection reports nothing more.
package de.tavendo.autobahn;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Only text messages are offered: there is no isConnected or sendBinaryMessage, which Autobahn's
 * class has.
 */
public class WebSocketConnection {
    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .build();

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private WebSocket mSocket;
    private volatile boolean mOpen;

    public synchronized void connect(String wsUri, final WebSocketHandler handler) throws WebSocketException {
        if (mSocket != null && mOpen) {
            throw new WebSocketException("already connected");
        }
        Request request;
        try {
            // OkHttp also takes http and https URIs, so they connect here, while Autobahn refuses
            // any scheme but ws or wss with a WebSocketException.
            request = new Request.Builder().url(wsUri).build();
        } catch (IllegalArgumentException e) {
            throw new WebSocketException("invalid WebSockets URI: " + wsUri);
        }
        mOpen = false;
        mSocket = sClient.newWebSocket(request, new WebSocketListener() {
            private boolean current(WebSocket ws) {
                synchronized (WebSocketConnection.this) {
                    return ws == mSocket;
                }
            }

            @Override
            public void onOpen(final WebSocket ws, Response response) {
                if (!current(ws)) return;
                mOpen = true;
                mMain.post(() -> { if (current(ws)) handler.onOpen(); });
            }

            @Override
            public void onMessage(final WebSocket ws, final String text) {
                if (!current(ws)) return;
                mMain.post(() -> { if (current(ws)) handler.onTextMessage(text); });
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(1000, null);
            }

            @Override
            public void onClosed(final WebSocket ws, int code, final String reason) {
                closed(ws, WebSocketHandler.CLOSE_NORMAL, reason == null || reason.isEmpty() ? "closed" : reason);
            }

            @Override
            public void onFailure(final WebSocket ws, Throwable t, Response response) {
                boolean wasOpen = mOpen;
                closed(ws, wasOpen ? WebSocketHandler.CLOSE_CONNECTION_LOST : WebSocketHandler.CLOSE_CANNOT_CONNECT,
                        String.valueOf(t.getMessage()));
            }

            private void closed(final WebSocket ws, final int code, final String reason) {
                synchronized (WebSocketConnection.this) {
                    if (ws != mSocket) return;
                    mSocket = null;
                    mOpen = false;
                }
                mMain.post(() -> handler.onClose(code, reason));
            }
        });
    }

    public synchronized void sendTextMessage(String payload) {
        if (mSocket != null) {
            mSocket.send(payload);
        }
    }

    public synchronized void disconnect() {
        WebSocket ws = mSocket;
        mSocket = null;
        mOpen = false;
        if (ws != null) {
            ws.close(1000, null);
        }
    }
}
