package com.gallevik.app.activity;

import static com.gallevik.app.activity.AnnualInspectionJobTest.endOfMonth;
import static com.gallevik.app.activity.AnnualInspectionJobTest.enterAnnualData;
import static com.gallevik.app.activity.MaintainRemindJobTest.openHome;
import static com.gallevik.app.activity.MaintainRemindJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gallevik.app.App;
import com.gallevik.app.JobTest;
import com.gallevik.app.R;
import com.gallevik.app.widget.AnnualPayDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

import standin.AnnualRoutes;

/** The annual-inspection agency from the home screen: what the car can have, the price, placing and paying. */
public class AnnualAgencyJobTest extends JobTest {

    /**
     * The owner opens the agency from the home screen's shortcut, gives the car's annual-inspection data the screen
     * asks for, and waits for what the car can have.
     */
    static AnnualInspectionProxyActivity openAgency(String mobile, LocalDate registered, LocalDate expiry) {
        return openAgency(mobile, registered, expiry, null);
    }

    /** The same, the answers to the path given (if any) held back from when the data is given (StandInServer.hold). */
    static AnnualInspectionProxyActivity openAgency(String mobile, LocalDate registered, LocalDate expiry, String held) {
        HomeActivity home = openHome(mobile);
        waitUntil("the default car known", () -> App.getUserData().getVehicle() != null);
        view(home, R.id.inspection).performClick();
        AnnualInspectionProxyActivity agency = follow(home, AnnualInspectionProxyActivity.class);
        waitUntil("the car's status", () -> "请完善车辆信息".equals(text(agency, R.id.add_car)));
        assertTrue(shownText(agency).contains("车辆年检信息不完整"));

        view(agency, R.id.add_car).performClick();
        Intent started = shadowOf(agency).peekNextStartedActivity();
        enterAnnualData(follow(agency, AnnualInspectionInfoActivity.class), registered, expiry);
        if (held != null) {
            server.hold(held);
        }
        shadowOf(agency).receiveResult(started, Activity.RESULT_OK, null);
        waitUntil("the car's status again", () -> !shownText(agency).contains("车辆年检信息不完整"));
        return agency;
    }

    /** The payment dialog last shown and still showing, or null. */
    static AnnualPayDialog payDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AnnualPayDialog && shown.get(i).isShowing()) {
                return (AnnualPayDialog) shown.get(i);
            }
        }
        return null;
    }

    /** Registered four years ago next month: a private car due at the end of next month, sticker only. */
    static LocalDate exemptRegistered() {
        return LocalDate.now().minusYears(4).plusMonths(1).withDayOfMonth(8);
    }

    @Test
    public void agencyIsOrderedAndHandedToThePaymentApp() {
        LocalDate registered = exemptRegistered();
        AnnualInspectionProxyActivity agency = openAgency("13905000007", registered, endOfMonth(registered.plusYears(4)));
        waitUntil("the price", () -> "￥99.0".equals(text(agency, R.id.price)));
        assertTrue(shownText(agency).contains("可办理免检领标"));
        assertEquals("￥150.0", text(agency, R.id.original_price));
        waitUntil("the coupons looked up", () -> "无可用券".equals(text(agency, R.id.coupon_enable)));

        view(agency, R.id.handle_now).performClick();
        AnnualPayDialog pay = payDialog();
        assertNotNull(shownText(agency), pay);
        assertEquals("￥99.0", ((TextView) pay.findViewById(R.id.price)).getText().toString());
        pay.findViewById(R.id.wechat_group).performClick();
        pay.findViewById(R.id.start_pay).performClick();
        waitUntil("the order placed", () -> AnnualRoutes.current().latestOrder(5007) != null);
        JsonObject order = AnnualRoutes.current().order(AnnualRoutes.current().latestOrder(5007));
        assertEquals("E01", order.get("biz").getAsString());
        assertEquals("CustOnlinePay", order.get("status").getAsString());
        assertEquals(99.0, order.get("realPay").getAsDouble(), 0);
        // WeChat isn't on this device: the request goes to its SDK and no payment result comes back.
        waitUntil("the payment handed over", () -> pay.findViewById(R.id.loading).getVisibility() != View.VISIBLE);
        assertTrue(pay.isShowing());

        pay.findViewById(R.id.go_back).performClick();
        waitUntil("the unpaid order offered for payment", () -> "立即支付".equals(text(agency, R.id.add_car)));
        view(agency, R.id.add_car).performClick();
        waitUntil("the payment of that order", () -> payDialog() != null && payDialog() != pay);
        AnnualPayDialog again = payDialog();
        assertEquals("￥99.0", ((TextView) again.findViewById(R.id.price)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.countdown_view).getVisibility());

        // Paid there, the order's progress opens for that order.
        again.findViewById(R.id.wechat_group).performClick();
        again.findViewById(R.id.start_pay).performClick();
        waitUntil("paid by WeChat", () -> again.findViewById(R.id.loading).getVisibility() != View.VISIBLE);
        PayJobTest.weChatAnswers(0);
        AnnualInspectionProcessActivity process = follow(agency, AnnualInspectionProcessActivity.class);
        assertEquals(AnnualRoutes.current().latestOrder(5007), process.getIntent().getStringExtra("order_code"));
    }

    @Test
    public void aCouponThatCoversThePriceOrdersWithoutPaying() {
        LocalDate registered = exemptRegistered();
        // The coupons and the car's open order are looked up together; here the coupons answer first.
        AnnualInspectionProxyActivity agency = openAgency("13905000010", registered, endOfMonth(registered.plusYears(4)),
                "order/annual/check");
        waitUntil("the coupon applied", () -> "免单券".equals(text(agency, R.id.coupon_enable)));
        server.release("order/annual/check");
        waitUntil("the price", () -> view(agency, R.id.submit_group).isShown());
        assertEquals("￥0.0", text(agency, R.id.price));

        view(agency, R.id.handle_now).performClick();
        AnnualInspectionProcessActivity process = follow(agency, AnnualInspectionProcessActivity.class);
        String code = AnnualRoutes.current().latestOrder(5010);
        assertEquals(code, process.getIntent().getStringExtra("order_code"));
        assertEquals(AnnualRoutes.PAID, AnnualRoutes.current().order(code).get("status").getAsString());
        assertEquals(0.0, AnnualRoutes.current().order(code).get("realPay").getAsDouble(), 0);
        assertTrue(AnnualRoutes.current().couponUsed("NJQ1390500001001"));
        waitUntil("the materials asked for", () -> view(process, R.id.submit).isShown());
    }

    @Test
    public void aCarNotYetDueIsNotHandled() {
        // Registered two and a half years ago: the next inspection is eighteen months away.
        LocalDate registered = LocalDate.now().minusYears(2).minusMonths(6).withDayOfMonth(8);
        AnnualInspectionProxyActivity agency = openAgency("13905000008", registered, endOfMonth(registered.plusYears(4)));
        waitUntil("the status", () -> "无需办理".equals(text(agency, R.id.add_car)));
        assertTrue(shownText(agency).contains("暂未到可办理时间"));
        assertFalse(view(agency, R.id.add_car).isEnabled());
        assertNull(AnnualRoutes.current().latestOrder(5008));
    }
}
