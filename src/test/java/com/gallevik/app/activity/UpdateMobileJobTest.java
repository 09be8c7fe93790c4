/*
 * Tests change the mobile number in two steps on UpdateMobileActivity, opened from the personal
 * info screen. verifyOldNumber has a code sent to the current number and submits it, right or
 * wrong, and changeTo enters the new number and the code sent to it; the second step works only
 * once page reports 1. Codes are read from the server once it has sent them. Checks look at the
 * screen, the Mine tab, the server's users and the stored UserData, and one test launches the app
 * again.
 */
package com.gallevik.app.activity;

import static com.gallevik.app.activity.PersonalInfoJobTest.mineTab;
import static com.gallevik.app.activity.PersonalInfoJobTest.openProfile;
import static com.gallevik.app.activity.PersonalInfoJobTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.gallevik.app.App;
import com.gallevik.app.JobTest;
import com.gallevik.app.R;
import com.gallevik.app.bean.UserData;
import com.gallevik.app.utils.SPUtils;
import com.gallevik.app.widget.ControlSlipViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Change the mobile number: a code to the old number, then one to the new number. */
public class UpdateMobileJobTest extends JobTest {

    static UpdateMobileActivity openUpdateMobile(PersonalInfoActivity info) {
        view(info, R.id.update_mobile).performClick();
        return follow(info, UpdateMobileActivity.class);
    }

    /** Step one: the code sent to the number the user has now. */
    static void verifyOldNumber(UpdateMobileActivity update, String mobile, boolean rightCode) {
        view(update, R.id.cur_ver_code).performClick();
        // The code exists only after the send, so the test waits for it before reading it.
        waitUntil("the code sent to the old number", () -> server.smsCodeFor(mobile) != null);
        String code = server.smsCodeFor(mobile);
        ((EditText) view(update, R.id.cur_sms_code)).setText(rightCode ? code : "000000".equals(code) ? "111111" : "000000");
        view(update, R.id.submit).performClick();
    }

    /** Step two: the new number and the code sent to it. */
    static void changeTo(UpdateMobileActivity update, String mobile) {
        ((EditText) view(update, R.id.new_mobile)).setText(mobile);
        view(update, R.id.new_ver_code).performClick();
        waitUntil("the code sent to the new number", () -> server.smsCodeFor(mobile) != null);
        ((EditText) view(update, R.id.new_sms_code)).setText(server.smsCodeFor(mobile));
        view(update, R.id.submit).performClick();
    }

    /**
     * Page 0 is the first step, the old number, and page 1 is the second, the new number.
     */
    static int page(UpdateMobileActivity update) {
        return ((ControlSlipViewPager) view(update, R.id.pager)).getCurrentItem();
    }

    @Test
    public void numberIsChangedAndTheNextLaunchLogsInWithIt() {
        HomeActivity home = openHomeLoggedIn("13906000041");
        // The uid is kept to show that the account stays the same after the change.
        long uid = server.user("13906000041").get("uid").getAsLong();
        PersonalInfoActivity info = openProfile(home);
        UpdateMobileActivity update = openUpdateMobile(info);
        assertEquals("139****0041", shown(update, R.id.phone_number));

        verifyOldNumber(update, "13906000041", true);
        waitUntil("the second step shown", () -> page(update) == 1);
        assertEquals("完成", shown(update, R.id.submit));

        changeTo(update, "13906000042");
        waitUntil("changed", () -> shownText(update).contains("更换手机号码成功"));
        waitUntil("the screen closed", update::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(update).getResultCode());
        assertEquals("139****0042", mineTab(home, R.id.phone_number));
        assertEquals(uid, server.user("13906000042").get("uid").getAsLong());
        // The old number no longer maps to any user.
        assertNull(server.user("13906000041"));
        assertEquals("13906000042", new SPUtils(update).getObject("UserData", UserData.class).getUser().getMobile());

        // The app launched again logs in quietly with the new number.
        newProcess();
        // The loop drains every activity the old process had started, so that follow sees only
        // what the new launch starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // What the old process started went with it.
        }
        // The new launch must go to home, logged in quietly with the new number.
        follow(Robolectric.buildActivity(StartActivity.class).setup().get(), HomeActivity.class);
        assertEquals("13906000042", App.getUserData().getUser().getMobile());
    }

    @Test
    public void wrongCodeForTheOldNumberKeepsTheFirstStep() {
        UpdateMobileActivity update = openUpdateMobile(openProfile(openHomeLoggedIn("13906000043")));
        verifyOldNumber(update, "13906000043", false);
        waitUntil("the refusal shown", () -> shownText(update).contains("短信验证码错误"));
        // After the wrong code, the first step stays on page 0.
        assertEquals(0, page(update));
    }

    @Test
    public void numberOfAnotherUserCantBeTaken() {
        // Logging this number in first registers it to another user; newProcess ends that session.
        LoginJobTest.logIn("13906000044");
        newProcess();
        UpdateMobileActivity update = openUpdateMobile(openProfile(openHomeLoggedIn("13906000045")));
        verifyOldNumber(update, "13906000045", true);
        waitUntil("the second step shown", () -> page(update) == 1);

        changeTo(update, "13906000044");
        waitUntil("the refusal shown", () -> shownText(update).contains("该手机号码已注册"));
        assertEquals("13906000045", App.getUserData().getUser().getMobile());
        // After the refusal, submit stays enabled and the session keeps the old number.
        assertEquals(true, view(update, R.id.submit).isEnabled());
    }
}
