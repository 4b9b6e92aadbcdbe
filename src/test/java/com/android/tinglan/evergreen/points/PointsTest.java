/*
 * Robolectric tests that drive the app's points screens against the stub backend server. Each test
 * signs users in or registers them, seeds balances through PointRoutes, clicks through the
 * activities, and then checks both the visible text and toasts and the server's stored points,
 * payments and log. Server state is read or changed under the store's monitor, or through
 * server(...). The helpers at the end open the Mine or Home tab, read balances, synthesize pull
 * gestures and camera frames, decode QR bitmaps and write photo files.
 */
package com.android.tinglan.evergreen.points;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.tinglan.evergreen.AppTestBase;
import com.android.tinglan.evergreen.R;
import com.android.tinglan.evergreen.function.activity.AboutIntegralActivity;
import com.android.tinglan.evergreen.function.activity.AllProductActivity;
import com.android.tinglan.evergreen.function.activity.ApplyShopMoneyActivity;
import com.android.tinglan.evergreen.function.activity.BarteActivity;
import com.android.tinglan.evergreen.function.activity.CooperateActivity;
import com.android.tinglan.evergreen.function.activity.CooperateDetailActivity;
import com.android.tinglan.evergreen.function.activity.IWantOpenAShopActivity;
import com.android.tinglan.evergreen.function.activity.IWantShareActivity;
import com.android.tinglan.evergreen.function.activity.IWantShareSonActivity;
import com.android.tinglan.evergreen.function.activity.JiFenYuYueJiLuActivity;
import com.android.tinglan.evergreen.function.activity.JiaoYiJiLuActivity;
import com.android.tinglan.evergreen.function.activity.MainActivity;
import com.android.tinglan.evergreen.function.activity.OrderConsumptionActivity;
import com.android.tinglan.evergreen.function.activity.ShangJiaVersionActivity;
import com.android.tinglan.evergreen.function.activity.XiaoFeiZhuanZengActivity;
import com.android.tinglan.evergreen.function.activity.ZhuanZengActivity;
import com.android.tinglan.evergreen.model.CooperateDetailSonInfo;
import com.android.tinglan.evergreen.tools.EncodingHandler;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;
import com.android.tinglan.evergreen.zxing.activity.CaptureActivity;
import com.allenliu.versionchecklib.core.VersionDialogActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stubs.server.BackendServer;
import stubs.server.PointRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Points records, transfers, payments, shop application, partner network, QR codes and sharing. */
public class PointsTest extends AppTestBase {

    // ---- screens ----

    @Test
    public void transactionAndAppointmentRecordsShowBalancesChangesAndPages() {
        String me = "13800080101", other = "13800080102";
        MainActivity main = mine(me, null);
        register(other, null);
        // Eleven grants of 100 kyjf give 1100; each grant adds its own log entry.
        for (int i = 0; i < 11; i++) {
            grant(me, "kyjf", 100);
        }
        // One grant call for two kinds adds a single log entry, so the log ends with 11 + 1 + gift
        // + appointment = 14 entries.
        grant(me, "kzjf", 40, "xjjf", 10);
        call("Point/give", "kzjf", "15", "xjjf", "5", "pwd2", "654321", "give_mobile", other);
        // The appointment takes 300 of the 1100 kyjf, so the newest row shows 800 left and -300.
        call("Point/appointment", "kyjf", "300", "pwd2", "654321");
        click(main, R.id.jiaoyijilu_textview);
        JiaoYiJiLuActivity log = next(JiaoYiJiLuActivity.class);
        ListView list = log.findViewById(R.id.listView);
        waitFor(() -> rows(list).size() >= 10);
        List<String> first = rows(list).get(0), second = rows(list).get(1);
        assertTrue(first.toString(), first.containsAll(java.util.Arrays.asList("预约消费", "800", "-300")));
        // The gift leaves kzjf at 40 - 15 = 25 and xjjf at 10 - 5 = 5, so the second row carries
        // both the new balances and both changes.
        assertTrue(second.toString(), second.containsAll(java.util.Arrays.asList("转赠给" + other, "25", "-15", "5", "-5")));
        bottomEndsOnUnparsable(log, "Point/log");
        bottomFailsOnce(log, "Point/log");
        waitFor(() -> rows(list).size() == 14);
        // The last row is the oldest entry, one of the first kyjf grants of 100.
        assertTrue(rows(list).get(13).containsAll(java.util.Arrays.asList("充值", "100", "+100")));
        click(log, R.id.right_textview);
        JiFenYuYueJiLuActivity appointed = next(JiFenYuYueJiLuActivity.class);
        ListView list2 = appointed.findViewById(R.id.listView);
        waitFor(() -> rows(list2).size() == 1);
        assertEquals("300", text(appointed, R.id.dqyyzjf_textview));
        // The sixth text of the only row holds the appointed amount.
        assertEquals("300", rows(list2).get(0).get(5));
        bottomEndsOnUnparsable(appointed, "Point/appointmentLog");
    }

