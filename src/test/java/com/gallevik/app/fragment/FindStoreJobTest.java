/*
 * Drives tab 1 of the home screen through Robolectric. The helpers grant the location permission,
 * open the home screen, feed it a GPS fix and drain its permission requests; the tests then read
 * the store list, its drop-down filters, the map pattern and the place picker. Rows are read
 * through row, which scrolls the RecyclerView and idles the main looper so the row is laid out.
 * Waits for data that loads asynchronously are done by polling with waitUntil.
 */
package com.gallevik.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.gallevik.app.JobTest;
import com.gallevik.app.R;
import com.gallevik.app.activity.HomeActivity;
import com.gallevik.app.activity.LoginActivity;
import com.gallevik.app.activity.LocationActivity;
import com.gallevik.app.activity.StartActivity;
import com.gallevik.app.activity.StoreDetailActivity;
import com.gallevik.app.activity.StoreHomePageActivity;
import com.gallevik.app.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Tab 1 finds the stores around the user, as a list and on the map, by category and order. */
public class FindStoreJobTest extends JobTest {

    /** Where the user stands: the stores of stores.json lie between 160 m and 6 km from here. */
    static final double LATITUDE = 28.2282;
    static final double LONGITUDE = 112.9389;

    /** A user who lets the app locate the phone, on the home screen, at the fix above. */
    public static HomeActivity openHomeLocated(String mobile) {
        // The permission is granted before the home screen exists, so the screen finds it already
        // granted when it starts; without it, the screen asks for it instead and searches nothing,
        // as the test without a fix shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = openHomeLoggedIn(mobile);
        giveFix(home);
        leavePermissionsUnanswered(home);
        return home;
    }

    /** The permissions the screen asked for (the home screen: storage and notifications) are left unanswered. */
    public static void leavePermissionsUnanswered(android.app.Activity screen) {
        // Robolectric records each permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS; the loop pops those from the front of the queue and stops at
        // the first other intent, so a screen started after them stays queued for follow.
        while (shadowOf(screen).peekNextStartedActivity() != null && PackageManager.ACTION_REQUEST_PERMISSIONS
                .equals(shadowOf(screen).peekNextStartedActivity().getAction())) {
            shadowOf(screen).getNextStartedActivity();
        }
    }

