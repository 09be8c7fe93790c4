/*
 * The stand-in backend's image uploads: upload/image (a multipart form with the file and its biz scope) and
 * upload/image/base64 (a form with the image as a data URI). It keeps which user uploaded each path, so that
 * materials naming an image can be checked against the caller's own uploads.
 */
package standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class UploadRoutes {

    /** UploadImageScope of the app. */
    private static final List<String> SCOPES = Arrays.asList(
            "User", "Security", "Order", "Health", "Platform", "Audit", "Payment", "Shop", "Vehicle");

    private static UploadRoutes instance;

    /** Path -> the mobile of the user who uploaded it. */
    private final Map<String, String> uploads = new ConcurrentHashMap<>();

    /** This JVM's stand-in's uploads (it runs once per JVM). */
    public static UploadRoutes current() {
        return instance;
    }

    static void register(StandInServer server) {
        UploadRoutes upload = new UploadRoutes();
        instance = upload;
        server.route("upload/image", server.authorised(upload::multipart));
        server.route("upload/image/base64", server.authorised(upload::base64));
    }

    /** Whether the path names an image this user uploaded. */
    public boolean uploadedBy(String path, String mobile) {
        return path != null && mobile.equals(uploads.get(path));
    }

    /** How many images this user uploaded. */
    public long uploadsBy(String mobile) {
        return uploads.values().stream().filter(mobile::equals).count();
    }

    /** upload/image: the multipart part "file" (the image), and "biz" as a part or in the query. */
    private JsonObject multipart(StandInServer.Call call) {
        String type = call.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return StandInServer.fail("B8010101", "请上传图片文件");
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "");
        // ISO-8859-1 keeps one char per byte, so the file part's bytes come back unchanged.
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        // xUtils sends the plain parameters of a multipart post in the query.
        String biz = call.param("biz");
        byte[] file = null;
        for (String part : body.split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            String content = part.substring(end + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            if (head.contains("name=\"biz\"")) {
                biz = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            } else if (head.contains("name=\"file\"")) {
                file = content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return keep(call.mobile, biz, file);
    }

    /** upload/image/base64 {file="data:image/...;base64,...", biz}. */
    private JsonObject base64(StandInServer.Call call) {
        String file = call.param("file");
        int comma = file == null || !file.startsWith("data:image/") ? -1 : file.indexOf(";base64,");
        byte[] image;
        try {
            image = comma < 0 ? null : Base64.getMimeDecoder().decode(file.substring(comma + ";base64,".length()));
        } catch (IllegalArgumentException e) {
            image = null;
        }
        return keep(call.mobile, call.param("biz"), image);
    }

    private JsonObject keep(String mobile, String biz, byte[] image) {
        if (biz == null || !SCOPES.contains(biz)) {
            return StandInServer.fail("B8010102", "上传类型错误");
        }
        String extension = extension(image);
        if (extension == null) {
            return StandInServer.fail("B8010101", "请上传图片文件");
        }
        String path = "/upload/" + biz.toLowerCase() + "/" + UUID.randomUUID() + "." + extension;
        uploads.put(path, mobile);
        JsonObject answer = new JsonObject();
        answer.addProperty("path", path);
        return StandInServer.ok(answer);
    }

    /** The image type its first bytes tell (PNG, JPEG, WebP), or null. */
    private static String extension(byte[] image) {
        if (image == null || image.length < 12) {
            return null;
        }
        if ((image[0] & 0xFF) == 0x89 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G') {
            return "png";
        }
        if ((image[0] & 0xFF) == 0xFF && (image[1] & 0xFF) == 0xD8) {
            return "jpg";
        }
        if (image[0] == 'R' && image[1] == 'I' && image[8] == 'W' && image[9] == 'E') {
            return "webp";
        }
        return null;
    }
}