    @Test
    public void appointConsumptionFromHomeTakesAvailablePoints() {
        String me = "13800080201";
        MainActivity main = home(me);
        grant(me, "kyjf", 500);
        click(main, R.id.yuyuexiaofei_linearlayout);
        OrderConsumptionActivity form = next(OrderConsumptionActivity.class);
        type(form, R.id.edittext1, "150", R.id.edittext2, "654321");
        click(form, R.id.submit_button);
        waitFor(form::isFinishing);
        // 500 granted minus 150 appointed leaves 350; points() strips trailing zeros, so the
        // string has no decimals.
        assertEquals("350", points(me, "kyjf"));
        // The appointment is checked on the server too: both the running sum and the newest log
        // entry carry 150.
        assertEquals("150", call("Point/appointmentSum").get("data").getAsString());
        assertEquals("150", call("Point/appointmentLog", "page", "1").getAsJsonArray("data").get(0).getAsJsonObject().get("kyjf").getAsString());
    }

    @Test
    public void giftPointsMovesBothUsersBalances() {
        String me = "13800080301", other = "13800080302";
        MainActivity main = mine(me, null);
        register(other, null);
        grant(me, "kzjf", 100, "xjjf", 50);
        click(main, R.id.zhuanzeng_textview);
        ZhuanZengActivity form = next(ZhuanZengActivity.class);
        type(form, R.id.edittext1, "30", R.id.edittext2, "20", R.id.edittext3, "654321", R.id.edittext4, "李四", R.id.edittext5, other);
        click(form, R.id.button);
        waitFor(form::isFinishing);
        // The sender's 100 kzjf and 50 xjjf lose 30 and 20, and the receiver gains exactly those
        // amounts.
        assertEquals("70,30", points(me, "kzjf") + "," + points(me, "xjjf"));
        assertEquals("30,20", points(other, "kzjf") + "," + points(other, "xjjf"));
    }

