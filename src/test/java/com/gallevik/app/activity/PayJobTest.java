package com.gallevik.app.activity;

import static com.gallevik.app.activity.ConfirmOrderJobTest.forgetStartedActivities;
import static com.gallevik.app.activity.ConfirmOrderJobTest.hasDefaultCar;
import static com.gallevik.app.activity.ConfirmOrderJobTest.newestOrder;
import static com.gallevik.app.activity.ConfirmOrderJobTest.openOrderForm;
import static com.gallevik.app.activity.ConfirmOrderJobTest.submitButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.gallevik.app.JobTest;
import com.gallevik.app.R;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.OrderRoutes;

/**
 * Paying an order. The Alipay and WeChat apps can't be had, so a payment is followed up to where the app
 * hands the gateway's order over to them; WeChat's answer is then delivered as its callback screen
 * (WXPayEntryActivity) delivers it, and the gateway's report is set from the test.
 */
public class PayJobTest extends JobTest {

    /** A prepaid car wash ordered on the order form, which then opens the payment screen. */
    static PayActivity orderPrepaidWash(String mobile, long sid) {
        HomeActivity home = openHomeLoggedIn(mobile);
        hasDefaultCar(home, 80, "湘A80000");
        ConfirmOrderActivity form = openOrderForm(sid, "D01");
        waitUntil("the coupon chosen", () -> !shownText(form).contains(form.getString(R.string.txt_select_coupon)));
        submitButton(form).performClick();
        return follow(form, PayActivity.class);
    }

    /** A reservation for a maintenance placed on the order form by a user with the car given; its order code. */
    public static String reservationPlaced(HomeActivity home, String mobile, long vid, String number) {
        hasDefaultCar(home, vid, number);
        ConfirmOrderActivity form = openOrderForm(3001, "B01");
        waitUntil("the coupons asked for", () -> !shownText(form).contains(form.getString(R.string.txt_select_coupon)));
        submitButton(form).performClick();
        waitUntil("placed", () -> newestOrder(mobile) != null);
        return newestOrder(mobile);
    }

    /** A reservation for a maintenance that the store has accepted and done, billed at the price given. */
    static String serviceDoneAfterReservation(String mobile, double bill) {
        String code = reservationPlaced(openHomeLoggedIn(mobile), mobile, 81, "湘A81111");
        OrderRoutes.shopAccepts(code);
        OrderRoutes.shopFinishes(code, bill);
        return code;
    }

