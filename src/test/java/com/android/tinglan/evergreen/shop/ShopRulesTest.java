/*
 * Checks the rules, refusals and error paths of the shop screens under Robolectric against the
 * stub backend. Each test first seeds or changes the stub store inside server(...) blocks, then
 * drives real activities by clicks, presses, scrolls and raw touch events, and finally checks row
 * counts, toasts, started screens or the store itself. Several tests walk an array of activities
 * paired index by index with an array of API paths, so both arrays must keep the same length and
 * order.
 */
package com.android.tinglan.evergreen.shop;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.activity.AllProductActivity;
import com.android.tinglan.evergreen.function.activity.CommentListActivity;
import com.android.tinglan.evergreen.function.activity.LocationCityActivity;
import com.android.tinglan.evergreen.function.activity.LoginActivity;
import com.android.tinglan.evergreen.function.activity.MainActivity;
import com.android.tinglan.evergreen.function.activity.MallPublicActivity;
import com.android.tinglan.evergreen.function.activity.ProductDetailActivity;
import com.android.tinglan.evergreen.function.activity.ShopActivity;
import com.android.tinglan.evergreen.function.activity.ShopDetailActivity;
import com.android.tinglan.evergreen.function.activity.UnionMerchantActivity;
import com.android.tinglan.evergreen.model.AllCitySonSonInfo;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.android.tinglan.evergreen.widget.SideBar;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.server.Answers;
import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules, refusals and error paths the shop screens rest on. */
@Config(qualifiers = "w360dp-h1800dp")
public class ShopRulesTest extends ShopBase {

    /** The goods list loads pages of ten, says the end, and refreshes from page 1. */
    @Test
    public void goodsListPagesTenAtATime() {
        // Adds twelve copies of goods 3, with ids 101 to 112 and all in partition 9, so that the
        // list fed by that partition needs two pages of ten.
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
        // The department store entry on the categories tab, main(1), is expected to open the list
        // of the partition seeded above.
        click(main(1), R.id.department_store_area_linearlayout);
        AllProductActivity list = next(AllProductActivity.class);
        ListView view = list.findViewById(R.id.listView);
        // The assertions imply two goods per row: the first page of ten goods makes 5 rows.
        waitFor(() -> rows(view) == 5);
        bottom(list, R.id.listView);
        // The second page brings the remaining 2 goods, so the 12 goods fill 6 rows.
        waitFor(() -> rows(view) == 6);
        // A third bottom finds no more goods: the end toast shows and the row count stays at 6.
        bottom(list, R.id.listView);
        toast("没有更多数据咯");
        assertEquals(6, rows(view));
        // Makes a pull-down gesture at x 100: down at y 10, then move and up at y 600. This drives
        // the list's pull to refresh.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            view.onTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        }
        // The refresh asks for page 1 again and replaces the rows instead of appending them, so
        // the count falls back from 6 to 5.
        waitFor(() -> rows(view) == 5);
    }

    /** The detail asks for a spec when the goods has some (nothing is added); an expired login there leads to the login. */
    @Test
    public void detailAsksForASpecAndAnExpiredLoginGoesToTheLogin() throws Exception {
        // detail() logs in and adds goods 5 in size 30cm, so this user's cart already holds
        // exactly one line before the refused add.
        ProductDetailActivity detail = detail("13661000002", "5", "30cm");
        String uid = session("userid");
        shows(detail, "不粘炒锅");
        click(detail, R.id.relativelayout1);
        click(detail, R.id.textview12);
        toast("请选择规格");
        // The count is still 1, which shows that the add refused for lack of a spec sent nothing
        // to the server.
        assertEquals(1L, (long) server(() -> orders().cart.stream().filter(l -> l.userid.equals(uid)).count()));
        // Replaces the token stored on the server, so the token saved by the app no longer matches
        // and the next authorised call is refused.
        server(() -> BackendServer.store().users.get(uid).token = "other");
        click(detail, "32cm");
        click(detail, R.id.textview12);
        // The refused add opens the login screen and clears the saved user id to an empty string.
        next(LoginActivity.class);
        assertEquals("", SharedPreferencesManager.getInstance().getUserid());
    }

