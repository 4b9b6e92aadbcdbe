/*
 * Serves goods, categories, shops, alliance merchants, notices and news from the seed lists, and
 * builds the HTML pages that web returns for a path. Favourites and reviews are read from and
 * written through the OrderRoutes area, while merchant likes and read notices live in this class's
 * maps. Routes that take only a userid use user(r) instead of s.auth, and the filter helper is
 * treats an empty parameter as matching every row.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stubs.server.BackendServer.map;
import static stubs.server.BackendServer.page;
import static stubs.server.BackendServer.pick;
import static stubs.server.BackendServer.refuse;

/** Backend replacement: goods, categories, shops, alliance merchants, notices and news, and the web pages the app opens. */
public class ShopRoutes {
    static final String[] TYPES = {"", "可用积分", "可转积分", "旅游积分", "消费积分", "现金积分"};

    /** An answer sent as it is, without the {code, data} envelope (Alliance/category). */
    static final class Bare {
        final Object body;

        Bare(Object body) {
            this.body = body;
        }
    }

    private final BackendServer s;
    /** Merchant likes: userids by alliance id (each merchant's "hits" counts them). */
    public final Map<String, Set<String>> likes = new HashMap<>();
    /** Notice ids read (their page opened) by userid. */
    public final Map<String, Set<String>> noticesRead = new HashMap<>();

    ShopRoutes(BackendServer s) {
        this.s = s;
        s.on("Category/index", this::categories);
        s.on("Good/index", this::goods);
        s.on("Good/detail", this::detail);
        s.on("Good/stock", r -> sizes(find("goods", r.p("id"))));
        s.on("Good/comment", this::reviews);
        s.on("Good/collection", r -> favourite(r, true));
        s.on("Good/unCollection", r -> favourite(r, false));
        s.on("Shop/detail", this::shop);
        s.on("Shop/good", r -> map("good", infos(page(where("goods", "shopid", find("shops", r.p("shopid")).get("id").getAsString()), r))));
        s.on("Alliance/category", r -> new Bare(s.store.seed.get("alliance_categories")));
        s.on("Alliance/index", this::alliances);
        s.on("Alliance/detail", this::alliance);
        s.on("Alliance/hit", this::hit);
        s.on("Notice/index", this::notices);
        s.on("News/index", r -> page(titles(s.store.list("news"), null), r));
    }

