package com.android.tinglan.evergreen.shop;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.android.tinglan.evergreen.AppTestBase;
import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.activity.MainActivity;
import com.android.tinglan.evergreen.function.activity.ProductDetailActivity;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;


import stubs.server.BackendServer;
import stubs.server.ShopRoutes;

import static org.junit.Assert.assertTrue;

/** Helpers of the shop tests: check boxes, taps on texts, web pages, server state. */
abstract class ShopBase extends AppTestBase {

    /** A tap on a check box (the app only acts on pressed ones). */
    static void press(View box) {
        box.setPressed(true);
        click(box);
        box.setPressed(false);
    }

    /** Taps the text: the nearest view around it that takes clicks. */
    static void click(Activity a, String text) {
        View v = byText(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners() && !(v instanceof CompoundButton)) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** The page at the URL, as a WebView would load it. */
    static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return s.useDelimiter("\\A").next();
        }
    }

    /** A review as Order/comment stores it (call inside server()). */
    static void review(String goodid, String type, String content) {
        JsonObject c = new JsonObject();
        for (String[] kv : new String[][]{{"goodid", goodid}, {"type", type}, {"content", content}, {"images", ""},
                {"addtime", String.valueOf(1500000000 + orders().reviews.size())}, {"reply", ""}}) {
            c.addProperty(kv[0], kv[1]);
        }
        orders().reviews.add(c);
    }

    /** Rows of a paged list (its adapter wrapped with header and footer). */
    static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    static ShopRoutes shop() {
        return BackendServer.area(ShopRoutes.class);
    }

    static String session(String key) {
        return "userid".equals(key) ? SharedPreferencesManager.getInstance().getUserid() : SharedPreferencesManager.getInstance().getToken();
    }

    /** A logged-in user whose cart holds the goods (added as its web page's form does) opens it from the cart tab. */
    static ProductDetailActivity detail(String mobile, String goodid, String size) throws Exception {
        loggedIn(mobile);
        String url = "https://shop.example/Webapp/Good/detail?userid=" + session("userid") + "&token=" + session("token") + "&id=" + goodid;
        assertTrue(page(url).contains("<form method=\"post\" action=\"/Api/Cart/add\">"));
        call("Cart/add", "goodid", goodid, "size", size, "num", "1");
        MainActivity main = main(2);
        waitFor(() -> main.findViewById(R.id.right_view) != null);
        click(main, R.id.right_view);
        return next(ProductDetailActivity.class);
    }
}