    /** A merchant's like needs a login. */
    @Test
    public void aLikeNeedsALogin() {
        // No loggedIn call comes first, so the like below is tried while logged out.
        MainActivity main = main(0);
        shows(main, "常青素食餐厅");
        click(main, R.id.near_shop_relativelayout1);
        ShopDetailActivity merchant = next(ShopDetailActivity.class);
        shows(merchant, "12人点赞");
        press(merchant.findViewById(R.id.checkbox));
        toast("请先登录");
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
        // The category filter counts as applied once the merchant outside the 餐饮 category is gone
        // from the screen.
        waitFor(() -> !texts(merchants.getWindow().getDecorView()).contains("四季茶馆"));
        // The filtered category fits in one page, so the bottom only brings the end toast.
        bottom(merchants, R.id.listView);
        toast("没有更多数据咯");
        // After the category reached its end, "全部" must restart from page 1; if it kept the
        // category's page, it would find nothing and the second merchant would not come back.
        click(merchants, R.id.all_textview);
        shows(merchants, "常青素食餐厅", "四季茶馆");
    }

    /** City picker: the side bar scrolls the A-Z list to its letter's first city; a row of the list or a hot city is chosen. */
    @Test
    public void cityPickerSideBarListRowAndHotCity() {
        LocationCityActivity city = picker();
        SideBar bar = city.findViewById(R.id.side_bar);
        // Touches the middle of the third of 26 equal letter slots, since 2.5 / 26 of the bar's
        // height falls there. On an A-Z bar that slot is C, and the list is expected to scroll to
        // 成都.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 2.5f / 26, 0));
        ListView list = city.findViewById(R.id.listView);
        waitFor(() -> list.getFirstVisiblePosition() > 0);
        assertEquals("成都", ((AllCitySonSonInfo) list.getItemAtPosition(list.getFirstVisiblePosition())).getShortname());
        // Taps the first visible row, which is 成都. The picker saves city id 10 and that name, and
        // finishes with result code 222.
        click(list.getChildAt(0));
        assertEquals("10 成都 222", SharedPreferencesManager.getInstance().getCityId() + " " + SharedPreferencesManager.getInstance().getCityName()
                + " " + shadowOf(city).getResultCode());
        // A second visit to the picker takes a hot city by its text instead of a list row; the
        // picker finishes and saves id 5.
        city = picker();
        click(city, "北京");
        assertTrue(city.isFinishing());
        assertEquals("5 北京", SharedPreferencesManager.getInstance().getCityId() + " " + SharedPreferencesManager.getInstance().getCityName());
    }

