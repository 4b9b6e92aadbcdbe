/*
 * Runs the shop's real screens end to end against the stub backend: home, city picker, categories,
 * goods lists, goods detail, reviews, shops, merchants, notices and minor screens. Tests move on
 * by clicking views, then take the started intent or build the next activity from it. They check
 * shown texts, toasts, intent data, pages fetched from the stub server, or store state read inside
 * server(...) blocks. The helpers at the end check row recycling, collect the visible goods names,
 * and count the unread markers.
 */
package com.android.tinglan.evergreen.shop;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.activity.AllProductActivity;
import com.android.tinglan.evergreen.function.activity.CommentListActivity;
import com.android.tinglan.evergreen.function.activity.IWantOpenAShopActivity;
import com.android.tinglan.evergreen.function.activity.IWantShareActivity;
import com.android.tinglan.evergreen.function.activity.ImageViewActivity;
import com.android.tinglan.evergreen.function.activity.LocationCityActivity;
import com.android.tinglan.evergreen.function.activity.MainActivity;
import com.android.tinglan.evergreen.function.activity.MallPublicActivity;
import com.android.tinglan.evergreen.function.activity.MoreAppActivity;
import com.android.tinglan.evergreen.function.activity.NewMessageActivity;
import com.android.tinglan.evergreen.function.activity.OrderConsumptionActivity;
import com.android.tinglan.evergreen.function.activity.ProductDetailActivity;
import com.android.tinglan.evergreen.function.activity.ShopActivity;
import com.android.tinglan.evergreen.function.activity.ShopDetailActivity;
import com.android.tinglan.evergreen.function.activity.TheEnterpriseCultureActivity;
import com.android.tinglan.evergreen.function.activity.UnionMerchantActivity;
import com.android.tinglan.evergreen.function.activity.WebViewActivity;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.android.tinglan.evergreen.zxing.activity.CaptureActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.Answers;
import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop through the real screens: home, city, categories, goods, reviews, shops, merchants, notices, minor screens. */
@Config(qualifiers = "w360dp-h1800dp")
public class ShopTest extends ShopBase {

    /** The home shows the server's near shops and goods; goods, banners and entries open their pages and screens. */
    @Test
    public void homeShowsServerDataAndOpensItsPagesAndEntries() throws Exception {
        MainActivity main = main(0);
        shows(main, "常青素食餐厅", "四季茶馆", "12人光临", "9%");
        // The entries are paired index by index with the screens listed next, so both arrays must
        // keep the same length and order. Two of the entries lead to UnionMerchantActivity.
        int[] entries = {R.id.location_linearlayout, R.id.top_search_view, R.id.scanning_linearlayout, R.id.qiyewenhua_linearlayout,
                R.id.yuyuexiaofei_linearlayout, R.id.lianmengshangjia_linearlayout, R.id.shangchenggonggao_linearlayout,
                R.id.woyaofenxiang_linearlayout, R.id.gengduoyingyong_linearlayout, R.id.zuixinzixun_linearlayout,
                R.id.near_shop_relativelayout2, R.id.more};
        Class<?>[] screens = {LocationCityActivity.class, AllProductActivity.class, CaptureActivity.class, TheEnterpriseCultureActivity.class,
                OrderConsumptionActivity.class, UnionMerchantActivity.class, MallPublicActivity.class, IWantShareActivity.class,
                MoreAppActivity.class, NewMessageActivity.class, ShopDetailActivity.class, UnionMerchantActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            // Each click is checked against the next started intent before the following entry is
            // tapped.
            started(screens[i]);
        }
        ViewGroup banner = main.findViewById(R.id.top_viewpager);
        for (int i = 0; i < banner.getChildCount(); i++) {
            // Every banner page is tapped; the WebViewActivity intent taken next must carry news
            // id 1.
            click(banner.getChildAt(i));
        }
        Intent news = started(WebViewActivity.class);
        assertEquals("http://mall.example/Home/Index/news?id=1", news.getStringExtra("url"));
        // page() fetches the URL from the stub server, so the check reads the content the WebView
        // would load.
        assertTrue(page(news.getStringExtra("url")).contains("<h3>四季常青联盟商家新增20家</h3>"));
        shows(main, "高山绿茶", "天然洗衣液");
        // The home holds several grids with this id, and only the one on screen is tapped on its
        // first cell.
        for (View grid : all(main.getWindow().getDecorView(), R.id.girdview)) {
            if (grid.isShown()) {
                click(((ViewGroup) grid).getChildAt(0));
            }
        }
        Intent web = started(WebViewActivity.class);
        // The user is not logged in, so userid and token stay empty in the URL.
        assertEquals("https://mall.example/Webapp/Good/detail?userid=&token=&id=1", web.getStringExtra("url"));
        assertTrue(page(web.getStringExtra("url")).contains("<h3>高山绿茶</h3>"));
    }

