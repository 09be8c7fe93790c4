/*
 * Drives the home screen's update offer from start to finish under Robolectric. The first test
 * grants storage, waits for the NewVersionDialog and downloads the package. It then reads
 * version.txt from the downloaded archive, checks the installer intent, and relaunches to expect
 * the stored package to be offered for install with no new download. The second test feeds a
 * denied storage result and expects an AlertDialog instead of the offer. The helpers read
 * Robolectric's shared dialog list and the application's started-activity queue, and installer()
 * removes intents from that queue as it scans.
 */
package com.gallevik.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.gallevik.app.App;
import com.gallevik.app.JobTest;
import com.gallevik.app.R;
import com.gallevik.app.utils.APKVersionUtils;
import com.gallevik.app.widget.NewVersionDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

/** On start the home screen asks the server for the newest version and offers it; the package is downloaded, checked and handed to the installer. */
public class AppUpdateJobTest extends JobTest {

    /**
     * A phone keeps one external storage, from which App resolved its folders once per process (App.CACHE_CATALOG);
     * Robolectric gives each test a new one, so the test hands back the one App resolved.
     */
    @Before
    public void sameStorageAsTheApp() {
        // Climbs two parents up from the catalog path, so the catalog must sit exactly two folders
        // below the storage root for this to restore the same root.
        ShadowEnvironment.setExternalStorageDirectory(new File(App.CACHE_CATALOG).getParentFile().getParentFile().toPath());
    }

    private static void grantStorage() {
        // Grants read and write together; the refusal test skips this and passes a denial result
        // to the screen instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static NewVersionDialog offeredUpdate() {
        // Polls because the offer appears only after the version request answers; the second
        // lookup returns the same showing dialog the wait found.
        waitUntil("the update offered", () -> shown(NewVersionDialog.class) != null);
        return shown(NewVersionDialog.class);
    }

    private static <D extends Dialog> D shown(Class<D> type) {
        // The isShowing check skips any recorded dialog that has been closed since, and the first
        // match in the list is returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    private static String text(Dialog dialog, int id) {
        // The id must name a TextView inside this dialog, or the cast or the null view fails the
        // test here.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The next activity the app started that is the system installer, or null. */
    private static Intent installer() {
        // Each getNextStartedActivity call removes that intent from the queue, so non-VIEW starts
        // ahead of the installer are dropped and a later call sees only later starts.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void newVersionIsDownloadedCheckedAndInstalled() throws IOException {
        // Removes any package left from an earlier run so the offer begins with a download, not in
        // the install-now state the second half checks.
        new File(APKVersionUtils.APK_PATH).delete();
        grantStorage();
        HomeActivity home = openHomeLoggedIn("13901000011");

        NewVersionDialog dialog = offeredUpdate();
        assertEquals("V2.0.22", text(dialog, R.id.new_version_code));
        assertEquals("发现新版本", text(dialog, R.id.version_title));
        assertEquals("1.违章查询支持更多城市\n2.修复已知问题", text(dialog, R.id.version_info));
        assertEquals("立即更新", text(dialog, R.id.do_update));
        assertTrue(dialog.findViewById(R.id.close).isShown());

        dialog.findViewById(R.id.do_update).performClick();
        // The download counts as finished when the update button's label turns into the
        // install-now string.
        waitUntil("the package downloaded", () -> text(dialog, R.id.do_update).equals(home.getString(R.string.txt_install_now)));
        File apk = new File(APKVersionUtils.APK_PATH);
        // try-with-resources closes the archive; its version.txt must read exactly V2.0.22, the
        // version the dialog offered, tying the file to this offer.
        try (ZipFile pack = new ZipFile(apk)) {
            assertEquals("V2.0.22", new String(pack.getInputStream(pack.getEntry("version.txt")).readAllBytes(),
                    StandardCharsets.UTF_8));
        }
        Intent install = installer();
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a FileProvider content URI rather than a file path, so the next check
        // requires the read grant it needs to open it.
        assertEquals("content://com.gallevik.app.fileprovider/apk/com.gallevik.app.apk", install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Back from the installer, the user closes the offer; the next launch finds the checked package and offers
        // to install it without downloading it again.
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        // An unchanged lastModified after the relaunch proves no second download overwrote the
        // package.
        long downloaded = apk.lastModified();
        // Emptying the queue keeps installer() in the second launch from returning the first run's
        // VIEW intent.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // What the first run started is done with.
        }
        newProcess();
        grantStorage();
        // The relaunch goes through StartActivity and follow() to reach HomeActivity, rather than
        // opening the home screen directly.
        HomeActivity again = follow(Robolectric.buildActivity(StartActivity.class).setup().get(), HomeActivity.class);
        NewVersionDialog next = offeredUpdate();
        // The button already reads install-now, so the click below starts the installer at once
        // with no download wait.
        assertEquals(again.getString(R.string.txt_install_now), text(next, R.id.do_update));
        next.findViewById(R.id.do_update).performClick();
        assertNotNull(installer());
        assertEquals(downloaded, apk.lastModified());
    }

    @Test
    public void refusedStorageAsksForTheSettingsInsteadOfChecking() {
        HomeActivity home = openHomeLoggedIn("13901000013");
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Calls the permission callback directly, with both storage permissions marked denied,
        // rather than going through a system prompt.
        home.onRequestPermissionsResult(123, storage,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        AlertDialog alert = shown(AlertDialog.class);
        assertNotNull(alert);
        assertEquals("车哈哈被禁止使用文件读写权限，请前往设置开启权限",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // The offer must not appear at all: a refused storage permission stops the version check.
        assertNull(shown(NewVersionDialog.class));
    }
}
