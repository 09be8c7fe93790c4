/*
 * Exercises the Mine tab of the home screen, both as a guest and as logged-in users. The tap
 * helper drains the started-activity queue so each check sees only what a single tap opened; pages
 * are then built from those intents with Robolectric so their titles and contents can be read.
 * Sharing is checked by replacing the invite dialog's WeChat API field with a proxy that records
 * requests, and the cache test prepares the cache directory on disk before opening the tab.
 */
package com.gallevik.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.gallevik.app.App;
import com.gallevik.app.JobTest;
import com.gallevik.app.R;
import com.gallevik.app.activity.AboutCHHActivity;
import com.gallevik.app.activity.AgreementActivity;
import com.gallevik.app.activity.ConfirmOrderJobTest;
import com.gallevik.app.activity.CouponActivity;
import com.gallevik.app.activity.HomeActivity;
import com.gallevik.app.activity.LoginActivity;
import com.gallevik.app.activity.MessageActivity;
import com.gallevik.app.activity.OrderListActivity;
import com.gallevik.app.activity.SessionJobTest;
import com.gallevik.app.activity.StartActivity;
import com.gallevik.app.activity.WebActivity;
import com.gallevik.app.utils.SPUtils;
import com.gallevik.app.widget.InvitationDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

/** The Mine tab's pages (help, feedback, agreement, about), inviting friends and clearing the cache. */
public class MinePagesJobTest extends JobTest {

    /** A later launch without a session: the home screen as a guest, on the Mine tab. */
    private static HomeActivity openMineAsGuest() {
        // Marking the first login as done lets the start screen go straight to the home screen,
        // with no session.
        new SPUtils(RuntimeEnvironment.getApplication()).putBoolean("is_user_first_login", false);
        HomeActivity home = follow(Robolectric.buildActivity(StartActivity.class).setup().get(), HomeActivity.class);
        view(home, R.id.index_mine).performClick();
        return home;
    }

    /** Taps the item and returns what it opened. */
    private static Intent tap(HomeActivity home, int item) {
        // The empty loop pops everything started before the tap, such as the home screen's
        // permission requests, so the returned intent is the tap's own, or null if it started
        // nothing.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // Only what the tap starts counts.
        }
        view(home, item).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private static String title(Activity page) {
        return ((TextView) view(page, R.id.title_txt)).getText().toString();
    }

    @Test
    public void helpFeedbackAgreementAndAboutOpenWithoutALogin() {
        HomeActivity home = openMineAsGuest();

        // The tap's intent starts a real WebActivity, so its title and the URL its WebView last
        // loaded can be checked.
        WebActivity help = Robolectric.buildActivity(WebActivity.class, tap(home, R.id.help_group)).setup().get();
        assertEquals("帮助中心", title(help));
        assertEquals("https://customer.service.example/html/index.html#/html/mine/help?from=android",
                shadowOf((WebView) view(help, R.id.web_view)).getLastLoadedUrl());

        WebActivity feedback = Robolectric.buildActivity(WebActivity.class, tap(home, R.id.feedback_group)).setup().get();
        assertEquals("意见反馈", title(feedback));
        assertEquals("https://customer.service.example/html/index.html#/html/mine/help/feedback?from=android",
                shadowOf((WebView) view(feedback, R.id.web_view)).getLastLoadedUrl());

        Intent agreement = tap(home, R.id.privacy_statement);
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());