    /** No located city says so; the searched city's choice comes back to the home page, which shows it. */
    @Test
    public void chosenCityComesBackToTheHomePage() {
        MainActivity main = main(0);
        shows(main, "常青素食餐厅");
        click(main, R.id.location_linearlayout);
        Intent request = started(LocationCityActivity.class);
        // The picker is built from the request intent. It is not linked to main, so its result is
        // handed over by hand further on.
        LocationCityActivity city = Robolectric.buildActivity(LocationCityActivity.class, request).setup().get();
        click(city, R.id.current_positioning_city_textview);
        // No location is available, so tapping the current city only brings the toast.
        toast("当前城市定位失败，请选择其他城市或去设置中开启此应用的定位权限");
        type(city, R.id.address_edittext, "深圳");
        click(city, R.id.search_content_textview);
        assertTrue(city.isFinishing());
        // Searching 深圳 and taking it finishes the picker and saves city id 69.
        assertEquals("69", SharedPreferencesManager.getInstance().getCityId());
        // Hands the picker's result code and intent to main, as the system would when the picker
        // closes.
        shadowOf(main).receiveResult(request, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        shows(main, "深圳", "常青素食餐厅");
    }

    /** Top categories on the left, the chosen one's children in the grid; a child and a zone open their goods. */
    @Test
    public void categoriesShowChildrenAndOpenTheGoodsOfACategoryOrZone() {
        MainActivity main = main(1);
        shows(main, "食品", "日用百货", "茶叶", "零食");
        click(main, "日用百货");
        shows(main, "洗护", "厨具");
        // Choosing 日用百货 replaces the grid's children, so 茶叶, shown under the first category,
        // disappears.
        assertFalse(texts(main.getWindow().getDecorView()).contains("茶叶"));
        click(main, "厨具");
        AllProductActivity list = next(AllProductActivity.class);
        shows(list, "不粘炒锅", "旅行收纳包");
        // Only the two goods of 厨具 are listed; names() counts the visible goods names.
        assertEquals(2, names(list).size());
        // main stays alive behind the opened list, so its integral zone entry can still be
        // clicked.
        click(main, R.id.the_integral_area_linearlayout);
        list = next(AllProductActivity.class);
        shows(list, "高山绿茶", "旅行收纳包");
        assertEquals(2, names(list).size());
    }

    /** A zone's goods sorted by price both ways and by sales; the search from home finds by name, an empty one is checked. */
    @Test
    public void goodsListSortsAndSearches() {
        click(main(1), R.id.the_integral_area_linearlayout);
        AllProductActivity list = next(AllProductActivity.class);
        shows(list, "高山绿茶", "旅行收纳包");
        // The first price tap gives one order and the second tap reverses it; the sales tap then
        // gives its own order.
        click(list, R.id.price_relativelayout);
        waitFor(() -> names(list).equals(Arrays.asList("旅行收纳包", "高山绿茶")));
        click(list, R.id.price_relativelayout);
        waitFor(() -> names(list).equals(Arrays.asList("高山绿茶", "旅行收纳包")));
        click(list, R.id.sale_relativelayout);
        waitFor(() -> names(list).equals(Arrays.asList("旅行收纳包", "高山绿茶")));
        // Both zone goods fit in one page, so the bottom only brings the end toast.
        bottom(list, R.id.listView);
        toast("没有更多数据咯");
        assertEquals(2, names(list).size());
        MainActivity main = main(0);
        shows(main, "搜索商品");
        click(main, R.id.top_search_view);
        AllProductActivity search = next(AllProductActivity.class);
        // In search mode the sort bar is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.search_type).getVisibility());
        click(search, R.id.search_linearlayout);
        // An empty search is refused with a toast before any request.
        toast("请输入搜索内容");
        type(search, R.id.edittext, "洗衣");
        click(search, R.id.search_linearlayout);
        waitFor(() -> names(search).equals(Arrays.asList("天然洗衣液")));
    }

    /** Pictures, prices, the chosen spec's stock; adding to the cart and (un)favouriting the goods and its shop. */
    @Test
    public void goodsDetailAddsTheChosenSpecToTheCartAndKeepsFavourites() throws Exception {
        // detail() adds goods 1 in size 250g first, so the cart already holds a 250g line with
        // count 1.
        ProductDetailActivity detail = detail("13660000005", "1", "250g");
        String uid = session("userid");
        shows(detail, "高山绿茶", "可用积分", "120");
        // The two pictures of goods 1 are laid out as two children of the image row.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.image_linearlayout)).getChildCount());
        click(detail, R.id.relativelayout1);
        // Before a spec is chosen, the stock view shows 60.
        assertEquals("60", text(detail, R.id.textview88));
        shows(detail, "500g");
        click(detail, "500g");
        assertEquals("20件", text(detail, R.id.textview88));
        // The count starts at 1, and two plus taps make it 3.
        click(detail, R.id.jia_view);
        click(detail, R.id.jia_view);
        click(detail, R.id.textview12);
        toast("加入购物车成功");
        // reduce((x, y) -> y) keeps the last cart line of goods 1 for this user, which is the one
        // just added and not the earlier 250g:1 line. Its size and count must read 500g:3.
        assertEquals("500g:3", server(() -> orders().cart.stream().filter(l -> l.userid.equals(uid) && l.goodid.equals("1"))
                .reduce((x, y) -> y).map(l -> l.size + ":" + l.num).get()));
        // checkbox2 stands for the favourite checked as isFavourite(uid, "2", "1"), and checkbox1
        // for isFavourite(uid, "1", "1").
        press(detail.findViewById(R.id.checkbox2));
        toast("收藏成功");
        press(detail.findViewById(R.id.checkbox1));
        toast("收藏成功");
        assertTrue(server(() -> orders().isFavourite(uid, "2", "1") && orders().isFavourite(uid, "1", "1")));
        press(detail.findViewById(R.id.checkbox2));
        toast("已取消收藏");
        // Unfavouriting through checkbox2 clears only its own favourite.
        assertFalse(server(() -> orders().isFavourite(uid, "2", "1")));
    }

    /** The reviews' tabs count all / good / medium / bad; a tab shows its own, newest first, ten a page. */
    @Test
    public void reviewsShowTheirCountsAndPages() throws Exception {
        server(() -> {
            // Reviews 1 to 11 get type 1, review 12 gets type 12 - 10 = 2 and review 13 gets type
            // 3, which gives the counts 11, 1 and 1 checked below.
            for (int i = 1; i <= 13; i++) {
                review("2", i > 11 ? String.valueOf(i - 10) : "1", "评价" + i);
            }
            return null;
        });
        ProductDetailActivity detail = detail("13660000006", "2", "357g");
        shows(detail, "陈年普洱", "（13）");
        click(detail, R.id.relativelayout2);
        CommentListActivity reviews = next(CommentListActivity.class);
        // Newest first and ten a page, the first page runs from 评价13 down to 评价4, so 评价3 is
        // absent.
        shows(reviews, "全部（13）", "好评（11）", "中评（1）", "差评（1）", "评价13", "评价4");
        assertFalse(texts(reviews.getWindow().getDecorView()).contains("评价3"));
        bottom(reviews, R.id.listView);
        // The second page brings 评价3 down to 评价1.
        shows(reviews, "评价3", "评价1");
        click(reviews, R.id.textview4);
        // The tab keeps 评价13, the only type 3 review, and drops 评价12, which has type 2.
        waitFor(() -> texts(reviews.getWindow().getDecorView()).contains("评价13") && !texts(reviews.getWindow().getDecorView()).contains("评价12"));
    }

    /** The goods' shop shows its information and goods; favourite, call, and search in the shop. */
    @Test
    public void shopPageShowsItsGoodsFavouritesCallsAndSearches() throws Exception {
        ProductDetailActivity detail = detail("13660000007", "2", "357g");
        String uid = session("userid");
        shows(detail, "陈年普洱");
        click(detail, R.id.relativelayout4);
        ShopActivity shop = next(ShopActivity.class);
        shows(shop, "常青茶庄", "未收藏", "高山绿茶", "陈年普洱", "坚果礼盒");
        // Goods from another shop are not listed on this shop's page.
        assertFalse(texts(shop.getWindow().getDecorView()).contains("天然洗衣液"));
        click(shop, R.id.relativelayout2);
        // Tapping the information row shows the shop's phone number and its description.
        shows(shop, "075512345678", "专营各类名茶，产地直供。");
        press(shop.findViewById(R.id.checkbox));
        toast("收藏成功");
        assertTrue(server(() -> orders().isFavourite(uid, "1", "1")));
        click(shop, R.id.imageview4);
        // The call button starts a dial intent with the shop's number, not a direct call.
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL + " tel:075512345678", dial.getAction() + " " + dial.getData());
        click(shop, R.id.search_view);
        AllProductActivity search = next(AllProductActivity.class);
        type(search, R.id.edittext, "洗衣");
        click(search, R.id.search_linearlayout);
        // The laundry goods belong to another shop, so the in-shop search finds nothing and shows
        // the end toast.
        toast("没有更多数据咯");
        type(search, R.id.edittext, "普洱");
        click(search, R.id.search_linearlayout);
        waitFor(() -> names(search).equals(Arrays.asList("陈年普洱")));
    }

