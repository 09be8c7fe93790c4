/*
 * Tests drive redeeming a code from the Mine tab. openRedeem taps the Mine tab and then the redeem
 * entry to reach the redeem screen, and redeem types a code into that screen and taps its button,
 * so openRedeem must run first. Each test then waits on what the screen shows, on the Mine tab, or
 * on the server's record for the user: its vipFail value and the coupons OrderRoutes holds for the
 * number. The last test logs the same number in again so that the card page can be reached.
 */
package com.gallevik.app.activity;

import static com.gallevik.app.activity.ConfirmOrderJobTest.forgetStartedActivities;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gallevik.app.JobTest;
import com.gallevik.app.R;
import com.gallevik.app.utils.DateUtils;

import org.junit.Test;

import standin.OrderRoutes;

/** Redeeming a code for the car keeper (VIP) card and coupons, and the card's page. */
public class RedeemJobTest extends JobTest {

    static RedeemCodeActivity openRedeem(HomeActivity home) {
        view(home, R.id.index_mine).performClick();
        // Started activities are forgotten between the two clicks, so the activity follow is
        // handed comes from the redeem tap and not from the tab change.
        forgetStartedActivities(home);
        view(home, R.id.redeem_group).performClick();
        return follow(home, RedeemCodeActivity.class);
    }

    /**
     * Sets the code before the click, because the button acts on whatever the field holds at tap
     * time.
     */
    static void redeem(RedeemCodeActivity screen, String code) {
        ((EditText) view(screen, R.id.redeem_code)).setText(code);
        view(screen, R.id.redeem).performClick();
    }

    @Test
    public void aCodeLengthensTheCardAndGivesItsCoupon() {
        HomeActivity home = openHomeLoggedIn("13903000401");
        // The clock is read before the redeem so the bound at the later check cannot be too late;
        // if before is T, vipFail must reach at least T plus 30 days.
        long before = System.currentTimeMillis();
        RedeemCodeActivity screen = openRedeem(home);
        redeem(screen, "GV2026A1");
        waitUntil("redeemed", () -> view(screen, R.id.success_group).getVisibility() == View.VISIBLE);
        assertTrue(shownText(screen).contains("恭喜您 车管家金卡 兑换成功"));
        assertTrue(shownText(screen).contains("会员卡延期30天"));

        long until = server.user("13903000401").get("vipFail").getAsLong();
        // 30L keeps the product in long: 30*24*3600*1000 is 2,592,000,000 ms, more than the int
        // maximum of 2,147,483,647, so an int product would overflow.
        assertTrue(until >= before + 30L * 24 * 3600 * 1000);
        // One redeemed code leaves this user with 4 coupons in the server's record.
        assertEquals(4, OrderRoutes.coupons("13903000401").size());
        // The Mine tab hears of the new date once me/info has answered.
        TextView date = view(home, R.id.eff_date);
        waitUntil("the date on the Mine tab", () -> ("有效期:" + DateUtils.longToString(until)).contentEquals(date.getText()));

        view(screen, R.id.look_coupon).performClick();
        CouponActivity coupons = follow(screen, CouponActivity.class);
        waitUntil("the new coupon listed", () -> shownText(coupons).contains("保养全免券"));
    }

    @Test
    public void unknownAndSpentCodesAreRefused() {
        HomeActivity home = openHomeLoggedIn("13903000402");
        RedeemCodeActivity screen = openRedeem(home);
        redeem(screen, "NOPE0000");
        waitUntil("the refusal", () -> shownText(screen).contains("兑换码不存在"));
        // After a refusal the button is still enabled, which lets the same screen take the second
        // code below.
        assertTrue(view(screen, R.id.redeem).isEnabled());

        redeem(screen, "GV2026B1");
        waitUntil("redeemed", () -> view(screen, R.id.success_group).getVisibility() == View.VISIBLE);
        // On success the card group is hidden while the success group is shown.
        assertEquals(View.GONE, view(screen, R.id.card_group).getVisibility());
        // Redeeming the same code again is refused, and the coupon count stays at 4, so the spent
        // code added nothing more.
        redeem(screen, "GV2026B1");
        waitUntil("the refusal", () -> shownText(screen).contains("兑换码已被使用"));
        assertEquals(4, OrderRoutes.coupons("13903000402").size());
    }

    @Test
    public void theCardPageShowsTheDateAndLeadsToMyCars() {
        RedeemCodeActivity screen = openRedeem(openHomeLoggedIn("13903000403"));
        redeem(screen, "GV2026A2");
        waitUntil("redeemed", () -> view(screen, R.id.success_group).getVisibility() == View.VISIBLE);

        // Next launch: me/info tells the app of the card.
        HomeActivity home = openHomeLoggedIn("13903000403");
        view(home, R.id.index_mine).performClick();
        waitUntil("the card shown", () -> view(home, R.id.gold_card_group).getVisibility() == View.VISIBLE);
        forgetStartedActivities(home);
        view(home, R.id.gold_card_group).performClick();
        CarkeeperActivity card = follow(home, CarkeeperActivity.class);
        // The expected date is formatted from the server's vipFail value with the same DateUtils
        // call the Mine tab check uses.
        String date = DateUtils.longToString(server.user("13903000403").get("vipFail").getAsLong());
        assertTrue(shownText(card).contains(date));

        // The my-car entry closes the card page and moves the home pager to item 2, the third tab.
        view(card, R.id.group3).performClick();
        assertTrue(card.isFinishing());
        waitUntil("the my-car tab", () -> ((ViewPager) view(home, R.id.home_index)).getCurrentItem() == 2);
    }
}
