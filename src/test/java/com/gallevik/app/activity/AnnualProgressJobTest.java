/*
 * Follows an agency order from its materials form through to its end states, driving the screens
 * as a user would. The order is moved forward on the server's side through AnnualRoutes with
 * accept, sendOut and complete. Each test enters through orderWithCoupon, which reuses the agency
 * flow, places a GPS fix and orders once the free coupon and price are showing. The gallery and
 * camera helpers relay activity results by hand and count each mobile's uploads to know when a
 * photo has landed. To read the order after a server-side step, reopen builds a fresh progress
 * page from the first page's intent.
 */
package com.gallevik.app.activity;

import static com.gallevik.app.activity.AnnualAgencyJobTest.exemptRegistered;
import static com.gallevik.app.activity.AnnualAgencyJobTest.openAgency;
import static com.gallevik.app.activity.AnnualInspectionJobTest.endOfMonth;
import static com.gallevik.app.activity.MaintainRemindJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallevik.app.App;
import com.gallevik.app.JobTest;
import com.gallevik.app.R;
import com.gallevik.app.fragment.AnnualOrderDetailFragment;
import com.gallevik.app.widget.CEditText;
import com.gallevik.app.widget.CancelReasonDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.willy.ratingbar.BaseRatingBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import me.iwf.photopicker.PhotoPickerActivity;
import standin.AnnualRoutes;
import standin.UploadRoutes;

/** An agency order's materials, its progress through the agency's steps, receipt, comment and cancelling. */
public class AnnualProgressJobTest extends JobTest {

    /**
     * The owner, standing in Beijing's Chaoyang district, orders the agency for the car with the coupon that covers
     * it, and lands on the order's progress.
     */
    static AnnualInspectionProcessActivity orderWithCoupon(String mobile, LocalDate registered, LocalDate expiry) {
        AnnualInspectionProxyActivity agency = openAgency(mobile, registered, expiry);
        // The materials form's position and agent-area fields are later checked against this fix's
        // district, so the fix has to be given before ordering.
        locateInChaoyang();
        // The coupon can show before the car's open-order check answers, but the submit group only
        // shows once the price is ready, so both are awaited.
        waitUntil("the coupon applied", () -> "免单券".equals(text(agency, R.id.coupon_enable))
                && view(agency, R.id.submit_group).isShown());
        view(agency, R.id.handle_now).performClick();
        AnnualInspectionProcessActivity process = follow(agency, AnnualInspectionProcessActivity.class);
        // The materials form's submit button showing means the page has loaded the new order.
        waitUntil("the materials asked for", () -> view(process, R.id.submit).isShown());
        return process;
    }

