/*
 * Stand-in for the backend's OBD device paths (vehicle/device/...). The devices come from obd.json: each has a
 * serial number and SIM card, the trips it recorded (start and end times relative to the day the stand-in starts,
 * GPS points, distance, fuel, top speed and counts of harsh driving) and its last engine readings. A user binds a
 * device to one of their cars by its serial number; from then on the car's details, trips, track, position, habits,
 * engine check and reminders are answered from that device, and only to that user, as is whether the My-car tab
 * shows the car with a device and the device's totals. obd.json also gives the users of the OBD jobs their cars.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OBDRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    /** The readings an engine check reports, in the order the app names them. */
    private static final String[] READINGS = {"AFR", "BV", "CTA", "ENGRuntime", "IFC", "RPM", "Watertemp"};

    /** A device as the server keeps it: who bound it to which car, its trips and its reminders. */
    static class Device {
        final String sn;
        final String sim;
        final boolean online;
        final JsonObject readings;
        final List<Trip> trips = new ArrayList<>();
        final Map<String, JsonObject> reminds = new LinkedHashMap<>();
        /** The uid of the user who bound it, or null. */
        Long owner;
        long vid;

        Device(String sn, String sim, boolean online, JsonObject readings) {
            this.sn = sn;
            this.sim = sim;
            this.online = online;
            this.readings = readings;
        }

        /** The trip recorded last, or null. */
        Trip lastTrip() {
            return trips.stream().max(Comparator.comparing(t -> t.start)).orElse(null);
        }
    }

    static class Trip {
        String id;
        LocalDateTime start;
        LocalDateTime end;
        double km;
        double fuel;
        int maxSpeed;
        int accelerate;
        int slowdown;
        int turn;
        int overSpeed;
        JsonArray points;

        long seconds() {
            return Duration.between(start, end).getSeconds();
        }
    }

    private static OBDRoutes instance;

    private final StandInServer server;
    private final JsonObject standards;
    private final Map<String, Device> devices = new LinkedHashMap<>();

    private OBDRoutes(StandInServer server, JsonObject seed) {
        this.server = server;
        standards = seed.getAsJsonObject("standards");
        LocalDate today = LocalDate.now();
        for (JsonElement element : seed.getAsJsonArray("devices")) {
            JsonObject d = element.getAsJsonObject();
            Device device = new Device(d.get("sn").getAsString(), d.get("sim").getAsString(),
                    d.get("online").getAsBoolean(),
                    seed.getAsJsonObject("readingSets").getAsJsonObject(d.get("readings").getAsString()));
            for (JsonElement t : seed.getAsJsonObject("tripSets").getAsJsonArray(d.get("trips").getAsString())) {
                JsonObject s = t.getAsJsonObject();
                Trip trip = new Trip();
                trip.id = s.get("id").getAsString();
                trip.start = today.minusDays(s.get("daysAgo").getAsInt()).atTime(LocalTime.parse(s.get("start").getAsString()));
                trip.end = trip.start.plusMinutes(s.get("minutes").getAsInt());
                trip.km = s.get("km").getAsDouble();
                trip.fuel = s.get("fuel").getAsDouble();
                trip.maxSpeed = s.get("maxSpeed").getAsInt();
                trip.accelerate = s.get("accelerate").getAsInt();
                trip.slowdown = s.get("slowdown").getAsInt();
                trip.turn = s.get("turn").getAsInt();
                trip.overSpeed = s.get("overSpeed").getAsInt();
                trip.points = s.getAsJsonArray("points");
                device.trips.add(trip);
            }
            devices.put(device.sn, device);
        }
        for (JsonElement element : seed.getAsJsonArray("cars")) {
            JsonObject car = element.getAsJsonObject().deepCopy();
            VehicleRoutes.addCar(car.remove("owner").getAsString(), car);
        }
    }

    /** This JVM's stand-in's devices (it runs once per JVM). */
    static OBDRoutes current() {
        return instance;
    }

    static void register(StandInServer server) throws IOException {
        OBDRoutes obd = new OBDRoutes(server, server.seed("obd.json").getAsJsonObject());
        instance = obd;
        server.route("vehicle/device/bind", server.authorised(obd::bind));
        server.route("vehicle/device/unbind", server.authorised(call -> obd.withDevice(call, obd::unbind)));
        server.route("vehicle/device/info", server.authorised(call -> obd.withDevice(call, obd::info)));
        server.route("vehicle/device/details", server.authorised(call -> obd.withDevice(call, obd::details)));
        server.route("vehicle/device/move/stroke", server.authorised(call -> obd.withDevice(call, obd::strokes)));
        server.route("vehicle/device/stroke/gps", server.authorised(call -> obd.withDevice(call, obd::track)));
        server.route("vehicle/device/stroke/del", server.authorised(call -> obd.withDevice(call, obd::deleteTrip)));
        server.route("vehicle/device/remind/add", server.authorised(call -> obd.withDevice(call, obd::setRemind)));
        server.route("vehicle/device/remind/info", server.authorised(call -> obd.withDevice(call, obd::remindInfo)));
        server.route("vehicle/device/position", server.authorised(call -> obd.withDevice(call, obd::position)));
        server.route("vehicle/device/drive/habit", server.authorised(call -> obd.withDevice(call, obd::habit)));
        server.route("vehicle/device/detection", server.authorised(call -> obd.withDevice(call, obd::detection)));
    }

    interface DeviceRoute {
        JsonObject answer(StandInServer.Call call, Device device);
    }

    private static Long vid(StandInServer.Call call) {
        try {
            return Long.parseLong(call.param("vid"));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The caller's uid: devices stay with the user when their mobile number changes. */
    private long owner(StandInServer.Call call) {
        return server.users.get(call.mobile).get("uid").getAsLong();
    }

    /** Answers with the device the caller bound to the car "vid", or refuses. */
    private JsonObject withDevice(StandInServer.Call call, DeviceRoute route) {
        Long vid = vid(call);
        if (vid == null) {
            return StandInServer.fail("B4010101", "车辆参数错误");
        }
        long owner = owner(call);
        synchronized (devices) {
            for (Device device : devices.values()) {
                if (device.owner != null && device.owner == owner && device.vid == vid) {
                    return route.answer(call, device);
                }
            }
        }
        return StandInServer.fail("B4010102", "该车辆未绑定OBD设备");
    }

    /** vehicle/device/bind {vid, sn}: a known device that no other car holds; it takes the place of the car's old one. */
    private JsonObject bind(StandInServer.Call call) {
        Long vid = vid(call);
        String sn = call.param("sn");
        if (vid == null) {
            return StandInServer.fail("B4010101", "车辆参数错误");
        }
        long owner = owner(call);
        synchronized (devices) {
            Device device = sn == null ? null : devices.get(sn.trim());
            if (device == null) {
                return StandInServer.fail("B4010103", "设备序列号不存在");
            }
            if (device.owner != null && !(device.owner == owner && device.vid == vid)) {
                return StandInServer.fail("B4010104", "该设备已被其他车辆绑定");
            }
            for (Device other : devices.values()) {
                if (other.owner != null && other.owner == owner && other.vid == vid) {
                    other.owner = null;
                }
            }
            device.owner = owner;
            device.vid = vid;
        }
        return StandInServer.ok(true);
    }

    private JsonObject unbind(StandInServer.Call call, Device device) {
        device.owner = null;
        device.reminds.clear();
        return StandInServer.ok(null);
    }

    private JsonObject info(StandInServer.Call call, Device device) {
        JsonObject info = new JsonObject();
        info.addProperty("eid", device.sn);
        info.addProperty("sim", device.sim);
        Trip last = device.lastTrip();
        info.addProperty("lastTime", last == null ? "" : last.end.format(TIME));
        return StandInServer.ok(info);
    }

    /** vehicle/remind/index's OBD part for the car "vid": 0 and the totals of the device the caller bound to it, else 1. */
    void addDevice(StandInServer.Call call, JsonObject answer) {
        JsonObject bound = withDevice(call, (c, device) -> {
            addTotals(device, answer);
            return StandInServer.ok(null);
        });
        answer.addProperty("device", bound.get("success").getAsBoolean() ? 0 : 1);
    }

    /** The kilometres of all trips, the fuel they took per 100 km and the health of the last readings. */
    private void addTotals(Device device, JsonObject into) {
        double km = device.trips.stream().mapToDouble(t -> t.km).sum();
        double fuel = device.trips.stream().mapToDouble(t -> t.fuel).sum();
        into.addProperty("mileage", String.format(Locale.ROOT, "%.1f", km));
        into.addProperty("fuel", km == 0 ? "0" : String.format(Locale.ROOT, "%.1f", fuel * 100 / km));
        into.addProperty("health", healthNum(device));
    }

    /** Totals over all trips, the last seven days' mileage and fuel, the first page of trips, the lock alert. */
    private JsonObject details(StandInServer.Call call, Device device) {
        JsonObject details = new JsonObject();
        addTotals(device, details);
        JsonArray mileageChart = new JsonArray();
        JsonArray fuelChart = new JsonArray();
        LocalDate today = LocalDate.now();
        for (int i = 6; i >= 0; i--) {
            LocalDate day = today.minusDays(i);
            JsonObject m = new JsonObject();
            m.addProperty("day", day.format(DateTimeFormatter.ofPattern("MM-dd")));
            m.addProperty("mileage", round(device.trips.stream().filter(t -> t.start.toLocalDate().equals(day)).mapToDouble(t -> t.km).sum()));
            mileageChart.add(m);
            JsonObject f = new JsonObject();
            f.addProperty("day", m.get("day").getAsString());
            f.addProperty("fuel", round(device.trips.stream().filter(t -> t.start.toLocalDate().equals(day)).mapToDouble(t -> t.fuel).sum()));
            fuelChart.add(f);
        }
        details.add("mileageChart", mileageChart);
        details.add("fuelChart", fuelChart);
        details.add("stroke", page(device, 0, 3));
        JsonObject lock = device.reminds.get("LockCarRemind");
        details.addProperty("lockCarEnable", lock != null && lock.get("enable").getAsBoolean());
        return StandInServer.ok(details);
    }

    private static double round(double value) {
        return Math.round(value * 10) / 10.0;
    }

    /** vehicle/device/move/stroke {p (0-based), len, sort=-create_time}: the newest trips first. */
    private JsonObject strokes(StandInServer.Call call, Device device) {
        try {
            return StandInServer.ok(page(device, Integer.parseInt(call.param("p")), Integer.parseInt(call.param("len"))));
        } catch (NumberFormatException e) {
            return StandInServer.fail("B4010105", "分页参数错误");
        }
    }

    private JsonArray page(Device device, int p, int len) {
        List<Trip> trips = new ArrayList<>(device.trips);
        trips.sort(Comparator.comparing((Trip t) -> t.start).reversed());
        JsonArray page = new JsonArray();
        for (int i = p * len; i < Math.min(trips.size(), (p + 1) * len); i++) {
            Trip trip = trips.get(i);
            JsonObject record = new JsonObject();
            record.addProperty("id", trip.id);
            record.add("startPoint", point(trip.points.get(0).getAsJsonArray()));
            record.add("endPoint", point(trip.points.get(trip.points.size() - 1).getAsJsonArray()));
            record.addProperty("startTime", trip.start.format(TIME));
            record.addProperty("endTime", trip.end.format(TIME));
            record.addProperty("stroke", String.format(Locale.ROOT, "%.1f", trip.km));
            record.addProperty("maxSpeed", String.valueOf(trip.maxSpeed));
            page.add(record);
        }
        return page;
    }

    private static JsonObject point(JsonArray latLng) {
        JsonObject point = new JsonObject();
        point.addProperty("latitude", latLng.get(0).getAsDouble());
        point.addProperty("longitude", latLng.get(1).getAsDouble());
        return point;
    }

    private Trip trip(Device device, String id) {
        return device.trips.stream().filter(t -> t.id.equals(id)).findFirst().orElse(null);
    }

    /** vehicle/device/stroke/gps {vid, strokeid}: the trip's GPS points. */
    private JsonObject track(StandInServer.Call call, Device device) {
        Trip trip = trip(device, call.param("strokeid"));
        if (trip == null) {
            return StandInServer.fail("B4010106", "行程不存在");
        }
        JsonArray points = new JsonArray();
        for (JsonElement p : trip.points) {
            points.add(point(p.getAsJsonArray()));
        }
        return StandInServer.ok(points);
    }

    private JsonObject deleteTrip(StandInServer.Call call, Device device) {
        Trip trip = trip(device, call.param("strokeid"));
        if (trip == null) {
            return StandInServer.fail("B4010106", "行程不存在");
        }
        device.trips.remove(trip);
        return StandInServer.ok(null);
    }

    /**
     * vehicle/device/remind/add {remindtype: LockCarRemind | FenceRemind, enable, value}: a fence to be switched on
     * needs its centre ("lng,lat") and a distance in metres.
     */
    private JsonObject setRemind(StandInServer.Call call, Device device) {
        String type = call.param("remindtype");
        String enable = call.param("enable");
        if (!"LockCarRemind".equals(type) && !"FenceRemind".equals(type)) {
            return StandInServer.fail("B4010107", "提醒类型错误");
        }
        if (!"true".equals(enable) && !"false".equals(enable)) {
            return StandInServer.fail("B4010108", "请设置提醒开关");
        }
        String value = call.param("value");
        if ("FenceRemind".equals(type) && !validFence(value)) {
            if ("true".equals(enable)) {
                return StandInServer.fail("B4010109", "请设置围栏中心和半径");
            }
            value = null;
        }
        JsonObject remind = new JsonObject();
        remind.addProperty("enable", Boolean.parseBoolean(enable));
        remind.addProperty("value", "FenceRemind".equals(type) ? value : null);
        device.reminds.put(type, remind);
        return StandInServer.ok(null);
    }

    private static boolean validFence(String value) {
        if (value == null || value.isEmpty()) {
            return false;
        }
        try {
            JsonObject fence = JsonParser.parseString(value).getAsJsonObject();
            String[] center = fence.get("center").getAsString().split(",");
            Double.parseDouble(center[0]);
            Double.parseDouble(center[1]);
            return center.length == 2 && fence.get("distance").getAsDouble() > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** vehicle/device/remind/info {remindtype}: what was set, or off. */
    private JsonObject remindInfo(StandInServer.Call call, Device device) {
        JsonObject remind = device.reminds.get(call.param("remindtype"));
        if (remind == null) {
            remind = new JsonObject();
            remind.addProperty("enable", false);
            remind.add("value", null);
        }
        return StandInServer.ok(remind);
    }

    /** Where the device reported last: the end of its last trip. */
    private JsonObject position(StandInServer.Call call, Device device) {
        Trip last = device.lastTrip();
        if (last == null) {
            return StandInServer.fail("B4010110", "暂无车辆位置信息");
        }
        JsonObject position = new JsonObject();
        position.add("posi", point(last.points.get(last.points.size() - 1).getAsJsonArray()));
        position.addProperty("time", last.end.format(TIME));
        return StandInServer.ok(position);
    }

    /** vehicle/device/drive/habit {starttime, endtime (yyyy-MM-dd)}: totals over the trips begun in those days. */
    private JsonObject habit(StandInServer.Call call, Device device) {
        LocalDate from;
        LocalDate to;
        try {
            from = LocalDate.parse(call.param("starttime"), DAY);
            to = LocalDate.parse(call.param("endtime"), DAY);
        } catch (DateTimeParseException | NullPointerException e) {
            return StandInServer.fail("B4010111", "请选择统计时间");
        }
        if (to.isBefore(from)) {
            return StandInServer.fail("B4010111", "请选择统计时间");
        }
        List<Trip> trips = new ArrayList<>();
        for (Trip t : device.trips) {
            LocalDate day = t.start.toLocalDate();
            if (!day.isBefore(from) && !day.isAfter(to)) {
                trips.add(t);
            }
        }
        double km = trips.stream().mapToDouble(t -> t.km).sum();
        long seconds = trips.stream().mapToLong(Trip::seconds).sum();
        JsonObject habits = new JsonObject();
        habits.addProperty("driveMileage", String.format(Locale.ROOT, "%.1f", km));
        habits.addProperty("driveCountDate", String.valueOf(seconds));
        habits.addProperty("ignitionNum", String.valueOf(trips.size()));
        habits.addProperty("driveMaxDate", String.valueOf(trips.stream().mapToLong(Trip::seconds).max().orElse(0)));
        habits.addProperty("avgSpeed", seconds == 0 ? "0" : String.valueOf(Math.round(km * 3600 / seconds)));
        habits.addProperty("maxSpeed", String.valueOf(trips.stream().mapToInt(t -> t.maxSpeed).max().orElse(0)));
        // Fatigue: what a trip lasts beyond four hours at the wheel; night: its minutes between 22:00 and 06:00.
        habits.addProperty("driveFatigueDate", String.valueOf(trips.stream().mapToLong(t -> Math.max(0, t.seconds() - 4 * 3600)).sum()));
        long night = 0;
        for (Trip t : trips) {
            for (LocalDateTime m = t.start; m.isBefore(t.end); m = m.plusMinutes(1)) {
                if (m.getHour() >= 22 || m.getHour() < 6) {
                    night += 60;
                }
            }
        }
        habits.addProperty("driveNightDate", String.valueOf(night));
        habits.addProperty("accelerateNum", String.valueOf(trips.stream().mapToInt(t -> t.accelerate).sum()));
        habits.addProperty("slowdownNum", String.valueOf(trips.stream().mapToInt(t -> t.slowdown).sum()));
        habits.addProperty("turnNum", String.valueOf(trips.stream().mapToInt(t -> t.turn).sum()));
        habits.addProperty("overSpeed", String.valueOf(trips.stream().mapToInt(t -> t.overSpeed).sum()));
        return StandInServer.ok(habits);
    }

    /** 1 within the standard range, 2 outside it, 0 when the device sent no such reading. */
    private int result(String reading, String value) {
        if (value == null) {
            return 0;
        }
        String[] range = standards.get(reading).getAsString().split("-");
        double v = Double.parseDouble(value);
        return v >= Double.parseDouble(range[0]) && v <= Double.parseDouble(range[1]) ? 1 : 2;
    }

    /** The share of readings in their standard range, out of 100. */
    private int healthNum(Device device) {
        int normal = 0;
        for (String reading : READINGS) {
            JsonElement value = device.readings.get(reading);
            if (result(reading, value == null ? null : value.getAsString()) == 1) {
                normal++;
            }
        }
        return Math.round(normal * 100f / READINGS.length);
    }

    /** An engine check needs the device online; it reports each reading against its standard. */
    private JsonObject detection(StandInServer.Call call, Device device) {
        if (!device.online) {
            return StandInServer.fail("B4010112", "设备不在线，无法检测");
        }
        JsonObject info = new JsonObject();
        for (String reading : READINGS) {
            JsonElement value = device.readings.get(reading);
            info.addProperty("obd" + reading + "Standard", standards.get(reading).getAsString());
            info.addProperty("obd" + reading + "Value", value == null ? null : value.getAsString());
            info.addProperty("obd" + reading + "Result", result(reading, value == null ? null : value.getAsString()));
        }
        info.addProperty("online", true);
        Trip last = device.lastTrip();
        info.addProperty("dataTime", last == null ? "" : last.end.format(TIME));
        info.addProperty("healthNum", healthNum(device));
        return StandInServer.ok(info);
    }
}
