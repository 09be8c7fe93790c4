/*
 * Drives the My-car tab of HomeActivity against the test server, comparing what the tab shows with
 * the reminder settings the server stores after each tap. Two helpers do the reading: one takes a
 * label's text from the tab, the other a car's remind object from the server. The first test adds
 * two cars, tries the violation switch before and after its query data is set, and pages between
 * the cars. The second opens the tab as a guest and expects each entry point to start
 * LoginActivity.
 */
package com.gallevik.app.fragment;

import static com.gallevik.app.activity.AddCarJobTest.addCar;
import static com.gallevik.app.activity.AddCarJobTest.findText;
import static com.gallevik.app.activity.AddCarJobTest.myCar;
import static com.gallevik.app.activity.AddCarJobTest.myCarTab;
import static com.gallevik.app.activity.ViolationJobTest.setViolationQuery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gallevik.app.JobTest;
import com.gallevik.app.R;
import com.gallevik.app.activity.HomeActivity;
import com.gallevik.app.activity.LoginActivity;
import com.gallevik.app.activity.StartActivity;
import com.gallevik.app.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.VehicleRoutes;

/** The My-car tab, each car's reminders and their switches. */
public class MyCarJobTest extends JobTest {

    /**
     * Looks the id up in the whole My-car view rather than one page, so it reads whatever the tab
     * shows for the car now selected.
     */
    private static String text(HomeActivity home, int id) {
        return ((TextView) myCar(home).findViewById(id)).getText().toString();
    }

    /**
     * Reads server state, not the screen: the remind object of the car at that index in the list
     * kept for the number. Index 0 is the car whose switch is tapped below.
     */
    private static JsonObject remind(String mobile, int car) {
        return VehicleRoutes.carsOf(mobile).get(car).getAsJsonObject("remind");
    }

    @Test
    public void eachCarShowsItsOwnRemindersAndTheViolationSwitchIsKept() {
        HomeActivity home = myCarTab("13904000031");
        addCar(home, "宝马", "宝马3系", "12345");
        addCar(home, "大众", "速腾", "99999");
        // Waiting for the second car's text means both adds have landed before the hints are
        // checked.
        waitUntil("both cars shown", () -> findText(myCar(home), "湘A99999") != null);
        assertEquals(home.getString(R.string.txt_to_login_tips), text(home, R.id.replenish_info_wz));
        assertEquals(home.getString(R.string.txt_bind_obd), text(home, R.id.replenish_info_obd));

        // A reminder whose data is not set can't be switched on: the tab says why and sends nothing.
        CompoundButton violations = myCar(home).findViewById(R.id.switch_wz);
        violations.performClick();
        waitUntil("the hint shown", () -> shownText(home).contains(home.getString(R.string.txt_tips_input_carinfo)));
        // Checked on both sides: the view unticks itself and the stored flag stays false.
        assertFalse(violations.isChecked());
        assertFalse(remind("13904000031", 0).get("illegalFlag").getAsBoolean());

        setViolationQuery(home);
        // A count of 2 shows the query data has reached the tab; only after that is the same tap
        // stored.
        waitUntil("the violations counted", () -> text(home, R.id.txtview_tiao).equals("2"));
        violations.performClick();
        waitUntil("the switch stored", () -> remind("13904000031", 0).get("illegalFlag").getAsBoolean());

        // Each car has its own reminders; back on the first car, its switch is as the server keeps it.
        ViewPager cars = myCar(home).findViewById(R.id.my_car_list);
        cars.setCurrentItem(1);
        waitUntil("the second car's reminders", () -> text(home, R.id.txtview_tiao).equals("0")
                && text(home, R.id.replenish_info_wz).equals(home.getString(R.string.txt_to_login_tips)));
        // This is the switch found before paging, so the tab refills one switch for each car
        // rather than keeping one per page.
        assertFalse(violations.isChecked());
        cars.setCurrentItem(0);
        waitUntil("the first car's reminders", () -> text(home, R.id.txtview_tiao).equals("2"));
        assertTrue(violations.isChecked());
        assertEquals("300", text(home, R.id.txtview_yuan));

        violations.performClick();
        waitUntil("the switch turned off", () -> !remind("13904000031", 0).get("illegalFlag").getAsBoolean());
        // Turning the first car's flag off leaves the second car's false, so flags are kept per
        // car.
        assertFalse(remind("13904000031", 1).get("illegalFlag").getAsBoolean());
    }

    @Test
    public void aGuestIsAskedToLogIn() {
        // Stored before StartActivity is built, so the flag is in place when the start screen
        // runs.
        new SPUtils(RuntimeEnvironment.getApplication()).putBoolean("is_user_first_login", false);
        HomeActivity home = follow(Robolectric.buildActivity(StartActivity.class).setup().get(), HomeActivity.class);
        ((RadioButton) view(home, R.id.inde_mycar)).performClick();
        assertEquals(home.getString(R.string.txt_login_now), text(home, R.id.no_car_data));
        // What the home screen started so far (its permission requests) is behind us.
        while (shadowOf(home).getNextStartedActivity() != null) {
            continue;
        }

        myCar(home).findViewById(R.id.car_manage).performClick();
        follow(home, LoginActivity.class);
        myCar(home).findViewById(R.id.add_car).performClick();
        follow(home, LoginActivity.class);
    }
}
