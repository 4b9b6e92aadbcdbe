package com.android.tinglan.evergreen;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.tinglan.evergreen.function.activity.FirstActivity;
import com.android.tinglan.evergreen.function.activity.MainActivity;
import com.android.tinglan.evergreen.function.activity.Viewpager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start as its users see it (README: `mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`):
 * the backend replacement up, FirstActivity through the splash (and the guide on a first run) to the home tab;
 * prints the texts on the screen and saves a picture of it to target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(FirstActivity.class).setup();
        Viewpager guide = next(Viewpager.class);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        show("guide", guide);
        guide.findViewById(R.id.button).performClick();
        MainActivity main = next(MainActivity.class);
        waitFor(() -> texts(main.getWindow().getDecorView()).size() > 20);
        show("home", main);
    }

    private static void show(String name, Activity activity) throws Exception {
        waitFor(() -> true);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " screen: " + String.join(" | ", texts(root)));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved target/" + name + ".png");
    }
}
