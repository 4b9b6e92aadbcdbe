/*
 * Checks the mine tab and the screens it opens: settings with cache clearing, version notes and
 * feedback, the profile form, the password change, and the account figures with the avatar upload.
 * Each test logs in through the helpers when it needs a session and fills the forms field by
 * field. It then compares the stub server's stored record, read through user(...) or
 * BackendServer.area, with what the screens and SharedPreferencesManager show.
 */
package com.android.tinglan.evergreen.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.activity.FeedBackActivity;
import com.android.tinglan.evergreen.function.activity.LoginActivity;
import com.android.tinglan.evergreen.function.activity.MainActivity;
import com.android.tinglan.evergreen.function.activity.SettingActivity;
import com.android.tinglan.evergreen.function.activity.UpdatePasswordActivity;
import com.android.tinglan.evergreen.function.activity.UpdatePersonInfoActivity;
import com.android.tinglan.evergreen.function.activity.VersionActivity;
import com.android.tinglan.evergreen.tools.FileTools;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;

import stubs.server.AccountRoutes;
import stubs.server.BackendServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserCentreTest extends AccountBase {

    /** Settings clear the cached files and show the version with the server's notes; feedback needs a login. */
    @Test
    public void settingsClearTheCacheAndShowTheVersion() throws Exception {
        SettingActivity setting = mine(R.id.setting_textview, SettingActivity.class);
        // An empty file is put in FileTools.PHONE_DIR so that clearing has something to remove.
        File cached = new File(FileTools.PHONE_DIR, "share.jpg");
        new FileOutputStream(cached).close();
        click(setting, R.id.clear_datas);
        toast(R.string.clear_datas_success);
        assertFalse(cached.exists());
        // No one is logged in during this test, so feedback only answers with the login prompt.
        click(setting, R.id.feedback);
        toast("请先登录");
        click(setting, R.id.version);
        VersionActivity version = next(VersionActivity.class);
        assertEquals("当前版本：1.0", text(version, R.id.textview1));
        // The update notes arrive from the server after the screen opens, hence the wait; the
        // version line is there at once.
        waitFor(() -> text(version, R.id.textview2).equals("版本更新说明：修复已知问题，提升稳定性"));
    }

    /** Feedback is stored by the server; an empty text shows its check. */
    @Test
    public void feedbackIsStored() {
        loggedIn("13800001001");
        click(mine(R.id.setting_textview, SettingActivity.class), R.id.feedback);
        FeedBackActivity feedback = next(FeedBackActivity.class);
        click(feedback, R.id.button);
        toast("请输入反馈内容");
        type(feedback, R.id.edittext, "希望增加夜间模式");
        click(feedback, R.id.button);
        waitFor(feedback::isFinishing);
        // The first stored entry pairs the user's id with the text.
        String[] stored = BackendServer.area(AccountRoutes.class).feedback.get(0);
        assertArrayEquals(new String[]{user("13800001001").id, "希望增加夜间模式"}, stored);
    }

    /** The profile form shows the stored profile; saving changes it; an empty field shows its check. */
    @Test
    public void profileIsShownAndSaved() {
        loggedIn("13800001101");
        UpdatePersonInfoActivity form = mine(R.id.person_info_textview, UpdatePersonInfoActivity.class);
        assertEquals("13800001101", text(form, R.id.textview1));
        click(form, R.id.button);
        toast("请输入姓名");
        // Saving while the name field is still empty shows the name check first; edittext2 is left
        // as the form shows it.
        int[] ids = {R.id.edittext1, R.id.edittext3, R.id.edittext4, R.id.edittext5, R.id.edittext6};
        String[] values = {"张三", "zhang@example.com", "工商银行", "科技园支行", "6222000011112222"};
        for (int i = 0; i < ids.length; i++) {
            type(form, ids[i], values[i]);
        }
        click(form, R.id.button);
        toast("个人资料修改成功");
        // The server keeps the branch under the bank_branch key.
        assertEquals("科技园支行", user("13800001101").profile.get("bank_branch"));
        UpdatePersonInfoActivity again = mine(R.id.person_info_textview, UpdatePersonInfoActivity.class);
        // A fresh form loads the profile again, so the wait ends once the card number field holds
        // the saved value.
        waitFor(() -> text(again, R.id.edittext6).equals("6222000011112222"));
        assertEquals("张三", text(again, R.id.edittext1));
        // No log line may contain the card number.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains("6222000011112222")));
    }

    /** Changing both passwords checks the old ones, then logs out; only the new login password works. */
    @Test
    public void passwordsChangeAfterTheOldOnesAreChecked() {
        loggedIn("13800001201");
        UpdatePasswordActivity form = mine(R.id.password_textview, UpdatePasswordActivity.class);
        int[] ids = {R.id.edittext1, R.id.edittext2, R.id.edittext3, R.id.edittext4, R.id.edittext5, R.id.edittext6};
        // In order: the old login password (000000, wrong), the new login password and its
        // confirmation, the old secondary password, then the new secondary password and its
        // confirmation.
        String[] values = {"000000", "111111", "111111", "654321", "222222", "222222"};
        for (int i = 0; i < ids.length; i++) {
            type(form, ids[i], values[i]);
        }
        // The checks run in this order: login confirmation, secondary confirmation, then the old
        // login password on the server.
        type(form, R.id.edittext3, "111112");
        click(form, R.id.button);
        toast("两次输入登录密码不一致");
        type(form, R.id.edittext3, "111111", R.id.edittext6, "222223");
        click(form, R.id.button);
        toast("两次输入二级密码不一致");
        type(form, R.id.edittext6, "222222");
        click(form, R.id.button);
        toast("登录旧密码错误");
        type(form, R.id.edittext1, "123456");
        click(form, R.id.button);
        // A successful change logs out and opens the login.
        next(LoginActivity.class);
        assertTrue(form.isFinishing());
        assertEquals("", SharedPreferencesManager.getInstance().getToken());
        // The old password now gets code 2 and the new one code 1.
        assertEquals(2, api("User/login", "mobile", "13800001201", "pwd", "123456").get("code").getAsInt());
        assertEquals(1, api("User/login", "mobile", "13800001201", "pwd", "111111").get("code").getAsInt());
        assertEquals("222222", user("13800001201").pwd2);
    }

    /** The mine tab shows mobile, grade and balances; a picked image becomes the avatar. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mineTabShowsTheAccountAndUploadsTheAvatar() throws Exception {
        String m = "13800001301";
        loggedIn(m);
        // The points are set on the server before the tab loads them. kyjf shows as 1250.50 with
        // its two decimals kept, while xfjf, never set, shows 0.
        server(() -> user(m).points.put("kyjf", new BigDecimal("1250.50")));
        MainActivity main = main(3);
        waitFor(() -> m.equals(text(main, R.id.mobile_textview)));
        assertEquals("1250.50", text(main, R.id.kyjf_textview));
        assertEquals("0", text(main, R.id.xfjf_textview));
        assertEquals("普通会员", text(main, R.id.grade_textview));
        File picked = new File(main.getCacheDir(), "picked.png");
        // Native graphics mode makes compress write a real 40 by 40 red PNG that the app can
        // decode as the picked image.
        Bitmap image = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(main, R.id.head_imageview);
        Intent pick = started();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result is handed back by hand with the file's Uri, since Robolectric does not
        // return results from started activities.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        toast("头像修改成功");
        String avatar = user(m).avatar;
        // The server stores the upload under Uploads/avatar/, and the same path must then reach
        // the preferences.
        assertTrue(avatar.startsWith("Uploads/avatar/"));
        waitFor(() -> avatar.equals(SharedPreferencesManager.getInstance().getHeadImage()));
        waitFor(() -> ((ImageView) main.findViewById(R.id.head_imageview)).getDrawable() != null);
    }
}
