/*
 * Part of the stand-in backend (see StandInServer): the prize draw (/prize/...) and the Jesus
 * money draw (/api/m1/jesus-apply/...). A draw has an end time and the users who joined it; the
 * winners are picked on the first request after the end time. lottery.json holds the draws the
 * server opens when it starts.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class Lottery {

    private static final int LOGS_PAGE_SIZE = 10;

    /** One prize draw: each prize goes to one of the users who joined. */
    private static class Draw {
        final int id;
        final String title;
        final String notice;
        final List<String> prizes;
        final long endTime;
        /** The users who joined, with the mobile each gave. */
        final Map<Integer, String> entries = new LinkedHashMap<>();
        final Map<Integer, String> won = new HashMap<>();
        final Set<Integer> alerted = new HashSet<>();
        boolean drawn;

        Draw(int id, String title, String notice, List<String> prizes, long endTime) {
            this.id = id;
            this.title = title;
            this.notice = notice;
            this.prizes = prizes;
            this.endTime = endTime;
        }
    }

    /** One Jesus round: when it ends, its pool is shared out among the users who applied. */
    private static class Round {
        final BigDecimal pool;
        final long endTime;
        final List<Accounts.User> applicants = new ArrayList<>();
        boolean drawn;

        Round(BigDecimal pool, long endTime) {
            this.pool = pool;
            this.endTime = endTime;
        }
    }

    private final Accounts accounts;
    private final Random random = new Random();
    private int nextDrawId = 1;
    private Draw draw;
    /** The prize winners of every draw so far, newest first: {mobile, prize}. */
    private final List<String[]> prizeLogs = new ArrayList<>();
    private Round round;
    /** The results of every Jesus round so far, newest first. */
    private final List<Map<String, Object>> jesusHistory = new ArrayList<>();

    Lottery(Accounts accounts) {
        this.accounts = accounts;
        InputStream in = Lottery.class.getResourceAsStream("lottery.json");
        if (in != null) {
            JsonObject data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            long now = now();
            JsonObject d = data.getAsJsonObject("draw");
            List<String> prizes = new ArrayList<>();
            for (JsonElement prize : d.getAsJsonArray("prizes")) {
                prizes.add(prize.getAsString());
            }
            openDraw(d.get("title").getAsString(), d.get("notice").getAsString(), prizes,
                    now + d.get("hours").getAsLong() * 3600);
            JsonObject j = data.getAsJsonObject("jesus");
            openJesus(new BigDecimal(j.get("pool").getAsString()), now + j.get("hours").getAsLong() * 3600);
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Opens a new prize draw ending at endTime (seconds); it takes the place of the last one. */
    public synchronized int openDraw(String title, String notice, List<String> prizes, long endTime) {
        settle();
        draw = new Draw(nextDrawId++, title, notice, new ArrayList<>(prizes), endTime);
        return draw.id;
    }

    /** Opens a new Jesus round ending at endTime (seconds) with the given pool. */
    public synchronized void openJesus(BigDecimal pool, long endTime) {
        settle();
        round = new Round(pool, endTime);
    }

    /** The users who joined the current prize draw. */
    public synchronized Set<Integer> entries() {
        return new HashSet<>(draw.entries.keySet());
    }

    /** The users who have seen the result of the current prize draw. */
    public synchronized Set<Integer> alerted() {
        return new HashSet<>(draw.alerted);
    }

    /** Picks the winners of the draws whose end time has passed. */
    private void settle() {
        long now = now();
        if (draw != null && !draw.drawn && now >= draw.endTime) {
            draw.drawn = true;
            List<Integer> users = new ArrayList<>(draw.entries.keySet());
            Collections.shuffle(users, random);
            for (int i = 0; i < users.size() && i < draw.prizes.size(); i++) {
                int uid = users.get(i);
                draw.won.put(uid, draw.prizes.get(i));
                prizeLogs.add(0, new String[]{mask(draw.entries.get(uid)), draw.prizes.get(i)});
            }
        }
        if (round != null && !round.drawn && now >= round.endTime) {
            round.drawn = true;
            if (!round.applicants.isEmpty()) {
                jesusHistory.add(0, share(round));
            }
        }
    }

    /** Shares the pool out at random, at least 0.01 each, the largest share first. */
    private Map<String, Object> share(Round round) {
        int n = round.applicants.size();
        int rest = Math.max(0, round.pool.movePointRight(2).intValue() - n);
        List<Integer> cuts = new ArrayList<>();
        for (int i = 0; i < n - 1; i++) {
            cuts.add(random.nextInt(rest + 1));
        }
        Collections.sort(cuts);
        cuts.add(rest);
        List<Integer> shares = new ArrayList<>();
        int last = 0;
        for (int cut : cuts) {
            shares.add(1 + cut - last);
            last = cut;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        List<Accounts.User> users = new ArrayList<>(round.applicants);
        Collections.shuffle(users, random);
        for (int i = 0; i < n; i++) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("nickname", users.get(i).nickname);
            row.put("headimgurl", users.get(i).avatar);
            row.put("money", new BigDecimal(shares.get(i)).movePointLeft(2).toPlainString());
            list.add(row);
        }
        list.sort((a, b) -> new BigDecimal((String) b.get("money")).compareTo(new BigDecimal((String) a.get("money"))));
        Map<String, Object> day = new LinkedHashMap<>();
        day.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(round.endTime * 1000)));
        day.put("list", list);
        return day;
    }

    private static String mask(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    void register(StandInServer server) {
        server.route("/prize/index", this::index);
        server.route("/prize/joinPrize", this::join);
        server.route("/prize/editAlert", this::editAlert);
        server.route("/prize/prizeLogs", this::prizeLogs);
        server.route("/api/m1/jesus-apply/index", this::jesusIndex);
        server.route("/api/m1/jesus-apply/apply", this::jesusApply);
        server.route("/api/m1/jesus-apply/lottery-history", this::jesusHistory);
    }

    private synchronized Object index(StandInServer.Call call) {
        if (call.user == null) {
            return StandInServer.refuse(401, "请先登录");
        }
        settle();
        if (draw == null) {
            return StandInServer.reply(0, "ok", null);
        }
        int uid = call.user.uid;
        boolean joined = draw.entries.containsKey(uid);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", String.valueOf(draw.id));
        data.put("title", draw.title);
        data.put("notice", draw.notice);
        data.put("prize", draw.prizes);
        data.put("end_time", String.valueOf(draw.endTime));
        data.put("status", draw.drawn ? "0" : "1");
        data.put("is_join", joined ? "1" : "0");
        data.put("is_winning", draw.won.containsKey(uid) ? "1" : "0");
        data.put("is_alert", joined && draw.drawn && !draw.alerted.contains(uid) ? "0" : "1");
        return StandInServer.reply(0, "ok", data);
    }

    private synchronized Object join(StandInServer.Call call) {
        if (call.user == null) {
            return StandInServer.refuse(401, "请先登录");
        }
        settle();
        if (draw == null || draw.drawn) {
            return StandInServer.refuse(1, "本期抽奖已结束");
        }
        if (draw.entries.containsKey(call.user.uid)) {
            return StandInServer.refuse(1, "您已报名本期抽奖");
        }
        String mobile = call.get("mobile");
        if (!accounts.useSmsCode(mobile, "join_prize", call.get("mobile_code"))) {
            return StandInServer.refuse(1, "验证码错误");
        }
        draw.entries.put(call.user.uid, mobile);
        return StandInServer.reply(0, "报名成功", null);
    }

    private synchronized Object editAlert(StandInServer.Call call) {
        if (call.user == null) {
            return StandInServer.reply(401, "请先登录", null);
        }
        settle();
        if (draw == null || !String.valueOf(draw.id).equals(call.get("id")) || !draw.drawn
                || !draw.entries.containsKey(call.user.uid)) {
            return StandInServer.reply(1, "没有开奖提醒", null);
        }
        draw.alerted.add(call.user.uid);
        return StandInServer.reply(0, "ok", null);
    }

    private synchronized Object prizeLogs(StandInServer.Call call) {
        settle();
        int page = Math.max(1, call.getInt("page", 1));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * LOGS_PAGE_SIZE; i < prizeLogs.size() && i < page * LOGS_PAGE_SIZE; i++) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("mobile", prizeLogs.get(i)[0]);
            row.put("prize", prizeLogs.get(i)[1]);
            rows.add(row);
        }
        return StandInServer.reply(0, "ok", rows);
    }

    private synchronized Object jesusIndex(StandInServer.Call call) {
        if (call.user == null) {
            return StandInServer.refuse(401, "请先登录");
        }
        settle();
        if (round == null) {
            return StandInServer.reply(0, "ok", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("apply_end_time", round.endTime);
        data.put("total_money", round.pool.setScale(2, RoundingMode.DOWN).toPlainString());
        data.put("user_nums", round.applicants.size());
        data.put("is_apply", round.applicants.contains(call.user) ? 1 : 0);
        return StandInServer.reply(0, "ok", data);
    }

    private synchronized Object jesusApply(StandInServer.Call call) {
        if (call.user == null) {
            return StandInServer.reply(401, "请先登录", null);
        }
        settle();
        if (round == null || round.drawn) {
            return StandInServer.reply(1, "活动已结束", null);
        }
        if (round.applicants.contains(call.user)) {
            return StandInServer.reply(1, "您已报名", null);
        }
        round.applicants.add(call.user);
        return StandInServer.reply(0, "报名成功", null);
    }

    private synchronized Object jesusHistory(StandInServer.Call call) {
        settle();
        int page = Math.max(1, call.getInt("page", 1));
        int size = Math.max(1, call.getInt("pagesize", 20));
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = (page - 1) * size; i < jesusHistory.size() && i < page * size; i++) {
            days.add(jesusHistory.get(i));
        }
        return StandInServer.reply(0, "ok", days);
    }
}
