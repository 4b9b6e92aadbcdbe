package com.android.tinglan.evergreen.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.tinglan.evergreen.AppTestBase;
import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.activity.MainActivity;
import com.android.tinglan.evergreen.function.activity.ProductDetailActivity;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.android.tinglan.evergreen.tools.TingLanTools;
import com.google.gson.JsonObject;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubs.server.BackendServer;
import stubs.server.OrderRoutes;
import stubs.server.ShopRoutes;
import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the shop tests: tabs, clicks past the 1 s double-click guard, texts, toasts, web pages, server state. */
abstract class ShopBase extends AppTestBase {

    static MainActivity main(int tab) {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("currentMenuIndex", tab)).setup().get();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /**
     * A tap a second after the last one: the app's double-click guard reads the wall clock, and ButterKnife's
     * guard waits for a main-looper task that a test ending on a click leaves unrun.
     */
    static void click(View v) {
        try {
            Field last = TingLanTools.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.set(TingLanTools.getInstance(), 0L);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        ShadowToast.reset();
        v.performClick();
    }

    /** A tap on a check box (the app only acts on pressed ones). */
    static void press(View box) {
        box.setPressed(true);
        click(box);
        box.setPressed(false);
    }

    /** Waits until the screen shows all the texts. */
    static void shows(Activity a, String... texts) {
        try {
            waitFor(() -> texts(a.getWindow().getDecorView()).containsAll(Arrays.asList(texts)));
        } catch (AssertionError e) {
            throw new AssertionError("shown: " + texts(a.getWindow().getDecorView()), e);
        }
    }

    /** Taps the text: the nearest view around it that takes clicks. */
    static void click(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners() && !(v instanceof CompoundButton)) {
            v = (View) v.getParent();
        }
        click(v);
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next intent the app starts an activity with (not brought up). */
    static Intent started() {
        Intent[] i = new Intent[1];
        waitFor(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return i[0];
    }

    static Intent started(Class<?> type) {
        Intent i = started();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The page at the URL, as a WebView would load it. */
    static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return s.useDelimiter("\\A").next();
        }
    }

    static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    /** Scrolls a paged list to its end: its footer asks for the next page. */
    static void bottom(Activity a, int listId) {
        ListView list = a.findViewById(listId);
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        adapter.getView(adapter.getCount() - 1, null, list).performClick();
    }

    static <T> T server(Callable<T> read) {
        Store s = BackendServer.store();
        synchronized (s) {
            try {
                return read.call();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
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

    static ShopRoutes shop() {
        return BackendServer.area(ShopRoutes.class);
    }

    static OrderRoutes orders() {
        return BackendServer.area(OrderRoutes.class);
    }

    static String session(String key) {
        return "userid".equals(key) ? SharedPreferencesManager.getInstance().getUserid() : SharedPreferencesManager.getInstance().getToken();
    }

    /** A logged-in user whose cart holds the goods (added as its web page's form does) opens it from the cart tab. */
    static ProductDetailActivity detail(String mobile, String goodid, String size) throws Exception {
        loggedIn(mobile);
        String url = "http://shop.example/Webapp/Good/detail?userid=" + session("userid") + "&token=" + session("token") + "&id=" + goodid;
        assertTrue(page(url).contains("<form method=\"post\" action=\"/Api/Cart/add\">"));
        api("Cart/add", "userid", session("userid"), "token", session("token"), "goodid", goodid, "size", size, "num", "1");
        MainActivity main = main(2);
        waitFor(() -> main.findViewById(R.id.right_view) != null);
        click(main, R.id.right_view);
        return next(ProductDetailActivity.class);
    }
}
