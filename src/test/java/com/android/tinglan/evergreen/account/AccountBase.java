package com.android.tinglan.evergreen.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.tinglan.evergreen.AppTestBase;
import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.activity.MainActivity;
import com.android.tinglan.evergreen.tools.TingLanTools;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubs.server.BackendServer;
import stubs.server.Store;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the account tests: clicks past the app's 1 s double-click guard, typing, toasts, server users. */
abstract class AccountBase extends AppTestBase {

    /** MainActivity opened on the tab (0 home ... 3 mine) as the app opens it. */
    static MainActivity main(int tab) {
        Intent intent = new Intent().putExtra("currentMenuIndex", tab);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void click(View v) {
        set(TingLanTools.getInstance(), "lastClickTime", 0L);
        waitFor(() -> true);
        v.performClick();
    }

    /** Sets a private field (the app's click and exit clocks run on real time). */
    static void set(Object o, String field, Object value) {
        try {
            Field f = o.getClass().getDeclaredField(field);
            f.setAccessible(true);
            f.set(o, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the latest toast says the text. */
    static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void toast(int res) {
        toast(RuntimeEnvironment.getApplication().getString(res));
    }

    static Store.User user(String mobile) {
        Store s = BackendServer.store();
        synchronized (s) {
            return s.byMobile(mobile);
        }
    }

    /** The mine tab's entry (logged in: its screen; logged out: the login). */
    static <T extends Activity> T mine(int entry, Class<T> screen) {
        click(main(3), entry);
        return next(screen);
    }

    /** The next intent the app starts an activity with (not brought up). */
    static Intent started() {
        Intent[] i = new Intent[1];
        waitFor(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return i[0];
    }

    static final int MOBILE = R.id.phone_number_edittext;
}
