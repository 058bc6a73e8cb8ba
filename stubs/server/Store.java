// Stand-in for the app's API server: everything it remembers, in memory only. Per-device lists
// (the queue of ordered songs, the sung list, favourites), accounts and their tokens, login QR
// tickets, free plays used, orders (never paid), failed activation attempts and play counts.
package server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

final class Store {
    /** One entry of a device's queue or sung list: alid is the entry's own id. */
    static final class Entry {
        final String alid;
        final String code;

        Entry(String alid, String code) {
            this.alid = alid;
            this.code = code;
        }
    }

    static final class User {
        final String id;
        String phone;
        String name;
        final long createdAt;
        long vipUntil;   // Unix seconds; only a paid order moves it, and none is ever paid
        String password;   // data-file accounts only; QR-made accounts hold none
        long type = 1;     // 1 family user, else business user
        long islog;        // 1: the app is asked to upload its log

        User(String id, String phone, String name, long createdAt) {
            this.id = id;
            this.phone = phone;
            this.name = name;
            this.createdAt = createdAt;
        }
    }

    static final class Ticket {
        final String uid;
        String token;   // set once a phone confirms

        Ticket(String uid) {
            this.uid = uid;
        }
    }

    static final class Order {
        final String code;
        final String userId;
        final Map<String, Object> pack;
        final String channel;
        final long createdAt;
        final boolean paid = false;

        Order(String code, String userId, Map<String, Object> pack, String channel, long createdAt) {
            this.code = code;
            this.userId = userId;
            this.pack = pack;
            this.channel = channel;
            this.createdAt = createdAt;
        }
    }

    final Map<String, List<Entry>> queue = new HashMap<>();
    final Map<String, List<Entry>> sung = new HashMap<>();
    final Map<String, LinkedHashSet<String>> favourites = new HashMap<>();
    final Map<String, Map<String, String>> devices = new HashMap<>();
    final Map<String, Integer> freeUsed = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Ticket> tickets = new HashMap<>();
    final Map<String, String> loginWaiting = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Integer> activationFailures = new HashMap<>();
    final Map<String, Integer> plays = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextAlid = 900001;

    String newAlid() {
        return String.valueOf(nextAlid++);
    }

    String secret(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    List<Entry> queue(String uid) {
        return queue.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    List<Entry> sung(String uid) {
        return sung.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    LinkedHashSet<String> favourites(String owner) {
        return favourites.computeIfAbsent(owner, k -> new LinkedHashSet<>());
    }

    User userForToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** Signs a user in (creating the account on first use) and returns a new bearer token. */
    String signIn(String phone, String name, long now) {
        User user = null;
        for (User u : users.values()) if (u.phone.equals(phone)) user = u;
        if (user == null) {
            String id = String.valueOf(users.size() + 1);
            user = new User(id, phone, name == null ? "用户" + id : name, now);
            users.put(id, user);
        }
        String token = secret(16);
        tokens.put(token, user.id);
        return token;
    }

    static int removeEntry(List<Entry> list, String alid) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).alid.equals(alid)) {
                list.remove(i);
                return i;
            }
        }
        return -1;
    }
}
