// Stand-in for the app's API server: the websocket at /connection.ws that the phone remote
// uses, written by hand (RFC 6455 handshake and text frames). A TV connects with
// ?timestamp=&uid=&signature=&version=, sends its uid as a heartbeat and gets a pong back;
// push() sends a command down to every connection of a uid as the server would:
// {"code":200,"msg":"ok","data":{"event":...}}.
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class WebSocketHub {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final Map<String, List<Conn>> byUid = new ConcurrentHashMap<>();

    private static final class Conn {
        final Socket socket;
        final OutputStream out;
        volatile boolean muted;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        synchronized void send(int opcode, byte[] payload) throws IOException {
            int n = payload.length;
            java.io.ByteArrayOutputStream f = new java.io.ByteArrayOutputStream(n + 10);
            f.write(0x80 | opcode);
            if (n < 126) {
                f.write(n);
            } else if (n < 65536) {
                f.write(126);
                f.write(n >> 8);
                f.write(n);
            } else {
                f.write(127);
                for (int s = 56; s >= 0; s -= 8) f.write((int) ((long) n >> s));
            }
            f.write(payload, 0, n);
            out.write(f.toByteArray());
            out.flush();
        }
    }

    static boolean isUpgrade(String head) {
        String first = head.substring(0, Math.max(0, head.indexOf("\r\n")));
        return first.startsWith("GET /connection.ws") && head.toLowerCase().contains("\nupgrade: websocket");
    }

    /** Serves one upgraded connection until it closes. head is the request line and headers. */
    void serve(Socket socket, InputStream in, String head) throws IOException {
        String[] lines = head.split("\r\n");
        String target = lines[0].split(" ")[1];
        String key = null;
        for (String l : lines) {
            int c = l.indexOf(':');
            if (c > 0 && l.substring(0, c).trim().equalsIgnoreCase("Sec-WebSocket-Key")) key = l.substring(c + 1).trim();
        }
        int q = target.indexOf('?');
        Map<String, String> p = Http.query(q < 0 ? "" : target.substring(q + 1));
        String uid = p.get("uid");
        OutputStream out = socket.getOutputStream();
        if (key == null || uid == null || !Api.signed(p, new String[]{"timestamp", "uid"})) {
            out.write(("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            socket.close();
            return;
        }
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.US_ASCII)));
        } catch (Exception e) {
            throw new IOException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.flush();
        Conn conn = new Conn(socket);
        byUid.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>()).add(conn);
        try {
            read(new DataInputStream(in), conn);
        } finally {
            byUid.get(uid).remove(conn);
            socket.close();
        }
    }

    private void read(DataInputStream in, Conn conn) throws IOException {
        StringBuilder text = new StringBuilder();
        while (true) {
            int b0 = in.read();
            if (b0 < 0) return;
            int b1 = in.readUnsignedByte();
            int opcode = b0 & 0x0f;
            long len = b1 & 0x7f;
            if (len == 126) len = in.readUnsignedShort();
            else if (len == 127) len = in.readLong();
            byte[] mask = new byte[4];
            if ((b1 & 0x80) != 0) in.readFully(mask);
            byte[] data = new byte[(int) len];
            in.readFully(data);
            for (int i = 0; i < data.length; i++) data[i] ^= mask[i % 4];
            switch (opcode) {
                case 0x8:   // close: answer and end
                    conn.send(0x8, new byte[0]);
                    return;
                case 0x9:   // ping
                    conn.send(0xA, data);
                    break;
                case 0x0:
                case 0x1:
                    text.append(new String(data, StandardCharsets.UTF_8));
                    if ((b0 & 0x80) != 0) {
                        // the TV's heartbeat is its uid as text; the server answers pong
                        if (!conn.muted) conn.send(0x1, message(Json.obj("event", "pong", "uid", text.toString())));
                        text.setLength(0);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private static byte[] message(Map<String, Object> data) {
        return Json.write(Json.obj("code", 200L, "msg", "ok", "data", data)).getBytes(StandardCharsets.UTF_8);
    }

    /** Sends {code,msg,data} to every open connection of the uid; returns how many it reached. */
    int push(String uid, Map<String, Object> data) {
        int n = 0;
        List<Conn> conns = uid == null ? null : byUid.get(uid);
        if (conns == null) return 0;
        for (Conn c : conns) {
            try {
                c.send(0x1, message(data));
                n++;
            } catch (IOException e) {
                conns.remove(c);
            }
        }
        return n;
    }

    /** Sends a close frame (1000) to every open connection of the uid; returns how many. */
    int close(String uid) {
        int n = 0;
        List<Conn> conns = uid == null ? null : byUid.get(uid);
        if (conns == null) return 0;
        for (Conn c : conns) {
            try {
                c.send(0x8, new byte[]{0x03, (byte) 0xe8});
                n++;
            } catch (IOException e) {
                conns.remove(c);
            }
        }
        return n;
    }

    /** The uid's open connections stop answering heartbeats (a server gone quiet); returns how many. */
    int mute(String uid) {
        List<Conn> conns = uid == null ? null : byUid.get(uid);
        if (conns == null) return 0;
        for (Conn c : conns) c.muted = true;
        return conns.size();
    }
}
