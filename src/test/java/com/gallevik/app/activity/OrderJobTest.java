/*
 * Robolectric job tests for a user's orders. Each test logs in under its own mobile number and
 * places orders through the real order form. The tests then read and change order state through
 * OrderRoutes, acting as the store or gateway, and check what the list and order screens show.
 * placeOrder and cancelWithFirstReason are shared with the payment tests, and the screen helpers
 * come from the other job tests. The flows covered are the lists by kind, cancelling, an order
 * screen turned to another order by an event, and confirming then commenting a paid service.
 */
package com.gallevik.app.activity;

import static com.gallevik.app.activity.ConfirmOrderJobTest.forgetStartedActivities;
import static com.gallevik.app.activity.ConfirmOrderJobTest.hasDefaultCar;
import static com.gallevik.app.activity.ConfirmOrderJobTest.newestOrder;
import static com.gallevik.app.activity.ConfirmOrderJobTest.openOrderForm;
import static com.gallevik.app.activity.ConfirmOrderJobTest.submitButton;
import static com.gallevik.app.activity.PayJobTest.openOrder;
import static com.gallevik.app.activity.PayJobTest.payByWeChat;
import static com.gallevik.app.fragment.FindStoreJobTest.openHomeLocated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.gallevik.app.App;
import com.gallevik.app.JobTest;
import com.gallevik.app.R;
import com.gallevik.app.eventbus.UpdateOrderStateEvent;
import com.willy.ratingbar.BaseRatingBar;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.OrderRoutes;

/** Following one's orders: the lists by kind, an order's screen and what may be done with it. */
public class OrderJobTest extends JobTest {

    /** Cancels on the order screen with the first reason offered. */
    static void cancelWithFirstReason(OrderDetailInfoActivity detail) {
        // The cancel button opens the reason dialog, and getLatestDialog is taken to be that
        // dialog, so no other dialog may open between the click and the lookup.
        view(detail, R.id.btn_cancel).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        ((RadioButton) reasons.findViewById(R.id.reason_plan_changed)).setChecked(true);
        // The server records the text for the plan-changed reason, which the cancelling test
        // checks against the order's reason field.
        reasons.findViewById(R.id.sure).performClick();
    }

    /**
     * Returns the code of the order this call placed. The caller must already be logged in as
     * mobile with a default car set.
     */
    static String placeOrder(String mobile, long sid, String biz) {
        // The newest order before submitting is kept because a user who already has orders would
        // otherwise match the wait at once. On the second call in a test, before is the first
        // order's code, and on the first call it may be null.
        String before = newestOrder(mobile);
        ConfirmOrderActivity form = openOrderForm(sid, biz);
        // The coupon prompt text disappears once the coupon query has answered, and the form is
        // submitted only after that.
        waitUntil("the coupons asked for", () -> !shownText(form).contains(form.getString(R.string.txt_select_coupon)));
        submitButton(form).performClick();
        waitUntil("placed", () -> newestOrder(mobile) != null && !newestOrder(mobile).equals(before));
        return newestOrder(mobile);
    }

