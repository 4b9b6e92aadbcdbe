package com.android.tinglan.evergreen.order;

import com.android.tinglan.evergreen.AppTestBase;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.BackendServer;

import static com.android.tinglan.evergreen.order.OrderJobsTest.cartOf;
import static com.android.tinglan.evergreen.order.OrderJobsTest.order;
import static com.android.tinglan.evergreen.order.OrderJobsTest.points;
import static com.android.tinglan.evergreen.order.OrderJobsTest.status;
import static com.android.tinglan.evergreen.order.OrderJobsTest.statusOf;
import static com.android.tinglan.evergreen.order.OrderJobsTest.userOf;
import static org.junit.Assert.assertEquals;

/** The rules and error paths of the cart, checkout, payment, orders, reviews and addresses (backend replacement, OrderRoutes). */
public class OrderRulesTest extends AppTestBase {

    @Test
    public void cartKeepsToSizesAndStockMergesLinesAndTouchesOnlyTheUsersOwn() {
        String[] a = session("13971000001"), b = session("13971000002");
        refused(post(a, "Cart/add", "goodid", "5", "size", "40cm", "num", "1"), "请选择规格");
        refused(post(a, "Cart/add", "goodid", "5", "size", "32cm", "num", "0"), "请选择数量");
        refused(post(a, "Cart/add", "goodid", "9", "size", "", "num", "1"), "商品不存在");
        ok(post(a, "Cart/add", "goodid", "5", "size", "32cm", "num", "5"));
        refused(post(a, "Cart/add", "goodid", "5", "size", "32cm", "num", "1"), "库存不足");
        ok(post(a, "Cart/add", "goodid", "1", "size", "250g", "num", "1"));
        ok(post(a, "Cart/add", "goodid", "1", "size", "250g", "num", "1"));
        JsonArray cart = ok(post(a, "Cart/index")).getAsJsonArray();
        assertEquals(Arrays.asList("2", "1"), values(cart, "id"));
        JsonObject wok = cart.get(0).getAsJsonObject().getAsJsonArray("good").get(0).getAsJsonObject();
        JsonObject tea = cart.get(1).getAsJsonObject().getAsJsonArray("good").get(0).getAsJsonObject();
        assertEquals(Arrays.asList("5", "995", "0", "32cm"), Arrays.asList(wok.get("num").getAsString(), wok.get("amount").getAsString(),
                wok.get("amount_plus").getAsString(), wok.get("size").getAsString()));
        assertEquals(Arrays.asList("2", "240"), Arrays.asList(tea.get("num").getAsString(), tea.get("amount").getAsString()));
        String wokLine = wok.get("id").getAsString(), teaLine = tea.get("id").getAsString();
        refused(post(a, "Cart/edit", "cart_good_id", wokLine, "type", "1"), "库存不足");
        ok(post(a, "Cart/edit", "cart_good_id", teaLine, "type", "2"));
        refused(post(a, "Cart/edit", "cart_good_id", teaLine, "type", "2"), "数量不能少于1");
        refused(post(b, "Cart/edit", "cart_good_id", teaLine, "type", "1"), "购物车中没有该商品");
        refused(post(b, "Cart/del", "cart_good_id", teaLine + "," + wokLine), "请选择要删除的商品");
        assertEquals(Arrays.asList(5, 1), server(() -> Arrays.asList(cartOf(a[0]).get(0).num, cartOf(a[0]).get(1).num)));
        assertEquals(3, api("Cart/index", "userid", a[0], "token", "expired").get("code").getAsInt());
    }

    @Test
    public void confirmMakesOneOrderPerShopFromThePostedLinesOfTheUserOnly() {
        String[] a = session("13971000003"), b = session("13971000004");
        String addr = address(a), other = address(b);
        ok(post(b, "Cart/add", "goodid", "1", "size", "500g", "num", "1"));
        String[] lines = {line(a, "1", "250g"), line(a, "4", "2kg"), line(a, "3", "")};
        String bLine = cartOf(b[0]).get(0).id;
        List<String> posted = Arrays.asList("cart[1][" + lines[0] + "]", lines[0], "cart[2][" + lines[1] + "]", lines[1]);
        refused(confirm(a, other, "1", posted), "地址不存在");
        refused(confirm(a, addr, "9", posted), "请选择推广");
        refused(confirm(a, addr, "1", Arrays.asList("cart[1][" + bLine + "]", bLine)), "请选择要购买的商品");
        String[] ids = ok(confirm(a, addr, "1", posted)).getAsString().split(",");
        assertEquals(2, ids.length);
        assertEquals(Arrays.asList("1", "2", "3"), server(() -> Arrays.asList(order(ids[0]).shopid, order(ids[1]).shopid, cartOf(a[0]).get(0).goodid)));
        assertEquals(Arrays.asList(1, 1, "张三", "广东深圳南山科技园", "1"), server(() -> Arrays.asList(cartOf(a[0]).size(), order(ids[1]).status,
                order(ids[1]).name, order(ids[1]).address, order(ids[1]).mcid)));
        assertEquals(1, cartOf(b[0]).size());
    }

