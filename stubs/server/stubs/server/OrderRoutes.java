package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.server.BackendServer.map;
import static stubs.server.BackendServer.page;
import static stubs.server.BackendServer.refuse;

/** Backend replacement: cart, checkout, addresses, orders, reviews and favourites. */
public class OrderRoutes {
    /** The balance that pays a goods type 1-5 (旅游积分 type 3 from fljf); type 5 pays its amount_plus from kyjf as well. */
    public static final String[] PAID_FROM = {null, "kyjf", "kzjf", "fljf", "xfjf", "xjjf"};

    public static class CartLine {
        public String id, userid, goodid, size;
        public int num;
    }

    public static class Address {
        public String id, userid, name, tel, zone, address, status;
    }

    /** status 1 unpaid, 2 paid (to ship), 3 shipped, 4 received, 5 every line reviewed. */
    public static class Order {
        public String id, userid, shopid, orderSn, mcid, remark, name, tel, address;
        public long addtime;
        public int status = 1;
        public final List<OrderGood> goods = new ArrayList<>();
    }

    /** One ordered line; status "0" not reviewed, "1" reviewed. */
    public static class OrderGood {
        public String id, goodid, name, thumb, type, size, status = "0";
        public int num;
        public BigDecimal amount, amountPlus;
    }

    /** Every user's cart lines, one per goods and size. */
    public final List<CartLine> cart = new ArrayList<>();
    public final List<Address> addresses = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    /** Reviews made by Order/comment: goodid, userid, type (1 good, 2 normal, 3 bad), content, images, addtime, reply. */
    public final List<JsonObject> reviews = new ArrayList<>();
    /** Favourites by user id: "1:<shop id>" and "2:<goods id>" (the type numbering of Good/collection). */
    public final Map<String, Set<String>> favourites = new LinkedHashMap<>();
    private final BackendServer s;
    private int nextId = 1;

    OrderRoutes(BackendServer s) {
        this.s = s;
        s.on("Cart/index", r -> cartIndex(s.auth(r)));
        s.on("Cart/add", this::cartAdd);
        s.on("Cart/edit", this::cartEdit);
        s.on("Cart/del", this::cartDel);
        s.on("Ucenter/address", this::addressList);
        s.on("Ucenter/addressAdd", r -> saveAddress(r, null));
        s.on("Ucenter/addressEdit", r -> saveAddress(r, address(s.auth(r), r.p("id"))));
        s.on("Ucenter/addressDel", r -> {
            addresses.remove(address(s.auth(r), r.p("id")));
            return "删除成功";
        });
        s.on("Function/zone", r -> map("data", s.store.seed.get("regions")));
        s.on("Ucenter/mCenter", r -> {
            s.auth(r);
            return s.store.seed.get("mcenters");
        });
        s.on("Order/confirm", this::confirm);
        s.on("Order/pay", this::pay);
        s.on("Order/index", this::orderIndex);
        // the checkout's cancel asks for "<ids>,<ids>": the first order is shown
        s.on("Order/detail", r -> orderInfo(order(s.auth(r), r.p("orderid").split(",")[0]), true));
        s.on("Order/receive", this::receive);
        s.on("Order/del", this::delete);
        s.on("Order/comment", this::comment);
        s.on("Ucenter/collection", this::collection);
    }

    /** Sets or clears a favourite; type "1" shop, "2" goods. */
    public void setFavourite(String userid, String type, String otherid, boolean on) {
        Set<String> set = favourites.computeIfAbsent(userid, k -> new LinkedHashSet<>());
        if (on) {
            set.add(type + ":" + otherid);
        } else {
            set.remove(type + ":" + otherid);
        }
    }

    public boolean isFavourite(String userid, String type, String otherid) {
        return favourites.containsKey(userid) && favourites.get(userid).contains(type + ":" + otherid);
    }

    private String next() {
        return String.valueOf(nextId++);
    }

    private JsonObject good(String id) {
        JsonObject g = s.store.find("goods", id);
        if (g == null) {
            throw refuse("商品不存在");
        }
        return g;
    }

    /** The stock entry of the goods' size (the goods itself when it has no sizes). */
    private static JsonObject stockOf(JsonObject g, String size) {
        JsonArray sizes = g.getAsJsonArray("sizes");
        if (sizes == null || sizes.size() == 0) {
            return g;
        }
        for (JsonElement e : sizes) {
            if (e.getAsJsonObject().get("size").getAsString().equals(size)) {
                return e.getAsJsonObject();
            }
        }
        throw refuse("请选择规格");
    }

