package com.gallevik.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.gallevik.app.activity.HomeActivity;
import com.gallevik.app.activity.RegistActivity;
import com.gallevik.app.activity.StartActivity;
import com.gallevik.app.service.WriteDBService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The start command (see the README): the stand-in backend, then App and the launcher under Robolectric, the app's
 * host here. It launches the app twice, as a person would, and prints what each screen it reaches shows.
 */
public class StartProgram extends JobTest {

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + " ==\n" + shownText(screen));
    }

    @Test
    public void run() {
        System.out.println("-- first launch --");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        print(start);
        runStartedService(WriteDBService.class);
        print(follow(start, RegistActivity.class));

        System.out.println("-- next launch --");
        newProcess();
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        print(start);
        HomeActivity home = follow(start, HomeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        print(home);
    }
}
