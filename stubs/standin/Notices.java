/*
 * Part of the stand-in backend (see StandInServer): the notices of /announcement/list. System
 * notices come from announcements.json beside this class (the first one with a title is also the
 * home screen's alert); user notices are told to one user by the other parts of the server.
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

public class Notices {

    /** A notice as announcements.json holds it. */
    static class Notice {
        String title;
        String content;
        String created_at;
        boolean alert;
        /** Whom a user notice is for; null for a system notice. */
        transient Accounts.User user;
    }

    private final List<Notice> notices = new ArrayList<>();

    Notices(StandInServer server) {
        try (InputStream in = Notices.class.getResourceAsStream("announcements.json");
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            List<Notice> read = new Gson().fromJson(reader, new TypeToken<List<Notice>>() { }.getType());
            notices.addAll(read);
        } catch (IOException e) {
            throw new IllegalStateException("announcements.json", e);
        }
        server.route("/announcement/list", call -> list(call));
    }

    /** Tells one user something, in the user's notices. */
    synchronized void tell(Accounts.User user, String content) {
        Notice notice = new Notice();
        notice.content = content;
        notice.created_at = RedPackets.now();
        notice.user = user;
        notices.add(notice);
    }

    /** The home screen's alert (title and content), or null. */
    synchronized Map<String, Object> alert() {
        for (Notice notice : notices) {
            if (notice.alert && notice.title != null) {
                Map<String, Object> alert = new LinkedHashMap<>();
                alert.put("title", notice.title);
                alert.put("content", notice.content);
                return alert;
            }
        }
        return null;
    }

    /** The system notices and the caller's own, newest first. */
    synchronized Object list(StandInServer.Call call) {
        if (call.user == null) {
            return StandInServer.refuse(401, "请先登录");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) {
            Notice notice = notices.get(i);
            if (notice.user != null && notice.user != call.user) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("content", notice.content);
            item.put("created_at", notice.created_at);
            item.put("status", notice.user == null ? "1" : "2");
            list.add(item);
        }
        return StandInServer.reply(200, "ok", list);
    }
}