    private static int stock(JsonObject g, String size) {
        return stockOf(g, size).get("stock").getAsInt();
    }

    private static BigDecimal times(JsonObject g, String key, int num) {
        return new BigDecimal(g.get(key).getAsString()).multiply(BigDecimal.valueOf(num));
    }

    private static String text(BigDecimal n) {
        return n.stripTrailingZeros().toPlainString();
    }

    private static int count(String n) {
        try {
            return Integer.parseInt(n);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- cart ----

    private List<CartLine> cartOf(Store.User u) {
        List<CartLine> out = new ArrayList<>();
        for (CartLine l : cart) {
            if (l.userid.equals(u.id)) {
                out.add(l);
            }
        }
        return out;
    }

    private CartLine line(Store.User u, String id) {
        for (CartLine l : cartOf(u)) {
            if (l.id.equals(id)) {
                return l;
            }
        }
        throw refuse("购物车中没有该商品");
    }

    /** Lines grouped by the shop of their goods. */
    private Map<String, List<CartLine>> byShop(List<CartLine> lines) {
        Map<String, List<CartLine>> out = new LinkedHashMap<>();
        for (CartLine l : lines) {
            out.computeIfAbsent(good(l.goodid).get("shopid").getAsString(), k -> new ArrayList<>()).add(l);
        }
        return out;
    }

    private Object cartIndex(Store.User u) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<CartLine>> e : byShop(cartOf(u)).entrySet()) {
            JsonObject shop = s.store.find("shops", e.getKey());
            List<Object> goods = new ArrayList<>();
            for (CartLine l : e.getValue()) {
                JsonObject g = good(l.goodid);
                goods.add(map("id", l.id, "goodid", l.goodid, "thumb", g.get("thumb").getAsString(), "good_name", g.get("name").getAsString(),
                        "type", g.get("type").getAsString(), "amount", text(times(g, "price", l.num)), "amount_plus", text(times(g, "price_plus", l.num)),
                        "num", String.valueOf(l.num), "size", l.size));
            }
            out.add(map("id", e.getKey(), "shop_name", shop.get("name").getAsString(), "tel", shop.get("tel").getAsString(), "good", goods));
        }
        return out;
    }

    private Object cartAdd(BackendServer.Req r) {
        Store.User u = s.auth(r);
        JsonObject g = good(r.p("goodid"));
        int num = count(r.p("num"));
        if (num < 1) {
            throw refuse("请选择数量");
        }
        CartLine line = null;
        for (CartLine l : cartOf(u)) {
            if (l.goodid.equals(r.p("goodid")) && l.size.equals(r.p("size"))) {
                line = l;
            }
        }
        if ((line == null ? 0 : line.num) + num > stock(g, r.p("size"))) {
            throw refuse("库存不足");
        }
        if (line == null) {
            line = new CartLine();
            line.id = next();
            line.userid = u.id;
            line.goodid = r.p("goodid");
            line.size = r.p("size");
            cart.add(line);
        }
        line.num += num;
        return "加入购物车成功";
    }

    /** type 1 adds one (up to the stock), type 2 takes one off (not below one). */
    private Object cartEdit(BackendServer.Req r) {
        CartLine l = line(s.auth(r), r.p("cart_good_id"));
        if ("1".equals(r.p("type"))) {
            if (l.num + 1 > stock(good(l.goodid), l.size)) {
                throw refuse("库存不足");
            }
            l.num++;
        } else if ("2".equals(r.p("type"))) {
            if (l.num <= 1) {
                throw refuse("数量不能少于1");
            }
            l.num--;
        } else {
            throw refuse("参数错误");
        }
        return "修改成功";
    }

    private Object cartDel(BackendServer.Req r) {
        Store.User u = s.auth(r);
        List<String> ids = Arrays.asList(r.p("cart_good_id").split(","));
        if (!cart.removeIf(l -> l.userid.equals(u.id) && ids.contains(l.id))) {
            throw refuse("请选择要删除的商品");
        }
        return "删除成功";
    }

    // ---- addresses ----

    private Address address(Store.User u, String id) {
        for (Address a : addresses) {
            if (a.userid.equals(u.id) && a.id.equals(id)) {
                return a;
            }
        }
        throw refuse("地址不存在");
    }

