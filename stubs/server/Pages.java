// Stand-in for the app's API server: the web pages behind the app's links and QR codes - the
// login page a phone opens from the login QR (its button confirms the ticket), the phone-remote
// page behind the "connect phone" QR, the agreement and privacy pages the app shows in a web
// view, and the pay page of an order (which never takes payment).
package server;

import java.nio.charset.StandardCharsets;

final class Pages {
    private Pages() {
    }

    static Api.Raw page(Api.Req r, Store st, Catalogue cat) {
        String title;
        StringBuilder body = new StringBuilder();
        String path = r.path;
        if (path.equals("user/qrlogin")) {
            String ticket = esc(r.p.getOrDefault("ticket", ""));
            Store.Ticket t = st.tickets.get(r.p.get("ticket"));
            title = "电视登录";
            if (t == null) {
                body.append("<p>二维码已失效，请在电视上刷新。</p>");
            } else if (t.token != null) {
                body.append("<p>已登录。</p>");
            } else {
                body.append("<p>确认在电视（").append(esc(t.uid)).append("）上登录？</p>")
                        .append("<form method=post action=\"/_control/confirm?token=").append(ticket).append("\">")
                        .append("手机号 <input name=phone> <button>确认登录</button></form>");
            }
        } else if (path.equals("user/miniprogram")) {
            String uid = esc(r.p.getOrDefault("uid", ""));
            title = "手机点歌";
            body.append("<p>电视 ").append(uid).append("</p>");
            String[][] buttons = {{"next_song", "切歌"}, {"resing", "重唱"}, {"stop_play", "暂停"},
                    {"volume_change&action=up", "音量+"}, {"volume_change&action=down", "音量-"}};
            for (String[] b : buttons) {
                body.append("<form method=post action=\"/_control/ws?uid=").append(uid).append("&event=").append(b[0])
                        .append("\"><button>").append(b[1]).append("</button></form>");
            }
            body.append("<form method=post action=\"/_control/ws?uid=").append(uid).append("&event=songs_play\">歌曲编号 ")
                    .append("<input name=code> <button>点播</button></form>");
        } else if (path.equals("pay/order")) {
            Store.Order o = st.orders.get(r.p.get("orderscode"));
            title = "订单支付";
            if (o == null) {
                body.append("<p>订单不存在。</p>");
            } else {
                body.append("<p>订单 ").append(esc(o.code)).append("：").append(esc(String.valueOf(o.pack.get("name"))))
                        .append("，").append(((Long) o.pack.get("price")) / 100.0).append(" 元。</p>")
                        .append("<p>状态：未支付。此服务器不收款，订单不会变为已支付。</p>");
            }
        } else if (path.equals("page/goods")) {
            title = "商品";
            for (java.util.Map<String, Object> g : cat.list("goods")) {
                if (g.get("code").equals(r.p.get("code"))) {
                    body.append("<p>").append(esc(g.get("name").toString())).append("：")
                            .append(((Long) g.get("price")) / 100.0).append(" 元</p>");
                }
            }
        } else if (path.startsWith("page/")) {
            title = "扫码点歌";
            body.append("<p>请在电视上登录后使用手机点歌。</p>");
        } else if (path.startsWith("sm") || path.contains("/sm")) {
            title = "隐私政策";
            body.append("<p>本应用只在本机保存设备编号与点歌记录，用于已点、已唱与收藏列表。</p>");
        } else {
            title = "用户协议";
            body.append("<p>使用本应用即表示同意按本协议使用点歌服务。会员权益以购买的套餐为准。</p>");
        }
        String html = "<!doctype html><html><head><meta charset=utf-8><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return new Api.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
