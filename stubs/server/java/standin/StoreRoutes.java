/*
 * Part of the stand-in backend: the stores (shop/list, shop/info, shop/detail, shop/comment, shop/count) from
 * stores.json, and what each user keeps of them (me/collect/..., me/trail/shop). A user's footprints are the store
 * pages they opened, latest first; favourites are latest first too.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StoreRoutes {

    private static final List<String> COUNT_TYPES =
            List.of("Arrive", "ShopShare", "ShopShareEffect", "BizShare", "BizShareEffect");
    /** Page size of the footprints: the app sends no size. */
    private static final int TRAIL_PAGE = 10;

    private static StoreRoutes instance;

    private final Map<Long, JsonObject> stores = new LinkedHashMap<>();
    /** mobile -> sids, latest first. */
    private final Map<String, List<Long>> collections = new ConcurrentHashMap<>();
    private final Map<String, List<Long>> trails = new ConcurrentHashMap<>();
    /** sid -> count type -> how many. */
    private final Map<Long, Map<String, Integer>> counts = new ConcurrentHashMap<>();

    static void register(StandInServer server) throws IOException {
        StoreRoutes routes = new StoreRoutes();
        for (JsonElement store : server.seed("stores.json").getAsJsonObject().getAsJsonArray("stores")) {
            routes.stores.put(store.getAsJsonObject().get("sid").getAsLong(), store.getAsJsonObject());
        }
        server.route("shop/list", server.authorisedOrGuest(routes::list));
        server.route("shop/info", server.authorisedOrGuest(routes::info));
        server.route("shop/detail", server.authorisedOrGuest(routes::detail));
        server.route("shop/comment", server.authorisedOrGuest(routes::comments));
        server.route("shop/count", server.authorised(routes::count));
        server.route("me/collect/do", server.authorised(call -> routes.collect(call, true)));
        server.route("me/collect/cancel", server.authorised(call -> routes.collect(call, false)));
        server.route("me/collect/shop", server.authorised(routes::collected));
        server.route("me/trail/shop", server.authorised(routes::trail));
        instance = routes;
    }

    /** How many events of the type (a ShopCountType name) the store has had. */
    public static int shopCount(long sid, String type) {
        return instance.counts.getOrDefault(sid, Map.of()).getOrDefault(type, 0);
    }

    /**
     * A store as the order paths keep a store: its services in one list ("support"), its position as "posi", its
     * score as "star", its own discounts on services ("discounts", none if it gives none); null if there is no such
     * store.
     */
    public static JsonObject asOrderShop(long sid) {
        JsonObject store = instance.stores.get(sid);
        if (store == null) {
            return null;
        }
        JsonObject shop = store.deepCopy();
        JsonArray support = new JsonArray();
        for (JsonElement category : store.getAsJsonArray("services")) {
            support.addAll(category.getAsJsonObject().getAsJsonArray("list"));
        }
        shop.add("support", support);
        if (!store.has("discounts")) {
            shop.add("discounts", new JsonArray());
        }
        shop.add("star", store.get("score"));
        shop.add("posi", posi(store));
        return shop;
    }

    /** Every store's sid. */
    public static List<Long> sids() {
        return new ArrayList<>(instance.stores.keySet());
    }

    /** A store as store lists show it, with its distance from "lng,lat". */
    public static JsonObject listed(long sid, String posi) {
        return instance.brief(instance.stores.get(sid), position(posi));
    }

    /** The sids the user has collected, latest first. */
    public static List<Long> collected(String mobile) {
        return instance.mine(mobile);
    }

    /** The user's favourites; none for a guest (null). */
    private List<Long> mine(String mobile) {
        List<Long> mine = mobile == null ? List.of() : collections.getOrDefault(mobile, List.of());
        synchronized (mine) {
            return new ArrayList<>(mine);
        }
    }

    /**
     * shop/list {mode, posi="lng,lat", p, cnt, cond, sort}: all stores (mode all), those offering a business
     * (mode type, cond = a service code or its parent code) or those matching a keyword (mode key), ordered by
     * score or by distance, one page of them.
     */
    private JsonObject list(StandInServer.Call call) {
        double[] here = position(call.param("posi"));
        if (here == null) {
            return StandInServer.fail("B5010101", "未获取到您的位置");
        }
        String mode = call.param("mode");
        String cond = call.param("cond") == null ? "" : call.param("cond");
        String sort = call.param("sort") == null ? "" : call.param("sort");
        if (!List.of("all", "type", "key").contains(String.valueOf(mode))) {
            return StandInServer.fail("B5010102", "查询方式错误");
        }
        if (!sort.isEmpty() && !sort.equals("distance")) {
            return StandInServer.fail("B5010103", "排序方式错误");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject store : stores.values()) {
            if (mode.equals("all") || (mode.equals("type") ? offers(store, cond) : matches(store, cond))) {
                found.add(store);
            }
        }
        if (sort.equals("distance")) {
            found.sort(Comparator.comparingDouble(store -> distance(here, store)));
        } else {
            found.sort(Comparator.comparingDouble((JsonObject store) -> store.get("score").getAsDouble()).reversed());
        }
        List<JsonObject> briefs = new ArrayList<>();
        for (JsonObject store : found) {
            briefs.add(brief(store, here));
        }
        return StandInServer.ok(page(briefs, call, "cnt", 20));
    }

    /**
     * shop/info {sid}: the store page, with the coupons of its promotions that the user may claim; opening it leaves
     * a footprint of a caller who is logged in.
     */
    private JsonObject info(StandInServer.Call call) {
        JsonObject store = store(call);
        if (store == null) {
            return StandInServer.fail("B5020101", "门店不存在");
        }
        long sid = store.get("sid").getAsLong();
        if (call.mobile != null) {
            List<Long> trail = trails.computeIfAbsent(call.mobile, m -> new ArrayList<>());
            synchronized (trail) {
                trail.remove(sid);
                trail.add(0, sid);
            }
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("sid", sid);
        bean.add("ico", store.get("ico"));
        bean.add("shopName", store.get("shopName"));
        bean.add("addr", store.get("addr"));
        bean.add("settlementLevel", store.get("settlementLevel"));
        bean.add("tags", store.get("tags"));
        bean.add("classify", store.get("classify"));
        bean.addProperty("orderNum", store.get("orders").getAsString());
        bean.addProperty("star", store.get("score").getAsString());
        bean.add("online", store.get("online"));
        bean.add("vip", store.get("vip"));
        bean.add("posi", posi(store));
        bean.add("worktime", store.get("worktime"));
        bean.add("phone", store.get("phone"));
        JsonObject promotion = new JsonObject();
        promotion.add("coupons", store.get("promotion"));
        bean.add("promotion", promotion);
        JsonArray coupons = new JsonArray();
        for (JsonElement p : store.getAsJsonArray("promotion")) {
            if (p.getAsJsonObject().has("coupon")) {
                coupons.add(OrderRoutes.storeCoupon(call.mobile, p.getAsJsonObject().get("coupon").getAsString()));
            }
        }
        bean.add("coupons", coupons);
        bean.add("cert", store.get("cert"));
        JsonArray slider = new JsonArray();
        for (JsonElement image : store.getAsJsonArray("slider")) {
            JsonObject item = new JsonObject();
            item.add("image", image);
            slider.add(item);
        }
        bean.add("slider", slider);
        bean.addProperty("collect", mine(call.mobile).contains(sid));
        bean.add("support", store.get("services"));
        return StandInServer.ok(bean);
    }

    /** shop/detail {sid}: the store's details page. */
    private JsonObject detail(StandInServer.Call call) {
        JsonObject store = store(call);
        if (store == null) {
            return StandInServer.fail("B5020101", "门店不存在");
        }
        JsonObject bean = new JsonObject();
        bean.add("sid", store.get("sid"));
        bean.add("name", store.get("shopName"));
        bean.add("service", store.get("worktime"));
        bean.add("addr", store.get("addr"));
        bean.add("phone", store.get("phone"));
        bean.add("desc", store.get("desc"));
        bean.add("tag", store.get("tags"));
        bean.add("licenseImage", store.get("licenseImage"));
        bean.add("certImage", store.get("certImage"));
        JsonArray sliders = new JsonArray();
        for (JsonElement image : store.getAsJsonArray("slider")) {
            JsonObject item = new JsonObject();
            item.add("image", image);
            sliders.add(item);
        }
        bean.add("sliders", sliders);
        bean.add("settlementLevel", store.get("settlementLevel"));
        bean.add("type", store.get("classify"));
        bean.add("log", store.get("ico"));
        bean.addProperty("collect", mine(call.mobile).contains(store.get("sid").getAsLong()));
        return StandInServer.ok(bean);
    }

    /** shop/comment {sid, p, len, sort}: the store's comments, newest first for sort=-createDate. */
    private JsonObject comments(StandInServer.Call call) {
        JsonObject store = store(call);
        if (store == null) {
            return StandInServer.fail("B5020101", "门店不存在");
        }
        List<JsonObject> comments = new ArrayList<>();
        for (JsonElement comment : store.getAsJsonArray("comments")) {
            JsonObject c = comment.getAsJsonObject().deepCopy();
            c.add("sid", store.get("sid"));
            comments.add(c);
        }
        Comparator<JsonObject> byDate = Comparator.comparing(c -> c.get("createDate").getAsString());
        comments.sort("-createDate".equals(call.param("sort")) ? byDate.reversed() : byDate);
        return StandInServer.ok(page(comments, call, "len", 10));
    }

    /** shop/count {sid, type}: counts an event of the store (an arrival, a share). */
    private JsonObject count(StandInServer.Call call) {
        JsonObject store = store(call);
        if (store == null) {
            return StandInServer.fail("B5020101", "门店不存在");
        }
        if (!COUNT_TYPES.contains(call.param("type"))) {
            return StandInServer.fail("B5030101", "统计类型错误");
        }
        counts.computeIfAbsent(store.get("sid").getAsLong(), s -> new ConcurrentHashMap<>())
                .merge(call.param("type"), 1, Integer::sum);
        return StandInServer.ok(null);
    }

    /** me/collect/do and me/collect/cancel {data=sid, type=shop}: keeps the store as a favourite or drops it. */
    private JsonObject collect(StandInServer.Call call, boolean add) {
        if (!"shop".equals(call.param("type"))) {
            return StandInServer.fail("B4010101", "不支持的收藏类型");
        }
        JsonObject store = stores.get(parseLong(call.param("data")));
        if (store == null) {
            return StandInServer.fail("B5020101", "门店不存在");
        }
        Long sid = store.get("sid").getAsLong();
        List<Long> mine = collections.computeIfAbsent(call.mobile, m -> new ArrayList<>());
        // Asking again for what is already so changes nothing: two screens of one store may both ask.
        synchronized (mine) {
            mine.remove(sid);
            if (add) {
                mine.add(0, sid);
            }
        }
        return StandInServer.ok(null);
    }

    /** me/collect/shop {p, len}: the user's favourite stores. */
    private JsonObject collected(StandInServer.Call call) {
        return StandInServer.ok(page(briefs(mine(call.mobile)), call, "len", 8));
    }

    /** me/trail/shop {p}: the stores whose page the user opened. */
    private JsonObject trail(StandInServer.Call call) {
        List<Long> trail = trails.getOrDefault(call.mobile, List.of());
        List<Long> sids;
        synchronized (trail) {
            sids = new ArrayList<>(trail);
        }
        return StandInServer.ok(page(briefs(sids), call, null, TRAIL_PAGE));
    }

    private List<JsonObject> briefs(List<Long> sids) {
        List<JsonObject> briefs = new ArrayList<>();
        for (Long sid : sids) {
            briefs.add(brief(stores.get(sid), null));
        }
        return briefs;
    }

    /** A store as lists show it; its distance only when the caller's position is known. */
    private JsonObject brief(JsonObject store, double[] here) {
        JsonObject brief = new JsonObject();
        long sid = store.get("sid").getAsLong();
        brief.addProperty("sid", sid);
        brief.add("ico", store.get("ico"));
        brief.add("shopName", store.get("shopName"));
        brief.add("addr", store.get("addr"));
        if (here != null) {
            brief.addProperty("distance", String.valueOf(Math.round(distance(here, store))));
        }
        brief.add("settlementLevel", store.get("settlementLevel"));
        brief.add("cert", store.get("cert"));
        brief.addProperty("discount", store.getAsJsonArray("promotion").size() > 0);
        brief.add("vip", store.get("vip"));
        brief.add("classify", store.get("classify"));
        brief.add("rescue", store.get("rescue"));
        brief.add("tags", store.get("tags"));
        JsonArray support = new JsonArray();
        int services = 0;
        for (JsonElement category : store.getAsJsonArray("services")) {
            for (JsonElement service : category.getAsJsonObject().getAsJsonArray("list")) {
                if (services++ < 3) {
                    support.add(service);
                }
            }
        }
        brief.add("support", support);
        brief.addProperty("supportMoreThenThree", services > 3);
        brief.add("star", store.get("score"));
        brief.addProperty("orderNum", store.get("orders").getAsString());
        brief.add("list", store.get("score"));
        brief.addProperty("arrive", store.get("arrive").getAsInt()
                + counts.getOrDefault(sid, Map.of()).getOrDefault("Arrive", 0));
        JsonObject posi = new JsonObject();
        posi.addProperty("latitude", store.get("latitude").getAsString());
        posi.addProperty("longitude", store.get("longitude").getAsString());
        brief.add("posi", posi);
        return brief;
    }

    private static JsonObject posi(JsonObject store) {
        JsonObject posi = new JsonObject();
        posi.add("latitude", store.get("latitude"));
        posi.add("longitude", store.get("longitude"));
        return posi;
    }

    /** One page (p, 0-based) of the items in the page envelope; the size from the named parameter or the default. */
    private static JsonObject page(List<JsonObject> items, StandInServer.Call call, String sizeParam, int defaultSize) {
        int p = Math.max(0, (int) parseLong(call.param("p")));
        long size = sizeParam == null ? -1 : parseLong(call.param(sizeParam));
        int n = size > 0 ? (int) size : defaultSize;
        JsonArray content = new JsonArray();
        for (int i = p * n; i < Math.min(items.size(), (p + 1) * n); i++) {
            content.add(items.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("content", content);
        page.addProperty("first", p == 0);
        page.addProperty("last", (p + 1) * n >= items.size());
        page.addProperty("numberOfElements", content.size());
        page.addProperty("totalElements", items.size());
        return page;
    }

    private JsonObject store(StandInServer.Call call) {
        return stores.get(parseLong(call.param("sid")));
    }

    private static boolean offers(JsonObject store, String biz) {
        for (JsonElement category : store.getAsJsonArray("services")) {
            for (JsonElement service : category.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject s = service.getAsJsonObject();
                if (biz.equals(s.get("code").getAsString()) || biz.equals(s.get("pcode").getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean matches(JsonObject store, String keyword) {
        StringBuilder text = new StringBuilder(store.get("shopName").getAsString()).append(' ')
                .append(store.get("addr").getAsString()).append(' ')
                .append(store.getAsJsonObject("classify").get("name").getAsString());
        for (JsonElement tag : store.getAsJsonArray("tags")) {
            text.append(' ').append(tag.getAsString());
        }
        for (JsonElement category : store.getAsJsonArray("services")) {
            for (JsonElement service : category.getAsJsonObject().getAsJsonArray("list")) {
                text.append(' ').append(service.getAsJsonObject().get("name").getAsString());
            }
        }
        return text.indexOf(keyword) >= 0;
    }

    /** "lng,lat" as {lat, lng}, or null. */
    private static double[] position(String posi) {
        try {
            String[] parts = posi.split(",");
            return new double[] {Double.parseDouble(parts[1]), Double.parseDouble(parts[0])};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Metres along the earth's surface from here to the store. */
    private static double distance(double[] here, JsonObject store) {
        double lat1 = Math.toRadians(here[0]);
        double lat2 = Math.toRadians(store.get("latitude").getAsDouble());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(store.get("longitude").getAsDouble() - here[1]);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