    /** Merchants by category; a merchant's like counts once per user and is not sent again on opening; call; map navigation with or without a map app. */
    @Test
    public void allianceMerchantsByCategoryWithLikeCallAndNavigation() {
        String uid = loggedIn("13660000008");
        MainActivity main = main(0);
        shows(main, "常青素食餐厅");
        click(main, R.id.lianmengshangjia_linearlayout);
        UnionMerchantActivity merchants = next(UnionMerchantActivity.class);
        shows(merchants, "常青素食餐厅", "四季茶馆", "30人光临");
        click(merchants, R.id.classify_textview);
        click(merchants, "休闲娱乐");
        // The filter counts as applied once the restaurant, which lies outside 休闲娱乐, is gone.
        waitFor(() -> !texts(merchants.getWindow().getDecorView()).contains("常青素食餐厅"));
        click(merchants, "四季茶馆");
        Intent open = started(ShopDetailActivity.class);
        ShopDetailActivity merchant = Robolectric.buildActivity(ShopDetailActivity.class, open).setup().get();
        shows(merchant, "四季茶馆", "30人点赞", "4.0分", "10:00-23:00");
        press(merchant.findViewById(R.id.checkbox));
        toast("点赞成功");
        shows(merchant, "31人点赞");
        // Clears the toasts so that reopening the merchant can be checked for showing none.
        ShadowToast.reset();
        ShopDetailActivity again = Robolectric.buildActivity(ShopDetailActivity.class, open).setup().get();
        // The reopened page shows the like as checked and its loading dialog has closed, so its
        // answer was taken.
        waitFor(() -> ((CheckBox) again.findViewById(R.id.checkbox)).isChecked() && !ShadowDialog.getLatestDialog().isShowing());
        // No toast on reopening means the like was not sent again.
        assertEquals(0, ShadowToast.shownToastCount());
        // The merchant has 31 hits, and its likes hold only this user, once.
        assertEquals("31 [" + uid + "]", server(() -> BackendServer.store().find("alliance", "2").get("hits").getAsString() + " " + shop().likes.get("2")));
        click(again, R.id.imageview2);
        assertEquals("tel:075533334444", started().getData().toString());
        click(again, R.id.daohang_linearlayout);
        click(again, R.id.baidu_view);
        // Without a Baidu Maps package the app only asks for it to be installed.
        toast("请安装百度地图客户端进行导航");
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Registers a package under the Baidu Maps name, so the second tap starts navigation.
        shadowOf(again.getPackageManager()).installPackage(baidu);
        click(again, R.id.baidu_view);
        // The navigation URI carries the merchant's address and coordinates as its destination.
        assertTrue(started().getData().toString().contains("destination=name:深圳市福田区中心路8号|latlng:22.543099,114.057868"));
    }