    /** A page of notices, reviews, merchants or shop goods that failed on the way comes at the next bottom (none is skipped). */
    @Test
    public void aPageThatFailedIsAskedForAgain() {
        // Makes twelve copies each of notice 1, alliance 1 and goods 4, with ids 301 to 312. Each
        // copy gets areaid, classid and partition 99, whichever of these its table uses. Twelve
        // reviews of goods 3 are also added, so every list below needs a second page.
        server(() -> {
            for (int i = 1; i <= 12; i++) {
                for (String[] l : new String[][]{{"notices", "1"}, {"alliance", "1"}, {"goods", "4"}}) {
                    JsonObject o = BackendServer.store().find(l[0], l[1]).deepCopy();
                    o.addProperty("id", String.valueOf(300 + i));
                    for (String key : new String[]{"areaid", "classid", "partition"}) {
                        o.addProperty(key, "99");
                    }
                    BackendServer.store().seed.getAsJsonArray(l[0]).add(o);
                }
                review("3", "1", "评价" + i);
            }
            return null;
        });
        // The lists are the notices, the reviews of goods 3, the merchants of area 99 and the
        // goods of shop 2, in the same order as the paths below.
        Activity[] lists = {Robolectric.buildActivity(MallPublicActivity.class).setup().get(),
                Robolectric.buildActivity(CommentListActivity.class, new Intent().putExtra("id", "3")).setup().get(),
                Robolectric.buildActivity(UnionMerchantActivity.class, new Intent().putExtra("areaid", "99")).setup().get(),
                Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra("shopid", "2")).setup().get()};
        String[] paths = {"Notice/index", "Good/comment", "Alliance/index", "Shop/good"};
        for (int i = 0; i < lists.length; i++) {
            ListView list = lists[i].findViewById(R.id.listView);
            // A full first page is ten rows for the first three lists and five rows for the shop's
            // goods.
            int full = i < 3 ? 10 : 5;
            // The first page has to arrive before the next bottom is made to fail.
            waitFor(() -> rows(list) == full);
            bottomFailsOnce(lists[i], paths[i]);
            // More rows than the first page means the page whose answer failed was asked for again
            // and appended, not skipped.
            waitFor(() -> rows(list) > full);
        }
    }

    /** A list page whose answer does not parse (or is refused) ends its loading instead of leaving the list stuck; the screen stays. */
    @Test
    public void aPageThatDoesNotParseEndsItsLoading() {
        server(() -> {
            // One review of goods 4 gives that review list a first row to wait for.
            review("4", "1", "好用");
            return null;
        });
        Activity[] lists = {Robolectric.buildActivity(UnionMerchantActivity.class).setup().get(),
                Robolectric.buildActivity(MallPublicActivity.class).setup().get(),
                Robolectric.buildActivity(CommentListActivity.class, new Intent().putExtra("id", "4")).setup().get(),
                Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra("shopid", "1")).setup().get(),
                Robolectric.buildActivity(AllProductActivity.class).setup().get()};
        String[] paths = {"Alliance/index", "Notice/index", "Good/comment", "Shop/good", "Good/index"};
        for (int i = 0; i < lists.length; i++) {
            ListView list = lists[i].findViewById(R.id.listView);
            // Each list must show its first page before the next page's answer is made unparsable.
            waitFor(() -> rows(list) > 0);
            bottomEndsOnUnparsable(lists[i], paths[i]);
        }
    }

    /** A shop, goods or merchant page left before its answer came takes the answer without a crash. */
    @Test
    public void pagesLeftBeforeTheirAnswersTakeThemQuietly() {
        // The three screens are opened, left and destroyed inside the server block. The final wait
        // relies on their answers arriving only after each screen is gone.
        List<TextView> left = server(() -> {
            List<TextView> out = new ArrayList<>();
            String[][] opened = {{"shopid", "1"}, {"id", "1"}, {"allianceid", "1"}};
            Class<?>[] screens = {ShopActivity.class, ProductDetailActivity.class, ShopDetailActivity.class};
            for (int i = 0; i < screens.length; i++) {
                @SuppressWarnings("unchecked")
                ActivityController<Activity> c = Robolectric.buildActivity((Class<Activity>) screens[i], new Intent().putExtra(opened[i][0], opened[i][1])).setup();
                // Keeps each screen's title view so it can still be read after its activity is
                // destroyed.
                out.add(c.get().findViewById(R.id.textview1));
                click(c.get(), R.id.back_view);
                // Runs the full teardown after the back tap, so the answers reach activities that
                // are already destroyed.
                c.pause().stop().destroy();
            }
            return out;
        });
        // The kept views still get the shop, goods and merchant names, which shows that the late
        // answers were taken without a crash.
        waitFor(() -> "常青茶庄 高山绿茶 常青素食餐厅".equals(text(left.get(0)) + " " + text(left.get(1)) + " " + text(left.get(2))));
    }

    /** A spec chosen and unchosen again is no spec: the detail asks for one instead of adding the unchosen one. */
    @Test
    public void anUnchosenSpecIsNotAdded() {
        String uid = loggedIn("13661000011");
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, new Intent().putExtra("id", "1")).setup().get();
        shows(detail, "高山绿茶");
        click(detail, R.id.relativelayout1);
        shows(detail, "500g");
        // Choosing 500g shows that spec's stock of 20件; the tap below on the same text unchooses
        // it.
        click(detail, "500g");
        assertEquals("20件", text(detail, R.id.textview88));
        click(detail, "500g");
        click(detail, R.id.textview12);
        toast("请选择规格");
        // No cart line exists for this user, so the unchosen spec was not added.
        assertEquals(0L, (long) server(() -> orders().cart.stream().filter(l -> l.userid.equals(uid)).count()));
    }

    /** Goods paid in 可用积分 with no second price show their price. */
    @Test
    public void goodsWithoutASecondPriceShowTheirPrice() {
        server(() -> {
            // Copies goods 5 as goods 201 in partition 99 without price_plus, so the detail has no
            // second price to show.
            JsonObject g = BackendServer.store().find("goods", "5").deepCopy();
            g.addProperty("id", "201");
            g.addProperty("partition", "99");
            g.remove("price_plus");
            BackendServer.store().seed.getAsJsonArray("goods").add(g);
            return null;
        });
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, new Intent().putExtra("id", "201")).setup().get();
        shows(detail, "不粘炒锅", "可用积分");
        // Both price views show the goods' single price.
        assertEquals("199 199", text(detail, R.id.textview4) + " " + text(detail, R.id.textview44));
    }

    /** Navigation by Gaode before the merchant's detail came does nothing (no crash). */
    @Test
    public void navigationBeforeTheMerchantCameDoesNothing() {
        // Registers a package under the Gaode map app's name, so the app sees that map app as
        // installed.
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode);
        ShopDetailActivity merchant;
        // The returned Runnable restores the normal answer. It runs in finally so that later calls
        // are answered normally even if the toast check fails.
        Runnable back = Answers.failing("Alliance/detail");
        try {
            merchant = Robolectric.buildActivity(ShopDetailActivity.class, new Intent().putExtra("allianceid", "1")).setup().get();
            toast(R.string.network_error);
        } finally {
            back.run();
        }
        // The merchant's detail never came, so the navigation panel and the Gaode choice have no
        // destination to use.
        click(merchant, R.id.daohang_linearlayout);
        click(merchant, R.id.gaode_view);
        // No activity was started, so the tap did nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A merchant liked before its page opened shows the like in its count, and unliking it counts one less. */
    @Test
    public void unlikingAMerchantLikedBeforeCountsOneLess() {
        loggedIn("13661000012");
        // Likes merchant 2 through the API before its page opens, taking its count from 30 to 31.
        call("Alliance/hit", "allianceid", "2", "type", "1");
        ShopDetailActivity merchant = Robolectric.buildActivity(ShopDetailActivity.class, new Intent().putExtra("allianceid", "2")).setup().get();
        shows(merchant, "四季茶馆", "31人点赞");
        assertTrue(((CheckBox) merchant.findViewById(R.id.checkbox)).isChecked());
        // Unliking takes the count from 31 back to 30.
        press(merchant.findViewById(R.id.checkbox));
        toast("已取消点赞");
        shows(merchant, "30人点赞");
    }

    /**
     * Opens the city picker from the home tab's location entry and returns it only once its lists
     * show 北京, 成都 and 安庆.
     */
    private static LocationCityActivity picker() {
        MainActivity main = main(0);
        shows(main, "联盟商家");
        click(main, R.id.location_linearlayout);
        LocationCityActivity city = next(LocationCityActivity.class);
        shows(city, "北京", "成都", "安庆");
        return city;
    }
}
