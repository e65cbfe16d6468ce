/*
 * Part of the stand-in backend (see StandInServer): broadcasting a red packet. The presets and
 * labels of the 广播 tab (served with /api/m1/version/base-config by Vip; the screen the home map
 * opens takes its presets from /version/getBasicConfig, served by Profile), the user's interest
 * labels (/api/m1/user/set-label), and the packet itself (/api/m1/redbag/create-redbag, paid from
 * the balance and laid on the map by RedPackets). Its picture goes to the OSS storage of Profile.
 */
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Broadcasts {

    /**
     * The 广播 tab's presets: money, the number of grabbers, and what the packet may carry (bits:
     * 1 text, 2 a picture, 4 a link).
     */
    static final int[][] REDBAG = {{10, 100, 1}, {50, 500, 3}, {100, 1000, 7}, {500, 5000, 7}};
    /** The interest labels a user may pick. */
    static final String[] LABELS = {"美食", "购物", "旅游", "运动", "电影", "音乐"};

    private final StandInServer server;
    private final Map<Accounts.User, List<String>> labels = new HashMap<>();

    Broadcasts(StandInServer server) {
        this.server = server;
        server.route("/api/m1/user/set-label", call -> setLabel(call));
        server.route("/api/m1/redbag/create-redbag", call -> create(call));
    }

    /** The presets and labels that /api/m1/version/base-config carries (see Vip). */
    static void baseConfig(Map<String, Object> data) {
        List<Map<String, Object>> redbag = new ArrayList<>();
        for (int[] preset : REDBAG) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("money", preset[0]);
            row.put("amount", preset[1]);
            row.put("permission", preset[2]);
            redbag.add(row);
        }
        List<Map<String, Object>> label = new ArrayList<>();
        for (int i = 0; i < LABELS.length; i++) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", i + 1);
            row.put("title", LABELS[i]);
            label.add(row);
        }
        data.put("redbag", redbag);
        data.put("label", label);
    }

    /** The labels a user picked (empty when none). */
    public synchronized List<String> labels(Accounts.User user) {
        List<String> picked = labels.get(user);
        return picked == null ? new ArrayList<String>() : new ArrayList<>(picked);
    }

    /** label: the places (from 0) in the label list, comma-separated. */
    private synchronized Object setLabel(StandInServer.Call call) {
        if (call.user == null) {
            return StandInServer.refuse(401, "请先登录");
        }
        List<String> picked = new ArrayList<>();
        for (String place : call.get("label").split(",")) {
            int i;
            try {
                i = Integer.parseInt(place.trim());
            } catch (NumberFormatException e) {
                i = -1;
            }
            if (i < 0 || i >= LABELS.length) {
                return StandInServer.refuse(400, "标签不存在");
            }
            picked.add(LABELS[i]);
        }
        labels.put(call.user, picked);
        return StandInServer.reply(0, "标签设置成功", null);
    }

    /** A broadcast packet paid from the balance (pay_type 1), as /redbag/sendRedBage sends one. */
    @SuppressWarnings("unchecked")
    private Object create(StandInServer.Call call) {
        if (call.user == null) {
            return StandInServer.refuse(401, "请先登录");
        }
        if (!"1".equals(call.get("pay_type"))) {
            return StandInServer.refuse(400, "不支持的支付方式");
        }
        if (call.get("remarks").trim().isEmpty()) {
            return StandInServer.refuse(400, "请输入对大家说的话");
        }
        Map<String, Object> sent = (Map<String, Object>) server.redPackets.send(call);
        if (!Integer.valueOf(200).equals(sent.get("code"))) {
            // The caller opens its recharge dialog on a 200 reply holding 余额不足; it shows the others
            // only through onError.
            return "余额不足".equals(sent.get("msg")) ? sent
                    : StandInServer.refuse((Integer) sent.get("code"), (String) sent.get("msg"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (server.accounts) {
            data.put("ad_money", call.user.balance.toPlainString());
            data.put("user_nums", call.user.balance.toPlainString());
        }
        return StandInServer.reply(0, "红包发送成功", data);
    }
}
