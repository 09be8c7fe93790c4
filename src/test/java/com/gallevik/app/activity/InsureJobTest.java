/*
 * Fills in the car-insurance quote form from the home shortcut and checks the request the
 * insurance routes receive. The first test picks the insurer and the personal type, enters the
 * holder and the plate, uploads a licence photo through the photo picker and submits. The stored
 * request must carry the insurer's code, type 0, and the form's fields keyed by their labels. The
 * second test leaves out the holder, the plate and the insurer in turn, checks each refusal, and
 * ends with no request kept.
 */
package com.gallevik.app.activity;

import static com.gallevik.app.activity.AnnualProgressJobTest.photo;
import static com.gallevik.app.activity.InsuranceRemindJobTest.chooseInsurer;
import static com.gallevik.app.activity.MaintainRemindJobTest.openHome;
import static com.gallevik.app.activity.MaintainRemindJobTest.pickOption;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.gallevik.app.JobTest;
import com.gallevik.app.R;
import com.gallevik.app.widget.LicenseplateEditor;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import me.iwf.photopicker.PhotoPickerActivity;
import standin.InsuranceRoutes;

/** Asking for a car-insurance quote from the home screen's shortcut. */
public class InsureJobTest extends JobTest {

    @Test
    public void quoteRequestGoesToTheInsurerWithTheLicencePhoto() throws IOException {
        String mobile = "13905000016";
        HomeActivity home = openHome(mobile);
        view(home, R.id.car_insure).performClick();
        InsureActivity insure = follow(home, InsureActivity.class);
        // The form opens with the logged-in number already filled in.
        assertEquals(mobile, ((EditText) view(insure, R.id.mobile)).getText().toString());

        chooseInsurer(insure, R.id.company, "中国人保财险");
        view(insure, R.id.insure_type).performClick();
        pickOption("个人");
        // Choosing the personal type shows the ID card field and hides the business licence field.
        assertTrue(view(insure, R.id.idcard_a).isShown());
        assertFalse(view(insure, R.id.business_license).isShown());
        ((EditText) view(insure, R.id.name)).setText("韩梅梅");
        ((LicenseplateEditor) view(insure, R.id.car_num)).setValue("沪B12345");

        view(insure, R.id.driver_a).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.do_album).performClick();
        // peek leaves the intent queued for follow and keeps a copy, so the form's result can
        // later be delivered against it.
        Intent pick = shadowOf(insure).peekNextStartedActivity();
        PhotoPickerActivity picker = follow(insure, PhotoPickerActivity.class);
        // Both results are passed by hand. The gallery's result goes to the picker with a local
        // photo file, then the picker's own result goes to the form, which uploads the photo.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo("licence"))));
        shadowOf(insure).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The upload counts as done only once its success toast appears.
        waitUntil("the photo uploaded", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        view(insure, R.id.submit).performClick();
        waitUntil("the request kept", () -> InsuranceRoutes.current().requests(mobile).size() == 1);
        JsonObject request = InsuranceRoutes.current().requests(mobile).get(0);
        assertEquals("PICC", request.get("company").getAsString());
        // Type 0 is what the personal choice sends.
        assertEquals(0, request.get("type").getAsInt());
        JsonObject data = request.getAsJsonObject("data");
        assertEquals("韩梅梅", data.get("姓名").getAsString());
        assertEquals(mobile, data.get("联系电话").getAsString());
        assertEquals("沪B12345", data.get("车牌号").getAsString());
        // The photo field holds a path under /upload/user/, not the local file.
        assertTrue(data.get("驾驶证正页").getAsString().startsWith("/upload/user/"));
        waitUntil("the thanks shown", () -> shownText(insure).contains("提交成功，我们会尽快与您联系"));
        waitUntil("the form left", insure::isFinishing);
    }

    @Test
    public void theHolderThePlateAndTheInsurerAreNeeded() {
        String mobile = "13905000017";
        HomeActivity home = openHome(mobile);
        view(home, R.id.car_insure).performClick();
        InsureActivity insure = follow(home, InsureActivity.class);

        view(insure, R.id.submit).performClick();
        waitUntil("the holder asked for", () -> shownText(insure).contains("请输入投保人姓名"));
        ((EditText) view(insure, R.id.name)).setText("韩梅梅");
        // The plate comes from the user's default car; without it the request isn't sent.
        LicenseplateEditor plate = view(insure, R.id.car_num);
        // The plate is cleared only after the default car's plate has arrived, so the empty field
        // is what submit sees.
        waitUntil("the car's plate filled in", () -> "京A50017".equals(plate.getValue()));
        plate.getNumEditText().setText("");
        view(insure, R.id.submit).performClick();
        waitUntil("the plate asked for", () -> shownText(insure).contains("请输入车牌号"));
        // With no insurer chosen the server refuses, and the form says so and stops loading.
        plate.setValue("京A50017");
        view(insure, R.id.submit).performClick();
        waitUntil("the refusal shown", () -> shownText(insure).contains("请选择保险公司"));
        // After the refusal the loading dialog must not be left showing.
        assertFalse(insure.loadingDialog.isShowing());
        List<JsonObject> requests = InsuranceRoutes.current().requests(mobile);
        // None of the three submits left a request on the server.
        assertTrue(requests.isEmpty());
    }
}
