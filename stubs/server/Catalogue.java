// Stand-in for the app's API server: the catalogue it answers from, read from its own data file
// (stubs/server/data.json): songs, singers and their types, topics, VIP packages, the accounts
// that exist from the start and the per-channel settings. Filtering follows the app's
// filter[i].matchType/matchName/matchValue parameters; paging follows page/per_page (or
// pagernumber/pagesize).
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the data file once into a mutable tree of maps and lists, then numbers the songs (string
 * ids, plus a code-point count of the name) and the singers (long ids) in file order and indexes
 * the songs by code; later lookups read those same maps. The static helpers filter, page and
 * reshape rows. Paging is 1-based: 25 rows at 10 per page give last_page 3, page 3 holds rows 21
 * to 25, and page 4 is empty.
 */
@SuppressWarnings("unchecked")
final class Catalogue {
    final Map<String, Object> data;
    final List<Map<String, Object>> songs;
    final List<Map<String, Object>> singers;
    final List<Map<String, Object>> topics;
    private final Map<String, Map<String, Object>> songByCode = new LinkedHashMap<>();

    Catalogue(Path file) throws IOException {
        data = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        songs = list("songs");
        singers = list("singers");
        topics = list("topics");
        int id = 1;
        for (Map<String, Object> s : songs) {
            s.put("id", String.valueOf(id++));
            s.put("name_length", String.valueOf(s.get("name").toString().codePointCount(0, s.get("name").toString().length())));
            songByCode.put(s.get("code").toString(), s);
        }
        id = 1;
        for (Map<String, Object> s : singers) s.put("id", (long) id++);
    }

    List<Map<String, Object>> list(String key) {
        Object v = data.get(key);
        return v == null ? new ArrayList<>() : (List<Map<String, Object>>) v;
    }

    /** A per-channel section: the channel's own entry, else "default". */
    Map<String, Object> forChannel(String key, String channel) {
        Map<String, Object> m = (Map<String, Object>) data.get(key);
        Object v = channel == null ? null : m.get(channel);
        return (Map<String, Object>) (v != null ? v : m.get("default"));
    }

    /** Entries of a list section whose "channels" name the channel or "*". */
    List<Map<String, Object>> forChannelList(String key, String channel) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : list(key)) {
            List<Object> ch = (List<Object>) e.get("channels");
            if (ch == null || ch.contains("*") || ch.contains(channel)) out.add(e);
        }
        return out;
    }

    Map<String, Object> song(String code) {
        return code == null ? null : songByCode.get(code);
    }

    Map<String, Object> topic(String id) {
        for (Map<String, Object> t : topics) if (t.get("id").toString().equals(id)) return t;
        return null;
    }

    List<Map<String, Object>> topicSongs(Map<String, Object> topic) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object code : (List<Object>) topic.get("songs")) {
            Map<String, Object> s = song(code.toString());
            if (s != null) out.add(s);
        }
        return out;
    }

    Map<String, Object> singer(String name) {
        for (Map<String, Object> s : singers) if (s.get("name").equals(name)) return s;
        return null;
    }

    /** Keeps the rows that pass every filter[i] triple in the parameters; empty values match all. */
    static List<Map<String, Object>> filter(List<Map<String, Object>> rows, Map<String, String> p) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        for (int i = 0; i < 10; i++) {
            String type = p.get("filter[" + i + "].matchType");
            String name = p.get("filter[" + i + "].matchName");
            String value = p.get("filter[" + i + "].matchValue");
            if (name == null || value == null || value.isEmpty()) continue;
            out.removeIf(row -> !matches(row.get(name), type == null ? "=" : type, value));
        }
        return out;
    }

    static boolean matches(Object field, String type, String value) {
        if (field == null) return false;
        String f = field.toString().toLowerCase();
        String v = value.toLowerCase();
        switch (type) {
            case "right_like":
                return f.startsWith(v);
            case "like":
                return f.contains(v);
            case "in":
                for (String one : v.split(",")) if (f.equals(one.trim())) return true;
                return false;
            default:
                return f.equals(v);
        }
    }

    /** A page of rows in the reply form the app reads: data, total, last_page and the rest. */
    static Map<String, Object> page(List<?> rows, int page, int perPage) {
        perPage = Math.max(1, perPage);
        int total = rows.size();
        int last = Math.max(1, (total + perPage - 1) / perPage);
        int from = Math.min(total, Math.max(0, (page - 1) * perPage));
        List<?> data = rows.subList(from, Math.min(total, from + perPage));
        return Json.obj("current_page", (long) page, "per_page", (long) perPage, "total", (long) total,
                "last_page", (long) last, "totalcount", (long) total, "pagecount", (long) last,
                "data", new ArrayList<>(data));
    }

    /** A song as the lists carry it; play addresses come only from the play endpoints. */
    static Map<String, Object> songView(Map<String, Object> s) {
        Map<String, Object> v = Json.obj("id", s.get("id"), "code", s.get("code"), "name", s.get("name"),
                "singer", s.get("singer"), "language", s.get("language"), "pinyin_code", s.get("pinyin_code"),
                "name_length", s.get("name_length"), "is_pay", s.get("is_pay"),
                "secondcode", s.get("code") + "-2", "url_code", s.get("code"), "type", "1",
                "defaulttype", "0", "songimg", "/img/song/" + s.get("code") + ".png", "is_favorite", 0L);
        return v;
    }

    static List<Map<String, Object>> views(List<Map<String, Object>> songs) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : songs) out.add(songView(s));
        return out;
    }

    static Map<String, Object> singerView(Map<String, Object> s) {
        return Json.obj("id", s.get("id"), "name", s.get("name"), "front_cover", "/img/singer/" + s.get("id") + ".png",
                "area_type", s.get("area_type"), "type", s.get("type"), "pinyin_code", s.get("pinyin_code"));
    }

    static <T> List<T> reversed(List<T> l) {
        List<T> r = new ArrayList<>(l);
        Collections.reverse(r);
        return r;
    }
}
