/*
 * Part of the stand-in backend (see StandInServer): broadcasting a red packet. The presets of the
 * two broadcast screens (the 广播 tab: /api/m1/version/base-config, served by Vip with the presets
 * and labels below; the screen the home map opens: /version/getBasicConfig), the user's interest
 * labels (/api/m1/user/set-label), the packet itself (/api/m1/redbag/create-redbag, paid from the
 * balance and laid on the map by RedPackets), and the OSS storage the app uploads the packet's
 * picture to: objects are kept in memory and served back by their URL; the app's OSS client
 * reaches them with its endpoint set to this server (path-style: /<bucket>/<key>).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Broadcasts {

    /** The bucket the app's UploadHelper puts pictures in. */
    public static final String BUCKET = "wallet-imgs";

    /**
     * The 广播 tab's presets: money, the number of grabbers, and what the packet may carry (bits:
     * 1 text, 2 a picture, 4 a link).
     */
    static final int[][] REDBAG = {{10, 100, 1}, {50, 500, 3}, {100, 1000, 7}, {500, 5000, 7}};
    /** The presets of the screen the home map opens: money and the number of grabbers. */
    static final int[][] CONFIG = {{1, 10}, {5, 50}, {10, 100}, {20, 200}, {50, 500}};
    /** The interest labels a user may pick. */
    static final String[] LABELS = {"美食", "购物", "旅游", "运动", "电影", "音乐"};

    private final StandInServer server;
    private final Map<Accounts.User, List<String>> labels = new HashMap<>();
    /** OSS objects by "bucket/key". */
    private final Map<String, byte[]> objects = new HashMap<>();

    Broadcasts(StandInServer server) {
        this.server = server;
        server.route("/version/getBasicConfig", call -> StandInServer.reply(200, "ok", basicConfig()));
        server.route("/api/m1/user/set-label", call -> setLabel(call));
        server.route("/api/m1/redbag/create-redbag", call -> create(call));
        server.context("/" + BUCKET + "/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                oss(exchange);
            }
        });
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

    private static Map<String, Object> basicConfig() {
        List<Map<String, Object>> config = new ArrayList<>();
        for (int[] preset : CONFIG) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("money", preset[0]);
            row.put("amount", preset[1]);
            config.add(row);
        }
        Map<String, Object> url = new LinkedHashMap<>();
        url.put("application_market_url", "https://market.example/");
        url.put("direct_broadcasting_room_url", "https://live.example/");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("config", config);
        data.put("url", url);
        return data;
    }

    /** The labels a user picked (empty when none). */
    public synchronized List<String> labels(Accounts.User user) {
        List<String> picked = labels.get(user);
        return picked == null ? new ArrayList<String>() : new ArrayList<>(picked);
    }

    /** label: the places (from 0) in the label list, comma-separated. */
    private synchronized Object setLabel(StandInServer.Call call) {
        if (call.user == null) {
            return StandInServer.reply(401, "请先登录", null);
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
                return StandInServer.reply(400, "标签不存在", null);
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
            return StandInServer.reply(401, "请先登录", null);
        }
        if (!"1".equals(call.get("pay_type"))) {
            return StandInServer.reply(400, "不支持的支付方式", null);
        }
        if (call.get("remarks").trim().isEmpty()) {
            return StandInServer.reply(400, "请输入对大家说的话", null);
        }
        Map<String, Object> sent = (Map<String, Object>) server.redPackets.send(call);
        if (!Integer.valueOf(200).equals(sent.get("code"))) {
            return sent;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (server.accounts) {
            data.put("ad_money", call.user.balance.toPlainString());
            data.put("user_nums", call.user.balance.toPlainString());
        }
        return StandInServer.reply(0, "红包发送成功", data);
    }

    /** OSS: PUT stores an object, GET and HEAD serve it. */
    private void oss(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring(1);
        String method = exchange.getRequestMethod();
        byte[] out = new byte[0];
        int status = 200;
        if ("PUT".equals(method)) {
            byte[] body = read(exchange.getRequestBody());
            synchronized (this) {
                objects.put(key, body);
            }
            exchange.getResponseHeaders().set("ETag", "\"" + md5(body).toUpperCase() + "\"");
        } else {
            byte[] object;
            synchronized (this) {
                object = objects.get(key);
            }
            if (object == null) {
                status = 404;
                out = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>NoSuchKey</Code>"
                        + "<Message>The specified key does not exist.</Message></Error>").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/xml");
            } else {
                exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
                exchange.getResponseHeaders().set("ETag", "\"" + md5(object).toUpperCase() + "\"");
                if (!"HEAD".equals(method)) {
                    out = object;
                }
            }
        }
        exchange.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
