/*
 * Covers the version check done at startup, where the splash starts UpdateService. The test runs
 * that service itself and answers the dialog it brings up, for a forced, an optional and a failed
 * check. BackendServer.setAppVersion sets the version the stub server reports and, as these tests
 * use it, whether that version is forced (1) or optional (0). offer() is the shared step: it waits
 * for the service start, runs the service and returns the dialog shown.
 */
package com.android.tinglan.evergreen.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.android.tinglan.evergreen.function.activity.CustomDialogActivity;
import com.android.tinglan.evergreen.function.activity.FirstActivity;
import com.android.tinglan.evergreen.function.activity.MainActivity;
import com.android.tinglan.evergreen.function.activity.Viewpager;
import com.android.tinglan.evergreen.function.service.UpdateService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubs.server.Answers;
import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends AccountBase {

    /** A newer forced version opens the update dialog; confirming downloads the named file. */
    @Test
    public void newerForcedVersionOffersTheUpdateAndDownloadsIt() throws Exception {
        // Version 2 is newer than the app's 1.0 and forced, so the negative button reads 退出应用
        // rather than 以后再说.
        BackendServer.setAppVersion(2, 1);
        FirstActivity splash = Robolectric.buildActivity(FirstActivity.class).setup().get();
        AlertDialog dialog = offer();
        assertEquals("退出应用", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File apk = new File(splash.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "evergreen.apk");
        // Confirming downloads the APK into the app's external downloads folder, then starts an
        // install intent with the package-archive type.
        Intent install = started();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The stub serves a placeholder body, so the file's text shows which server path was
        // fetched.
        assertEquals("placeholder package /Uploads/app/evergreen.apk", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        assertFalse(splash.isFinishing());
    }

    /** An optional update put off ("以后再说") lets the splash go on; a forced one refused closes the app. */
    @Test
    public void optionalUpdatePutOffGoesOnAndForcedRefusedCloses() {
        BackendServer.setAppVersion(3, 0);
        Robolectric.buildActivity(FirstActivity.class).setup();
        AlertDialog dialog = offer();
        assertEquals("以后再说", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Putting off the optional update lets the splash go on to the guide.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        next(Viewpager.class);
        BackendServer.setAppVersion(3, 1);
        FirstActivity splash = Robolectric.buildActivity(FirstActivity.class).setup().get();
        dialog = offer();
        assertEquals("退出应用", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(splash::isFinishing);
    }

    /** An update check that fails, or answers no JSON, shows the network error and the splash goes on (to the guide, then the main screen). */
    @Test
    public void failedUpdateCheckGoesOn() {
        for (int i = 0; i < 2; i++) {
            // Pass 0 makes the check fail outright and pass 1 answers HTML. The first pass goes to
            // the guide, and the second, as a later run, goes straight to the main screen. Each
            // pass puts the route back before its toast is checked.
            Runnable restore = i == 0 ? Answers.failing("User/update") : Answers.unparsable("User/update", "<html>");
            Robolectric.buildActivity(FirstActivity.class).setup();
            started(i == 0 ? Viewpager.class : MainActivity.class);
            restore.run();
            assertEquals("网络异常，请检查网络", ShadowToast.getTextOfLatestToast());
        }
    }

    /** Runs the version check service the splash started and brings up its dialog activity. */
    private static AlertDialog offer() {
        // A one-slot array holds the intent because the lambda can only capture effectively final
        // locals.
        Intent[] service = new Intent[1];
        waitFor(() -> (service[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        assertEquals(UpdateService.class.getName(), service[0].getComponent().getClassName());
        // Robolectric only records services that were started, so the test creates this one and
        // delivers a start command (flags 0, start id 1) itself.
        Robolectric.buildService(UpdateService.class, service[0]).create().startCommand(0, 1);
        next(CustomDialogActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本更新", shadowOf(dialog).getTitle().toString());
        assertEquals("修复已知问题，提升稳定性", shadowOf(dialog).getMessage().toString());
        return dialog;
    }
}
