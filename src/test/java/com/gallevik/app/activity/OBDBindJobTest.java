/*
 * Tests binding an OBD device by serial number. bindDevice drives the my-car tab's OBD entry into
 * OBDBindActivity, hands its result back to the home screen and waits for the entry to lead to the
 * OBD page; other tests reuse it together with openDetail. openBind opens the bind screen directly
 * for a car id, with no tab. The tests cover the setting page and unbinding, a blank or unknown
 * serial, and a serial already bound to another user's car.
 */
package com.gallevik.app.activity;

import static com.gallevik.app.activity.MaintainRemindJobTest.openMyCar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.gallevik.app.JobTest;
import com.gallevik.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Bind an OBD device to a car by its serial number, see the device, unbind it. */
public class OBDBindJobTest extends JobTest {

    /** The bind screen as the My Car tab opens it for a car without a device. */
    static OBDBindActivity openBind(long vid) {
        // The car id is put as a long extra, and the setting page is checked for a long car_id on
        // the same key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OBDBindActivity.class).putExtra("car_id", vid);
        return Robolectric.buildActivity(OBDBindActivity.class, intent).setup().get();
    }

    static void typeAndBind(OBDBindActivity bind, String sn) {
        ((EditText) view(bind, R.id.obd_sn)).setText(sn);
        view(bind, R.id.do_bind).performClick();
    }

    static String obdEntry(HomeActivity home) {
        return ((TextView) view(home, R.id.replenish_info_obd)).getText().toString();
    }

    /** Binds the device to the car the My-car tab shows, through the tab's OBD entry; the entry then leads to the OBD page. */
    public static void bindDevice(HomeActivity home, String sn) {
        // A car without a device shows the bind text on its OBD entry.
        assertEquals(home.getString(R.string.txt_bind_obd), obdEntry(home));
        view(home, R.id.replenish_info_obd).performClick();
        // The intent is peeked, not taken, so follow can still consume it; the same intent
        // identifies the request when the result is handed back.
        Intent started = shadowOf(home).peekNextStartedActivity();
        OBDBindActivity bind = follow(home, OBDBindActivity.class);
        typeAndBind(bind, sn);
        // The bind screen finishes itself once the binding is accepted.
        waitUntil("the device bound", bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // Robolectric does not return results on its own, so RESULT_OK is delivered to the home
        // screen for the request that started the bind screen.
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, null);
        waitUntil("the OBD page offered", () -> obdEntry(home).equals(home.getString(R.string.txt_obd_detail)));
    }

    /** The OBD page, through the My-car tab's OBD entry. */
    public static OBDDetailActivity openDetail(HomeActivity home) {
        view(home, R.id.replenish_info_obd).performClick();
        return follow(home, OBDDetailActivity.class);
    }

    @Test
    public void boundDeviceIsShownAndUnbindingClosesTheObdPage() {
        HomeActivity home = openMyCar("13906000001");
        bindDevice(home, "GV26000001");

        OBDDetailActivity detail = openDetail(home);
        waitUntil("the device's data shown", () -> shownText(detail).contains("行程"));
        view(detail, R.id.function_map).performClick();
        OBDSettingActivity setting = follow(detail, OBDSettingActivity.class);
        // The setting page loads the device asynchronously, so the wait is on the serial line
        // before the other lines are read.
        waitUntil("the device shown", () -> ((TextView) view(setting, R.id.obd_id)).getText().toString().equals("设备号：GV26000001"));
        assertEquals("SIM卡号：1440626000001", ((TextView) view(setting, R.id.sim_no)).getText().toString());
        // Only the format of the update time is checked, since its value depends on when the test
        // runs.
        assertTrue(((TextView) view(setting, R.id.update_time)).getText().toString().matches("更新时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        view(setting, R.id.bind_device).performClick();
        // Binding a new device from the setting page opens the bind screen for the same car.
        Intent bindNew = shadowOf(setting).getNextStartedActivity();
        assertEquals(OBDBindActivity.class.getName(), bindNew.getComponent().getClassName());
        assertEquals(2601, bindNew.getLongExtra("car_id", 0));

        view(setting, R.id.unbind).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The unbind is confirmed through the dialog's positive button, then the success message
        // appears.
        waitUntil("unbound", () -> shownText(setting).contains("解绑成功"));
        // Unbinding closes both the OBD page and the setting page above it.
        waitUntil("the OBD pages closed", () -> detail.isFinishing() && setting.isFinishing());
        waitUntil("binding offered again", () -> obdEntry(home).equals(home.getString(R.string.txt_bind_obd)));
    }

    @Test
    public void serialNumberIsRequiredAndMustBeKnown() {
        openHomeLoggedIn("13906000002");
        OBDBindActivity bind = openBind(2602);
        // A serial of only spaces gets the same hint as an empty one.
        typeAndBind(bind, "  ");
        waitUntil("the hint shown", () -> shownText(bind).contains("请输入设备序列号"));

        typeAndBind(bind, "GV99999999");
        waitUntil("the refusal shown", () -> shownText(bind).contains("设备序列号不存在"));
        // A refused serial leaves the bind screen open so it can be corrected.
        assertFalse(bind.isFinishing());
    }

    @Test
    public void deviceOnSomeoneElsesCarIsRefused() {
        // The first user binds the device through their own my-car tab.
        bindDevice(openMyCar("13906000003"), "GV26000002");

        newProcess();
        // A second user then tries the same serial on a different car.
        openHomeLoggedIn("13906000004");
        OBDBindActivity bind = openBind(2604);
        typeAndBind(bind, "GV26000002");
        waitUntil("the refusal shown", () -> shownText(bind).contains("该设备已被其他车辆绑定"));
        assertFalse(bind.isFinishing());
    }
}
