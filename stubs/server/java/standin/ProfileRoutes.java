/*
 * Stand-in for the backend's profile paths: me/info/set changes one field of the caller's user (the JSON me/info
 * returns), checking it as a server would; sms/mobile/verify checks the code sent to the caller's own number, which
 * a change of mobile number needs first, together with the code sent to the new number.
 */
package standin;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ProfileRoutes {

    private final StandInServer server;
    /** Users (by uid) who proved they still hold their number, for a change of mobile. */
    private final Set<Long> verifiedOldMobile = ConcurrentHashMap.newKeySet();

    private ProfileRoutes(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer server) {
        ProfileRoutes profile = new ProfileRoutes(server);
        server.route("me/info/set", server.authorised(profile::setInfo));
        server.route("sms/mobile/verify", server.authorised(profile::verifySms));
    }

    private static long uid(JsonObject user) {
        return user.get("uid").getAsLong();
    }

    /** sms/mobile/verify {mobile, code}: the code last sent to the caller's own number. */
    private JsonObject verifySms(StandInServer.Call call) {
        if (!call.mobile.equals(call.param("mobile"))) {
            return StandInServer.fail("B2010103", "手机号码与当前账号不符");
        }
        String code = server.smsCodes.get(call.mobile);
        if (code == null || !code.equals(call.param("code"))) {
            return StandInServer.fail("B2010104", "短信验证码错误");
        }
        server.smsCodes.remove(call.mobile);
        verifiedOldMobile.add(uid(server.users.get(call.mobile)));
        return StandInServer.ok(null);
    }

    /** me/info/set {field, value[, verify]}. */
    private JsonObject setInfo(StandInServer.Call call) {
        JsonObject user = server.users.get(call.mobile);
        String field = call.param("field");
        String value = call.param("value");
        if (field == null) {
            return StandInServer.fail("B3010101", "请指定修改的资料");
        }
        if (value == null || value.trim().isEmpty()) {
            return StandInServer.fail("B3010102", "请填写修改的内容");
        }
        value = value.trim();
        synchronized (user) {
            switch (field) {
                case "nick":
                case "name":
                case "sign":
                    if (value.length() > 20) {
                        return StandInServer.fail("B3010103", "内容不能超过20个字");
                    }
                    user.addProperty(field, value);
                    break;
                case "avatar":
                    user.addProperty("avatar", value);
                    break;
                case "email":
                    if (!value.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                        return StandInServer.fail("B3010104", "邮箱格式错误");
                    }
                    user.addProperty("email", value);
                    break;
                case "sex":
                    if (!"1".equals(value) && !"2".equals(value)) {
                        return StandInServer.fail("B3010105", "性别参数错误");
                    }
                    JsonObject sex = new JsonObject();
                    sex.addProperty("id", value);
                    sex.addProperty("name", "1".equals(value) ? "男" : "女");
                    user.add("sex", sex);
                    break;
                case "birthday":
                    try {
                        LocalDate day = LocalDate.parse(value);
                        if (day.isAfter(LocalDate.now())) {
                            return StandInServer.fail("B3010106", "生日不能晚于今天");
                        }
                        user.addProperty("birthday", day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
                    } catch (DateTimeParseException e) {
                        return StandInServer.fail("B3010106", "生日格式错误");
                    }
                    break;
                case "card":
                    if (!validIdCard(value)) {
                        return StandInServer.fail("B3010107", "身份证号码有误");
                    }
                    user.addProperty("idCard", value.toUpperCase());
                    break;
                case "mobile":
                    return changeMobile(call, user, value);
                default:
                    return StandInServer.fail("B3010108", "不支持修改该资料");
            }
        }
        return StandInServer.ok(null);
    }

    /** An 18-character resident ID: its birth date a real day, its last character the ISO 7064 check of the rest. */
    static boolean validIdCard(String id) {
        if (!id.matches("[1-9]\\d{16}[0-9Xx]")) {
            return false;
        }
        try {
            LocalDate.parse(id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14));
        } catch (DateTimeParseException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /**
     * The new number must be free and its SMS code right, and the caller must have verified the old number; the
     * user, their sessions and their quick-login seed move to the new number.
     */
    private JsonObject changeMobile(StandInServer.Call call, JsonObject user, String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            return StandInServer.fail("B2010101", "手机号码格式错误");
        }
        if (!verifiedOldMobile.contains(uid(user))) {
            return StandInServer.fail("B3010109", "请先验证原手机号码");
        }
        if (server.users.containsKey(mobile)) {
            return StandInServer.fail("B3010110", "该手机号码已注册");
        }
        String code = server.smsCodes.get(mobile);
        if (code == null || !code.equals(call.param("verify"))) {
            return StandInServer.fail("B2010104", "短信验证码错误");
        }
        server.smsCodes.remove(mobile);
        verifiedOldMobile.remove(uid(user));
        String old = call.mobile;
        user.addProperty("mobile", mobile);
        server.users.put(mobile, user);
        server.users.remove(old);
        for (Map.Entry<String, String> token : server.tokens.entrySet()) {
            if (old.equals(token.getValue())) {
                token.setValue(mobile);
            }
        }
        String seed = server.seeds.remove(old);
        if (seed != null) {
            server.seeds.put(mobile, seed);
        }
        return StandInServer.ok(null);
    }
}
