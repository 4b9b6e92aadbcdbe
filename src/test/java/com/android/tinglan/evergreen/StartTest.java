/*
 * Drives the app with Robolectric from its splash activity, through the first-run guide, to the
 * main screen, then checks the bottom tabs and the location flow. Each test builds FirstActivity
 * or MainActivity and follows the activities they start. It asserts which fragment is visible and
 * what text the screens show. The location test fakes a denied-then-granted fine-location
 * permission, a last known GPS fix and a geocoder shadow. It then hands the city picker's result
 * back to the main screen by hand, so the chosen city reaches it.
 */
package com.android.tinglan.evergreen;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.android.tinglan.evergreen.function.activity.FirstActivity;
import com.android.tinglan.evergreen.function.activity.LocationCityActivity;
import com.android.tinglan.evergreen.function.activity.MainActivity;
import com.android.tinglan.evergreen.function.activity.UnionMerchantActivity;
import com.android.tinglan.evergreen.function.activity.Viewpager;
import com.android.tinglan.evergreen.function.fragment.ClassificationFragment;
import com.android.tinglan.evergreen.function.fragment.HomePageFragment;
import com.android.tinglan.evergreen.function.fragment.MineFragment;
import com.android.tinglan.evergreen.function.fragment.TheShoppingCartFragment;
import com.android.tinglan.evergreen.tools.SharedPreferencesManager;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void firstRunShowsTheGuideThenHome() {
        Robolectric.buildActivity(FirstActivity.class).setup();
        Viewpager guide = next(Viewpager.class);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // The button is clicked only once the pager stands on its last page, count - 1; with three
        // pages that is index 2.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        guide.findViewById(R.id.button).performClick();
        assertShown(next(MainActivity.class), HomePageFragment.class);
    }

    @Test
    public void laterRunGoesHomeAndEachTabShowsItsFragment() {
        Robolectric.buildActivity(FirstActivity.class).setup();
        // The first launch must pass through the guide, and the second launch of the same splash
        // is expected to skip it and open the main screen, so the first-run state has to last
        // between the two builds.
        next(Viewpager.class);
        Robolectric.buildActivity(FirstActivity.class).setup();
        MainActivity main = next(MainActivity.class);
        assertShown(main, HomePageFragment.class);
        Class<?>[] tabs = {HomePageFragment.class, ClassificationFragment.class, TheShoppingCartFragment.class, MineFragment.class};
        // The test starts on home (index 0), so the order 1, 2, 3, 0 makes every click a change of
        // tab and also checks the way back to home; i indexes both the bottom bar item and the
        // tabs array.
        for (int i : new int[]{1, 2, 3, 0}) {
            item(main.findViewById(R.id.bottom_menu_bar), i).performClick();
            assertShown(main, tabs[i]);
        }
    }

    /**
     * Passes only if exactly one fragment of the main screen is visible and it has the given
     * class; hidden tab fragments left in the manager are skipped.
     */
    private static void assertShown(MainActivity main, Class<?> type) {
        // waitFor is given a condition that holds at once, so work queued by the last click can
        // run before the fragment list is read.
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

    /**
     * A new user's position and city: granted at the home page's prompt, the picker offers the city, distances read in km, and another
     * city's choice changes the near shops.
     */
    @Test
    @Config(shadows = LocatedGeocoder.class)
    public void locatedPositionAndCityReachTheScreens() {
        // Fine location is denied first so the home page has to ask for it, which gives the prompt
        // below a request to answer.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The fix is set as the GPS last known location; 0.8km and 11.9km are the distances
        // expected from this point.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.543);
        here.setLongitude(114.05);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MainActivity main = main(0);
        started();
        // The result is sent back with the request code and permissions the app itself asked for,
        // and only after the shadow application grants them, so a later permission check by the
        // app passes too.
        PermissionsRequest prompt = shadowOf(main).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(prompt.requestedPermissions);
        main.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shows(main, "0.8km", "11.9km");
        assertEquals("四季茶馆", text(main, R.id.shop_name_textview1));
        // The union merchant list must show the same two distances, so the position reaches that
        // screen as well.
        click(main, R.id.lianmengshangjia_linearlayout);
        shows(next(UnionMerchantActivity.class), "0.8km", "11.9km");
        click(main, R.id.location_linearlayout);
        LocationCityActivity city = next(LocationCityActivity.class);
        // The shadow geocoder reports 深圳市, while the picker is expected to show 深圳.
        assertEquals("深圳", text(city, R.id.current_positioning_city_textview));
        click(city, R.id.current_positioning_city_textview);
        // Tapping the located city stores its id and name together; the expected pair is 69 and
        // 深圳.
        assertEquals("69 深圳", SharedPreferencesManager.getInstance().getCityId() + " " + SharedPreferencesManager.getInstance().getCityName());
        click(main, R.id.location_linearlayout);
        // The picker is built from the very intent the main screen started, and its result is fed
        // back with receiveResult, because Robolectric does not deliver activity results by
        // itself.
        Intent request = started(LocationCityActivity.class);
        city = Robolectric.buildActivity(LocationCityActivity.class, request).setup().get();
        type(city, R.id.address_edittext, "北京");
        click(city, R.id.search_content_textview);
        shadowOf(main).receiveResult(request, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        // The Shenzhen shop name must leave the screen before the new city is checked, which shows
        // that the result made the main screen reload its list.
        waitFor(() -> !texts(main.getWindow().getDecorView()).contains("四季茶馆"));
        shows(main, "北京");
    }

    /** The device's geocoder: the locality of any position is 深圳市. */
    @Implements(Geocoder.class)
    public static class LocatedGeocoder {
        /**
         * Every latitude, longitude and maxResults gets the same single address, so the located
         * city does not depend on the fix.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("深圳市");
            return Collections.singletonList(address);
        }
    }
}
