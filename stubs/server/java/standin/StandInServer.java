/*
 * Stand-in for the app's backend (https://customer.service.example/), which can't be had here. It runs on the
 * JDK's own HTTP(S) server, answers the paths the app calls with the envelope {errorCode, success, message, data},
 * keeps what the app sends in memory and starts from seed.json beside this folder. It checks what a server checks:
 * the captcha and SMS code it issued, the token on authorised calls, the session seed of a quick login.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

    /** Error codes the app reacts to (app/bean/ErrorCode.java). */
    public static final String TOKEN_INVALID = "B6010301";
    public static final String SEED_EXPIRED = "B6040101";

    private static StandInServer instance;

    private final SecureRandom random = new SecureRandom();
    /** Keeps "data": null in the envelope, whose four keys the app reads all. */
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Path dir;
    private final JsonObject seed;
    /** mobile -> user (the JSON that me/info returns). */
    final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** mobile -> captcha text / SMS code last issued. */
    final Map<String, String> captchas = new ConcurrentHashMap<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** token -> mobile, mobile -> session seed. */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** token replaced by a refresh -> until when it is still taken, for the calls the app sent before it had the new one. */
    final Map<String, Long> replaced = new ConcurrentHashMap<>();
    final Map<String, String> seeds = new ConcurrentHashMap<>();
    /** Crash reports received through message/save. */
    public final List<Map<String, String>> crashReports = new ArrayList<>();
    private final Map<String, Route> routes = new HashMap<>();
    /** Paths answered with a file's bytes instead of an envelope (downloads). */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** What the backend publishes to the apps on RabbitMQ. */
    final Pushes pushes = new Pushes();
    /** Paths whose answers a test holds back, so that another answer comes first. */
    private final Map<String, CountDownLatch> held = new ConcurrentHashMap<>();

    interface Route {
        JsonObject answer(Call call) throws IOException;
    }

    /** One request: its parameters from the query and a form body together, its headers, the caller's mobile. */
    static class Call {
        final HttpExchange exchange;
        final Map<String, String> params = new LinkedHashMap<>();
        final byte[] body;
        String mobile;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            body = exchange.getRequestBody().readAllBytes();
            if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.merge(key, value, (a, b) -> a + "," + b);
            }
        }

        String param(String key) {
            return params.get(key);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    StandInServer(Path dir) throws IOException {
        this.dir = dir;
        seed = seed("seed.json").getAsJsonObject();
        for (JsonElement user : seed.getAsJsonArray("users")) {
            JsonObject u = user.getAsJsonObject();
            users.put(u.get("mobile").getAsString(), u);
        }
        routes.put("config/order", call -> ok(seed.get("orderConfig")));
        routes.put("data/theme", call -> ok(seed.get("theme")));
        routes.put("sms/mobile", this::sendSms);
        routes.put("login", this::login);
        routes.put("token/refresh", authorised(this::refreshToken));
        routes.put("me/info", authorised(call -> ok(users.get(call.mobile))));
        routes.put("message/save", this::saveCrash);
        // Each job area registers its own paths from its own class below.
        DictionaryRoutes.register(this);
        StoreRoutes.register(this);
        OrderRoutes.register(this);
        VehicleRoutes.register(this);
        HomeRoutes.register(this);
        MessageRoutes.register(this);
        VersionRoutes.register(this);
        OBDRoutes.register(this);
        AMapRoutes.register(this);
        ProfileRoutes.register(this);
        WeChatRoutes.register(this);
        UploadRoutes.register(this);
        RemindRoutes.register(this);
        AnnualRoutes.register(this);
        InsuranceRoutes.register(this);
    }

    /**
     * Starts the stand-in once per JVM: HTTPS on standin.https.port (443) with the key in standin.keystore, and
     * HTTP on standin.http.port (80), both on all local addresses.
     */
    public static synchronized StandInServer start() throws Exception {
        if (instance != null) {
            return instance;
        }
        StandInServer server = new StandInServer(Paths.get(System.getProperty("standin.dir", "stubs/server")));
        char[] password = System.getProperty("standin.keystore.password", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/standin.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(
                new InetSocketAddress(Integer.getInteger("standin.https.port", 443)), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress(Integer.getInteger("standin.http.port", 80)), 0);
        for (HttpServer s : new HttpServer[] {https, http}) {
            s.createContext("/", server::handle);
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
        }
        instance = server;
        return server;
    }

    /** A seed data file beside seed.json: each job area keeps its own. */
    JsonElement seed(String file) throws IOException {
        try (Reader data = Files.newBufferedReader(dir.resolve(file))) {
            return JsonParser.parseReader(data);
        }
    }

    /** Adds the answer to a path (relative to the host, as HTTP_HOST names it). */
    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Serves the bytes as a file at the path (relative to the host). */
    void file(String path, byte[] content) {
        files.put(path, content);
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in backend running");
    }

    /** The captcha text last shown for this mobile, as a person would read it off the image. */
    public String captchaFor(String mobile) {
        return captchas.get(mobile);
    }

    /** The SMS code last "sent" to this mobile, as a person would read it off the phone. */
    public String smsCodeFor(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Whether the app of this user listens for pushes on the broker. */
    public boolean listensForPushes(String mobile) {
        return pushes.listening(users.get(mobile).get("uid").getAsLong());
    }

    /** The token this server last issued to the mobile, or null. */
    public String tokenFor(String mobile) {
        return tokens.entrySet().stream().filter(e -> e.getValue().equals(mobile) && !replaced.containsKey(e.getKey()))
                .map(Map.Entry::getKey).findFirst().orElse(null);
    }

    /** Holds back the answers to the path until release(path), for ten seconds at most. */
    public void hold(String path) {
        held.put(path, new CountDownLatch(1));
    }

    public void release(String path) {
        held.remove(path).countDown();
    }

    /** A user as the server keeps it, or null. */
    public JsonObject user(String mobile) {
        return users.get(mobile);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            byte[] file = files.get(path);
            if (file != null) {
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file);
                }
                return;
            }
            if (path.startsWith("verify/")) {
                sendCaptcha(exchange, path.substring("verify/".length()));
                return;
            }
            if (path.startsWith("static/img/")) {
                sendPicture(exchange);
                return;
            }
            CountDownLatch gate = held.get(path);
            if (gate != null && !gate.await(10, TimeUnit.SECONDS)) {
                held.remove(path, gate);
            }
            Route route = routes.get(path);
            JsonObject answer = route == null ? fail("404", "no such path: " + path) : route.answer(new Call(exchange));
            byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (RuntimeException | InterruptedException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    static JsonObject ok(Object data) {
        JsonObject envelope = envelope("200", true, "");
        envelope.add("data", data instanceof JsonElement ? (JsonElement) data
                : data == null ? JsonNull.INSTANCE : new JsonPrimitive(data.toString()));
        return envelope;
    }

    static JsonObject fail(String errorCode, String message) {
        JsonObject envelope = envelope(errorCode, false, message);
        envelope.add("data", JsonNull.INSTANCE);
        return envelope;
    }

    private static JsonObject envelope(String errorCode, boolean success, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("errorCode", errorCode);
        envelope.addProperty("success", success);
        envelope.addProperty("message", message);
        return envelope;
    }

    /** Wraps a route that needs the CHH-Authority-Token this server issued; others get B6010301. */
    Route authorised(Route route) {
        return call -> {
            String token = call.header("CHH-Authority-Token");
            Long until = token == null ? null : replaced.get(token);
            if (until != null && until < System.currentTimeMillis()) {
                tokens.remove(token);
                replaced.remove(token);
            }
            call.mobile = token == null ? null : tokens.get(token);
            if (call.mobile == null) {
                return fail(TOKEN_INVALID, "登录已失效，请重新登录");
            }
            return route.answer(call);
        };
    }

    /** Wraps a route a guest may call too: served without a caller when no token comes, as authorised otherwise. */
    Route authorisedOrGuest(Route route) {
        Route authorised = authorised(route);
        return call -> call.header("CHH-Authority-Token") == null ? route.answer(call) : authorised.answer(call);
    }

    /** verify/{mobile}: a new captcha of four digits, kept for that mobile and drawn as a PNG without fonts. */
    private void sendCaptcha(HttpExchange exchange, String mobile) throws IOException {
        String text = String.format("%04d", random.nextInt(10000));
        captchas.put(mobile, text);
        BufferedImage image = new BufferedImage(4 * 24 + 8, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.DARK_GRAY);
        // Seven segments a digit: a top, b top right, c bottom right, d bottom, e bottom left, f top left, g middle.
        String[] lit = {"abcdef", "bc", "abdeg", "abcdg", "bcfg", "acdfg", "acdefg", "abc", "abcdefg", "abcdfg"};
        for (int i = 0; i < text.length(); i++) {
            int x = 6 + i * 24;
            for (char s : lit[text.charAt(i) - '0'].toCharArray()) {
                switch (s) {
                    case 'a': g.fillRect(x + 2, 4, 14, 3); break;
                    case 'b': g.fillRect(x + 15, 5, 3, 14); break;
                    case 'c': g.fillRect(x + 15, 20, 3, 14); break;
                    case 'd': g.fillRect(x + 2, 33, 14, 3); break;
                    case 'e': g.fillRect(x, 20, 3, 14); break;
                    case 'f': g.fillRect(x, 5, 3, 14); break;
                    default: g.fillRect(x + 2, 18, 14, 3);
                }
            }
        }
        g.dispose();
        sendPng(exchange, image);
    }

    /** static/img/...: the pictures the data names (store logos, photos, avatars), each a plain grey square. */
    private void sendPicture(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.LIGHT_GRAY);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        sendPng(exchange, image);
    }

    private static void sendPng(HttpExchange exchange, BufferedImage image) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
        exchange.close();
    }

    /** sms/mobile {verify, mobile, type}: a login code needs the captcha shown for that mobile. */
    private JsonObject sendSms(Call call) {
        String mobile = call.param("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return fail("B2010101", "手机号码格式错误");
        }
        if ("UserLogin".equals(call.param("type"))) {
            String captcha = captchas.remove(mobile);
            if (captcha == null || !captcha.equals(call.param("verify"))) {
                return fail("B2010102", "图形验证码错误");
            }
        }
        smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
        return ok(null);
    }

    /**
     * login {username, password=SMS code}, or {username} with the header CHH-Session-Seed for a quick login.
     * A new mobile is registered on its first login, and its registerDate tells the app so.
     */
    private JsonObject login(Call call) {
        String mobile = call.param("username");
        if (mobile == null) {
            return fail("B6010101", "请输入手机号码");
        }
        String password = call.param("password");
        String registerDate = "";
        if (password != null) {
            String code = smsCodes.get(mobile);
            if (code == null || !code.equals(password)) {
                return fail("B6010102", "短信验证码错误");
            }
            smsCodes.remove(mobile);
            if (!users.containsKey(mobile)) {
                registerDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                users.put(mobile, newUser(mobile, registerDate));
            }
        } else {
            String seed = call.header("CHH-Session-Seed");
            if (seed == null || !seed.equals(seeds.get(mobile))) {
                return fail(SEED_EXPIRED, "登录信息已过期，请重新登录");
            }
        }
        JsonObject user = users.get(mobile);
        tokens.values().removeIf(mobile::equals);
        String token = UUID.randomUUID().toString();
        tokens.put(token, mobile);
        String seed = UUID.randomUUID().toString();
        seeds.put(mobile, seed);
        JsonObject security = new JsonObject();
        security.addProperty("token", token);
        security.addProperty("metaSeed", seed);
        security.addProperty("uid", user.get("uid").getAsLong());
        security.addProperty("registerDate", registerDate);
        return ok(security);
    }

    JsonObject newUser(String mobile, String registerDate) {
        JsonObject user = new JsonObject();
        user.addProperty("uid", 1000 + users.size() + 1);
        user.addProperty("mobile", mobile);
        user.addProperty("nick", mobile.substring(0, 3) + "****" + mobile.substring(7));
        JsonObject sex = new JsonObject();
        sex.addProperty("id", "0");
        sex.addProperty("name", "保密");
        user.add("sex", sex);
        user.addProperty("themeCode", "");
        user.addProperty("share", "S" + mobile.substring(7));
        user.addProperty("registerDate", registerDate);
        user.addProperty("vipFail", 0);
        JsonObject vip = new JsonObject();
        vip.addProperty("id", 0);
        vip.addProperty("name", "普通会员");
        user.add("vip", vip);
        return user;
    }

    /**
     * token/refresh: a new token replaces the caller's. The old one is still taken for a minute, for the calls the
     * app sent before it had the new one.
     */
    private JsonObject refreshToken(Call call) {
        replaced.put(call.header("CHH-Authority-Token"), System.currentTimeMillis() + 60_000);
        String token = UUID.randomUUID().toString();
        tokens.put(token, call.mobile);
        return ok(token);
    }

    /** Drops every token of this mobile, as the backend does when a session runs out. */
    public void expireTokens(String mobile) {
        tokens.values().removeIf(mobile::equals);
    }

    /** Forgets the session seed of this mobile, so that its quick login is refused with B6040101. */
    public void expireSeed(String mobile) {
        seeds.remove(mobile);
    }

    private JsonObject saveCrash(Call call) {
        if (call.param("errorMessage") == null) {
            return fail("B9010101", "errorMessage is required");
        }
        synchronized (crashReports) {
            crashReports.add(new HashMap<>(call.params));
        }
        return ok(null);
    }
}
