package com.android.tinglan.evergreen;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.tinglan.evergreen.function.activity.MainActivity;
import com.android.tinglan.evergreen.management.application.ApplicationManager;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.android.tinglan.evergreen.tools.TingLanTools;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import network.NetworkManager;
import stubs.server.Answers;
import stubs.server.BackendServer;
import stubs.server.OrderRoutes;
import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the backend replacement in stubs/. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
    }

    /**
     * The location permission is held, as once granted at the home page's prompt (a prompt would be one more started intent); no
     * position is known unless a test gives one.
     */
    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * The app's singletons (and FileProvider's roots) outlive a test under Robolectric: cleared so that the next test's application makes new ones;
     * ButterKnife's static click guard, shut by a click at a test's end, is opened again.
     */
    @After
    public void clearSingletons() {
        for (Class<?> type : new Class<?>[]{ApplicationManager.class, TingLanTools.class, SharedPreferencesManager.class, NetworkManager.class}) {
            ReflectionHelpers.setStaticField(type, "mInstance", null);
        }
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Posts a form to the backend replacement's path (as the app does) and returns its JSON answer. */
    public static JsonObject api(String path, String... keysAndValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=').append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("https://api.example/Api/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
            try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(in, JsonObject.class);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Posts as the saved user (userid, token) and returns the answer. */
    public static JsonObject call(String path, String... kv) {
        List<String> all = new ArrayList<>(Arrays.asList("userid", SharedPreferencesManager.getInstance().getUserid(), "token", SharedPreferencesManager.getInstance().getToken()));
        all.addAll(Arrays.asList(kv));
        return api(path, all.toArray(new String[0]));
    }

    /** Registers the mobile through the API (login password "123456", secondary password "654321") with its referrer (if any); returns its session. */
    public static JsonObject register(String mobile, String referrer) {
        api("SendSMS/index", "mobile", mobile);
        return api("User/register", "mobile", mobile, "code", BackendServer.smsCode(mobile), "pwd", "123456", "pwd2", "654321",
                "recommend_mobile", referrer == null ? "" : referrer).getAsJsonObject("data");
    }

    public static String loggedIn(String mobile) {
        return loggedIn(mobile, null);
    }

    /** Registers the mobile (with its referrer, if any) and saves its session as LoginActivity does. */
    public static String loggedIn(String mobile, String referrer) {
        JsonObject session = register(mobile, referrer);
        SharedPreferencesManager.getInstance().setUserid(session.get("userid").getAsString());
        SharedPreferencesManager.getInstance().setToken(session.get("token").getAsString());
        SharedPreferencesManager.getInstance().setUserMobile(mobile);
        return session.get("userid").getAsString();
    }

    /** Runs the main looper (advancing its clock) until the condition holds, up to 15 seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not reached in time");
    }

    /** Waits for the next activity that the app starts, checks its class and brings it up. */
    public static <T extends Activity> T next(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** The next intent the app starts an activity with (not brought up). */
    public static Intent started() {
        Intent[] i = new Intent[1];
        waitFor(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return i[0];
    }

    public static Intent started(Class<?> type) {
        Intent i = started();
        assertNotNull(i.getComponent());
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    /** MainActivity opened on the tab (0 home ... 3 mine) as the app opens it. */
    public static MainActivity main(int tab) {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("currentMenuIndex", tab)).setup().get();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /**
     * A tap a second after the last one: past the app's double-click guard (it reads the wall clock) and ButterKnife's (static: shut by
     * each click until a main-looper task runs); earlier toasts are cleared, so that a toast waited for is a new one.
     */
    public static void click(View v) {
        ReflectionHelpers.setField(TingLanTools.getInstance(), "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        ShadowToast.reset();
        v.performClick();
    }

    /** Sets the texts of the fields: id, text, id, text ... */
    public static void type(Activity a, Object... idAndText) {
        for (int i = 0; i < idAndText.length; i += 2) {
            ((EditText) a.findViewById((Integer) idAndText[i])).setText((String) idAndText[i + 1]);
        }
    }

    public static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Waits until the latest toast says the text. */
    public static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void toast(int res) {
        toast(RuntimeEnvironment.getApplication().getString(res));
    }

    /** Waits until the screen shows all the texts. */
    public static void shows(Activity a, String... texts) {
        shows(a.getWindow().getDecorView(), texts);
    }

    public static void shows(View v, String... texts) {
        try {
            waitFor(() -> texts(v).containsAll(Arrays.asList(texts)));
        } catch (AssertionError e) {
            throw new AssertionError("shown: " + texts(v), e);
        }
    }

    /** Reads the server's state under its lock. */
    public static <T> T server(Callable<T> read) {
        synchronized (BackendServer.store()) {
            try {
                return read.call();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Store.User user(String mobile) {
        return server(() -> BackendServer.store().byMobile(mobile));
    }

    public static OrderRoutes orders() {
        return BackendServer.area(OrderRoutes.class);
    }

    /** Scrolls a paged list to its end: its footer asks for the next page. */
    public static void bottom(Activity a, int listId) {
        ListView list = a.findViewById(listId);
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        adapter.getView(adapter.getCount() - 1, null, list).performClick();
    }

    /** A bottom load of the screen's list fails on the way (the screen says so); then the next bottom is asked for. */
    public static void bottomFailsOnce(Activity a, String path) {
        Runnable back = Answers.failing(path);
        ShadowToast.reset();
        try {
            bottom(a, R.id.listView);
            toast(R.string.network_error);
        } finally {
            back.run();
        }
        bottom(a, R.id.listView);
    }

    /** A bottom load of the screen's list answered with a body that does not parse ends: the footer offers more again. */
    public static void bottomEndsOnUnparsable(Activity a, String path) {
        ListView list = a.findViewById(R.id.listView);
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        TextView footer = (TextView) ((ViewGroup) adapter.getView(adapter.getCount() - 1, null, list)).getChildAt(1);
        Runnable back = Answers.unparsable(path, "busy");
        try {
            bottom(a, R.id.listView);
            waitFor(() -> "点击加载更多".equals(text(footer)));
        } finally {
            back.run();
        }
    }

    /** The app's loading dialog is up (a request is under way). */
    public static boolean loading() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    /** Item i of a menu bar (its items sit in the bar's first child). */
    public static View item(View bar, int i) {
        return ((ViewGroup) ((ViewGroup) bar).getChildAt(0)).getChildAt(i);
    }

    /** The views with the id under the root, in layout order. */
    public static List<View> all(View root, int id) {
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

    /** The first shown view with the text under the root. */
    public static View byText(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.equals(text(root))) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = byText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The texts of the visible text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
