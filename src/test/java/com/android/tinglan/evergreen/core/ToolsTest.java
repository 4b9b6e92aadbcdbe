/*
 * Checks four helpers from the tools package: FileTools.copyFolder, ImageTools' rounded-corner
 * bitmap, the SharedPreferencesManager singleton after destroy, and whether PxTools keeps a
 * finished activity alive. Files are written under the app's cache dir. The bitmap test runs with
 * native graphics so that pixel reads reflect real drawing. The last test clears PxTools' static
 * field so that its instance is built from this test's own activity.
 */
package com.android.tinglan.evergreen.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.android.tinglan.evergreen.AppTestBase;
import com.android.tinglan.evergreen.tools.FileTools;
import com.android.tinglan.evergreen.tools.ImageTools;
import com.android.tinglan.evergreen.tools.PxTools;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ToolsTest extends AppTestBase {

    @Test
    public void copyingAFolderCopiesEachFileAndSaysSo() throws IOException {
        File from = new File(RuntimeEnvironment.getApplication().getCacheDir(), "from");
        from.mkdirs();
        for (String name : new String[]{"a.txt", "b.txt"}) {
            try (FileOutputStream out = new FileOutputStream(new File(from, name))) {
                out.write(name.getBytes());
            }
        }
        File to = new File(from.getParentFile(), "to");
        // copyFolder reports true and copies contents byte for byte, so b.txt still holds its own
        // name.
        assertTrue(FileTools.copyFolder(from.getPath(), to.getPath()));
        assertEquals("b.txt", new String(Files.readAllBytes(new File(to, "b.txt").toPath())));
        // A source folder that doesn't exist makes copyFolder return false.
        assertFalse(FileTools.copyFolder(new File(from, "none").getPath(), to.getPath()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRoundRectBitmapKeepsTheImageAndClearsItsCorners() {
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // A 40×40 red square with radius 10: the centre (20,20) stays opaque red, and the corner
        // pixel (0,0) lies outside the rounded corner, so its alpha is 0.
        Bitmap round = ImageTools.createBitmapWithRoundRectAndAlpha(red, 10);
        assertEquals(Color.RED, round.getPixel(20, 20));
        assertEquals(0, Color.alpha(round.getPixel(0, 0)));
    }

    @Test
    public void preferencesAreWrittenAfterTheManagerIsDestroyed() {
        // Destroying first and then asking again must still give a manager that writes and reads
        // the token.
        SharedPreferencesManager.getInstance().destroy();
        SharedPreferencesManager.getInstance().setToken("t");
        assertEquals("t", SharedPreferencesManager.getInstance().getToken());
    }

    @Test
    public void theScreenToolsKeepNoFinishedActivity() {
        // Clears the singleton so createInstance below builds it from this activity.
        ReflectionHelpers.setStaticField(PxTools.class, "mInstance", null);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        WeakReference<Activity> activity = new WeakReference<>(screen.get());
        PxTools.createInstance(screen.get());
        screen.pause().stop().destroy();
        // Drops the controller, the test's last strong path to the activity, so only the weak
        // reference remains.
        screen = null;
        // Up to 20 collections, stopping as soon as the activity is gone; if PxTools kept it, the
        // reference would never clear and the assert would fail.
        for (int i = 0; i < 20 && activity.get() != null; i++) {
            System.gc();
        }
        assertNull(activity.get());
    }
}