    /** The user's addresses, the default first. */
    private Object addressList(BackendServer.Req r) {
        Store.User u = s.auth(r);
        List<Object> out = new ArrayList<>();
        for (Address a : addresses) {
            if (a.userid.equals(u.id)) {
                out.add("1".equals(a.status) ? 0 : out.size(), map("id", a.id, "name", a.name, "tel", a.tel, "zone", a.zone, "address", a.address, "status", a.status));
            }
        }
        return out;
    }

    /** Adds (a null) or edits an address; a default one makes the user's others not default. */
    private Object saveAddress(BackendServer.Req r, Address a) {
        Store.User u = s.auth(r);
        String[] checks = {"name", "请输入姓名", "tel", "请输入手机号", "zone", "请选择地址", "address", "请输入详细地址"};
        for (int i = 0; i < checks.length; i += 2) {
            if (r.p(checks[i]).isEmpty()) {
                throw refuse(checks[i + 1]);
            }
        }
        if (a == null) {
            a = new Address();
            a.id = next();
            a.userid = u.id;
            addresses.add(a);
        }
        a.name = r.p("name");
        a.tel = r.p("tel");
        a.zone = r.p("zone");
        a.address = r.p("address");
        a.status = "1".equals(r.p("status")) ? "1" : "0";
        for (Address o : addresses) {
            if ("1".equals(a.status) && o != a && o.userid.equals(u.id)) {
                o.status = "0";
            }
        }
        return "保存成功";
    }

    // ---- orders ----

    private Order order(Store.User u, String id) {
        for (Order o : orders) {
            if (o.userid.equals(u.id) && o.id.equals(id)) {
                return o;
            }
        }
        throw refuse("订单不存在");
    }

