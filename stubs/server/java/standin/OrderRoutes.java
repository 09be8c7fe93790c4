/*
 * The stand-in backend's order area: service orders (discount, prepost, aftpost, info, list, cancel, confirm,
 * comment), their payment (online, payconfirm, payOrderOffline), the user's coupons (active, list, shop), a store's
 * coupons that a user claims (me/shop/coupon/get) and redeem codes (user/cert/exchange). It starts from order.json
 * beside seed.json: coupon kinds, the gift pack each user gets and the redeem codes; the stores, the services they
 * sell and their own discounts are those of the store pages (StoreRoutes, stores.json). An order moves on only
 * through the states a backend allows; the store's side (accepting, finishing) and the payment gateway's answer are
 * methods that a test calls, since no store app or gateway runs here.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class OrderRoutes {

    private static final long MINUTE = 60 * 1000L;
    private static final long DAY = 24 * 60 * MINUTE;

    private static OrderRoutes instance;

    private final StandInServer server;
    private final JsonObject seed;
    /** The order form of each business, from config/order: biz -> widget list. */
    private final Map<String, JsonArray> forms = new LinkedHashMap<>();
    /** code -> order; each order keeps its owner's mobile. */
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** mobile -> the user's coupons, in the order they were given. */
    private final Map<String, List<JsonObject>> wallets = new LinkedHashMap<>();
    /** Redeem codes already used: code -> mobile. */
    private final Map<String, String> redeemed = new LinkedHashMap<>();
    private int orderCount;
    private int certCount;

    private OrderRoutes(StandInServer server) throws IOException {
        this.server = server;
        seed = server.seed("order.json").getAsJsonObject();
        for (JsonElement config : server.seed("seed.json").getAsJsonObject().getAsJsonArray("orderConfig")) {
            JsonObject c = config.getAsJsonObject();
            forms.put(c.get("biz").getAsString(), JsonParser.parseString(c.get("items").getAsString()).getAsJsonArray());
        }
    }

    static void register(StandInServer server) throws IOException {
        OrderRoutes r = new OrderRoutes(server);
        instance = r;
        server.route("order/discount", server.authorised(r::discount));
        server.route("order/prepost", server.authorised(call -> r.place(call, "Before")));
        server.route("order/aftpost", server.authorised(call -> r.place(call, "After")));
        server.route("order/info", server.authorised(r.orAnnual("order/info", r::info)));
        server.route("order/list", server.authorised(r::list));
        server.route("order/cancel", server.authorised(r.orAnnual("order/cancel", r::cancel)));
        server.route("order/confirm", server.authorised(r.orAnnual("order/confirm", r::confirm)));
        server.route("order/comment", server.authorised(r.orAnnual("order/comment", r::comment)));
        server.route("order/online", server.authorised(r.orAnnual("order/online", r::online)));
        server.route("order/payconfirm", server.authorised(r::payConfirm));
        server.route("order/payOrderOffline", server.authorised(r::offline));
        server.route("me/coupon/active", server.authorised(call -> String.valueOf(call.param("biz")).startsWith("E")
                ? AnnualRoutes.current().answer("me/coupon/active", call) : r.activeCoupons(call)));
        server.route("me/shop/coupon/get", server.authorised(r::claim));
        server.route("me/coupon/list", server.authorised(r::couponList));
        server.route("me/coupon/shop", server.authorised(r::couponShops));
        server.route("user/cert/exchange", server.authorised(r::redeem));
    }

    /** An order code not given here is an annual-inspection agency order (AnnualRoutes), which answers for it. */
    private StandInServer.Route orAnnual(String path, StandInServer.Route own) {
        return call -> {
            boolean ours;
            synchronized (this) {
                ours = orders.containsKey(call.param("code"));
            }
            return ours ? own.answer(call) : AnnualRoutes.current().answer(path, call);
        };
    }

    // ---------------------------------------------------------------------------------------------------------
    // The store's side and the payment gateway, which a test plays; they hold the same lock as the routes.

    /** The store takes the order. */
    public static void shopAccepts(String code) {
        synchronized (instance) {
            JsonObject order = instance.orders.get(code);
            String status = str(order, "status");
            if (!status.equals("CustPosted") && !status.equals("SysOnlinePayComplete")) {
                throw new IllegalStateException("the store can't accept an order in state " + status);
            }
            if (isBefore(order) && !order.get("paid").getAsBoolean()) {
                throw new IllegalStateException("the store can't accept a prepaid order before it is paid");
            }
            order.addProperty("status", "ShopAccepted");
        }
    }

    /** The store has done the service; an order paid afterwards is billed now at the given price. */
    public static void shopFinishes(String code, double bill) {
        synchronized (instance) {
            JsonObject order = instance.orders.get(code);
            if (!str(order, "status").equals("ShopAccepted")) {
                throw new IllegalStateException("the store can't finish an order in state " + str(order, "status"));
            }
            if (!isBefore(order)) {
                order.addProperty("factPrize", bill);
                order.addProperty("realPay", bill);
            }
            order.addProperty("status", "ShopFinished");
            instance.notifyFinished(order);
        }
    }

    /** What the backend publishes to the customer's app when the store has done the service. */
    private void notifyFinished(JsonObject order) {
        JsonObject biz = order.getAsJsonObject("biz");
        JsonObject shop = shop(order.get("sid").getAsLong());
        JsonObject content = new JsonObject();
        content.addProperty("status", "ShopFinished");
        content.addProperty("payMent", str(order, "payType"));
        content.addProperty("code", str(biz, "code"));
        content.addProperty("pcode", str(serviceOf(shop, str(biz, "code")), "pcode"));
        content.addProperty("shopName", str(shop, "shopName"));
        content.addProperty("name", str(biz, "name"));
        content.addProperty("factPrize", order.get("factPrize").getAsDouble());
        content.addProperty("amount", order.get("realPay").getAsDouble());
        content.addProperty("sid", order.get("sid").getAsLong());
        JsonObject sender = new JsonObject();
        sender.addProperty("name", str(shop, "shopName"));
        JsonObject notice = new JsonObject();
        notice.addProperty("biz", "Order");
        notice.addProperty("bizValue", str(order, "code"));
        notice.addProperty("title", "您的订单服务已完成");
        notice.addProperty("content", content.toString());
        notice.add("sender", sender);
        try {
            server.pushes.push(server.user(str(order, "mobile")).get("uid").getAsLong(), notice);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The payment gateway reports the order's pending online payment as paid. */
    public static void gatewayPays(String code) {
        synchronized (instance) {
            JsonObject payment = instance.orders.get(code).getAsJsonObject("payment");
            if (payment == null) {
                throw new IllegalStateException("no payment was asked for " + code);
            }
            payment.addProperty("paid", true);
        }
    }

    /** An order as the server keeps it, or null. */
    public static JsonObject order(String code) {
        synchronized (instance) {
            return instance.orders.get(code);
        }
    }

    /** The codes of the user's orders, newest first. */
    public static List<String> orderCodes(String mobile) {
        synchronized (instance) {
            List<String> codes = new ArrayList<>();
            for (JsonObject order : instance.orders.values()) {
                if (str(order, "mobile").equals(mobile)) {
                    codes.add(0, str(order, "code"));
                }
            }
            return codes;
        }
    }

    /** A store as the order paths keep it, or null. */
    public static JsonObject store(long sid) {
        synchronized (instance) {
            return instance.shop(sid);
        }
    }

    /** A service of a store as the store page has it (a ServiceItemBean), or null. */
    public static JsonObject service(long sid, String biz) {
        synchronized (instance) {
            JsonObject shop = instance.shop(sid);
            return shop == null ? null : instance.serviceOf(shop, biz);
        }
    }

    /** The user's coupons as this server keeps them. */
    public static List<JsonObject> coupons(String mobile) {
        synchronized (instance) {
            return instance.wallet(mobile);
        }
    }

    // ---------------------------------------------------------------------------------------------------------
    // Stores and prices.

    private JsonObject shop(long sid) {
        return StoreRoutes.asOrderShop(sid);
    }

    private JsonObject serviceOf(JsonObject shop, String biz) {
        for (JsonElement s : shop.getAsJsonArray("support")) {
            if (str(s.getAsJsonObject(), "code").equals(biz)) {
                return s.getAsJsonObject();
            }
        }
        return null;
    }

    /** The store's own discounts on a service. */
    private JsonArray shopDiscounts(JsonObject shop, String biz) {
        JsonArray list = new JsonArray();
        for (JsonElement d : shop.getAsJsonArray("discounts")) {
            if (str(d.getAsJsonObject(), "biz").equals(biz)) {
                JsonObject item = new JsonObject();
                item.addProperty("title", str(d.getAsJsonObject(), "title"));
                item.addProperty("mode", str(d.getAsJsonObject(), "mode"));
                item.addProperty("decrease", d.getAsJsonObject().get("decrease").getAsDouble());
                list.add(item);
            }
        }
        return list;
    }

    private static double price(JsonObject service) {
        String prize = str(service, "prize");
        return prize.isEmpty() ? 0 : Double.parseDouble(prize);
    }

    private static double afterDiscounts(double prize, JsonArray discounts) {
        BigDecimal amount = BigDecimal.valueOf(prize);
        for (JsonElement d : discounts) {
            amount = amount.subtract(BigDecimal.valueOf(d.getAsJsonObject().get("decrease").getAsDouble()));
        }
        return Math.max(0, amount.doubleValue());
    }

    /** order/discount {code, sid, biz}: what the service costs at the store, less the store's discounts. */
    private synchronized JsonObject discount(StandInServer.Call call) {
        JsonObject shop = shopOf(call);
        if (shop == null) {
            return StandInServer.fail("B4010101", "门店不存在");
        }
        JsonObject service = serviceOf(shop, nonNull(call.param("biz")));
        if (service == null) {
            return StandInServer.fail("B4010102", "该门店暂不提供此服务");
        }
        JsonArray discounts = shopDiscounts(shop, str(service, "code"));
        double prize = price(service);
        double amount = afterDiscounts(prize, discounts);
        JsonObject money = new JsonObject();
        money.addProperty("prize", prize);
        money.addProperty("factPrize", prize);
        money.addProperty("realPay", amount);
        money.addProperty("amount", amount);
        money.addProperty("payType", str(service, "mode"));
        JsonObject data = new JsonObject();
        data.add("discount", discounts);
        data.add("money", money);
        return StandInServer.ok(data);
    }

    private JsonObject shopOf(StandInServer.Call call) {
        try {
            return shop(Long.parseLong(nonNull(call.param("sid"))));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------------------------------------------------
    // Placing orders.

    /** order/prepost and order/aftpost {sid, vid, biz, data, updatetargetnumber, coupon}. */
    private synchronized JsonObject place(StandInServer.Call call, String payType) {
        JsonObject shop = shopOf(call);
        if (shop == null) {
            return StandInServer.fail("B4010101", "门店不存在");
        }
        JsonObject service = serviceOf(shop, nonNull(call.param("biz")));
        if (service == null) {
            return StandInServer.fail("B4010102", "该门店暂不提供此服务");
        }
        if (!str(service, "mode").equals(payType)) {
            return StandInServer.fail("B4020101", payType.equals("Before") ? "该服务需预约下单" : "该服务需在线支付");
        }
        long vid;
        try {
            vid = Long.parseLong(nonNull(call.param("vid")));
        } catch (NumberFormatException e) {
            vid = 0;
        }
        if (vid <= 0) {
            return StandInServer.fail("B4020102", "请选择车辆");
        }
        JsonObject data;
        try {
            data = JsonParser.parseString(nonNull(call.param("data"))).getAsJsonObject();
        } catch (JsonSyntaxException | IllegalStateException e) {
            return StandInServer.fail("B4020103", "订单信息格式错误");
        }
        String biz = str(service, "code");
        for (JsonElement w : form(biz)) {
            JsonObject widget = w.getAsJsonObject();
            if (widget.has("require") && widget.get("require").getAsBoolean()
                    && (!data.has(str(widget, "code")) || str(data, str(widget, "code")).isEmpty())) {
                return StandInServer.fail("B4020104", "请填写" + str(widget, "label"));
            }
        }
        JsonArray discounts = shopDiscounts(shop, biz);
        double factPrize = price(service);
        double amount = afterDiscounts(factPrize, discounts);
        String certNo = nonNull(call.param("coupon"));
        JsonObject coupon = null;
        if (!certNo.isEmpty()) {
            coupon = findCoupon(call.mobile, certNo);
            if (coupon == null || !usable(coupon, null, shop.get("sid").getAsLong(), biz, payType.equals("Before") ? amount : 0)) {
                return StandInServer.fail("B4020105", "优惠券不可用");
            }
        }

        long now = System.currentTimeMillis();
        JsonObject order = new JsonObject();
        String code = new SimpleDateFormat("yyMMddHHmmss").format(new Date(now)) + String.format("%04d", ++orderCount);
        order.addProperty("code", code);
        order.addProperty("mobile", call.mobile);
        order.addProperty("sid", shop.get("sid").getAsLong());
        order.addProperty("vid", vid);
        order.addProperty("payType", payType);
        order.add("biz", bizOf(service));
        order.add("data", data);
        order.addProperty("updateCar", "1".equals(call.param("updatetargetnumber")));
        order.add("discounts", discounts);
        order.addProperty("factPrize", factPrize);
        order.addProperty("creTime", now);
        order.addProperty("expiredTime", now + 30 * MINUTE);
        order.addProperty("paid", false);
        if (coupon != null) {
            coupon.addProperty("order", code);
            coupon.addProperty("status", "Used");
            order.addProperty("coupon", certNo);
        }
        if (payType.equals("Before")) {
            double realPay = coupon == null ? amount : afterCoupon(coupon, amount);
            order.addProperty("couponMoney", BigDecimal.valueOf(amount).subtract(BigDecimal.valueOf(realPay)).doubleValue());
            order.addProperty("realPay", realPay);
            order.addProperty("paid", realPay <= 0);
            order.addProperty("status", realPay <= 0 ? "SysOnlinePayComplete" : "CustPosted");
        } else {
            order.addProperty("realPay", 0);
            order.addProperty("status", "CustPosted");
        }
        orders.put(code, order);
        if (order.get("updateCar").getAsBoolean()) {
            VehicleRoutes.takeOrderForm(call, data);
        }

        JsonObject money = new JsonObject();
        money.addProperty("payType", payType);
        money.addProperty("realPay", order.get("realPay").getAsDouble());
        JsonObject saler = new JsonObject();
        saler.addProperty("sid", shop.get("sid").getAsLong());
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("status", str(order, "status"));
        result.addProperty("expiredTime", order.get("expiredTime").getAsLong());
        result.addProperty("currentTime", now);
        result.addProperty("bizType", biz);
        result.add("orderMoney", money);
        result.add("saler", saler);
        return StandInServer.ok(result);
    }

    /** The form of the business, or of its root business ("D01" -> "D00") as the app falls back to. */
    private JsonArray form(String biz) {
        JsonArray form = forms.get(biz);
        if (form == null) {
            form = forms.get(biz.substring(0, 1) + "00");
        }
        return form == null ? new JsonArray() : form;
    }

    private static JsonObject bizOf(JsonObject service) {
        JsonObject biz = new JsonObject();
        biz.addProperty("code", str(service, "code"));
        biz.addProperty("name", str(service, "name"));
        biz.addProperty("pname", str(service, "pname"));
        return biz;
    }

    // ---------------------------------------------------------------------------------------------------------
    // What an order shows and allows.

    private static boolean isBefore(JsonObject order) {
        return str(order, "payType").equals("Before");
    }

    /** What the customer may do now, from the kind of order and its state. */
    private static List<String> actions(JsonObject order) {
        String status = str(order, "status");
        if (isBefore(order)) {
            switch (status) {
                case "CustPosted": return Arrays.asList("CustOnlinePay", "CustCancel");
                case "SysOnlinePayComplete": return Arrays.asList("CustCancel");
                case "ShopFinished": return Arrays.asList("CustComplete");
                case "CustConfirmed": return Arrays.asList("CustComment");
                default: return new ArrayList<>();
            }
        }
        switch (status) {
            case "CustPosted": return Arrays.asList("CustCancel");
            case "ShopFinished": return Arrays.asList("CustOnlinePay", "CustOfflinePay");
            case "SysOnlinePayComplete":
            case "ConfirmOfflinePayment": return Arrays.asList("CustComment");
            default: return new ArrayList<>();
        }
    }

    private static final String[] BEFORE_STEPS = {"下单", "付款", "接单", "完成", "评价"};
    private static final String[] AFTER_STEPS = {"预约", "接单", "完成", "付款", "评价"};

    /** How many steps the order has reached. */
    private static int reached(JsonObject order) {
        String status = str(order, "status");
        boolean before = isBefore(order);
        switch (status) {
            case "SysOnlinePayComplete":
            case "ConfirmOfflinePayment":
                return before ? 2 : 4;
            case "ShopAccepted": return before ? 3 : 2;
            case "ShopFinished": return before ? 4 : 3;
            case "CustConfirmed": return 4;
            case "CustEvaluated": return 5;
            default: return 1;
        }
    }

    private static String remark(JsonObject order) {
        switch (str(order, "status")) {
            case "CustPosted": return isBefore(order) ? "请在30分钟内完成支付" : "预约已提交，等待门店接单";
            case "SysOnlinePayComplete":
            case "ConfirmOfflinePayment": return "订单已付款";
            case "ShopAccepted": return "门店已接单，请按时到店";
            case "ShopFinished": return isBefore(order) ? "服务已完成，请确认" : "服务已完成，请付款";
            case "CustConfirmed": return "服务已完成，欢迎评价";
            case "CustEvaluated": return "感谢您的评价";
            case "CustRejected": return "订单已取消";
            default: return "";
        }
    }

    /** order/info {code}: the order, its store and its car, as OrderInfoBean. */
    private synchronized JsonObject info(StandInServer.Call call) {
        JsonObject order = owned(call);
        if (order == null) {
            return StandInServer.fail("B4030101", "订单不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", str(order, "code"));
        o.addProperty("status", str(order, "status"));
        o.addProperty("remark", remark(order));
        o.add("biz", order.get("biz"));
        JsonArray steps = new JsonArray();
        String[] names = isBefore(order) ? BEFORE_STEPS : AFTER_STEPS;
        int reached = str(order, "status").equals("CustRejected") ? 0 : reached(order);
        for (int i = 0; i < names.length; i++) {
            JsonObject step = new JsonObject();
            step.addProperty("icon", "/static/img/order/step" + (i + 1) + ".png");
            step.addProperty("name", names[i]);
            step.addProperty("enable", i < reached);
            steps.add(step);
        }
        o.add("steps", steps);
        JsonArray actions = new JsonArray();
        actions(order).forEach(actions::add);
        o.add("actions", actions);
        o.add("data", formData(order));
        JsonObject money = new JsonObject();
        money.addProperty("payType", str(order, "payType"));
        money.addProperty("realPay", order.get("realPay").getAsDouble());
        money.addProperty("factPrize", order.get("factPrize").getAsDouble());
        o.add("money", money);
        JsonArray discountGroups = new JsonArray();
        JsonObject group = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonElement d : order.getAsJsonArray("discounts")) {
            JsonObject item = new JsonObject();
            item.addProperty("text", str(d.getAsJsonObject(), "title"));
            item.addProperty("money", d.getAsJsonObject().get("decrease").getAsDouble());
            list.add(item);
        }
        if (order.has("coupon")) {
            JsonObject coupon = findCoupon(str(order, "mobile"), str(order, "coupon"));
            JsonObject item = new JsonObject();
            item.addProperty("text", str(coupon, "name"));
            item.addProperty("money", order.has("couponMoney") ? order.get("couponMoney").getAsDouble() : 0);
            list.add(item);
        }
        group.add("list", list);
        discountGroups.add(group);
        o.add("discount", discountGroups);
        o.add("evaluation", order.has("evaluation") ? order.get("evaluation") : JsonNull.INSTANCE);
        o.addProperty("expiredTime", order.get("expiredTime").getAsLong());
        o.addProperty("orderTime", order.get("creTime").getAsLong());
        o.addProperty("currentTime", System.currentTimeMillis());

        JsonObject shop = shop(order.get("sid").getAsLong());
        JsonObject s = new JsonObject();
        for (String key : new String[] {"sid", "shopName", "addr", "ico", "settlementLevel", "phone", "posi"}) {
            s.add(key, shop.get(key));
        }
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("id", order.get("vid").getAsLong());
        JsonObject data = order.getAsJsonObject("data");
        for (JsonElement w : form(str(order.getAsJsonObject("biz"), "code"))) {
            if (str(w.getAsJsonObject(), "type").equals("licenseplate")) {
                vehicle.addProperty("licenseplate", str(data, str(w.getAsJsonObject(), "code")));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("order", o);
        answer.add("shop", s);
        answer.add("vehicle", vehicle);
        return StandInServer.ok(answer);
    }

    /** The form values of the order, each with the label and type of its field. */
    private JsonArray formData(JsonObject order) {
        JsonArray list = new JsonArray();
        JsonObject data = order.getAsJsonObject("data");
        for (JsonElement w : form(str(order.getAsJsonObject("biz"), "code"))) {
            JsonObject widget = w.getAsJsonObject();
            String code = str(widget, "code");
            if (data.has(code)) {
                JsonObject item = new JsonObject();
                item.addProperty("code", code);
                item.addProperty("label", str(widget, "label"));
                item.addProperty("value", str(data, code));
                item.addProperty("dataType", str(widget, "type"));
                list.add(item);
            }
        }
        return list;
    }

    private JsonObject owned(StandInServer.Call call) {
        JsonObject order = orders.get(nonNull(call.param("code")));
        return order == null || !str(order, "mobile").equals(call.mobile) ? null : order;
    }

    /** order/list {type, p, cnt}: the user's orders, newest first, those of the type only. */
    private synchronized JsonObject list(StandInServer.Call call) {
        String type = nonNull(call.param("type"));
        String action;
        switch (type) {
            case "All": action = null; break;
            case "Unpaid": action = "CustOnlinePay"; break;
            case "Unconfirm": action = "CustComplete"; break;
            case "Unevaluate": action = "CustComment"; break;
            default: return StandInServer.fail("B4030201", "订单类型错误");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : orders.values()) {
            if (str(order, "mobile").equals(call.mobile) && (action == null || actions(order).contains(action))) {
                JsonObject row = new JsonObject();
                JsonObject shop = shop(order.get("sid").getAsLong());
                row.addProperty("code", str(order, "code"));
                row.addProperty("shopLogo", str(shop, "ico"));
                row.addProperty("shopName", str(shop, "shopName"));
                row.addProperty("status", str(order, "status"));
                row.addProperty("creTime", order.get("creTime").getAsLong());
                row.addProperty("realPay", order.get("realPay").getAsDouble());
                JsonObject biz = new JsonObject();
                biz.add("code", order.getAsJsonObject("biz").get("code"));
                biz.add("name", order.getAsJsonObject("biz").get("name"));
                row.add("biz", biz);
                rows.add(0, row);
            }
        }
        return page(rows, call, "cnt");
    }

    /** One page of rows in the page envelope {content, first, last, numberOfElements}; p counts from 0. */
    private static JsonObject page(List<JsonObject> rows, StandInServer.Call call, String sizeKey) {
        int p = intParam(call, "p", 0);
        int size = intParam(call, sizeKey, 10);
        JsonArray content = new JsonArray();
        for (int i = p * size; i < Math.min(rows.size(), (p + 1) * size); i++) {
            content.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("content", content);
        page.addProperty("first", p == 0);
        page.addProperty("last", (p + 1) * size >= rows.size());
        page.addProperty("numberOfElements", content.size());
        return StandInServer.ok(page);
    }

    private static int intParam(StandInServer.Call call, String key, int otherwise) {
        try {
            return Integer.parseInt(nonNull(call.param(key)));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    // ---------------------------------------------------------------------------------------------------------
    // The customer's actions, each allowed only in the states that list it.

    private JsonObject allowed(StandInServer.Call call, String action, String refusal) {
        JsonObject order = owned(call);
        if (order == null) {
            return StandInServer.fail("B4030101", "订单不存在");
        }
        if (!actions(order).contains(action)) {
            return StandInServer.fail("B4030301", refusal);
        }
        return null;
    }

    /** order/cancel {code, reason}: a coupon the order held goes back to the user. */
    private synchronized JsonObject cancel(StandInServer.Call call) {
        JsonObject refused = allowed(call, "CustCancel", "订单当前状态不可取消");
        if (refused != null) {
            return refused;
        }
        JsonObject order = owned(call);
        order.addProperty("status", "CustRejected");
        order.addProperty("reason", nonNull(call.param("reason")));
        if (order.has("coupon")) {
            JsonObject coupon = findCoupon(call.mobile, str(order, "coupon"));
            coupon.addProperty("status", "UnUsed");
            coupon.remove("order");
            order.remove("coupon");
        }
        return StandInServer.ok(null);
    }

    /** order/confirm {code}: the customer confirms the service done. */
    private synchronized JsonObject confirm(StandInServer.Call call) {
        JsonObject refused = allowed(call, "CustComplete", "订单当前状态不可确认完成");
        if (refused != null) {
            return refused;
        }
        owned(call).addProperty("status", "CustConfirmed");
        return StandInServer.ok(null);
    }

    /** order/comment {code, star, content}. */
    private synchronized JsonObject comment(StandInServer.Call call) {
        JsonObject refused = allowed(call, "CustComment", "订单当前状态不可评价");
        if (refused != null) {
            return refused;
        }
        int star = intParam(call, "star", 0);
        if (star < 1 || star > 5) {
            return StandInServer.fail("B4030401", "评分应为1至5星");
        }
        JsonObject order = owned(call);
        JsonObject evaluation = new JsonObject();
        evaluation.addProperty("level", star);
        evaluation.addProperty("content", nonNull(call.param("content")));
        order.add("evaluation", evaluation);
        order.addProperty("status", "CustEvaluated");
        return StandInServer.ok(null);
    }

    // ---------------------------------------------------------------------------------------------------------
    // Payment.

    /**
     * order/online {code, pay (2 Alipay, 1 WeChat), coupon}: nothing left to pay makes the order paid at once and
     * answers true; otherwise the gateway's order (an Alipay order string or WeChat's prepay fields) is answered
     * and the payment waits for the gateway.
     */
    private synchronized JsonObject online(StandInServer.Call call) {
        JsonObject refused = allowed(call, "CustOnlinePay", "订单当前状态无需支付");
        if (refused != null) {
            return refused;
        }
        String pay = nonNull(call.param("pay"));
        if (!pay.equals("1") && !pay.equals("2")) {
            return StandInServer.fail("B4040101", "不支持的支付方式");
        }
        JsonObject order = owned(call);
        double due = order.get("realPay").getAsDouble();
        String certNo = nonNull(call.param("coupon"));
        JsonObject coupon = null;
        if (!isBefore(order) && certNo.isEmpty() && order.has("coupon")) {
            // Paid without the coupon it held: the coupon goes back to the user.
            JsonObject held = findCoupon(call.mobile, str(order, "coupon"));
            held.addProperty("status", "UnUsed");
            held.remove("order");
            order.remove("coupon");
        }
        if (!isBefore(order) && !certNo.isEmpty()) {
            coupon = findCoupon(call.mobile, certNo);
            if (coupon == null || !usable(coupon, str(order, "code"), order.get("sid").getAsLong(),
                    str(order.getAsJsonObject("biz"), "code"), due)) {
                return StandInServer.fail("B4020105", "优惠券不可用");
            }
            due = afterCoupon(coupon, due);
        }
        if (due <= 0) {
            if (coupon != null) {
                useCoupon(order, coupon);
                order.addProperty("couponMoney", order.get("realPay").getAsDouble());
            }
            order.addProperty("realPay", 0);
            paid(order);
            return StandInServer.ok(true);
        }
        JsonObject payment = new JsonObject();
        String tradeNo = "T" + str(order, "code");
        payment.addProperty("pay", pay);
        payment.addProperty("amount", due);
        payment.addProperty("coupon", coupon == null ? "" : certNo);
        payment.addProperty("tradeNo", tradeNo);
        payment.addProperty("paid", false);
        order.add("payment", payment);
        if (pay.equals("2")) {
            String content = "{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + due
                    + "\",\"subject\":\"" + str(order.getAsJsonObject("biz"), "name") + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            // The sign here is a name-based UUID of biz_content, and biz_content goes into the
            // string without URL encoding. An order string from Alipay's server SDK differs on
            // both points: it URL-encodes each value and carries an RSA2 signature over the sorted
            // parameters.
            String orderString = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + content + "&sign_type=RSA2&sign=" + UUID.nameUUIDFromBytes(content.getBytes());
            payment.addProperty("orderString", orderString);
            return StandInServer.ok(orderString);
        }
        JsonObject wechat = new JsonObject();
        wechat.addProperty("appid", "YOUR_WECHAT_APP_ID");
        wechat.addProperty("partnerid", "1900000109");
        wechat.addProperty("prepayid", "wx" + tradeNo);
        wechat.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        wechat.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is a name-based UUID of the trade number alone. WeChat Pay instead signs all
        // the payment parameters with the merchant key. The answer also has no package field,
        // which WeChat's app payment request carries as Sign=WXPay.
        wechat.addProperty("sign", UUID.nameUUIDFromBytes(tradeNo.getBytes()).toString().replace("-", "").toUpperCase());
        payment.addProperty("prepayid", "wx" + tradeNo);
        return StandInServer.ok(wechat);
    }

    private void paid(JsonObject order) {
        order.addProperty("paid", true);
        order.addProperty("status", "SysOnlinePayComplete");
    }

    private void useCoupon(JsonObject order, JsonObject coupon) {
        coupon.addProperty("status", "Used");
        coupon.addProperty("order", str(order, "code"));
        order.addProperty("coupon", str(coupon, "certNo"));
    }

    /** order/payconfirm {code}: the order is paid once the gateway has reported its payment. */
    private synchronized JsonObject payConfirm(StandInServer.Call call) {
        JsonObject order = owned(call);
        if (order == null) {
            return StandInServer.fail("B4030101", "订单不存在");
        }
        if (order.get("paid").getAsBoolean()) {
            return StandInServer.ok(null);
        }
        JsonObject payment = order.getAsJsonObject("payment");
        if (payment == null || !payment.get("paid").getAsBoolean()) {
            return StandInServer.fail("B4040201", "未查询到支付结果，请稍后再试");
        }
        String certNo = str(payment, "coupon");
        if (!certNo.isEmpty()) {
            useCoupon(order, findCoupon(call.mobile, certNo));
            order.addProperty("couponMoney", BigDecimal.valueOf(order.get("realPay").getAsDouble())
                    .subtract(BigDecimal.valueOf(payment.get("amount").getAsDouble())).doubleValue());
        }
        order.addProperty("realPay", payment.get("amount").getAsDouble());
        paid(order);
        return StandInServer.ok(null);
    }

    /** order/payOrderOffline {code}: the customer pays the store in cash after the service. */
    private synchronized JsonObject offline(StandInServer.Call call) {
        JsonObject refused = allowed(call, "CustOfflinePay", "订单当前状态不可线下支付");
        if (refused != null) {
            return refused;
        }
        JsonObject order = owned(call);
        order.addProperty("paid", true);
        order.addProperty("status", "ConfirmOfflinePayment");
        return StandInServer.ok(null);
    }

    // ---------------------------------------------------------------------------------------------------------
    // Coupons.

    /** The user's coupons; a user's first look finds the gift pack every new user gets. */
    private List<JsonObject> wallet(String mobile) {
        return wallets.computeIfAbsent(mobile, m -> {
            List<JsonObject> coupons = new ArrayList<>();
            for (JsonElement id : seed.getAsJsonArray("registerGift")) {
                coupons.add(issue(id.getAsString()));
            }
            return coupons;
        });
    }

    /** A coupon kind from the seed, or null. */
    private JsonObject template(String templateId) {
        for (JsonElement t : seed.getAsJsonArray("couponTemplates")) {
            if (str(t.getAsJsonObject(), "id").equals(templateId)) {
                return t.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new coupon of a kind from the seed, valid from now for the kind's days. */
    private JsonObject issue(String templateId) {
        JsonObject template = template(templateId);
        if (template == null) {
            throw new IllegalArgumentException("no coupon kind " + templateId);
        }
        JsonObject coupon = template.deepCopy();
        long now = System.currentTimeMillis();
        coupon.addProperty("certNo", "C" + (100000 + ++certCount));
        coupon.addProperty("from", now);
        coupon.addProperty("until", now + template.get("days").getAsLong() * DAY);
        coupon.addProperty("status", "UnUsed");
        return coupon;
    }

    private JsonObject findCoupon(String mobile, String certNo) {
        for (JsonObject coupon : wallet(mobile)) {
            if (str(coupon, "certNo").equals(certNo)) {
                return coupon;
            }
        }
        return null;
    }

    private static String status(JsonObject coupon) {
        String status = str(coupon, "status");
        return status.equals("UnUsed") && coupon.get("until").getAsLong() < System.currentTimeMillis() ? "Expired" : status;
    }

    /**
     * Whether the coupon may pay for the business at the store: unused (or held by this very order), of the store
     * if it is a store's, for the business or its root, and the amount reaching its threshold (0 = not known yet).
     */
    private static boolean usable(JsonObject coupon, String orderCode, long sid, String biz, double amount) {
        boolean held = orderCode != null && orderCode.equals(str(coupon, "order"));
        if (!held && !status(coupon).equals("UnUsed")) {
            return false;
        }
        if (coupon.has("sid") && coupon.get("sid").getAsLong() != sid) {
            return false;
        }
        if (amount > 0 && coupon.has("min") && amount < coupon.get("min").getAsDouble()) {
            return false;
        }
        String root = biz.isEmpty() ? "" : biz.substring(0, 1) + "00";
        for (JsonElement s : coupon.getAsJsonArray("surport")) {
            String id = str(s.getAsJsonObject(), "id");
            if (id.equals(biz) || id.equals(root)) {
                return true;
            }
        }
        return false;
    }

    /** What is left to pay after the coupon, as the app works it out (CouponCalcUtils). */
    private static double afterCoupon(JsonObject coupon, double amount) {
        JsonObject discount = coupon.getAsJsonObject("discount");
        BigDecimal a = BigDecimal.valueOf(amount);
        switch (str(discount.getAsJsonObject("mode"), "id")) {
            case "Money":
                BigDecimal value = new BigDecimal(str(discount, "value"));
                return value.compareTo(a) >= 0 ? 0 : a.subtract(value).doubleValue();
            case "Percent":
                BigDecimal rate = new BigDecimal(str(discount, "value")).divide(BigDecimal.valueOf(100));
                return a.subtract(a.multiply(rate)).doubleValue();
            default:
                return 0;
        }
    }

    /** A coupon as the app reads it (CouponInfoBean). */
    private JsonObject couponBean(JsonObject coupon, boolean def) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd");
        JsonObject bean = new JsonObject();
        bean.addProperty("certNo", str(coupon, "certNo"));
        bean.addProperty("name", str(coupon, "name"));
        bean.addProperty("def", def);
        bean.addProperty("usetime", day.format(new Date(coupon.get("from").getAsLong())) + "-"
                + day.format(new Date(coupon.get("until").getAsLong())));
        bean.addProperty("usescope", str(coupon, "usescope"));
        bean.add("discount", coupon.get("discount"));
        bean.add("surport", coupon.get("surport"));
        bean.add("issuer", coupon.get("issuer"));
        JsonObject status = new JsonObject();
        status.addProperty("id", status(coupon));
        bean.add("status", status);
        // A store's coupon leads straight to an order at that store.
        JsonObject shop = coupon.has("sid") ? shop(coupon.get("sid").getAsLong()) : null;
        bean.addProperty("canGoOrder", shop != null);
        bean.add("shopItem", shop == null ? JsonNull.INSTANCE : storeBrief(shop, coupon, null));
        return bean;
    }

    /** A store as store lists show it (StoreBriefBean), with the services the coupon may pay for. */
    private JsonObject storeBrief(JsonObject shop, JsonObject coupon, String posi) {
        JsonObject brief = StoreRoutes.listed(shop.get("sid").getAsLong(), posi);
        JsonArray support = new JsonArray();
        for (JsonElement s : shop.getAsJsonArray("support")) {
            String code = str(s.getAsJsonObject(), "code");
            if (coupon == null || usable(coupon, str(coupon, "order"), shop.get("sid").getAsLong(), code, 0)) {
                support.add(s);
            }
        }
        brief.add("support", support);
        brief.addProperty("supportMoreThenThree", support.size() > 3);
        return brief;
    }

    /**
     * me/coupon/active {sid, biz, code}: the coupons that may pay for the business at the store (for the order
     * code, when given); the one saving most is marked as the default.
     */
    private synchronized JsonObject activeCoupons(StandInServer.Call call) {
        JsonObject shop = shopOf(call);
        String biz = nonNull(call.param("biz"));
        if (shop == null || biz.isEmpty()) {
            return StandInServer.fail("B4010101", "门店不存在");
        }
        String orderCode = call.param("code");
        double amount;
        if (orderCode != null && !orderCode.isEmpty()) {
            JsonObject order = owned(call);
            if (order == null) {
                return StandInServer.fail("B4030101", "订单不存在");
            }
            amount = order.get("realPay").getAsDouble();
        } else {
            JsonObject service = serviceOf(shop, biz);
            amount = service == null ? 0 : afterDiscounts(price(service), shopDiscounts(shop, biz));
        }
        List<JsonObject> usable = new ArrayList<>();
        JsonObject best = null;
        for (JsonObject coupon : wallet(call.mobile)) {
            if (usable(coupon, orderCode, shop.get("sid").getAsLong(), biz, amount)) {
                usable.add(coupon);
                if (best == null || afterCoupon(coupon, amount) < afterCoupon(best, amount)) {
                    best = coupon;
                }
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject coupon : usable) {
            list.add(couponBean(coupon, coupon == best));
        }
        return StandInServer.ok(list);
    }

    /**
     * A store's coupon kind as its store page offers it (StoreCouponItem): received once the user (null for a guest)
     * holds one of the kind; valid for the kind's days from now, or until the held one ends.
     */
    public static JsonObject storeCoupon(String mobile, String kind) {
        synchronized (instance) {
            JsonObject template = instance.storeKind(kind);
            JsonObject held = mobile == null ? null : instance.held(mobile, kind);
            JsonObject info = new JsonObject();
            info.addProperty("id", Long.parseLong(kind));
            info.addProperty("title", str(template, "name"));
            info.addProperty("prize", Float.parseFloat(str(template.getAsJsonObject("discount"), "value")));
            List<String> names = new ArrayList<>();
            for (JsonElement s : template.getAsJsonArray("surport")) {
                names.add(str(s.getAsJsonObject(), "name"));
            }
            info.addProperty("bizName", String.join("、", names));
            if (template.has("min")) {
                JsonObject rule = new JsonObject();
                rule.add("cost", template.get("min"));
                info.add("useRule", rule);
            }
            JsonObject item = new JsonObject();
            item.add("coupon", info);
            item.addProperty("status", held == null ? "UnReceived" : "AlreadyReceived");
            item.addProperty("obtain", held != null);
            long until = held == null ? System.currentTimeMillis() + template.get("days").getAsLong() * DAY
                    : held.get("until").getAsLong();
            item.addProperty("expireTime", new SimpleDateFormat("yyyy.MM.dd").format(new Date(until)));
            return item;
        }
    }

    /** A coupon kind from the seed that a store hands out (it names its store), or null. */
    private JsonObject storeKind(String id) {
        JsonObject template = template(id);
        return template != null && template.has("sid") ? template : null;
    }

    /** The user's coupon of the kind, or null. */
    private JsonObject held(String mobile, String kind) {
        for (JsonObject coupon : wallet(mobile)) {
            if (str(coupon, "id").equals(kind)) {
                return coupon;
            }
        }
        return null;
    }

    /** me/shop/coupon/get {id}: the user takes a coupon of a store's kind; once for each kind. */
    private synchronized JsonObject claim(StandInServer.Call call) {
        String kind = nonNull(call.param("id"));
        if (storeKind(kind) == null) {
            return StandInServer.fail("B5010301", "优惠券不存在");
        }
        if (held(call.mobile, kind) != null) {
            return StandInServer.fail("B5010302", "您已领取过该优惠券");
        }
        wallet(call.mobile).add(issue(kind));
        return StandInServer.ok(null);
    }

    /** me/coupon/list {status (UnUsed, or Used for all that can no longer be used), p, cnt}. */
    private synchronized JsonObject couponList(StandInServer.Call call) {
        String wanted = nonNull(call.param("status"));
        if (!wanted.equals("UnUsed") && !wanted.equals("Used")) {
            return StandInServer.fail("B5010101", "优惠券状态错误");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject coupon : wallet(call.mobile)) {
            if (status(coupon).equals("UnUsed") == wanted.equals("UnUsed")) {
                rows.add(couponBean(coupon, false));
            }
        }
        return page(rows, call, "cnt");
    }

    /** me/coupon/shop {posi, p, certNo}: the stores where the coupon may be used, nearest first. */
    private synchronized JsonObject couponShops(StandInServer.Call call) {
        String posi = nonNull(call.param("posi"));
        if (!posi.matches("-?[\\d.]+,-?[\\d.]+")) {
            return StandInServer.fail("B5010201", "定位信息缺失");
        }
        JsonObject coupon = findCoupon(call.mobile, nonNull(call.param("certNo")));
        if (coupon == null) {
            return StandInServer.fail("B5010202", "优惠券不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (long sid : StoreRoutes.sids()) {
            JsonObject brief = storeBrief(shop(sid), coupon, posi);
            if (brief.getAsJsonArray("support").size() > 0) {
                rows.add(brief);
            }
        }
        rows.sort((a, b) -> Long.compare(Long.parseLong(str(a, "distance")), Long.parseLong(str(b, "distance"))));
        return page(rows, call, "cnt");
    }

    // ---------------------------------------------------------------------------------------------------------
    // Redeem codes.

    /** user/cert/exchange {code}: once per code; it lengthens the VIP card and gives coupons. */
    private synchronized JsonObject redeem(StandInServer.Call call) {
        String code = nonNull(call.param("code")).trim().toUpperCase();
        if (code.isEmpty()) {
            return StandInServer.fail("B6050101", "请输入兑换码");
        }
        JsonObject entry = null;
        for (JsonElement c : seed.getAsJsonArray("redeemCodes")) {
            if (str(c.getAsJsonObject(), "code").equals(code)) {
                entry = c.getAsJsonObject();
            }
        }
        if (entry == null) {
            return StandInServer.fail("B6050102", "兑换码不存在");
        }
        if (redeemed.containsKey(code)) {
            return StandInServer.fail("B6050103", "兑换码已被使用");
        }
        redeemed.put(code, call.mobile);
        int days = entry.get("card").getAsInt();
        if (days > 0) {
            JsonObject user = server.users.get(call.mobile);
            long now = System.currentTimeMillis();
            long from = user.has("vipFail") ? Math.max(now, user.get("vipFail").getAsLong()) : now;
            user.addProperty("vipFail", from + days * DAY);
            if (!user.has("vip") || user.getAsJsonObject("vip").get("id").getAsInt() <= 0) {
                JsonObject vip = new JsonObject();
                vip.addProperty("id", 1);
                vip.addProperty("name", "金卡会员");
                user.add("vip", vip);
            }
        }
        List<String> names = new ArrayList<>();
        for (JsonElement id : entry.getAsJsonArray("coupons")) {
            JsonObject coupon = issue(id.getAsString());
            wallet(call.mobile).add(coupon);
            names.add(str(coupon, "name"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("title", str(entry, "title"));
        answer.addProperty("card", days > 0 ? String.valueOf(days) : "");
        answer.addProperty("coupon", String.join("、", names));
        return StandInServer.ok(answer);
    }

    // ---------------------------------------------------------------------------------------------------------

    private static String str(JsonObject object, String key) {
        JsonElement e = object == null ? null : object.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