    /** Notices (unread dot until the notice's page is opened; coming back reloads page 1 once) and news, each row opening its page. */
    @Test
    public void noticesAndNewsOpenTheirPages() throws Exception {
        String uid = loggedIn("13660000009");
        server(() -> {
            // Adds copies of notice 1 with ids 3 to 12. The checks expect 12 notices in all: ten
            // on the first page, and two more after the bottom.
            for (int i = 3; i <= 12; i++) {
                JsonObject n = BackendServer.store().find("notices", "1").deepCopy();
                n.addProperty("id", String.valueOf(i));
                BackendServer.store().seed.getAsJsonArray("notices").add(n);
            }
            return null;
        });
        MainActivity main = main(0);
        shows(main, "商城公告");
        click(main, R.id.shangchenggonggao_linearlayout);
        // The notices screen is built from the started intent through its controller, so it can be
        // paused and resumed later.
        ActivityController<MallPublicActivity> controller = Robolectric.buildActivity(MallPublicActivity.class, started(MallPublicActivity.class)).setup();
        MallPublicActivity notices = controller.get();
        shows(notices, "商城积分规则调整公告", "春节发货安排");
        // All ten notices on the first page show the unread dot.
        assertEquals(10, dots(notices));
        bottom(notices, R.id.listView);
        waitFor(() -> rows(notices.findViewById(R.id.listView)) == 12);
        click(notices, "春节发货安排");
        Intent web = started(WebViewActivity.class);
        // The opened notice is id 2, and its URL carries the user's id.
        assertEquals("公告详情 https://shop.example/Home/Index/notice?id=2&userid=" + uid, web.getStringExtra("title") + " " + web.getStringExtra("url"));
        assertTrue(page(web.getStringExtra("url")).contains("春节期间订单节后统一发货。"));
        // Pause and resume stand for coming back from the notice's page. This reloads page 1 once,
        // so 10 rows replace the 12.
        controller.pause().resume();
        // The notice just opened now counts as read, so one dot fewer shows: 9.
        waitFor(() -> dots(notices) == 9);
        assertEquals(10, rows(notices.findViewById(R.id.listView)));
        click(main, R.id.zuixinzixun_linearlayout);
        NewMessageActivity news = next(NewMessageActivity.class);
        shows(news, "最新资讯", "四季常青联盟商家新增20家", "茶叶专区上新");
        click(news, "茶叶专区上新");
        web = started(WebViewActivity.class);
        assertEquals("资讯详情 http://shop.example/Home/Index/news?id=2", web.getStringExtra("title") + " " + web.getStringExtra("url"));
        assertTrue(page(web.getStringExtra("url")).contains("多款新茶上架。"));
    }

