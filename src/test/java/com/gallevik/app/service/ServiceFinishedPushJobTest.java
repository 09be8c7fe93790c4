package com.gallevik.app.service;

import static com.gallevik.app.activity.ConfirmOrderJobTest.answerCarDialog;
import static com.gallevik.app.activity.ConfirmOrderJobTest.hasDefaultCar;
import static com.gallevik.app.activity.ConfirmOrderJobTest.newestOrder;
import static com.gallevik.app.activity.ConfirmOrderJobTest.openOrderForm;
import static com.gallevik.app.activity.ConfirmOrderJobTest.submitButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.gallevik.app.JobTest;
import com.gallevik.app.R;
import com.gallevik.app.activity.AftServiceFinishActivity;
import com.gallevik.app.activity.ConfirmOrderActivity;
import com.gallevik.app.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import standin.OrderRoutes;

/** J13: the store finishes the service, the backend pushes it over the broker, and the app asks to pay or confirm. */
public class ServiceFinishedPushJobTest extends JobTest {

    @Test
    public void finishedServiceOpensThePaymentScreenAndNotifies() {
        String mobile = "13901300001";
        HomeActivity home = openHomeLoggedIn(mobile);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent listener = null;
        while (listener == null || !RabbitMessageReceiverService.class.getName().equals(listener.getComponent().getClassName())) {
            listener = app.getNextStartedService();
        }
        Robolectric.buildService(RabbitMessageReceiverService.class, listener).create().startCommand(0, 1);
        waitUntil("the app listening on the broker", () -> server.listensForPushes(mobile));

        hasDefaultCar(home, 130, "湘A13000");
        ConfirmOrderActivity form = openOrderForm(3001, "B01");
        waitUntil("the coupons asked for", () -> !shownText(form).contains(form.getString(R.string.txt_select_coupon)));
        submitButton(form).performClick();
        answerCarDialog(DialogInterface.BUTTON_NEGATIVE);
        waitUntil("placed", () -> newestOrder(mobile) != null);
        String code = newestOrder(mobile);
        OrderRoutes.shopAccepts(code);
        app.clearNextStartedActivities();
        OrderRoutes.shopFinishes(code, 260);

        waitUntil("the finish screen started", () -> app.peekNextStartedActivity() != null
                && AftServiceFinishActivity.class.getName().equals(app.peekNextStartedActivity().getComponent().getClassName()));
        AftServiceFinishActivity finish = Robolectric.buildActivity(AftServiceFinishActivity.class,
                app.getNextStartedActivity()).setup().get();
        String shown = shownText(finish);
        assertTrue(shown, shown.contains("星沙汽车服务中心"));
        assertTrue(shown, shown.contains("260"));
        NotificationManager notifications = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertFalse(finish.isFinishing());
    }
}
