/*
 * The stand-in backend's car-insurance requests: insurance/buy keeps the user's request for a quote from
 * one insurer, with the holder's data and the document images the user uploaded.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InsuranceRoutes {

    /** The holder's data the request must carry (the app's labels are the keys). */
    private static final String NAME = "姓名";
    private static final String CONTACT = "联系电话";
    private static final String PLATE = "车牌号";

    private static InsuranceRoutes instance;

    private final RemindRoutes remind;
    private final UploadRoutes uploads;
    /** Requests as kept: {mobile, company, type, data}. */
    private final List<JsonObject> requests = new ArrayList<>();

    private InsuranceRoutes(RemindRoutes remind, UploadRoutes uploads) {
        this.remind = remind;
        this.uploads = uploads;
    }

    /** This JVM's stand-in's insurance requests (it runs once per JVM). */
    public static InsuranceRoutes current() {
        return instance;
    }

    static void register(StandInServer server) {
        InsuranceRoutes insurance = new InsuranceRoutes(RemindRoutes.current(), UploadRoutes.current());
        instance = insurance;
        server.route("insurance/buy", server.authorised(insurance::buy));
    }

    /** The requests this user made, oldest first (copies). */
    public synchronized List<JsonObject> requests(String mobile) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject request : requests) {
            if (mobile.equals(request.get("mobile").getAsString())) {
                mine.add(request.deepCopy());
            }
        }
        return mine;
    }

    /** insurance/buy {code=insurer id, type=0 personal|1 company, date=JSON map of the holder's data}. */
    private synchronized JsonObject buy(StandInServer.Call call) {
        if (remind.insurer(call.param("code")) == null) {
            return StandInServer.fail("B4010101", "请选择保险公司");
        }
        String type = call.param("type");
        if (!"0".equals(type) && !"1".equals(type)) {
            return StandInServer.fail("B4010102", "请选择投保类型");
        }
        JsonObject data;
        try {
            data = JsonParser.parseString(String.valueOf(call.param("date"))).getAsJsonObject();
        } catch (JsonSyntaxException | IllegalStateException e) {
            return StandInServer.fail("B4010103", "投保信息格式错误");
        }
        for (String key : new String[] {NAME, CONTACT, PLATE}) {
            JsonElement value = data.get(key);
            if (value == null || value.isJsonNull() || value.getAsString().trim().isEmpty()) {
                return StandInServer.fail("B4010104", "请填写" + key);
            }
        }
        if (!data.get(CONTACT).getAsString().matches("1\\d{10}")) {
            return StandInServer.fail("B4010105", "联系电话格式错误");
        }
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            String value = entry.getValue().getAsString();
            if (value.startsWith("/upload/") && !uploads.uploadedBy(value, call.mobile)) {
                return StandInServer.fail("B4010106", entry.getKey() + "图片无效，请重新上传");
            }
        }
        JsonObject request = new JsonObject();
        request.addProperty("mobile", call.mobile);
        request.addProperty("company", call.param("code"));
        request.addProperty("type", Integer.parseInt(type));
        request.add("data", data);
        requests.add(request);
        return StandInServer.ok(null);
    }
}
