/*
 * Exercises the car screens against the server's car records read through VehicleRoutes. It covers
 * switching and deleting the default car on CarManageActivity, section-by-section saves on
 * CarEditActivity with its completion percentage, plate validation, and CarChoiceActivity
 * returning the tapped car. Cars are added through the AddCarJobTest helpers from the my-car tab.
 * Each test then reads VehicleRoutes.carsOf to see what the app sent, and reads by index take the
 * server list as being in the order cars were added. pick() and collectWheels() walk the latest
 * dialog's view tree to drive NumberPicker wheels, and ConfirmOrderJobTest reuses pick().
 */
package com.gallevik.app.activity;

import static com.gallevik.app.activity.AddCarJobTest.addCar;
import static com.gallevik.app.activity.AddCarJobTest.findText;
import static com.gallevik.app.activity.AddCarJobTest.myCar;
import static com.gallevik.app.activity.AddCarJobTest.myCarTab;
import static com.gallevik.app.activity.AddCarJobTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gallevik.app.JobTest;
import com.gallevik.app.R;
import com.gallevik.app.bean.CarInfoBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import standin.VehicleRoutes;

/** The car list (default car, delete, edit), the car details in three sections, and choosing a car. */
public class CarManageJobTest extends JobTest {

    /** The list row (a direct child of the list) that shows the plate. */
    private static View row(ViewGroup list, String plate) {
        // waitForText returns the view showing the plate, which may be nested in the row layout;
        // climbing until the list is the direct parent yields the whole row. The view must lie
        // under the list, or the climb runs past the root and fails on a null parent.
        View view = waitForText(list, plate);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static CarManageActivity openCarManage(HomeActivity home) {
        // follow() returns the CarManageActivity that the tab's manage button started.
        myCar(home).findViewById(R.id.car_manage).performClick();
        return follow(home, CarManageActivity.class);
    }

    /**
     * Turns the wheels of the picker dialog on screen, one after the other, and confirms. A wheel is turned as
     * a fling ends, telling its listener (the next wheel of a linked picker follows).
     */
    static void pick(int... values) {
        // Uses whichever dialog is latest at call time, so the picker must already be showing.
        // values[i] goes to the i-th visible wheel in depth-first order; for example, pick(1) sets
        // only the first wheel to 1.
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < values.length; i++) {
            // Wheels are collected afresh for each value, because turning one wheel of a linked
            // picker can change or show the wheels after it.
            List<NumberPicker> wheels = new ArrayList<>();
            collectWheels(dialog.getWindow().getDecorView(), wheels);
            try {
                // setValueInternal is NumberPicker's private setter; passing true makes it notify
                // the OnValueChangeListener, which the public setValue does not do.
                Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
                turn.setAccessible(true);
                turn.invoke(wheels.get(i), values[i], true);
            } catch (ReflectiveOperationException e) {
                // A reflection failure is turned into an assertion, so it fails the test instead
                // of needing a checked exception on every caller.
                throw new AssertionError(e);
            }
        }
        // Confirms by tapping the button whose text is 确定, searched for in the dialog's view tree.
        AddCarJobTest.tapText(dialog.getWindow().getDecorView(), "确定");
    }

