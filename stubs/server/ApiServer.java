// Stand-in for the app's API server. Start it with main(port) or start(port); it listens on
// 127.0.0.1 only. Plain HTTP requests go to a com.sun.net.httpserver server (Api answers them
// from data.json and in-memory state); a websocket upgrade to /connection.ws is taken off the
// connection before that and served by WebSocketHub, so both share the one port the app's
// host setting (-Dkcktv.server=http://127.0.0.1:PORT) names.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {
    /** The app's host setting; main() takes its port when no port argument is given. */
    public static final String PROPERTY = "kcktv.server";
    /** Where the data file is, when not at stubs/server/data.json. */
    public static final String DATA_PROPERTY = "kcktv.server.data";

    private final ServerSocket front;
    private final HttpServer http;
    private final ExecutorService pool;
    private final WebSocketHub hub = new WebSocketHub();

    private ApiServer(int port, Path data) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        front = new ServerSocket(port, 50, loopback);
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 50);
        http.createContext("/", new Api(new Catalogue(data), hub));
        http.setExecutor(pool);
        http.start();
        Thread acceptor = new Thread(this::accept, "stand-in-server-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port, dataFile());
    }

    public int port() {
        return front.getLocalPort();
    }

    public static void main(String[] args) throws Exception {
        int port;
        if (args.length > 0) {
            port = Integer.parseInt(args[0]);
        } else if (System.getProperty(PROPERTY) != null) {
            port = URI.create(System.getProperty(PROPERTY)).getPort();
        } else {
            System.err.println("usage: ApiServer PORT   (or -D" + PROPERTY + "=http://127.0.0.1:PORT)");
            System.exit(2);
            return;
        }
        ApiServer server = start(port);
        System.out.println("stand-in API server on http://127.0.0.1:" + server.port()
                + "  (run the app with -D" + PROPERTY + "=http://127.0.0.1:" + server.port() + ")");
        Thread.currentThread().join();
    }

    static Path dataFile() throws IOException {
        String given = System.getProperty(DATA_PROPERTY);
        if (given != null) return Paths.get(given);
        Path here = Paths.get("stubs", "server", "data.json");
        if (Files.exists(here)) return here;
        // from target/classes (or target/test-classes) back to the project root
        try {
            Path p = Paths.get(ApiServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; p != null; p = p.getParent()) {
                Path f = p.resolve("stubs").resolve("server").resolve("data.json");
                if (Files.exists(f)) return f;
            }
        } catch (Exception ignored) {
        }
        throw new IOException("data file not found: give -D" + DATA_PROPERTY + "=PATH");
    }

    private void accept() {
        while (true) {
            try {
                Socket client = front.accept();
                pool.execute(() -> serve(client));
            } catch (IOException e) {
                // that client is gone; the next one is served
            }
        }
    }

    /** Reads the first request head: a websocket upgrade stays here, the rest goes to HTTP. */
    private void serve(Socket client) {
        try {
            InputStream in = new BufferedInputStream(client.getInputStream());
            byte[] head = readHead(in);
            if (head == null) {
                client.close();
                return;
            }
            String text = new String(head, StandardCharsets.ISO_8859_1);
            if (WebSocketHub.isUpgrade(text)) {
                hub.serve(client, in, text);
                return;
            }
            Socket upstream = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort());
            OutputStream up = upstream.getOutputStream();
            up.write(head);
            pool.execute(() -> {
                try {
                    in.transferTo(up);
                    upstream.shutdownOutput();
                } catch (IOException ignored) {
                }
            });
            try {
                upstream.getInputStream().transferTo(client.getOutputStream());
            } finally {
                upstream.close();
                client.close();
            }
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int last = 0;
        while (last != 0x0d0a0d0a) {
            int c = in.read();
            if (c < 0 || b.size() > 65536) return null;
            b.write(c);
            last = (last << 8) | c;
        }
        return b.toByteArray();
    }
}
