/*
 * Exercises the my-car tab's maintenance reminder end to end under Robolectric. openHome grants
 * permissions and opens the logged-in home screen; openMyCar switches tabs and waits for the car's
 * data. pickDate and pickOption turn the wheels of the latest picker dialog and press its confirm
 * button. The first test picks a last-maintenance day and follows the derived next day and
 * countdown through the edit screen, the info screen, RemindRoutes and the dashboard, then
 * switches the reminder on. The second test checks that saving without a date is refused.
 */
package com.gallevik.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.gallevik.app.JobTest;
import com.gallevik.app.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.RemindRoutes;
import standin.VehicleRoutes;

/** The maintenance reminder of a car, set from the my-car tab and counted down. */
public class MaintainRemindJobTest extends JobTest {

    /**
     * Screens and stored records are compared as zero-padded year-month-day strings, so each check
     * is an exact string match.
     */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /**
     * A user who granted what the home screen asks for (location, storage, notifications) opens the app logged in.
     */
    static HomeActivity openHome(String mobile) {
        // The permissions are granted on the application before the activity starts, so they are
        // already in place when the home screen checks for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NOTIFICATION_POLICY);
        return openHomeLoggedIn(mobile);
    }

    /** A user with a car opens the app and the my-car tab, and waits for the car's reminders. */
    static HomeActivity openMyCar(String mobile) {
        HomeActivity home = openHome(mobile);
        view(home, R.id.inde_mycar).performClick();
        // The entry still shows its logged-out text until the car's data arrives, so callers read
        // an entry that reflects the car.
        waitUntil("the car's reminders", () -> !"请先登录".equals(text(home, R.id.replenish_info_by)));
        return home;
    }

    static String text(Activity activity, int id) {
        // The cast throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) view(activity, id)).getText().toString();
    }

    /** The wheels the picker dialog shows, in order. */
    static List<NumberPicker> wheels(Dialog dialog) {
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are gathered depth-first from the decor view, and callers take that order as
        // year, month, day.
        collectWheels(dialog.getWindow().getDecorView(), wheels);
        return wheels;
    }

    private static void collectWheels(View view, List<NumberPicker> wheels) {
        // Subtrees that are invisible or gone are skipped, even when they hold visible children,
        // so list indexes count only the wheels the user sees.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // NumberPicker is itself a ViewGroup, so it is matched first to keep its own inner views
        // from being searched.
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /** Taps the picker dialog's confirm. */
    static void confirm(Dialog dialog) {
        ArrayList<View> found = new ArrayList<>();
        // All views showing the confirm label are collected and the first in traversal order is
        // clicked; if none is found, get(0) throws IndexOutOfBoundsException.
        dialog.getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** Turns the open date picker's wheels to the day and confirms. */
    static void pickDate(LocalDate day) {
        // This is the dialog opened by the caller's preceding click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<NumberPicker> wheels = wheels(dialog);
        // NumberPicker clamps or wraps an out-of-range value instead of rejecting it, and setValue
        // does not fire the wheel's value-change listener.
        wheels.get(0).setValue(day.getYear());
        // getMonthValue is 1-based, matching a month wheel that runs from 1 to 12.
        wheels.get(1).setValue(day.getMonthValue());
        wheels.get(2).setValue(day.getDayOfMonth());
        confirm(dialog);
    }

    /** Turns the open option picker's first wheel to the option shown as text and confirms. */
    static void pickOption(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        NumberPicker wheel = wheels(dialog).get(0);
        // The wheel's value is set to the label's position, which assumes the wheel's values start
        // at 0.
        int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(text);
        // If the label is not offered, the failure message lists every label that is.
        assertTrue(text + " among " + Arrays.toString(wheel.getDisplayedValues()), index >= 0);
        wheel.setValue(index);
        confirm(dialog);
    }

    @Test
    public void maintenanceDatesAreKeptAndCountedDown() {
        HomeActivity home = openMyCar("13905000001");
        // Before any dates are kept, the entry offers to complete the reminder.
        assertEquals("去完善", text(home, R.id.replenish_info_by));
        view(home, R.id.replenish_info_by).performClick();
        SetMaintainRemindActivity set = follow(home, SetMaintainRemindActivity.class);

        // Day 10 exists in every month, so plusMonths never has to clamp a month end. Four months
        // back plus six lands the next day about two months ahead of today.
        LocalDate last = LocalDate.now().minusMonths(4).withDayOfMonth(10);
        LocalDate next = last.plusMonths(6);
        view(set, R.id.last_date_group).performClick();
        pickDate(last);
        // The edit screen derives the next day as soon as the last day is picked, six months
        // later.
        assertEquals(next.format(DAY), text(set, R.id.date));
        view(set, R.id.do_save).performClick();

        MaintainRemindInfoActivity info = follow(set, MaintainRemindInfoActivity.class);
        // The countdown is the whole number of days from today to the next maintenance day,
        // roughly 59 to 62.
        String days = String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), next));
        // The info screen loads asynchronously, so the wait is on the last day before the other
        // fields are read.
        waitUntil("the reminder shown", () -> last.format(DAY).equals(text(info, R.id.last)));
        assertEquals(next.format(DAY), text(info, R.id.date));
        assertEquals(days + " 天", text(info, R.id.baoyang_countdown).trim());

        // The kept record stores the last day as lastHealth and the next day as healthTire.
        JsonObject kept = RemindRoutes.current().health(5001);
        assertEquals(last.format(DAY), kept.get("lastHealth").getAsString());
        assertEquals(next.format(DAY), kept.get("healthTire").getAsString());
        waitUntil("the dashboard counting down", () -> text(home, R.id.baoyang_countdown).trim().equals(days + " 天"));
        assertEquals("查看详情", text(home, R.id.replenish_info_by));

        // With its dates kept, the reminder can be switched on.
        view(home, R.id.switch_by).performClick();
        // The switch counts as stored once the user's first car has healthFlag set to true in its
        // remind object.
        waitUntil("the switch stored", () -> VehicleRoutes.carsOf("13905000001").get(0)
                .getAsJsonObject("remind").get("healthFlag").getAsBoolean());
    }

    @Test
    public void savingNeedsTheDates() {
        HomeActivity home = openMyCar("13905000002");
        view(home, R.id.replenish_info_by).performClick();
        SetMaintainRemindActivity set = follow(home, SetMaintainRemindActivity.class);

        // Save is pressed with no date picked.
        view(set, R.id.do_save).performClick();
        waitUntil("the hint shown", () -> shownText(set).contains("请选择日期"));
        // The refused save leaves no record at all.
        assertNull(RemindRoutes.current().health(5002));
    }
}
