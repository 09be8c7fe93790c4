/*
 * Drives the annual-inspection form the way an owner would, then checks what the server keeps and
 * what the my-car dashboard and reminder screen show afterwards. The shared step is
 * enterAnnualData, which the agency tests also reuse together with endOfMonth. It waits for the
 * form to prefill, picks the registration date, then picks an expiry from the wheel dialog of
 * dates the server offers. Finally it submits and returns once the form is finishing. Robolectric
 * does not pass results between activities, so the first test hands the form's OK result back to
 * the home screen itself with receiveResult.
 */
package com.gallevik.app.activity;

import static com.gallevik.app.activity.MaintainRemindJobTest.DAY;
import static com.gallevik.app.activity.MaintainRemindJobTest.openMyCar;
import static com.gallevik.app.activity.MaintainRemindJobTest.pickDate;
import static com.gallevik.app.activity.MaintainRemindJobTest.pickOption;
import static com.gallevik.app.activity.MaintainRemindJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Switch;

import com.gallevik.app.JobTest;
import com.gallevik.app.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

import standin.RemindRoutes;

/** A car's annual-inspection data, entered from the my-car tab, and its reminder. */
public class AnnualInspectionJobTest extends JobTest {

    /** The end of the month the day falls in, to which an inspection stays valid. */
    static LocalDate endOfMonth(LocalDate day) {
        // lengthOfMonth takes leap years into account, so a day 8 in February goes to the 29th in
        // a leap year and to the 28th otherwise.
        return day.withDayOfMonth(day.lengthOfMonth());
    }

    /**
     * Fills the annual-inspection form as the owner reads it off the papers: the registration date, then the
     * expiry date among those the server offers for it; and submits it.
     */
    static void enterAnnualData(AnnualInspectionInfoActivity form, LocalDate registered, LocalDate expiry) {
        // Waits for the use-nature text so that the server's prefill has arrived before any input
        // is given.
        waitUntil("the form prefilled", () -> !text(form, R.id.use_nature).isEmpty());
        view(form, R.id.register_date_group).performClick();
        pickDate(registered);
        // The expiry dates for the day picked pop up by themselves.
        waitUntil("the expiry dates offered", () -> ShadowDialog.getLatestDialog().isShowing()
                && !MaintainRemindJobTest.wheels(ShadowDialog.getLatestDialog()).isEmpty());
        // The expiry is chosen by its DAY-formatted text, so it must format exactly like one of
        // the dates offered for the registration day.
        pickOption(expiry.format(DAY));
        assertEquals(expiry.format(DAY), text(form, R.id.maturity_date));
        view(form, R.id.submit).performClick();
        // Callers read the form's result code only after this wait has passed.
        waitUntil("the form done", form::isFinishing);
    }

    /**
     * Turns the epoch milliseconds the server keeps back into a date in the device's zone, the
     * same zone LocalDate.now() uses for the dates the test builds.
     */
    static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    @Test
    public void annualDataIsSavedAndTheReminderCountsDown() {
        HomeActivity home = openMyCar("13905000005");
        view(home, R.id.replenish_info_nj).performClick();
        // The intent is only peeked, so follow can still open the form; it is used again below to
        // return the form's result to the home screen.
        Intent started = shadowOf(home).peekNextStartedActivity();
        AnnualInspectionInfoActivity form = follow(home, AnnualInspectionInfoActivity.class);
        waitUntil("the form prefilled", () -> !text(form, R.id.use_nature).isEmpty());
        assertEquals("非营运", text(form, R.id.use_nature));
        assertEquals("六座及以下", text(form, R.id.seat_number));

        // Registered four years ago next month: the second inspection falls due at the end of next month.
        LocalDate registered = LocalDate.now().minusYears(4).plusMonths(1).withDayOfMonth(8);
        // With today in some month, registration is day 8 of the next month four years back, and
        // the expiry is the last day of that next month this year.
        LocalDate expiry = endOfMonth(registered.plusYears(4));
        enterAnnualData(form, registered, expiry);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The dashboard is checked only after this result has been handed back by hand.
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, null);

        JsonObject kept = RemindRoutes.current().annual(5005);
        assertEquals(registered, day(kept.get("buyDate").getAsLong()));
        assertEquals(expiry, day(kept.get("verifyInvalid").getAsLong()));
        assertFalse(kept.get("run").getAsBoolean());
        // The number of whole days from today to the expiry lies between 28 and 61, because the
        // expiry is the end of next month.
        String days = String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), expiry));
        waitUntil("the dashboard counting down", () -> days.equals(text(home, R.id.nj_countdown)));
        assertEquals("免检领标", text(home, R.id.handle_type));
        assertEquals("可办理", text(home, R.id.annual_status));

        view(home, R.id.replenish_info_nj).performClick();
        LimitedRemindActivity remind = follow(home, LimitedRemindActivity.class);
        waitUntil("the reminder shown", () -> expiry.format(DAY).equals(text(remind, R.id.expiry_date)));
        assertEquals(expiry.minusMonths(3).format(DAY), text(remind, R.id.handle_date));
        // The register-date field holds the end of the month two years after registration, not the
        // registration day itself.
        assertEquals(endOfMonth(registered.plusYears(2)).format(DAY), text(remind, R.id.register_date));
        assertEquals("可办理", text(remind, R.id.cur_status));
        assertEquals(days + " 天", text(remind, R.id.limited_countdown).trim());
    }

    @Test
    public void carsWithAnInjuryAccidentAreRefusedAndTheDatesAreNeeded() {
        HomeActivity home = openMyCar("13905000006");
        view(home, R.id.replenish_info_nj).performClick();
        AnnualInspectionInfoActivity form = follow(home, AnnualInspectionInfoActivity.class);
        waitUntil("the form prefilled", () -> !text(form, R.id.use_nature).isEmpty());

        // The first submit, with no date picked, is answered by asking for the registration date.
        view(form, R.id.submit).performClick();
        waitUntil("the date asked for", () -> shownText(form).contains("请选择注册日期"));

        ((Switch) view(form, R.id.accident)).setChecked(false);
        // With the accident switch unchecked, submitting again shows the refusal even though no
        // registration date has been picked.
        view(form, R.id.submit).performClick();
        waitUntil("the refusal shown", () -> shownText(form).contains("抱歉，造成人伤事故的车辆不能办理年检"));
        // Neither submit stored any annual data under 5006.
        assertNull(RemindRoutes.current().annual(5006));
    }
}
