/*
 * Drives the coupon screens through the UI and checks them against the order and coupon routes. It
 * covers the unused and spent lists, a store coupon's shortcut to an order, a platform coupon's
 * list of accepting stores, and choosing or dropping a coupon on the order form. The helpers find
 * list rows by the text they show: textView searches a view tree depth first, row checks each
 * attached child of a RecyclerView, and use waits for a coupon's row before tapping its use
 * button. Several tests first place an order with the order-form helpers of ConfirmOrderJobTest.
 * Each test logs in with its own number, so server state from one test does not reach another.
 */
package com.gallevik.app.activity;

import static com.gallevik.app.activity.ConfirmOrderJobTest.forgetStartedActivities;
import static com.gallevik.app.activity.ConfirmOrderJobTest.hasDefaultCar;
import static com.gallevik.app.activity.ConfirmOrderJobTest.newestOrder;
import static com.gallevik.app.activity.ConfirmOrderJobTest.openOrderForm;
import static com.gallevik.app.activity.ConfirmOrderJobTest.submitButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallevik.app.App;
import com.gallevik.app.JobTest;
import com.gallevik.app.R;
import com.gallevik.app.bean.CouponInfoBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.OrderRoutes;

/** One's coupons, those spent, the stores that take a coupon, and choosing one at checkout. */
public class CouponJobTest extends JobTest {

    static CouponActivity openCoupons(HomeActivity home) {
        view(home, R.id.index_mine).performClick();
        // Clearing the activities started so far, before the second tap, is meant to let follow
        // land on the coupon screen rather than on anything the tab opened.
        forgetStartedActivities(home);
        view(home, R.id.to_coupon).performClick();
        return follow(home, CouponActivity.class);
    }

    /**
     * The text of the last row in the unused list; tapping that text opens the spent coupons.
     */
    private static final String FOOTER = "没有更多可用优惠券了，查看失效券 >";

    /** The view within that shows the text, or null. */
    static View textView(View view, String text) {
        // contentEquals compares the characters shown, so styled text still matches. The first
        // match in depth-first, child-by-child order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a list that shows the text, or null. */
    static View row(RecyclerView list, String text) {
        // Only children the RecyclerView has laid out are searched, so a row scrolled out of view
        // reads as missing. Callers wait on the result rather than assume the row is there.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (shows(child, text)) {
                return child;
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        return textView(view, text) != null;
    }

    static void use(Activity screen, String coupon) {
        RecyclerView list = view(screen, R.id.coupon_list);
        waitUntil(coupon + " listed", () -> row(list, coupon) != null);
        // The row is looked up again because the wait does not keep it. The click goes to the
        // row's own use button, not to the row.
        row(list, coupon).findViewById(R.id.use).performClick();
    }

    @Test
    public void unusedCouponsAreListedAndSpentOnesBehindTheFooter() {
        HomeActivity home = openHomeLoggedIn("13903000301");
        // Places an order at store 3001, where the form picks the store coupon by itself. That
        // coupon is spent before the coupon list is opened.
        hasDefaultCar(home, 101, "湘A10101");
        ConfirmOrderActivity form = openOrderForm(3001, "D01");
        waitUntil("the coupon chosen", () -> "星沙店洗车券".contentEquals(((TextView) view(form, R.id.txt_choice_coupon)).getText()));
        submitButton(form).performClick();
        waitUntil("placed", () -> newestOrder("13903000301") != null);

        CouponActivity coupons = openCoupons(home);
        RecyclerView list = view(coupons, R.id.coupon_list);
        waitUntil("the coupons listed", () -> row(list, "洗车立减10元") != null && row(list, "保养全免券") != null);
        // The coupon just used must be gone from the unused list.
        assertNull(row(list, "星沙店洗车券"));
        assertTrue(shownText(coupons).contains("限洗车服务使用"));

        waitUntil("the footer", () -> row(list, FOOTER) != null);
        // The click goes to the text view inside the footer row, not to the row itself.
        textView(row(list, FOOTER), FOOTER).performClick();
        DisableCouponActivity spent = follow(coupons, DisableCouponActivity.class);
        RecyclerView spentList = view(spent, R.id.coupon_list);
        waitUntil("the spent coupon listed", () -> row(spentList, "星沙店洗车券") != null);
        // An unused coupon must not show up in the spent list.
        assertNull(row(spentList, "洗车立减10元"));
    }

    @Test
    public void aStoresCouponLeadsStraightToAnOrderThere() {
        HomeActivity home = openHomeLoggedIn("13903000302");
        CouponActivity coupons = openCoupons(home);
        // A store coupon's use button skips the store list. It opens the order form for that store
        // and service, with the coupon already chosen.
        use(coupons, "星沙店洗车券");
        ConfirmOrderActivity form = follow(coupons, ConfirmOrderActivity.class);
        assertTrue(shownText(form).contains("星沙汽车服务中心"));
        assertTrue(shownText(form).contains("标准洗车"));
        waitUntil("the coupon chosen", () -> "星沙店洗车券".contentEquals(((TextView) view(form, R.id.txt_choice_coupon)).getText()));
    }

    @Test
    public void aPlatformCouponListsTheStoresThatTakeItNearestFirst() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Location permission is granted before the home screen opens. A fixed GPS fix is then fed
        // to the LocationManager, and the test waits until App holds it so the stores can be
        // sorted by distance.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = openHomeLoggedIn("13903000303");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.1720);
        here.setLongitude(112.9390);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        waitUntil("located", () -> App.getLocation() != null);

        CouponActivity coupons = openCoupons(home);
        use(coupons, "洗车立减10元");
        CouponStoreActivity stores = follow(coupons, CouponStoreActivity.class);
        waitUntil("the stores listed", () -> shownText(stores).contains("天心快修店"));
        String shown = shownText(stores);
        // Both names are on one screen, so nearest-first is checked by where each name sits in the
        // shown text.
        assertTrue(shown.indexOf("岳麓快修店") < shown.indexOf("天心快修店"));

        RecyclerView list = view(stores, R.id.store_list);
        // A row reads as the store's own page and the store list do: its score, no rescue tag it doesn't join.
        View nearest = row(list, "岳麓快修店");
        assertEquals("4.0", ((TextView) nearest.findViewById(R.id.txt_store_score)).getText().toString());
        assertNotEquals(View.VISIBLE, nearest.findViewById(R.id.free_rescue_tag).getVisibility());
        nearest.performClick();
        StoreHomePageActivity store = follow(stores, StoreHomePageActivity.class);
        Intent next = store.getIntent();
        // The store page is opened with the store's id and the coupon that led there.
        assertEquals(3002, next.getLongExtra("sid", 0));
        assertEquals("洗车立减10元", ((CouponInfoBean) next.getSerializableExtra(CouponStoreActivity.KEY_COUPON_INFO)).getName());
        waitUntil("the store page", () -> "09:00-18:30".contentEquals(((TextView) view(store, R.id.open_time)).getText()));
    }

