/*
 * Sets a car's insurance reminder from the my-car tab and checks what the app shows and what the
 * remind routes store. chooseInsurer, which the quote form's tests also use, opens an insurer
 * drawer, waits for its ListView to fill, and clicks the item whose InsuranceCompanyBean name
 * matches; it fails if no item matches. The first test fills in the insurer and effective date,
 * saves, and compares the info screen, the stored record for car 5003 and the dashboard. The
 * second test saves without an insurer and expects a hint and nothing stored.
 */
package com.gallevik.app.activity;

import static com.gallevik.app.activity.MaintainRemindJobTest.DAY;
import static com.gallevik.app.activity.MaintainRemindJobTest.openMyCar;
import static com.gallevik.app.activity.MaintainRemindJobTest.pickDate;
import static com.gallevik.app.activity.MaintainRemindJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.gallevik.app.JobTest;
import com.gallevik.app.R;
import com.gallevik.app.bean.InsuranceCompanyBean;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.LocalDate;

import standin.RemindRoutes;

/** The insurance reminder of a car: its insurer and dates, set from the my-car tab. */
public class InsuranceRemindJobTest extends JobTest {

    /** Opens the insurer drawer and taps the insurer of that name, once the list has come. */
    static void chooseInsurer(Activity screen, int groupId, String name) {
        ListView list = view(screen, R.id.company_list);
        view(screen, groupId).performClick();
        waitUntil("the insurers listed", () -> list.getAdapter().getCount() > 0);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (name.equals(((InsuranceCompanyBean) adapter.getItem(i)).getName())) {
                // performItemClick needs the row view, its position and its id, so the adapter
                // builds a view for that position.
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                return;
            }
        }
        // Failing here stops a missing insurer from passing on to later asserts.
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void insurerAndDatesAreKeptAndShown() {
        HomeActivity home = openMyCar("13905000003");
        view(home, R.id.replenish_info_bx).performClick();
        SetInsuranceRemindActivity set = follow(home, SetInsuranceRemindActivity.class);

        chooseInsurer(set, R.id.company_group, "太平洋保险");
        assertEquals("太平洋保险", text(set, R.id.company));
        // The effective date is two months back on the 5th. The screen must fill in the remind
        // date by itself once a date is picked, and that date is expected eleven months later.
        LocalDate effective = LocalDate.now().minusMonths(2).withDayOfMonth(5);
        LocalDate remind = effective.plusMonths(11);
        view(set, R.id.effective_date_group).performClick();
        pickDate(effective);
        assertEquals(remind.format(DAY), text(set, R.id.remind_date));
        view(set, R.id.do_save).performClick();

        InsureRemindInfoActivity info = follow(set, InsureRemindInfoActivity.class);
        waitUntil("the insurer shown", () -> "太平洋保险".equals(text(info, R.id.name)));
        // The company view of the info screen holds 95500, the same value the dashboard shows in
        // company_mobile.
        assertEquals("95500", text(info, R.id.company));
        assertEquals(remind.format(DAY), text(info, R.id.effective_date));

        JsonObject kept = RemindRoutes.current().insurance(5003);
        // The server stores the insurer by its code, along with both dates under these names.
        assertEquals("CPIC", kept.get("company").getAsString());
        assertEquals(effective.format(DAY), kept.get("lastInsuranceDate").getAsString());
        assertEquals(remind.format(DAY), kept.get("insuranceTire").getAsString());
        waitUntil("the dashboard showing the insurer", () -> "太平洋保险".equals(text(home, R.id.company_name)));
        assertEquals("95500", text(home, R.id.company_mobile));
        assertEquals("查看详情", text(home, R.id.replenish_info_bx));
    }

    @Test
    public void savingNeedsTheInsurer() {
        HomeActivity home = openMyCar("13905000004");
        view(home, R.id.replenish_info_bx).performClick();
        SetInsuranceRemindActivity set = follow(home, SetInsuranceRemindActivity.class);
        view(set, R.id.effective_date_group).performClick();
        pickDate(LocalDate.now().minusMonths(1).withDayOfMonth(3));

        view(set, R.id.do_save).performClick();
        waitUntil("the hint shown", () -> shownText(set).contains("请选择保险公司"));
        // Nothing is stored for car 5004 when the save is refused.
        assertNull(RemindRoutes.current().insurance(5004));
    }
}
