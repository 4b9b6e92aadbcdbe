package com.android.tinglan.evergreen;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.android.tinglan.evergreen.function.activity.FirstActivity;
import com.android.tinglan.evergreen.function.activity.MainActivity;
import com.android.tinglan.evergreen.function.activity.Viewpager;
import com.android.tinglan.evergreen.function.fragment.ClassificationFragment;
import com.android.tinglan.evergreen.function.fragment.HomePageFragment;
import com.android.tinglan.evergreen.function.fragment.MineFragment;
import com.android.tinglan.evergreen.function.fragment.TheShoppingCartFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTestBase {

    @Test
    public void firstRunShowsTheGuideThenHome() {
        Robolectric.buildActivity(FirstActivity.class).setup();
        Viewpager guide = next(Viewpager.class);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        guide.findViewById(R.id.button).performClick();
        assertShown(next(MainActivity.class), HomePageFragment.class);
    }

    @Test
    public void laterRunGoesHomeAndEachTabShowsItsFragment() {
        Robolectric.buildActivity(FirstActivity.class).setup();
        next(Viewpager.class);
        Robolectric.buildActivity(FirstActivity.class).setup();
        MainActivity main = next(MainActivity.class);
        assertShown(main, HomePageFragment.class);
        Class<?>[] tabs = {HomePageFragment.class, ClassificationFragment.class, TheShoppingCartFragment.class, MineFragment.class};
        for (int i : new int[]{1, 2, 3, 0}) {
            item(main.findViewById(R.id.bottom_menu_bar), i).performClick();
            assertShown(main, tabs[i]);
        }
    }

    private static void assertShown(MainActivity main, Class<?> type) {
        waitFor(() -> true);
        int shown = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                shown++;
                assertEquals(type, f.getClass());
            }
        }
        assertEquals(1, shown);
    }
}