    private Object categories(BackendServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : where("categories", "pid", r.p("pid").isEmpty() ? "0" : r.p("pid"))) {
            out.add(pick(c, "id", "name", "thumb"));
        }
        return out;
    }

    /** Goods by name text, zone, category and shop (each when sent), sorted by price or sales ("1" rising, "2" falling). */
    private Object goods(BackendServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : s.store.list("goods")) {
            if (g.get("name").getAsString().contains(r.p("name")) && is(g, "partition", r.p("partition"))
                    && is(g, "classid", r.p("classid")) && is(g, "shopid", r.p("shopid"))) {
                out.add(g);
            }
        }
        String sort = r.p("sortPrice").isEmpty() ? r.p("sortSales").isEmpty() ? null : "sales" : "price";
        if (sort != null) {
            out.sort(Comparator.comparing(g -> g.get(sort).getAsBigDecimal()));
            if ("2".equals(r.p("price".equals(sort) ? "sortPrice" : "sortSales"))) {
                Collections.reverse(out);
            }
        }
        return infos(page(out, r));
    }

    /** Anonymous when no userid is sent; a sent userid needs its token. */
    private Object detail(BackendServer.Req r) {
        String userid = r.p("userid").isEmpty() ? "" : s.auth(r).id;
        JsonObject g = find("goods", r.p("id"));
        JsonObject o = pick(g, "shopid", "thumb", "images", "name", "type", "price", "price_plus");
        o.addProperty("comments", String.valueOf(reviewsOf(g, "0").size()));
        o.addProperty("stock", String.valueOf(s.store.stock(g)));
        o.addProperty("shop_collection", favourite(userid, "1", g.get("shopid").getAsString()));
        o.addProperty("good_collection", favourite(userid, "2", g.get("id").getAsString()));
        return o;
    }

    private Object reviews(BackendServer.Req r) {
        JsonObject g = find("goods", r.p("id"));
        Map<String, Object> o = map("all", "0", "good", "1", "normal", "2", "bad", "3");
        for (Map.Entry<String, Object> e : o.entrySet()) {
            e.setValue(String.valueOf(reviewsOf(g, (String) e.getValue()).size()));
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : reviewsOf(g, r.p("type").isEmpty() ? "0" : r.p("type"))) {
            list.add(pick(c, "content", "images", "addtime", "reply"));
        }
        o.put("list", page(list, r));
        return o;
    }

    /** The goods' reviews (made by Order/comment) of one type ("0" all), newest first. */
    private static List<JsonObject> reviewsOf(JsonObject g, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : BackendServer.area(OrderRoutes.class).reviews) {
            if (is(c, "goodid", g.get("id").getAsString()) && ("0".equals(type) || is(c, "type", type))) {
                out.add(0, c);
            }
        }
        return out;
    }

    /** type "1" shop, "2" goods; the user is named by userid alone (the app sends no token). */
    private Object favourite(BackendServer.Req r, boolean add) {
        Store.User u = user(r);
        String type = r.p("type");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw refuse("收藏类型错误");
        }
        String id = find("1".equals(type) ? "shops" : "goods", r.p("otherid")).get("id").getAsString();
        if (add == favourite(u.id, type, id).equals("1")) {
            throw refuse(add ? "已经收藏过了" : "还没有收藏");
        }
        BackendServer.area(OrderRoutes.class).setFavourite(u.id, type, id, add);
        return add ? "收藏成功" : "已取消收藏";
    }

    private Object shop(BackendServer.Req r) {
        JsonObject shop = find("shops", r.p("shopid"));
        JsonObject o = pick(shop, "thumb", "name", "tel", "intro");
        o.addProperty("shop_collection", favourite(r.p("userid"), "1", shop.get("id").getAsString()));
        return o;
    }

    /** Merchants of the area and category (each when sent), with their distance from lat/lng. */
    private Object alliances(BackendServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.store.list("alliance")) {
            if (is(m, "areaid", r.p("areaid")) && is(m, "classid", r.p("classid"))) {
                JsonObject o = pick(m, "id", "thumb", "name", "cutprice", "hits", "address", "point");
                o.addProperty("distance", BackendServer.distance(m, r));
                out.add(o);
            }
        }
        return page(out, r);
    }

    /** hits counts every like, the asking user's own too (isHit says whether it is there). */
    private Object alliance(BackendServer.Req r) {
        JsonObject m = find("alliance", r.p("allianceid"));
        JsonObject o = pick(m, "thumb", "name", "cutprice", "point", "address", "tel", "shop_hours", "intro", "lat", "lng");
        boolean hit = likes.getOrDefault(m.get("id").getAsString(), Collections.<String>emptySet()).contains(r.p("userid"));
        o.addProperty("isHit", hit ? "1" : "0");
        o.add("hits", m.get("hits"));
        return o;
    }

    /** type "1" like, "2" unlike; a user's like counts once. */
    private Object hit(BackendServer.Req r) {
        Store.User u = user(r);
        JsonObject m = find("alliance", r.p("allianceid"));
        boolean like = "1".equals(r.p("type"));
        if (!like && !"2".equals(r.p("type"))) {
            throw refuse("点赞类型错误");
        }
        Set<String> users = likes.computeIfAbsent(m.get("id").getAsString(), k -> new LinkedHashSet<>());
        if (like ? !users.add(u.id) : !users.remove(u.id)) {
            return like ? "您已点过赞" : "您还没有点赞";
        }
        m.addProperty("hits", String.valueOf(m.get("hits").getAsInt() + (like ? 1 : -1)));
        return like ? "点赞成功" : "已取消点赞";
    }

    /** status "0" until the user opens the notice's page. */
    private Object notices(BackendServer.Req r) {
        return page(titles(s.store.list("notices"), noticesRead.getOrDefault(r.p("userid"), Collections.<String>emptySet())), r);
    }

    private static List<JsonObject> titles(List<JsonObject> rows, Set<String> read) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : rows) {
            JsonObject o = pick(n, "id", "title");
            o.addProperty("status", read == null || read.contains(n.get("id").getAsString()) ? "1" : "0");
            out.add(o);
        }
        return out;
    }

    // ---- web pages ----

    /** The page the app opens in a WebView at path, null when the path or id is not one of them. */
    byte[] web(String path, BackendServer.Req r) {
        String html;
        synchronized (s.store) {
            switch (path.toLowerCase(Locale.ROOT)) {
                case "/webapp/good/detail":
                    html = goodPage(s.store.find("goods", r.p("id")), r);
                    break;
                case "/home/index/notice":
                    JsonObject n = s.store.find("notices", r.p("id"));
                    if (n != null && !r.p("userid").isEmpty()) {
                        noticesRead.computeIfAbsent(r.p("userid"), k -> new LinkedHashSet<>()).add(r.p("id"));
                    }
                    html = article(n);
                    break;
                case "/home/index/news":
                    html = article(s.store.find("news", r.p("id")));
                    break;
                case "/home/index/culture":
                    html = article(s.store.seed.getAsJsonObject("culture"));
                    break;
                default:
                    html = null;
            }
        }
        return html == null ? null : html.getBytes(StandardCharsets.UTF_8);
    }

    private static String article(JsonObject a) {
        return a == null ? null : html(a.get("title").getAsString(), "<p>" + esc(a.get("content").getAsString()) + "</p>");
    }

    /** Pictures, prices, stock of each size and, for a logged-in user, the form that adds it to the cart. */
    private String goodPage(JsonObject g, BackendServer.Req r) {
        if (g == null) {
            return null;
        }
        StringBuilder b = new StringBuilder();
        for (String image : g.get("images").getAsString().split(",")) {
            b.append("<img src=\"/").append(esc(image)).append("\" width=\"100%\"/>");
        }
        int type = g.get("type").getAsInt();
        b.append("<p>").append(TYPES[type]).append("：").append(esc(g.get("price").getAsString()));
        if (type == 5) {
            b.append(" + ").append(TYPES[1]).append("：").append(esc(g.get("price_plus").getAsString()));
        }
        b.append("</p><p>库存：").append(s.store.stock(g)).append(" 已售：").append(esc(g.get("sales").getAsString())).append("</p>");
        if (r.p("userid").isEmpty()) {
            return html(g.get("name").getAsString(), b.append("<p>登录后可加入购物车</p>").toString());
        }
        b.append("<form method=\"post\" action=\"/Api/Cart/add\">");
        for (String k : new String[]{"userid", "token", "id"}) {
            b.append("<input type=\"hidden\" name=\"").append(k.equals("id") ? "goodid" : k).append("\" value=\"").append(esc(r.p(k))).append("\"/>");
        }
        JsonArray sizes = sizes(g);
        b.append(sizes.size() == 0 ? "<input type=\"hidden\" name=\"size\" value=\"\"/>" : "<select name=\"size\">");
        for (JsonElement e : sizes) {
            String size = esc(e.getAsJsonObject().get("size").getAsString());
            b.append("<option value=\"").append(size).append("\">").append(size).append("（库存")
                    .append(e.getAsJsonObject().get("stock").getAsString()).append("）</option>");
        }
        b.append(sizes.size() == 0 ? "" : "</select>").append("数量<input name=\"num\" value=\"1\"/><button>加入购物车</button></form>");
        return html(g.get("name").getAsString(), b.toString());
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"/><meta name=\"viewport\" content=\"width=device-width\"/><title>"
                + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- helpers ----

    /** The seed row of the list with that id, else code 2. */
    private JsonObject find(String list, String id) {
        JsonObject o = s.store.find(list, id);
        if (o == null) {
            throw refuse(list.equals("goods") ? "商品不存在" : list.equals("shops") ? "店铺不存在" : "商家不存在");
        }
        return o;
    }

    private List<JsonObject> where(String list, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.store.list(list)) {
            if (is(o, key, value)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The row's key equals the value; an empty value matches every row. */
    static boolean is(JsonObject o, String key, String value) {
        return value.isEmpty() || o.has(key) && o.get(key).getAsString().equals(value);
    }

    private List<JsonObject> infos(List<JsonObject> goods) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods) {
            out.add(s.goodInfo(g));
        }
        return out;
    }

    private static JsonArray sizes(JsonObject g) {
        return g.has("sizes") ? g.getAsJsonArray("sizes") : new JsonArray();
    }

    /** "1" when the user keeps the shop (type "1") or goods ("2") among the favourites (OrderRoutes' store), else "0". */
    private static String favourite(String userid, String type, String id) {
        return BackendServer.area(OrderRoutes.class).isFavourite(userid, type, id) ? "1" : "0";
    }

    /** The user named by userid, for the paths that send no token; else code 3. */
    private Store.User user(BackendServer.Req r) {
        Store.User u = s.store.users.get(r.p("userid"));
        if (u == null) {
            throw new BackendServer.Answer(3, "登录信息已失效，请重新登录");
        }
        return u;
    }
}
