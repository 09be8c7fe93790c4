/*
 * Tests the message centre's unread counts per kind (order, car, system) and the lists behind
 * them. orderNotice queues order notices through MessageRoutes before login, and openMessageCentre
 * follows the Mine tab into MessageActivity, returning its controller so tests can pause and
 * resume it to refresh the counts. rows renders every adapter row as "title|content", and pullUp
 * drags the SpringView past the list's end. The tests check the counts, newest-first order, where
 * tapping a row leads, counts clearing once a list has been opened, and pages of five.
 */
package com.gallevik.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gallevik.app.JobTest;
import com.gallevik.app.R;
import com.liaoinstan.springview.widget.SpringView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.MessageRoutes;

/** The message centre counts what is unread of each kind; a kind's list shows its notices and reads them. */
public class MessageJobTest extends JobTest {

    /** An order notice as the backend sends it when an order changes state. */
    static void orderNotice(String mobile, String orderCode, String code, String pcode, String name, String status) {
        // The payload JSON carries the notice's code, parent code, name and status, while the
        // order code travels as its own argument. The listed row combines name and order code, and
        // tapping it sends code and order code as extras.
        MessageRoutes.notify(mobile, "Order", "订单状态更新",
                "{\"code\":\"" + code + "\",\"pcode\":\"" + pcode + "\",\"name\":\"" + name + "\",\"status\":\""
                        + status + "\",\"payMent\":\"Before\",\"shopName\":\"岳麓洗车坊\",\"sid\":101}", orderCode);
    }

    /** Opens the message centre from the Mine tab, as a logged-in user does. */
    static ActivityController<MessageActivity> openMessageCentre(HomeActivity home) {
        view(home, R.id.index_mine).performClick();
        view(home, R.id.message).performClick();
        // Robolectric records the started intent without launching it, so the centre is built from
        // that same intent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is returned, not just the activity, because tests call pause().resume()
        // to make the centre reload its counts.
        return Robolectric.buildActivity(MessageActivity.class, intent).setup();
    }

