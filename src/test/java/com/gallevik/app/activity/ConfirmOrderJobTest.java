/*
 * Drives ConfirmOrderActivity from a service and store built from OrderRoutes data, then checks
 * the orders the app sent by reading them back from OrderRoutes and VehicleRoutes. The helpers set
 * the default car in App.getUserData() and open the form with a ServiceItemBean that carries its
 * StoreBriefBean. They also empty the started-activity queue so follow() sees the form's next
 * screen, and answer the car-update dialog. The tests cover prepaid orders leading to PayActivity,
 * reservations leading to OrderDetailInfoActivity, a pick-up place from the map, refused forms, a
 * coupon used twice, a discount answer held back by the server, and a free service.
 */
package com.gallevik.app.activity;

import static com.gallevik.app.activity.AddCarJobTest.findText;
import static com.gallevik.app.activity.CarManageJobTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gallevik.app.App;
import com.gallevik.app.JobTest;
import com.gallevik.app.R;
import com.gallevik.app.bean.CarInfoBean;
import com.gallevik.app.bean.ServiceItemBean;
import com.gallevik.app.bean.StoreBriefBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.OrderRoutes;
import standin.VehicleRoutes;

/** Placing a service order on the order form, prepaid or as a reservation. */
public class ConfirmOrderJobTest extends JobTest {

    /**
     * The user's default car, as the my-car tab keeps it once the car list has loaded. The tab is waited for first:
     * its list (empty on the server) clears the car when it comes.
     */
    public static void hasDefaultCar(HomeActivity home, long vid, String number) {
        // The add-car-first hint on the tab is the sign used for the car list having loaded.
        waitUntil("the car list", () -> home.getString(R.string.txt_add_car_first)
                .contentEquals(((TextView) view(home, R.id.replenish_info_wz)).getText()));
        CarInfoBean car = new CarInfoBean();
        car.setVid(vid);
        car.setNumber(number);
        // Colour, brand and series are fixed here, so every form opened after this starts from a
        // white 大众 速腾, whatever id and plate are given.
        car.setColor("白色");
        car.setBrandName("大众");
        car.setSeriesName("速腾");
        // Writes straight into the app's user data, and the order form then starts from this car.
        App.getUserData().setVehicle(car);
    }