    @Test
    public void scanningAGiftQrCodeOpensTheGiftScreenWithThatMobile() throws Exception {
        String me = "13800080401", other = "13800080402";
        register(other, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(home(me), R.id.scanning_linearlayout);
        CaptureActivity capture = next(CaptureActivity.class);
        // The camera is taken from CaptureActivity only after the preview surface exists, so
        // frames can be pushed through its preview callback.
        Camera camera = startPreview(capture);
        // A frame holding the other user's mobile as a QR code makes the scanner hand that mobile
        // to the gift screen and finish itself.
        shadowOf(camera).invokePreviewCallback(frame(camera, other));
        ZhuanZengActivity form = next(ZhuanZengActivity.class);
        assertEquals(other, text(form, R.id.edittext5));
        assertTrue(capture.isFinishing());
    }

    @Test
    public void consumptionGiftChecksTheMobileThenLeadsToTheGoods() {
        String me = "13800080501", other = "13800080502";
        MainActivity main = mine(me, null);
        register(other, null);
        click(main, R.id.xiaofeizhuanzeng_textview);
        XiaoFeiZhuanZengActivity form = next(XiaoFeiZhuanZengActivity.class);
        // This mobile was never registered, so the form must refuse it and stay open.
        type(form, R.id.edittext1, "13800080599");
        click(form, R.id.button);
        toast("该手机号未注册");
        assertFalse(form.isFinishing());
        type(form, R.id.edittext1, other);
        click(form, R.id.button);
        AllProductActivity goods = next(AllProductActivity.class);
        assertEquals("6", goods.getIntent().getStringExtra("partion"));
        assertTrue(form.isFinishing());
        // The server keeps the chosen mobile per sender id in giftMobile.
        assertEquals(other, BackendServer.area(PointRoutes.class).giftMobile.get(userid(me)));
    }

    @Test
    public void barterTurnsAvailableIntoBarterPoints() {
        String me = "13800080601";
        MainActivity main = mine(me, null);
        grant(me, "kyjf", 200);
        click(main, R.id.barte_textview);
        BarteActivity form = next(BarteActivity.class);
        type(form, R.id.edittext1, "120.5", R.id.edittext2, "654321");
        click(form, R.id.button);
        waitFor(form::isFinishing);
        // 200 - 120.5 leaves 79.5 kyjf, and the 120.5 moves into ywjf; decimal amounts pass
        // through unrounded.
        assertEquals("79.5,120.5", points(me, "kyjf") + "," + points(me, "ywjf"));
    }

    @Test
    public void pointsExchangeAsksAlipayOrWeChatAndStaysUnpaid() {
        String me = "13800080701";
        MainActivity main = mine(me, null);
        grant(me, "kyjf", 300);
        click(main, R.id.integral_textview1);
        AboutIntegralActivity form = next(AboutIntegralActivity.class);
        type(form, R.id.edittext1, "100", R.id.edittext2, "654321");
        click(form, R.id.button);
        // The first attempt, with the default pay type, records a payment and then shows this
        // toast.
        toast("支付取消");
        click(form, R.id.checkbox2);
        click(form, R.id.button);
        waitFor(() -> payments(me).size() == 2);
        assertFalse(form.isFinishing());
        // Checking checkbox2 switches the second payment to pay_type 2; both stay unpaid, and kyjf
        // is never deducted.
        assertEquals("[积分兑换1 100 1 unpaid, 积分兑换1 100 2 unpaid]", payments(me).toString());
        assertEquals("300", points(me, "kyjf"));
    }

    @Test
    public void openingAShopUploadsFourPhotosAndTheDepositStaysUnpaid() throws Exception {
        String me = "13800080801";
        MainActivity main = mine(me, null);
        click(main, R.id.open_shop_textview);
        IWantOpenAShopActivity shop = next(IWantOpenAShopActivity.class);
        int[] uploads = {R.id.upload1, R.id.upload2, R.id.upload3, R.id.upload4};
        // Each upload button fires an ACTION_PICK intent; the test answers it with a distinct temp
        // photo so the server receives four files.
        for (int i = 0; i < 4; i++) {
            click(shop, uploads[i]);
            Intent pick = started();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(shop).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(i))));
        }
        click(shop, R.id.button);
        ApplyShopMoneyActivity deposit = next(ApplyShopMoneyActivity.class);
        assertEquals("开店申请已提交，请交付押金", ShadowToast.getTextOfLatestToast());
        assertEquals("开店需交付押金：500", text(deposit, R.id.yajin_textview));
        assertEquals(4, BackendServer.area(PointRoutes.class).shopPhotos.get(userid(me)).size());
        click(deposit, R.id.button);
        toast("支付取消");
        assertFalse(deposit.isFinishing());
        assertEquals("[开店押金 500 1 unpaid]", payments(me).toString());
        // After the submission the stored application status is "1", while the deposit payment
        // itself remains unpaid.
        assertEquals("1", user(me).shopApplyStatus);
    }

    @Test
    public void anOpenedShopDownloadsTheMerchantApp() {
        String me = "13800080811";
        loggedIn(me);
        // Status "2" set on the server makes the same Mine entry open the merchant-version screen
        // instead of the shop form.
        server(() -> user(me).shopApplyStatus = "2");
        MainActivity main = mine(me, null);
        click(main, R.id.open_shop_textview);
        ShangJiaVersionActivity version = next(ShangJiaVersionActivity.class);
        // The condition clicks again on each check until an activity start is pending; peek leaves
        // it queued, so next() can still take it.
        waitFor(() -> {
            version.findViewById(R.id.button).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        next(VersionDialogActivity.class);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("更新版本", dialog.getTitle().toString());
        assertEquals("四季常青商家版", dialog.getMessage().toString());
        // Confirming the dialog must start a package-install view intent for the downloaded APK.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("evergreen-shop.apk"));
    }

    @Test
    public void partnerNetworkShowsCountsReferrerAndListsWithPullToRefresh() {
        String ref = "13800080901", me = "13800080902";
        register(ref, null);
        // The referral tree: ref referred me, me referred 903 and 904, and 903 referred 905.
        MainActivity main = mine(me, ref);
        register("13800080903", me);
        register("13800080904", me);
        register("13800080905", "13800080903");
        click(main, R.id.cooperate_textview);
        CooperateActivity network = next(CooperateActivity.class);
        // Two direct partners (903, 904) give "(2)"; the one referrer and the one second-level
        // user (905) give "(1)" each.
        waitFor(() -> "(2)".equals(text(network, R.id.textview2)));
        assertEquals(me + " (1) (1)", text(network, R.id.textview) + " " + text(network, R.id.textview1) + " " + text(network, R.id.textview3));
        click(network, R.id.linearlayout1);
        CooperateDetailActivity referrer = next(CooperateDetailActivity.class);
        waitFor(() -> ref.equals(text(referrer, R.id.textview1)));
        click(network, R.id.linearlayout2);
        CooperateDetailActivity partners = next(CooperateDetailActivity.class);
        ListView list = partners.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // A partner registered after the list loaded appears only after the pull-to-refresh
        // reloads it, making three rows.
        register("13800080906", me);
        pull(partners.findViewById(R.id.pull_to_refresh_view));
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertTrue(texts(list.getAdapter().getView(2, null, list)).contains("13800080906"));
        click(network, R.id.linearlayout3);
        CooperateDetailActivity planners = next(CooperateDetailActivity.class);
        ListView list3 = planners.findViewById(R.id.listview);
        // The third list holds only users referred by my partners, here 905 alone.
        waitFor(() -> list3.getAdapter().getCount() == 1);
        assertTrue(texts(list3.getAdapter().getView(0, null, list3)).contains("13800080905"));
    }

    @Test
    public void myQrCodesHoldTheMobileAndEachShareShowsItsOutcome() throws Exception {
        String me = "13800081001";
        click(home(me), R.id.woyaofenxiang_linearlayout);
        IWantShareActivity share = next(IWantShareActivity.class);
        click(share, R.id.linearlayout1);
        // The first QR code encodes the bare mobile; the second encodes the share link built from
        // it.
        assertEquals(me, decode(next(IWantShareSonActivity.class).findViewById(R.id.imageview1)));
        click(share, R.id.linearlayout2);
        IWantShareSonActivity son = next(IWantShareSonActivity.class);
        assertEquals("http://share.example/Home/Index/recomReg?mobile=" + me, decode(son.findViewById(R.id.imageview2)));
        int[] ids = {R.id.weixin, R.id.pengyouquan, R.id.shoucang, R.id.qq, R.id.kongjian};
        String[] platforms = {"Wechat", "WechatMoments", "WechatFavorite", "QQ", "QZone"};
        // Each platform button must hide the share panel that right_view2 opened and report a
        // failure toast naming that platform, so the panel is reopened on every pass.
        for (int i = 0; i < ids.length; i++) {
            click(son, R.id.right_view2);
            assertEquals(View.VISIBLE, son.findViewById(R.id.share_relativelayout).getVisibility());
            click(son, ids[i]);
            toast("分享失败:未安装" + platforms[i] + "客户端---40009");
            assertEquals(View.GONE, son.findViewById(R.id.share_relativelayout).getVisibility());
        }
    }

    @Test
    public void recycledRecordAndPartnerRowsShowOnlyTheirOwnEntry() {
        String me = "13800081101", withAvatar = "13800081102";
        MainActivity main = mine(me, null);
        register(withAvatar, me);
        register("13800081103", me);
        server(() -> user(withAvatar).avatar = "Uploads/goods/1.png");
        grant(me, "kyjf", 100);
        grant(me, "kzjf", 40);
        server(() -> {
            List<Map<String, Object>> log = BackendServer.area(PointRoutes.class).log;
            // Every field of the newest log entry except userid is blanked, so one row renders
            // with empty values.
            log.get(log.size() - 1).replaceAll((k, v) -> k.equals("userid") ? v : "");
            return null;
        });
        click(main, R.id.jiaoyijilu_textview);
        ListView list = next(JiaoYiJiLuActivity.class).findViewById(R.id.listView);
        waitFor(() -> rows(list).size() == 2);
        ListAdapter records = list.getAdapter();
        // A row rendered into a view recycled from another position must show the same texts as a
        // fresh view, with nothing carried over.
        assertEquals(texts(records.getView(1, null, list)), texts(records.getView(1, records.getView(2, null, list), list)));
        click(main, R.id.cooperate_textview);
        click(next(CooperateActivity.class), R.id.linearlayout2);
        ListView list2 = next(CooperateDetailActivity.class).findViewById(R.id.listview);
        waitFor(() -> list2.getAdapter().getCount() == 2);
        // The server's partner order is not assumed; the index of the user with an avatar is
        // looked up first.
        int at = withAvatar.equals(((CooperateDetailSonInfo) list2.getAdapter().getItem(0)).getMobile()) ? 0 : 1;
        View row = list2.getAdapter().getView(at, null, list2);
        waitFor(() -> ((ImageView) row.findViewById(R.id.head_image)).getDrawable() != null);
        // Reusing the row that loaded an avatar for the user without one must leave its image
        // empty.
        assertNull(((ImageView) list2.getAdapter().getView(1 - at, row, list2).findViewById(R.id.head_image)).getDrawable());
    }

    // ---- rules and error paths ----

    @Test
    public void formsShowEachEmptyFieldCheckAndTheServersRefusal() {
        String me = "13800081301";
        MainActivity main = mine(me, null);
        grant(me, "kzjf", 5, "xjjf", 5, "kyjf", 100);
        click(main, R.id.zhuanzeng_textview);
        ZhuanZengActivity gift = next(ZhuanZengActivity.class);
        // Each click reports the first still-empty field, in this order; filling that field moves
        // the check to the next one.
        String[] checks = {"可转积分不能为空", "现金积分不能为空", "二级密码不能为空", "转赠用户名不能为空", "转赠手机号不能为空"};
        int[] fields = {R.id.edittext1, R.id.edittext2, R.id.edittext3, R.id.edittext4, R.id.edittext5};
        // 6 kzjf exceeds the 5 granted, so once the mobile is registered the server refuses the
        // gift for lack of kzjf.
        String[] values = {"6", "1", "654321", "李四", "13800081302"};
        for (int i = 0; i < checks.length; i++) {
            click(gift, R.id.button);
            toast(checks[i]);
            type(gift, fields[i], values[i]);
        }
        click(gift, R.id.button);
        toast("该手机号未注册");
        register("13800081302", null);
        click(gift, R.id.button);
        toast("可转积分不足");
        assertFalse(gift.isFinishing());
        click(main, R.id.barte_textview);
        BarteActivity barte = next(BarteActivity.class);
        click(barte, R.id.button);
        toast("请输入可用积分");
        // 101 is one more than the 100 kyjf granted, so the barter reaches the server and is
        // refused.
        type(barte, R.id.edittext1, "101");
        click(barte, R.id.button);
        toast("请输入二级密码");
        type(barte, R.id.edittext2, "654321");
        click(barte, R.id.button);
        toast("可用积分不足");
        click(main, R.id.integral_textview4);
        AboutIntegralActivity exchange = next(AboutIntegralActivity.class);
        click(exchange, R.id.button);
        toast("请输入可转积分");
        type(exchange, R.id.edittext1, "5");
        click(exchange, R.id.button);
        toast("请输入二级密码");
        type(exchange, R.id.edittext2, "1");
        click(exchange, R.id.button);
        toast("二级密码错误");
        // No refused request changed any balance.
        assertEquals("100,5,5", points(me, "kyjf") + "," + points(me, "kzjf") + "," + points(me, "xjjf"));
    }

    @Test
    public void appointmentFormChecksAndAnExpiredLoginGoesToLogin() {
        String me = "13800081401";
        MainActivity main = home(me);
        click(main, R.id.yuyuexiaofei_linearlayout);
        OrderConsumptionActivity form = next(OrderConsumptionActivity.class);
        click(form, R.id.submit_button);
        toast("预约消费积分不能为空");
        type(form, R.id.edittext1, "99");
        click(form, R.id.submit_button);
        toast("二级密码不能为空");
        type(form, R.id.edittext2, "654321");
        click(form, R.id.submit_button);
        // The minimum of 100 is checked only after both fields are filled; 100 itself passes this
        // check but fails on the zero balance.
        toast("预约消费积分不能小于100");
        type(form, R.id.edittext1, "100");
        click(form, R.id.submit_button);
        toast("可用积分不足");
        // A token the server rejects sends the user to the login screen and closes the form.
        SharedPreferencesManager.getInstance().setToken("expired");
        click(form, R.id.submit_button);
        next(com.android.tinglan.evergreen.function.activity.LoginActivity.class);
        assertEquals("登录信息已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void scannerIgnoresFramesWithoutACodeAndShowsOtherCodes() throws Exception {
        String me = "13800081501";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(home(me), R.id.scanning_linearlayout);
        CaptureActivity capture = next(CaptureActivity.class);
        Camera camera = startPreview(capture);
        // A blank frame holds no code, so it must neither show a toast nor start anything.
        shadowOf(camera).invokePreviewCallback(frame(camera, null));
        String link = "http://share.example/Home/Index/recomReg?mobile=" + me;
        // Frames are pushed again on each check until a decode shows the result toast.
        waitFor(() -> {
            shadowOf(camera).invokePreviewCallback(frame(camera, link));
            return ("扫描结果：" + link).equals(ShadowToast.getTextOfLatestToast());
        });
        assertFalse(capture.isFinishing());
        // A code that is not a bare mobile is only shown as text; no screen is started, unlike the
        // gift code.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---- helpers ----

    /** Registers the mobile (with its referrer), saves its session and shows the Mine tab once its balances are in. */
    private static MainActivity mine(String mobile, String referrer) {
        // A stored token is kept as it is, so a test that signs in first (as the merchant-app test
        // does) is not signed in again; the referrer is used only on a fresh login.
        if (SharedPreferencesManager.getInstance().getToken() == null || SharedPreferencesManager.getInstance().getToken().isEmpty()) {
            loggedIn(mobile, referrer);
        }
        // Tab index 3 is the Mine tab; its mobile text appears once the user's data has loaded.
        MainActivity main = main(3);
        waitFor(() -> mobile.equals(text(main, R.id.mobile_textview)));
        return main;
    }

    private static MainActivity home(String mobile) {
        loggedIn(mobile);
        // Tab 0 is the home tab; the scan entry's presence marks it as built.
        MainActivity main = main(0);
        waitFor(() -> main.findViewById(R.id.scanning_linearlayout) != null);
        return main;
    }

    private static String userid(String mobile) {
        return user(mobile).id;
    }

    private static void grant(String mobile, Object... kindAmount) {
        // Balances are changed while holding the store's monitor, the same lock payments() takes
        // while reading.
        synchronized (BackendServer.store()) {
            // kindAmount alternates kind and amount, e.g. "kzjf", 40, "xjjf", 10; the change is
            // logged as a "充值" entry.
            BackendServer.area(PointRoutes.class).change(user(mobile), "充值", kindAmount);
        }
    }

    private static String points(String mobile, String kind) {
        // stripTrailingZeros plus toPlainString turns 350.00 into "350" rather than "3.5E+2", and
        // 79.50 into "79.5".
        return server(() -> user(mobile).points.get(kind).stripTrailingZeros().toPlainString());
    }

    /** The user's payments as "subject amount pay_type status". */
    private static List<String> payments(String mobile) {
        List<String> out = new ArrayList<>();
        synchronized (BackendServer.store()) {
            for (Map<String, Object> p : BackendServer.area(PointRoutes.class).payments) {
                if (p.get("userid").equals(userid(mobile))) {
                    // Example: "开店押金 500 1 unpaid" for an unpaid deposit paid with pay_type 1.
                    out.add(p.get("subject") + " " + p.get("amount") + " " + p.get("pay_type") + " " + p.get("status"));
                }
            }
        }
        return out;
    }

    /** The texts of each data row of a DropDownListView (header and footer left out). */
    private static List<List<String>> rows(ListView list) {
        List<List<String>> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // With an adapter count of 12, positions 1 to 10 are read.
        for (int i = 1; i < adapter.getCount() - 1; i++) {
            out.add(texts(adapter.getView(i, null, list)));
        }
        return out;
    }

    private static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        // Down at y 10, a small move, then a drag far down to y 2000 held for one more event
        // before release, all at x 10 and one millisecond apart.
        float[] ys = {10, 60, 2000, 2000};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, actions[i], 10, ys[i], 0));
        }
    }


    /** Creates the preview surface; the host's camera (Robolectric's) then runs the preview. */
    private static Camera startPreview(CaptureActivity capture) throws Exception {
        SurfaceView preview = capture.findViewById(R.id.capture_preview);
        // Calling surfaceCreated on each registered callback stands in for the surface becoming
        // ready, which is what opens the camera in CaptureActivity.
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(preview.getHolder());
        }
        // The opened camera is read from the activity's private field named "camera".
        return ReflectionHelpers.getField(capture, "camera");
    }

    /** An NV21 preview frame showing the app's QR code of the text (blank when null). */
    private static byte[] frame(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        // An NV21 frame is a w*h luminance plane followed by w*h/2 chroma bytes; for 640x480 that
        // is 460800 bytes.
        byte[] nv21 = new byte[w * h * 3 / 2];
        // Filling with 255 makes the whole luminance plane white, so a null text yields a frame
        // with no code.
        java.util.Arrays.fill(nv21, (byte) 255);
        if (text != null) {
            // The code is drawn at the preview's shorter side, so it fits inside the frame.
            Bitmap qr = EncodingHandler.createQRCode(text, Math.min(w, h));
            for (int y = 0; y < qr.getHeight(); y++) {
                for (int x = 0; x < qr.getWidth(); x++) {
                    // Only the luminance plane is written, row stride w, with the code in the
                    // top-left corner; the red channel serves as brightness since the code is
                    // black and white.
                    nv21[y * w + x] = (byte) Color.red(qr.getPixel(x, y));
                }
            }
        }
        return nv21;
    }

    private static String decode(ImageView view) throws Exception {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // The ImageView's bitmap pixels go through ZXing's binarizer and QR reader; a bitmap with
        // no code makes decode throw.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
    }

    private static File photo(int i) throws Exception {
        File file = Files.createTempFile("shop" + i, ".jpg").toFile();
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        // One red pixel at (i, i) makes each of the four photos differ.
        image.setRGB(i, i, 0xff0000);
        ImageIO.write(image, "jpg", file);
        return file;
    }
}