    /** The phone gets a GPS fix at the user's place, once the app listens for one. */
    static void giveFix(HomeActivity home) {
        LocationManager manager = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        // simulateLocation only reaches listeners registered at that moment, so the fix is held
        // back until the app has at least one.
        waitUntil("the app listening for a fix", () -> !shadowOf(manager).getLocationUpdateListeners().isEmpty());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LATITUDE);
        fix.setLongitude(LONGITUDE);
        // The fix's time is set to the present instead of the default of zero.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
    }

    /** Tab 1 in list mode, once its first page of stores is there. */
    public static RecyclerView storeTab(HomeActivity home) {
        view(home, R.id.index_find).performClick();
        RecyclerView list = fragment(home, StorePatternListFragment.class).getView().findViewById(R.id.recycle_view);
        // The stores load asynchronously after the fix, so the helper polls until the adapter has
        // at least one item.
        waitUntil("stores listed", () -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void nearbyStoresAreListedThenFilteredSortedAndOpened() {
        HomeActivity home = openHomeLocated("13902000001");
        RecyclerView list = storeTab(home);
        assertEquals(List.of("麓谷车美容", "岳麓洗车坊", "湘江汽车保养中心", "星沙汽车服务中心", "天心快修店", "岳麓快修店"),
                names(list));
        // The default order is not by distance: row 1 is the nearest store at 162 m, while row 0
        // is 5.8 km away.
        assertEquals("162m", text(row(list, 1), R.id.store_distance));
        assertEquals("5.8km", text(row(list, 0), R.id.store_distance));

        view(home, R.id.store_sort).performClick();
        tapRow(popupList(R.id.data_list), "距离优先");
        // Sorting by distance puts the 162 m store first, which is what the wait looks for before
        // the whole order is checked.
        waitUntil("stores by distance", () -> names(list).get(0).equals("岳麓洗车坊"));
        assertEquals(List.of("岳麓洗车坊", "湘江汽车保养中心", "天心快修店", "麓谷车美容", "岳麓快修店", "星沙汽车服务中心"),
                names(list));

        view(home, R.id.show_cond).performClick();
        // The service filter has two levels: a category in class_list, then a service in data_list
        // of the popup that follows. Only the two stores offering that service remain, and the
        // filter button then shows the service's name.
        tapRow(popupList(R.id.class_list), "洗车");
        tapRow(popupList(R.id.data_list), "精致洗车");
        waitUntil("stores with that service", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("岳麓洗车坊", "麓谷车美容"), names(list));
        assertEquals("精致洗车", text(home, R.id.show_cond));

        row(list, 0).performClick();
        StoreHomePageActivity store = follow(home, StoreHomePageActivity.class);
        assertEquals("岳麓洗车坊", text(store, R.id.store_name));
    }

    @Test
    public void aGuestBrowsesTheStoresAndOpensOne() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Marking the first login as done lets the start screen lead straight to the home screen;
        // no one is logged in, so the user is a guest.
        new SPUtils(RuntimeEnvironment.getApplication()).putBoolean("is_user_first_login", false);
        HomeActivity home = follow(Robolectric.buildActivity(StartActivity.class).setup().get(), HomeActivity.class);
        giveFix(home);
        leavePermissionsUnanswered(home);
        RecyclerView list = storeTab(home);
        row(list, 1).performClick();
        StoreHomePageActivity store = follow(home, StoreHomePageActivity.class);
        waitUntil("the store page", () -> text(store, R.id.open_time).equals("08:00-20:00"));
        // Claiming the store's coupon sends a guest to log in.
        view(store, R.id.discount_group).performClick();
        // follow asserts that the login screen was started; the test keeps working on the store
        // page afterwards.
        follow(store, LoginActivity.class);
        view(store, R.id.radio_comment).performClick();
        waitUntil("the comments", () -> shownText(store).contains("洗得很干净"));
        view(store, R.id.go_store_info).performClick();
        StoreDetailActivity detail = follow(store, StoreDetailActivity.class);
        waitUntil("the details", () -> text(detail, R.id.desc).equals("专业洗车，十分钟出车。"));
    }

    @Test
    public void mapPatternMarksTheListedStores() throws Exception {
        HomeActivity home = openHomeLocated("13902000002");
        storeTab(home);
        view(home, R.id.pattern_switch).performClick();
        StorePatternMapFragment map = fragment(home, StorePatternMapFragment.class);
        RecyclerView cards = map.getView().findViewById(R.id.store_list);
        assertEquals(6, cards.getAdapter().getItemCount());

        // The map view's engine doesn't run here, so it can't be asked what it shows: the markers the screen
        // added to it are read where the screen keeps them.
        Field field = StorePatternMapFragment.class.getDeclaredField("mStoreMarker");
        // getDeclaredField throws when the field is missing, which fails the test; the cast below
        // is unchecked because the field is read as an Object.
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<Marker> markers = (List<Marker>) field.get(map);
        List<String> marked = new ArrayList<>();
        for (Marker marker : markers) {
            // Each marker is flattened into title, snippet and position so the whole set compares
            // in one assertion; the title holds a store id, the snippet its name, and the order
            // matches the list's default order.
            marked.add(marker.getTitle() + " " + marker.getSnippet() + " " + marker.getPosition().latitude
                    + "," + marker.getPosition().longitude);
        }
        assertEquals(List.of("104 麓谷车美容 28.2301,112.8801", "101 岳麓洗车坊 28.2291,112.9402",
                "102 湘江汽车保养中心 28.2402,112.9501", "3001 星沙汽车服务中心 28.2458,113.0803",
                "103 天心快修店 28.1902,112.9703", "3002 岳麓快修店 28.171,112.9386"), marked);

        map.onMarkerClick(markers.get(2));
        // Clicking the third marker should bring card 2 fully into view; the wait polls the layout
        // manager because the scroll happens after the click returns.
        waitUntil("the card of that store in view", () ->
                ((LinearLayoutManager) cards.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 2);
        cards.findViewHolderForAdapterPosition(2).itemView.performClick();
        StoreHomePageActivity store = follow(home, StoreHomePageActivity.class);
        assertEquals("湘江汽车保养中心", text(store, R.id.store_name));
    }

    @Test
    public void withoutAFixNothingIsSearchedAndTheChosenServiceAppliesOnceLocated() {
        // Unlike openHomeLocated, no location permission is granted here, so the screen has no
        // fix.
        HomeActivity home = openHomeLoggedIn("13902000003");
        view(home, R.id.index_find).performClick();
        view(home, R.id.show_cond).performClick();
        tapRow(popupList(R.id.class_list), "洗车");
        tapRow(popupList(R.id.data_list), "精致洗车");
        // Without a fix the chosen service is not searched: a toast asks for location and the list
        // stays empty.
        assertEquals(home.getString(R.string.txt_location_tips_2), ShadowToast.getTextOfLatestToast());
        RecyclerView list = fragment(home, StorePatternListFragment.class).getView().findViewById(R.id.recycle_view);
        assertEquals(0, list.getAdapter().getItemCount());

        // The user now lets the app locate the phone, when it asks.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // The request code of the app's last permission request is reused, so the result the test
        // hands to onRequestPermissionsResult matches that request; the grant in the shadow
        // application makes later permission checks pass as well.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        home.onRequestPermissionsResult(asked.requestCode, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED});
        giveFix(home);
        // The service chosen before the fix still applies once located: only its two stores are
        // listed and the empty view stays hidden.
        waitUntil("the stores with that service", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(List.of("麓谷车美容", "岳麓洗车坊"), names(list));
        View empty = fragment(home, StorePatternListFragment.class).getView().findViewById(R.id.empty_group);
        assertTrue(empty.getVisibility() != View.VISIBLE);

        view(home, R.id.show_cond).performClick();
        tapRow(popupList(R.id.class_list), "救援");
        tapRow(popupList(R.id.data_list), "拖车");
        // A service no store offers empties the list, and empty_group is then shown.
        waitUntil("no store offering it", () -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void aPlaceChosenOnTheMapReplacesTheFix() {
        HomeActivity home = openHomeLocated("13902000004");
        RecyclerView list = storeTab(home);
        View tab = fragment(home, StorePatternListFragment.class).getView();
        tab.findViewById(R.id.specified_location).performClick();
        // The intent is peeked before follow takes it from the queue, because receiveResult needs
        // that same intent to route the picker's result back to the home screen.
        Intent asked = shadowOf(home).peekNextStartedActivity();
        LocationActivity picker = follow(home, LocationActivity.class);

        // The map can't be panned here (its engine doesn't run): the place is the map's centre, the user's own.
        ((EditText) view(picker, R.id.address_name)).setText("五一广场");
        view(picker, R.id.confirm).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(home).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("五一广场", text(tab, R.id.biz_address));
        assertEquals(home.getString(R.string.txt_manual), text(tab, R.id.location_mode));
        waitUntil("the stores around it", () -> list.getAdapter().getItemCount() == 6);
        // The chosen place is the map's centre, which is the user's own fix, so the nearest store
        // is still 162 m away.
        assertEquals("162m", text(row(list, 1), R.id.store_distance));
    }

    public static <F extends Fragment> F fragment(HomeActivity home, Class<F> type) {
        // Fails the test with the type's simple name when nothing matches, so callers never
        // receive null.
        F found = find(home.getSupportFragmentManager().getFragments(), type);
        if (found == null) {
            throw new AssertionError(type.getSimpleName() + " not shown");
        }
        return found;
    }

    private static <F extends Fragment> F find(List<Fragment> fragments, Class<F> type) {
        // Depth first: each fragment is tested before its child fragments, and its children before
        // the next sibling; the first instance of the type wins, and null means none in this
        // subtree.
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            F child = find(f.getChildFragmentManager().getFragments(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The row at the position, scrolled into view as a person would. */
    public static View row(RecyclerView list, int position) {
        // scrollToPosition only asks for a layout; the 100 ms idle runs it so a view holder exists
        // at the position when it is looked up.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The store names of the list's rows, in order (rows that show no store, as a "no more" footer, left out). */
    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Every adapter position is scrolled to in turn, so rows off screen are read too; six
        // stores followed by a footer give six names.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = row(list, i).findViewById(R.id.store_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    public static String text(View view, int id) {
        // Searches only the given view's subtree, unlike the overload below, which looks in the
        // whole screen.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(android.app.Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /** The list of the drop-down the user just opened. */
    static ListView popupList(int id) {
        // Reads the popup window the application showed most recently, so it must be called right
        // after the tap that opened the drop-down.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return content.findViewById(id);
    }

    /** Taps the row of the list that shows the text, once the list has it. */
    static void tapRow(ListView list, String text) {
        // The rows may be filled after the popup opens, so the helper polls until one of them
        // shows the text.
        waitUntil("a row showing " + text, () -> rowShowing(list, text) >= 0);
        int i = rowShowing(list, text);
        // A fresh row view from the adapter stands for the tapped view; idling the main looper
        // then runs the work the click posts.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int rowShowing(ListView list, String text) {
        Adapter adapter = list.getAdapter();
        // A null adapter counts as no rows, so rowShowing returns -1 and the wait keeps polling.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (shows(adapter.getView(i, null, list), text)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares against any CharSequence, styled text included; view groups are
        // searched recursively, so the text may sit anywhere inside the row.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