    @Test
    public void theStoresOfACouponNeedALocation() {
        HomeActivity home = openHomeLoggedIn("13903000304");
        App.setLocation(null); // no fix yet in this process
        CouponActivity coupons = openCoupons(home);
        use(coupons, "洗车立减10元");
        CouponStoreActivity stores = follow(coupons, CouponStoreActivity.class);
        // With no location held, the store list shows the location error instead of stores.
        waitUntil("the refusal", () -> shownText(stores).contains("获取定位异常"));
    }

    @Test
    public void theCouponChosenAtCheckoutIsTheOneCharged() {
        HomeActivity home = openHomeLoggedIn("13903000305");
        hasDefaultCar(home, 105, "湘A10505");
        // At store 3002 the form picks the platform coupon by itself. The choice list must offer
        // only the coupons valid at this store.
        ConfirmOrderActivity form = openOrderForm(3002, "D01");
        TextView chosen = view(form, R.id.txt_choice_coupon);
        waitUntil("the coupon chosen", () -> "洗车立减10元".contentEquals(chosen.getText()));

        chosen.performClick();
        CouponChoiceActivity choice = follow(form, CouponChoiceActivity.class);
        RecyclerView list = view(choice, R.id.coupon_list);
        waitUntil("the coupons for this store", () -> row(list, "洗车立减10元") != null);
        assertNull(row(list, "星沙店洗车券"));
        assertNull(row(list, "保养全免券"));
        // Choosing none finishes the choice screen. Its result is not delivered to the form on its
        // own, so it is handed over by hand with the result code and intent the choice screen set.
        view(choice, R.id.no_choice).performClick();
        assertTrue(choice.isFinishing());
        shadowOf(form).receiveResult(new Intent(form, CouponChoiceActivity.class), shadowOf(choice).getResultCode(),
                shadowOf(choice).getResultIntent());
        // With no coupon chosen, the form shows its placeholder prompt again.
        assertEquals(form.getString(R.string.txt_select_coupon), chosen.getText().toString());

        submitButton(form).performClick();
        waitUntil("placed", () -> newestOrder("13903000305") != null);
        JsonObject order = OrderRoutes.order(newestOrder("13903000305"));
        // The server charged the full 25.0 and recorded no coupon, and the coupon is still UnUsed.
        // Together these show that dropping the coupon at checkout reached the order.
        assertEquals(25.0, order.get("realPay").getAsDouble(), 0);
        assertFalse(order.has("coupon"));
        assertNotNull(OrderRoutes.coupons("13903000305").stream()
                .filter(c -> c.get("name").getAsString().equals("洗车立减10元") && c.get("status").getAsString().equals("UnUsed"))
                .findFirst().orElse(null));
    }
}
