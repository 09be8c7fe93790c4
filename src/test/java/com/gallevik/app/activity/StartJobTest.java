/*
 * Tests cover the launcher screen on first and later launches. launch builds StartActivity through
 * its whole setup. What a launch does turns on the is_user_first_login flag in SPUtils, on whether
 * a session was stored by an earlier login, on whether the network is up, and on whether the
 * server still accepts the stored seed. newProcess is called between the earlier login and the
 * later launch, and each test then follows the activity the launch started.
 */
package com.gallevik.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.RadioButton;

import com.gallevik.app.App;
import com.gallevik.app.JobTest;
import com.gallevik.app.R;
import com.gallevik.app.bean.DictionaryBean;
import com.gallevik.app.database.OrderFormConfigDBHelper;
import com.gallevik.app.database.RegionDBHelper;
import com.gallevik.app.service.WriteDBService;
import com.gallevik.app.utils.SPUtils;
import com.gallevik.app.widget.RegisterGuideDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** The launcher screen, first launch and later launches. */
public class StartJobTest extends JobTest {

    private StartActivity launch() {
        // setup takes the activity through create, start and resume, so the work StartActivity
        // does on open has run when launch returns.
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @Test
    public void firstLaunchStoresTheOrderFormsCopiesTheDatabaseAndOpensTheGuide() {
        StartActivity start = launch();
        // WriteDBService is run by hand so that the order forms are written within the test.
        runStartedService(WriteDBService.class);
        waitUntil("order forms stored", () -> OrderFormConfigDBHelper.query("D00") != null);
        List<DictionaryBean.AreaItem> regions = RegionDBHelper.query();
        assertTrue(regions.stream().anyMatch(region -> "北京市".equals(region.getName())));
        // Passing true as the default means a missing flag counts as a first launch; reading false
        // proves the launch wrote it.
        assertFalse(new SPUtils(start).getBoolean("is_user_first_login", true));

        RegistActivity guide = follow(start, RegistActivity.class);
        assertTrue(view(guide, R.id.to_login).isShown());
    }

    @Test
    public void laterLaunchLogsInAgainWithTheStoredSeed() {
        LoginActivity login = LoginJobTest.logIn("13900000011");
        String oldToken = App.getUserData().getSecurity().getToken();
        // The flag is set to false so the next launch counts as a later one.
        new SPUtils(login).putBoolean("is_user_first_login", false);
        newProcess();

        StartActivity start = launch();
        HomeActivity home = follow(start, HomeActivity.class);

        assertTrue(App.isLogin());
        assertEquals("13900000011", App.getUserData().getUser().getMobile());
        // A new token shows the launch logged in again rather than reusing the old token.
        assertNotEquals(oldToken, App.getUserData().getSecurity().getToken());
        assertNotNull(home);
    }

    @Test
    public void laterLaunchWithoutASessionOpensTheHomeTabsAsAGuest() {
        new SPUtils(RuntimeEnvironment.getApplication()).putBoolean("is_user_first_login", false);

        HomeActivity home = follow(launch(), HomeActivity.class);
        ViewPager pages = view(home, R.id.home_index);
        // Tabs are listed in pager order, so clicking tab i must show page i, 0 to 3.
        int[] tabs = {R.id.index_home, R.id.index_find, R.id.inde_mycar, R.id.index_mine};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) view(home, tabs[i])).performClick();
            assertEquals(i, pages.getCurrentItem());
        }
        assertFalse(App.isLogin());
        assertFalse(home.isFinishing());
        // A guest is shown the register guide once a day.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RegisterGuideDialog);
        // The guide's date is stored in yyyy-MM-dd form and must equal today's.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                new SPUtils(home).getString("key_register_guide_date"));
    }

    @Test
    public void offlineStartOffersToTryAgain() {
        ShadowConnectivityManager network = shadowOf((ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
        // A null active network makes the device look offline to the launcher.
        network.setActiveNetworkInfo(null);

        StartActivity start = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Offline, the launcher shows its dialog and starts no activity.
        assertNull(shadowOf(start).peekNextStartedActivity());
    }

    @Test
    public void expiredSeedAsksForANewLogin() {
        LoginActivity login = LoginJobTest.logIn("13900000012");
        new SPUtils(login).putBoolean("is_user_first_login", false);
        // With the seed expired, the later launch cannot log in quietly.
        server.expireSeed("13900000012");
        newProcess();

        StartActivity start = launch();
        follow(start, LoginActivity.class);
        assertFalse(App.isLogin());
    }
}
