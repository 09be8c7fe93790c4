package com.gallevik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallevik.app.activity.HomeActivity;
import com.gallevik.app.activity.LoginActivity;
import com.gallevik.app.activity.LoginJobTest;
import com.gallevik.app.activity.StartActivity;
import com.gallevik.app.database.DatabaseConfig;
import com.gallevik.app.http.RabbitMQConfig;
import com.gallevik.app.utils.SPUtils;
import com.gallevik.app.utils.resume.AppStatusConstant;
import com.gallevik.app.utils.resume.AppStatusManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.junit.runner.RunWith;
import org.xutils.x;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Comparator;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import standin.StandInServer;

/**
 * What job tests share: the stand-in backend (started once), the broker login, a fresh process state for each
 * test, and ways to wait for the app's background requests and to follow it from screen to screen. The stand-in
 * serves HTTPS in this JVM with the JDK's own TLS, which breaks once Robolectric installs Conscrypt as the security
 * provider, so Conscrypt stays off.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class JobTest {

    protected static StandInServer server;

    @BeforeClass
    public static void startStandIn() throws Exception {
        server = StandInServer.start();
        RabbitMQConfig.USER_NAME = "guest";
        RabbitMQConfig.USER_PASSWORD = "guest";
    }

    /**
     * Each test starts like a new install: nothing in the app's cache folder (a fixed path, resolved once in the
     * JVM), nobody logged in, and no activity has run yet.
     */
    @Before
    public void startsLikeANewInstall() throws IOException {
        File cache = new File(App.CACHE_CATALOG);
        if (cache.exists()) {
            try (Stream<Path> files = Files.walk(cache.toPath())) {
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        newProcess();
    }

    /**
     * Image loads still running when a test ends would show their pictures on that test's screens during the next
     * one; a process that ends takes them along.
     */
    @After
    public void endsItsImageLoads() {
        ImageLoader.getInstance().stop();
    }

    /** What a new process of the app starts from. */
    public static void newProcess() {
        App.setUserData(null);
        App.setLoginState(false);
        App.setLocation(null);
        AppStatusManager.getInstance().setAppStatus(AppStatusConstant.STATUS_FORCE_KILLED);
        // xUtils keeps the first Application it was given and its open database, EventBus its subscribers (the
        // earlier tests' screens); a new process has none of them.
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field app = x.Ext.class.getDeclaredField("app");
            app.setAccessible(true);
            app.set(null, RuntimeEnvironment.getApplication());
            DatabaseConfig.getDbManage().close();
        } catch (ReflectiveOperationException | IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, its clock moving on, until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start another one, and starts it as Android would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        waitUntil(expected.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Waits for the app to start the intent service, and runs it as Android would (other started services are passed over). */
    public static <S extends IntentService> void runStartedService(Class<S> service) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitUntil(service.getSimpleName() + " started", () -> {
            Intent next = app.peekNextStartedService();
            if (next != null && !service.getName().equals(next.getComponent().getClassName())) {
                app.getNextStartedService();
                return false;
            }
            return next != null;
        });
        Robolectric.buildIntentService(service, app.getNextStartedService()).create().handleIntent();
    }

    /**
     * A user who logged in before (through the login screen, with the stand-in's SMS code) launching the app
     * again: it ends on the home screen, logged in.
     */
    public static HomeActivity openHomeLoggedIn(String mobile) {
        LoginActivity login = LoginJobTest.logIn(mobile);
        new SPUtils(login).putBoolean("is_user_first_login", false);
        newProcess();
        return follow(Robolectric.buildActivity(StartActivity.class).setup().get(), HomeActivity.class);
    }

    /** Every text the screen shows, in the order of its views. */
    public static String shownText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    public static <V extends View> V view(Activity activity, int id) {
        V view = activity.findViewById(id);
        assertNotNull(view);
        return view;
    }
}