    private List<Order> orders(Store.User u, String ids) {
        List<Order> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            out.add(order(u, id));
        }
        return out;
    }

    /** Makes one unpaid order per shop from the posted lines cart[shop id][line id] and takes them out of the cart; answers the order ids. */
    private Object confirm(BackendServer.Req r) {
        Store.User u = s.auth(r);
        Address a = address(u, r.p("addressid"));
        if (s.store.find("mcenters", r.p("mcid")) == null) {
            throw refuse("请选择推广");
        }
        List<CartLine> lines = new ArrayList<>();
        for (CartLine l : cartOf(u)) {
            if (r.params.containsKey("cart[" + good(l.goodid).get("shopid").getAsString() + "][" + l.id + "]")) {
                lines.add(l);
            }
        }
        if (lines.isEmpty()) {
            throw refuse("请选择要购买的商品");
        }
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, List<CartLine>> e : byShop(lines).entrySet()) {
            Order o = new Order();
            o.id = next();
            o.userid = u.id;
            o.shopid = e.getKey();
            o.addtime = System.currentTimeMillis() / 1000;
            o.orderSn = "E" + o.addtime + o.id;
            o.mcid = r.p("mcid");
            o.remark = r.p("remark");
            o.name = a.name;
            o.tel = a.tel;
            o.address = a.zone;
            for (CartLine l : e.getValue()) {
                JsonObject g = good(l.goodid);
                OrderGood og = new OrderGood();
                og.id = next();
                og.goodid = l.goodid;
                og.name = g.get("name").getAsString();
                og.thumb = g.get("thumb").getAsString();
                og.type = g.get("type").getAsString();
                og.size = l.size;
                og.num = l.num;
                og.amount = times(g, "price", l.num);
                og.amountPlus = times(g, "price_plus", l.num);
                o.goods.add(og);
            }
            orders.add(o);
            ids.add(o.id);
        }
        cart.removeAll(lines);
        return String.join(",", ids);
    }

    /** Checks pwd2, takes each line's points from its balance (logged by PointRoutes), sells the stock; the orders become paid. */
    private Object pay(BackendServer.Req r) {
        Store.User u = s.auth(r);
        if (!r.p("pwd2").equals(u.pwd2)) {
            throw refuse("二级密码错误");
        }
        List<Order> list = orders(u, r.p("orderids"));
        Map<String, BigDecimal> cost = new LinkedHashMap<>();
        for (Order o : list) {
            if (o.status != 1) {
                throw refuse("订单已支付");
            }
            for (OrderGood g : o.goods) {
                cost.merge(PAID_FROM[Integer.parseInt(g.type)], g.amount, BigDecimal::add);
                if ("5".equals(g.type)) {
                    cost.merge("kyjf", g.amountPlus, BigDecimal::add);
                }
                if (stock(good(g.goodid), g.size) < g.num) {
                    throw refuse("库存不足");
                }
            }
        }
        List<Object> moves = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> e : cost.entrySet()) {
            moves.add(e.getKey());
            moves.add(e.getValue().negate());
        }
        BackendServer.area(PointRoutes.class).change(u, "订单支付", moves.toArray());
        for (Order o : list) {
            o.status = 2;
            for (OrderGood g : o.goods) {
                JsonObject good = good(g.goodid);
                stockOf(good, g.size).addProperty("stock", String.valueOf(stock(good, g.size) - g.num));
                good.addProperty("sales", String.valueOf(good.get("sales").getAsInt() + g.num));
            }
        }
        return "支付成功";
    }

    /** status 0 all, else the orders in that status; newest first, paged. */
    private Object orderIndex(BackendServer.Req r) {
        Store.User u = s.auth(r);
        int status = count(r.p("status"));
        List<Object> out = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.userid.equals(u.id) && (status == 0 || o.status == status)) {
                out.add(orderInfo(o, false));
            }
        }
        return page(out, r);
    }

    private Map<String, Object> orderInfo(Order o, boolean detail) {
        List<Object> goods = new ArrayList<>();
        for (OrderGood g : o.goods) {
            goods.add(map("id", g.id, "thumb", g.thumb, "good_name", g.name, "type", g.type, "amount", text(g.amount),
                    "amount_plus", text(g.amountPlus), "num", String.valueOf(g.num), "size", g.size, "status", g.status));
        }
        JsonObject shop = s.store.find("shops", o.shopid);
        Map<String, Object> m = map("id", o.id, "shop_name", shop.get("name").getAsString(), "addtime", String.valueOf(o.addtime),
                "order_sn", o.orderSn, "status", String.valueOf(o.status), "good", goods);
        if (detail) {
            m.putAll(map("username", o.name, "user_mobile", o.tel, "user_address", o.address, "shop_tel", shop.get("tel").getAsString(), "remark", o.remark));
        }
        return m;
    }

    private Object receive(BackendServer.Req r) {
        Order o = order(s.auth(r), r.p("orderid"));
        if (o.status != 3) {
            throw refuse("订单不是待收货状态");
        }
        o.status = 4;
        return "确认收货成功";
    }

    private Object delete(BackendServer.Req r) {
        List<Order> list = orders(s.auth(r), r.p("orderids"));
        for (Order o : list) {
            if (o.status != 1) {
                throw refuse("只能删除待付款的订单");
            }
        }
        orders.removeAll(list);
        return "删除成功";
    }

    /** Reviews one line of a received order (type 1 good, 2 normal, 3 bad); the order is done once every line is reviewed. */
    private Object comment(BackendServer.Req r) {
        Store.User u = s.auth(r);
        for (Order o : orders) {
            for (OrderGood g : o.goods) {
                if (o.userid.equals(u.id) && g.id.equals(r.p("order_good_id"))) {
                    if (o.status != 4 || !"0".equals(g.status)) {
                        throw refuse("该商品不能评价");
                    }
                    if (!r.p("type").matches("[123]") || r.p("content").isEmpty()) {
                        throw refuse("请输入评价内容");
                    }
                    g.status = "1";
                    JsonObject c = new JsonObject();
                    c.addProperty("goodid", g.goodid);
                    c.addProperty("userid", u.id);
                    c.addProperty("type", r.p("type"));
                    c.addProperty("content", r.p("content"));
                    c.addProperty("images", "");
                    c.addProperty("addtime", String.valueOf(System.currentTimeMillis() / 1000));
                    c.addProperty("reply", "");
                    reviews.add(c);
                    if (o.goods.stream().allMatch(x -> "1".equals(x.status))) {
                        o.status = 5;
                    }
                    return "评价成功";
                }
            }
        }
        throw refuse("订单商品不存在");
    }

    // ---- favourites ----

    /** type 1 goods (GoodInfo), type 2 shops (id, name, thumb); paged. */
    private Object collection(BackendServer.Req r) {
        Store.User u = s.auth(r);
        boolean shops = "2".equals(r.p("type"));
        List<Object> out = new ArrayList<>();
        for (String key : favourites.getOrDefault(u.id, new LinkedHashSet<>())) {
            String id = key.substring(2);
            if (key.startsWith(shops ? "1:" : "2:")) {
                out.add(shops ? BackendServer.pick(s.store.find("shops", id), "id", "name", "thumb") : s.goodInfo(s.store.find("goods", id)));
            }
        }
        return page(out, r);
    }
}
