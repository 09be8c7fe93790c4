/*
 * Part of the stand-in backend: data/dictionary, the server's named lists (business categories, hot search words
 * and types, ...) from dictionary.json. Public data: the app asks for some lists with its token and for others
 * without one.
 */
package standin;

import com.google.gson.JsonObject;

import java.io.IOException;

class DictionaryRoutes {

    static void register(StandInServer server) throws IOException {
        JsonObject dictionary = server.seed("dictionary.json").getAsJsonObject();
        // data/dictionary {code}: one or more list names, comma-separated or repeated; each comes as {data: [...]}.
        server.route("data/dictionary", call -> {
            String codes = call.param("code");
            if (codes == null || codes.isEmpty()) {
                return StandInServer.fail("B9020101", "缺少字典编码");
            }
            JsonObject data = new JsonObject();
            for (String code : codes.split(",")) {
                if (!dictionary.has(code)) {
                    return StandInServer.fail("B9020102", "字典不存在：" + code);
                }
                JsonObject list = new JsonObject();
                list.add("data", dictionary.get(code).deepCopy());
                data.add(code, list);
            }
            return StandInServer.ok(data);
        });
    }
}