    /** The rows of a notice list, once it has shown some, each as its texts. */
    static List<String> rows(Activity list, int atLeast) {
        ListView rows = view(list, R.id.listview);
        // Rows arrive asynchronously, so the wait is for the adapter to hold at least atLeast
        // rows; any extra rows are still returned.
        waitUntil("notices listed", () -> rows.getAdapter() != null && rows.getAdapter().getCount() >= atLeast);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Each row is rendered from the adapter with no recycled view, so rows below the
            // visible area are included too.
            View row = rows.getAdapter().getView(i, null, rows);
            shown.add(text(row, R.id.title) + "|" + text(row, R.id.content));
        }
        return shown;
    }

    /** Scrolls the list to its end and pulls it further up, as a person asks for more. */
    static void pullUp(Activity list) {
        ListView rows = view(list, R.id.listview);
        // The list is moved to its last row and the main looper idled, so it sits at its end when
        // the drag starts.
        rows.setSelection(rows.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        SpringView spring = view(list, R.id.spring_view);
        // The drag runs at mid-width from 10 px above the bottom up to y = 10. On an 800 px tall
        // view that is 790 to 750 to 10, with events 50 ms apart.
        float x = spring.getWidth() / 2f;
        float from = spring.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, from - 40, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, 10, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, 10, 0));
    }

    /**
     * A row view is searched directly because adapter rows are not attached to the activity.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void unreadNoticesAreCountedListedAndThenRead() {
        String mobile = "13901000001";
        // Two order notices and one car notice are queued before login; the two system notices
        // checked below are not sent here.
        orderNotice(mobile, "20260310150001", "D02", "D00", "精致洗车", "ShopAccepted");
        orderNotice(mobile, "20260311090002", "E01", "E00", "年审代办", "AdminAgentAccepted");
        MessageRoutes.notify(mobile, "Vehicle", "湘A12345 保险即将到期", "您的爱车保险将在30天后到期，请及时续保。", "");
        HomeActivity home = openHomeLoggedIn(mobile);

        ActivityController<MessageActivity> controller = openMessageCentre(home);
        MessageActivity centre = controller.get();
        waitUntil("the counts shown", () -> view(centre, R.id.order_count).isShown());
        // Both order notices count as unread, and the title shown is the notices' shared title.
        assertEquals("2", ((TextView) view(centre, R.id.order_count)).getText().toString());
        assertEquals("订单状态更新", ((TextView) view(centre, R.id.order_title)).getText().toString());
        assertEquals("1", ((TextView) view(centre, R.id.car_count)).getText().toString());
        assertEquals("湘A12345 保险即将到期", ((TextView) view(centre, R.id.car_title)).getText().toString());
        assertEquals("2", ((TextView) view(centre, R.id.system_count)).getText().toString());
        assertEquals("免费救援范围扩大", ((TextView) view(centre, R.id.system_title)).getText().toString());
        assertEquals("2026-03-01 10:30", ((TextView) view(centre, R.id.system_time)).getText().toString());

        view(centre, R.id.order_group).performClick();
        OrderNoticeActivity orders = follow(centre, OrderNoticeActivity.class);
        // The order placed later is listed first.
        assertEquals(List.of("订单状态更新|您的年审代办订单（20260311090002）已接单",
                "订单状态更新|您的精致洗车订单（20260310150001）已接单"), rows(orders, 2));
        // An annual-inspection order opens its progress, any other order its details.
        ListView list = view(orders, R.id.listview);
        // Row 0 is the annual-inspection order, so its intent carries the order code and its code
        // E01.
        list.performItemClick(null, 0, 0);
        Intent annual = shadowOf(orders).getNextStartedActivity();
        assertEquals(AnnualInspectionProcessActivity.class.getName(), annual.getComponent().getClassName());
        assertEquals("20260311090002", annual.getStringExtra("order_code"));
        assertEquals("E01", annual.getStringExtra("biz_code"));
        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("20260310150001", detail.getStringExtra("key_order_code"));

        // Opening the order list marks those notices read; pausing and resuming makes the centre
        // fetch counts again.
        controller.pause().resume();
        waitUntil("the order notices read", () -> !view(centre, R.id.order_count).isShown());
        // The car notice stays unread, because only the order list was opened.
        assertTrue(view(centre, R.id.car_count).isShown());

        view(centre, R.id.car_group).performClick();
        CarNoticeActivity cars = follow(centre, CarNoticeActivity.class);
        assertEquals(List.of("湘A12345 保险即将到期|您的爱车保险将在30天后到期，请及时续保。"), rows(cars, 1));
        view(centre, R.id.system_group).performClick();
        SystemNoticeActivity system = follow(centre, SystemNoticeActivity.class);
        assertEquals(List.of("免费救援范围扩大|即日起注册用户在长沙市城区均可享受免费道路救援。",
                "春节服务时间调整|春节期间部分门店营业时间有调整，请在门店页查看营业时间后再前往。"), rows(system, 2));

        controller.pause().resume();
        // Both the car and the system lists have been opened, so both counts disappear.
        waitUntil("every notice read", () -> !view(centre, R.id.car_count).isShown()
                && !view(centre, R.id.system_count).isShown());
        assertFalse(view(centre, R.id.order_count).isShown());
    }

    @Test
    public void aListShowsFiveNoticesAtATimeAndMoreOnPullingUp() {
        String mobile = "13901000002";
        // With i from 1 to 7 the suffix is one digit, so every order code stays 14 digits long and
        // differs only in its last digit.
        for (int i = 1; i <= 7; i++) {
            orderNotice(mobile, "2026031210000" + i, "B01", "B00", "小保养", "CustPosted");
        }
        HomeActivity home = openHomeLoggedIn(mobile);
        MessageActivity centre = openMessageCentre(home).get();
        waitUntil("the counts shown", () -> view(centre, R.id.order_count).isShown());
        assertEquals("7", ((TextView) view(centre, R.id.order_count)).getText().toString());

        view(centre, R.id.order_group).performClick();
        OrderNoticeActivity orders = follow(centre, OrderNoticeActivity.class);
        // Only the first page of five arrives, and the notice with suffix 7 comes first as the
        // newest.
        List<String> first = rows(orders, 5);
        assertEquals(5, first.size());
        assertEquals("订单状态更新|您的小保养订单（20260312100007）已下单", first.get(0));

        pullUp(orders);
        // The pull-up loads the remaining two, so the oldest notice, suffix 1, ends the list.
        List<String> all = rows(orders, 7);
        assertEquals(7, all.size());
        assertEquals("订单状态更新|您的小保养订单（20260312100001）已下单", all.get(6));
    }
}
