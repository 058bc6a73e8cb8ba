// Stand-in for the app's API server: every endpoint the app's jobs call, answered from the
// request's own parameters, the catalogue (data.json) and the in-memory Store. Replies use the
// envelope the app's parsers read: {"status_code":"200","msg":...,"data":...}; a refusal also
// carries "code" (non-zero) so that the NetUtil path (success only when code is 0) fails too.
// Codes: 1001 bad or missing parameter / signature, 1002 no such song, entry, package or order
// or a wrong password, 1003 activation code refused, 1004 captcha needed, 1005 sign-in or
// membership needed, 10000 token no longer valid. Pay answers never say paid.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

@SuppressWarnings("unchecked")
final class Api implements HttpHandler {
    /** The key lptv.http.HttpOKUrl.signature puts before its URL-encoded pairs. */
    static final String KEY_URLENCODED = "SIGNATURE_KEY_PLACEHOLDER";
    /** The keys the app's other signers (InterfaceStitchingutil, players, store) use, unencoded. */
    static final String[] KEYS_PLAIN = {"YOUR_SIGN_KEY", "YOUR_SIGN_SECRET", "YOUR_API_SECRET", "YOUR_SIGNATURE_KEY"};

    private static final String[] UID_TS = {"uid", "timestamp"};
    private static final String[] TS = {"timestamp"};
    private static final String[] DEVICE = {"cpudirect", "customerworker", "deviceinfo", "devicesstyle", "hardware", "madefirm", "timestamp"};

    interface Handler {
        Object handle(Req r) throws Refuse;
    }

    static final class Refuse extends Exception {
        final String code;

