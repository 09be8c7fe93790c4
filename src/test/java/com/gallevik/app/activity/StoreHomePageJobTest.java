/*
 * Tests cover a store's page: its fields, services, comments and details, ordering a service,
 * claiming a coupon, keeping the store as a favourite, sharing it, and a closed store. openStore
 * opens the page straight from a store id, and collectBox waits until the favourite and share
 * buttons work. receiveButton reads the first coupon row of the coupon dialog again on each call.
 * Server-side effects are checked through OrderRoutes and StoreRoutes, and some tests open pages
 * of other stores to show that a change to one store leaves them alone.
 */
package com.gallevik.app.activity;

import static com.gallevik.app.fragment.FindStoreJobTest.openHomeLocated;
import static com.gallevik.app.fragment.FindStoreJobTest.row;
import static com.gallevik.app.fragment.FindStoreJobTest.storeTab;
import static com.gallevik.app.fragment.FindStoreJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;

import com.gallevik.app.JobTest;
import com.gallevik.app.App;
import com.gallevik.app.R;
import com.gallevik.app.bean.ServiceItemBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.OrderRoutes;
import standin.StoreRoutes;

/**
 * A store's page: the store, its services, comments and details; keeping it as a favourite, sharing it; claiming
 * its coupons.
 */
public class StoreHomePageJobTest extends JobTest {

    /** A store's page opened from a list with the store's id, as favourites, footprints and search results do. */
    public static StoreHomePageActivity openStore(long sid) {
        // The store id goes in as the sid long extra, which the page reads to load its store.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreHomePageActivity.class);
        intent.putExtra("sid", sid);
        StoreHomePageActivity store = Robolectric.buildActivity(StoreHomePageActivity.class, intent).setup().get();
        // The name is empty until the store has loaded, so a non-empty name marks the page as
        // ready.
        waitUntil("the store", () -> !text(store, R.id.store_name).isEmpty());
        return store;
    }

    /** Waits for the favourite and share buttons, which the page sets up once the store's logo has loaded. */
    public static CheckBox collectBox(DoCollectionActivity page) {
        // A click listener on icon_more is the sign that the buttons have been set up.
        waitUntil("the favourite button", () -> view(page, R.id.icon_more).hasOnClickListeners());
        return view(page, R.id.collection);
    }

    @Test
    public void pageShowsTheStoreItsServicesCommentsAndDetails() {
        HomeActivity home = openHomeLocated("13902000021");
        // Row 1 of the store tab is the store whose fields are checked below.
        row(storeTab(home), 1).performClick();
        StoreHomePageActivity store = follow(home, StoreHomePageActivity.class);
        waitUntil("the store", () -> text(store, R.id.store_name).equals("岳麓洗车坊"));
        assertEquals("快修店", text(store, R.id.store_type));
        assertEquals("4.8", text(store, R.id.store_score));
        assertEquals("326", text(store, R.id.order_num));
        assertEquals("长沙市岳麓区麓山南路12号", text(store, R.id.store_address));
        assertEquals("162m", text(store, R.id.distance));
        assertEquals("08:00-20:00", text(store, R.id.open_time));
        assertEquals("1张优惠券", text(store, R.id.discount_count));
        String shown = shownText(store);
        assertTrue(shown, shown.contains("首单立减10元"));
        for (String service : List.of("普通洗车", "精致洗车", "打蜡")) {
            assertTrue(shown, shown.contains(service));
        }

        view(store, R.id.radio_comment).performClick();
        waitUntil("the comments", () -> shownText(store).contains("洗得很干净"));
        String comments = shownText(store);
        // The comment with the first text must be listed before the one with the second.
        assertTrue(comments.indexOf("排队有点久") < comments.indexOf("洗得很干净"));

        view(store, R.id.go_store_info).performClick();
        StoreDetailActivity detail = follow(store, StoreDetailActivity.class);
        waitUntil("the details", () -> text(detail, R.id.desc).equals("专业洗车，十分钟出车。"));
        assertEquals("0731-88001101", text(detail, R.id.mobile));
        assertEquals("08:00-20:00", text(detail, R.id.store_open_time));
    }

    @Test
    public void serviceIsOrderedFromThePage() {
        HomeActivity home = openHomeLoggedIn("13902000024");
        StoreHomePageActivity store = openStore(102);
        view(store, R.id.radio_service).performClick();
        RecyclerView services = view(store, R.id.recycle_view);
        // The submit button of the first service row orders that service.
        row(services, 0).findViewById(R.id.submit).performClick();

        // The started intent is taken and built into the form by hand, so it carries exactly what
        // the page put in.
        Intent order = shadowOf(store).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        ServiceItemBean item = (ServiceItemBean) order.getSerializableExtra("service_item");
        assertEquals("B01", item.getCode());
        assertEquals(102, item.getStoreBrief().getSid());
        assertEquals("湘江汽车保养中心", item.getStoreBrief().getShopName());

        // The store of the page takes the order.
        ConfirmOrderJobTest.hasDefaultCar(home, 75, "湘A55555");
        ConfirmOrderActivity form = Robolectric.buildActivity(ConfirmOrderActivity.class, order).setup().get();
        ConfirmOrderJobTest.submitButton(form).performClick();
        waitUntil("placed", () -> ConfirmOrderJobTest.newestOrder("13902000024") != null);
        // The placed order must carry the page's store id, 102.
        assertEquals(102, OrderRoutes.order(ConfirmOrderJobTest.newestOrder("13902000024")).get("sid").getAsLong());
    }

