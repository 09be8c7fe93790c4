/*
 * The stand-in backend's car reminders: the maintenance, insurance and annual-inspection data kept per
 * car, the insurers, and the days the dashboard counts from them. The cars are VehicleRoutes', which hands the
 * Health/Insurance/Annual kinds of vehicle/remind/index|info|supply on to this class. Starts from remind.json
 * (insurers, and cars with their owners' mobiles that it adds to VehicleRoutes' store).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RemindRoutes {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private static RemindRoutes instance;

    /** vid -> {lastHealth, healthTire}; vid -> {lastInsuranceDate, insuranceTire, company}. */
    private final Map<Long, JsonObject> health = new ConcurrentHashMap<>();
    private final Map<Long, JsonObject> insurance = new ConcurrentHashMap<>();
    /** vid -> {buyDate, verifyInvalid (epoch ms), run, fiveSeats, accident, number}, once saved. */
    private final Map<Long, JsonObject> annual = new ConcurrentHashMap<>();
    /** Insurer id -> {id, name, ico, phone}. */
    private final Map<String, JsonObject> insurers = new LinkedHashMap<>();

    private RemindRoutes(JsonObject seed) {
        for (JsonElement element : seed.getAsJsonArray("cars")) {
            JsonObject car = element.getAsJsonObject().deepCopy();
            VehicleRoutes.addCar(car.remove("owner").getAsString(), car);
        }
        for (JsonElement element : seed.getAsJsonArray("insurers")) {
            insurers.put(element.getAsJsonObject().get("id").getAsString(), element.getAsJsonObject());
        }
    }

    /** This JVM's stand-in's cars and reminders (it runs once per JVM). */
    public static RemindRoutes current() {
        return instance;
    }

    static void register(StandInServer server) throws IOException {
        RemindRoutes remind = new RemindRoutes(server.seed("remind.json").getAsJsonObject());
        instance = remind;
        server.route("data/insurance", server.authorised(call -> StandInServer.ok(remind.insurerList())));
        server.route("vehicle/annual/data", server.authorised(remind::annualData));
        server.route("vehicle/annual/select/date", server.authorised(remind::dueDateChoices));
        server.route("vehicle/annual/save", server.authorised(remind::saveAnnual));
    }

    /** The car with this vid if the caller owns it, else null. */
    JsonObject car(StandInServer.Call call, String vid) {
        return VehicleRoutes.car(call.mobile, vid);
    }

    JsonObject carById(long vid) {
        return VehicleRoutes.carById(vid);
    }

    static JsonObject noCar() {
        return StandInServer.fail("B3010101", "车辆不存在");
    }

    /** The maintenance dates kept for the car, or null. */
    public JsonObject health(long vid) {
        return health.get(vid);
    }

    /** The insurance dates and insurer kept for the car, or null. */
    public JsonObject insurance(long vid) {
        return insurance.get(vid);
    }

    /** The annual-inspection data saved for the car, or null. */
    public JsonObject annual(long vid) {
        return annual.get(vid);
    }

    JsonObject insurer(String id) {
        return id == null ? null : insurers.get(id);
    }

    private JsonArray insurerList() {
        JsonArray list = new JsonArray();
        insurers.values().forEach(list::add);
        return list;
    }

    /** Whether the car's data for this reminder flag (HealthFlag, InsuranceFlag, AnnualVerifyFlag) is saved. */
    boolean complete(String flag, long vid) {
        return ("HealthFlag".equals(flag) ? health : "InsuranceFlag".equals(flag) ? insurance : annual).containsKey(vid);
    }

    /** Adds what the dashboard shows of the car's maintenance, insurance and annual-inspection reminders. */
    void addReminders(long vid, JsonObject info) {
        LocalDate today = LocalDate.now();
        JsonObject h = health.get(vid);
        info.addProperty("healthIsComplete", h != null);
        if (h != null) {
            info.addProperty("healthDuration", days(today, LocalDate.parse(h.get("healthTire").getAsString())));
        }
        JsonObject i = insurance.get(vid);
        info.addProperty("insuranceIsComplete", i != null);
        if (i != null) {
            JsonObject company = insurers.get(i.get("company").getAsString());
            info.addProperty("insuranceMaturityDay", days(today, LocalDate.parse(i.get("insuranceTire").getAsString())));
            info.addProperty("insuranceCompany", company.get("name").getAsString());
            info.addProperty("insurancePhone", company.get("phone").getAsString());
            info.addProperty("insuranceIco", company.get("ico").getAsString());
        }
        JsonObject a = annual.get(vid);
        info.addProperty("intact", a != null);
        info.addProperty("verifyIsComplete", a != null);
        if (a != null) {
            LocalDate expiry = day(a.get("verifyInvalid").getAsLong());
            LocalDate canDown = canHandleFrom(expiry);
            info.addProperty("verifyMaturity", days(today, expiry));
            info.addProperty("remainder", days(today, canDown));
            info.addProperty("handle", !today.isBefore(canDown));
            info.addProperty("notCheck", exempt(a));
        }
    }

    /** vehicle/remind/info {vid, infoType} of the Health, Insurance, Annual kinds: the data kept for the car. */
    JsonObject remindInfo(StandInServer.Call call, JsonObject car) {
        long vid = car.get("vid").getAsLong();
        LocalDate today = LocalDate.now();
        JsonObject info = new JsonObject();
        String type = String.valueOf(call.param("infoType"));
        switch (type) {
            case "Health": {
                JsonObject h = health.get(vid);
                if (h != null) {
                    info.addProperty("lastHealth", h.get("lastHealth").getAsString());
                    info.addProperty("healthTire", h.get("healthTire").getAsString());
                    info.addProperty("healthDuration", days(today, LocalDate.parse(h.get("healthTire").getAsString())));
                }
                break;
            }
            case "Insurance": {
                JsonObject i = insurance.get(vid);
                if (i != null) {
                    info.addProperty("lastInsuranceDate", i.get("lastInsuranceDate").getAsString());
                    info.addProperty("insuranceTire", i.get("insuranceTire").getAsString());
                    info.addProperty("insuranceMaturityDay", days(today, LocalDate.parse(i.get("insuranceTire").getAsString())));
                    info.add("lastInsuranceCompany", insurers.get(i.get("company").getAsString()));
                }
                break;
            }
            case "Annual": {
                JsonObject a = annual.get(vid);
                info.addProperty("number", car.has("number") ? car.get("number").getAsString() : "");
                if (a != null) {
                    LocalDate registered = day(a.get("buyDate").getAsLong());
                    LocalDate expiry = day(a.get("verifyInvalid").getAsLong());
                    LocalDate canDown = canHandleFrom(expiry);
                    info.addProperty("buyDate", a.get("buyDate").getAsLong());
                    info.addProperty("run", a.get("run").getAsBoolean());
                    info.addProperty("fiveSeats", a.get("fiveSeats").getAsBoolean());
                    info.addProperty("accident", a.get("accident").getAsBoolean());
                    info.addProperty("verifyInvalid", a.get("verifyInvalid").getAsLong());
                    info.addProperty("canDown", millis(canDown));
                    info.addProperty("verifyMaturity", days(today, expiry));
                    info.addProperty("handle", !today.isBefore(canDown));
                    LocalDate last = null;
                    for (LocalDate due : dueDates(registered, a.get("accident").getAsBoolean())) {
                        if (due.isBefore(expiry)) {
                            last = due;
                        }
                    }
                    info.addProperty("lastAnnual", last == null ? "" : last.format(DAY));
                }
                break;
            }
            default:
                return StandInServer.fail("B3010201", "不支持的提醒类型");
        }
        return StandInServer.ok(info);
    }

    /** vehicle/remind/supply {vid, supplyType (HealthSet, InsuranceSet), ...}: keeps the car's dates. */
    JsonObject supply(StandInServer.Call call, JsonObject car) {
        long vid = car.get("vid").getAsLong();
        String type = String.valueOf(call.param("supplyType"));
        switch (type) {
            case "HealthSet": {
                LocalDate last = date(call.param("lastHealth"));
                LocalDate tire = date(call.param("healthTire"));
                if (last == null || tire == null) {
                    return StandInServer.fail("B3010301", "请选择保养日期");
                }
                if (last.isAfter(LocalDate.now())) {
                    return StandInServer.fail("B3010302", "上次保养日期不能晚于今天");
                }
                if (!tire.isAfter(last)) {
                    return StandInServer.fail("B3010303", "提醒日期须晚于上次保养日期");
                }
                JsonObject h = new JsonObject();
                h.addProperty("lastHealth", last.format(DAY));
                h.addProperty("healthTire", tire.format(DAY));
                health.put(vid, h);
                return StandInServer.ok(null);
            }
            case "InsuranceSet": {
                String company = call.param("lastInsuranceCompany");
                if (company == null || company.isEmpty()) {
                    return StandInServer.fail("B3010311", "请选择保险公司");
                }
                if (!insurers.containsKey(company)) {
                    return StandInServer.fail("B3010312", "保险公司不存在");
                }
                LocalDate effective = date(call.param("lastInsuranceDate"));
                LocalDate tire = date(call.param("insuranceTire"));
                if (effective == null || tire == null) {
                    return StandInServer.fail("B3010313", "请选择日期");
                }
                if (!tire.isAfter(effective)) {
                    return StandInServer.fail("B3010314", "提醒日期须晚于保险生效日期");
                }
                JsonObject i = new JsonObject();
                i.addProperty("lastInsuranceDate", effective.format(DAY));
                i.addProperty("insuranceTire", tire.format(DAY));
                i.addProperty("company", company);
                insurance.put(vid, i);
                return StandInServer.ok(null);
            }
            default:
                return StandInServer.fail("B3010304", "不支持的设置类型");
        }
    }

    /** vehicle/annual/data {vid}: the saved annual-inspection data, or what the car record tells before that. */
    private JsonObject annualData(StandInServer.Call call) {
        JsonObject car = car(call, call.param("vid"));
        if (car == null) {
            return noCar();
        }
        long vid = car.get("vid").getAsLong();
        JsonObject a = annual.get(vid);
        JsonObject info = new JsonObject();
        info.addProperty("vid", vid);
        info.addProperty("number", car.has("number") ? car.get("number").getAsString() : "");
        if (a != null) {
            info.addProperty("buyDate", a.get("buyDate").getAsLong());
            info.addProperty("verifyInvalid", a.get("verifyInvalid").getAsLong());
            info.addProperty("run", a.get("run").getAsBoolean());
            info.addProperty("fiveSeats", a.get("fiveSeats").getAsBoolean());
            info.addProperty("accident", a.get("accident").getAsBoolean());
        } else {
            info.addProperty("run", car.has("useNature") && "0".equals(car.get("useNature").getAsString()));
            info.addProperty("fiveSeats", !car.has("seats") || car.get("seats").getAsInt() <= 6);
            info.addProperty("accident", false);
        }
        return StandInServer.ok(info);
    }

    /** vehicle/annual/select/date {buyDate, accident}: the expiry dates a car registered then can have now. */
    private JsonObject dueDateChoices(StandInServer.Call call) {
        LocalDate registered = registeredDay(call.param("buyDate"));
        if (registered == null) {
            return StandInServer.fail("B3010401", "请选择注册日期");
        }
        LocalDate today = LocalDate.now();
        if (registered.isAfter(today)) {
            return StandInServer.fail("B3010402", "注册日期不能晚于今天");
        }
        JsonArray dates = new JsonArray();
        for (LocalDate due : dueDates(registered, Boolean.parseBoolean(call.param("accident")))) {
            if (!due.isBefore(today.minusYears(1)) && !due.isAfter(today.plusYears(2))) {
                dates.add(millis(due));
            }
        }
        return StandInServer.ok(dates);
    }

    /** vehicle/annual/save {vid, buyDate, run, fiveSeats, verifyInvalid, number, accident}. */
    private JsonObject saveAnnual(StandInServer.Call call) {
        JsonObject car = car(call, call.param("vid"));
        if (car == null) {
            return noCar();
        }
        boolean accident = Boolean.parseBoolean(call.param("accident"));
        if (accident) {
            return StandInServer.fail("B3010411", "造成人伤事故的车辆不能办理年检");
        }
        LocalDate registered = registeredDay(call.param("buyDate"));
        if (registered == null) {
            return StandInServer.fail("B3010401", "请选择注册日期");
        }
        if (registered.isAfter(LocalDate.now())) {
            return StandInServer.fail("B3010402", "注册日期不能晚于今天");
        }
        LocalDate expiry = registeredDay(call.param("verifyInvalid"));
        if (expiry == null || !dueDates(registered, false).contains(expiry)) {
            return StandInServer.fail("B3010412", "检验有效期与注册日期不符");
        }
        JsonObject a = new JsonObject();
        a.addProperty("buyDate", millis(registered));
        a.addProperty("verifyInvalid", millis(expiry));
        a.addProperty("run", Boolean.parseBoolean(call.param("run")));
        a.addProperty("fiveSeats", Boolean.parseBoolean(call.param("fiveSeats")));
        a.addProperty("accident", false);
        a.addProperty("number", String.valueOf(call.param("number")));
        annual.put(car.get("vid").getAsLong(), a);
        return StandInServer.ok(null);
    }

    /**
     * When a car's inspections fall due, counted from its registration: a car without an injury accident every two
     * years until six, then yearly until fifteen, then every half year; after an injury accident, yearly. Each
     * inspection stays valid to the end of its month.
     */
    static List<LocalDate> dueDates(LocalDate registered, boolean accident) {
        List<LocalDate> dates = new ArrayList<>();
        int months = accident ? 12 : 24;
        while (months <= 20 * 12) {
            dates.add(endOfMonth(registered.plusMonths(months)));
            if (months >= 15 * 12) {
                months += 6;
            } else if (accident || months >= 6 * 12) {
                months += 12;
            } else {
                months += 24;
            }
        }
        return dates;
    }

    /** The inspection can be done from three months before the expiry. */
    static LocalDate canHandleFrom(LocalDate expiry) {
        return expiry.minusMonths(3);
    }

    /**
     * A private car of up to six seats, without an injury accident, still in its first six years at the expiry,
     * needs no inspection at a station: it only gets the sticker.
     */
    static boolean exempt(JsonObject annual) {
        LocalDate registered = day(annual.get("buyDate").getAsLong());
        LocalDate expiry = day(annual.get("verifyInvalid").getAsLong());
        return !annual.get("run").getAsBoolean() && annual.get("fiveSeats").getAsBoolean()
                && !annual.get("accident").getAsBoolean() && !expiry.isAfter(endOfMonth(registered.plusYears(6)));
    }

    static LocalDate endOfMonth(LocalDate day) {
        return day.withDayOfMonth(day.lengthOfMonth());
    }

    static int days(LocalDate from, LocalDate to) {
        return (int) ChronoUnit.DAYS.between(from, to);
    }

    static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    static long millis(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static LocalDate registeredDay(String millis) {
        try {
            long value = Long.parseLong(millis);
            return value > 0 ? day(value) : null;
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    private static LocalDate date(String text) {
        try {
            return text == null ? null : LocalDate.parse(text, DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
