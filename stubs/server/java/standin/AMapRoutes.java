/*
 * Stand-in for AMap's web service reverse geocoding (v3/geocode/regeo), which can't be reached here: the app asks
 * restapi.amap.com for a batch of points, the AMap search SDK's GeocodeSearch posts one point to
 * dualstack-arestapi.amap.com (or restsdk.amap.com) with the key from the manifest. It knows the keys in amap.json
 * and a few named places, each with the adcode of its district in dictionary.json's area list; a point gets the
 * address of the nearest place, and with extensions=all that place as its AOI when the point lies within the radius
 * asked for. Its answers are AMap's own JSON ({status, info, infocode, regeocode | regeocodes}), not the backend's
 * envelope.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class AMapRoutes {

    private final Set<String> keys = new HashSet<>();
    private final JsonArray places;

    private AMapRoutes(JsonObject seed) {
        for (JsonElement key : seed.getAsJsonArray("keys")) {
            keys.add(key.getAsString());
        }
        places = seed.getAsJsonArray("places");
    }

    static void register(StandInServer server) throws IOException {
        AMapRoutes amap = new AMapRoutes(server.seed("amap.json").getAsJsonObject());
        server.route("v3/geocode/regeo", amap::regeo);
    }

    private static JsonObject status(boolean ok, String info, String infocode) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", ok ? "1" : "0");
        answer.addProperty("info", info);
        answer.addProperty("infocode", infocode);
        return answer;
    }

    /** regeo {key, location="lng,lat[|lng,lat...]", batch, radius, extensions}: one address per point, in order. */
    private JsonObject regeo(StandInServer.Call call) {
        if (call.param("key") == null || !keys.contains(call.param("key"))) {
            return status(false, "INVALID_USER_KEY", "10001");
        }
        String location = call.param("location");
        boolean batch = "true".equals(call.param("batch"));
        String[] points = location == null ? new String[0] : location.split("\\|");
        if (points.length == 0 || points.length > 20 || (!batch && points.length > 1)) {
            return status(false, "INVALID_PARAMS", "20000");
        }
        boolean all = "all".equals(call.param("extensions"));
        JsonArray regeocodes = new JsonArray();
        for (String point : points) {
            String[] lngLat = point.split(",");
            try {
                double radius = call.param("radius") == null ? 1000 : Double.parseDouble(call.param("radius"));
                regeocodes.add(address(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]), all ? radius : -1));
            } catch (RuntimeException e) {
                return status(false, "INVALID_PARAMS", "20000");
            }
        }
        JsonObject answer = status(true, "OK", "10000");
        if (batch) {
            answer.add("regeocodes", regeocodes);
        } else {
            answer.add("regeocode", regeocodes.get(0));
        }
        return answer;
    }

    /** The nearest place's address; it is also the AOI when it lies within aoiRadius metres (none when negative). */
    private JsonObject address(double latitude, double longitude, double aoiRadius) {
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement element : places) {
            JsonObject place = element.getAsJsonObject();
            double dLat = place.get("latitude").getAsDouble() - latitude;
            double dLng = (place.get("longitude").getAsDouble() - longitude) * Math.cos(Math.toRadians(latitude));
            double d = dLat * dLat + dLng * dLng;
            if (d < best) {
                best = d;
                nearest = place;
            }
        }
        JsonObject component = new JsonObject();
        component.addProperty("country", "中国");
        for (String key : new String[] {"province", "city", "district", "adcode", "township"}) {
            component.addProperty(key, nearest.get(key).getAsString());
        }
        JsonObject street = new JsonObject();
        street.addProperty("street", nearest.get("street").getAsString());
        street.addProperty("number", nearest.get("number").getAsString());
        component.add("streetNumber", street);
        JsonObject regeocode = new JsonObject();
        regeocode.addProperty("formatted_address", nearest.get("province").getAsString() + nearest.get("city").getAsString()
                + nearest.get("district").getAsString() + nearest.get("street").getAsString()
                + nearest.get("number").getAsString() + nearest.get("name").getAsString());
        regeocode.add("addressComponent", component);
        if (aoiRadius >= 0) {
            JsonArray aois = new JsonArray();
            // A degree of latitude is about 111 km.
            if (Math.sqrt(best) * 111_000 <= aoiRadius) {
                JsonObject aoi = new JsonObject();
                aoi.addProperty("name", nearest.get("name").getAsString());
                aoi.addProperty("adcode", nearest.get("adcode").getAsString());
                aoi.addProperty("location", nearest.get("longitude").getAsString() + "," + nearest.get("latitude").getAsString());
                aois.add(aoi);
            }
            regeocode.add("aois", aois);
        }
        return regeocode;
    }
}
