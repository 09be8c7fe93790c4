/*
 * Tests the OBD detail page: its totals, trip rows with addresses, paging by pull-up, opening a
 * trip's track, deleting trips, and the lock alert. openWithTrips binds a device through
 * OBDBindJobTest, switches to a tall screen and opens the page once its first three trips are laid
 * out. tripCount and tripRow subtract the list's header, which rides in the adapter, so index 0 is
 * the first trip. Several tests open a second page on the same car to show what the backend kept
 * after a change.
 */
package com.gallevik.app.activity;

import static com.gallevik.app.activity.AddCarJobTest.myCar;
import static com.gallevik.app.activity.MaintainRemindJobTest.openMyCar;
import static com.gallevik.app.activity.OBDBindJobTest.bindDevice;
import static com.gallevik.app.activity.OBDBindJobTest.openDetail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.gallevik.app.JobTest;
import com.gallevik.app.R;
import com.gallevik.app.widget.LockCarDialog;
import com.liaoinstan.springview.widget.SpringView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The OBD page: totals, trips with their addresses (AMap's reverse geocoding), more trips, a trip's track,
 * deleting a trip, the alert when the locked car moves. The OBD page opens on a screen tall enough to show the
 * trips under its header.
 */
public class OBDDetailJobTest extends JobTest {

    static String text(View parent, int id) {
        // Used on trip rows and on the my-car tab's view, so lookups are scoped to the given
        // parent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The trip rows the list holds now (the header excluded). */
    static int tripCount(OBDDetailActivity detail) {
        ListView list = view(detail, R.id.listview);
        // Once headers are added, the adapter's count includes them. With one header and an
        // adapter count of 4, there are three trips.
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    /** The row of the i-th trip as the list shows it. */
    static View tripRow(OBDDetailActivity detail, int i) {
        ListView list = view(detail, R.id.listview);
        // getChildAt counts only laid-out children from the first visible position, so a row off
        // screen gives null; callers wait for non-null. With one header, first visible 0 and i =
        // 2, this is child 3.
        return list.getChildAt(list.getHeaderViewsCount() + i - list.getFirstVisiblePosition());
    }

    /** Pulls the list up past its end, as a finger would. */
    static void pullUp(OBDDetailActivity detail) {
        SpringView spring = view(detail, R.id.spring_view);
        long t = SystemClock.uptimeMillis();
        // The drag starts 10 px above the view's bottom and moves 200 px, then 400 px, upward at x
        // = 100, far enough to pass the list's end.
        float y = spring.getHeight() - 10;
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y - 200, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, y - 400, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, y - 400, 0));
    }

    static OBDDetailActivity openWithTrips(HomeActivity home, String sn) {
        bindDevice(home, sn);
        // The qualifier applies to activities created afterwards, so only the detail page gets the
        // tall screen that lays out every trip row.
        RuntimeEnvironment.setQualifiers("h2000dp");
        OBDDetailActivity detail = openDetail(home);
        // The first page holds three trips; both the count and a laid-out first row are needed
        // before rows can be read.
        waitUntil("the first trips shown", () -> tripCount(detail) == 3 && tripRow(detail, 0) != null);
        return detail;
    }

    @Test
    public void tripsShowWithTheirAddressesAndMoreComeOnPullingUp() {
        HomeActivity home = openMyCar("13906000011");
        OBDDetailActivity detail = openWithTrips(home, "GV27000001");

        // The page's header shows the device's mileage, fuel use and health totals.
        assertEquals("293.4", ((TextView) view(detail, R.id.cur_mileage)).getText().toString());
        assertEquals("8.2", ((TextView) view(detail, R.id.fuel_consumption)).getText().toString());
        assertEquals("100.0", ((TextView) view(detail, R.id.health_no)).getText().toString());
        // The My-car tab shows the device's totals as well.
        assertEquals("293.4", text(myCar(home), R.id.cur_mileage));
        assertEquals("8.2", text(myCar(home), R.id.fuel_consumption));
        assertEquals("100.0", text(myCar(home), R.id.health_no));
        // The newest trip first: from the square back to the university, its addresses below city level.
        View newest = tripRow(detail, 0);
        assertEquals("芙蓉区黄兴中路188号五一广场", text(newest, R.id.start_address));
        assertEquals("岳麓区麓山南路2号湖南大学", text(newest, R.id.end_address));
        // Only the clock part of the times is checked, since the trips' dates move with the day
        // the test runs.
        assertTrue(text(newest, R.id.start_time).endsWith(" 18:05"));
        assertTrue(text(newest, R.id.end_time).endsWith(" 18:40"));
        assertEquals("行程 7.1 km", text(newest, R.id.distance));
        assertEquals("最高时速 58 km/h", text(newest, R.id.speed));
        // The third trip ends at the station, finishing the first page.
        assertEquals("芙蓉区车站北路1号长沙火车站", text(tripRow(detail, 2), R.id.end_address));

        pullUp(detail);
        // The next page adds three trips, for six in all.
        waitUntil("the next trips shown", () -> tripCount(detail) == 6);
        // The count rises before the new rows are laid out, so the wait is repeated for the sixth
        // row.
        waitUntil("their rows laid out", () -> tripRow(detail, 5) != null);
        assertEquals("岳麓区梅溪湖路355号梅溪湖国际文化艺术中心", text(tripRow(detail, 3), R.id.start_address));
        assertEquals("雨花区花侯路1号长沙南站", text(tripRow(detail, 5), R.id.start_address));
        assertEquals("行程 235.0 km", text(tripRow(detail, 5), R.id.distance));
    }

    @Test
    public void tappingATripOpensItsTrackAndDeletingRemovesIt() {
        HomeActivity home = openMyCar("13906000012");
        OBDDetailActivity detail = openWithTrips(home, "GV27000002");

        ListView list = view(detail, R.id.listview);
        // The position includes the header offset, so this opens the second trip.
        list.performItemClick(tripRow(detail, 1), list.getHeaderViewsCount() + 1, 0);
        DrivingTackActivity track = follow(detail, DrivingTackActivity.class);
        // The track screen receives the trip's id and the car's id as extras.
        assertEquals("S1001", track.getIntent().getStringExtra("key_tack_id"));
        assertEquals(2702, track.getIntent().getLongExtra("car_id", 0));
        // The map engine doesn't run here, so the track (asked for once the map has loaded) stops at the map.
        assertTrue(((LinearLayout) view(track, R.id.map_group)).getChildAt(0) instanceof MapView);

        tripRow(detail, 1).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the deletion is confirmed, the stale page drops the row locally, leaving two.
        waitUntil("the trip gone", () -> tripCount(detail) == 2);
        // The former third trip now sits at index 1.
        assertEquals("行程 12.4 km", text(tripRow(detail, 1), R.id.distance));

        OBDDetailActivity again = openDetail(home);
        // A fresh page asks the backend again, and its first page once more holds three trips.
        waitUntil("the trips shown again", () -> tripCount(again) == 3 && tripRow(again, 2) != null);
        assertEquals("286.6", ((TextView) view(again, R.id.cur_mileage)).getText().toString());
        assertEquals("行程 16.9 km", text(tripRow(again, 2), R.id.distance));

        // The first screen still lists the trip's neighbour; deleting the gone trip from a stale screen is refused.
        tripRow(detail, 0).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("deleted", () -> tripCount(detail) == 1);
        // On the fresh page, row 0 is that same trip, already deleted, so the backend refuses it
        // and the fresh list keeps three rows.
        tripRow(again, 0).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the refusal shown", () -> shownText(again).contains("行程不存在"));
        assertEquals(3, tripCount(again));
    }

    @Test
    public void lockAlertIsSwitchedOnAndKept() {
        HomeActivity home = openMyCar("13906000013");
        OBDDetailActivity detail = openWithTrips(home, "GV27000003");
        View lock = view(detail, R.id.look_car);
        // The lock entry holds the alert state as a Boolean tag, false until switched on.
        assertEquals(false, lock.getTag());

        lock.performClick();
        // The lock click opens a LockCarDialog, whose open button switches the alert on.
        LockCarDialog dialog = (LockCarDialog) ShadowDialog.getLatestDialog();
        assertEquals("开启", ((TextView) dialog.findViewById(R.id.open)).getText().toString());
        dialog.findViewById(R.id.open).performClick();
        // The tag turns true once the backend accepts, and the dialog closes.
        waitUntil("the alert on", () -> Boolean.TRUE.equals(lock.getTag()));
        assertFalse(dialog.isShowing());

        OBDDetailActivity again = openDetail(home);
        waitUntil("the trips shown again", () -> tripCount(again) == 3);
        // A fresh page reads the alert state back as on.
        assertEquals(true, view(again, R.id.look_car).getTag());
    }
}
