/*
 * The stand-in backend's annual-inspection agency: which agency a car can have and at what price,
 * the user's coupons for it, its orders from placing and paying through materials, handling, the sticker sent out,
 * receipt and comment, or cancelling. Starts from annual.json (agency businesses and prices, coupons with their
 * owners' mobiles); the regions the materials name are dictionary.json's. The order paths and the coupons of the
 * annual businesses come through OrderRoutes, which hands them on here. Payment is the payment platform's,
 * which can't be had: an order to pay waits unpaid. The agency's staff act through accept(), sendOut() and
 * complete().
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AnnualRoutes {

    public static final String PAID = "SysOnlinePayComplete";
    private static final String UNPAID = "CustOnlinePay";
    private static final String CANCELLED = "CustRejected";
    private static final String ACCEPTED = "AdminAgentAccepted";
    private static final String SENT_OUT = "VehicleSentOut";
    private static final String RECEIVED = "CustConfirmed";
    private static final String COMPLETED = "AdminAgentCompleted";
    private static final String EVALUATED = "CustAgentEvaluated";
    /** How long an unpaid order waits for its payment. */
    private static final long PAY_WINDOW_MS = 30 * 60 * 1000;

    private static AnnualRoutes instance;

    private final RemindRoutes remind;
    private final UploadRoutes uploads;
    /** Business code (E01, E03) -> AnnualStatusInfo.biz. */
    private final JsonObject biz;
    private final JsonObject dictionary;
    /** certNo -> coupon (CouponInfoBean fields, plus owner, biz codes it applies to, and used). */
    private final Map<String, JsonObject> coupons = new LinkedHashMap<>();
    /** Order code -> order as this server keeps it. */
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private int lastOid;

    private AnnualRoutes(JsonObject seed, JsonObject dictionary, RemindRoutes remind, UploadRoutes uploads) {
        this.remind = remind;
        this.uploads = uploads;
        biz = seed.getAsJsonObject("biz");
        this.dictionary = dictionary;
        for (JsonElement coupon : seed.getAsJsonArray("coupons")) {
            JsonObject c = coupon.getAsJsonObject().deepCopy();
            c.addProperty("used", false);
            coupons.put(c.get("certNo").getAsString(), c);
        }
    }

    /** This JVM's stand-in's annual-inspection agency (it runs once per JVM). */
    public static AnnualRoutes current() {
        return instance;
    }

    static void register(StandInServer server) throws IOException {
        AnnualRoutes annual = new AnnualRoutes(server.seed("annual.json").getAsJsonObject(),
                server.seed("dictionary.json").getAsJsonObject(), RemindRoutes.current(), UploadRoutes.current());
        instance = annual;
        server.route("vehicle/annual/index", server.authorised(annual::status));
        server.route("order/annual/check", server.authorised(annual::check));
        server.route("order/annual/prepost", server.authorised(annual::prepost));
        server.route("order/annual/supply/data", server.authorised(annual::supplyData));
    }

    /** The order paths OrderRoutes hands on for agency orders, and me/coupon/active for the annual businesses. */
    JsonObject answer(String path, StandInServer.Call call) {
        switch (path) {
            case "order/info": return info(call);
            case "order/online": return payOnline(call);
            case "order/cancel": return cancel(call);
            case "order/confirm": return confirm(call);
            case "order/comment": return comment(call);
            case "me/coupon/active": return activeCoupons(call);
            default: throw new IllegalArgumentException(path);
        }
    }

    /** The order as this server keeps it (a copy), or null. */
    public synchronized JsonObject order(String code) {
        JsonObject order = orders.get(code);
        return order == null ? null : order.deepCopy();
    }

    /** The code of the car's latest agency order, or null. */
    public synchronized String latestOrder(long vid) {
        String code = null;
        for (JsonObject order : orders.values()) {
            if (order.get("vid").getAsLong() == vid) {
                code = order.get("code").getAsString();
            }
        }
        return code;
    }

    public synchronized boolean couponUsed(String certNo) {
        return coupons.get(certNo).get("used").getAsBoolean();
    }

    /** The agency accepts the materials and starts. */
    public synchronized void accept(String code) {
        if (orders.get(code).getAsJsonArray("data").size() == 0) {
            throw new IllegalStateException("order " + code + " has no materials");
        }
        move(code, PAID, ACCEPTED);
    }

    /** The agency sends the sticker (E01) by express. */
    public synchronized void sendOut(String code, String expressCompany, String expressCode) {
        move(code, ACCEPTED, SENT_OUT);
        JsonObject order = orders.get(code);
        order.get("data").getAsJsonArray().add(item("expressCompany", "快递公司", expressCompany, "text"));
        order.get("data").getAsJsonArray().add(item("expresscode", "快递单号", expressCode, "expresscode"));
        order.addProperty("remark", "年检标志已寄出，请注意查收");
    }

    /** The agency has had the car inspected (E03). */
    public synchronized void complete(String code) {
        move(code, ACCEPTED, COMPLETED);
    }

    private void move(String code, String from, String to) {
        JsonObject order = orders.get(code);
        if (order == null || !from.equals(order.get("status").getAsString())) {
            throw new IllegalStateException("order " + code + " is not " + from);
        }
        order.addProperty("status", to);
    }

    /** The agency the car can have: sticker only (E01) for an exempt car, else the station test (E03). */
    private JsonObject bizFor(JsonObject annual) {
        return biz.getAsJsonObject(RemindRoutes.exempt(annual) ? "E01" : "E03");
    }

    /** vehicle/annual/index {vid}: whether the car's data is complete, its agency and price, and the days left. */
    private JsonObject status(StandInServer.Call call) {
        JsonObject car = remind.car(call, call.param("vid"));
        if (car == null) {
            return RemindRoutes.noCar();
        }
        JsonObject annual = remind.annual(car.get("vid").getAsLong());
        JsonObject info = new JsonObject();
        info.addProperty("intact", annual != null);
        if (annual != null) {
            LocalDate today = LocalDate.now();
            LocalDate expiry = RemindRoutes.day(annual.get("verifyInvalid").getAsLong());
            info.add("biz", bizFor(annual));
            info.addProperty("handle", !today.isBefore(RemindRoutes.canHandleFrom(expiry)));
            info.addProperty("notCheck", RemindRoutes.exempt(annual));
            info.addProperty("verifyInvalid", annual.get("verifyInvalid").getAsLong());
            info.addProperty("remainder", RemindRoutes.days(today, expiry));
        }
        return StandInServer.ok(info);
    }

    /** order/annual/check {vid}: the car's latest agency order (down once it is cancelled or done), or nothing. */
    private synchronized JsonObject check(StandInServer.Call call) {
        JsonObject car = remind.car(call, call.param("vid"));
        if (car == null) {
            return RemindRoutes.noCar();
        }
        String code = latestOrder(car.get("vid").getAsLong());
        JsonObject info = new JsonObject();
        if (code != null) {
            JsonObject order = orders.get(code);
            info.addProperty("oid", order.get("oid").getAsInt());
            info.addProperty("code", code);
            info.addProperty("down", down(order));
            info.addProperty("status", order.get("status").getAsString());
            info.add("steps", steps(order));
            info.addProperty("bizCode", order.get("biz").getAsString());
            info.addProperty("realPay", order.get("realPay").getAsBigDecimal());
            info.add("dynamicForms", order.get("data"));
        }
        return StandInServer.ok(info);
    }

    private static boolean down(JsonObject order) {
        String status = order.get("status").getAsString();
        return CANCELLED.equals(status) || EVALUATED.equals(status);
    }

    /** me/coupon/active {sid, biz, code}: the caller's unused coupons that this shop's business takes. */
    private synchronized JsonObject activeCoupons(StandInServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject coupon : coupons.values()) {
            if (usable(coupon, call.mobile, call.param("biz"), call.param("sid"))) {
                list.add(couponInfo(coupon));
            }
        }
        return StandInServer.ok(list);
    }

    private static boolean usable(JsonObject coupon, String mobile, String bizCode, String sid) {
        if (!mobile.equals(coupon.get("owner").getAsString()) || coupon.get("used").getAsBoolean() || bizCode == null) {
            return false;
        }
        if (sid != null && !sid.equals(coupon.get("sid").getAsString())) {
            return false;
        }
        for (JsonElement code : coupon.getAsJsonArray("biz")) {
            // A coupon for the parent business (E00) takes each of its children.
            if (bizCode.equals(code.getAsString()) || bizCode.startsWith(code.getAsString().substring(0, 1))
                    && code.getAsString().endsWith("00")) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject couponInfo(JsonObject coupon) {
        JsonObject info = coupon.deepCopy();
        info.remove("owner");
        info.remove("biz");
        info.remove("sid");
        info.remove("used");
        return info;
    }

    /** What the coupon takes off the price. */
    private static BigDecimal decrease(JsonObject coupon, BigDecimal price) {
        JsonObject discount = coupon.getAsJsonObject("discount");
        BigDecimal value = new BigDecimal(discount.get("value").getAsString());
        switch (discount.getAsJsonObject("mode").get("id").getAsString()) {
            case "Money":
                return value.min(price);
            case "Percent":
                return price.multiply(value).divide(BigDecimal.valueOf(100)).setScale(2, RoundingMode.HALF_UP);
            default:
                return price;
        }
    }

    /**
     * order/annual/prepost {sid, vid, coupon, biz, pay}: places the car's agency order at the business's price less
     * the coupon. Nothing to pay: the order is paid at once; else it waits for the payment and the answer carries
     * what the payment app needs (pay 1 WeChat, 2 Alipay).
     */
    private synchronized JsonObject prepost(StandInServer.Call call) {
        JsonObject car = remind.car(call, call.param("vid"));
        if (car == null) {
            return RemindRoutes.noCar();
        }
        long vid = car.get("vid").getAsLong();
        JsonObject annual = remind.annual(vid);
        if (annual == null) {
            return StandInServer.fail("B5010101", "请先完善车辆年检信息");
        }
        LocalDate expiry = RemindRoutes.day(annual.get("verifyInvalid").getAsLong());
        if (LocalDate.now().isBefore(RemindRoutes.canHandleFrom(expiry))) {
            return StandInServer.fail("B5010102", "车辆暂未到年检办理时间");
        }
        JsonObject business = bizFor(annual);
        String bizCode = business.getAsJsonObject("bizType").get("code").getAsString();
        if (!bizCode.equals(call.param("biz"))) {
            return StandInServer.fail("B5010103", "该车辆不能办理此项业务");
        }
        String last = latestOrder(vid);
        if (last != null && !down(orders.get(last))) {
            return StandInServer.fail("B5010104", "该车辆已有未完成的年审订单");
        }
        String pay = String.valueOf(call.param("pay"));
        if (!"1".equals(pay) && !"2".equals(pay)) {
            return StandInServer.fail("B5010105", "请选择支付方式");
        }
        BigDecimal price = business.get("shopPrize").getAsBigDecimal();
        BigDecimal decrease = BigDecimal.ZERO;
        String certNo = call.param("coupon");
        JsonObject coupon = null;
        if (certNo != null && !certNo.isEmpty()) {
            coupon = coupons.get(certNo);
            if (coupon == null || !usable(coupon, call.mobile, bizCode, "0")) {
                return StandInServer.fail("B5010106", "优惠券不可用");
            }
            decrease = decrease(coupon, price);
        }
        BigDecimal realPay = price.subtract(decrease);

        long now = System.currentTimeMillis();
        JsonObject order = new JsonObject();
        order.addProperty("oid", ++lastOid);
        String code = "NJ" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", lastOid);
        order.addProperty("code", code);
        order.addProperty("owner", call.mobile);
        order.addProperty("vid", vid);
        order.addProperty("biz", bizCode);
        order.addProperty("bizName", business.getAsJsonObject("bizType").get("name").getAsString());
        order.addProperty("factPrize", price);
        order.addProperty("realPay", realPay);
        order.addProperty("orderTime", now);
        order.addProperty("expiredTime", now + PAY_WINDOW_MS);
        order.add("data", new JsonArray());
        if (coupon != null) {
            coupon.addProperty("used", true);
            order.addProperty("coupon", certNo);
            order.addProperty("couponName", coupon.get("name").getAsString());
            order.addProperty("decrease", decrease);
        }
        boolean needPay = realPay.signum() > 0;
        order.addProperty("status", needPay ? UNPAID : PAID);
        orders.put(code, order);

        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("biz", bizCode);
        result.addProperty("pay", needPay);
        if (needPay) {
            result.addProperty("payPipe", "1".equals(pay) ? "WeChat" : "Alipay");
            result.add("payInfo", payInfo(order, pay));
        }
        return StandInServer.ok(result);
    }

    /** What the payment app is handed for the order: a WeChat pay request, or an Alipay order string. */
    private static JsonElement payInfo(JsonObject order, String pay) {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        if ("1".equals(pay)) {
            JsonObject wechat = new JsonObject();
            wechat.addProperty("appid", "YOUR_WECHAT_APP_ID");
            wechat.addProperty("partnerid", "1900000109");
            // The prepayid is made up here instead of coming from WeChat Pay's unified order call,
            // and the sign below is the nonce in capitals rather than a signature over these
            // fields with the merchant key, so WeChat Pay would not take this request.
            wechat.addProperty("prepayid", "wx" + order.get("code").getAsString() + nonce.substring(0, 8));
            wechat.addProperty("noncestr", nonce);
            wechat.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wechat.addProperty("sign", nonce.toUpperCase());
            return wechat;
        }
        // This order string holds only app_id, method and biz_content, and its sign is a random
        // nonce rather than the signature Alipay checks, so Alipay would turn it down.
        return new JsonPrimitive("app_id=2016000000000000&method=alipay.trade.app.pay"
                + "&biz_content={\"out_trade_no\":\"" + order.get("code").getAsString() + "\",\"total_amount\":\""
                + order.get("realPay").getAsString() + "\"}&sign=" + nonce);
    }

    private synchronized JsonObject ownOrder(StandInServer.Call call) {
        JsonObject order = orders.get(String.valueOf(call.param("code")));
        return order != null && call.mobile.equals(order.get("owner").getAsString()) ? order : null;
    }

    private static JsonObject noOrder() {
        return StandInServer.fail("B5020101", "订单不存在");
    }

    /** order/info {code}: the order with its steps, materials, money, vehicle. */
    private synchronized JsonObject info(StandInServer.Call call) {
        JsonObject order = ownOrder(call);
        if (order == null) {
            return noOrder();
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", order.get("code").getAsString());
        o.addProperty("status", order.get("status").getAsString());
        if (order.has("remark")) {
            o.addProperty("remark", order.get("remark").getAsString());
        }
        JsonObject bizBean = new JsonObject();
        bizBean.addProperty("code", order.get("biz").getAsString());
        bizBean.addProperty("name", order.get("bizName").getAsString());
        bizBean.addProperty("pname", "年审代办");
        o.add("biz", bizBean);
        o.add("steps", steps(order));
        o.add("data", order.get("data"));
        JsonObject money = new JsonObject();
        money.addProperty("payType", "Before");
        money.addProperty("realPay", order.get("realPay").getAsBigDecimal());
        money.addProperty("factPrize", order.get("factPrize").getAsBigDecimal());
        o.add("money", money);
        JsonArray discounts = new JsonArray();
        if (order.has("coupon")) {
            JsonObject line = new JsonObject();
            line.addProperty("text", order.get("couponName").getAsString());
            line.addProperty("money", order.get("decrease").getAsBigDecimal());
            JsonArray lines = new JsonArray();
            lines.add(line);
            JsonObject group = new JsonObject();
            group.add("list", lines);
            discounts.add(group);
        }
        o.add("discount", discounts);
        if (order.has("evaluation")) {
            o.add("evaluation", order.get("evaluation"));
        }
        o.addProperty("orderTime", order.get("orderTime").getAsLong());
        o.addProperty("expiredTime", UNPAID.equals(order.get("status").getAsString())
                ? order.get("expiredTime").getAsLong() : 0);
        o.addProperty("currentTime", System.currentTimeMillis());

        JsonObject car = remind.carById(order.get("vid").getAsLong());
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("id", order.get("vid").getAsLong());
        vehicle.add("ico", car.get("ico"));
        vehicle.add("seriesName", car.get("seriesName"));
        vehicle.add("licenseplate", car.get("number"));

        JsonObject info = new JsonObject();
        info.add("order", o);
        info.add("vehicle", vehicle);
        return StandInServer.ok(info);
    }

    /**
     * The order's steps as the app draws them, each enabled once reached: E01 materials, handling, sticker sent,
     * done; E03 materials, handling, done. A cancelled order has one step.
     */
    private static JsonArray steps(JsonObject order) {
        String status = order.get("status").getAsString();
        List<String> names = "E01".equals(order.get("biz").getAsString())
                ? Arrays.asList("提交资料", "代办中", "标志寄出", "完成")
                : Arrays.asList("提交资料", "代办中", "完成");
        int reached;
        switch (status) {
            case CANCELLED:
                names = Arrays.asList("已取消");
                reached = 1;
                break;
            case UNPAID:
                reached = 0;
                break;
            case PAID:
                reached = 1;
                break;
            case ACCEPTED:
                reached = 2;
                break;
            case SENT_OUT:
                reached = 3;
                break;
            default:
                reached = names.size();
        }
        JsonArray steps = new JsonArray();
        for (int i = 0; i < names.size(); i++) {
            JsonObject step = new JsonObject();
            step.addProperty("icon", "/static/img/step/annual_" + (i + 1) + ".png");
            step.addProperty("name", names.get(i));
            step.addProperty("enable", i < reached);
            steps.add(step);
        }
        return steps;
    }

    /** order/online {code, pay}: what the payment app needs to pay an order that waits for its payment. */
    private synchronized JsonObject payOnline(StandInServer.Call call) {
        JsonObject order = ownOrder(call);
        if (order == null) {
            return noOrder();
        }
        if (!UNPAID.equals(order.get("status").getAsString())) {
            return StandInServer.fail("B5020201", "订单当前状态不能支付");
        }
        String pay = String.valueOf(call.param("pay"));
        if (!"1".equals(pay) && !"2".equals(pay)) {
            return StandInServer.fail("B5010105", "请选择支付方式");
        }
        return StandInServer.ok(payInfo(order, pay));
    }

    /**
     * order/annual/supply/data {code, data}: the materials of a paid order, once. E01 needs the addressee, the
     * region the sticker goes to and the owner's ID card; E03 the region the car is tested in.
     */
    private synchronized JsonObject supplyData(StandInServer.Call call) {
        JsonObject order = ownOrder(call);
        if (order == null) {
            return noOrder();
        }
        if (!PAID.equals(order.get("status").getAsString())) {
            return StandInServer.fail("B5030101", "订单当前状态不能提交资料");
        }
        if (order.getAsJsonArray("data").size() > 0) {
            return StandInServer.fail("B5030102", "资料已提交，正在审核");
        }
        JsonObject data;
        try {
            data = JsonParser.parseString(String.valueOf(call.param("data"))).getAsJsonObject();
        } catch (JsonSyntaxException | IllegalStateException e) {
            return StandInServer.fail("B5030103", "资料格式错误");
        }
        String mobile = text(data, "mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return StandInServer.fail("B5030104", "请输入正确的联系方式");
        }
        boolean e01 = "E01".equals(order.get("biz").getAsString());
        String region = text(data, e01 ? "city" : "agentArea");
        if (region == null || !region(region)) {
            return StandInServer.fail("B5030105", "请选择地址");
        }
        Map<String, String> images = new LinkedHashMap<>();
        if (e01) {
            if (text(data, "addresseeName") == null) {
                return StandInServer.fail("B5030106", "请输入收件人姓名");
            }
            if (text(data, "addresseeAddr") == null) {
                return StandInServer.fail("B5030107", "请输入详细地址");
            }
            images.put("idcarPositive", "身份证正面");
            images.put("idcarBack", "身份证反面");
        }
        images.put("positive", "行驶证正本");
        images.put("back", "行驶证副本");
        images.put("insuranceImg", "交强险保单");
        for (Map.Entry<String, String> image : images.entrySet()) {
            if (!uploads.uploadedBy(text(data, image.getKey()), call.mobile)) {
                return StandInServer.fail("B5030108", "请上传" + image.getValue() + "照片");
            }
        }
        JsonArray items = order.getAsJsonArray("data");
        items.add(item("mobile", "联系电话", mobile, "mobile"));
        if (e01) {
            items.add(item("addresseeName", "收件人", text(data, "addresseeName"), "text"));
            items.add(item("city", "所在地区", region, "area"));
            items.add(item("addresseeAddr", "详细地址", text(data, "addresseeAddr"), "text"));
        } else {
            items.add(item("agentArea", "代办区域", region, "area"));
        }
        for (Map.Entry<String, String> image : images.entrySet()) {
            items.add(item(image.getKey(), image.getValue(), text(data, image.getKey()), "image"));
        }
        return StandInServer.ok(null);
    }

    private static String text(JsonObject data, String key) {
        JsonElement value = data.get(key);
        return value == null || value.isJsonNull() || value.getAsString().trim().isEmpty() ? null : value.getAsString();
    }

    private static JsonObject item(String code, String label, String value, String type) {
        JsonObject item = new JsonObject();
        item.addProperty("code", code);
        item.addProperty("label", label);
        item.addProperty("value", value);
        item.addProperty("dataType", type);
        return item;
    }

    /** "province,city,area" ids of the dictionary, each within the one before. */
    private boolean region(String ids) {
        String[] parts = ids.split(",");
        if (parts.length != 3) {
            return false;
        }
        String refer = null;
        String[] types = {"province", "city", "area"};
        for (int i = 0; i < 3; i++) {
            JsonObject found = null;
            for (JsonElement item : dictionary.getAsJsonArray(types[i])) {
                if (parts[i].equals(item.getAsJsonObject().get("id").getAsString())) {
                    found = item.getAsJsonObject();
                }
            }
            if (found == null || refer != null && !refer.equals(found.get("refer").getAsString())) {
                return false;
            }
            refer = found.get("id").getAsString();
        }
        return true;
    }

    /** order/cancel {code, reason}: an order the agency has not taken on yet; its coupon can be used again. */
    private synchronized JsonObject cancel(StandInServer.Call call) {
        JsonObject order = ownOrder(call);
        if (order == null) {
            return noOrder();
        }
        String status = order.get("status").getAsString();
        if (!UNPAID.equals(status) && !PAID.equals(status)) {
            return StandInServer.fail("B5040101", "订单已受理，不能取消");
        }
        order.addProperty("status", CANCELLED);
        String reason = call.param("reason");
        order.addProperty("remark", PAID.equals(status)
                ? "订单已取消，支付金额将原路退回" + (reason == null ? "" : "（" + reason + "）")
                : "订单已取消" + (reason == null ? "" : "（" + reason + "）"));
        if (order.has("coupon")) {
            coupons.get(order.get("coupon").getAsString()).addProperty("used", false);
        }
        return StandInServer.ok(null);
    }

    /** order/confirm {code}: the owner got the sticker that was sent out. */
    private synchronized JsonObject confirm(StandInServer.Call call) {
        JsonObject order = ownOrder(call);
        if (order == null) {
            return noOrder();
        }
        if (!SENT_OUT.equals(order.get("status").getAsString())) {
            return StandInServer.fail("B5050101", "订单当前状态不能确认收货");
        }
        order.addProperty("status", RECEIVED);
        return StandInServer.ok(null);
    }

    /** order/comment {code, star, content}: once the agency's work is done. */
    private synchronized JsonObject comment(StandInServer.Call call) {
        JsonObject order = ownOrder(call);
        if (order == null) {
            return noOrder();
        }
        String status = order.get("status").getAsString();
        if (!RECEIVED.equals(status) && !COMPLETED.equals(status)) {
            return StandInServer.fail("B5060101", "订单当前状态不能评价");
        }
        int star;
        try {
            star = Integer.parseInt(String.valueOf(call.param("star")));
        } catch (NumberFormatException e) {
            star = 0;
        }
        if (star < 1 || star > 5) {
            return StandInServer.fail("B5060102", "请选择评分");
        }
        String content = call.param("content");
        if (content == null || content.trim().isEmpty()) {
            return StandInServer.fail("B5060103", "请填写评价内容");
        }
        JsonObject evaluation = new JsonObject();
        evaluation.addProperty("level", star);
        evaluation.addProperty("content", content);
        order.add("evaluation", evaluation);
        order.addProperty("status", EVALUATED);
        return StandInServer.ok(null);
    }
}
