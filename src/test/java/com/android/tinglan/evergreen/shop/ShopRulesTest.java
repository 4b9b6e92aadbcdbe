package com.android.tinglan.evergreen.shop;

import android.view.MotionEvent;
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
import com.android.tinglan.evergreen.widget.SideBar;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules, refusals and error paths the shop jobs rest on. */
@Config(qualifiers = "w360dp-h1800dp")
public class ShopRulesTest extends ShopBase {

    /** The goods list loads pages of ten, says the end, and refreshes from page 1. */
    @Test
    public void goodsListPagesTenAtATime() {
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
        ListView view = list.findViewById(R.id.listView);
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

    /** A merchant's like needs a login. */
    @Test
    public void aLikeNeedsALogin() {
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
}
