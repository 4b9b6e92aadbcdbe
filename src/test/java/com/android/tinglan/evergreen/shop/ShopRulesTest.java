package com.android.tinglan.evergreen.shop;

import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.activity.AllProductActivity;
import com.android.tinglan.evergreen.function.activity.LocationCityActivity;
import com.android.tinglan.evergreen.function.activity.LoginActivity;
import com.android.tinglan.evergreen.function.activity.MainActivity;
import com.android.tinglan.evergreen.function.activity.ProductDetailActivity;
import com.android.tinglan.evergreen.function.activity.ShopDetailActivity;
import com.android.tinglan.evergreen.function.activity.UnionMerchantActivity;
import com.android.tinglan.evergreen.model.AllCitySonSonInfo;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.android.tinglan.evergreen.widget.DropDownListView;
import com.android.tinglan.evergreen.widget.SideBar;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The rules, refusals and error paths the shop jobs rest on. */
@Config(qualifiers = "w360dp-h1800dp")
public class ShopRulesTest extends ShopBase {

    /** Good/index: filters combine, sorts run both ways, pages hold ten; the list loads more, says the end, and refreshes from page 1. */
    @Test
    public void goodsFilterSortAndPageTenAtATime() {
        assertEquals("[5, 6]", ids(api("Good/index", "classid", "22", "shopid", "2")));
        assertEquals("[6]", ids(api("Good/index", "classid", "22", "partition", "1")));
        assertEquals("[4, 3, 1, 6, 2, 5]", ids(api("Good/index", "sortSales", "2")));
        assertEquals("[5, 1, 3, 6, 4, 2]", ids(api("Good/index", "sortPrice", "2")));
        assertEquals("[]", ids(api("Good/index", "name", "茶", "shopid", "2")));
        server(() -> {
            for (int i = 1; i <= 12; i++) {
                JsonObject g = BackendServer.store().find("goods", "3").deepCopy();
                g.addProperty("id", String.valueOf(100 + i));
                g.addProperty("name", "百货" + i);
                g.addProperty("partition", "9");
                BackendServer.store().seed.getAsJsonArray("goods").add(g);
            }
            return null;
        });
        click(main(1), R.id.department_store_area_linearlayout);
        AllProductActivity list = next(AllProductActivity.class);
        DropDownListView view = list.findViewById(R.id.listView);
        waitFor(() -> rows(view) == 5);
        bottom(list, R.id.listView);
        waitFor(() -> rows(view) == 6);
        bottom(list, R.id.listView);
        toast("没有更多数据咯");
        assertEquals(6, rows(view));
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            view.onTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        }
        waitFor(() -> rows(view) == 5);
    }

    /** Rows of the two-goods list. */
    private static int rows(DropDownListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** Unknown ids are refused (code 2); a sent userid with a wrong token, or an unknown user, is an expired login (code 3). */
    @Test
    public void unknownIdsAreRefusedAndBadLoginsExpire() throws Exception {
        String uid = loggedIn("13661000001");
        String[][] refused = {{"Good/detail", "id", "99", "商品不存在"}, {"Good/stock", "id", "99", "商品不存在"},
                {"Good/comment", "id", "99", "商品不存在"}, {"Shop/detail", "shopid", "9", "店铺不存在"}, {"Shop/good", "shopid", "9", "店铺不存在"},
                {"Alliance/detail", "allianceid", "9", "商家不存在"}, {"Good/collection", "userid", uid, "收藏类型错误"},
                {"Alliance/hit", "userid", uid, "商家不存在"}};
        for (String[] r : refused) {
            assertAnswer(2, r[3], api(r[0], r[1], r[2]));
        }
        assertAnswer(3, "登录信息已失效，请重新登录", api("Good/detail", "id", "1", "userid", uid, "token", "wrong"));
        assertAnswer(3, "登录信息已失效，请重新登录", api("Good/collection", "userid", "999", "otherid", "1", "type", "1"));
        assertAnswer(2, "商品不存在", api("Good/collection", "userid", uid, "otherid", "99", "type", "2"));
        assertAnswer(1, "收藏成功", api("Good/collection", "userid", uid, "otherid", "1", "type", "1"));
        assertAnswer(2, "已经收藏过了", api("Good/collection", "userid", uid, "otherid", "1", "type", "1"));
        assertAnswer(2, "还没有收藏", api("Good/unCollection", "userid", uid, "otherid", "1", "type", "2"));
        assertEquals("1 0", api("Shop/detail", "shopid", "1", "userid", uid).getAsJsonObject("data").get("shop_collection").getAsString()
                + " " + api("Shop/detail", "shopid", "1", "userid", "").getAsJsonObject("data").get("shop_collection").getAsString());
        assertEquals("[]", api("Category/index", "pid", "11").get("data").toString());
        assertTrue(page("http://shop.example/Webapp/Good/detail?userid=&token=&id=3").contains("登录后可加入购物车"));
        try {
            page("http://shop.example/Webapp/Good/detail?userid=&token=&id=99");
            fail();
        } catch (FileNotFoundException e) {
            // 404: no such goods
        }
    }

    /** The detail asks for a spec when the goods has some (nothing is added); an expired login there leads to the login. */
    @Test
    public void detailAsksForASpecAndAnExpiredLoginGoesToTheLogin() throws Exception {
        ProductDetailActivity detail = detail("13661000002", "5", "30cm");
        String uid = session("userid");
        shows(detail, "不粘炒锅");
        click(detail, R.id.relativelayout1);
        click(detail, R.id.textview12);
        toast("请选择规格");
        assertEquals(1L, (long) server(() -> orders().cart.stream().filter(l -> l.userid.equals(uid)).count()));
        server(() -> BackendServer.store().users.get(uid).token = "other");
        click(detail, "32cm");
        click(detail, R.id.textview12);
        next(LoginActivity.class);
        assertEquals("", SharedPreferencesManager.getInstance().getUserid());
    }

    /** Merchants filter by area and category; a user's like counts once and the detail leaves it out of hits; likes need a login. */
    @Test
    public void merchantFiltersAndLikesCountOncePerUser() {
        assertEquals("[1, 2]", ids(api("Alliance/index", "areaid", "69")));
        assertEquals("[]", ids(api("Alliance/index", "areaid", "5")));
        assertEquals("[1]", ids(api("Alliance/index", "classid", "1")));
        assertEquals("1.6", api("Alliance/index", "lat", "22.54", "lng", "113.95").getAsJsonArray("data").get(0).getAsJsonObject().get("distance").getAsString());
        String a = loggedIn("13661000003"), b = loggedIn("13661000004");
        assertAnswer(1, "点赞成功", api("Alliance/hit", "userid", a, "allianceid", "1", "type", "1"));
        assertAnswer(1, "您已点过赞", api("Alliance/hit", "userid", a, "allianceid", "1", "type", "1"));
        assertEquals("1 12 0 13", hit(a) + " " + hit(b));
        assertAnswer(1, "已取消点赞", api("Alliance/hit", "userid", a, "allianceid", "1", "type", "2"));
        assertAnswer(1, "您还没有点赞", api("Alliance/hit", "userid", a, "allianceid", "1", "type", "2"));
        assertAnswer(2, "点赞类型错误", api("Alliance/hit", "userid", a, "allianceid", "1", "type", "3"));
        assertEquals("0 12", hit(b));
        SharedPreferencesManager.getInstance().setUserid("");
        MainActivity main = main(0);
        shows(main, "常青素食餐厅");
        click(main, R.id.near_shop_relativelayout1);
        ShopDetailActivity merchant = next(ShopDetailActivity.class);
        shows(merchant, "12人点赞");
        press(merchant.findViewById(R.id.checkbox));
        toast("请先登录");
        assertEquals("0 12", hit(b));
    }

    /** "全部" after paging a category shows every merchant again (it starts from page 1). */
    @Test
    public void allMerchantsAfterPagingACategoryShowsEveryMerchant() {
        MainActivity main = main(0);
        shows(main, "联盟商家");
        click(main, R.id.lianmengshangjia_linearlayout);
        UnionMerchantActivity merchants = next(UnionMerchantActivity.class);
        shows(merchants, "常青素食餐厅", "四季茶馆");
        click(merchants, R.id.classify_textview);
        click(merchants, "餐饮");
        waitFor(() -> !texts(merchants.getWindow().getDecorView()).contains("四季茶馆"));
        bottom(merchants, R.id.listView);
        toast("没有更多数据咯");
        click(merchants, R.id.all_textview);
        shows(merchants, "常青素食餐厅", "四季茶馆");
    }

    /** City picker: the side bar scrolls the A-Z list to its letter's first city; a row of the list or a hot city is chosen. */
    @Test
    public void cityPickerSideBarListRowAndHotCity() {
        LocationCityActivity city = picker();
        SideBar bar = city.findViewById(R.id.side_bar);
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 2.5f / 26, 0));
        ListView list = city.findViewById(R.id.listView);
        waitFor(() -> list.getFirstVisiblePosition() > 0);
        assertEquals("成都", ((AllCitySonSonInfo) list.getItemAtPosition(list.getFirstVisiblePosition())).getShortname());
        click(list.getChildAt(0));
        assertEquals("10 成都 222", SharedPreferencesManager.getInstance().getCityId() + " " + SharedPreferencesManager.getInstance().getCityName()
                + " " + shadowOf(city).getResultCode());
        city = picker();
        click(city, "北京");
        assertTrue(city.isFinishing());
        assertEquals("5 北京", SharedPreferencesManager.getInstance().getCityId() + " " + SharedPreferencesManager.getInstance().getCityName());
    }

    private static LocationCityActivity picker() {
        MainActivity main = main(0);
        shows(main, "联盟商家");
        click(main, R.id.location_linearlayout);
        LocationCityActivity city = next(LocationCityActivity.class);
        shows(city, "北京", "成都", "安庆");
        return city;
    }

    /** Opening a notice's page marks it read for that user only; news rows carry no unread mark. */
    @Test
    public void noticeReadMarkIsPerUser() throws Exception {
        String a = loggedIn("13661000005"), b = loggedIn("13661000006");
        page("http://shop.example/Home/Index/notice?id=1&userid=" + a);
        page("http://shop.example/Home/Index/notice?id=2&userid=");
        assertEquals("1 0 0 0", status(a) + " " + status(b));
        assertEquals("1", api("News/index").getAsJsonArray("data").get(0).getAsJsonObject().get("status").getAsString());
        assertEquals(0, api("News/index", "page", "2").getAsJsonArray("data").size());
    }

    private static String status(String userid) {
        List<String> out = new ArrayList<>();
        for (JsonElement n : api("Notice/index", "userid", userid).getAsJsonArray("data")) {
            out.add(n.getAsJsonObject().get("status").getAsString());
        }
        return String.join(" ", out);
    }

    /** The user's isHit and the hits merchant 1's detail shows them. */
    private static String hit(String userid) {
        JsonObject d = api("Alliance/detail", "allianceid", "1", "userid", userid).getAsJsonObject("data");
        return d.get("isHit").getAsString() + " " + d.get("hits").getAsString();
    }

    private static String ids(JsonObject answer) {
        List<String> out = new ArrayList<>();
        for (JsonElement g : answer.getAsJsonArray("data")) {
            out.add(g.getAsJsonObject().get("id").getAsString());
        }
        return out.toString();
    }

    private static void assertAnswer(int code, String data, JsonObject answer) {
        assertEquals(code + " " + data, answer.get("code").getAsInt() + " " + answer.get("data").getAsString());
    }
}