    @Test
    public void payChecksTheSecondaryPasswordAndEveryBalanceThenMovesPointsAndStock() {
        String[] a = session("13971000005"), b = session("13971000006");
        String addr = address(a);
        String id = confirm(a, addr, "1", Arrays.asList("cart[1][" + line(a, "2", "357g", 2) + "]", "x", "cart[1][" + line(a, "3", "") + "]", "x"))
                .get("data").getAsString();
        points(a[0], "kyjf", 200, "xjjf", 60, "xfjf", 50);
        refused(pay(a, id, "000000"), "二级密码错误");
        refused(pay(a, id, "654321"), "消费积分不足");
        refused(pay(b, id, "654321"), "订单不存在");
        assertEquals(Arrays.asList(1, "200", "60", "50"), balances(a, id));
        points(a[0], "xfjf", 100);
        assertEquals("支付成功", ok(pay(a, id, "654321")).getAsString());
        assertEquals(Arrays.asList(2, "80", "0", "12"), balances(a, id));
        refused(pay(a, id, "654321"), "订单已支付");
        JsonObject tea = server(() -> BackendServer.store().find("goods", "2").deepCopy());
        assertEquals(Arrays.asList("13", "14"), Arrays.asList(tea.getAsJsonArray("sizes").get(0).getAsJsonObject().get("stock").getAsString(), tea.get("sales").getAsString()));
        assertEquals("29", server(() -> BackendServer.store().find("goods", "3").get("stock").getAsString()));
        JsonObject log = ok(post(a, "Point/log", "page", "1")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(Arrays.asList("订单支付", "-120", "-60", "-88"), Arrays.asList(log.get("remark").getAsString(), log.get("kyjf_change").getAsString(),
                log.get("xjjf_change").getAsString(), log.get("xfjf_change").getAsString()));
    }

    @Test
    public void ordersListByStatusPagedNewestFirstAndEachStepAppliesOnlyInItsStatus() {
        String[] a = session("13971000007");
        String addr = address(a);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            ids.add(OrderJobsTest.placeOrder(addr, "6", "", 1));
        }
        String[] b = session("13971000008");
        assertEquals(10, ok(post(a, "Order/index", "status", "0", "page", "1")).getAsJsonArray().size());
        assertEquals(Arrays.asList(ids.get(0)), values(ok(post(a, "Order/index", "status", "1", "page", "2")).getAsJsonArray(), "id"));
        assertEquals(ids.get(10), ok(post(a, "Order/index", "status", "0", "page", "1")).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(0, ok(post(a, "Order/index", "status", "2", "page", "1")).getAsJsonArray().size());
        JsonObject detail = ok(post(a, "Order/detail", "orderid", ids.get(1) + "," + ids.get(1))).getAsJsonObject();
        assertEquals(Arrays.asList(ids.get(1), "13800000000", "百货优选", "075587654321"), Arrays.asList(detail.get("id").getAsString(),
                detail.get("user_mobile").getAsString(), detail.get("shop_name").getAsString(), detail.get("shop_tel").getAsString()));
        refused(post(b, "Order/detail", "orderid", ids.get(1)), "订单不存在");
        refused(post(a, "Order/receive", "orderid", ids.get(1)), "订单不是待收货状态");
        status(ids.get(1), 3);
        ok(post(a, "Order/receive", "orderid", ids.get(1)));
        refused(post(a, "Order/del", "orderids", ids.get(2) + "," + ids.get(1)), "只能删除待付款的订单");
        ok(post(a, "Order/del", "orderids", ids.get(2)));
        refused(post(a, "Order/detail", "orderid", ids.get(2)), "订单不存在");
        assertEquals(Arrays.asList(ids.get(1)), values(ok(post(a, "Order/index", "status", "4", "page", "1")).getAsJsonArray(), "id"));
    }

    @Test
    public void aReviewIsTakenOncePerReceivedLineAndTheOrderIsDoneWhenAllAre() {
        String[] a = session("13971000009");
        String addr = address(a);
        String id = confirm(a, addr, "1", Arrays.asList("cart[2][" + line(a, "4", "2kg") + "]", "x", "cart[2][" + line(a, "6", "") + "]", "x"))
                .get("data").getAsString();
        String[] goods = server(() -> new String[]{order(id).goods.get(0).id, order(id).goods.get(1).id});
        refused(post(a, "Order/comment", "order_good_id", goods[0], "type", "1", "content", "好"), "该商品不能评价");
        status(id, 4);
        refused(post(a, "Order/comment", "order_good_id", goods[0], "type", "1", "content", ""), "请输入评价内容");
        ok(post(a, "Order/comment", "order_good_id", goods[0], "type", "3", "content", "太小"));
        refused(post(a, "Order/comment", "order_good_id", goods[0], "type", "1", "content", "好"), "该商品不能评价");
        assertEquals(4, statusOf(id));
        ok(post(a, "Order/comment", "order_good_id", goods[1], "type", "1", "content", "好"));
        assertEquals(5, statusOf(id));
        JsonObject bad = api("Good/comment", "id", "4", "page", "1", "type", "3").getAsJsonObject("data");
        assertEquals(Arrays.asList("1", "太小"), Arrays.asList(bad.get("bad").getAsString(), bad.getAsJsonArray("list").get(0).getAsJsonObject().get("content").getAsString()));
    }

    @Test
    public void addressesCheckEachFieldKeepOneDefaultListedFirstAndBelongToTheirUser() {
        String[] a = session("13971000010"), b = session("13971000011");
        String[] fields = {"name", "张三", "请输入姓名", "tel", "13800000000", "请输入手机号", "zone", "北京北京朝阳三里屯", "请选择地址", "address", "三里屯", "请输入详细地址"};
        List<String> form = new ArrayList<>(Arrays.asList("status", "1"));
        for (int i = 0; i < fields.length; i += 3) {
            refused(post(a, "Ucenter/addressAdd", form.toArray(new String[0])), fields[i + 2]);
            form.addAll(Arrays.asList(fields[i], fields[i + 1]));
        }
        ok(post(a, "Ucenter/addressAdd", form.toArray(new String[0])));
        String first = address(a);
        JsonArray list = ok(post(a, "Ucenter/address")).getAsJsonArray();
        assertEquals(Arrays.asList(first, "1", "0"), Arrays.asList(values(list, "id").get(0), values(list, "status").get(0), values(list, "status").get(1)));
        String beijing = values(list, "id").get(1);
        form.addAll(Arrays.asList("id", beijing));
        refused(post(b, "Ucenter/addressEdit", form.toArray(new String[0])), "地址不存在");
        refused(post(b, "Ucenter/addressDel", "id", beijing), "地址不存在");
        ok(post(a, "Ucenter/addressEdit", form.toArray(new String[0])));
        JsonArray after = ok(post(a, "Ucenter/address")).getAsJsonArray();
        assertEquals(Arrays.asList(beijing, first, "1", "0"), Arrays.asList(values(after, "id").get(0), values(after, "id").get(1),
                values(after, "status").get(0), values(after, "status").get(1)));
        assertEquals(7, ok(api("Function/zone")).getAsJsonObject().getAsJsonArray("data").size());
        assertEquals(Arrays.asList("深圳推广中心", "北京推广中心"), values(ok(post(a, "Ucenter/mCenter")).getAsJsonArray(), "name"));
    }

    // ---- helpers ----

    /** Registers the mobile; answers {userid, token}. */
    static String[] session(String mobile) {
        String uid = loggedIn(mobile);
        return new String[]{uid, SharedPreferencesManager.getInstance().getToken()};
    }

    static JsonObject post(String[] user, String path, String... kv) {
        List<String> all = new ArrayList<>(Arrays.asList("userid", user[0], "token", user[1]));
        all.addAll(Arrays.asList(kv));
        return api(path, all.toArray(new String[0]));
    }

    static JsonElement ok(JsonObject answer) {
        assertEquals(answer.toString(), 1, answer.get("code").getAsInt());
        return answer.get("data");
    }

    static void refused(JsonObject answer, String message) {
        assertEquals(Arrays.asList(2, message), Arrays.asList(answer.get("code").getAsInt(), answer.get("data").getAsString()));
    }

    static List<String> values(JsonArray rows, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : rows) {
            out.add(e.getAsJsonObject().get(key).getAsString());
        }
        return out;
    }

