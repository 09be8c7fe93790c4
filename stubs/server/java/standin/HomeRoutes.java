/*
 * Part of the stand-in backend: the home page's banners (main), from home.json.
 */
package standin;

import com.google.gson.JsonObject;

import java.io.IOException;

public class HomeRoutes {

    static void register(StandInServer server) throws IOException {
        JsonObject home = server.seed("home.json").getAsJsonObject();
        server.route("main", call -> {
            JsonObject index = new JsonObject();
            index.add("ads", home.get("ads").deepCopy());
            return StandInServer.ok(index);
        });
    }
}
