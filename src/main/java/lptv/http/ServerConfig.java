/*
 * Contains only the pure static function host, which reads the system property on every call
 * rather than caching it.
 */
package lptv.http;

/**
 * 服务器地址设置。Java 系统属性 kcktv.server（例如 http://localhost:8080）给出时，代码里写定的
 * 各个地址换成它的 scheme、主机和端口，路径和参数不变；ws:// 地址换成 ws://（https 时 wss://）。
 * 没给时地址原样使用。各地址常量在类初始化时读取一次，所以要在应用启动前设置。
 */
public class ServerConfig {

    public static final String PROPERTY = "kcktv.server";

    /**
     * 例：设置为 http://localhost:8080 时，"https://home.example/user/miniprogram?uid=" 变成
     * "http://localhost:8080/user/miniprogram?uid="，"ws://home.example/connection.ws" 变成
     * "ws://localhost:8080/connection.ws"。没有 scheme 的字符串（如 ""）原样返回。
     */
    public static String host(String coded) {
        String server = System.getProperty(PROPERTY);
        // A null coded string, or an absent or blank property, returns coded unchanged.
        if (server == null || server.trim().isEmpty() || coded == null) {
            return coded;
        }
        server = server.trim();
        int serverScheme = server.indexOf("://");
        int schemeEnd = coded.indexOf("://");
        // A property without "://", such as localhost:8080, is ignored entirely.
        if (serverScheme < 0 || schemeEnd < 0) {
            return coded;
        }
        int authorityEnd = server.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int i = server.indexOf(c, serverScheme + 3);
            if (i >= 0 && i < authorityEnd) authorityEnd = i;
        }
        // rest is where the coded path begins; when coded has no path, rest is its length and
        // nothing is appended.
        int rest = coded.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int i = coded.indexOf(c, schemeEnd + 3);
            if (i >= 0 && i < rest) rest = i;
        }
        String scheme = server.substring(0, serverScheme);
        // Any coded address starting with ws takes ws, or wss only when the property's scheme is
        // exactly https.
        if (coded.startsWith("ws")) {
            scheme = scheme.equals("https") ? "wss" : "ws";
        }
        return scheme + server.substring(serverScheme, authorityEnd) + coded.substring(rest);
    }
}
