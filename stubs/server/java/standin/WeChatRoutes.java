/*
 * Stand-in for WeChat's OAuth web API (api.weixin.qq.com/sns/oauth2/access_token and sns/userinfo), which can't be
 * reached here, and for the backend's WeChat login (channel/chh/wechat/login). WeChat's side knows the apps and
 * accounts in wechat.json; an account's user "confirms the login in WeChat" through authorise(), which gives the
 * one-time code the WeChat app hands to the app. Its answers are WeChat's own JSON (errcode/errmsg on failure).
 * The backend's side keeps which WeChat account is bound to which user and logs that user in.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class WeChatRoutes {

    /** The instance serving this JVM's stand-in. */
    private static WeChatRoutes instance;

    private final StandInServer server;
    /** appid -> secret. */
    private final Map<String, String> apps = new ConcurrentHashMap<>();
    /** openid -> the WeChat account. */
    private final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();
    /** One-time code -> {appid, openid}. */
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();
    /** access_token -> openid. */
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    /** openid -> uid of the user the account is bound to (the backend's side). */
    private final Map<String, Long> bindings = new ConcurrentHashMap<>();

    private WeChatRoutes(StandInServer server, JsonObject seed) {
        this.server = server;
        for (JsonElement app : seed.getAsJsonArray("apps")) {
            apps.put(app.getAsJsonObject().get("appid").getAsString(), app.getAsJsonObject().get("secret").getAsString());
        }
        for (JsonElement account : seed.getAsJsonArray("accounts")) {
            accounts.put(account.getAsJsonObject().get("openid").getAsString(), account.getAsJsonObject());
        }
    }

    static void register(StandInServer server) throws IOException {
        WeChatRoutes weChat = new WeChatRoutes(server, server.seed("wechat.json").getAsJsonObject());
        server.route("sns/oauth2/access_token", weChat::accessToken);
        server.route("sns/userinfo", weChat::userInfo);
        server.route("channel/chh/wechat/login", weChat::login);
        instance = weChat;
    }

    /**
     * The account's user confirms, in WeChat, the login the app asked for: the one-time code WeChat gives back to
     * the app for it.
     */
    public static String authorise(String appid, String openid) {
        if (!instance.accounts.containsKey(openid)) {
            throw new IllegalArgumentException("no WeChat account " + openid);
        }
        String code = UUID.randomUUID().toString().replace("-", "").substring(0, 32);
        instance.codes.put(code, new String[] {appid, openid});
        return code;
    }

    private static JsonObject error(int errcode, String errmsg) {
        JsonObject error = new JsonObject();
        error.addProperty("errcode", errcode);
        error.addProperty("errmsg", errmsg);
        return error;
    }

    /** sns/oauth2/access_token {appid, secret, code, grant_type=authorization_code}. */
    private JsonObject accessToken(StandInServer.Call call) {
        String appid = call.param("appid");
        if (appid == null || !apps.containsKey(appid)) {
            return error(40013, "invalid appid");
        }
        if (!apps.get(appid).equals(call.param("secret"))) {
            return error(40125, "invalid appsecret");
        }
        if (!"authorization_code".equals(call.param("grant_type"))) {
            return error(40002, "invalid grant_type");
        }
        String[] code = call.param("code") == null ? null : codes.remove(call.param("code"));
        if (code == null || !code[0].equals(appid)) {
            return error(40029, "invalid code");
        }
        String accessToken = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(accessToken, code[1]);
        JsonObject token = new JsonObject();
        token.addProperty("access_token", accessToken);
        token.addProperty("expires_in", 7200);
        token.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("openid", code[1]);
        token.addProperty("scope", "snsapi_userinfo");
        return token;
    }

    /** sns/userinfo {access_token, openid}: the account's public profile. */
    private JsonObject userInfo(StandInServer.Call call) {
        String openid = call.param("access_token") == null ? null : accessTokens.get(call.param("access_token"));
        if (openid == null) {
            return error(40001, "invalid credential, access_token is invalid or not latest");
        }
        if (!openid.equals(call.param("openid"))) {
            return error(40003, "invalid openid");
        }
        JsonObject info = accounts.get(openid).deepCopy();
        info.add("privilege", new JsonArray());
        return info;
    }

    /**
     * channel/chh/wechat/login {openid, username, password, nickname, avatar, sex}: without a number, the user the
     * account is bound to is logged in (B1010111 when it is bound to none); with a number and its SMS login code, the
     * account is bound to that number's user (registered on the spot, with the WeChat profile) and they are logged in.
     */
    private JsonObject login(StandInServer.Call call) {
        String openid = call.param("openid");
        if (openid == null || openid.isEmpty()) {
            return StandInServer.fail("B1010110", "微信授权失败，请重试");
        }
        String mobile = call.param("username");
        String registerDate = "";
        JsonObject user;
        synchronized (bindings) {
            if (mobile == null || mobile.isEmpty()) {
                user = bindings.containsKey(openid) ? userByUid(bindings.get(openid)) : null;
                if (user == null) {
                    return StandInServer.fail("B1010111", "该微信尚未绑定手机号");
                }
                mobile = user.get("mobile").getAsString();
            } else {
                String code = server.smsCodes.get(mobile);
                if (code == null || !code.equals(call.param("password"))) {
                    return StandInServer.fail("B6010102", "短信验证码错误");
                }
                user = server.users.get(mobile);
                if (user != null && bindings.containsValue(user.get("uid").getAsLong())
                        && !Long.valueOf(user.get("uid").getAsLong()).equals(bindings.get(openid))) {
                    return StandInServer.fail("B1010112", "该手机号已绑定其他微信");
                }
                server.smsCodes.remove(mobile);
                if (user == null) {
                    registerDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    user = newUser(mobile, registerDate, call);
                    server.users.put(mobile, user);
                }
                bindings.put(openid, user.get("uid").getAsLong());
            }
        }
        server.tokens.values().removeIf(mobile::equals);
        String token = UUID.randomUUID().toString();
        server.tokens.put(token, mobile);
        String seed = UUID.randomUUID().toString();
        server.seeds.put(mobile, seed);
        JsonObject security = new JsonObject();
        security.addProperty("token", token);
        security.addProperty("metaSeed", seed);
        security.addProperty("uid", user.get("uid").getAsLong());
        security.addProperty("registerDate", registerDate);
        security.addProperty("bindWechat", true);
        security.addProperty("mobile", mobile);
        return StandInServer.ok(security);
    }

    private JsonObject userByUid(long uid) {
        for (JsonObject user : server.users.values()) {
            if (user.get("uid").getAsLong() == uid) {
                return user;
            }
        }
        return null;
    }

    /** A user registered through WeChat: the WeChat nickname, avatar and sex (1 man, 2 woman, else unknown). */
    private JsonObject newUser(String mobile, String registerDate, StandInServer.Call call) {
        JsonObject user = server.newUser(mobile, registerDate);
        String nickname = call.param("nickname");
        if (nickname != null && !nickname.isEmpty()) {
            user.addProperty("nick", nickname);
        }
        if (call.param("avatar") != null && !call.param("avatar").isEmpty()) {
            user.addProperty("avatar", call.param("avatar"));
        }
        String s = call.param("sex");
        if ("1".equals(s) || "2".equals(s)) {
            JsonObject sex = user.getAsJsonObject("sex");
            sex.addProperty("id", s);
            sex.addProperty("name", "1".equals(s) ? "男" : "女");
        }
        return user;
    }
}
