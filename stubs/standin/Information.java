/*
 * Part of the stand-in backend (see StandInServer): the news articles (type 1) and videos
 * (type 2) of the 资讯 tab, with the banner pictures of each. They are shipped with the stand-in in
 * information.json; /information/list gives them page by page, and a page past the end is empty.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Information {

    /** Items on one page of /information/list. */
    public static final int PAGE_SIZE = 5;

    /** The items and banner pictures of one type. */
    static class Kind {
        List<Map<String, String>> slider = new ArrayList<>();
        List<Map<String, String>> list = new ArrayList<>();
    }

    /** By type: "1" news, "2" videos. */
    private final Map<String, Kind> kinds;
    private final StandInServer server;

    Information(StandInServer server) {
        this.server = server;
        try (InputStream in = Information.class.getResourceAsStream("information.json");
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            kinds = new Gson().fromJson(reader, new TypeToken<Map<String, Kind>>() { }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("information.json", e);
        }
        server.route("/information/list", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return list(call.get("type"), call.getInt("page", 1));
            }
        });
    }

    Object list(String type, int page) {
        Kind kind = kinds.get(type);
        if (kind == null) {
            return StandInServer.reply(400, "资讯类型不存在", null);
        }
        int from = Math.max(page - 1, 0) * PAGE_SIZE;
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = from; i < Math.min(from + PAGE_SIZE, kind.list.size()); i++) {
            items.add(withUrls(kind.list.get(i)));
        }
        List<Map<String, Object>> slider = new ArrayList<>();
        for (Map<String, String> picture : kind.slider) {
            slider.add(withUrls(picture));
        }
        Map<String, Object> pageData = new LinkedHashMap<>();
        pageData.put("data", items);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", pageData);
        data.put("slider", slider);
        return StandInServer.reply(200, "ok", data);
    }

    /** The files of an item (img, video_path) are kept as paths; the reply gives them as URLs. */
    private Map<String, Object> withUrls(Map<String, String> item) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, String> field : item.entrySet()) {
            boolean file = field.getKey().equals("img") || field.getKey().equals("video_path");
            out.put(field.getKey(), file ? server.url() + field.getValue() : field.getValue());
        }
        return out;
    }
}
