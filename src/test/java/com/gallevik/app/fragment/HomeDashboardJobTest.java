package com.gallevik.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.gallevik.app.JobTest;
import com.gallevik.app.R;
import com.gallevik.app.activity.AnnualInspectionProxyActivity;
import com.gallevik.app.activity.CarBrandActivity;
import com.gallevik.app.activity.HomeActivity;
import com.gallevik.app.activity.InsureActivity;
import com.gallevik.app.activity.LoginActivity;
import com.gallevik.app.activity.MessageActivity;
import com.gallevik.app.activity.StartActivity;
import com.gallevik.app.activity.StoreHomePageActivity;
import com.gallevik.app.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;
import standin.MessageRoutes;

/** The home tab shows the theme's slider, the banners, the stores around the user and the unread count, and its shortcuts lead on. */
public class HomeDashboardJobTest extends JobTest {

    /** Where the user stands, among the stand-in's stores. */
    private static final double LATITUDE = 28.2282;
    private static final double LONGITUDE = 112.9389;

    /** A user who lets the app locate the phone, on the home screen, with a GPS fix at the place above. */
    private static HomeActivity openHomeLocated(String mobile) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = openHomeLoggedIn(mobile);
        LocationManager manager = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        waitUntil("the app listening for a fix", () -> !shadowOf(manager).getLocationUpdateListeners().isEmpty());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LATITUDE);
        fix.setLongitude(LONGITUDE);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        return home;
    }

    private static HomeFragment homeTab(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        throw new AssertionError("no home tab");
    }

    private static ViewPager pages(HomeFragment tab, int player) {
        return tab.getView().findViewById(player).findViewById(R.id.ad_viewpager);
    }

    /**
     * The count on the title bar's message badge. The badge is drawn over the icon, so the test reads the number
     * where the tab keeps its badge.
     */
    private static int badge(HomeFragment tab) {
        try {
            Field field = HomeFragment.class.getDeclaredField("mMessageBadge2");
            field.setAccessible(true);
            QBadgeView badge = (QBadgeView) field.get(tab);
            if (badge == null) {
                return 0;
            }
            Field number = QBadgeView.class.getDeclaredField("number");
            number.setAccessible(true);
            return number.getInt(badge);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view and returns what it opened, or null. */
    private static Intent tap(HomeActivity home, View view) {
        while (shadowOf(home).getNextStartedActivity() != null) {
            // Only what the tap starts counts.
        }
        view.performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private static String opened(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void dashboardShowsTheSliderBannersNearbyStoresAndUnreadCount() {
        String mobile = "13901000021";
        MessageRoutes.notify(mobile, "Order", "订单状态更新",
                "{\"code\":\"D01\",\"pcode\":\"D00\",\"name\":\"普通洗车\",\"status\":\"ShopAccepted\"}", "20260313080001");
        MessageRoutes.notify(mobile, "Vehicle", "湘A12345 保险即将到期", "您的爱车保险将在30天后到期，请及时续保。", "");
        HomeActivity home = openHomeLocated(mobile);
        HomeFragment tab = homeTab(home);

        // The top slider comes from the theme, the banners from the home index.
        waitUntil("the slider and banners shown", () -> pages(tab, R.id.advertisement_playerview).getAdapter() != null
                && pages(tab, R.id.banner).getAdapter() != null);
        assertEquals(1, pages(tab, R.id.advertisement_playerview).getAdapter().getCount());
        ViewPager banners = pages(tab, R.id.banner);
        assertEquals(2, banners.getAdapter().getCount());

        // One order notice and one vehicle notice of the user and the two system notices everyone gets.
        waitUntil("the unread count", () -> badge(tab) > 0);
        assertEquals(4, badge(tab));

        RecyclerView stores = tab.getView().findViewById(R.id.store_list_recycle);
        waitUntil("the stores around", () -> stores.getAdapter().getItemCount() > 0);
        assertEquals("长沙市", ((TextView) view(home, R.id.title_position)).getText().toString());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < stores.getChildCount(); i++) {
            TextView name = stores.getChildAt(i).findViewById(R.id.store_name);
            if (name != null) {
                names.add(name.getText() + " " + ((TextView) stores.getChildAt(i).findViewById(R.id.store_distance)).getText());
            }
        }
        assertEquals(List.of("麓谷车美容 5.8km", "岳麓洗车坊 162m", "湘江汽车保养中心 1.7km", "星沙汽车服务中心 14.0km",
                "天心快修店 5.2km", "岳麓快修店 6.4km"), names);

        Intent store = tap(home, stores.getChildAt(1));
        assertEquals(StoreHomePageActivity.class.getName(), opened(store));
        assertEquals(101L, store.getLongExtra("sid", 0));
        // A banner naming a store opens it; the free-rescue banner goes to the stores offering it.
        Intent banner = tap(home, banners.getChildAt(1));
        assertEquals(StoreHomePageActivity.class.getName(), opened(banner));
        assertEquals(101L, banner.getLongExtra("sid", 0));
        ViewPager tabs = view(home, R.id.home_index);
        banners.getChildAt(0).performClick();
        assertEquals(1, tabs.getCurrentItem());
        // With the phone's place known, the map shortcut shows the stores on the map.
        view(home, R.id.index_home).performClick();
        view(home, R.id.to_map_store).performClick();
        assertEquals(1, tabs.getCurrentItem());
        assertTrue(((CheckBox) view(home, R.id.pattern_switch)).isChecked());

        // The message icon clears the badge and opens the message centre.
        view(home, R.id.index_home).performClick();
        assertEquals(MessageActivity.class.getName(), opened(tap(home, view(home, R.id.title_msg2))));
        assertEquals(0, badge(tab));
    }

    @Test
    public void shortcutsLeadToTheirPages() {
        HomeActivity home = openHomeLoggedIn("13901000022");
        ViewPager tabs = view(home, R.id.home_index);

        view(home, R.id.car_wash).performClick();
        assertEquals(1, tabs.getCurrentItem());
        view(home, R.id.index_home).performClick();
        view(home, R.id.illegaltoremind).performClick();
        assertEquals(2, tabs.getCurrentItem());
        view(home, R.id.index_home).performClick();

        assertEquals(InsureActivity.class.getName(), opened(tap(home, view(home, R.id.car_insure))));
        assertEquals(AnnualInspectionProxyActivity.class.getName(), opened(tap(home, view(home, R.id.inspection))));
        // Violations need a car: a user without one is asked to add it first.
        assertEquals(CarBrandActivity.class.getName(), opened(tap(home, view(home, R.id.violation_inquiry))));
        assertEquals("请先添加车辆", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGuestIsAskedToLogInForMessagesInspectionAndViolations() {
        new SPUtils(RuntimeEnvironment.getApplication()).putBoolean("is_user_first_login", false);
        HomeActivity home = follow(Robolectric.buildActivity(StartActivity.class).setup().get(), HomeActivity.class);
        for (int shortcut : new int[] {R.id.title_msg2, R.id.inspection, R.id.violation_inquiry}) {
            assertEquals(LoginActivity.class.getName(), opened(tap(home, view(home, shortcut))));
        }
        assertEquals(LoginActivity.class.getName(), opened(tap(home, view(home, R.id.to_login_now))));
    }
}
