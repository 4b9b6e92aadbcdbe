/*
 * Runs the app's order screens end to end against the stub backend: cart tab, checkout, address
 * list and form, my orders, order detail, review and favourites. Each test logs in its own phone
 * number, and the helpers filter the store by that user's id, so each test's cart, addresses and
 * orders stay apart from those of other tests. State is seeded through API calls or by writing the
 * store inside server(...), and then the test clicks real views and checks both the shown text and
 * the store. The helpers at the end read and change the store and find the tabs, rows and screens
 * that the clicks open.
 */
package com.android.tinglan.evergreen.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.android.tinglan.evergreen.AppTestBase;
import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.activity.AddAddressActivity;
import com.android.tinglan.evergreen.function.activity.AddressActivity;
import com.android.tinglan.evergreen.function.activity.CartDetailActivity;
import com.android.tinglan.evergreen.function.activity.CommentActivity;
import com.android.tinglan.evergreen.function.activity.MainActivity;
import com.android.tinglan.evergreen.function.activity.MyFavouriteActivity;
import com.android.tinglan.evergreen.function.activity.MyOrderActivity;
import com.android.tinglan.evergreen.function.activity.OrderDetailActivity;
import com.android.tinglan.evergreen.model.CartSonInfo;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import stubs.server.Answers;
import stubs.server.BackendServer;
import stubs.server.OrderRoutes;
import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders through the real screens: cart, checkout, addresses, my orders, order detail, review, favourites. */
public class OrderTest extends AppTestBase {

