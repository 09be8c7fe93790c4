package com.gallevik.app.activity;

import static com.gallevik.app.activity.MaintainRemindJobTest.openMyCar;
import static com.gallevik.app.activity.OBDBindJobTest.bindDevice;
import static com.gallevik.app.activity.OBDBindJobTest.openDetail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.gallevik.app.App;
import com.gallevik.app.JobTest;
import com.gallevik.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The OBD tools: where the car is, the electronic fence, the engine check, driving habits. The AMap map engine
 * doesn't run here (its camera stays put and it draws nothing), so the tests look at what the screens show besides.
 */
public class OBDToolsJobTest extends JobTest {

    /**
     * A user who let the app know where they are, on the OBD page of their car with its device bound (both through the
     * My-car tab), on a screen tall enough to show whole lists.
     */
    static OBDDetailActivity openObdPage(String mobile, String sn) {
        HomeActivity home = openMyCar(mobile);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.1900);
        here.setLongitude(112.9500);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).simulateLocation(here);
        waitUntil("the location known", () -> App.getLocation() != null);
        bindDevice(home, sn);
        RuntimeEnvironment.setQualifiers("h2000dp");
        return openDetail(home);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The bubble the screen turns into the car's marker on the map (the map itself draws nothing here). */
    static View carBubble(FindCarActivity find) {
        try {
            Field bubble = FindCarActivity.class.getDeclaredField("markerView");
            bubble.setAccessible(true);
            return (View) bubble.get(find);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void findCarShowsWhereAndWhenTheDeviceLastReported() {
        OBDDetailActivity detail = openObdPage("13906000021", "GV28000001");
        view(detail, R.id.find_car).performClick();
        FindCarActivity find = follow(detail, FindCarActivity.class);

        waitUntil("the car's address shown", () -> carBubble(find) != null && text(carBubble(find), R.id.address).length() > 0);
        View bubble = carBubble(find);
        assertEquals("湘A2801", text(bubble, R.id.car_num));
        // The device reported last at the end of today's evening trip, back at the university.
        assertTrue(text(bubble, R.id.time).matches("更新时间:\\d{4}-\\d\\d-\\d\\d 18:40"));
        assertEquals("湖南省长沙市岳麓区麓山南路2号湖南大学", text(bubble, R.id.address));
    }

    static EFenceActivity openFence(OBDDetailActivity detail) {
        view(detail, R.id.efence).performClick();
        EFenceActivity fence = follow(detail, EFenceActivity.class);
        // The page asks for the saved fence once it knows where the user is, showing its loading dialog meanwhile.
        waitUntil("the saved fence shown", () -> ShadowDialog.getShownDialogs().contains(fence.loadingDialog)
                && !fence.loadingDialog.isShowing());
        return fence;
    }

    @Test
    public void fenceAlertIsSavedWithItsRadius() {
        OBDDetailActivity detail = openObdPage("13906000022", "GV28000002");
        EFenceActivity fence = openFence(detail);
        assertFalse(((Switch) view(fence, R.id.remind_enable)).isChecked());

        ((RadioGroup) view(fence, R.id.unit)).check(R.id.hundred_m);
        ((SeekBar) view(fence, R.id.fence_radius)).setProgress(25);
        assertEquals("2.5km", text(fence.getWindow().getDecorView(), R.id.miles));
        ((Switch) view(fence, R.id.remind_enable)).setChecked(true);
        view(fence, R.id.save).performClick();
        waitUntil("saved", () -> shownText(fence).contains("电子围栏出栏提醒已开启"));
        assertTrue(view(fence, R.id.save).isEnabled());

        EFenceActivity again = openFence(detail);
        assertTrue(((Switch) view(again, R.id.remind_enable)).isChecked());
        assertEquals(R.id.hundred_m, ((RadioGroup) view(again, R.id.unit)).getCheckedRadioButtonId());
        assertEquals(25, ((SeekBar) view(again, R.id.fence_radius)).getProgress());
        assertEquals("2.5km", text(again.getWindow().getDecorView(), R.id.miles));

        // Switched on, a fence needs a radius.
        ((SeekBar) view(again, R.id.fence_radius)).setProgress(0);
        view(again, R.id.save).performClick();
        waitUntil("the refusal shown", () -> shownText(again).contains("请设置围栏中心和半径"));
        assertTrue(view(again, R.id.save).isEnabled());

        // Before the user's location is known there is no circle yet; the alert is switched off all the same.
        App.setLocation(null);
        view(detail, R.id.efence).performClick();
        EFenceActivity unlocated = follow(detail, EFenceActivity.class);
        ((Switch) view(unlocated, R.id.remind_enable)).setChecked(false);
        view(unlocated, R.id.save).performClick();
        waitUntil("switched off", () -> shownText(unlocated).contains("电子围栏出栏提醒已关闭"));
    }

    @Test
    public void engineCheckShowsEachReadingAgainstItsRange() {
        OBDDetailActivity detail = openObdPage("13906000023", "GV28000003");
        view(detail, R.id.testing).performClick();
        FaultDetectionActivity check = follow(detail, FaultDetectionActivity.class);
        waitUntil("the explanation shown", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.open).performClick();

        ListView list = view(check, R.id.detection_list);
        waitUntil("the readings shown", () -> list.getChildCount() == 5);
        assertEquals("71分", text(check.getWindow().getDecorView(), R.id.percentage));
        View battery = list.getChildAt(1);
        assertEquals("蓄电池电压(V)", text(battery, R.id.title));
        assertEquals("正常范围：12.0-14.8", text(battery, R.id.range));
        assertEquals("当前参数：11.6", text(battery, R.id.value));
        View water = list.getChildAt(4);
        assertEquals("水温(℃)", text(water, R.id.title));
        assertEquals("当前参数：无", text(water, R.id.value));
        assertEquals("当前参数：760", text(list.getChildAt(3), R.id.value));
    }

    @Test
    public void engineCheckNeedsTheDeviceOnline() {
        OBDDetailActivity detail = openObdPage("13906000024", "GV28000004");
        view(detail, R.id.testing).performClick();
        FaultDetectionActivity check = follow(detail, FaultDetectionActivity.class);
        waitUntil("the explanation shown", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.open).performClick();
        waitUntil("the refusal shown", () -> shownText(check).contains("设备不在线，无法检测"));
        assertEquals(0, ((ListView) view(check, R.id.detection_list)).getChildCount());
    }

    /** The habit grid's values by their labels. */
    static List<String> habits(DrivingHabitsActivity habits) {
        GridView grid = view(habits, R.id.habit_list);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            shown.add(text(grid.getChildAt(i), R.id.text) + " " + text(grid.getChildAt(i), R.id.value));
        }
        return shown;
    }

    /** Picks the day in the period picker as a person would turn its wheels, and confirms. */
    static void pickDay(DrivingHabitsActivity habits, Calendar day) {
        view(habits, R.id.time_picker_txt).performClick();
        pickDate(day);
    }

    /** Turns the year, month and day wheels of the date picker shown last to the day, and confirms. */
    static void pickDate(Calendar day) {
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(picker.getWindow().getDecorView(), wheels);
        int[] values = {day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)};
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, values[i]);
        }
        TextView confirm = null;
        for (View v : picker.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                confirm = (TextView) v;
            }
        }
        confirm.performClick();
    }

    static void collectWheels(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    @Test
    public void drivingHabitsSumTheTripsOfTheChosenDay() {
        OBDDetailActivity detail = openObdPage("13906000025", "GV28000005");
        view(detail, R.id.driving_habits).performClick();
        DrivingHabitsActivity habits = follow(detail, DrivingHabitsActivity.class);
        assertEquals(0, ((TabLayout) view(habits, R.id.tab_layout)).getSelectedTabPosition());

        // Today: the morning and the evening trip.
        waitUntil("today's habits shown", () -> habits(habits).contains("点火 2次"));
        assertEquals(List.of("驾驶行程 13.9km", "驾驶时间 1时3分", "点火 2次", "最长驾驶 0时35分", "平均时速 13km/h",
                "最高时速 62km/h", "疲劳驾驶 0时0分", "深夜驾驶 0时0分", "急加速 1次", "急刹车 3次", "急转弯 1次",
                "超速次数 0次"), habits(habits));

        // Three days ago: one late trip, all of it at night.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -3);
        pickDay(habits, day);
        waitUntil("that day's habits shown", () -> habits(habits).contains("驾驶行程 15.2km"));
        assertTrue(habits(habits).contains("深夜驾驶 0时30分"));
        assertTrue(habits(habits).contains("超速次数 2次"));

        // Nine days ago: four and a half hours at the wheel, half an hour of it tired.
        day.add(Calendar.DAY_OF_MONTH, -6);
        pickDay(habits, day);
        waitUntil("that day's habits shown", () -> habits(habits).contains("驾驶行程 235.0km"));
        assertTrue(habits(habits).contains("驾驶时间 4时30分"));
        assertTrue(habits(habits).contains("疲劳驾驶 0时30分"));
        assertTrue(habits(habits).contains("平均时速 52km/h"));
    }
}