    /**
     * Two orders are placed: a prepaid wash (3002/D01), which waits for payment, and a repair
     * (102/A01).
     */
    @Test
    public void ordersAreListedByKindAndOpened() {
        HomeActivity home = openHomeLoggedIn("13903000201");
        hasDefaultCar(home, 91, "湘A91111");
        String wash = placeOrder("13903000201", 3002, "D01");
        // A repair has its own form: it is placed with no question about the car.
        String care = placeOrder("13903000201", 102, "A01");

        view(home, R.id.index_mine).performClick();
        // Earlier started intents are dropped so that follow finds the list opened by the unpaid
        // shortcut rather than an older screen.
        forgetStartedActivities(home);
        view(home, R.id.needpay_order).performClick();
        OrderListActivity list = follow(home, OrderListActivity.class);
        // Only the wash is unpaid, so the repair must not appear under this tab, and the tab must
        // start checked.
        waitUntil("the unpaid order listed", () -> shownText(list).contains(wash));
        assertFalse(shownText(list).contains(care));
        assertTrue(((RadioButton) view(list, R.id.type_need_pay)).isChecked());

        // Tabs switched before the list has come: only the last tab's orders are shown, once.
        view(list, R.id.type_all).performClick();
        view(list, R.id.type_need_pay).performClick();
        // Two requests are in flight, one for all orders and one for unpaid. Waiting over two
        // seconds lets both answer before checking that only the last tab's rows are shown.
        long switched = System.currentTimeMillis();
        waitUntil("both answers taken", () -> System.currentTimeMillis() > switched + 2000 && shownText(list).contains(wash));
        assertFalse(shownText(list).contains(care));
        // indexOf equal to lastIndexOf proves the wash's code appears once, so the late answer for
        // the all tab was neither shown nor appended.
        assertEquals(shownText(list).indexOf(wash), shownText(list).lastIndexOf(wash));

        view(list, R.id.type_all).performClick();
        waitUntil("both listed", () -> shownText(list).contains(care) && shownText(list).contains(wash));
        // The rows show each order's store name and its placed state.
        assertTrue(shownText(list).contains("岳麓快修店"));
        assertTrue(shownText(list).contains("已下单"));

        ListView rows = view(list, R.id.listview);
        // Row 0 holds the newest order, which is the repair placed second, as the extra checked
        // below confirms.
        rows.performItemClick(null, 0, 0);
        OrderDetailInfoActivity detail = follow(list, OrderDetailInfoActivity.class);
        waitUntil("the newest order shown", () -> shownText(detail).contains("发动机维修") && shownText(detail).contains("湘江汽车保养中心"));
        assertEquals(care, detail.getIntent().getStringExtra(OrderDetailInfoActivity.KEY_ORDER_CODE));
    }

    @Test
    public void cancellingGivesTheCouponBackAndIsRefusedOnceTheStoreHasTheOrder() {
        HomeActivity home = openHomeLoggedIn("13903000202");
        hasDefaultCar(home, 92, "湘A92222");
        String wash = placeOrder("13903000202", 3002, "D01");
        // The coupon the server applied to the wash is read before cancelling, so the test can
        // check afterwards that this same certificate is UnUsed again.
        String coupon = OrderRoutes.order(wash).get("coupon").getAsString();
        OrderDetailInfoActivity detail = openOrder(wash);
        waitUntil("the cancel button", () -> view(detail, R.id.btn_cancel).getVisibility() == View.VISIBLE);
        cancelWithFirstReason(detail);
        // The operation buttons are hidden once the cancel is accepted.
        waitUntil("cancelled", () -> view(detail, R.id.operation_group).getVisibility() == View.GONE);
        assertTrue(shownText(detail).contains("订单已取消"));
        JsonObject order = OrderRoutes.order(wash);
        assertEquals("CustRejected", order.get("status").getAsString());
        assertEquals("行程有变，暂时不需要了", order.get("reason").getAsString());
        assertTrue(OrderRoutes.coupons("13903000202").stream()
                .anyMatch(c -> c.get("certNo").getAsString().equals(coupon) && c.get("status").getAsString().equals("UnUsed")));

        String care = placeOrder("13903000202", 3001, "B01");
        OrderDetailInfoActivity careDetail = openOrder(care);
        waitUntil("the cancel button", () -> view(careDetail, R.id.btn_cancel).getVisibility() == View.VISIBLE);
        // The store accepts after the screen has already shown its cancel button. The button stays
        // offered, so the refusal must come from the server, and the status stays ShopAccepted.
        OrderRoutes.shopAccepts(care);
        cancelWithFirstReason(careDetail);
        waitUntil("the refusal", () -> shownText(careDetail).contains("订单当前状态不可取消"));
        assertEquals("ShopAccepted", OrderRoutes.order(care).get("status").getAsString());
    }

