/*
 * A plain stand-in for the map service's place search (the host the place picker asks; the
 * picker's setting "map.url" names it, else it is this server): /v3/place/around answers the
 * places of places.json within radius metres of location ("lng,lat"), nearest first, optionally
 * those whose name holds keywords, in the shape of the map service's web API.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Places {

    private final JsonArray places;

    Places(StandInServer server) {
        places = new JsonParser().parse(new InputStreamReader(Places.class.getResourceAsStream("places.json"),
                StandardCharsets.UTF_8)).getAsJsonArray();
        server.route("/v3/place/around", call -> around(call));
    }

    private Object around(StandInServer.Call call) {
        String[] at = call.get("location").split(",");
        Map<String, Object> reply = new LinkedHashMap<>();
        if (at.length != 2) {
            reply.put("status", "0");
            reply.put("info", "INVALID_PARAMS");
            return reply;
        }
        double lng = Double.parseDouble(at[0].trim());
        double lat = Double.parseDouble(at[1].trim());
        int radius = call.getInt("radius", 3000);
        String keywords = call.get("keywords").trim();
        List<Map<String, Object>> pois = new ArrayList<>();
        for (JsonElement element : places) {
            JsonObject place = element.getAsJsonObject();
            String[] where = place.get("location").getAsString().split(",");
            double away = RedPackets.distance(lng, lat, Double.parseDouble(where[0]), Double.parseDouble(where[1]));
            String name = place.get("name").getAsString();
            if (away > radius || !name.contains(keywords)) {
                continue;
            }
            Map<String, Object> poi = new LinkedHashMap<>();
            poi.put("name", name);
            poi.put("address", place.get("address").getAsString());
            poi.put("location", place.get("location").getAsString());
            poi.put("distance", String.valueOf(Math.round(away)));
            pois.add(poi);
        }
        pois.sort(Comparator.comparingLong(poi -> Long.parseLong((String) poi.get("distance"))));
        reply.put("status", "1");
        reply.put("info", "OK");
        reply.put("count", String.valueOf(pois.size()));
        reply.put("pois", pois);
        return reply;
    }
}