        Refuse(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply that is not JSON (images, media, pages). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static final class Req {
        String method;
        String path;
        String base;
        String bearer;
        Map<String, String> p = new LinkedHashMap<>();

        String get(String k) {
            String v = p.get(k);
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }

        int num(String k, int def) {
            try {
                return Integer.parseInt(get(k));
            } catch (Exception e) {
                return def;
            }
        }

        String need(String k) throws Refuse {
            String v = get(k);
            if (v == null) throw new Refuse("1001", "缺少参数 " + k);
            return v;
        }
    }

    private static final class Route {
        final String[] sig;
        final Handler h;

        Route(String[] sig, Handler h) {
            this.sig = sig;
            this.h = h;
        }
    }

    private final Catalogue cat;
    private final WebSocketHub hub;
    private final Store st = new Store();
    private final Map<String, Route> routes = new HashMap<>();

    Api(Catalogue cat, WebSocketHub hub) {
        this.cat = cat;
        this.hub = hub;
        // the data file's accounts, signed in by password or by a phone confirming with their number
        for (Map<String, Object> a : cat.list("accounts")) {
            String id = String.valueOf(st.users.size() + 1);
            Store.User u = new Store.User(id, a.get("phone").toString(), a.get("name").toString(), now());
            u.password = (String) a.get("password");
            u.type = (Long) a.getOrDefault("type", 1L);
            u.islog = (Long) a.getOrDefault("islog", 0L);
            st.users.put(id, u);
        }
        // settings and device
        on("app_system_config", null, r -> ok(cat.forChannel("app_config", r.get("channelCode"))));
        on("specialuid", UID_TS, this::specialuid);
        on("device_reg", new String[]{"code", "timestamp", "uid"}, this::deviceReg);
        on("getdevices", DEVICE, this::getdevices);
        on("devices", null, r -> ok(new ArrayList<>()));   // no LAN song servers stand in a room here
        on("datacheck", UID_TS, r -> Json.obj("status_code", "200", "msg", "数据正常"));
        on("datecollection", null, this::count);
        on("fileUpload", null, this::fileUpload);
        on("common/config/startup_screen", null, r -> ok(cat.forChannelList("startup_screen", r.get("umengchannel"))));
        on("common_play", null, r -> ok(cat.forChannelList("common_play", r.get("umengchannel"))));
        on("advertisement", TS, r -> ok(Json.obj("img", "/img/ad/" + r.get("umengchannel") + ".png")));
        on("version", null, r -> ok(cat.forChannel("version", r.get("channelcode"))));
        on("announce", TS, this::announce);
        on("isxcshow", UID_TS, r -> ok(Json.obj("isxcshow", cat.forChannel("app_config", r.get("umengchannel")).get("isxcshow"))));
        // catalogue
        on("songs", null, r -> songs(r, cat.songs));
        on("zysongs", null, r -> songs(r, varietySongs()));
        on("singers", null, r -> singers(r, cat.singers));
        on("zysingers", null, r -> singers(r, varietySingers()));
        on("topics/singtypeimg", null, this::singerTypes);
        on("topics/topicssong", null, r -> topic(r, r.get("id"), false));
        on("topics/topicsinfo", null, r -> topic(r, r.get("id"), true));
        on("topics/subjecttopics", null, this::subject);
        on("topics/topmoduletopics", null, this::modules);
        on("hot/songs", null, this::hotSongs);
        on("common/config/hot_keyword", null, r -> ok(cat.list("hot_keywords")));
        on("topics/searchguesslike", new String[]{"uid", "version_new", "umengchannel", "timestamp"}, this::guessLike);
        on("playconfigs/list", new String[]{"uid", "version_new", "umengchannel", "timestamp"}, this::playConfigs);
        on("playconfigs/songs_list", new String[]{"timestamp", "topics_code", "uid", "umengchannel", "version_new"}, this::topicPlayList);
        on("songs/issongpay", new String[]{"songcode", "timestamp", "uid"}, this::isSongPay);
        on("vedio_collect", new String[]{"uid", "version_new", "umengchannel", "timestamp"}, this::count);
        on("play_nmel", null, this::count);
        // playing
        on("play", new String[]{"songscode", "timestamp"}, this::play);
        on("download/download_url", new String[]{"songscode", "timestamp"}, this::play);
        on("playsongsurl", new String[]{"uid", "timestamp", "songscode", "version"}, this::playSongsUrl);
        on("addplaysongs", UID_TS, this::addPlaySongs);
        on("setsongssum", UID_TS, this::useFreePlay);
        // per-device lists
        on("alreadysongs", UID_TS, r -> listPage(r, st.queue(r.need("uid"))));
        on("addalreadysongs", UID_TS, this::addAlready);
        on("deletealreadysongs", UID_TS, r -> removeEntry(r, st.queue(r.need("uid"))));
        on("clearalreadysongs", UID_TS, r -> { st.queue(r.need("uid")).clear(); return ok(""); });
        on("prioralreadysongs", UID_TS, this::prior);
        on("playsongs", UID_TS, r -> listPage(r, st.sung(r.need("uid"))));
        on("clearplaysongs", UID_TS, r -> { st.sung(r.need("uid")).clear(); return ok(""); });
        on("favorites", null, this::favorites);
        on("addfavorites", null, this::addFavourites);
        on("deletefavorites", null, this::deleteFavourite);
        on("clearfavorites", null, r -> { st.favourites(owner(r)).clear(); return ok(""); });
        // sign-in
        on("user/qrcode", UID_TS, this::qrcode);
        on("user/miniprogram_qrcode", null, r -> ok(Json.obj("qrcode", "/user/miniprogram?uid=" + enc(r.need("uid")))));
        on("user/logintoken", UID_TS, r -> ok(nz(st.loginWaiting.remove(r.need("uid")))));
        on("user/cleartoken", UID_TS, this::clearToken);
        on("user/me", null, r -> ok(userInfo(r, signedIn(r))));
        on("user/updateToken", null, r -> { signedIn(r); return ok(r.bearer); });
        on("user/signout", TS, this::signOut);
        on("user/logout", null, this::signOut);
        on("business/logout", null, this::businessSignOut);
        on("users/phone_country", new String[]{"timestamp", "uid", "umengchannel", "version_new"}, r -> ok(cat.data.get("phone_country")));
        on("user/mobile_login", new String[]{"timestamp", "uid", "phone", "prefix", "password"}, this::passwordLogin);
        on("user/isvip", null, r -> ok(Json.obj("isvip", vip(signedIn(r)) ? 1L : 0L)));
        // membership and pay
        on("get/packages", null, this::packages);
        on("devicePlaytype", new String[]{"code", "timestamp"}, r -> ok(cat.forChannel("pay_channels", r.get("code"))));
        on("generateorders", null, r -> order(r, r.get("umengchannel")));
        on("konka_generateorders", null, r -> order(r, "konka"));
        on("orders/pay", null, this::payVip);
        on("wlds_pay", null, this::wldsPay);
        on("update_orders_info", null, this::ordersInfo);
        on("user/isshowpicture", null, this::captchaNeeded);
        on("user/captshow", null, r -> new Raw(200, "image/png", Media.png("captcha:" + r.bearer, 96)));
        on("user/activationcode", null, this::activation);
        on("business_call", null, this::count);
        // store
        on("boosoomalls/goods/tlist.do", new String[]{"timestamp"}, r -> ok(goods(null)));
        on("boosoomalls/goods/tinfo.do", new String[]{"timestamp", "code"}, this::goodsInfo);
        on("boosoomalls/wxqrcode.do", TS, r -> ok(qrImage(r, "/page/wxqrcode")));
    }

    private void on(String path, String[] sig, Handler h) {
        routes.put(path, new Route(sig, h));
    }

    // ---------------------------------------------------------------- transport

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Object reply;
        Req r = new Req();
        try {
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            r.base = "http://" + ex.getRequestHeaders().getFirst("Host");
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            r.bearer = auth != null && auth.startsWith("Bearer") ? auth.substring(6).trim() : null;
            r.p.putAll(Http.query(ex.getRequestURI().getRawQuery()));
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                Http.multipart(body, type, r.p);
            } else if (body.length > 0 && !type.startsWith("application/json")) {
                r.p.putAll(Http.query(new String(body, StandardCharsets.UTF_8)));
            } else if (body.length > 0) {
                Object json = Json.parse(new String(body, StandardCharsets.UTF_8));
                if (json instanceof Map) ((Map<String, Object>) json).forEach((k, v) -> r.p.put(k, String.valueOf(v)));
            }
            synchronized (st) {
                reply = dispatch(r);
            }
        } catch (Refuse e) {
            reply = fail(e.code, e.getMessage());
        } catch (RuntimeException e) {
            reply = new Raw(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        Raw raw = reply instanceof Raw ? (Raw) reply
                : new Raw(200, "application/json; charset=utf-8", Json.write(absolute(reply, r.base)).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body);
        }
    }

    private Object dispatch(Req r) throws Refuse {
        String path = r.path;
        String lower = path.toLowerCase();
        if (path.startsWith("_control/")) return control(r);
        if (path.equals("img/qr.png")) return new Raw(200, "image/png", Media.qr(r.need("text")));
        if (lower.matches(".*\\.(png|jpe?g|gif|webp|bmp)")) return new Raw(200, "image/png", Media.png(path, 64));
        if (path.startsWith("media/") && path.endsWith(".wav")) {
            String code = path.substring(6, path.length() - 4);
            if (cat.song(code) == null) return new Raw(404, "text/plain", new byte[0]);
            return new Raw(200, "audio/wav", Media.wav(code, r.num("track", 1)));
        }
        if (path.startsWith("apk/") && path.endsWith(".apk")) {
            return new Raw(200, "application/vnd.android.package-archive", Media.apk(path.substring(4)));
        }
        if (lower.endsWith(".jsp") || path.startsWith("page/") || path.equals("user/qrlogin")
                || path.equals("user/miniprogram") || path.equals("pay/order")) {
            return Pages.page(r, st, cat);
        }
        if (path.startsWith("topics/topicssong/")) return topic(r, path.substring(18), false);
        Route route = routes.get(path);
        if (route == null) {
            return new Raw(404, "application/json; charset=utf-8",
                    Json.write(Json.obj("status_code", "404", "code", 404L, "msg", "no such endpoint: " + path)).getBytes(StandardCharsets.UTF_8));
        }
        if (route.sig != null && !signed(r.p, route.sig)) throw new Refuse("1001", "签名错误");
        return route.h.handle(r);
    }