    @Test
    public void aPageTurnedToAnotherOrderCancelsAndGuidesToThatOrder() {
        HomeActivity home = openHomeLocated("13903000204");
        hasDefaultCar(home, 94, "湘A94444");
        String first = placeOrder("13903000204", 3002, "D01");
        String second = placeOrder("13903000204", 3001, "B01");
        // A map app package is installed in the shadow package manager so the guide dialog's map
        // entry has something to start.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(home.getPackageManager()).installPackage(amap);
        // Guiding needs the user's location, so the test waits for a fix before opening the order.
        waitUntil("a fix", () -> App.getLocation() != null);
        OrderDetailInfoActivity detail = openOrder(first);
        waitUntil("the cancel button", () -> view(detail, R.id.btn_cancel).getVisibility() == View.VISIBLE);
        // The reasons and the map apps are offered for this order, then put away.
        view(detail, R.id.btn_cancel).performClick();
        // Opening and dismissing both dialogs for the first order makes sure later dialogs are the
        // ones built after the page turns.
        ShadowDialog.getLatestDialog().dismiss();
        view(detail, R.id.guide_group).performClick();
        ShadowDialog.getLatestDialog().dismiss();

        // A notice about the other order turns the page to it: what is done next is done to that order.
        EventBus.getDefault().post(new UpdateOrderStateEvent(second));
        // The event carries only the second order's code, and the screen reloads until that
        // order's store name shows.
        waitUntil("the other order", () -> shownText(detail).contains("星沙汽车服务中心"));
        view(detail, R.id.guide_group).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.amap).performClick();
        Intent guide = shadowOf(detail).getNextStartedActivity();
        // The coordinates in the guide's data come from the second order, so the guide followed
        // the page turn.
        assertTrue(guide.getDataString(), guide.getDataString().contains("lat=28.2458&lon=113.0803"));
        cancelWithFirstReason(detail);
        waitUntil("the other order cancelled", () -> OrderRoutes.order(second).get("status").getAsString().equals("CustRejected"));
        // Only the second order is cancelled, and the first keeps its placed status.
        assertEquals("CustPosted", OrderRoutes.order(first).get("status").getAsString());
    }

    @Test
    public void paidServiceIsConfirmedDoneThenCommented() {
        HomeActivity home = openHomeLoggedIn("13903000203");
        hasDefaultCar(home, 93, "湘A93333");
        ConfirmOrderActivity form = openOrderForm(3002, "D01");
        waitUntil("the coupon chosen", () -> !shownText(form).contains(form.getString(R.string.txt_select_coupon)));
        // The prepaid wash goes straight to the payment screen after submitting.
        submitButton(form).performClick();
        PayActivity pay = follow(form, PayActivity.class);
        String code = newestOrder("13903000203");
        payByWeChat(pay, code);
        waitUntil("paid", pay::isFinishing);
        OrderRoutes.shopAccepts(code);
        // The store finishes with a bill of 0 because the wash was paid in advance.
        OrderRoutes.shopFinishes(code, 0);

        OrderDetailInfoActivity detail = openOrder(code);
        waitUntil("the done button", () -> view(detail, R.id.btn_complete).getVisibility() == View.VISIBLE);
        // The done button asks for confirmation in an AlertDialog, and its positive button sends
        // the confirmation.
        view(detail, R.id.btn_complete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the comment form", () -> detail.findViewById(R.id.confirm_evaluation) != null);
        assertEquals("CustConfirmed", OrderRoutes.order(code).get("status").getAsString());

        ((BaseRatingBar) view(detail, R.id.rating_star)).setRating(4);
        ((EditText) view(detail, R.id.comment_content)).setText("洗得很干净");
        view(detail, R.id.confirm_evaluation).performClick();
        // After the comment is sent, the form is removed and the comment text is shown in its
        // place. The server stores level 4 from the rating bar.
        waitUntil("the comment shown", () -> shownText(detail).contains("洗得很干净") && detail.findViewById(R.id.confirm_evaluation) == null);
        JsonObject order = OrderRoutes.order(code);
        assertEquals("CustEvaluated", order.get("status").getAsString());
        assertEquals(4, order.getAsJsonObject("evaluation").get("level").getAsInt());
    }
}