    @Test
    public void cartTabChangesQuantitiesSumsTickedRowsAndDeletes() {
        String uid = loggedIn("13970000001");
        // Two lines, goods 1 at 2 and goods 4 at 1, shown under two shops.
        call("Cart/add", "goodid", "1", "size", "250g", "num", "2");
        call("Cart/add", "goodid", "4", "size", "2kg", "num", "1");
        View cart = cartTab();
        assertTrue(texts(cart).containsAll(Arrays.asList("常青茶庄", "百货优选", "高山绿茶", "天然洗衣液", "2", "1")));
        // Plus on the first row makes 3; the toast and the end of loading mean the server has
        // taken it before the next tap.
        click(all(cart, R.id.jia_view).get(0));
        waitFor(() -> ShadowToast.showedToast("修改成功") && !loading());
        // Minus on the second row, already at 1, leaves it at 1, so the store holds 3 and 1.
        click(all(cart, R.id.jian_view).get(1));
        assertEquals(Arrays.asList(3, 1), server(() -> Arrays.asList(cartOf(uid).get(0).num, cartOf(uid).get(1).num)));
        // Nothing is ticked yet, so checkout is refused.
        click(last(cart, R.id.textview4));
        assertEquals("请选择要购买的商品", ShadowToast.getTextOfLatestToast());
        click(all(cart, R.id.checkbox).get(0));
        click(all(cart, R.id.checkbox).get(1));
        // 3 × 120 for the tea plus 45 for the washing liquid is 405.0.
        assertEquals("405.0", text(last(cart, R.id.textview2)));
        click(all(cart, R.id.checkbox).get(0));
        // With only the second row ticked, right_textview turns the cart to edit mode and the
        // bottom button reads delete.
        click(cart.findViewById(R.id.right_textview));
        assertEquals("删除", text(last(cart, R.id.textview4)));
        click(last(cart, R.id.textview4));
        // Deleting removes the ticked goods 4 line and its row, leaving only goods 1 in the store.
        waitFor(() -> ShadowToast.showedToast("删除成功") && all(cart, R.id.checkbox).size() == 1);
        assertEquals(Arrays.asList("1"), cartOf(uid).stream().map(l -> l.goodid).collect(Collectors.toList()));
        // After the delete nothing is ticked, so delete is refused with its own toast.
        click(last(cart, R.id.textview4));
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkoutMakesTheOrderOfTheTickedRowsAndPaysWithTheSecondaryPassword() {
        String uid = loggedIn("13970000002");
        // Gives 1000 kyjf and 100 xjjf so the payment below can be checked against what remains.
        points(uid, "kyjf", 1000, "xjjf", 100);
        call("Ucenter/addressAdd", "name", "张三", "tel", "13800000000", "zone", "广东深圳南山科技园", "address", "科技园", "status", "1");
        call("Cart/add", "goodid", "1", "size", "250g", "num", "2");
        call("Cart/add", "goodid", "2", "size", "357g", "num", "1");
        call("Cart/add", "goodid", "4", "size", "2kg", "num", "1");
        View cart = cartTab();
        // Ticks the first two rows; goods 4 stays in the cart.
        click(all(cart, R.id.checkbox).get(0));
        click(all(cart, R.id.checkbox).get(1));
        click(last(cart, R.id.textview4));
        CartDetailActivity checkout = next(CartDetailActivity.class);
        waitFor(() -> "张三".equals(text(checkout, R.id.textview1)));
        assertEquals("广东深圳南山科技园", text(checkout, R.id.textview3));
        // 270.0 is 2 × 120 for the tea plus 30 for one goods 2; 60.0 is the second amount for the
        // same lines.
        assertEquals(Arrays.asList("270.0", "60.0"), Arrays.asList(text(checkout, R.id.textview8), text(checkout, R.id.textview9)));
        assertTrue(texts(checkout.findViewById(R.id.listview)).containsAll(Arrays.asList("高山绿茶", "陈年普洱")));
        // Only the ticked lines reach checkout.
        assertTrue(!texts(checkout.findViewById(R.id.listview)).contains("天然洗衣液"));
        click(checkout.findViewById(R.id.querendingdan_view));
        // A promotion centre must be picked before confirming.
        assertEquals("请选择推广", ShadowToast.getTextOfLatestToast());
        click(checkout.findViewById(R.id.tuiguang_view));
        waitFor(() -> ((ViewGroup) checkout.findViewById(R.id.tuiguang_menubar)).getChildCount() > 0);
        click(item(checkout.findViewById(R.id.tuiguang_menubar), 0));
        assertEquals("深圳推广中心", text(checkout, R.id.tuiguang_textview));
        type(checkout, R.id.beizhu_edittext, "请尽快发货");
        click(checkout.findViewById(R.id.querendingdan_view));
        // Confirming makes the order before payment: the password panel appears and the store
        // already holds the order unpaid.
        waitFor(() -> checkout.findViewById(R.id.password_relativelayout).getVisibility() == View.VISIBLE);
        OrderRoutes.Order order = server(() -> ordersOf(uid).get(0));
        // Status 1, both ticked lines, the remark and promotion centre 1; the ordered lines leave
        // the cart and goods 4 stays.
        assertEquals(Arrays.asList(1, 2, "请尽快发货", "1"), Arrays.asList(order.status, order.goods.size(), order.remark, order.mcid));
        assertEquals(Arrays.asList("4"), cartOf(uid).stream().map(l -> l.goodid).collect(Collectors.toList()));
        type(checkout, R.id.edittext, "111111");
        click(checkout.findViewById(R.id.sure_textview));
        // A wrong secondary password only shows a toast, and the panel stays for a second try.
        waitFor(() -> ShadowToast.showedToast("二级密码错误"));
        type(checkout, R.id.edittext, "654321");
        click(checkout.findViewById(R.id.sure_textview));
        waitFor(() -> ShadowToast.showedToast("支付成功") && checkout.isFinishing());
        // order is the store's own object, not a copy, so its status shows the payment without a
        // new lookup.
        assertEquals(2, order.status);
        // The two kinds of points drop by 300 and 30, 330 in all, which is the sum of 270.0 and
        // 60.0.
        assertEquals(Arrays.asList("700", "70"), server(() -> Arrays.asList(userOf(uid).points.get("kyjf").toPlainString(), userOf(uid).points.get("xjjf").toPlainString())));
        View cart2 = cartTab();
        click(all(cart2, R.id.checkbox).get(0));
        click(last(cart2, R.id.textview4));
        CartDetailActivity again = next(CartDetailActivity.class);
        // Waits for both the centre list and the default address before using the menu.
        waitFor(() -> ((ViewGroup) again.findViewById(R.id.tuiguang_menubar)).getChildCount() > 0 && "张三".equals(text(again, R.id.textview1)));
        click(again.findViewById(R.id.tuiguang_view));
        // Back with the centre menu open hides the overlay but does not leave the screen.
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE, false), Arrays.asList(again.findViewById(R.id.tuiguang_relativelayout).getVisibility(),
                again.findViewById(R.id.tuiguang_menubar).getVisibility(), again.isFinishing()));
        click(item(again.findViewById(R.id.tuiguang_menubar), 1));
        click(again.findViewById(R.id.querendingdan_view));
        waitFor(() -> again.findViewById(R.id.password_relativelayout).getVisibility() == View.VISIBLE);
        // Cancelling at the password panel keeps the second order unpaid and opens its detail.
        click(again.findViewById(R.id.cancel_textview));
        OrderDetailActivity unpaid = next(OrderDetailActivity.class);
        shows(unpaid.findViewById(R.id.base_view), "天然洗衣液", "去支付");
        assertEquals(1, statusOf(ordersOf(uid).get(1).id));
        assertEquals(ordersOf(uid).get(1).id, unpaid.getIntent().getStringExtra("orderid"));
        // With nothing open, back now finishes checkout.
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
    }

    @Test
    public void addressesAreListedAddedWithTheirChecksEditedAndDeleted() {
        String uid = loggedIn("13970000003");
        // The list's first load gets an HTML body instead of JSON; restore runs in finally so that
        // later calls get normal answers even if opening fails.
        Runnable restore = Answers.unparsable("Ucenter/address", "<html>502 Bad Gateway</html>");
        ActivityController<AddressActivity> list;
        try {
            list = open(R.id.address_textview, AddressActivity.class);
            // The list must stop loading after the bad answer rather than hang.
            waitFor(() -> !loading());
        } finally {
            restore.run();
        }
        click(list.get().findViewById(R.id.button));
        AddAddressActivity add = next(AddAddressActivity.class);
        waitFor(() -> ((ViewGroup) add.findViewById(R.id.sheng_view)).getChildCount() > 0);
        // Each save shows the prompt for the first missing field, and every turn fills one more
        // field, so turn 0 saves with nothing filled and the last turn succeeds.
        String[] checks = {"请输入姓名", "请输入手机号", "请选择地址", "请输入详细地址", "保存成功"};
        for (int i = 0; i < checks.length; i++) {
            if (i == 1) {
                type(add, R.id.edittext1, "张三");
            } else if (i == 2) {
                type(add, R.id.edittext2, "13800000000");
            } else if (i == 3) {
                click(add.findViewById(R.id.choose_address));
                // Picks province 1 with its first city and district, then reopens the picker to
                // change it.
                for (int bar : new int[]{R.id.sheng_view, R.id.shi_view, R.id.qu_view}) {
                    click(item(add.findViewById(bar), bar == R.id.sheng_view ? 1 : 0));
                }
                click(add.findViewById(R.id.choose_address));
                click(item(add.findViewById(R.id.sheng_view), 0));
                // A new province empties the district bar, so the old district can't remain.
                assertEquals(0, ((ViewGroup) add.findViewById(R.id.qu_view)).getChildCount());
                for (int bar : new int[]{R.id.sheng_view, R.id.shi_view, R.id.qu_view}) {
                    click(item(add.findViewById(bar), 0));
                }
                assertEquals("广东深圳南山", text(add, R.id.choose_address));
            } else if (i == 4) {
                type(add, R.id.edittext3, "科技园");
            }
            click(add.findViewById(R.id.button));
            int at = i;
            waitFor(() -> ShadowToast.showedToast(checks[at]));
        }
        assertTrue(add.isFinishing());
        // Pausing and resuming reloads the list with the saved address.
        list.pause().resume();
        shows(list.get().findViewById(R.id.listview), "张三", "13800000000", "广东深圳南山科技园");
        click(list.get().findViewById(R.id.edit_view));
        AddAddressActivity edit = next(AddAddressActivity.class);
        assertEquals(Arrays.asList("编辑地址", "广东深圳南山"), Arrays.asList(text(edit, R.id.title_textview), text(edit, R.id.choose_address)));
        type(edit, R.id.edittext1, "李四");
        // Toggles the default switch off, so the store's status becomes "0".
        click(edit.findViewById(R.id.switch_view));
        click(edit.findViewById(R.id.button));
        waitFor(edit::isFinishing);
        OrderRoutes.Address a = server(() -> orders().addresses.stream().filter(x -> x.userid.equals(uid)).findFirst().get());
        // The store's zone is the picked region followed by the detail address.
        assertEquals(Arrays.asList("李四", "广东深圳南山科技园", "科技园", "0"), Arrays.asList(a.name, a.zone, a.address, a.status));
        list.pause().resume();
        shows(list.get().findViewById(R.id.listview), "李四");
        click(list.get().findViewById(R.id.delete_view));
        waitFor(() -> ShadowToast.showedToast("删除成功") && !loading());
        assertTrue(server(() -> orders().addresses.stream().noneMatch(x -> x.userid.equals(uid))));
    }

    @Test
    public void myOrdersShowEachStatusTabPayAnUnpaidOneConfirmReceiptAndOpenARow() {
        String uid = loggedIn("13970000004");
        points(uid, "kyjf", 500);
        String addr = address();
        // Tea at 2 × 120, and the pan, whose order is moved straight to status 3 in the store.
        String unpaid = placeOrder(addr, "1", "250g", 2), shipped = placeOrder(addr, "5", "30cm", 1);
        status(shipped, 3);
        MyOrderActivity list = open(R.id.order_textview1, MyOrderActivity.class).get();
        View rows = list.findViewById(R.id.listView);
        // The unpaid tab lists the tea order at 240.0 and not the pan, which is past payment.
        waitFor(() -> texts(rows).containsAll(Arrays.asList("待付款", "去支付", "高山绿茶", "合计：可用积分", "240.0")) && !texts(rows).contains("不粘炒锅"));
        bottomEndsOnUnparsable(list, "Order/index");
        click(byText(rows, "去支付"));
        type(list, R.id.edittext, "654321");
        click(list.findViewById(R.id.sure_textview));
        // After paying, no unpaid order is left, so the list view is hidden.
        waitFor(() -> ShadowToast.showedToast("支付成功") && rows.getVisibility() == View.GONE);
        // 500 - 240 = 260 kyjf remain.
        assertEquals(Arrays.asList(2, "260"), server(() -> Arrays.asList(order(unpaid).status, userOf(uid).points.get("kyjf").toPlainString())));
        // Tab 3 lists status-3 orders with a confirm-receipt button.
        click(item(list.findViewById(R.id.menu_bar), 3));
        shows(rows, "待收货", "确认收货", "不粘炒锅");
        click(byText(rows, "确认收货"));
        waitFor(() -> ShadowToast.showedToast("确认收货成功") && rows.getVisibility() == View.GONE);
        // Confirming moves the pan's order to status 4.
        assertEquals(4, statusOf(shipped));
        click(item(list.findViewById(R.id.menu_bar), 0));
        shows(rows, "不粘炒锅", "待评价");
        // In the all tab, tapping the tea row opens the detail of that order.
        click(row((ListView) rows, "高山绿茶"));
        assertEquals(unpaid, next(OrderDetailActivity.class).getIntent().getStringExtra("orderid"));
    }

    @Test
    public void orderDetailShowsTheOrderPaysDeletesConfirmsReceiptAndCallsTheShop() {
        String uid = loggedIn("13970000005");
        points(uid, "kyjf", 500);
        String addr = address();
        // paid is the tea at 2 × 120, deleted is one washing liquid, and received is a pan set to
        // status 3.
        String paid = placeOrder(addr, "1", "250g", 2), deleted = placeOrder(addr, "4", "2kg", 1), received = placeOrder(addr, "5", "32cm", 1);
        status(received, 3);
        ActivityController<MyOrderActivity> list = open(R.id.all_order_textview, MyOrderActivity.class);
        OrderDetailActivity d = detail(list, "高山绿茶");
        String sn = server(() -> order(paid).orderSn);
        // The detail lists the address with its default tag, the shop, the store's order number,
        // the line and the pay button.
        shows(d.findViewById(R.id.base_view), "张三", "13800000000", "【默认地址】 广东深圳南山科技园",
                "常青茶庄", sn, "高山绿茶", "x2", "240.0", "去支付");
        click(d.findViewById(R.id.textview5));
        // Calling the shop starts a dial intent with the shop's number.
        assertEquals("tel:075512345678", shadowOf(d).getNextStartedActivity().getData().toString());
        // button2 pays an unpaid order, and the detail closes once it is paid.
        click(d.findViewById(R.id.button2));
        type(d, R.id.edittext, "654321");
        click(d.findViewById(R.id.sure_textview));
        waitFor(d::isFinishing);
        assertEquals(2, statusOf(paid));
        OrderDetailActivity d2 = detail(list, "天然洗衣液");
        waitFor(() -> !loading());
        // On the unpaid washing-liquid order, button1 deletes it outright.
        click(d2.findViewById(R.id.button1));
        waitFor(d2::isFinishing);
        assertTrue(ordersOf(uid).stream().noneMatch(o -> o.id.equals(deleted)));
        OrderDetailActivity d3 = detail(list, "不粘炒锅");
        // For a status-3 order, button2 becomes confirm receipt, which moves the order to 4.
        waitFor(() -> "确认收货".equals(text(d3, R.id.button2)));
        click(d3.findViewById(R.id.button2));
        waitFor(d3::isFinishing);
        assertEquals(4, statusOf(received));
    }

    @Test
    public void reviewOfAReceivedItemShowsInTheGoodsReviewsAndLeavesTheToReviewTab() {
        loggedIn("13970000006");
        // Goods 3 has no size, so the size is empty.
        String o = placeOrder(address(), "3", "", 1);
        // Status 4 puts the order on the to-review tab.
        status(o, 4);
        ActivityController<MyOrderActivity> list = open(R.id.order_textview4, MyOrderActivity.class);
        View rows = list.get().findViewById(R.id.listView);
        shows(rows, "坚果礼盒", "待评价", "去评价");
        click(byText(rows, "去评价"));
        CommentActivity comment = next(CommentActivity.class);
        click(comment.findViewById(R.id.button));
        // Empty content is refused.
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        click(comment.findViewById(R.id.radiobutton2));
        type(comment, R.id.edittext, "包装很好");
        click(comment.findViewById(R.id.button));
        waitFor(() -> ShadowToast.showedToast("评价成功") && comment.isFinishing());
        // Reviewing moves the order to 5, and the review shows in goods 3's reviews with a normal
        // count of 1.
        assertEquals(5, statusOf(o));
        JsonObject reviews = api("Good/comment", "id", "3", "page", "1", "type", "2").getAsJsonObject("data");
        assertEquals("1", reviews.get("normal").getAsString());
        assertEquals("包装很好", reviews.getAsJsonArray("list").get(0).getAsJsonObject().get("content").getAsString());
        list.pause().resume();
        // Back on the tab nothing is left to review, so the list is hidden.
        waitFor(() -> !loading() && rows.getVisibility() == View.GONE);
    }

    @Test
    public void favouritesShowGoodsAndShopsAndRemovingAShopTakesItOff() {
        String uid = loggedIn("13970000007");
        // Type 2 favours goods 2; type 1 favours shops 1 and 2.
        call("Good/collection", "otherid", "2", "type", "2");
        call("Good/collection", "otherid", "1", "type", "1");
        call("Good/collection", "otherid", "2", "type", "1");
        MyFavouriteActivity fav = open(R.id.favourite_textview, MyFavouriteActivity.class).get();
        shows(fav.findViewById(R.id.listView), "陈年普洱");
        bottomEndsOnUnparsable(fav, "Ucenter/collection");
        click(item(fav.findViewById(R.id.menu_bar), 1));
        View shops = fav.findViewById(R.id.listView2);
        shows(shops, "常青茶庄", "百货优选");
        // Cancels the first shop only.
        click(all(shops, R.id.cancel_textview).get(0));
        waitFor(() -> !loading() && !texts(shops).contains("常青茶庄") && texts(shops).contains("百货优选"));
        // The store still has shop 2 and no longer has shop 1.
        assertTrue(server(() -> !orders().isFavourite(uid, "1", "1") && orders().isFavourite(uid, "1", "2")));
    }

    @Test
    public void cartTicksStayOnARowScrolledBackAndALineWithoutASecondAmountIsTicked() {
        loggedIn("13970000008");
        // Eight lines give the list room to scroll.
        for (String[] g : new String[][]{{"1", "250g"}, {"1", "500g"}, {"2", "357g"}, {"3", ""}, {"4", "2kg"}, {"5", "30cm"}, {"5", "32cm"}, {"6", ""}}) {
            call("Cart/add", "goodid", g[0], "size", g[1], "num", "1");
        }
        View cart = cartTab();
        ListView list = cart.findViewById(R.id.listview);
        // Clears the first line's second amount in the adapter's own data.
        ReflectionHelpers.setField(((CartSonInfo) list.getAdapter().getItem(0)).getGood().get(0), "amount_plus", null);
        click(all(cart, R.id.checkbox).get(0));
        // The tea line counts 120.0, and the missing second amount counts as 0.0.
        assertEquals("120.0 0.0", text(last(cart, R.id.textview2)) + " " + text(last(cart, R.id.textview3)));
        // Scrolls one row down and back so that row 0's view is bound again.
        list.setSelection(1);
        waitFor(() -> list.getFirstVisiblePosition() == 1 && !list.isLayoutRequested());
        list.setSelection(0);
        waitFor(() -> list.getFirstVisiblePosition() == 0 && !list.isLayoutRequested());
        // The tick survives the rebind.
        assertTrue(((CheckBox) all(cart, R.id.checkbox).get(0)).isChecked());
    }

    @Test
    public void checkoutRowOfAShopWithoutGoodsOrPhoneShowsAndDialsNothingOfAnotherShop() {
        loggedIn("13970000009");
        String good = "{\"id\":\"7\",\"goodid\":\"4\",\"thumb\":\"\",\"good_name\":\"天然洗衣液\",\"type\":\"2\",\"amount\":\"45\",\"amount_plus\":\"0\",\"num\":\"1\",\"size\":\"2kg\"}";
        // Shop 1 has no goods and an empty phone; shop 2 has one goods line and a phone number.
        String response = "{\"code\":\"1\",\"data\":[{\"id\":\"1\",\"shop_name\":\"常青茶庄\",\"tel\":\"\",\"good\":[]},"
                + "{\"id\":\"2\",\"shop_name\":\"百货优选\",\"tel\":\"075533334444\",\"good\":[" + good + "]}]}";
        // Starts checkout straight from intent extras instead of from the cart.
        CartDetailActivity checkout = Robolectric.buildActivity(CartDetailActivity.class,
                new Intent().putExtra("ids", "7").putExtra("response", response)).setup().get();
        View list = checkout.findViewById(R.id.listview);
        // The goods shows once, so the empty shop's row doesn't repeat shop 2's goods.
        assertEquals(1, Collections.frequency(texts(list), "天然洗衣液"));
        click(all(list, R.id.textview2).get(0));
        // Tapping the first shop's textview2 starts no activity, so it doesn't dial shop 2's
        // number.
        assertNull(shadowOf(checkout).getNextStartedActivity());
    }

    // ---- helpers ----

    static List<OrderRoutes.CartLine> cartOf(String uid) {
        // Filters by the user so lines from other tests don't count.
        return server(() -> orders().cart.stream().filter(l -> l.userid.equals(uid)).collect(Collectors.toList()));
    }

    static List<OrderRoutes.Order> ordersOf(String uid) {
        return server(() -> orders().orders.stream().filter(o -> o.userid.equals(uid)).collect(Collectors.toList()));
    }

    static OrderRoutes.Order order(String id) {
        // Touches the store without server, so callers wrap it; get() throws if no order has the
        // id.
        return orders().orders.stream().filter(o -> o.id.equals(id)).findFirst().get();
    }

    static int statusOf(String orderId) {
        return server(() -> order(orderId).status);
    }

    static void status(String orderId, int status) {
        server(() -> order(orderId).status = status);
    }

    /** Adds an address through the API (张三, 13800000000, 广东深圳南山科技园) and answers its id. */
    static String address() {
        call("Ucenter/addressAdd", "name", "张三", "tel", "13800000000", "zone", "广东深圳南山科技园", "address", "科技园", "status", "1");
        // Answers the first address listed, so the user must have no other address before this
        // call.
        return call("Ucenter/address").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** Puts the goods in the (empty) cart and confirms it through the API; answers the unpaid order's id. */
    static String placeOrder(String addressid, String goodid, String size, int num) {
        call("Cart/add", "goodid", goodid, "size", size, "num", String.valueOf(num));
        // Takes the first shop group and its first line, which is why the cart must be empty; the
        // order key is cart[group id][line id], with the line id as its value.
        JsonObject group = call("Cart/index").getAsJsonArray("data").get(0).getAsJsonObject();
        String line = group.getAsJsonArray("good").get(0).getAsJsonObject().get("id").getAsString();
        return call("Order/confirm", "addressid", addressid, "mcid", "1", "remark", "", "cart[" + group.get("id").getAsString() + "][" + line + "]", line)
                .get("data").getAsString();
    }

    static Store.User userOf(String uid) {
        return BackendServer.store().users.get(uid);
    }

    static void points(String uid, Object... kindAmount) {
        server(() -> {
            for (int i = 0; i < kindAmount.length; i += 2) {
                // Arguments come in kind-and-amount pairs; each amount goes through toString, so
                // 1000 becomes BigDecimal 1000.
                userOf(uid).points.put((String) kindAmount[i], new BigDecimal(kindAmount[i + 1].toString()));
            }
            return null;
        });
    }


    /** From the mine tab, the entry's screen. */
    static <T extends Activity> ActivityController<T> open(int entry, Class<T> type) {
        // Tab 3 is the mine tab; after the click, the screen is built and set up from
        // started(type).
        click(tab(3).findViewById(entry));
        return Robolectric.buildActivity(type, started(type)).setup();
    }

    /** The row of the list that shows the text, scrolled to: the view that takes its clicks. */
    static View row(ListView list, String text) {
        waitFor(() -> {
            // Scrolls one position at a time until the text is on screen, waiting for each layout
            // to finish.
            for (int i = 0; byText(list, text) == null && i < list.getCount(); i++) {
                list.setSelection(i);
                waitFor(() -> !list.isLayoutRequested());
            }
            return !loading() && byText(list, text) != null;
        });
        View row = byText(list, text);
        // Climbs from the text view to the nearest ancestor with a click listener, the view that a
        // user's tap would hit.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Refreshes the order list (as on coming back to it), taps the row of the goods and brings up its detail. */
    static OrderDetailActivity detail(ActivityController<MyOrderActivity> list, String goods) {
        // Pausing and resuming makes the list reload, so changes made since then show up.
        list.pause().resume();
        click(row(list.get().findViewById(R.id.listView), goods));
        return next(OrderDetailActivity.class);
    }


    /** The last view with the id under the root (a screen's own view after the list rows that reuse its id). */
    static View last(View root, int id) {
        List<View> views = all(root, id);
        // Throws if no view has the id.
        return views.get(views.size() - 1);
    }

    /** MainActivity (logged in) on the tab: its fragment's view. */
    static View tab(int index) {
        MainActivity main = main(index);
        View[] view = new View[1];
        waitFor(() -> {
            // If more than one fragment is visible, the last one found wins.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    view[0] = f.getView();
                }
            }
            return view[0] != null;
        });
        return view[0];
    }

    /** The cart tab once its rows have loaded. */
    static View cartTab() {
        View cart = tab(2);
        // Waits until at least one cart row with a checkbox has loaded.
        waitFor(() -> !all(cart, R.id.checkbox).isEmpty());
        return cart;
    }
}