    static String address(String[] user) {
        ok(post(user, "Ucenter/addressAdd", "name", "张三", "tel", "13800000000", "zone", "广东深圳南山科技园", "address", "科技园", "status", "1"));
        return ok(post(user, "Ucenter/address")).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
    }

    /** Adds the goods to the user's cart; answers its cart line id. */
    static String line(String[] user, String goodid, String size, int... num) {
        ok(post(user, "Cart/add", "goodid", goodid, "size", size, "num", String.valueOf(num.length > 0 ? num[0] : 1)));
        return server(() -> cartOf(user[0]).stream().filter(l -> l.goodid.equals(goodid)).findFirst().get().id);
    }

    static JsonObject confirm(String[] user, String addressid, String mcid, List<String> cart) {
        List<String> all = new ArrayList<>(Arrays.asList("addressid", addressid, "mcid", mcid, "remark", "备注"));
        all.addAll(cart);
        return post(user, "Order/confirm", all.toArray(new String[0]));
    }

    static JsonObject pay(String[] user, String orderids, String pwd2) {
        return post(user, "Order/pay", "orderids", orderids, "pwd2", pwd2);
    }

    /** The order's status and the user's kyjf, xjjf, xfjf. */
    static List<Object> balances(String[] user, String orderId) {
        return server(() -> Arrays.asList(order(orderId).status, userOf(user[0]).points.get("kyjf").toPlainString(),
                userOf(user[0]).points.get("xjjf").toPlainString(), userOf(user[0]).points.get("xfjf").toPlainString()));
    }
}