    /** The order screen, as the order list or a notification opens it. */
    static OrderDetailInfoActivity openOrder(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailInfoActivity.class)
                .putExtra(OrderDetailInfoActivity.KEY_ORDER_CODE, code);
        OrderDetailInfoActivity detail = Robolectric.buildActivity(OrderDetailInfoActivity.class, intent).setup().get();
        forgetStartedActivities(detail);
        return detail;
    }

    /** What WXPayEntryActivity passes on when WeChat comes back from a payment. */
    static void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        EventBus.getDefault().post(resp);
    }

    /** Pays on the payment screen by WeChat, the gateway reporting the payment. */
    static void payByWeChat(PayActivity pay, String code) {
        waitUntil("Alipay preselected", () -> ((android.widget.RadioButton) view(pay, R.id.radio_ali)).isChecked());
        view(pay, R.id.wechat_group).performClick();
        view(pay, R.id.start_pay).performClick();
        waitUntil("WeChat's order made", () -> OrderRoutes.order(code).has("payment"));
        OrderRoutes.gatewayPays(code);
        weChatAnswers(0);
    }

    @Test
    public void weChatPaymentIsConfirmedOnceTheGatewayReportsIt() {
        PayActivity pay = orderPrepaidWash("13903000101", 3002);
        String code = newestOrder("13903000101");
        assertTrue(shownText(pay).contains(pay.getString(R.string.txt_rmb_symbol) + "15.0"));
        view(pay, R.id.wechat_group).performClick();
        view(pay, R.id.start_pay).performClick();
        waitUntil("WeChat's order made", () -> OrderRoutes.order(code).has("payment"));
        JsonObject payment = OrderRoutes.order(code).getAsJsonObject("payment");
        assertEquals("1", payment.get("pay").getAsString());
        assertEquals(15.0, payment.get("amount").getAsDouble(), 0);

        // WeChat says paid before the gateway has told the server: the server doesn't take its word.
        weChatAnswers(0);
        waitUntil("the refusal", () -> shownText(pay).contains("未查询到支付结果"));
        assertEquals("CustPosted", OrderRoutes.order(code).get("status").getAsString());

        OrderRoutes.gatewayPays(code);
        weChatAnswers(0);
        OrderDetailInfoActivity detail = follow(pay, OrderDetailInfoActivity.class);
        assertEquals("SysOnlinePayComplete", OrderRoutes.order(code).get("status").getAsString());
        waitUntil("the paid order shown", () -> shownText(detail).contains("订单已付款"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void alipayIsHandedTheServersOrderString() {
        PayActivity pay = orderPrepaidWash("13903000102", 3001);
        String code = newestOrder("13903000102");
        waitUntil("Alipay preselected", () -> ((android.widget.RadioButton) view(pay, R.id.radio_ali)).isChecked());
        view(pay, R.id.start_pay).performClick();
        waitUntil("Alipay's order made", () -> OrderRoutes.order(code).has("payment"));

        JsonObject payment = OrderRoutes.order(code).getAsJsonObject("payment");
        assertEquals("2", payment.get("pay").getAsString());
        assertTrue(payment.get("orderString").getAsString().contains("\"total_amount\":\"5.0\""));
        assertEquals("CustPosted", OrderRoutes.order(code).get("status").getAsString());
        // The app hands the string to Alipay's PayTask and waits for it with the loading shown; no refusal.
        long answered = System.currentTimeMillis();
        waitUntil("the answer taken", () -> System.currentTimeMillis() > answered + 2000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(shownText(pay).contains("B4"));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void couponCoveringTheBillIsPaidAtOnce() {
        String code = serviceDoneAfterReservation("13903000103", 120);
        OrderDetailInfoActivity detail = openOrder(code);
        waitUntil("the pay button", () -> view(detail, R.id.btn_pay).getVisibility() == View.VISIBLE);
        view(detail, R.id.btn_pay).performClick();
        PayActivity pay = follow(detail, PayActivity.class);
        TextView coupon = view(pay, R.id.txt_coupon);
        waitUntil("the held coupon chosen", () -> "保养全免券".contentEquals(coupon.getText()));
        assertEquals("￥0.0", ((TextView) view(pay, R.id.price)).getText().toString());

        view(pay, R.id.start_pay).performClick();
        waitUntil("paid", pay::isFinishing);
        JsonObject order = OrderRoutes.order(code);
        assertEquals("SysOnlinePayComplete", order.get("status").getAsString());
        assertEquals(0.0, order.get("realPay").getAsDouble(), 0);
        assertFalse(order.has("payment"));
        // The order screen hears of it and shows the next step: the comment form.
        waitUntil("the comment form", () -> detail.findViewById(R.id.confirm_evaluation) != null);
    }

    @Test
    public void cashAfterTheServiceIsDeclaredOnTheOrderScreen() {
        String code = serviceDoneAfterReservation("13903000104", 80);
        OrderDetailInfoActivity detail = openOrder(code);
        waitUntil("the cash button", () -> view(detail, R.id.btn_cash_payment).getVisibility() == View.VISIBLE);
        view(detail, R.id.btn_cash_payment).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil("the comment form", () -> detail.findViewById(R.id.confirm_evaluation) != null);
        assertEquals("ConfirmOfflinePayment", OrderRoutes.order(code).get("status").getAsString());
    }

    @Test
    public void anOrderNoLongerDueIsNotPaid() {
        PayActivity pay = orderPrepaidWash("13903000105", 3002);
        String code = newestOrder("13903000105");
        OrderDetailInfoActivity detail = openOrder(code);
        waitUntil("the cancel button", () -> view(detail, R.id.btn_cancel).getVisibility() == View.VISIBLE);
        OrderJobTest.cancelWithFirstReason(detail);
        waitUntil("cancelled", () -> "CustRejected".equals(OrderRoutes.order(code).get("status").getAsString()));

        waitUntil("Alipay preselected", () -> ((android.widget.RadioButton) view(pay, R.id.radio_ali)).isChecked());
        view(pay, R.id.start_pay).performClick();
        waitUntil("the refusal", () -> shownText(pay).contains("订单当前状态无需支付"));
        assertFalse(OrderRoutes.order(code).has("payment"));
    }
}
