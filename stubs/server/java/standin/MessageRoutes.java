/*
 * Part of the stand-in backend: the message centre (message/unread, message/list). System notices (messages.json)
 * go to every user; order, vehicle and coupon notices go to one user, sent through notify() by whatever changes
 * that user's state (an order, a car). Each user's read marks are kept: a notice is read once a page of its list
 * has shown it.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class MessageRoutes {

    /** The kinds of notice, by the names the app sends as "type" (and the field prefixes of message/unread). */
    private static final List<String> TYPES = List.of("Order", "Vehicle", "System", "Coupon");

    private static MessageRoutes instance;

    private final AtomicLong ids = new AtomicLong();
    /** System notices, for every user. */
    private final List<JsonObject> broadcasts = new ArrayList<>();
    /** mobile -> the notices sent to that user alone. */
    private final Map<String, List<JsonObject>> mailboxes = new ConcurrentHashMap<>();
    /** mobile -> ids of the notices the user has seen in a list. */
    private final Map<String, Set<Long>> read = new ConcurrentHashMap<>();

    static void register(StandInServer server) throws IOException {
        MessageRoutes routes = new MessageRoutes();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (JsonElement notice : server.seed("messages.json").getAsJsonObject().getAsJsonArray("system")) {
            JsonObject n = notice.getAsJsonObject();
            try {
                routes.broadcasts.add(routes.notice("System", n.get("title").getAsString(),
                        n.get("content").getAsString(), "", format.parse(n.get("time").getAsString()).getTime()));
            } catch (ParseException e) {
                throw new IOException("messages.json: " + e.getMessage(), e);
            }
        }
        server.route("message/unread", server.authorised(routes::unread));
        server.route("message/list", server.authorised(routes::list));
        instance = routes;
    }

    /**
     * Sends a notice to one user, stamped now. type is Order, Vehicle or Coupon; an order notice's content is the
     * JSON of the order's state ({code, pcode, name, status, ...}) and its bizValue the order code.
     */
    public static void notify(String mobile, String type, String title, String content, String bizValue) {
        if (!TYPES.contains(type) || "System".equals(type)) {
            throw new IllegalArgumentException("not a notice for one user: " + type);
        }
        List<JsonObject> box = instance.mailboxes.computeIfAbsent(mobile, m -> new ArrayList<>());
        synchronized (box) {
            box.add(instance.notice(type, title, content, bizValue, System.currentTimeMillis()));
        }
    }

    private JsonObject notice(String type, String title, String content, String bizValue, long time) {
        JsonObject notice = new JsonObject();
        notice.addProperty("id", ids.incrementAndGet());
        notice.addProperty("type", type);
        notice.addProperty("title", title);
        notice.addProperty("time", time);
        notice.addProperty("content", content);
        notice.addProperty("bizValue", bizValue);
        return notice;
    }

    /** The user's notices of one type, newest first. */
    private List<JsonObject> notices(String mobile, String type) {
        List<JsonObject> found = new ArrayList<>();
        if ("System".equals(type)) {
            found.addAll(broadcasts);
        } else {
            List<JsonObject> box = mailboxes.getOrDefault(mobile, List.of());
            synchronized (box) {
                for (JsonObject notice : box) {
                    if (type.equals(notice.get("type").getAsString())) {
                        found.add(notice);
                    }
                }
            }
        }
        found.sort(Comparator.comparingLong((JsonObject n) -> n.get("time").getAsLong())
                .thenComparingLong(n -> n.get("id").getAsLong()).reversed());
        return found;
    }

    /** message/unread: per type, how many notices the user hasn't seen, and the newest one's title and time. */
    private JsonObject unread(StandInServer.Call call) {
        Set<Long> seen = read.getOrDefault(call.mobile, Set.of());
        JsonObject bean = new JsonObject();
        for (String type : TYPES) {
            List<JsonObject> notices = notices(call.mobile, type);
            String prefix = type.toLowerCase();
            bean.addProperty(prefix + "Size", notices.stream().filter(n -> !seen.contains(n.get("id").getAsLong())).count());
            bean.add(prefix + "Time", notices.isEmpty() ? null : notices.get(0).get("time"));
            bean.add(prefix + "Title", notices.isEmpty() ? null : notices.get(0).get("title"));
        }
        return StandInServer.ok(bean);
    }

    /** message/list {p (0-based), len, type, sort=-time|time}: one page of the user's notices, marked read. */
    private JsonObject list(StandInServer.Call call) {
        String type = call.param("type");
        if (!TYPES.contains(String.valueOf(type))) {
            return StandInServer.fail("B7010101", "消息类型错误");
        }
        int p;
        int len;
        try {
            p = Integer.parseInt(call.param("p"));
            len = Integer.parseInt(call.param("len"));
        } catch (RuntimeException e) {
            return StandInServer.fail("B7010102", "分页参数错误");
        }
        if (p < 0 || len < 1) {
            return StandInServer.fail("B7010102", "分页参数错误");
        }
        String sort = call.param("sort") == null ? "-time" : call.param("sort");
        if (!sort.equals("-time") && !sort.equals("time")) {
            return StandInServer.fail("B7010103", "排序方式错误");
        }
        List<JsonObject> notices = notices(call.mobile, type);
        if (sort.equals("time")) {
            notices.sort(Comparator.comparingLong((JsonObject n) -> n.get("time").getAsLong())
                    .thenComparingLong(n -> n.get("id").getAsLong()));
        }
        Set<Long> seen = read.computeIfAbsent(call.mobile, m -> ConcurrentHashMap.newKeySet());
        JsonArray content = new JsonArray();
        for (int i = p * len; i < Math.min(notices.size(), (p + 1) * len); i++) {
            JsonObject notice = notices.get(i);
            seen.add(notice.get("id").getAsLong());
            JsonObject item = new JsonObject();
            item.add("title", notice.get("title"));
            item.add("time", notice.get("time"));
            item.add("content", notice.get("content"));
            item.add("bizValue", notice.get("bizValue"));
            content.add(item);
        }
        JsonObject page = new JsonObject();
        page.add("content", content);
        page.addProperty("first", p == 0);
        page.addProperty("last", (p + 1) * len >= notices.size());
        page.addProperty("numberOfElements", content.size());
        page.addProperty("totalElements", notices.size());
        return StandInServer.ok(page);
    }
}
