package com.gallevik.app.activity;

import static com.gallevik.app.activity.AddCarJobTest.addCar;
import static com.gallevik.app.activity.AddCarJobTest.myCar;
import static com.gallevik.app.activity.AddCarJobTest.myCarTab;
import static com.gallevik.app.activity.AddCarJobTest.waitForText;
import static com.gallevik.app.activity.CarManageJobTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.gallevik.app.JobTest;
import com.gallevik.app.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.VehicleRoutes;

/** The data a violation query needs (plate, engine and frame numbers, city), and the car's violations. */
public class ViolationJobTest extends JobTest {

    /** Taps the city row until the picker is up (the regions load from the database meanwhile), and picks. */
    static void pickCity(ReplenishCarInfoActivity replenish, int province, int city) {
        waitUntil("the city picker shown", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                return true;
            }
            view(replenish, R.id.city_group).performClick();
            return false;
        });
        pick(province, city);
    }

    /** From the My-car tab, once it shows that the selected car's query data is missing. */
    static ReplenishCarInfoActivity openQueryData(HomeActivity home) {
        TextView replenish = myCar(home).findViewById(R.id.replenish_info_wz);
        waitUntil("the reminders loaded", () -> replenish.getText().toString().equals(home.getString(R.string.txt_to_login_tips)));
        replenish.performClick();
        return follow(home, ReplenishCarInfoActivity.class);
    }

    /**
     * From the My-car tab, for its selected car whose query data is not set yet: fills in the engine and frame
     * numbers, Beijing as the city, and saves; the screen then shows the car's violations.
     */
    public static IllegalDetailActivity setViolationQuery(HomeActivity home) {
        ReplenishCarInfoActivity form = openQueryData(home);
        ((EditText) view(form, R.id.engine_code)).setText("123456");
        ((EditText) view(form, R.id.frame_code)).setText("LSVAB2180E2123456");
        pickCity(form, 0, 0);
        view(form, R.id.do_save).performClick();
        waitUntil("the form closed", form::isFinishing);
        return follow(form, IllegalDetailActivity.class);
    }

    @Test
    public void queryDataSetFromTheMyCarTabShowsTheViolations() {
        HomeActivity home = myCarTab("13904000021");
        addCar(home, "宝马", "宝马3系", "12345");
        IllegalDetailActivity detail = setViolationQuery(home);

        JsonObject car = VehicleRoutes.carsOf("13904000021").get(0);
        assertEquals("123456", car.get("engineNo").getAsString());
        assertEquals("LSVAB2180E2123456", car.get("classNo").getAsString());
        assertEquals("110100", car.getAsJsonObject("remind").get("illegalCity").getAsString());
        waitForText(view(detail, R.id.recycler_view), "机动车违反禁止标线指示的");
        String shown = shownText(detail);
        assertTrue(shown.contains("长沙市芙蓉区五一大道与黄兴路口"));
        assertTrue(shown.contains("2026-01-01"));
        assertTrue(shown.contains("机动车在高速公路以外的道路上超速不足20%的"));

        // The tab shows the count, the fines and the points, and the way to the details.
        waitUntil("the tab updated", () -> ((TextView) myCar(home).findViewById(R.id.txtview_tiao)).getText().toString().equals("2"));
        assertEquals("300", ((TextView) myCar(home).findViewById(R.id.txtview_yuan)).getText().toString());
        assertEquals("3", ((TextView) myCar(home).findViewById(R.id.txtview_socre)).getText().toString());
        assertEquals(home.getString(R.string.txt_show_remind_info),
                ((TextView) myCar(home).findViewById(R.id.replenish_info_wz)).getText().toString());

        // The details' settings show what was set.
        view(detail, R.id.function_map).performClick();
        ReplenishCarInfoActivity settings = follow(detail, ReplenishCarInfoActivity.class);
        waitForText(view(settings, R.id.city), "北京市");
        assertEquals("123456", ((EditText) view(settings, R.id.engine_code)).getText().toString());
        assertEquals("LSVAB2180E2123456", ((EditText) view(settings, R.id.frame_code)).getText().toString());
    }

    @Test
    public void theQueryDataIsCheckedBeforeItIsSent() {
        HomeActivity home = myCarTab("13904000022");
        addCar(home, "大众", "速腾", "77777");
        ReplenishCarInfoActivity form = openQueryData(home);
        ((EditText) view(form, R.id.engine_code)).setText("123456");
        ((EditText) view(form, R.id.frame_code)).setText("LSVAB2180E2123456");

        view(form, R.id.do_save).performClick();
        waitUntil("the city asked for", () -> shownText(form).contains(form.getString(R.string.txt_tips_select_city)));
        pickCity(form, 2, 1);
        assertEquals("广东省 深圳市", ((TextView) view(form, R.id.city)).getText().toString());
        ((EditText) view(form, R.id.engine_code)).setText("12345");
        view(form, R.id.do_save).performClick();
        waitUntil("the engine number asked for", () -> shownText(form).contains(form.getString(R.string.txt_tips_engine_code)));
        ((EditText) view(form, R.id.engine_code)).setText("123456");
        ((EditText) view(form, R.id.frame_code)).setText("LSVAB2180E212345");
        view(form, R.id.do_save).performClick();
        waitUntil("the frame number asked for", () -> shownText(form).contains(form.getString(R.string.txt_tips_input_frame_code)));
        assertFalse(VehicleRoutes.carsOf("13904000022").get(0).getAsJsonObject("remind").has("illegalCity"));
        assertFalse(form.isFinishing());

        // Or the numbers come from the driving licence: the scan needs the camera, the test stops at its screen.
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        view(form, R.id.do_shoot).performClick();
        Intent scan = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(DrivingLicenseScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(DrivingLicenseScanActivity.From.Violation, scan.getSerializableExtra(DrivingLicenseScanActivity.KEY_FROM));
        assertEquals(VehicleRoutes.carsOf("13904000022").get(0).get("vid").getAsLong(), scan.getLongExtra("car_id", 0));
    }

    @Test
    public void violationsOfACarWithoutQueryDataAskForIt() {
        HomeActivity home = myCarTab("13904000023");
        addCar(home, "宝马", "宝马X5", "88888");
        long vid = VehicleRoutes.carsOf("13904000023").get(0).get("vid").getAsLong();
        // What the home screen started so far (its permission requests) is behind us.
        while (shadowOf(home).getNextStartedActivity() != null) {
            continue;
        }

        IllegalDetailActivity detail = Robolectric.buildActivity(IllegalDetailActivity.class,
                new Intent().putExtra("car_id", vid)).setup().get();
        ReplenishCarInfoActivity form = follow(detail, ReplenishCarInfoActivity.class);
        assertEquals(vid, form.getIntent().getLongExtra("car_id", 0));
        assertTrue(detail.isFinishing());
    }
}
