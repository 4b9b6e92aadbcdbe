/*
 * Exercises the account session against a stub backend. The cases are the tab choice and the
 * double back press that ends the app, the daily sign-in prompt, login, SMS registration, password
 * reset, logout, and a token the server has replaced. Tests set up state through shared helpers
 * such as loggedIn and registered, then act on real activities. They check toasts, the next
 * activity started, the session stored in SharedPreferencesManager and the server-side user
 * record. Stub answers changed through Answers are put back by running the returned Runnable
 * before the test goes on.
 */
package com.android.tinglan.evergreen.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.activity.FindPasswordActivity;
import com.android.tinglan.evergreen.function.activity.LoginActivity;
import com.android.tinglan.evergreen.function.activity.MainActivity;
import com.android.tinglan.evergreen.function.activity.PhoneFastRegisterActivity;
import com.android.tinglan.evergreen.function.activity.SettingActivity;
import com.android.tinglan.evergreen.function.fragment.MineFragment;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;
import java.time.Duration;
import java.time.LocalDate;

import stubs.server.Answers;
import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class SessionTest extends AccountBase {

    private static SharedPreferencesManager prefs() {
        return SharedPreferencesManager.getInstance();
    }

    /** Registered on the server, not logged in here. */
    private static void registered(String mobile) {
        // The account is created and logged in through the usual helper, then the local user id
        // and token are blanked, so the server knows the mobile and its password while the app is
        // logged out.
        loggedIn(mobile);
        prefs().setUserid("");
        prefs().setToken("");
    }

    private static String data(String path, String... kv) {
        // Returns the answer's data field as text; for a refused login it holds the error message,
        // as the reset test checks.
        return api(path, kv).get("data").getAsString();
    }

    /** The currentMenuIndex extra picks the tab; back twice within two seconds leaves. */
    @Test
    public void menuIndexPicksTheTabAndBackTwiceLeaves() {
        // main(3) should open on the fourth tab, the mine fragment; every other fragment in the
        // manager must be hidden.
        MainActivity main = main(3);
        waitFor(() -> true);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            assertEquals(f instanceof MineFragment, f.isVisible());
        }
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first press only warns with a toast.
        toast(R.string.exit_app);
        ShadowToast.reset();
        // exitTime is moved 2100 ms into the past, so the last press lies outside the two-second
        // window (2100 > 2000). This press then counts as a first one again: another toast, and no
        // finish.
        ReflectionHelpers.setField(main, "exitTime", System.currentTimeMillis() - 2100);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        toast(R.string.exit_app);
        assertFalse(main.isFinishing());
        // MainActivity leaves with System.exit(0): a security manager (allowed in the pom's argLine) stops it here.
        System.setSecurityManager(new SecurityManager() {
            // All other permission checks pass so the test keeps running; only the exit check
            // throws, carrying the status into the message asserted below.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // This third press comes straight after the second, well inside two seconds, so the
            // activity finishes and then tries to exit.
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The security manager is removed in finally so later tests in the same JVM run
            // without it.
            System.setSecurityManager(null);
        }
        // The activity is finishing even though the exit was stopped, which shows that finish ran
        // before the exit call.
        assertTrue(main.isFinishing());
    }

    /** A logged-in user not signed in today sees the prompt on the home tab; a second sign-in is refused. */
    @Test
    public void homeTabPromptsTheDailySignInOnce() {
        loggedIn("13800000301");
        // The controller is kept so the activity can be paused and resumed at the end.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        View prompt = main.findViewById(R.id.qiandao_relativelayout);
        // The prompt depends on the user's sign-in state and need not be visible at once, so the
        // test waits for it.
        waitFor(() -> prompt.getVisibility() == View.VISIBLE);
        click(main, R.id.sign_button);
        toast("签到成功");
        // The server records today's date as the user's sign-in.
        assertEquals(LocalDate.now(), user("13800000301").signedIn);
        waitFor(() -> main.findViewById(R.id.qiandao_linearlayout) != null);
        click(main, R.id.qiandao_linearlayout);
        toast("今天已经签到过了");
        // The prompt is forced visible and the activity paused and resumed, to check that resume
        // hides it again for a user already signed in today.
        prompt.setVisibility(View.VISIBLE);
        c.pause().resume();
        waitFor(() -> prompt.getVisibility() == View.GONE);
    }

    /** Log in from the mine tab; empty fields and a wrong password show their messages; the new main screen replaces the first. */
    @Test
    public void logInFromTheMineTab() {
        registered("13800000401");
        MainActivity first = main(3);
        click(first, R.id.mobile_textview);
        LoginActivity login = next(LoginActivity.class);
        click(login, R.id.login_button);
        toast(R.string.phone_number_or_password_not_null);
        type(login, MOBILE, "13800000401");
        type(login, R.id.password_edittext, "000000");
        // The login route answers with HTML instead of JSON. The screen must stay open and stop
        // loading, and the stub is put back before the next attempt.
        Runnable restore = Answers.unparsable("User/login", "<html>502 Bad Gateway</html>");
        click(login, R.id.login_button);
        waitFor(() -> !loading());
        restore.run();
        assertFalse(login.isFinishing());
        // The password is still 000000, which is wrong for this account, so the server's message
        // is shown.
        click(login, R.id.login_button);
        toast("密码错误");
        type(login, R.id.password_edittext, "123456");
        click(login, R.id.login_button);
        // 123456 is the password the other tests also use for accounts made by the helpers.
        next(MainActivity.class);
        // Both the login screen and the first main screen close, leaving only the new main screen.
        assertTrue(login.isFinishing() && first.isFinishing());
        assertEquals(user("13800000401").id, prefs().getUserid());
        assertEquals(user("13800000401").token, prefs().getToken());
        assertEquals("13800000401", prefs().getUserMobile());
    }

    /** Register with the SMS code (countdown), each empty field checked, then logged in on the mine tab. */
    @Test
    public void registerWithTheSmsCodeOpensTheMineTab() {
        String m = "13800000501";
        MainActivity first = main(3);
        click(first, R.id.mobile_textview);
        LoginActivity login = next(LoginActivity.class);
        click(login, R.id.phone_fast_register_textview);
        PhoneFastRegisterActivity reg = next(PhoneFastRegisterActivity.class);
        type(reg, MOBILE, m);
        click(reg, R.id.get_verification_code_textview);
        // The label counts down once a code is requested; seeing 58 seconds left shows the timer
        // runs while the button is disabled.
        waitFor(() -> text(reg, R.id.get_verification_code_textview).equals("58秒后重新获取"));
        assertFalse(reg.findViewById(R.id.get_verification_code_textview).isEnabled());
        // Advancing the main looper by 60 seconds runs the countdown out, which brings back the
        // first label.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(reg, R.id.get_verification_code_textview));
        // The mobile is cleared so the loop's first click meets the mobile check.
        type(reg, MOBILE, "");
        int[] fields = {MOBILE, R.id.sms_verification_code_edittext, R.id.setting_login_password_edittext,
                R.id.confirm_login_password_edittext, R.id.the_secondary_password_edittext,
                R.id.confirm_the_secondary_password_edittext, R.id.referees_phone_numbe_edittext};
        int[] checks = {R.string.phone_number_not_null, R.string.verification_code_not_null, R.string.password_not_null,
                R.string.confirm_password_not_null, R.string.the_secondary_password_not_null,
                R.string.confirm_the_secondary_password_not_null, R.string.referees_phone_number_not_null};
        String[] values = {m, BackendServer.smsCode(m), "123456", "123456", "654321", "654321", "13800000500"};
        // Each click shows the check for the first empty field in array order, and only then is
        // that field filled, so the checks must fire in exactly this order; after the last pass
        // every field holds a value.
        for (int i = 0; i < fields.length; i++) {
            click(reg, R.id.fast_register_button);
            toast(checks[i]);
            type(reg, fields[i], values[i]);
        }
        // With every field filled, mismatching confirmations are caught next: the login password
        // first, then the secondary one.
        type(reg, R.id.confirm_login_password_edittext, "123457");
        click(reg, R.id.fast_register_button);
        toast("两次输入登录密码不一致");
        // Two id/value pairs in one call fix the login confirmation and break the secondary one.
        type(reg, R.id.confirm_login_password_edittext, "123456", R.id.confirm_the_secondary_password_edittext, "654320");
        click(reg, R.id.fast_register_button);
        toast("两次输入二级密码不一致");
        type(reg, R.id.confirm_the_secondary_password_edittext, "654321");
        click(reg, R.id.fast_register_button);
        MainActivity main = next(MainActivity.class);
        // Registration closes all three earlier screens.
        assertTrue(reg.isFinishing() && login.isFinishing() && first.isFinishing());
        waitFor(() -> m.equals(text(main, R.id.mobile_textview)));
        // The referee number typed in the last field is stored on the server as the recommending
        // mobile.
        assertEquals("13800000500", user(m).recommendMobile);
        assertEquals(user(m).token, prefs().getToken());
        assertEquals(m, prefs().getUserMobile());
    }

    /** Reset the password with an SMS code of type 1; afterwards only the new password logs in. */
    @Test
    public void resetThePasswordThenOnlyTheNewOneLogsIn() {
        String m = "13800000601";
        registered(m);
        LoginActivity login = mine(R.id.mobile_textview, LoginActivity.class);
        click(login, R.id.forget_password_textview);
        FindPasswordActivity find = next(FindPasswordActivity.class);
        type(find, MOBILE, m);
        click(find, R.id.get_verification_code_textview);
        // A disabled button shows that the code request went out and the countdown started.
        waitFor(() -> !find.findViewById(R.id.get_verification_code_textview).isEnabled());
        type(find, R.id.sms_verification_code_edittext, BackendServer.smsCode(m));
        type(find, R.id.setting_login_password_edittext, "111111");
        // Only the login confirmation differs (111112), so the login-password mismatch is the
        // message expected.
        type(find, R.id.confirm_login_password_edittext, "111112");
        type(find, R.id.the_secondary_password_edittext, "222222");
        type(find, R.id.confirm_the_secondary_password_edittext, "222222");
        click(find, R.id.complete_button);
        toast("两次输入登录密码不一致");
        type(find, R.id.confirm_login_password_edittext, "111111");
        click(find, R.id.complete_button);
        waitFor(find::isFinishing);
        // After the reset the old password 123456 is refused with the server's message, the new
        // one gets code 1, and the secondary password has changed in the same request.
        assertEquals("密码错误", data("User/login", "mobile", m, "pwd", "123456"));
        assertEquals(1, api("User/login", "mobile", m, "pwd", "111111").get("code").getAsInt());
        assertEquals("222222", user(m).pwd2);
    }

    /** Log out from the settings: session cleared, screens closed, login opened; logged out the button is hidden. */
    @Test
    public void logOutFromTheSettings() {
        loggedIn("13800000801");
        MainActivity main = main(3);
        click(main, R.id.setting_textview);
        SettingActivity setting = next(SettingActivity.class);
        click(setting, R.id.button);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出登录吗？", shadowOf(dialog).getTitle().toString());
        // Confirming the dialog performs the logout.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(LoginActivity.class);
        assertTrue(main.isFinishing() && setting.isFinishing());
        assertEquals("", prefs().getUserid());
        assertEquals("", prefs().getToken());
        // Opened again while logged out, the settings screen must hide the logout button.
        assertEquals(View.GONE, mine(R.id.setting_textview, SettingActivity.class).findViewById(R.id.button).getVisibility());
    }

    /** An answer with code 3 (the token was replaced by a login elsewhere) clears the session and opens the login. */
    @Test
    public void aRejectedTokenOpensTheLogin() {
        loggedIn("13800000901");
        // A second login on the server for the same mobile issues a new token, so the one stored
        // in the app no longer matches.
        api("User/login", "mobile", "13800000901", "pwd", "123456");
        // Opening the home tab sends a request with the stale token, and the answer to it sends
        // the user to the login.
        MainActivity main = main(0);
        next(LoginActivity.class);
        toast("登录信息已失效，请重新登录");
        assertTrue(main.isFinishing());
        assertEquals("", prefs().getToken());
        assertEquals("", prefs().getUserMobile());
    }
}
