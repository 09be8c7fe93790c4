/*
 * Runs the login screen the way a user does. The server hands out a captcha and an SMS code for
 * each number. askForSmsCode types the number, waits for the captcha image, enters that number's
 * captcha and asks for the code; logIn then types the code the server sent and waits for the
 * screen to finish. The tests cover a new number being registered and saved to preferences, a
 * malformed number getting neither captcha nor code, the bundled agreement page, and a wrong code
 * being refused.
 */
package com.gallevik.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.EditText;

import com.gallevik.app.App;
import com.gallevik.app.JobTest;
import com.gallevik.app.R;
import com.gallevik.app.bean.UserData;
import com.gallevik.app.service.RabbitMessageReceiverService;
import com.gallevik.app.utils.SPUtils;
import com.gallevik.app.utils.resume.AppStatusConstant;
import com.gallevik.app.utils.resume.AppStatusManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Log in (or register) with the phone number, the captcha image and the SMS code. */
public class LoginJobTest extends JobTest {

    /** Goes through the login screen as a person would, up to the "get code" tap. */
    static LoginActivity askForSmsCode(String mobile) {
        AppStatusManager.getInstance().setAppStatus(AppStatusConstant.STATUS_NORMAL);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) view(login, R.id.phone_number)).setText(mobile);
        ImageView captcha = view(login, R.id.image);
        // The captcha counts as ready only when an image is set and the progress view is no longer
        // visible.
        waitUntil("the captcha shown", () -> captcha.getDrawable() != null && view(login, R.id.progress).getVisibility() != View.VISIBLE);
        ((EditText) view(login, R.id.verification_code)).setText(server.captchaFor(mobile));
        view(login, R.id.get_ver_code).performClick();
        // The code counts as sent once the server holds one for this number.
        waitUntil("the SMS code sent", () -> server.smsCodeFor(mobile) != null);
        return login;
    }

    /** Logs in with the SMS code the stand-in sent, and waits until the screen hands the session back. */
    public static LoginActivity logIn(String mobile) {
        LoginActivity login = askForSmsCode(mobile);
        ((EditText) view(login, R.id.sms_ver_code)).setText(server.smsCodeFor(mobile));
        view(login, R.id.login_btn).performClick();
        // logIn waits only for the screen to finish. Callers check the result code and what was
        // stored.
        waitUntil("the login screen done", login::isFinishing);
        return login;
    }

    @Test
    public void newNumberRegistersAndLogsIn() {
        LoginActivity login = logIn("13900000001");

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(App.isLogin());
        UserData stored = new SPUtils(login).getObject("UserData", UserData.class);
        assertNotNull(stored);
        assertEquals("13900000001", stored.getUser().getMobile());
        // The stored uid must match the server's uid for this number.
        assertEquals(server.user("13900000001").get("uid").getAsLong(), stored.getSecurity().getUid());
        // A successful login also starts the message receiver service.
        assertEquals(RabbitMessageReceiverService.class.getName(),
                shadowOf(login.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void invalidNumberGetsNoCaptchaAndNoCode() {
        AppStatusManager.getInstance().setAppStatus(AppStatusConstant.STATUS_NORMAL);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) view(login, R.id.phone_number)).setText("12900000003");
        // The warning shows as soon as the malformed number is typed, before any tap.
        assertEquals(View.VISIBLE, view(login, R.id.account_warning).getVisibility());

        view(login, R.id.get_ver_code).performClick();
        waitUntil("the hint shown", () -> shownText(login).contains(login.getString(R.string.txt_tips_input_phone_num)));
        // The rejected number was issued neither a captcha nor an SMS code.
        assertNull(server.captchaFor("12900000003"));
        assertNull(server.smsCodeFor("12900000003"));
    }

    @Test
    public void agreementPageShowsTheBundledText() throws Exception {
        AppStatusManager.getInstance().setAppStatus(AppStatusConstant.STATUS_NORMAL);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        view(login, R.id.to_agreement).performClick();
        AgreementActivity agreement = follow(login, AgreementActivity.class);

        String url = shadowOf((WebView) view(agreement, R.id.web_view)).getLastLoadedUrl();
        // The URL points into the bundled assets, so the path after the asset prefix opens the
        // same file through the AssetManager.
        String page = url.substring("file:///android_asset/".length());
        try (InputStream in = agreement.getAssets().open(page)) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("用户协议"));
        }
    }

    @Test
    public void wrongSmsCodeIsRefusedWithTheServersMessage() {
        LoginActivity login = askForSmsCode("13900000002");
        ((EditText) view(login, R.id.sms_ver_code)).setText("000000".equals(server.smsCodeFor("13900000002")) ? "111111" : "000000");
        // The code typed just before is chosen to differ from the one sent: 000000, unless that is
        // the code that was sent.
        view(login, R.id.login_btn).performClick();
        waitUntil("the refusal shown", () -> shownText(login).contains("短信验证码错误"));
        assertFalse(App.isLogin());
        // The login button is enabled again after the refusal.
        assertTrue(view(login, R.id.login_btn).isEnabled());
    }
}