    /** A fix from the GPS, which the app names by reverse geocoding it. */
    static void locateInChaoyang() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9219);
        fix.setLongitude(116.4436);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        // Keeps the old location so the wait below can tell the new fix apart from one left over
        // from earlier.
        AMapLocation before = App.getLocation();
        shadowOf(manager).simulateLocation(fix);
        // Waits until App's location has been replaced, not merely until it is non-null.
        waitUntil("the fix", () -> App.getLocation() != null && App.getLocation() != before);
    }

    /** A user's photo of a paper: a small PNG file. */
    static File photo(String name) throws IOException {
        // The file goes in the app's cache directory so that a file URI to it can be handed to the
        // picker.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        // A freshly created BufferedImage is all black; it is 40 by 30 pixels, written as PNG.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    static void tapImageRow(Activity screen, int row) {
        RecyclerView rows = view(screen, R.id.image_info);
        // findViewHolderForAdapterPosition returns null until the RecyclerView has laid out that
        // row, hence the wait before the tap.
        waitUntil("row " + row + " shown", () -> rows.findViewHolderForAdapterPosition(row) != null);
        // Tapping a row's image opens the dialog of photo sources that both upload helpers use
        // next.
        rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.image).performClick();
    }

    /** The uploaded image's path the row of the materials form holds (its adapter's item is the fragment's own). */
    static String imagePath(Activity screen, int row) {
        Object item = ((BaseQuickAdapter<?, ?>) ((RecyclerView) view(screen, R.id.image_info)).getAdapter()).getItem(row);
        try {
            // The item's class is reached only through reflection, so the getter is looked up by
            // name; setAccessible lets it be invoked even if the class itself is not public.
            Method path = item.getClass().getMethod("getImgPath");
            path.setAccessible(true);
            return (String) path.invoke(item);
        } catch (ReflectiveOperationException e) {
            // A missing getter fails the test outright rather than yielding null that a wait would
            // keep retrying.
            throw new AssertionError(e);
        }
    }

    /** Picks the file in the gallery for the row, and waits for its upload. */
    static void uploadFromGallery(AnnualInspectionProcessActivity process, String mobile, int row) throws IOException {
        // The count of this mobile's uploads is taken first, so the wait can require exactly one
        // more.
        long before = UploadRoutes.current().uploadsBy(mobile);
        tapImageRow(process, row);
        ShadowDialog.getLatestDialog().findViewById(R.id.do_album).performClick();
        // Peeked so that follow can still open the picker; the intent is kept to return the
        // picker's result to the progress page.
        Intent pick = shadowOf(process).peekNextStartedActivity();
        PhotoPickerActivity picker = follow(process, PhotoPickerActivity.class);
        // The picker starts the gallery; this intent is taken, not peeked, because the test
        // answers it directly.
        Intent gallery = shadowOf(picker).getNextStartedActivity();
        // The gallery answers with a file URI to a fresh PNG, named per row so that each row gets
        // its own file.
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("paper" + row))));
        // Relays whatever result the picker set back to the progress page, as the platform would.
        shadowOf(process).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Holds until the server has counted one more upload and the row holds an image path.
        waitUntil("the upload of row " + row, () -> UploadRoutes.current().uploadsBy(mobile) == before + 1
                && imagePath(process, row) != null);
    }

    /** Takes the row's photo with the camera (the test gives the picture a camera would), and waits for its upload. */
    static void uploadFromCamera(AnnualInspectionProcessActivity process, String mobile, int row) throws IOException {
        long before = UploadRoutes.current().uploadsBy(mobile);
        tapImageRow(process, row);
        ShadowDialog.getLatestDialog().findViewById(R.id.do_shoot).performClick();
        // Taken rather than followed: the camera screen is never opened, and its result is given
        // directly below.
        Intent camera = shadowOf(process).getNextStartedActivity();
        assertEquals(TakePhotoActivity.class.getName(), camera.getComponent().getClassName());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The picture travels as JPEG bytes in the take_photo extra of the result intent.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        shadowOf(process).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("take_photo", jpeg.toByteArray()));
        waitUntil("the upload of row " + row, () -> UploadRoutes.current().uploadsBy(mobile) == before + 1
                && imagePath(process, row) != null);
    }

    static Map<String, String> materials(String code) {
        Map<String, String> items = new HashMap<>();
        // Flattens the order's data array of code/value pairs into a map; if a code repeats, its
        // last value wins.
        for (JsonElement item : AnnualRoutes.current().order(code).getAsJsonArray("data")) {
            items.put(item.getAsJsonObject().get("code").getAsString(), item.getAsJsonObject().get("value").getAsString());
        }
        return items;
    }

    /** A view of the order's detail (the page shown once the materials are in), not of the materials form. */
    static <V extends View> V detail(AnnualInspectionProcessActivity process, int id) {
        // The fragment is found by its class name used as the tag; if no fragment has that tag,
        // getView throws, and a missing view fails the assertNotNull.
        V view = process.getSupportFragmentManager().findFragmentByTag(AnnualOrderDetailFragment.class.getName())
                .getView().findViewById(id);
        assertNotNull(view);
        return view;
    }

    static String detailText(AnnualInspectionProcessActivity process, int id) {
        return ((TextView) detail(process, id)).getText().toString();
    }

    /** The progress page of the order as the agency screen opens it, loaded. */
    static AnnualInspectionProcessActivity reopen(AnnualInspectionProcessActivity before) {
        // A new activity built from the same intent carries the same order_code, so its state is
        // what the server holds now.
        AnnualInspectionProcessActivity process = Robolectric.buildActivity(AnnualInspectionProcessActivity.class,
                before.getIntent()).setup().get();
        // Depending on the order's state the page shows either the detail's order code or the
        // materials form's submit; either one means the order has loaded.
        waitUntil("the order loaded", () -> !detailText(process, R.id.order_code).isEmpty() || view(process, R.id.submit).isShown());
        return process;
    }

    @Test
    public void materialsGoToTheAgencyAndTheStickerIsReceived() throws IOException {
        String mobile = "13905000013";
        LocalDate registered = exemptRegistered();
        AnnualInspectionProcessActivity process = orderWithCoupon(mobile, registered, endOfMonth(registered.plusYears(4)));
        String code = process.getIntent().getStringExtra("order_code");
        assertEquals(mobile, ((CEditText) view(process, R.id.mobile)).getValue());
        assertEquals("北京市 北京市 朝阳区", text(process, R.id.position));
        ((CEditText) view(process, R.id.name)).setValue("李雷");
        ((CEditText) view(process, R.id.detail_address)).setValue("漕溪北路1号");

        // The sticker goes to Shanghai: the region is picked from the lists.
        view(process, R.id.position_group).performClick();
        Intent pickRegion = shadowOf(process).peekNextStartedActivity();
        CityListActivity cities = follow(process, CityListActivity.class);
        RecyclerView provinces = view(cities, R.id.province);
        // The wait is on the count of four regions first, then on row 1 being laid out, before
        // that row is tapped.
        waitUntil("the regions listed", () -> provinces.getAdapter().getItemCount() == 4);
        waitUntil("the provinces shown", () -> provinces.findViewHolderForAdapterPosition(1) != null);
        // Row 1 is tapped in both lists; the assertions that follow show this lands on Shanghai's
        // Xuhui district.
        provinces.findViewHolderForAdapterPosition(1).itemView.performClick();
        RecyclerView areas = view(cities, R.id.region);
        waitUntil("the districts shown", () -> areas.findViewHolderForAdapterPosition(1) != null);
        areas.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("徐汇区", text(cities, R.id.selected_region));
        view(cities, R.id.sure).performClick();
        // Hands the city list's result back to the progress page by hand, with the intent peeked
        // when the list was opened.
        shadowOf(process).receiveResult(pickRegion, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("上海市 上海市 徐汇区", text(process, R.id.position).trim());

        view(process, R.id.submit).performClick();
        // Submitting with no photos names the first photo that is missing.
        waitUntil("the first missing photo asked for", () -> shownText(process).contains("请上传车主本人身份证正面"));
        // This sticker-only order asks for five photos; the station order in the next test asks
        // for three.
        for (int row = 0; row < 5; row++) {
            uploadFromGallery(process, mobile, row);
        }
        view(process, R.id.submit).performClick();
        waitUntil("the materials under review", () -> "资料审核中".equals(text(process, R.id.submit)));
        assertFalse(view(process, R.id.submit).isEnabled());
        Map<String, String> kept = materials(code);
        // The region is stored as three comma-separated codes: province, city and district.
        assertEquals("310000,310100,310104", kept.get("city"));
        assertEquals("李雷", kept.get("addresseeName"));
        assertEquals("漕溪北路1号", kept.get("addresseeAddr"));
        assertEquals(mobile, kept.get("mobile"));
        // insuranceImg holds the server path an upload returned.
        assertTrue(kept.get("insuranceImg").startsWith("/upload/user/"));

        // The agency takes it on, then sends the sticker.
        AnnualRoutes.current().accept(code);
        AnnualInspectionProcessActivity handling = reopen(process);
        waitUntil("the order handled", () -> code.equals(detailText(handling, R.id.order_code)));
        // Once the agency has accepted the order, the detail offers the owner nothing to submit.
        assertFalse(detail(handling, R.id.submit).isShown());
        assertEquals("免检领标", detailText(handling, R.id.biz));
        // The carrier code sf is shown on the page by the carrier's full name.
        AnnualRoutes.current().sendOut(code, "sf", "SF1234567890");
        AnnualInspectionProcessActivity sent = reopen(process);
        waitUntil("the sticker on its way", () -> "我已收到标志".equals(detailText(sent, R.id.submit)));
        assertEquals("顺丰快递", detailText(sent, R.id.express_name));
        assertEquals("快递单号：SF1234567890", detailText(sent, R.id.express_no));

        // Confirming receipt moves the order to CustConfirmed, and the same button then offers the
        // comment.
        detail(sent, R.id.submit).performClick();
        waitUntil("the receipt confirmed", () -> "提交评价".equals(detailText(sent, R.id.submit)));
        assertEquals("CustConfirmed", AnnualRoutes.current().order(code).get("status").getAsString());
    }

    @Test
    public void stationTestIsCommentedOnAndCannotBeCancelledOnceTaken() throws IOException {
        String mobile = "13905000014";
        // Registered seven years ago next month: inspected yearly now, at a station.
        LocalDate registered = LocalDate.now().minusYears(7).plusMonths(1).withDayOfMonth(8);
        AnnualInspectionProcessActivity process = orderWithCoupon(mobile, registered, endOfMonth(registered.plusYears(7)));
        String code = process.getIntent().getStringExtra("order_code");
        // A station order asks for an agent area instead of a postal address, so the name row is
        // hidden.
        assertEquals("代办区域", text(process, R.id.txt_position));
        assertFalse(view(process, R.id.name_group).isShown());
        // The camera permission is granted before any row is tapped, so the shoot option starts
        // the camera screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Submit is tapped again on each check until the page knows the region; only then does it
        // name the missing photo.
        waitUntil("the region known", () -> {
            view(process, R.id.submit).performClick();
            return shownText(process).contains("请上传行驶证正本照");
        });
        for (int row = 0; row < 3; row++) {
            uploadFromCamera(process, mobile, row);
        }
        view(process, R.id.submit).performClick();
        waitUntil("the materials under review", () -> "资料审核中".equals(text(process, R.id.submit)));
        // The agent area is saved as the region codes of the Chaoyang fix.
        assertEquals("110000,110100,110105", materials(code).get("agentArea"));

        // The agency takes the order on while the page is still open: it can't be cancelled any more.
        AnnualRoutes.current().accept(code);
        // The page is not reloaded after accept, so the refusal comes from the server and the
        // status is left unchanged.
        view(process, R.id.cancel).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        assertTrue(reasons instanceof CancelReasonDialog);
        ((RadioButton) reasons.findViewById(R.id.reason_plan_changed)).setChecked(true);
        reasons.findViewById(R.id.sure).performClick();
        waitUntil("the refusal shown", () -> shownText(process).contains("订单已受理，不能取消"));
        assertEquals("AdminAgentAccepted", AnnualRoutes.current().order(code).get("status").getAsString());

        AnnualRoutes.current().complete(code);
        AnnualInspectionProcessActivity done = reopen(process);
        // Reopening after complete shows the comment form on the detail.
        waitUntil("the comment asked for", () -> "提交评价".equals(detailText(done, R.id.submit)));
        ((BaseRatingBar) detail(done, R.id.rating_star)).setRating(4);
        ((EditText) detail(done, R.id.comment_content)).setText("办理很快");
        detail(done, R.id.submit).performClick();
        waitUntil("the comment shown", () -> "办理很快".equals(detailText(done, R.id.commented_content)));
        JsonObject evaluation = AnnualRoutes.current().order(code).getAsJsonObject("evaluation");
        assertEquals(4, evaluation.get("level").getAsInt());
        assertEquals("办理很快", evaluation.get("content").getAsString());
    }

    @Test
    public void anOrderNotTakenOnIsCancelledAndItsCouponComesBack() {
        LocalDate registered = exemptRegistered();
        AnnualInspectionProcessActivity process = orderWithCoupon("13905000015", registered, endOfMonth(registered.plusYears(4)));
        String code = process.getIntent().getStringExtra("order_code");

        view(process, R.id.cancel).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        ((RadioButton) reasons.findViewById(R.id.reason_plan_changed)).setChecked(true);
        reasons.findViewById(R.id.sure).performClick();
        // Before acceptance the cancel goes through, and the order turns CustRejected.
        waitUntil("the order cancelled", () -> "CustRejected".equals(AnnualRoutes.current().order(code).get("status").getAsString()));
        // The open page switches to the cancelled order's detail without being reopened.
        waitUntil("the cancelled order shown", () -> code.equals(detailText(process, R.id.order_code)));
        assertFalse(detail(process, R.id.submit).isShown());
        assertFalse(view(process, R.id.cancel).isShown());
        assertTrue(shownText(process).contains("已取消"));
        assertTrue(shownText(process).contains("行程有变，暂时不需要了"));
        // The coupon the order was placed with is no longer marked as used.
        assertFalse(AnnualRoutes.current().couponUsed("NJQ1390500001501"));
    }
}