    private static void collectWheels(View view, List<NumberPicker> wheels) {
        // Hidden wheels are left out, so the indices in pick() count only visible ones. A
        // NumberPicker is not descended into, so its inner views are never collected.
        if (view instanceof NumberPicker && view.getVisibility() == View.VISIBLE) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /** The edit (0) or save (1) part of a section's button. */
    private static void section(Activity screen, int button, int part) {
        ((ViewGroup) view(screen, button)).getChildAt(part).performClick();
    }

    private static String percentage(CarEditActivity edit) {
        // Reads the completion figure the edit screen shows, for example 14% for a new car and 50%
        // after the three sections below.
        return ((TextView) view(edit, R.id.percentage)).getText().toString();
    }

    @Test
    public void theDefaultCarIsChosenAndADeletedDefaultPassesToTheOtherCar() {
        // Each test logs in with its own mobile, so the server's car lists, keyed by mobile, don't
        // mix between tests.
        HomeActivity home = myCarTab("13904000011");
        addCar(home, "宝马", "宝马3系", "11111");
        addCar(home, "大众", "速腾", "22222");
        CarManageActivity manage = openCarManage(home);
        ViewGroup list = view(manage, R.id.car_list);
        // The first car added became the default without being chosen.
        assertTrue(((RadioButton) row(list, "湘A11111").findViewById(R.id.default_set)).isChecked());
        assertEquals("大众 速腾", ((TextView) row(list, "湘A22222").findViewById(R.id.car_type)).getText().toString());

        row(list, "湘A22222").findViewById(R.id.default_set).performClick();
        // The confirmation text is awaited before the server records are read, so the request has
        // been answered by then.
        waitUntil("the default changed", () -> shownText(manage).contains("默认车辆已更改"));
        List<JsonObject> cars = VehicleRoutes.carsOf("13904000011");
        // Index 0 is the first car added; after the switch, only the second one holds the default
        // flag.
        assertFalse(cars.get(0).get("defaults").getAsBoolean());
        assertTrue(cars.get(1).get("defaults").getAsBoolean());
        // The radio state is checked again after the list reloads from the server, not only right
        // after the tap.
        waitUntil("the list reloaded", () -> ((RadioButton) row(list, "湘A22222").findViewById(R.id.default_set)).isChecked());

        // Deleting the default car, after the user confirms, leaves a list without one: its first car becomes it.
        row(list, "湘A22222").findViewById(R.id.car_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the car deleted", () -> shownText(manage).contains("车辆已删除"));
        // Deletion and the new default are separate server changes, so both are awaited; a single
        // remaining car with defaults true shows it was promoted.
        waitUntil("the other car made the default", () -> VehicleRoutes.carsOf("13904000011").size() == 1
                && VehicleRoutes.carsOf("13904000011").get(0).get("defaults").getAsBoolean());
        assertEquals("湘A11111", VehicleRoutes.carsOf("13904000011").get(0).get("number").getAsString());
        // findText returns null once no view in the list shows the plate.
        waitUntil("the deleted car gone", () -> findText(list, "湘A22222") == null);
        // The My-car tab follows the list.
        waitUntil("the tab reloaded", () -> findText(myCar(home), "湘A22222") == null
                && findText(myCar(home), "湘A11111") != null);
    }

    @Test
    public void theDetailsAreSavedSectionBySection() {
        HomeActivity home = myCarTab("13904000012");
        addCar(home, "大众", "迈腾", "33333");
        CarManageActivity manage = openCarManage(home);
        row(view(manage, R.id.car_list), "湘A33333").findViewById(R.id.car_edit).performClick();
        CarEditActivity edit = follow(manage, CarEditActivity.class);
        waitForText(view(edit, R.id.car_brand), "大众 迈腾");
        // A freshly added car starts at 14% complete.
        assertEquals("14%", percentage(edit));

        // Basic: colour from the dictionary, mileage.
        section(edit, R.id.edit_basic, 0);
        ((EditText) view(edit, R.id.mileage)).setText("12000");
        view(edit, R.id.car_color).performClick();
        // pick(1) chooses the second entry of the colour dictionary, shown below as 黑色.
        pick(1);
        assertEquals("黑色", ((TextView) view(edit, R.id.car_color)).getText().toString());
        // Part 1 saves the section, and waiting for 29% ensures the save was answered before the
        // server record is read.
        section(edit, R.id.edit_basic, 1);
        waitUntil("the basic section saved", () -> "29%".equals(percentage(edit)));
        JsonObject car = VehicleRoutes.carsOf("13904000012").get(0);
        assertEquals("黑色", car.get("color").getAsString());
        assertEquals(12000f, car.get("mileage").getAsFloat(), 0f);
        // The plate is sent again with the basic section and stays unchanged.
        assertEquals("湘A33333", car.get("number").getAsString());

        // Licence: frame and engine numbers.
        section(edit, R.id.edit_xs, 0);
        ((EditText) view(edit, R.id.car_code)).setText("LSVAB2180E2123456");
        ((EditText) view(edit, R.id.engine_code)).setText("E12345");
        section(edit, R.id.edit_xs, 1);
        waitUntil("the licence section saved", () -> "43%".equals(percentage(edit)));
        car = VehicleRoutes.carsOf("13904000012").get(0);
        assertEquals("LSVAB2180E2123456", car.get("vin").getAsString());
        assertEquals("E12345", car.get("engineNo").getAsString());
        // The colour saved earlier is still 黑色, so saving one section leaves the other sections'
        // fields on the server as they were.
        assertEquals("黑色", car.get("color").getAsString());

        // Driver: the name.
        section(edit, R.id.edit_js, 0);
        ((EditText) view(edit, R.id.user_name)).setText("张三");
        section(edit, R.id.edit_js, 1);
        waitUntil("the driver section saved", () -> "50%".equals(percentage(edit)));
        assertEquals("张三", VehicleRoutes.carsOf("13904000012").get(0).get("drivingName").getAsString());
        // The mileage typed as 12000 now shows 12000.0, the form a float takes, so the field was
        // refilled from a float value rather than left as typed.
        assertEquals("12000.0", ((EditText) view(edit, R.id.mileage)).getText().toString());
    }

    @Test
    public void aWrongPlateInTheBasicSectionIsNotSent() {
        HomeActivity home = myCarTab("13904000013");
        addCar(home, "宝马", "宝马X1", "44444");
        long vid = VehicleRoutes.carsOf("13904000013").get(0).get("vid").getAsLong();
        // Opens the edit screen directly with the car's server id, skipping the list.
        CarEditActivity edit = Robolectric.buildActivity(CarEditActivity.class,
                new Intent().putExtra(CarEditActivity.KEY_CAR_ID, vid)).setup().get();
        waitForText(view(edit, R.id.car_brand), "宝马 宝马X1");

        section(edit, R.id.edit_basic, 0);
        ((EditText) view(edit, R.id.license_info).findViewById(R.id.plate_numbe)).setText("4");
        section(edit, R.id.edit_basic, 1);
        // A single digit is refused before sending, with the plate-number message shown on screen.
        waitUntil("the refusal shown", () -> shownText(edit).contains("请输入正确的车牌号码"));
        // The server still holds the original plate, so the refused save sent nothing.
        assertEquals("湘A44444", VehicleRoutes.carsOf("13904000013").get(0).get("number").getAsString());
    }

    @Test
    public void choosingACarReturnsIt() {
        HomeActivity home = myCarTab("13904000014");
        addCar(home, "宝马", "宝马3系", "55555");
        addCar(home, "大众", "帕萨特", "66666");
        long second = VehicleRoutes.carsOf("13904000014").get(1).get("vid").getAsLong();

        // As the order screen opens it, with the car it has chosen so far.
        CarChoiceActivity choice = Robolectric.buildActivity(CarChoiceActivity.class,
                new Intent().putExtra(CarChoiceActivity.SELECTED_CAR_ID, second)).setup().get();
        // The list marks the car whose id came in as SELECTED_CAR_ID, and only that one.
        ViewGroup list = view(choice, R.id.car_list);
        assertTrue(((RadioButton) row(list, "湘A66666").findViewById(R.id.is_selected)).isChecked());
        assertFalse(((RadioButton) row(list, "湘A55555").findViewById(R.id.is_selected)).isChecked());
        assertEquals("宝马", ((TextView) row(list, "湘A55555").findViewById(R.id.brand)).getText().toString());

        // Tapping the row itself, not its radio button, chooses the car.
        row(list, "湘A55555").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
        // The result carries the whole CarInfoBean as a Serializable extra, whose vid must match
        // the server's first car.
        CarInfoBean chosen = (CarInfoBean) shadowOf(choice).getResultIntent()
                .getSerializableExtra(CarChoiceActivity.SELECTED_CAR_INFO);
        assertEquals("湘A55555", chosen.getNumber());
        assertEquals(VehicleRoutes.carsOf("13904000014").get(0).get("vid").getAsLong(), chosen.getVid());
        // The screen finishes itself right after setting the result.
        assertTrue(choice.isFinishing());
    }
}