    /** Checks the request's signature against the app's two schemes over the given fields. */
    static boolean signed(Map<String, String> p, String[] fields) {
        String sig = p.get("signature");
        if (sig == null) return false;
        TreeMap<String, String> sorted = new TreeMap<>();
        for (String f : fields) if (p.containsKey(f)) sorted.put(f, p.get(f));
        StringBuilder encoded = new StringBuilder();
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (encoded.length() > 0) {
                encoded.append('&');
                plain.append('&');
            }
            encoded.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
            plain.append(e.getKey()).append('=').append(e.getValue());
        }
        if (sig.equalsIgnoreCase(md5(KEY_URLENCODED + encoded))) return true;
        for (String key : KEYS_PLAIN) if (sig.equalsIgnoreCase(md5(key + plain))) return true;
        return false;
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes the server's own paths ("/img/...", "/media/...") absolute for the asking client. */
    private static Object absolute(Object v, String base) {
        if (v instanceof String) {
            String s = (String) v;
            return s.matches("/(img|media|page|pay|user|apk)/.*") ? base + s : s;
        }
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            ((Map<String, Object>) v).forEach((k, x) -> m.put(k, absolute(x, base)));
            return m;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<Object>) v) l.add(absolute(x, base));
            return l;
        }
        return v;
    }

    static Map<String, Object> ok(Object data) {
        return Json.obj("status_code", "200", "msg", "ok", "data", data);
    }

    static Map<String, Object> fail(String code, String msg) {
        return Json.obj("status_code", code, "code", Long.parseLong(code), "msg", msg);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** The address of a QR image of one of the server's pages, for replies the app loads as an image. */
    private static String qrImage(Req r, String page) {
        return "/img/qr.png?text=" + enc(r.base + page);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---------------------------------------------------------------- accounts and free plays

    /** The signed-in user, or null without a token; a token the server does not know is refused. */
    private Store.User user(Req r) throws Refuse {
        if (r.bearer == null || r.bearer.isEmpty()) return null;
        Store.User u = st.userForToken(r.bearer);
        if (u == null) throw new Refuse("10000", "登录已失效，请重新登录");
        return u;
    }

    private Store.User signedIn(Req r) throws Refuse {
        Store.User u = user(r);
        if (u == null) throw new Refuse("1005", "请先登录");
        return u;
    }

    private static boolean vip(Store.User u) {
        return u != null && u.vipUntil > now();
    }

    /** Whose lists and counters a request touches: the signed-in user, else the device uid. */
    private String owner(Req r) throws Refuse {
        Store.User u = user(r);
        if (u != null) return "u:" + u.id;
        String uid = r.get("uid");
        if (uid == null) throw new Refuse("1005", "请先登录");
        return "d:" + uid;
    }

    private Map<String, Object> freePlays(Req r, Store.User u) throws Refuse {
        long total = (Long) ((Map<String, Object>) cat.data.get("free_songs")).get(u != null ? "user" : "guest");
        long used = u == null && r.get("uid") == null ? 0 : st.freeUsed.getOrDefault(owner(r), 0);
        return Json.obj("remain", Math.max(0, total - used), "total", total, "used", used);
    }

    /** A pay song needs membership or a free play left; a free song always plays. */
    private void mayPlay(Req r, Map<String, Object> song) throws Refuse {
        if ((Long) song.get("is_pay") == 0) return;
        Store.User u = user(r);
        if (vip(u)) return;
        if ((Long) freePlays(r, u).get("remain") <= 0) {
            throw new Refuse("1005", u == null ? "免费试唱次数已用完，请登录" : "免费试唱次数已用完，请开通会员");
        }
    }

    private Map<String, Object> song(Req r, String key) throws Refuse {
        String code = r.need(key);
        Map<String, Object> s = cat.song(code);
        if (s == null) throw new Refuse("1002", "歌曲不存在: " + code);
        return s;
    }

    private Map<String, Object> userInfo(Req r, Store.User u) throws Refuse {
        Map<String, Object> free = freePlays(r, u);
        return Json.obj("isvip", vip(u) ? 1L : 0L, "remain", free.get("remain"), "total", free.get("total"),
                "used", free.get("used"), "islog", u == null ? 0L : u.islog, "phone", u == null ? "" : u.phone,
                "name", u == null ? "" : u.name, "type", u == null ? 1L : u.type, "expired_at", u == null ? 0L : u.vipUntil,
                "begin_at", u == null ? 0L : u.createdAt, "systemdate", now());
    }

    // ---------------------------------------------------------------- settings and device

    private Object specialuid(Req r) throws Refuse {
        String uid = r.get("uid");
        boolean regenerate = uid == null || uid.length() < 6 || cat.list("special_uids").contains(uid);
        return ok(Json.obj("editmethod", regenerate ? "1" : "0", "uid", nz(uid)));
    }

    private Object deviceReg(Req r) throws Refuse {
        String uid = r.need("uid");
        Map<String, String> d = st.devices.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        d.putAll(r.p);
        Map<String, Object> data = new LinkedHashMap<>(cat.forChannel("device", r.get("code")));
        data.putAll(freePlays(r, user(r)));
        data.put("iscover", 0L);
        data.put("fileurl", "");
        data.put("version", "");
        data.put("releaseDate", "");
        return ok(data);
    }

    private Object getdevices(Req r) throws Refuse {
        if (r.get("uid") != null) st.devices.computeIfAbsent(r.get("uid"), k -> new LinkedHashMap<>()).putAll(r.p);
        return ok(cat.forChannel("device", r.get("code")).get("player"));
    }

    private Object count(Req r) {
        if (r.path.equals("vedio_collect") && r.get("code") != null) st.plays.merge(r.get("code"), 1, Integer::sum);
        return ok("");
    }

    private Object fileUpload(Req r) throws Refuse {
        String size = r.need("logfile");
        return ok(Json.obj("size", Long.parseLong(size)));
    }

    private Object announce(Req r) {
        List<Map<String, Object>> list = cat.forChannelList("announcements", r.get("umengchannel"));
        return ok(list.isEmpty() ? "" : list.get(list.size() - 1));
    }

    // ---------------------------------------------------------------- catalogue

    /**
     * A page of songs. The song list screen reads a singer's songs from this same reply as a song
     * list (songlist, description), the search lists as a page (data), so it carries both; the
     * description names the singer's category when the filter is a singer.
     */
    private Object songs(Req r, List<Map<String, Object>> from) throws Refuse {
        Map<String, Object> page = Catalogue.page(Catalogue.filter(from, r.p), r.num("page", 1), r.num("per_page", 30));
        page.put("data", marked(r, (List<Map<String, Object>>) page.get("data")));
        page.put("songlist", page.get("data"));
        page.put("description", singerCategory(r));
        return ok(page);
    }

    /** The singer-type name of the singer a songs request filters on, else "". */
    private String singerCategory(Req r) {
        for (int i = 0; i < 10; i++) {
            if (!"singer".equals(r.get("filter[" + i + "].matchName"))) continue;
            Map<String, Object> s = cat.singer(r.get("filter[" + i + "].matchValue"));
            if (s == null) return "";
            for (Map<String, Object> t : cat.list("singer_types")) {
                boolean area = t.get("area") != null && List.of(t.get("area").toString().split(",")).contains(String.valueOf(s.get("area_type")));
                if (area && (t.get("type") == null || t.get("type").toString().equals(String.valueOf(s.get("type"))))) {
                    return t.get("name").toString();
                }
            }
        }
        return "";
    }

    /** Song views with is_favorite set from the asker's favourites (none when it is unknown). */
    private List<Map<String, Object>> marked(Req r, List<Map<String, Object>> songs) {
        Set<String> fav = new HashSet<>();
        try {
            fav = st.favourites(owner(r));
        } catch (Refuse anonymousOrStaleToken) {
            // catalogue answers do not depend on who asks
        }
        List<Map<String, Object>> out = Catalogue.views(songs);
        for (Map<String, Object> v : out) v.put("is_favorite", fav.contains(v.get("code")) ? 1L : 0L);
        return out;
    }

    private Object singers(Req r, List<Map<String, Object>> from) {
        Map<String, Object> page = Catalogue.page(Catalogue.filter(from, r.p), r.num("page", 1), r.num("per_page", 60));
        List<Map<String, Object>> views = new ArrayList<>();
        for (Map<String, Object> s : (List<Map<String, Object>>) page.get("data")) views.add(Catalogue.singerView(s));
        page.put("data", views);
        return ok(page);
    }

    private List<Map<String, Object>> varietySingers() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : cat.singers) if (Boolean.TRUE.equals(s.get("variety"))) out.add(s);
        return out;
    }

    private List<Map<String, Object>> varietySongs() {
        Set<Object> names = new HashSet<>();
        for (Map<String, Object> s : varietySingers()) names.add(s.get("name"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : cat.songs) if (names.contains(s.get("singer"))) out.add(s);
        return out;
    }

    /**
     * The singer categories in the app's order: a category's position is the type its singer list
     * asks for (0 all, 1-8 by area and kind, 9 the variety singers of zysingers).
     */
    private Object singerTypes(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        int n = 1;
        for (Map<String, Object> t : cat.list("singer_types")) {
            out.add(Json.obj("singetypename", t.get("name"), "singtypeimgurl", "/img/singertype/" + n++ + ".png"));
        }
        return ok(out);
    }

    /**
     * A topic with a page of its songs (all of them when no page size is asked). With children
     * asked for, a topic that has sub-topics also carries a page of them ("childrens", which the
     * paging counts then describe); a leaf topic carries no "childrens", which tells the app to
     * open its song list.
     */
    private Object topic(Req r, String id, boolean withChildren) throws Refuse {
        if (id == null) throw new Refuse("1001", "缺少参数 id");
        Map<String, Object> t = cat.topic(id);
        if (t == null) throw new Refuse("1002", "专题不存在: " + id);
        List<Map<String, Object>> songs = Catalogue.filter(cat.topicSongs(t), r.p);
        int size = r.num("pagesize", Math.max(1, songs.size()));
        Map<String, Object> page = Catalogue.page(songs, r.num("pagernumber", 1), size);
        Map<String, Object> out = Json.obj("id", t.get("id").toString(), "name", t.get("name"), "description", t.get("description"),
                "listimg", "/img/topic/" + t.get("id") + ".png", "spreadimg", "/img/topic/" + t.get("id") + "_s.png",
                "backgroundimg", "/img/topic/" + t.get("id") + "_b.png", "type", t.getOrDefault("type", 1L));
        out.put("songlist", marked(r, (List<Map<String, Object>>) page.get("data")));
        for (String k : new String[]{"total", "last_page", "totalcount", "pagecount"}) out.put(k, page.get(k));
        if (withChildren && t.get("children") != null) {
            List<Map<String, Object>> children = new ArrayList<>();
            for (Object c : (List<Object>) t.get("children")) {
                Map<String, Object> ct = cat.topic(c.toString());
                if (ct != null) children.add(childView(ct));
            }
            Map<String, Object> kids = Catalogue.page(children, r.num("pagernumber", 1), r.num("pagesize", Math.max(1, children.size())));
            for (String k : new String[]{"total", "last_page", "totalcount", "pagecount"}) out.put(k, kids.get(k));
            out.put("childrens", kids.get("data"));
        }
        return ok(out);
    }

    /** A topic's sub-topic as a tile: sedmodule "2" opens the topic's list page, "3" its video, else its song list. */
    private static Map<String, Object> childView(Map<String, Object> t) {
        return Json.obj("id", t.get("id").toString(), "name", t.get("name"),
                "spreadimg", "/img/topic/" + t.get("id") + "_s.png", "sedmodule", String.valueOf(t.getOrDefault("sedmodule", "1")));
    }

    /** An MV subject page: the topic, its banner topics (childrens1) and a magazine topic's sub-topics (childrens2). */
    private Object subject(Req r) throws Refuse {
        Map<String, Object> reply = (Map<String, Object>) topic(r, r.get("id"), true);
        Map<String, Object> out = (Map<String, Object>) reply.get("data");
        Map<String, Object> t = cat.topic(r.get("id"));
        List<Map<String, Object>> banner = new ArrayList<>();
        for (Object id : (List<Object>) t.getOrDefault("banner", new ArrayList<>())) {
            Map<String, Object> bt = cat.topic(id.toString());
            if (bt != null) banner.add(childView(bt));
        }
        out.put("childrens1", banner);
        Map<String, Object> magazine = t.get("magazine") == null ? null : cat.topic(t.get("magazine").toString());
        List<Map<String, Object>> tiles = new ArrayList<>();
        if (magazine != null) {
            for (Object c : (List<Object>) magazine.getOrDefault("children", new ArrayList<>())) {
                Map<String, Object> ct = cat.topic(c.toString());
                if (ct != null) tiles.add(childView(ct));
            }
            out.put("childrens2id", magazine.get("id").toString());
        }
        out.put("childrens2", tiles);
        return reply;
    }

    /**
     * The home tabs' tiles (type 1 hot, 2 sorts, 3 recommend): code is the tile's slot ("0".."9"),
     * type what a click opens (5 topic page, 6 MV page, 7 magazine or its song list, 8 live video,
     * 9 list page), haschild "true" when the topic has sub-topics.
     */
    private Object modules(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        int slot = 0;
        for (Map<String, Object> t : cat.topics) {
            if (String.valueOf(t.get("module")).equals(r.get("type"))) {
                boolean kids = t.get("children") != null;
                out.add(Json.obj("code", String.valueOf(t.getOrDefault("code", String.valueOf(slot))), "name", t.get("name"),
                        "moduleimg", "/img/topic/" + t.get("id") + ".png", "haschild", kids ? "true" : "false",
                        "type", t.getOrDefault("tile", t.getOrDefault("type", 1L)), "topicsid", t.get("id").toString()));
                slot++;
            }
        }
        return ok(out);
    }

    /** Songs by how often they were played here, the catalogue order breaking ties. */
    private Object hotSongs(Req r) throws Refuse {
        List<Map<String, Object>> songs = Catalogue.filter(cat.songs, r.p);
        songs.sort(Comparator.comparingInt(s -> -st.plays.getOrDefault(s.get("code").toString(), 0)));
        Map<String, Object> page = Catalogue.page(songs, r.num("pagernumber", 1), r.num("pagesize", 20));
        Map<String, Object> out = Json.obj("id", "hot", "name", "热门歌曲", "songlist", marked(r, (List<Map<String, Object>>) page.get("data")));
        for (String k : new String[]{"total", "last_page", "totalcount", "pagecount"}) out.put(k, page.get(k));
        return ok(out);
    }

    /** Songs ranked by the singers and languages of the device's queue, sung list and favourites. */
    private Object guessLike(Req r) throws Refuse {
        Map<Object, Integer> singers = new HashMap<>();
        Map<Object, Integer> languages = new HashMap<>();
        Set<String> seen = new HashSet<>();
        List<String> codes = new ArrayList<>();
        String uid = r.get("uid");
        if (uid != null) {
            for (Store.Entry e : st.sung(uid)) codes.add(e.code);
            for (Store.Entry e : st.queue(uid)) codes.add(e.code);
        }
        codes.addAll(st.favourites(owner(r)));
        for (String c : codes) {
            Map<String, Object> s = cat.song(c);
            if (s == null) continue;
            seen.add(c);
            singers.merge(s.get("singer"), 1, Integer::sum);
            languages.merge(s.get("language"), 1, Integer::sum);
        }
        List<Map<String, Object>> ranked = new ArrayList<>(cat.songs);
        ranked.removeIf(s -> seen.contains(s.get("code").toString()));
        ranked.sort(Comparator.comparingInt(s -> -(3 * singers.getOrDefault(s.get("singer"), 0) + languages.getOrDefault(s.get("language"), 0))));
        Map<String, Object> page = Catalogue.page(ranked, r.num("pagernumber", 1), r.num("pagesize", 30));
        return ok(Json.obj("description", "猜你喜欢", "songlist", marked(r, (List<Map<String, Object>>) page.get("data")),
                "total", page.get("total"), "last_page", page.get("last_page")));
    }

    private Map<String, Object> playable(Map<String, Object> s) {
        Map<String, Object> v = Catalogue.songView(s);
        v.put("playUrl", "/media/" + s.get("code") + ".wav");
        v.put("playUrl2", "/media/" + s.get("code") + ".wav?track=2");
        v.put("weilai_code", s.get("code") + "-2");
        v.put("file_name", s.get("code") + ".wav");
        v.put("pnmelurl", "");
        v.put("transcode_status", "1");
        v.put("posterPicture", "/img/poster/" + s.get("code") + ".png");
        v.put("song_num", 0L);
        return v;
    }

    /** The home screen's video loop: single free songs, or a topic (its first free song plays). */
    private Object playConfigs(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : cat.list("playconfigs")) {
            if (c.get("song") != null) {
                Map<String, Object> s = cat.song(c.get("song").toString());
                if (s != null && (Long) s.get("is_pay") == 0) out.add(playable(s));
            } else {
                Map<String, Object> t = cat.topic(c.get("topic").toString());
                List<Map<String, Object>> free = free(cat.topicSongs(t));
                if (free.isEmpty()) continue;
                Map<String, Object> v = playable(free.get(0));
                v.put("name", t.get("name"));
                v.put("singer", "");
                v.put("type", "2");
                v.put("url_code", t.get("id").toString());
                v.put("song_num", (long) free.size());
                v.put("posterPicture", "/img/poster/topic" + t.get("id") + ".png");
                out.add(v);
            }
        }
        return ok(out);
    }

    private Object topicPlayList(Req r) throws Refuse {
        Map<String, Object> t = cat.topic(r.need("topics_code"));
        if (t == null) throw new Refuse("1002", "专题不存在");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : free(cat.topicSongs(t))) out.add(playable(s));
        return ok(out);
    }

    private static List<Map<String, Object>> free(List<Map<String, Object>> songs) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : songs) if ((Long) s.get("is_pay") == 0) out.add(s);
        return out;
    }

    private Object isSongPay(Req r) throws Refuse {
        return ok(Json.obj("ispay", String.valueOf(song(r, "songcode").get("is_pay"))));
    }

    // ---------------------------------------------------------------- playing

    private Map<String, Object> playReply(Req r, Map<String, Object> s) throws Refuse {
        Map<String, Object> m = ok("/media/" + s.get("code") + ".wav");
        m.put("msg", vip(user(r)) ? "1" : "0");
        m.put("playUrl2", "/media/" + s.get("code") + ".wav?track=2");
        m.put("defaulttype", "0");
        m.put("is_pay", s.get("is_pay"));
        m.put("secondcode", s.get("code") + "-2");
        return m;
    }

    private Object play(Req r) throws Refuse {
        Map<String, Object> s = song(r, "songscode");
        mayPlay(r, s);
        return playReply(r, s);
    }

    /**
     * Reports a song as now playing: it leaves the queue (alid) and heads the sung list, and a pay
     * song uses one free play of a non-member. A re-sing, which the players report with an empty
     * alid, uses none here (VideoPlayerYingActivity counts it by setsongssum).
     */
    private Map<String, Object> played(Req r) throws Refuse {
        String uid = r.need("uid");
        Map<String, Object> s = song(r, "songscode");
        mayPlay(r, s);
        if ((Long) s.get("is_pay") == 1 && !vip(user(r)) && !"".equals(r.p.get("alid"))) st.freeUsed.merge(owner(r), 1, Integer::sum);
        if (r.get("alid") != null) Store.removeEntry(st.queue(uid), r.get("alid"));
        st.sung(uid).add(0, new Store.Entry(st.newAlid(), s.get("code").toString()));
        st.plays.merge(s.get("code").toString(), 1, Integer::sum);
        return s;
    }

    private Object playSongsUrl(Req r) throws Refuse {
        return playReply(r, played(r));
    }

    private Object addPlaySongs(Req r) throws Refuse {
        played(r);
        return Json.obj("status_code", "200", "msg", vip(user(r)) ? "1" : "0", "data", "");
    }

    private Object useFreePlay(Req r) throws Refuse {
        Store.User u = user(r);
        st.freeUsed.merge(owner(r), 1, Integer::sum);
        return ok(freePlays(r, u));
    }

    // ---------------------------------------------------------------- per-device lists

    private Map<String, Object> entryView(Req r, Store.Entry e) {
        Map<String, Object> v = Catalogue.songView(cat.song(e.code));
        v.put("id", e.alid);
        v.put("palyUrl", "");
        v.put("playUrl2", "");
        return v;
    }

    private Object listPage(Req r, List<Store.Entry> list) throws Refuse {
        Map<String, Object> page = Catalogue.page(list, r.num("page", 1), r.num("per_page", 30));
        Set<String> fav = st.favourites(owner(r));
        List<Map<String, Object>> views = new ArrayList<>();
        for (Store.Entry e : (List<Store.Entry>) page.get("data")) {
            Map<String, Object> v = entryView(r, e);
            v.put("is_favorite", fav.contains(e.code) ? 1L : 0L);
            views.add(v);
        }
        page.put("data", views);
        return ok(page);
    }

    private Object addAlready(Req r) throws Refuse {
        String uid = r.need("uid");
        List<Map<String, Object>> songs = new ArrayList<>();
        for (String code : r.need("codes").split(",")) {
            Map<String, Object> s = cat.song(code.trim());
            if (s == null) throw new Refuse("1002", "歌曲不存在: " + code);
            songs.add(s);
        }
        Set<String> fav = st.favourites(owner(r));
        List<Map<String, Object>> added = new ArrayList<>();
        for (Map<String, Object> s : songs) {
            Store.Entry e = new Store.Entry(st.newAlid(), s.get("code").toString());
            st.queue(uid).add(e);
            Map<String, Object> v = entryView(r, e);
            v.put("is_favorite", fav.contains(e.code) ? 1L : 0L);
            added.add(v);
        }
        return ok(added);
    }

    private Object removeEntry(Req r, List<Store.Entry> list) throws Refuse {
        if (Store.removeEntry(list, r.need("alid")) < 0) throw new Refuse("1002", "该歌曲已不在已点列表中");
        return ok("");
    }

    private Object prior(Req r) throws Refuse {
        List<Store.Entry> q = st.queue(r.need("uid"));
        String alid = r.need("alid");
        for (int i = 0; i < q.size(); i++) {
            if (q.get(i).alid.equals(alid)) {
                q.add(0, q.remove(i));
                return ok("");
            }
        }
        throw new Refuse("1002", "该歌曲已不在已点列表中");
    }

    private Object favorites(Req r) throws Refuse {
        List<Map<String, Object>> songs = new ArrayList<>();
        for (String code : Catalogue.reversed(new ArrayList<>(st.favourites(owner(r))))) songs.add(cat.song(code));
        Map<String, Object> page = Catalogue.page(songs, r.num("page", 1), r.num("per_page", 30));
        List<Map<String, Object>> views = Catalogue.views((List<Map<String, Object>>) page.get("data"));
        for (Map<String, Object> v : views) v.put("is_favorite", 1L);
        page.put("data", views);
        return ok(page);
    }

    /** data "1" when every song was a favourite already, else "0" (the new ones are added). */
    private Object addFavourites(Req r) throws Refuse {
        Set<String> fav = st.favourites(owner(r));
        boolean all = true;
        for (String code : r.need("songCode").split(",")) {
            if (cat.song(code.trim()) == null) throw new Refuse("1002", "歌曲不存在: " + code);
            all &= !fav.add(code.trim());
        }
        return ok(all ? "1" : "0");
    }

    private Object deleteFavourite(Req r) throws Refuse {
        boolean any = false;
        Set<String> fav = st.favourites(owner(r));
        for (String code : r.need("songCode").split(",")) any |= fav.remove(code.trim());
        if (!any) throw new Refuse("1002", "该歌曲不在收藏中");
        return ok("");
    }

    // ---------------------------------------------------------------- sign-in

    private Object qrcode(Req r) throws Refuse {
        String uid = r.need("uid");
        String ticket = st.secret(8);
        st.tickets.put(ticket, new Store.Ticket(uid));
        return ok(Json.obj("qrcode", "/user/qrlogin?ticket=" + ticket, "isxcshow",
                cat.forChannel("app_config", r.get("umengchannel")).get("isxcshow")));
    }

    private Object clearToken(Req r) throws Refuse {
        String uid = r.need("uid");
        st.loginWaiting.remove(uid);
        st.tickets.values().removeIf(t -> t.uid.equals(uid));
        return ok("");
    }

    /** Only the data file's accounts hold a password; the app sends its MD5. */
    private Object passwordLogin(Req r) throws Refuse {
        String phone = r.need("phone");
        String password = r.need("password");
        for (Store.User u : st.users.values()) {
            if (!u.phone.equals(phone)) continue;
            if (u.password == null) throw new Refuse("1002", "该账号未设置密码，请扫码登录");
            if (!md5(u.password).equalsIgnoreCase(password)) throw new Refuse("1002", "密码错误");
            return ok(Json.obj("token", st.signIn(phone, null, now())));
        }
        throw new Refuse("1002", "手机号未注册，请扫码登录");
    }

    private Object signOut(Req r) throws Refuse {
        signedIn(r);
        st.tokens.remove(r.bearer);
        return ok(new LinkedHashMap<>());
    }

    /** A business user signs out with the account's password (sent as typed), where it has one. */
    private Object businessSignOut(Req r) throws Refuse {
        Store.User u = signedIn(r);
        if (u.password != null && !u.password.equals(r.get("password"))) throw new Refuse("1002", "密码错误");
        return signOut(r);
    }

    /** The phone's confirmation of a login QR ticket, and the commands a phone remote sends. */
    private Object control(Req r) throws Refuse {
        if (!r.method.equals("POST")) throw new Refuse("1001", "use POST");
        switch (r.path) {
            case "_control/confirm": {
                Store.Ticket t = st.tickets.get(r.need("token"));
                if (t == null || t.token != null) throw new Refuse("1002", "二维码已失效");
                String phone = r.get("phone") != null ? r.get("phone") : "1" + String.format("%010d", st.users.size() + 1);
                t.token = st.signIn(phone, r.get("name"), now());
                st.loginWaiting.put(t.uid, t.token);
                int pushed = hub.push(t.uid, Json.obj("event", "login_success", "token", t.token));
                return ok(Json.obj("uid", t.uid, "token", t.token, "pushed", (long) pushed));
            }
            case "_control/ws": {
                String uid = r.need("uid");
                Map<String, Object> data = Json.obj("event", r.need("event"));
                // a sign-out from the server also ends a sign-in the TV has not picked up yet
                if ("logout".equals(r.get("event"))) st.loginWaiting.remove(uid);
                for (Map.Entry<String, String> e : r.p.entrySet()) {
                    if (!e.getKey().equals("uid") && !e.getKey().equals("event")) data.put(e.getKey(), e.getValue());
                }
                if (r.get("code") != null) {
                    Map<String, Object> s = song(r, "code");
                    data.put("song", Json.obj("name", s.get("name"), "code", s.get("code"), "singer", s.get("singer"),
                            "is_pay", String.valueOf(s.get("is_pay")), "secondcode", s.get("code") + "-2"));
                }
                // device.code=...&device.end_time=... (start_service) go as one object "device"
                Map<String, Object> device = new LinkedHashMap<>();
                for (String k : new ArrayList<>(data.keySet())) {
                    if (k.startsWith("device.")) device.put(k.substring(7), data.remove(k));
                }
                if (!device.isEmpty()) data.put("device", device);
                int pushed = hub.push(uid, data);
                if (pushed == 0) throw new Refuse("1002", "设备不在线: " + uid);
                return ok(Json.obj("pushed", (long) pushed));
            }
            case "_control/ws_mute": {
                // the uid's open connections go quiet: heartbeats get no answer
                return ok(Json.obj("muted", (long) hub.mute(r.need("uid"))));
            }
            case "_control/ws_close": {
                // the server ends the uid's websocket connections, as on a restart of its own
                return ok(Json.obj("closed", (long) hub.close(r.need("uid"))));
            }
            default:
                throw new Refuse("1001", "no such control: " + r.path);
        }
    }

    // ---------------------------------------------------------------- membership and pay

    private Object packages(Req r) throws Refuse {
        Store.User u = user(r);
        List<Map<String, Object>> packs = new ArrayList<>();
        for (Map<String, Object> p : cat.forChannelList("packages", r.get("code"))) {
            packs.add(Json.obj("id", p.get("id"), "name", p.get("name"), "days", p.get("days"),
                    "price", p.get("price"), "original_price", p.get("original_price")));
        }
        return ok(Json.obj("user", userInfo(r, u), "packages", Json.obj("total", (long) packs.size(), "data", packs)));
    }

    private Store.Order newOrder(Req r, String packageId, String channel) throws Refuse {
        Store.User u = signedIn(r);
        Map<String, Object> pack = null;
        for (Map<String, Object> p : cat.list("packages")) if (p.get("id").toString().equals(packageId)) pack = p;
        if (pack == null) throw new Refuse("1002", "套餐不存在: " + packageId);
        String code = "KC" + now() + st.secret(3);
        Store.Order o = new Store.Order(code, u.id, pack, channel == null ? "default" : channel, now());
        st.orders.put(code, o);
        return o;
    }

    private Object order(Req r, String channel) throws Refuse {
        Store.Order o = newOrder(r, r.need("packageid"), channel);
        Map<String, Object> ways = cat.forChannel("pay_channels", o.channel);
        List<Map<String, Object>> qr = new ArrayList<>();
        String page = "/pay/order?orderscode=" + o.code + "&way=";
        if (((Long) ways.get("hasWechat")) == 1) qr.add(Json.obj("codetype", 1L, "code_url", page + "wechat", "code_url2", ""));
        if (((Long) ways.get("hasAlipay")) == 1) qr.add(Json.obj("codetype", 2L, "code_url", page + "alipay", "code_url2", page + "alipay"));
        if (((Long) ways.get("hasPaypal")) == 1) qr.add(Json.obj("codetype", 3L, "code_url", page + "paypal", "code_url2", ""));
        Map<String, Object> p = o.pack;
        // the membership's end once paid: the package's days from now, or from the end of a membership still running
        long expires = Math.max(now(), st.users.get(o.userId).vipUntil) + (Long) p.get("days") * 86400;
        return ok(Json.obj("payway", ways.getOrDefault("payway", 0L), "sign", md5(o.code + o.userId),
                "ordersinfo", Json.obj("orderType", 1L, "Pchannel", o.channel, "packageid", p.get("id"), "orderscode", o.code,
                        "productname", p.get("name"), "ordersprice", p.get("price"), "ordersdesc", p.get("days") + "天会员",
                        "notifyurl", "/pay/notify"),
                "qrurls", qr,
                "package", Json.obj("name", p.get("name"), "days", p.get("days"), "price", p.get("price"), "expired_at", expires)));
    }

    private Object payVip(Req r) throws Refuse {
        Store.Order o = newOrder(r, r.need("package_id"), r.get("umengchannel"));
        String way = "3".equals(r.get("pay_type")) ? "alipay" : "wechat";
        return ok(Json.obj("code_url", "/pay/order?orderscode=" + o.code + "&way=" + way));
    }

    private Object wldsPay(Req r) throws Refuse {
        Store.Order o = st.orders.get(r.need("order_code"));
        if (o == null) throw new Refuse("1002", "订单不存在");
        return ok(qrImage(r, "/pay/order?orderscode=" + o.code + "&way=wlds"));
    }

    /** Whether the user's orders were paid: they never are. */
    private Object ordersInfo(Req r) throws Refuse {
        if (r.get("token") != null && (r.bearer == null || r.bearer.isEmpty())) r.bearer = r.get("token");
        Store.User u = signedIn(r);
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Store.Order o : st.orders.values()) {
            if (o.userId.equals(u.id)) mine.add(Json.obj("orderscode", o.code, "packageid", o.pack.get("id"), "ispay", o.paid ? 1L : 0L, "status", "unpaid"));
        }
        Map<String, Object> m = ok(Json.obj("ispay", 0L, "isvip", vip(u) ? 1L : 0L, "orders", mine));
        m.put("msg", "未支付");
        return m;
    }

    private String clientKey(Req r) {
        return r.bearer == null || r.bearer.isEmpty() ? "guest:" + nz(r.get("uid")) : r.bearer;
    }

    private Object captchaNeeded(Req r) {
        boolean needed = st.activationFailures.getOrDefault(clientKey(r), 0) > 0;
        return Json.obj("status_code", needed ? "1004" : "200", "msg", needed ? "请输入图形验证码" : "无需验证码");
    }

    /** Activation codes are always refused; after a refusal the captcha is asked for. */
    private Object activation(Req r) throws Refuse {
        r.need("code");
        String key = clientKey(r);
        if (st.activationFailures.getOrDefault(key, 0) > 0 && r.get("picturecode") == null) {
            throw new Refuse("1004", "请输入图形验证码");
        }
        st.activationFailures.merge(key, 1, Integer::sum);
        throw new Refuse("1003", "激活码无效或已被使用");
    }

    // ---------------------------------------------------------------- store

    private List<Map<String, Object>> goods(String code) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : cat.list("goods")) {
            if (code != null && !g.get("code").equals(code)) continue;
            out.add(Json.obj("code", g.get("code"), "name", g.get("name"), "price", g.get("price"),
                    "originalprice", g.get("originalprice"), "qrcode", "/page/goods?code=" + g.get("code"),
                    "listimg", "/img/goods/" + g.get("code") + ".png", "goodsbusiness", g.get("goodsbusiness"),
                    "images", List.of("/img/goods/" + g.get("code") + "_1.png", "/img/goods/" + g.get("code") + "_2.png")));
        }
        return out;
    }

    private Object goodsInfo(Req r) throws Refuse {
        List<Map<String, Object>> g = goods(r.need("code"));
        if (g.isEmpty()) throw new Refuse("1002", "商品不存在");
        return ok(g.get(0));
    }
}
