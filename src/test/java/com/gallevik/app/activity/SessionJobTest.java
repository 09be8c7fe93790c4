/*
 * Tests keep a logged-in session alive and end it. The main looper's clock is moved on by five
 * minutes to fire the token refresh, and the test compares App's token with the server's. When the
 * server has expired the tokens, the refresh fails and ReCertificationService is run by hand to
 * log in again. logOut confirms the logout dialog and waits until App is no longer logged in.
 */
package com.gallevik.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.os.Looper;

import com.gallevik.app.App;
import com.gallevik.app.JobTest;
import com.gallevik.app.R;
import com.gallevik.app.bean.UserData;
import com.gallevik.app.service.ReCertificationService;
import com.gallevik.app.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The session is kept alive (token refresh, silent login again) and ended (logout). */
public class SessionJobTest extends JobTest {

    @Test
    public void tokenIsRefreshedEveryFiveMinutes() {
        openHomeLoggedIn("13900000021");
        // The first refresh happens right after login, so the test waits until App holds the
        // server's current token.
        waitUntil("the first refresh", () -> App.getUserData().getSecurity().getToken().equals(server.tokenFor("13900000021")));
        String token = App.getUserData().getSecurity().getToken();

        // idleFor moves the main looper's clock on five minutes, running whatever was posted for
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // The token captured before idling must change, which shows a second refresh happened.
        waitUntil("the next refresh", () -> !token.equals(App.getUserData().getSecurity().getToken()));
        assertEquals(server.tokenFor("13900000021"), App.getUserData().getSecurity().getToken());
    }

    @Test
    public void refusedTokenLogsInAgainWithTheSeed() {
        openHomeLoggedIn("13900000022");
        // Expiring the tokens makes the next refresh fail.
        server.expireTokens("13900000022");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // The service is run by hand so that the silent login it does happens within this test.
        runStartedService(ReCertificationService.class);

        String token = server.tokenFor("13900000022");
        assertEquals(token, App.getUserData().getSecurity().getToken());
        // The stored UserData must hold the new token too, or the next launch would read the stale
        // one.
        UserData stored = new SPUtils(RuntimeEnvironment.getApplication()).getObject("UserData", UserData.class);
        assertEquals(token, stored.getSecurity().getToken());
    }

    /** Logs out from the personal info screen, answering yes to its question. */
    public static PersonalInfoActivity logOut() {
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        view(info, R.id.logout).performClick();
        // The latest dialog is the logout question the click just opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("logged out", () -> !App.isLogin());
        return info;
    }

    @Test
    public void logoutForgetsTheSession() {
        HomeActivity home = openHomeLoggedIn("13900000023");
        PersonalInfoActivity info = logOut();

        assertNull(App.getUserData());
        assertNull(new SPUtils(info).getObject("UserData", UserData.class));
        // Logging out clears the session but leaves the home screen open.
        assertFalse(home.isFinishing());
    }
}