    /** The receive button of the first coupon in the store's coupon dialog. */
    private static Button receiveButton(Dialog coupons) {
        // Looked up on every call, so each check reads the row as it is bound now.
        RecyclerView list = coupons.findViewById(R.id.coupon_list);
        waitUntil("the coupons listed", () -> list.getChildCount() > 0);
        return list.getChildAt(0).findViewById(R.id.receive);
    }

    @Test
    public void aCouponOfTheStoreIsClaimedOnce() {
        HomeActivity home = openHomeLocated("13902000025");
        // This page is opened before the claim, so its dialog still offers the coupon later.
        StoreHomePageActivity earlier = openStore(101);
        row(storeTab(home), 1).performClick();
        StoreHomePageActivity store = follow(home, StoreHomePageActivity.class);
        waitUntil("the store", () -> text(store, R.id.store_name).equals("岳麓洗车坊"));
        view(store, R.id.discount_group).performClick();
        Dialog coupons = ShadowDialog.getLatestDialog();
        assertEquals("领取", receiveButton(coupons).getText().toString());
        receiveButton(coupons).performClick();
        // contentEquals is used because getText returns a CharSequence.
        waitUntil("marked received", () -> "已领取".contentEquals(receiveButton(coupons).getText()));
        assertFalse(receiveButton(coupons).isEnabled());

        // A page of the store opened before the claim still offers the coupon; a second claim is refused.
        view(earlier, R.id.discount_group).performClick();
        receiveButton(ShadowDialog.getLatestDialog()).performClick();
        waitUntil("the refusal", () -> shownText(earlier).contains("您已领取过该优惠券"));

        CouponActivity mine = CouponJobTest.openCoupons(home);
        RecyclerView list = view(mine, R.id.coupon_list);
        // It comes last: the user scrolls down to it.
        waitUntil("the claimed coupon listed", () -> {
            // The list is scrolled to its last item on each poll, so that the last row is bound
            // and can be found.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return CouponJobTest.row(list, "首单立减10元") != null;
        });
        assertTrue(shownText(mine).contains("限岳麓洗车坊使用"));
    }

    @Test
    public void favouriteAndShareAreKeptForTheStore() {
        openHomeLoggedIn("13902000022");
        // A second store's button is kept to check that favouriting 102 leaves it unchecked.
        CheckBox otherStore = collectBox(openStore(101));
        StoreHomePageActivity store = openStore(102);
        CheckBox collect = collectBox(store);
        assertFalse(collect.isChecked());
        collect.performClick();
        waitUntil("kept as a favourite", () -> shownText(store).contains(store.getString(R.string.txt_collect_success)));
        // Only store 102 is in this user's favourites.
        assertEquals(List.of(102L), StoreRoutes.collected("13902000022"));
        assertFalse(otherStore.isChecked());
        assertTrue(collect.isEnabled());

        view(store, R.id.go_store_info).performClick();
        StoreDetailActivity detail = follow(store, StoreDetailActivity.class);
        // The detail page of the same store shows the favourite as checked.
        assertTrue(collectBox(detail).isChecked());
        detail.finish();

        collect.performClick();
        waitUntil("no longer a favourite", () -> StoreRoutes.collected("13902000022").isEmpty());
        waitUntil("told so", () -> shownText(store).contains(store.getString(R.string.txt_collect_cancel_success)));

        // Sharing to WeChat: the WeChat app isn't here, but the server counts the share on the tap.
        int shares = StoreRoutes.shopCount(102, "ShopShare");
        view(store, R.id.icon_more).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        GridView channels = share.findViewById(R.id.share_grid);
        // Clicking position 0 picks the first channel in the share grid.
        channels.performItemClick(channels.getAdapter().getView(0, null, channels), 0, 0);
        waitUntil("the share counted", () -> StoreRoutes.shopCount(102, "ShopShare") == shares + 1);
        // The share dialog closes after the tap.
        assertFalse(share.isShowing());
    }

    @Test
    public void closedStoreWithoutPhoneAndNoFixAnswersWithTips() {
        openHomeLoggedIn("13902000023");
        // Clearing the location makes the page have no fix, whatever other tests set before.
        App.setLocation(null); // no fix yet in this process (other tests in this JVM may have left one)
        StoreHomePageActivity store = openStore(103);
        assertEquals(store.getString(R.string.txt_store_close), text(store, R.id.open_status));
        // With no fix the distance stays empty.
        assertEquals("", text(store, R.id.distance));

        view(store, R.id.contact).performClick();
        waitUntil("no number to call", () -> shownText(store).contains("phone num is empty"));
        view(store, R.id.guide_group).performClick();
        waitUntil("no place to start from", () -> shownText(store).contains(store.getString(R.string.txt_location_tips)));
    }
}
