package com.gallevik.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gallevik.app.App;
import com.gallevik.app.JobTest;
import com.gallevik.app.R;
import com.gallevik.app.fragment.MyCarFragment;
import com.gallevik.app.service.WriteDBService;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import standin.VehicleRoutes;

/** Add a car from the My-car tab, brand and series from the local database, then the plate. */
public class AddCarJobTest extends JobTest {

    /**
     * A new install: the first launch copies the prebuilt database and shows the guide,
     * then a new user logs in and opens the My-car tab.
     */
    public static HomeActivity myCarTab(String mobile) {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        runStartedService(WriteDBService.class);
        follow(start, RegistActivity.class);
        HomeActivity home = openHomeLoggedIn(mobile);
        // The home screen refreshes the token as it opens; the stand-in then refuses the old token, which the
        // tab's first car list may still carry. What follows goes with the new token.
        waitUntil("the token refreshed", () -> App.getUserData().getSecurity().getToken().equals(server.tokenFor(mobile)));
        ((RadioButton) view(home, R.id.inde_mycar)).performClick();
        return home;
    }

    /** The My-car tab's own views. */
    public static View myCar(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyCarFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no My-car tab");
    }

    /** The shown text view with exactly this text under root, or null. */
    public static TextView findText(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Waits for the text to be shown under root, drawing the window meanwhile as the screen does (a drawer
     * slides open only as it is drawn).
     */
    public static TextView waitForText(View root, String text) {
        Canvas screen = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        waitUntil(text + " shown", () -> {
            root.getRootView().draw(screen);
            return findText(root, text) != null;
        });
        return findText(root, text);
    }

    /** Waits for the text to be shown under root and taps it, or the clickable view or list item holding it. */
    public static void tapText(View root, String text) {
        waitForText(root, text);
        View view = findText(root, text);
        while (!view.hasOnClickListeners()) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** From the My-car tab: brand, series in the drawer, then the plate's digits after the preset "湘A". */
    public static CarAddActivity openCarAdd(HomeActivity home, String brand, String series) {
        myCar(home).findViewById(R.id.add_car).performClick();
        CarBrandActivity brands = follow(home, CarBrandActivity.class);
        tapText(brands.findViewById(R.id.brand_list), brand);
        tapText(brands.findViewById(R.id.right_menu), series);
        return follow(brands, CarAddActivity.class);
    }

    /** Adds a car through the screens, and waits until the add screen closes. */
    public static void addCar(HomeActivity home, String brand, String series, String digits) {
        CarAddActivity add = openCarAdd(home, brand, series);
        ((EditText) view(add, R.id.plate_numbe)).setText(digits);
        view(add, R.id.submit).performClick();
        waitUntil("the add screen closed", add::isFinishing);
    }

    @Test
    public void pickingBrandAndSeriesAndAPlateAddsTheCar() {
        HomeActivity home = myCarTab("13904000001");
        myCar(home).findViewById(R.id.add_car).performClick();
        CarBrandActivity brands = follow(home, CarBrandActivity.class);
        tapText(brands.findViewById(R.id.brand_list), "大众");
        // The drawer lists the sub-brands of the brand, each with its series, from the copied database.
        View drawer = view(brands, R.id.right_menu);
        waitForText(drawer, "一汽-大众");
        assertNotNull(findText(drawer, "上汽大众"));
        assertNotNull(findText(drawer, "迈腾"));
        assertNull(findText(drawer, "宝马3系"));
        tapText(drawer, "速腾");

        CarAddActivity add = follow(brands, CarAddActivity.class);
        assertEquals("大众 速腾", ((TextView) view(add, R.id.car_brand)).getText().toString());
        ((EditText) view(add, R.id.plate_numbe)).setText("b2345");
        view(add, R.id.submit).performClick();
        waitUntil("the add screen closed", add::isFinishing);
        assertTrue(brands.isFinishing());

        List<JsonObject> cars = VehicleRoutes.carsOf("13904000001");
        assertEquals(1, cars.size());
        assertEquals("湘AB2345", cars.get(0).get("number").getAsString());
        assertEquals("SE2011", cars.get(0).get("series").getAsString());
        // The tab reloads its cars: the new one is shown, and is the default car.
        waitUntil("the car shown", () -> findText(myCar(home), "湘AB2345") != null);
        assertNotNull(findText(myCar(home), "速腾"));
        assertTrue(cars.get(0).get("defaults").getAsBoolean());
    }

    @Test
    public void aWrongPlateIsRefusedAndASecondCarIsNotTheDefault() {
        HomeActivity home = myCarTab("13904000002");
        addCar(home, "宝马", "宝马X1", "12345");

        CarAddActivity add = openCarAdd(home, "宝马", "宝马3系");
        ((EditText) view(add, R.id.plate_numbe)).setText("12");
        view(add, R.id.submit).performClick();
        waitUntil("the refusal shown", () -> shownText(add).contains("请填写正确的车牌号码"));
        assertEquals(1, VehicleRoutes.carsOf("13904000002").size());

        ((EditText) view(add, R.id.plate_numbe)).setText("54321");
        view(add, R.id.submit).performClick();
        waitUntil("the add screen closed", add::isFinishing);
        List<JsonObject> cars = VehicleRoutes.carsOf("13904000002");
        assertEquals(2, cars.size());
        assertEquals("湘A54321", cars.get(1).get("number").getAsString());
        assertFalse(cars.get(1).get("defaults").getAsBoolean());
    }

    @Test
    public void scanningTheLicenceOpensTheCameraScreenForTheChosenSeries() {
        HomeActivity home = myCarTab("13904000003");
        CarAddActivity add = openCarAdd(home, "宝马", "宝马X5");
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        view(add, R.id.do_shoot).performClick();

        // The scan itself needs the camera and the OCR service: the test stops at the scan screen.
        Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(DrivingLicenseScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("SE1021", scan.getStringExtra("series"));
        assertEquals(DrivingLicenseScanActivity.From.Add, scan.getSerializableExtra(DrivingLicenseScanActivity.KEY_FROM));
        assertTrue(VehicleRoutes.carsOf("13904000003").isEmpty());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(add).getResultCode());
    }
}
