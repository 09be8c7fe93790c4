/*
 * Runs an order round trip through the test server. The test starts the broker listener the home
 * screen asked for, then places and accepts a reservation and lets the shop finish it. It checks
 * that the push starts AftServiceFinishActivity with the final amount and posts one notification.
 * The shadow application's queues of started services and activities link each step to the next.
 */
package com.gallevik.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.gallevik.app.JobTest;
import com.gallevik.app.activity.AftServiceFinishActivity;
import com.gallevik.app.activity.HomeActivity;
import com.gallevik.app.activity.PayJobTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import standin.OrderRoutes;

/** The store finishes the service, the backend pushes it over the broker, and the app asks to pay or confirm. */
public class ServiceFinishedPushJobTest extends JobTest {

    @Test
    public void finishedServiceOpensThePaymentScreenAndNotifies() {
        String mobile = "13901300001";
        HomeActivity home = openHomeLoggedIn(mobile);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent listener = null;
        // Skips the other services the home screen started; the null check keeps the loop going
        // before the first pull.
        while (listener == null || !RabbitMessageReceiverService.class.getName().equals(listener.getComponent().getClassName())) {
            listener = app.getNextStartedService();
        }
        // Robolectric records a started service but does not run it, so the test builds it from
        // the recorded intent and delivers one start command.
        Robolectric.buildService(RabbitMessageReceiverService.class, listener).create().startCommand(0, 1);
        waitUntil("the app listening on the broker", () -> server.listensForPushes(mobile));

        String code = PayJobTest.reservationPlaced(home, mobile, 130, "湘A13000");
        OrderRoutes.shopAccepts(code);
        // Cleared after acceptance, so the activity awaited below can only come from the finish
        // push.
        app.clearNextStartedActivities();
        OrderRoutes.shopFinishes(code, 260);

        // Peeked, not taken, so the intent is still queued when it builds the screen.
        waitUntil("the finish screen started", () -> app.peekNextStartedActivity() != null
                && AftServiceFinishActivity.class.getName().equals(app.peekNextStartedActivity().getComponent().getClassName()));
        AftServiceFinishActivity finish = Robolectric.buildActivity(AftServiceFinishActivity.class,
                app.getNextStartedActivity()).setup().get();
        String shown = shownText(finish);
        assertTrue(shown, shown.contains("星沙汽车服务中心"));
        // 260 is the amount passed to shopFinishes, not the 130 of the reservation.
        assertTrue(shown, shown.contains("260"));
        NotificationManager notifications = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertFalse(finish.isFinishing());
    }
}