    /** The order form opened from a store page's service row: the service with its store attached. */
    public static ConfirmOrderActivity openOrderForm(long sid, String biz) {
        Gson gson = new Gson();
        // Both beans are parsed with plain Gson from the JSON the server holds, so their field
        // names must match those keys.
        ServiceItemBean item = gson.fromJson(OrderRoutes.service(sid, biz), ServiceItemBean.class);
        item.setStoreBrief(gson.fromJson(OrderRoutes.store(sid), StoreBriefBean.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra(ConfirmOrderActivity.SERVICE_ITEM_TAG, item);
        // setup() takes the form through create, start and resume before it is returned.
        ConfirmOrderActivity form = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        forgetStartedActivities(form);
        return form;
    }

    /** Passes over what earlier screens started (the home screen's permission request), so follow() sees what comes next. */
    public static void forgetStartedActivities(Activity activity) {
        // Each call removes one intent, and the loop ends when the queue is empty.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // dropped
        }
    }

    public static Button submitButton(ConfirmOrderActivity form) {
        ViewGroup options = view(form, R.id.option_group);
        // The submit button is taken to be the last child of option_group, and the coupon-timing
        // test reads the subtotal as child 1 of the same group.
        return (Button) options.getChildAt(options.getChildCount() - 1);
    }

    /** Answers the dialog asking whether the typed plate or colour should update the car. */
    public static void answerCarDialog(int which) {
        // The dialog opens only after the submit click is handled, so the wait polls for a showing
        // AlertDialog. which is a DialogInterface button constant such as BUTTON_POSITIVE.
        waitUntil("the car dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
    }

    public static String newestOrder(String mobile) {
        List<String> codes = OrderRoutes.orderCodes(mobile);
        // Takes the codes as listed newest first; null means the user has no order yet.
        return codes.isEmpty() ? null : codes.get(0);
    }

    /** Picks the colour at this place of the colour list on the form's colour field, which shows the given text. */
    static TextView pickColour(ConfirmOrderActivity form, String shown, int place) {
        // The field is found by the text it shows, so it must display exactly that colour name
        // when this is called.
        TextView colour = findText(form.getWindow().getDecorView(), shown);
        // The dialog that was current before the click is kept, so the wait can tell a newly
        // opened picker from an old one.
        Dialog before = ShadowDialog.getLatestDialog();
        waitUntil("the colour picker", () -> {
            // The click sits inside the polled condition, so it repeats until a new dialog is
            // showing.
            colour.performClick();
            return ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing();
        });
        // place is the index on the picker's first wheel; in the first test, place 3 gives the
        // colour stored as 红色.
        pick(place);
        return colour;
    }

    @Test
    public void prepaidOrderGoesToPaymentWithTheBestCouponAndUpdatesTheCarIfAsked() {
        // A user whose car (5020, 京A50020) the server keeps as white: the app's default car comes from its car list.
        HomeActivity home = openHomeLoggedIn("13905000020");
        // This user's car comes from the server's car list, so the test waits for the user data to
        // fill instead of calling hasDefaultCar.
        waitUntil("the default car", () -> App.getUserData().getVehicle() != null);
        ConfirmOrderActivity form = openOrderForm(3001, "D01");
        TextView coupon = view(form, R.id.txt_choice_coupon);
        // 30.0 is the service price shown, and the coupon field fills once the coupon request
        // answers.
        waitUntil("price and coupon shown", () -> shownText(form).contains("30.0") && "星沙店洗车券".contentEquals(coupon.getText()));
        assertTrue(shownText(form).contains("门店立减"));

        ((EditText) view(form, R.id.plate_numbe)).setText("54321");
        pickColour(form, "白色", 3);
        submitButton(form).performClick();
        // The positive answer asks the app to update the car with the typed plate and colour,
        // which shows as updateCar true on the order.
        answerCarDialog(DialogInterface.BUTTON_POSITIVE);
        PayActivity pay = follow(form, PayActivity.class);

        String code = newestOrder("13905000020");
        JsonObject order = OrderRoutes.order(code);
        assertEquals("京A54321", order.getAsJsonObject("data").get("licenseplate").getAsString());
        assertEquals(5020, order.get("vid").getAsLong());
        // realPay 5.0 is the amount after discounts, matching the 5.0 shown with the currency sign
        // on PayActivity.
        assertEquals(5.0, order.get("realPay").getAsDouble(), 0);
        assertTrue(order.get("updateCar").getAsBoolean());
        assertEquals("CustPosted", order.get("status").getAsString());
        // The form closes once the payment screen has started.
        assertTrue(form.isFinishing());
        assertTrue(shownText(pay).contains(pay.getString(R.string.txt_rmb_symbol) + "5.0"));
        // The car takes the form's plate and colour, and the app's default car does once its list has reloaded.
        JsonObject car = VehicleRoutes.carsOf("13905000020").get(0);
        assertEquals("京A54321", car.get("number").getAsString());
        assertEquals("红色", car.get("color").getAsString());
        waitUntil("the car list reloaded", () -> "红色".equals(App.getUserData().getVehicle().getColor()));
        assertEquals("京A54321", App.getUserData().getVehicle().getNumber());

        // Answered 取消, another colour goes with the order only.
        ConfirmOrderActivity next = openOrderForm(3001, "D01");
        // Waits until the coupon field no longer shows the select-coupon prompt, so the coupon
        // answer has come before the colour is picked.
        waitUntil("the coupons asked for", () -> !shownText(next).contains(next.getString(R.string.txt_select_coupon)));
        // The car is now 红色, so the field shows that name, and place 1 gives the 黑色 checked on the
        // order below.
        pickColour(next, "红色", 1);
        submitButton(next).performClick();
        // The negative answer keeps the change on the order only: updateCar is false and the
        // server's car stays 红色.
        answerCarDialog(DialogInterface.BUTTON_NEGATIVE);
        follow(next, PayActivity.class);
        JsonObject second = OrderRoutes.order(newestOrder("13905000020"));
        assertEquals("黑色", second.getAsJsonObject("data").get("color").getAsString());
        assertFalse(second.get("updateCar").getAsBoolean());
        assertEquals("红色", VehicleRoutes.carsOf("13905000020").get(0).get("color").getAsString());
    }

    @Test
    public void reservationOpensTheOrderDetail() {
        HomeActivity home = openHomeLoggedIn("13903000002");
        // Sets the car on the device only; the server list for this user stays empty.
        hasDefaultCar(home, 72, "湘A22222");
        ConfirmOrderActivity form = openOrderForm(3001, "B01");
        // For B01 the chosen coupon shows in the second coupon field, txt_choice_coupon2.
        waitUntil("the coupon chosen", () -> "保养全免券".contentEquals(((TextView) view(form, R.id.txt_choice_coupon2)).getText()));
        // The car's own colour picked on the form shows and goes as its name, so the car needs no update.
        assertEquals("白色", pickColour(form, "白色", 0).getText().toString());

        submitButton(form).performClick();
        // A reservation shows a success text and opens the order detail, not the payment screen.
        waitUntil("placed", () -> shownText(form).contains(form.getString(R.string.txt_order_tips_place_order_success)));
        OrderDetailInfoActivity detail = follow(form, OrderDetailInfoActivity.class);
        waitUntil("the order shown", () -> shownText(detail).contains("预约已提交，等待门店接单"));

        String code = newestOrder("13903000002");
        // The detail screen receives the new order's code as KEY_ORDER_CODE.
        assertEquals(code, detail.getIntent().getStringExtra(OrderDetailInfoActivity.KEY_ORDER_CODE));
        JsonObject order = OrderRoutes.order(code);
        assertEquals("After", order.get("payType").getAsString());
        // Without a pick-up place, time is sent as the string 0, unlike the form starting with 1|
        // in the map test.
        assertEquals("0", order.getAsJsonObject("data").get("time").getAsString());
        assertEquals("湘A22222", order.getAsJsonObject("data").get("licenseplate").getAsString());
        assertEquals("白色", order.getAsJsonObject("data").get("color").getAsString());
        assertFalse(order.get("updateCar").getAsBoolean());
        assertTrue(shownText(detail).contains("小保养"));
        assertTrue(shownText(detail).contains(detail.getString(R.string.txt_reservation_mode_self)));
    }

    @Test
    public void pickUpPlaceChosenOnTheMapIsSent() {
        HomeActivity home = openHomeLoggedIn("13903000005");
        hasDefaultCar(home, 75, "湘A55555");
        ConfirmOrderActivity form = openOrderForm(3001, "B01");
        view(form, R.id.pick_up).performClick();
        view(form, R.id.location_icon).performClick();
        // peekNextStartedActivity leaves the intent queued, so follow() can still build the picker
        // from it, and the same intent is used to hand the result back.
        Intent asked = shadowOf(form).peekNextStartedActivity();
        LocationActivity picker = follow(form, LocationActivity.class);
        // The map can't be panned here (its engine doesn't run): the place is the map's centre.
        ((EditText) view(picker, R.id.address_name)).setText("五一广场");
        view(picker, R.id.confirm).performClick();
        // Robolectric does not deliver results between activities by itself, so the picker's
        // result code and intent are passed to the form's onActivityResult here.
        shadowOf(form).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        submitButton(form).performClick();
        waitUntil("placed", () -> newestOrder("13903000005") != null);
        String time = OrderRoutes.order(newestOrder("13903000005")).getAsJsonObject("data").get("time").getAsString();
        // time must start with 1| and end with the typed place name; the value is shown in the
        // failure message.
        assertTrue(time, time.startsWith("1|") && time.endsWith("|五一广场"));
    }

    @Test
    public void formIsRefusedWithoutACarOrWithABadPlate() {
        HomeActivity home = openHomeLoggedIn("13903000003");
        ConfirmOrderActivity noCar = openOrderForm(3002, "D01");
        // No car is set yet, so submitting shows the add-car-first text instead of placing an
        // order.
        submitButton(noCar).performClick();
        waitUntil("the refusal", () -> shownText(noCar).contains(noCar.getString(R.string.txt_add_car_first)));

        hasDefaultCar(home, 73, "湘A33333");
        ConfirmOrderActivity badPlate = openOrderForm(3002, "D01");
        ((EditText) view(badPlate, R.id.plate_numbe)).setText("12");
        submitButton(badPlate).performClick();
        waitUntil("the refusal", () -> shownText(badPlate).contains("请输入正确的车牌号码"));
        // After both refusals the user still has no order.
        assertEquals(null, newestOrder("13903000003"));
    }

    @Test
    public void aCouponAlreadySpentOnAnotherOrderIsRefused() {
        HomeActivity home = openHomeLoggedIn("13903000004");
        hasDefaultCar(home, 74, "湘A44444");
        ConfirmOrderActivity first = openOrderForm(3001, "D01");
        // Both forms open before either is submitted, so each picks the same unused coupon.
        ConfirmOrderActivity second = openOrderForm(3001, "D01");
        TextView coupon = view(second, R.id.txt_choice_coupon);
        waitUntil("the coupon chosen on both", () -> "星沙店洗车券".contentEquals(coupon.getText())
                && "星沙店洗车券".contentEquals(((TextView) view(first, R.id.txt_choice_coupon)).getText()));

        submitButton(first).performClick();
        follow(first, PayActivity.class);
        submitButton(second).performClick();
        // The server's coupon check refuses the second form; its button is enabled again, and only
        // the first order exists.
        waitUntil("the refusal", () -> shownText(second).contains("优惠券不可用"));
        assertTrue(submitButton(second).isEnabled());
        assertEquals(1, OrderRoutes.orderCodes("13903000004").size());
    }

    @Test
    public void aCouponAnsweringBeforeThePriceIsCountedInTheShownPrice() {
        HomeActivity home = openHomeLoggedIn("13903000031");
        hasDefaultCar(home, 91, "湘A31313");
        // Holding the discount route lets the coupon answer arrive first, and releasing it
        // afterwards lets the price follow.
        server.hold("order/discount");
        ConfirmOrderActivity form = openOrderForm(3001, "D01");
        waitUntil("the coupon chosen", () -> "星沙店洗车券".contentEquals(((TextView) view(form, R.id.txt_choice_coupon)).getText()));
        server.release("order/discount");
        waitUntil("the price", () -> shownText(form).contains("门店立减"));
        // The subtotal beside the pay button, past the currency sign (which the app writes as ￥ or ¥).
        ViewGroup options = view(form, R.id.option_group);
        // substring(1) drops the one-character currency sign; for example, ￥5.0 parses to 5.0.
        double shown = Double.parseDouble(((TextView) options.getChildAt(1)).getText().toString().substring(1));

        submitButton(form).performClick();
        follow(form, PayActivity.class);
        // The shown subtotal must equal the realPay the server received, so the earlier coupon was
        // counted in it.
        assertEquals(OrderRoutes.order(newestOrder("13903000031")).get("realPay").getAsDouble(), shown, 0);
    }

    @Test
    public void aFreeServiceSpendsNoCoupon() {
        HomeActivity home = openHomeLoggedIn("13903000032");
        hasDefaultCar(home, 92, "湘A32323");
        ConfirmOrderActivity form = openOrderForm(102, "B36");
        // The coupon makes this service free, so the form shows the currency sign followed by 0.0.
        waitUntil("price and coupon shown", () -> "保养全免券".contentEquals(((TextView) view(form, R.id.txt_choice_coupon)).getText())
                && shownText(form).contains(form.getString(R.string.txt_rmb_symbol) + "0.0"));

        submitButton(form).performClick();
        // A zero total skips payment and opens the order detail directly.
        follow(form, OrderDetailInfoActivity.class);
        assertEquals("SysOnlinePayComplete", OrderRoutes.order(newestOrder("13903000032")).get("status").getAsString());
        // Every coupon of the user must still be UnUsed, so none was spent on the free order.
        for (JsonObject coupon : OrderRoutes.coupons("13903000032")) {
            assertEquals("UnUsed", coupon.get("status").getAsString());
        }
    }
}