    /** More apps' tiles say so; the enterprise culture page; a picked photo of the shop application in the image viewer. */
    @Test
    public void moreAppsCultureAndImageViewer() throws Exception {
        loggedIn("13660000010");
        MainActivity main = main(0);
        shows(main, "更多应用");
        click(main, R.id.gengduoyingyong_linearlayout);
        MoreAppActivity more = next(MoreAppActivity.class);
        click(more, R.id.education_and_training_linearlayout);
        // The tile of a service that is not there yet only shows a toast.
        toast(R.string.toast1);
        click(main, R.id.qiyewenhua_linearlayout);
        TheEnterpriseCultureActivity culture = next(TheEnterpriseCultureActivity.class);
        // Fetches the last URL the culture WebView loaded, to check the page that URL gives.
        String url = shadowOf((WebView) culture.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(page(url).contains("四季常青：诚信为本"));
        MainActivity mine = main(3);
        click(mine, R.id.open_shop_textview);
        IWantOpenAShopActivity apply = next(IWantOpenAShopActivity.class);
        click(apply, R.id.upload1);
        Intent pick = started();
        File photo = File.createTempFile("photo", ".png");
        // Writes a 40 x 30 PNG to a temp file to stand for the photo picked from the gallery.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        // Returns the photo as the pick result, as the picker would.
        shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        click(apply, R.id.imageview1);
        ImageViewActivity viewer = next(ImageViewActivity.class);
        assertEquals(photo.getPath(), viewer.getIntent().getStringExtra("image_path"));
        // The viewer gets the photo's path and shows it decoded at its width of 40.
        assertEquals(40, ((BitmapDrawable) ((ImageView) viewer.findViewById(R.id.imageview)).getDrawable()).getBitmap().getWidth());
    }

    /** The categories' view made again (as on coming back to it) lists the top categories again; one gone while loading drops its answer; an unparsable answer is no crash. */
    @Test
    public void categoriesViewMadeAgainListsTheTopCategories() {
        MainActivity main = main(1);
        shows(main, "食品", "日用百货", "茶叶");
        click(main, "日用百货");
        shows(main, "洗护", "厨具");
        // Reads the categories fragment from a field of MainActivity by reflection.
        Fragment categories = ReflectionHelpers.getField(main, "mClassificationFragment");
        FragmentManager fm = main.getSupportFragmentManager();
        // Detach and attach make the fragment's view again, as coming back to it does.
        fm.beginTransaction().detach(categories).commitNow();
        fm.beginTransaction().attach(categories).commitNow();
        // The made-again view lists the top categories and the texts of its first open.
        shows(main, "食品", "日用百货", "茶叶", "零食");
        fm.beginTransaction().detach(categories).commitNow();
        fm.beginTransaction().attach(categories).commitNow();
        // Detaching right after attaching leaves the fragment gone while its request is still
        // pending, so the answer that arrives must be dropped.
        fm.beginTransaction().detach(categories).commitNow();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Makes Category/index answer with text that does not parse, and gets a Runnable that
        // restores the normal answer in finally.
        Runnable restore = Answers.unparsable("Category/index", "系统维护中");
        try {
            fm.beginTransaction().attach(categories).commitNow();
            // The loading dialog closes and nothing crashes, even though the answer does not
            // parse.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            restore.run();
        }
    }

    /** A recycled row of the home goods, the merchants or the reviews shows only its own item, also one lacking fields. */
    @Test
    public void recycledRowsShowOnlyTheirOwnItem() {
        // Keeps copies of goods 2 and alliance 2 so that the finally block can put back the fields
        // removed from the shared seed.
        JsonObject[] was = new JsonObject[2];
        server(() -> {
            was[0] = BackendServer.store().find("goods", "2").deepCopy();
            was[1] = BackendServer.store().find("alliance", "2").deepCopy();
            // Removes fields from goods 2 and from alliance 2, so a row bound to these items must
            // not keep values left by another row.
            BackendServer.store().find("goods", "2").remove("sales");
            for (String k : new String[]{"thumb", "cutprice", "hits", "address", "point"}) {
                BackendServer.store().find("alliance", "2").remove(k);
            }
            review("3", "1", "有图的评价");
            // Gives the newest review two images, and the next review of type 3 has empty content.
            orders().reviews.get(orders().reviews.size() - 1).addProperty("images", "Uploads/goods/1.png,Uploads/goods/3.png");
            review("3", "3", "");
            return null;
        });
        try {
            MainActivity main = main(0);
            shows(main, "陈年普洱");
            for (View grid : all(main.getWindow().getDecorView(), R.id.girdview)) {
                if (grid.isShown()) {
                    // Binds grid item 1 into the view made for item 0 and compares it with a fresh
                    // view of item 1.
                    sameAsNew((AbsListView) grid, 0, 1);
                }
            }
            click(main, R.id.lianmengshangjia_linearlayout);
            UnionMerchantActivity merchants = next(UnionMerchantActivity.class);
            shows(merchants, "常青素食餐厅", "四季茶馆");
            // The recycled merchant row must have no stars left from the row its view came from.
            assertEquals(0, ((ViewGroup) sameAsNew(merchants.findViewById(R.id.listView), 1, 2).findViewById(R.id.star_linearlayout)).getChildCount());
            CommentListActivity reviews = Robolectric.buildActivity(CommentListActivity.class, new Intent().putExtra("id", "3")).setup().get();
            shows(reviews, "有图的评价");
            // The recycled review row must have no images left from the row its view came from.
            assertEquals(0, ((ViewGroup) sameAsNew(reviews.findViewById(R.id.listView), 2, 1).findViewById(R.id.imageview_linearlayout)).getChildCount());
        } finally {
            // Puts every saved key back into goods 2 and alliance 2; keys that were never removed
            // are simply set again.
            server(() -> {
                for (int i = 0; i < 2; i++) {
                    for (String k : was[i].keySet()) {
                        BackendServer.store().find(i == 0 ? "goods" : "alliance", "2").add(k, was[i].get(k));
                    }
                }
                return null;
            });
        }
    }

    /** Row `to` bound into the view of row `from` (as a list recycles a row scrolled away) shows the texts of a new row of `to`. */
    static View sameAsNew(AbsListView list, int from, int to) {
        // Makes a view for row `from`, then binds row `to` into it as the list does with a view
        // scrolled away. Its texts must equal those of a view made fresh for `to`. The recycled
        // view is returned for further checks.
        ListAdapter adapter = list.getAdapter();
        View row = adapter.getView(to, adapter.getView(from, null, list), list);
        assertEquals(texts(adapter.getView(to, null, list)), texts(row));
        return row;
    }

    static List<String> names(AllProductActivity list) {
        List<String> out = new ArrayList<>();
        // Collects all shown first-column names, then all shown second-column names. With a single
        // row of two goods the list reads left then right, but with more rows it is not in row
        // order.
        for (int id : new int[]{R.id.name_textview, R.id.name_textview22}) {
            for (View v : all(list.getWindow().getDecorView(), id)) {
                if (v.isShown()) {
                    out.add(text(v));
                }
            }
        }
        return out;
    }

    static int dots(Activity a) {
        int n = 0;
        // Adds one for each unread marker that is VISIBLE; markers that are INVISIBLE or GONE add
        // nothing.
        for (View v : all(a.getWindow().getDecorView(), R.id.message_view)) {
            n += v.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return n;
    }
}
