package com.gallevik.app.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.gallevik.app.App;
import com.gallevik.app.JobTest;
import com.gallevik.app.R;
import com.gallevik.app.activity.BindAccountActivity;
import com.gallevik.app.activity.HomeActivity;
import com.gallevik.app.activity.LoginActivity;
import com.gallevik.app.activity.StartActivity;
import com.gallevik.app.bean.UserData;
import com.gallevik.app.utils.SPUtils;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.WeChatRoutes;

/**
 * Log in with WeChat. The WeChat app can't be had here: the test plays its part, answering the app's
 * authorisation request with the intent WeChat's side of the served opensdk sends back to the app's WXEntryActivity.
 */
public class WeChatLoginJobTest extends JobTest {

    static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * A guest (who let the app have what it asks for) opens the login screen from the Mine tab and taps the WeChat
     * icon. The SDK finds no WeChat app here, so its request goes nowhere; the test answers it as WeChat would.
     */
    static LoginActivity tapWeChatLogin() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NOTIFICATION_POLICY);
        new SPUtils(RuntimeEnvironment.getApplication()).putBoolean("is_user_first_login", false);
        HomeActivity home = follow(Robolectric.buildActivity(StartActivity.class).setup().get(), HomeActivity.class);
        view(home, R.id.index_mine).performClick();
        view(home, R.id.head_group).performClick();
        LoginActivity login = follow(home, LoginActivity.class);
        view(login, R.id.wechat_login).performClick();
        return login;
    }

    /** What WeChat hands back to the app once its user has answered: the intent that starts WXEntryActivity. */
    static Intent fromWeChat(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=" + APP_ID;
        args.bundle = bundle;
        Context weChat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        MMessageActV2.send(weChat, args);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The user confirmed the login in WeChat with this account. */
    static SendAuth.Resp confirmed(String openid) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = WeChatRoutes.authorise(APP_ID, openid);
        resp.state = "gallevik_wechat_login  ";
        return resp;
    }

    static WXEntryActivity answer(BaseResp resp) {
        return Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(resp)).setup().get();
    }

    /** The bind screen for a WeChat account bound to no number, once it shows the account's WeChat avatar. */
    static BindAccountActivity bindScreen(String openid, String headimgurl) {
        WXEntryActivity entry = answer(confirmed(openid));
        BindAccountActivity bind = follow(entry, BindAccountActivity.class);
        assertTrue(entry.isFinishing());
        ImageView avatar = view(bind, R.id.avatar);
        // The image loader keys what a view shows by the image's URL and size.
        waitUntil("the WeChat avatar shown", () -> String.valueOf(ImageLoader.getInstance().getLoadingUriForView(avatar)).startsWith(headimgurl + "_"));
        return bind;
    }

    /** Types the number, the captcha it shows and the SMS code sent to it, and taps bind. */
    static void bindNumber(BindAccountActivity bind, String mobile, boolean rightCode) {
        ((EditText) view(bind, R.id.mobile)).setText(mobile);
        View captcha = view(bind, R.id.code_img);
        waitUntil("the captcha shown", () -> ((ImageView) captcha.findViewById(R.id.image)).getDrawable() != null
                && captcha.findViewById(R.id.progress).getVisibility() != View.VISIBLE);
        ((EditText) view(bind, R.id.verification_code)).setText(server.captchaFor(mobile));
        view(bind, R.id.get_ver_code).performClick();
        waitUntil("the SMS code sent", () -> server.smsCodeFor(mobile) != null);
        String code = server.smsCodeFor(mobile);
        ((EditText) view(bind, R.id.sms_ver_code)).setText(rightCode ? code : "000000".equals(code) ? "111111" : "000000");
        view(bind, R.id.bind_btn).performClick();
    }

    /** A later launch of the app without a session: the guest home screen. */
    static void launchAsGuest() {
        newProcess();
        new SPUtils(RuntimeEnvironment.getApplication()).remove("UserData");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // What the old process started went with it.
        }
    }

    @Test
    public void newWeChatUserBindsTheirNumberAndIsLoggedIn() {
        LoginActivity login = tapWeChatLogin();
        BindAccountActivity bind = bindScreen("o6_bmjrPTlm6_2sgVt7hMZOPf301",
                "https://thirdwx.qlogo.cn/mmopen/g3MonUZtNHkdmzicIlibx6iaFqAc56vxLSUfpb6n5WKSYVY0ChQKkiaJSgQ1dZuTOgvLLrhJbERQQ4eMsv84eavHiaiceqxibJxCfHe/132");
        bindNumber(bind, "13906000051", true);
        waitUntil("the login pages closed", () -> bind.isFinishing() && login.isFinishing());

        assertTrue(App.isLogin());
        assertEquals("13906000051", new SPUtils(bind).getObject("UserData", UserData.class).getUser().getMobile());
        assertEquals("湘江渔夫", App.getUserData().getUser().getNick());
        JsonObject user = server.user("13906000051");
        assertEquals("男", user.getAsJsonObject("sex").get("name").getAsString());
        assertTrue(user.get("avatar").getAsString().startsWith("https://thirdwx.qlogo.cn/"));
        assertFalse(user.get("registerDate").getAsString().isEmpty());
    }

    @Test
    public void boundWeChatUserIsLoggedInStraightAway() {
        tapWeChatLogin();
        BindAccountActivity first = bindScreen("o6_bmjrPTlm6_2sgVt7hMZOPf302",
                "https://thirdwx.qlogo.cn/mmopen/ajNVdqHZLLA3WJ6DSZUfiakYe37PKnQhBIeOQBO4czqrnZDS79FH5Wm5m4X69TBicnHFlhiafvDwklOpZeXYQQ2icg/132");
        bindNumber(first, "13906000052", true);
        waitUntil("logged in", first::isFinishing);

        launchAsGuest();
        LoginActivity login = tapWeChatLogin();
        WXEntryActivity entry = answer(confirmed("o6_bmjrPTlm6_2sgVt7hMZOPf302"));
        waitUntil("the login pages closed", () -> entry.isFinishing() && login.isFinishing());
        assertNull(shadowOf(entry).getNextStartedActivity());
        assertTrue(App.isLogin());
        assertEquals("13906000052", App.getUserData().getUser().getMobile());
        assertEquals("岳麓看枫", App.getUserData().getUser().getNick());
    }

    @Test
    public void cancellingOrFailingInWeChatLeavesTheLoginScreen() {
        LoginActivity login = tapWeChatLogin();
        for (int errCode : new int[] {BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_SENT_FAILED}) {
            SendAuth.Resp answered = new SendAuth.Resp();
            answered.errCode = errCode;
            WXEntryActivity entry = answer(answered);
            assertTrue(entry.isFinishing());
            assertNull(shadowOf(entry).getNextStartedActivity());
        }
        assertFalse(App.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void bindingRefusesAWrongCodeAndANumberBoundToAnotherWeChat() {
        tapWeChatLogin();
        BindAccountActivity first = bindScreen("o6_bmjrPTlm6_2sgVt7hMZOPf303",
                "https://thirdwx.qlogo.cn/mmopen/Q3auHgzwzM4fU1vB3nGAnDkia9sNlnGqMLbOc8QRicVib6gic1uh8xJlkSNu5TduWw7h4mL7N3FmnNVWzvBicbQ/132");
        bindNumber(first, "13906000053", true);
        waitUntil("logged in", first::isFinishing);

        launchAsGuest();
        tapWeChatLogin();
        BindAccountActivity bind = bindScreen("o6_bmjrPTlm6_2sgVt7hMZOPf304",
                "https://thirdwx.qlogo.cn/mmopen/vi_32/DYAIOgq83eoj0hHXhgJNOTSOFsS4uZs8x1ConecaVOB8eIl115xmJZcT4oCicvia7wMEufibKtTLqiaJeanU2Lpg3w/132");
        bindNumber(bind, "13906000054", false);
        waitUntil("the refusal shown", () -> shownText(bind).contains("短信验证码错误"));
        assertTrue(view(bind, R.id.bind_btn).isEnabled());

        bindNumber(bind, "13906000053", true);
        waitUntil("the refusal shown", () -> shownText(bind).contains("该手机号已绑定其他微信"));
        assertFalse(App.isLogin());
        assertFalse(bind.isFinishing());
    }
}
