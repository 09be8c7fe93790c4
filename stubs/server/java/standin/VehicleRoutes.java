/*
 * Part of the stand-in for the app's backend: the car paths (brands, a user's cars, their details, the
 * reminder switches, the violation query), starting from vehicle.json. The maintenance, insurance and
 * annual-inspection kinds of the reminder paths are RemindRoutes', which this class hands them on to, and a car's OBD
 * device on the dashboard is OBDRoutes'. It keeps each user's cars in memory and checks what the backend checks:
 * that a car belongs to the caller, a known series and colour, a plate not added twice, complete violation-query data
 * before a violation list or its switch.
 */
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class VehicleRoutes {

    /** The car fields vehicle/supply takes as text, as CarInfoBean names them (color and series are looked up). */
    private static final String[] SUPPLIED_TEXT = {"number", "lastHealthDate", "lastInsuranceDate", "useNature",
            "engineNo", "buyDate", "drivingNo", "drivingName", "obtainDate", "fileNo"};
    /** The fields that make up a car's completion percentage. */
    private static final String[] COMPLETION = {"number", "series", "color", "mileage", "lastHealthDate",
            "lastInsuranceDate", "useNature", "classNo", "engineNo", "buyDate", "drivingNo", "drivingName",
            "obtainDate", "fileNo"};
    private static final String[] FLAGS = {"IllegalFlag", "HealthFlag", "AnnualVerifyFlag", "InsuranceFlag"};

    /** mobile -> the user's cars in the order added, each a CarInfoBean plus "remind" (query city, switches). */
    private static final Map<String, List<JsonObject>> cars = new ConcurrentHashMap<>();
    private static final AtomicLong lastVid = new AtomicLong(100);
    private static JsonObject seed;
    /** The server's named lists (dictionary.json), for the car colours. */
    private static JsonObject dictionary;

    static void register(StandInServer server) throws IOException {
        seed = server.seed("vehicle.json").getAsJsonObject();
        dictionary = server.seed("dictionary.json").getAsJsonObject();
        server.route("data/brand", server.authorised(call -> ok(seed.get("brands"))));
        server.route("vehicle/cars", server.authorised(VehicleRoutes::list));
        server.route("vehicle/info/add", server.authorised(VehicleRoutes::add));
        server.route("vehicle/del", server.authorised(call -> withCar(call, VehicleRoutes::delete)));
        server.route("vehicle/bind", server.authorised(call -> withCar(call, VehicleRoutes::bind)));
        server.route("vehicle/info", server.authorised(call -> withCar(call, (c, car) -> ok(info(car)))));
        server.route("vehicle/supply", server.authorised(call -> withCar(call, VehicleRoutes::supply)));
        server.route("vehicle/remind/index", server.authorised(call -> withCar(call, (c, car) -> ok(remindIndex(c, car)))));
        server.route("vehicle/remind/info", server.authorised(call -> withCar(call, VehicleRoutes::remindInfo)));
        server.route("vehicle/remind/supply", server.authorised(call -> withCar(call, VehicleRoutes::remindSupply)));
        server.route("vehicle/illegal/list", server.authorised(call -> withCar(call, VehicleRoutes::violations)));
    }

    /** The cars the server keeps for this mobile, in the order added. */
    public static List<JsonObject> carsOf(String mobile) {
        List<JsonObject> list = garage(mobile);
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    private static List<JsonObject> garage(String mobile) {
        return cars.computeIfAbsent(mobile, m -> new ArrayList<>());
    }

    private interface CarRoute {
        JsonObject answer(StandInServer.Call call, JsonObject car);
    }

    /** Runs the route on the caller's car named by vid, under the lock of the caller's cars. */
    private static JsonObject withCar(StandInServer.Call call, CarRoute route) {
        List<JsonObject> list = garage(call.mobile);
        synchronized (list) {
            JsonObject car = null;
            for (JsonObject c : list) {
                if (String.valueOf(c.get("vid").getAsLong()).equals(call.param("vid"))) {
                    car = c;
                }
            }
            if (car == null) {
                return fail("B4010404", "车辆不存在");
            }
            return route.answer(call, car);
        }
    }

    /** Adds a car (a CarInfoBean with its vid) that another area's seed gives a user, its reminders off. */
    static void addCar(String mobile, JsonObject car) {
        JsonObject remind = new JsonObject();
        for (String flag : FLAGS) {
            remind.addProperty(flagField(flag), false);
        }
        car.add("remind", remind);
        List<JsonObject> list = garage(mobile);
        synchronized (list) {
            list.add(car);
        }
    }

    /** The car (as CarInfoBean reads it) with this vid if the mobile owns it, else null. */
    static JsonObject car(String mobile, String vid) {
        for (JsonObject car : carsOf(mobile)) {
            if (String.valueOf(car.get("vid").getAsLong()).equals(vid)) {
                return bean(car);
            }
        }
        return null;
    }

    /**
     * An order placed with updatetargetnumber 1: the caller's car (the call's vid) takes the form's licenseplate and
     * color where they are given, as vehicle/supply would (a plate another of the caller's cars has, or an unknown
     * colour, is left as it was).
     */
    static void takeOrderForm(StandInServer.Call call, JsonObject form) {
        withCar(call, (c, car) -> {
            String number = text(form, "licenseplate");
            if (number != null && !number.isEmpty() && !plateTaken(garage(c.mobile), number, car)) {
                car.addProperty("number", number);
            }
            String color = colorName(text(form, "color"));
            if (color != null) {
                car.addProperty("color", color);
            }
            return ok(null);
        });
    }

    /** The car (as CarInfoBean reads it) with this vid, whoever owns it, else null. */
    static JsonObject carById(long vid) {
        for (String mobile : cars.keySet()) {
            JsonObject car = car(mobile, String.valueOf(vid));
            if (car != null) {
                return car;
            }
        }
        return null;
    }

    private static JsonObject list(StandInServer.Call call) {
        JsonArray answer = new JsonArray();
        for (JsonObject car : carsOf(call.mobile)) {
            answer.add(bean(car));
        }
        return ok(answer);
    }

    /** vehicle/info/add {number, series, license, engineNo, buyDate, vin, useNature, classNo}: the new vid. */
    private static JsonObject add(StandInServer.Call call) {
        String number = call.param("number");
        if (number == null || number.isEmpty()) {
            return fail("B4010101", "请填写车牌号码");
        }
        JsonObject series = series(call.param("series"));
        if (series == null) {
            return fail("B4010102", "请选择车系");
        }
        List<JsonObject> list = garage(call.mobile);
        synchronized (list) {
            if (plateTaken(list, number, null)) {
                return fail("B4010103", "该车牌号码已添加");
            }
            JsonObject car = new JsonObject();
            long vid = lastVid.incrementAndGet();
            car.addProperty("vid", vid);
            car.addProperty("number", number);
            setSeries(car, series);
            for (String field : new String[] {"license", "engineNo", "buyDate", "vin", "useNature", "classNo"}) {
                String value = call.param(field);
                if (value != null && !value.isEmpty()) {
                    car.addProperty(field, value);
                }
            }
            car.addProperty("mileage", 0f);
            car.addProperty("defaults", list.isEmpty());
            JsonObject remind = new JsonObject();
            for (String flag : FLAGS) {
                remind.addProperty(flagField(flag), false);
            }
            car.add("remind", remind);
            list.add(car);
            return ok(vid);
        }
    }

    private static JsonObject delete(StandInServer.Call call, JsonObject car) {
        garage(call.mobile).remove(car);
        return ok(null);
    }

    private static JsonObject bind(StandInServer.Call call, JsonObject car) {
        for (JsonObject c : garage(call.mobile)) {
            c.addProperty("defaults", c == car);
        }
        return ok(null);
    }

    /** vehicle/supply {vid, data (CarInfoBean JSON), module}: takes the given fields, after checking them all. */
    private static JsonObject supply(StandInServer.Call call, JsonObject car) {
        JsonObject data;
        try {
            data = JsonParser.parseString(String.valueOf(call.param("data"))).getAsJsonObject();
        } catch (JsonSyntaxException | IllegalStateException e) {
            return fail("B4010201", "缺少车辆信息");
        }
        String number = text(data, "number");
        if (number != null && (number.isEmpty() || plateTaken(garage(call.mobile), number, car))) {
            return fail("B4010202", number.isEmpty() ? "请填写车牌号码" : "该车牌号码已添加");
        }
        JsonObject series = null;
        if (text(data, "series") != null && (series = series(text(data, "series"))) == null) {
            return fail("B4010203", "车系不存在");
        }
        String color = null;
        if (text(data, "color") != null && (color = colorName(text(data, "color"))) == null) {
            return fail("B4010204", "车身颜色不存在");
        }
        String useNature = text(data, "useNature");
        if (useNature != null && !useNature.equals("0") && !useNature.equals("1")) {
            return fail("B4010205", "使用性质不正确");
        }
        for (String field : SUPPLIED_TEXT) {
            if (text(data, field) != null) {
                car.addProperty(field, text(data, field));
            }
        }
        if (series != null) {
            setSeries(car, series);
        }
        if (color != null) {
            car.addProperty("color", color);
        }
        // The frame number is the VIN; the violation query knows it as classNo.
        if (text(data, "vin") != null) {
            car.addProperty("vin", text(data, "vin"));
            car.addProperty("classNo", text(data, "vin"));
        }
        if (data.has("mileage") && data.get("mileage").getAsFloat() > 0) {
            car.addProperty("mileage", data.get("mileage").getAsFloat());
        }
        return ok(null);
    }

    /** vehicle/remind/index {vid}: the state of the car's reminders as the dashboard shows it. */
    private static JsonObject remindIndex(StandInServer.Call call, JsonObject car) {
        JsonObject remind = car.getAsJsonObject("remind");
        JsonObject answer = new JsonObject();
        answer.addProperty("vid", car.get("vid").getAsLong());
        boolean illegal = illegalComplete(car);
        answer.addProperty("illegalCorrect", illegal ? 0 : 1);
        int count = 0;
        int money = 0;
        int score = 0;
        if (illegal) {
            for (JsonElement v : violationsOf(car)) {
                count++;
                money += Integer.parseInt(v.getAsJsonObject().get("money").getAsString());
                score += Integer.parseInt(v.getAsJsonObject().get("decreaseBumber").getAsString());
            }
        }
        answer.addProperty("illegalCount", count);
        answer.addProperty("illegalMoney", money);
        answer.addProperty("illegalScore", score);
        // Maintenance, insurance and inspection data are RemindRoutes'; the car's OBD device and its totals OBDRoutes'.
        RemindRoutes.current().addReminders(car.get("vid").getAsLong(), answer);
        OBDRoutes.current().addDevice(call, answer);
        for (String flag : FLAGS) {
            answer.add(flagField(flag), remind.get(flagField(flag)));
        }
        return answer;
    }

    /** vehicle/remind/info {vid, infoType}: what the reminder of that type was set with. */
    private static JsonObject remindInfo(StandInServer.Call call, JsonObject car) {
        if (Arrays.asList("Health", "Insurance", "Annual").contains(call.param("infoType"))) {
            return RemindRoutes.current().remindInfo(call, car);
        }
        if (!"Illegal".equals(call.param("infoType"))) {
            return fail("B4020101", "不支持的提醒类型");
        }
        JsonObject answer = new JsonObject();
        for (String field : new String[] {"number", "engineNo", "classNo"}) {
            answer.add(field, car.get(field));
        }
        JsonElement city = car.getAsJsonObject("remind").get("illegalCity");
        if (city != null) {
            JsonObject c = new JsonObject();
            c.add("id", city);
            c.add("name", seed.getAsJsonObject("illegalCities").get(city.getAsString()));
            answer.add("illegalCity", c);
        }
        return ok(answer);
    }

    /** vehicle/remind/supply {vid, supplyType, ...}: the violation query data, or one reminder switch. */
    private static JsonObject remindSupply(StandInServer.Call call, JsonObject car) {
        String type = call.param("supplyType");
        if ("HealthSet".equals(type) || "InsuranceSet".equals(type)) {
            return RemindRoutes.current().supply(call, car);
        }
        if ("IllegalSet".equals(type)) {
            String classNo = call.param("classNo");
            String number = call.param("number");
            String engineNo = call.param("engineNo");
            String city = call.param("illegalCity");
            if (number == null || number.isEmpty()) {
                return fail("B4020201", "请填写车牌号码");
            }
            if (plateTaken(garage(call.mobile), number, car)) {
                return fail("B4020202", "该车牌号码已添加");
            }
            if (engineNo == null || engineNo.length() < 6) {
                return fail("B4020203", "发动机号不正确");
            }
            if (classNo == null || classNo.length() != 17) {
                return fail("B4020204", "车架号不正确");
            }
            if (city == null || !seed.getAsJsonObject("illegalCities").has(city)) {
                return fail("B4020205", "该城市暂不支持违章查询");
            }
            car.addProperty("number", number);
            car.addProperty("engineNo", engineNo);
            car.addProperty("classNo", classNo);
            car.addProperty("vin", classNo);
            car.getAsJsonObject("remind").addProperty("illegalCity", city);
            return ok(null);
        }
        for (String flag : FLAGS) {
            if (flag.equals(type)) {
                String value = call.param(flag);
                if (!"1".equals(value) && !"0".equals(value)) {
                    return fail("B4020301", "提醒开关参数错误");
                }
                if ("1".equals(value) && !("IllegalFlag".equals(flag) ? illegalComplete(car)
                        : RemindRoutes.current().complete(flag, car.get("vid").getAsLong()))) {
                    return fail("B4020302", "请先完善提醒信息");
                }
                car.getAsJsonObject("remind").addProperty(flagField(flag), "1".equals(value));
                return ok(null);
            }
        }
        return fail("B4020303", "不支持的设置类型");
    }

    /** vehicle/illegal/list {vid}: the violations of the car's plate; refused while the query data is incomplete. */
    private static JsonObject violations(StandInServer.Call call, JsonObject car) {
        if (!illegalComplete(car)) {
            return fail("B4030101", "违章查询信息不完整，请先完善");
        }
        return ok(violationsOf(car));
    }

    private static JsonArray violationsOf(JsonObject car) {
        JsonElement list = seed.getAsJsonObject("violations").get(car.get("number").getAsString());
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    private static boolean illegalComplete(JsonObject car) {
        String engineNo = text(car, "engineNo");
        String classNo = text(car, "classNo");
        return engineNo != null && engineNo.length() >= 6 && classNo != null && classNo.length() == 17
                && car.getAsJsonObject("remind").has("illegalCity");
    }

    /** "IllegalFlag" -> "illegalFlag", the name CarRemindInfoBean reads. */
    private static String flagField(String flag) {
        return Character.toLowerCase(flag.charAt(0)) + flag.substring(1);
    }

    /** The car as CarInfoBean reads it. */
    private static JsonObject bean(JsonObject car) {
        JsonObject bean = car.deepCopy();
        bean.remove("remind");
        return bean;
    }

    /** vehicle/info: the car and how complete its details are, in per cent. */
    private static JsonObject info(JsonObject car) {
        JsonObject bean = bean(car);
        int filled = 0;
        for (String field : COMPLETION) {
            JsonElement value = car.get(field);
            if (value != null && !value.isJsonNull() && !value.getAsString().isEmpty()
                    && !(field.equals("mileage") && value.getAsFloat() <= 0)) {
                filled++;
            }
        }
        bean.addProperty("completion", Math.round(filled * 100f / COMPLETION.length));
        return bean;
    }

    private static boolean plateTaken(List<JsonObject> list, String number, JsonObject except) {
        for (JsonObject c : list) {
            if (c != except && number.equals(text(c, "number"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject series(String id) {
        for (JsonElement s : seed.getAsJsonArray("series")) {
            if (s.getAsJsonObject().get("id").getAsString().equals(id)) {
                return s.getAsJsonObject();
            }
        }
        return null;
    }

    private static void setSeries(JsonObject car, JsonObject series) {
        JsonObject brand = null;
        for (JsonElement b : seed.getAsJsonArray("brands")) {
            if (b.getAsJsonObject().get("id").getAsInt() == series.get("brand").getAsInt()) {
                brand = b.getAsJsonObject();
            }
        }
        car.addProperty("series", series.get("id").getAsString());
        car.addProperty("seriesName", series.get("name").getAsString());
        car.addProperty("brand", brand.get("name").getAsString());
        car.addProperty("brandName", brand.get("name").getAsString());
        car.addProperty("img", brand.get("ico").getAsString());
        car.addProperty("ico", brand.get("ico").getAsString());
    }

    /** A colour of the dictionary named by its id or its name, as its name; null if there is none. */
    private static String colorName(String idOrName) {
        for (JsonElement c : dictionary.getAsJsonArray("vehiclecolor")) {
            JsonObject color = c.getAsJsonObject();
            if (color.get("id").getAsString().equals(idOrName) || color.get("name").getAsString().equals(idOrName)) {
                return color.get("name").getAsString();
            }
        }
        return null;
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