        AboutCHHActivity about = Robolectric.buildActivity(AboutCHHActivity.class, tap(home, R.id.about_us)).setup().get();
        assertEquals("关于我们", title(about));
        assertEquals("V2.0.21", ((TextView) view(about, R.id.version)).getText().toString());
    }

    @Test
    public void accountItemsSendAGuestToLogIn() {
        HomeActivity home = openMineAsGuest();
        for (int item : new int[] {R.id.message, R.id.all_order, R.id.to_coupon}) {
            // Each account item routes a guest to the login screen, and none of these taps creates
            // a session.
            assertEquals(LoginActivity.class.getName(), tap(home, item).getComponent().getClassName());
        }
        assertFalse(App.isLogin());
        // The same items open their pages once the user is logged in.
        HomeActivity logged = openHomeLoggedIn("13901000031");
        view(logged, R.id.index_mine).performClick();
        assertEquals(MessageActivity.class.getName(), tap(logged, R.id.message).getComponent().getClassName());
        assertEquals(OrderListActivity.class.getName(), tap(logged, R.id.all_order).getComponent().getClassName());
        assertEquals(CouponActivity.class.getName(), tap(logged, R.id.to_coupon).getComponent().getClassName());
    }

    /**
     * Taps the Mine tab's invite item and the dialog's WeChat entry, and returns the link sent. WeChat can't be had
     * here: the test stands in the dialog's WeChat API, keeping the request it is handed.
     */
    private static String inviteLink(HomeActivity home) throws ReflectiveOperationException {
        view(home, R.id.invitation).performClick();
        // reduce keeps the last match, so the newest InvitationDialog is used even when earlier
        // ones are still recorded as shown.
        InvitationDialog dialog = (InvitationDialog) ShadowDialog.getShownDialogs().stream()
                .filter(shown -> shown instanceof InvitationDialog).reduce((first, last) -> last).get();
        List<Object> sent = new ArrayList<>();
        Field api = InvitationDialog.class.getDeclaredField("mWXAPI");
        api.setAccessible(true);
        // The field is replaced after the dialog exists and before the grid tap; the proxy records
        // each sendReq argument and answers true for boolean methods and null for any other.
        api.set(dialog, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add(args[0]);
                    }
                    return method.getReturnType() == boolean.class ? true : null;
                }));
        GridView channels = dialog.findViewById(R.id.share_grid);
        // Tapping the first channel sends one request; its scene must be the chat session, and the
        // link is read from its web page object.
        channels.performItemClick(channels.getChildAt(0), 0, 0);
        SendMessageToWX.Req request = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, request.scene);
        return ((WXWebpageObject) request.message.mediaObject).webpageUrl;
    }

    @Test
    public void theInviteLinkCarriesTheShareCodeOfTheUserLoggedInNow() throws ReflectiveOperationException {
        for (String mobile : new String[] {"13901000032", "13901000033"}) {
            HomeActivity home = openHomeLoggedIn(mobile);
            view(home, R.id.index_mine).performClick();
            // The share code is S followed by the mobile's last four digits: for 13901000032,
            // substring(7) is 0032, so the link must end in share=S0032.
            assertTrue(inviteLink(home).endsWith("channel=GalleVik&share=S" + mobile.substring(7)));
            // What the logout opened is not the next launch's.
            ConfirmOrderJobTest.forgetStartedActivities(SessionJobTest.logOut());
        }
    }

    @Test
    public void clearingTheCacheAsksFirstThenEmptiesIt() throws IOException {
        // The cache holds just these two files.
        File cache = new File(App.CACHE_CATALOG);
        if (cache.exists()) {
            try (Stream<Path> files = Files.walk(cache.toPath())) {
                // Files.walk lists each directory before its contents; reversing the order deletes
                // files before their directories, since File.delete does not remove a non-empty
                // directory.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        File image = new File(App.CACHE_CATALOG, "img/cached");
        File apk = new File(App.CACHE_CATALOG, "apk/old.apk");
        for (File file : new File[] {image, apk}) {
            file.getParentFile().mkdirs();
            // Two 2048-byte files make 4096 bytes, which the tab shows as 4.00KB.
            Files.write(file.toPath(), new byte[2048]);
        }
        HomeActivity home = openMineAsGuest();
        TextView size = view(home, R.id.catch_size);
        // The size is measured asynchronously, so the test waits until the label has any text.
        waitUntil("the cache measured", () -> size.getText().length() > 0);
        assertEquals("4.00KB", size.getText().toString());

        view(home, R.id.clear_memory).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定清除缓存吗？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // The negative button cancels; after idling the main looper, both files and the shown size
        // are unchanged.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(image.exists() && apk.exists());
        assertEquals("4.00KB", size.getText().toString());

        view(home, R.id.clear_memory).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button deletes both files, the label then shows the empty-cache text, and
        // the clear item stops being clickable.
        assertFalse(image.exists() || apk.exists());
        assertEquals("暂无缓存", size.getText().toString());
        assertFalse(view(home, R.id.clear_memory).isClickable());
    }
}
