/*
 * Part of the stand-in backend: the newest release of each client (version/client, from version.json) and its
 * package for download (download/<package>). The package is a small zip built here in place of a real build; the
 * release record carries its MD5 and its address on this host.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpsExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class VersionRoutes {

    /** clientType -> the release record (without its address, which depends on the host asked). */
    private final Map<String, JsonObject> releases = new ConcurrentHashMap<>();

    static void register(StandInServer server) throws IOException {
        VersionRoutes routes = new VersionRoutes();
        for (Map.Entry<String, JsonElement> client : server.seed("version.json").getAsJsonObject().entrySet()) {
            JsonObject release = client.getValue().getAsJsonObject().deepCopy();
            String name = release.remove("package").getAsString();
            byte[] pack = pack(release.get("versionName").getAsString());
            server.file("download/" + name, pack);
            release.addProperty("md5", md5(pack));
            release.addProperty("path", "download/" + name);
            routes.releases.put(client.getKey(), release);
        }
        server.route("version/client", routes::client);
    }

    /** version/client {clientType}: the newest release of that client. */
    private JsonObject client(StandInServer.Call call) {
        String clientType = call.param("clientType");
        if (clientType == null) {
            return StandInServer.fail("B8010101", "请指定客户端类型");
        }
        JsonObject release = releases.get(clientType);
        if (release == null) {
            return StandInServer.fail("B8010102", "没有该客户端的版本信息");
        }
        JsonObject bean = release.deepCopy();
        String path = bean.remove("path").getAsString();
        String scheme = call.exchange instanceof HttpsExchange ? "https" : "http";
        bean.addProperty("url", scheme + "://" + call.header("Host") + "/" + path);
        return StandInServer.ok(bean);
    }

    /** The package: a zip holding the version name, standing in for a build of that version. */
    private static byte[] pack(String versionName) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(versionName.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static String md5(byte[] content) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(content)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
