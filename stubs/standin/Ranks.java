/*
 * Part of the stand-in backend (see StandInServer): the rankings (/api/m1/rank/list). Type 2 ranks
 * the users by the red packets they received, type 3 by the users who signed up with their
 * invitation code; date_type 1 counts from the start of today, 2 from the start of this week
 * (Monday), 3 from the start of this month. The list holds the users with at least one, most first
 * (the older account first on a tie), a page of pagesize; the caller's own place comes with it
 * (ranking -1: not on the list).
 */
package standin;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.Accounts.User;

public class Ranks {

    static final int RED_PACKETS = 2;
    static final int INVITATIONS = 3;

    private final StandInServer server;

    Ranks(StandInServer server) {
        this.server = server;
        server.route("/api/m1/rank/list", call -> list(call));
    }

    private Object list(StandInServer.Call call) {
        if (call.user == null) {
            return StandInServer.reply(401, "请先登录", null);
        }
        int type = call.getInt("type", 0);
        if (type != RED_PACKETS && type != INVITATIONS) {
            return StandInServer.reply(400, "没有这个榜单", null);
        }
        long since = since(call.getInt("date_type", 1));
        Map<User, Integer> counts = type == RED_PACKETS ? server.redPackets.receivedSince(since) : invitedSince(since);
        List<User> ranked = new ArrayList<>(counts.keySet());
        ranked.sort((a, b) -> counts.get(a).equals(counts.get(b)) ? a.uid - b.uid : counts.get(b) - counts.get(a));
        int page = Math.max(1, call.getInt("page", 1));
        int size = Math.max(1, call.getInt("pagesize", 20));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(ranked.size(), page * size); i++) {
            list.add(entry(ranked.get(i), i + 1, counts));
        }
        int place = ranked.indexOf(call.user);
        Map<String, Object> user = entry(call.user, place < 0 ? -1 : place + 1, counts);
        user.put("uid", call.user.uid);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("user", user);
        return StandInServer.reply(0, "ok", data);
    }

    private Map<String, Object> entry(User user, int ranking, Map<User, Integer> counts) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("avatar", server.redPackets.avatar(user));
        entry.put("level", String.valueOf(server.vip.member(user).titleLevel));
        entry.put("nickname", user.nickname);
        entry.put("ranking", ranking);
        entry.put("total", String.valueOf(counts.getOrDefault(user, 0)));
        return entry;
    }

    /** How many signed up with each user's invitation code since the time (ms). */
    private Map<User, Integer> invitedSince(long since) {
        Map<User, Integer> counts = new HashMap<>();
        for (User user : server.accounts.users()) {
            for (User invited : server.accounts.invitedBy(user.pcode)) {
                if (invited.registeredAt >= since) {
                    counts.merge(user, 1, Integer::sum);
                }
            }
        }
        return counts;
    }

    /** The start (ms) of today (date type 1), of this week (2) or of this month (3). */
    static long since(int dateType) {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        if (dateType == 2) {
            start.add(Calendar.DAY_OF_MONTH, -((start.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        } else if (dateType == 3) {
            start.set(Calendar.DAY_OF_MONTH, 1);
        }
        return start.getTimeInMillis();
    }
}
