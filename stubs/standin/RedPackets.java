/*
 * Part of the stand-in backend (see StandInServer): the red packets on the map, grabbing and
 * receiving them, their details and comments.
 *
 * A packet is sent by a user (/redbag/sendRedBage, type 1, paid from the sender's balance) or is a
 * system packet (type 2; a few lie around the default location from the server's start). It holds
 * a total split among a number of grabbers: /redbag/open deals the caller a share (random, at least
 * 0.01, the last share takes the rest) and a signed ticket; /redbag/receive with that ticket
 * credits the share to the caller's balance. A user grabs a packet once; an emptied packet deals
 * nothing more. Each grab uses one of the user's daily tries (current_num of enough_num).
 *
 * Packets and grabs take their ids from one sequence, so /redbag/detail answers for either.
 *
 * The red-envelope rain is a few system packets of type 3 lying around the default location from the
 * server's start; /api/m1/redbag/new-open opens one of them as /redbag/open does (code 0 on success).
 * The history: /redbag/receiveList (the shares the user received) and /redbag/redBagSendList (the
 * packets the user sent), newest first, PAGE a page.
 */
package standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class RedPackets {

    /** Tries a user has each day. */
    static final int DAILY_TRIES = 20;
    /** How far (m) from the user the home map shows packets. */
    static final int METER = 5000;
    /** The price of one message in the national news feed, paid from the balance. */
    static final BigDecimal HORN_PRICE = new BigDecimal("1");
    static final String DEFAULT_AVATAR = "/static/avatar.png";
    /** Comments per page. */
    static final int PAGE = 10;

    static final int USER = 1;
    static final int SYSTEM = 2;
    static final int RAIN = 3;

    /** One red packet. */
    public static class Packet {
        final int id;
        final int type;
        final Accounts.User sender;
        final double longitude;
        final double latitude;
        final int scope;
        final BigDecimal total;
        final int numbers;
        final String remarks;
        final String link;
        final String thumb;
        final String address;
        final String createdAt;
        final List<Grab> grabs = new ArrayList<>();
        final List<Comment> comments = new ArrayList<>();
        BigDecimal left;
        /** Who it shows to: 0 everyone, else only users of that gender (1 male, 2 female). */
        int targets;

        Packet(int id, int type, Accounts.User sender, double longitude, double latitude, int scope,
               BigDecimal total, int numbers, String remarks, String link, String thumb, String address) {
            this.id = id;
            this.type = type;
            this.sender = sender;
            this.longitude = longitude;
            this.latitude = latitude;
            this.scope = scope;
            this.total = total;
            this.numbers = numbers;
            this.remarks = remarks;
            this.link = link;
            this.thumb = thumb;
            this.address = address;
            this.createdAt = now();
            this.left = total;
        }

        boolean emptied() {
            return grabs.size() >= numbers;
        }

        Grab grabOf(Accounts.User user) {
            for (Grab grab : grabs) {
                if (grab.user == user) {
                    return grab;
                }
            }
            return null;
        }
    }

    /** One user's share of a packet. */
    public static class Grab {
        final int id;
        final Packet packet;
        final Accounts.User user;
        final BigDecimal money;
        final String sign = UUID.randomUUID().toString().replace("-", "");
        boolean received;
        /** When the share was received (ms). */
        long receivedAt;

        Grab(int id, Packet packet, Accounts.User user, BigDecimal money) {
            this.id = id;
            this.packet = packet;
            this.user = user;
            this.money = money;
        }
    }

    /** A comment on a packet, or (pid != 0) a reply to one. */
    static class Comment {
        final int id;
        final Accounts.User user;
        final String words;
        final String createdAt = now();
        final Set<Accounts.User> praisedBy = new LinkedHashSet<>();
        final List<Comment> replies = new ArrayList<>();

        Comment(int id, Accounts.User user, String words) {
            this.id = id;
            this.user = user;
            this.words = words;
        }
    }

    /** A user's tries of one day. */
    private static class Tries {
        String day;
        int left;
    }

    private final StandInServer server;
    private final Map<Integer, Packet> packets = new LinkedHashMap<>();
    private final Map<Integer, Grab> grabs = new HashMap<>();
    private final Map<Accounts.User, Tries> tries = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1;
    private int nextCommentId = 1;

    RedPackets(StandInServer server) {
        this.server = server;
        seedSystemPackets();
        server.route("/redbag/list", call -> list(call));
        server.route("/redbag/open", call -> open(call, 200));
        server.route("/api/m1/redbag/new-open", call -> open(call, 0));
        server.route("/redbag/receiveList", call -> receiveList(call));
        server.route("/redbag/redBagSendList", call -> sendList(call));
        server.route("/redbag/receive", call -> receive(call, false));
        server.route("/api/m1/redbag/new-receive", call -> receive(call, true));
        server.route("/redbag/detail", call -> detail(call));
        server.route("/redbag/sendRedBage", call -> send(call));
        server.route("/redbag/comments/list", call -> comments(call));
        server.route("/redbag/comments/publish", call -> publish(call));
        server.route("/redbag/comments/praise", call -> praise(call));
        final byte[] avatar = defaultAvatar();
        server.route(DEFAULT_AVATAR, call -> avatar);
    }

    /** The picture of a user who has not set one: a plain round face. */
    private static byte[] defaultAvatar() {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xFA, 0x45, 0x4E));
        g.fillOval(0, 0, 48, 48);
        g.dispose();
        return StandInServer.png(image);
    }

    /** A user's avatar, or the default one (served by this server) for a user who has none. */
    String avatar(Accounts.User user) {
        if (user == null) {
            return "";
        }
        return user.avatar == null || user.avatar.isEmpty() ? server.url() + DEFAULT_AVATAR : user.avatar;
    }

    /** System packets around the default location (see the Tencent location stand-in). */
    private void seedSystemPackets() {
        double lat = 39.9087;
        double lng = 116.3975;
        double[][] offsets = {{0.0021, 0.0013}, {-0.0017, 0.0029}, {0.0009, -0.0034}};
        for (double[] offset : offsets) {
            int id = nextId++;
            packets.put(id, new Packet(id, SYSTEM, null, round6(lng + offset[1]), round6(lat + offset[0]), 0,
                    new BigDecimal("500.00"), 5000, "系统红包", "", "", ""));
        }
        double[][] rain = {{-0.0050, -0.0060}, {-0.0054, -0.0056}, {-0.0047, -0.0064}};
        for (double[] offset : rain) {
            int id = nextId++;
            packets.put(id, new Packet(id, RAIN, null, round6(lng + offset[1]), round6(lat + offset[0]), 0,
                    new BigDecimal("100.00"), 1000, "红包雨", "", "", ""));
        }
    }

    private static double round6(double value) {
        return new BigDecimal(value).setScale(6, RoundingMode.HALF_UP).doubleValue();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Object notLoggedIn() {
        return StandInServer.reply(401, "请先登录", null);
    }

    /** The user's tries left today. */
    private Tries tries(Accounts.User user) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Tries t = tries.get(user);
        if (t == null) {
            t = new Tries();
            tries.put(user, t);
        }
        if (!today.equals(t.day)) {
            t.day = today;
            t.left = DAILY_TRIES;
            user.receivedToday = BigDecimal.ZERO;
        }
        return t;
    }

    /** Distance in metres between two places. */
    static double distance(double lng1, double lat1, double lng2, double lat2) {
        double a = Math.toRadians(lat1) - Math.toRadians(lat2);
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(b / 2), 2)));
        return s * 6378137.0;
    }

    private static double number(StandInServer.Call call, String name) {
        try {
            return Double.parseDouble(call.get(name).trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static String text(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /** The avatars of the first ten grabbers. */
    private List<String> avatars(Packet packet) {
        List<String> avatars = new ArrayList<>();
        for (Grab grab : packet.grabs) {
            if (avatars.size() < 10) {
                avatars.add(avatar(grab.user));
            }
        }
        return avatars;
    }

    synchronized Object list(StandInServer.Call call) {
        if (call.user == null) {
            return StandInServer.refuse(401, "请先登录");
        }
        double lng = number(call, "longitude");
        double lat = number(call, "latitude");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Packet packet : packets.values()) {
            if (packet.emptied() || packet.grabOf(call.user) != null
                    || (packet.targets != 0 && packet.targets != server.profile.gender(call.user))) {
                continue;
            }
            double away = distance(lng, lat, packet.longitude, packet.latitude);
            if (Double.isNaN(away) || away >= METER || (packet.scope > 0 && away > packet.scope)) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", packet.id);
            item.put("type", packet.type);
            item.put("nickname", packet.sender == null ? "" : packet.sender.nickname);
            // A rain packet shows the server's picture on the map (the map draws a packet by its avatar).
            item.put("avatar", packet.type == RAIN ? server.url() + DEFAULT_AVATAR : avatar(packet.sender));
            item.put("longitude", text(packet.longitude));
            item.put("latitude", text(packet.latitude));
            list.add(item);
        }
        Tries t = tries(call.user);
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (server.accounts) {
            data.put("user_money", call.user.balance.toPlainString());
            data.put("today_total_receive", call.user.receivedToday.toPlainString());
            data.put("integral", call.user.points.toPlainString());
        }
        data.put("expend", HORN_PRICE.toPlainString());
        data.put("meter", String.valueOf(METER));
        data.put("current_num", t.left);
        data.put("enough_num", DAILY_TRIES);
        data.put("alert_notice", server.notices.alert());
        data.put("list", list);
        return StandInServer.reply(200, "ok", data);
    }

    /** The packet /redbag/open names: by id, or a system packet by its place. */
    private Packet find(StandInServer.Call call) {
        int type = call.getInt("type", 0);
        if (type == SYSTEM) {
            for (Packet packet : packets.values()) {
                if (packet.type == SYSTEM && text(packet.longitude).equals(call.get("longitude").trim())
                        && text(packet.latitude).equals(call.get("latitude").trim())) {
                    return packet;
                }
            }
            return null;
        }
        Packet packet = packets.get(call.getInt("id", 0));
        return packet != null && packet.type == type ? packet : null;
    }

    /** Opens a packet; a success carries the given code (the caller's path reads 200 or 0). */
    synchronized Object open(StandInServer.Call call, int okCode) {
        if (call.user == null) {
            return notLoggedIn();
        }
        Packet packet = find(call);
        if (packet == null) {
            return StandInServer.reply(400, "红包不存在", null);
        }
        if (packet.grabOf(call.user) != null) {
            return StandInServer.reply(400, "您已经领取过该红包", null);
        }
        if (packet.emptied()) {
            return StandInServer.reply(400, "红包已经被抢完了", null);
        }
        Tries t = tries(call.user);
        if (t.left <= 0) {
            return StandInServer.reply(400, "可领红包次数已用完", null);
        }
        t.left--;
        Grab grab = new Grab(nextId++, packet, call.user, share(packet));
        packet.left = packet.left.subtract(grab.money);
        packet.grabs.add(grab);
        grabs.put(grab.id, grab);
        if (packet.emptied() && packet.sender != null) {
            server.notices.tell(packet.sender, "您发出的红包（" + packet.total.toPlainString() + "）已被领完");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", grab.id);
        data.put("from_id", String.valueOf(packet.id));
        data.put("type", String.valueOf(packet.type));
        data.put("uid", packet.sender == null ? 0 : packet.sender.uid);
        data.put("sign", grab.sign);
        data.put("money", grab.money.toPlainString());
        data.put("remarks", packet.remarks);
        data.put("link", packet.link);
        data.put("send_nickname", packet.sender == null ? "系统红包" : packet.sender.nickname);
        data.put("send_avatar", avatar(packet.sender));
        data.put("comment_count", String.valueOf(packet.comments.size()));
        data.put("img_arr", images(packet));
        data.put("user_img_list", avatars(packet));
        return StandInServer.reply(okCode, "ok", data);
    }

    private static List<String> images(Packet packet) {
        List<String> images = new ArrayList<>();
        if (!packet.thumb.isEmpty()) {
            images.add(packet.thumb);
        }
        return images;
    }

    /**
     * The next grabber's share: the last one takes what is left; otherwise a random amount between
     * 0.01 and twice the mean of what is left, leaving at least 0.01 for each later grabber.
     */
    private BigDecimal share(Packet packet) {
        int count = packet.numbers - packet.grabs.size();
        long cents = packet.left.movePointRight(2).longValueExact();
        if (count <= 1) {
            return BigDecimal.valueOf(cents, 2);
        }
        long max = Math.min(cents - (count - 1), Math.max(1, 2 * cents / count - 1));
        long amount = 1 + (long) (random.nextDouble() * max);
        return BigDecimal.valueOf(Math.min(amount, max), 2);
    }

    synchronized Object receive(StandInServer.Call call, boolean newReceive) {
        if (call.user == null) {
            return notLoggedIn();
        }
        Grab grab = grabs.get(call.getInt("id", 0));
        if (grab == null || grab.user != call.user || !grab.sign.equals(call.get("sign"))) {
            return StandInServer.reply(400, "领取失败", null);
        }
        if (grab.received) {
            return StandInServer.reply(400, "红包已领取", null);
        }
        grab.received = true;
        grab.receivedAt = System.currentTimeMillis();
        Tries t = tries(call.user);
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (server.accounts) {
            Accounts.User user = call.user;
            user.balance = user.balance.add(grab.money);
            user.received = user.received.add(grab.money);
            user.receivedToday = user.receivedToday.add(grab.money);
            user.receivedCount++;
            data.put("current_num", t.left);
            data.put("enough_num", DAILY_TRIES);
            data.put("user_money", user.balance.toPlainString());
            data.put("user_nums", user.balance.toPlainString());
            if (newReceive) {
                data.put("jeusu_total_money", user.receivedToday.toPlainString());
                data.put("experience", 0);
                data.put("total_experience", 0);
            } else {
                data.put("today_total_receive", user.receivedToday.toPlainString());
                data.put("today_total_receive_rmb", user.receivedToday.toPlainString());
            }
        }
        return StandInServer.reply(200, "领取成功，已存入余额", data);
    }

    /** How many shares each user received since the time (ms). */
    synchronized Map<Accounts.User, Integer> receivedSince(long since) {
        Map<Accounts.User, Integer> counts = new HashMap<>();
        for (Grab grab : grabs.values()) {
            if (grab.received && grab.receivedAt >= since) {
                counts.merge(grab.user, 1, Integer::sum);
            }
        }
        return counts;
    }

    /** A grab (the caller's own) or a packet (the caller sent or grabbed it), by id. */
    synchronized Object detail(StandInServer.Call call) {
        if (call.user == null) {
            return StandInServer.refuse(401, "请先登录");
        }
        int id = call.getInt("id", 0);
        Grab grab = grabs.get(id);
        Packet packet = grab != null ? grab.packet : packets.get(id);
        if (packet == null || (grab != null && grab.user != call.user)
                || (grab == null && packet.sender != call.user && packet.grabOf(call.user) == null)) {
            return StandInServer.refuse(400, "红包不存在");
        }
        BigDecimal money = grab != null ? grab.money : packet.sender == call.user ? packet.total
                : packet.grabOf(call.user).money;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("from_id", packet.id);
        data.put("money", money.toPlainString());
        data.put("remarks", packet.remarks);
        data.put("send_nickname", packet.sender == null ? "系统红包" : packet.sender.nickname);
        data.put("send_img", avatar(packet.sender));
        data.put("img_arr", images(packet));
        data.put("user_img_list", avatars(packet));
        return StandInServer.reply(200, "ok", data);
    }

    /** A user's packet, paid from the balance; it then lies on the map at the given place. */
    Object send(StandInServer.Call call) {
        if (call.user == null) {
            return notLoggedIn();
        }
        BigDecimal total;
        try {
            total = new BigDecimal(call.get("total_money").trim()).setScale(2, RoundingMode.DOWN);
        } catch (NumberFormatException e) {
            return StandInServer.reply(400, "请输入红包金额", null);
        }
        int numbers = call.getInt("numbers", 0);
        double lng = number(call, "longitude");
        double lat = number(call, "latitude");
        if (numbers <= 0 || total.signum() <= 0) {
            return StandInServer.reply(400, "请输入红包金额和个数", null);
        }
        if (total.movePointRight(2).longValue() < numbers) {
            return StandInServer.reply(400, "每个红包至少0.01", null);
        }
        if (Double.isNaN(lng) || Double.isNaN(lat)) {
            return StandInServer.reply(400, "请选择位置", null);
        }
        Packet packet = create(call.user, total, numbers, lng, lat, call.getInt("scope", 0), call.get("remarks"),
                call.get("link"), call.get("thumb"), call.get("address"));
        if (packet == null) {
            return StandInServer.reply(400, "余额不足", null);
        }
        synchronized (this) {
            packet.targets = call.getInt("targets", 0);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (server.accounts) {
            data.put("all", call.user.balance.toPlainString());
        }
        return StandInServer.reply(200, "发布成功", data);
    }

    /**
     * A user's packet of total split among numbers grabbers, paid from the sender's balance: it
     * then lies on the map at the place (scope: how far from it, in metres, it shows; 0: the map's
     * reach). Null, and nothing paid, when the balance is short of the total.
     */
    Packet create(Accounts.User sender, BigDecimal total, int numbers, double lng, double lat, int scope,
                  String remarks, String link, String thumb, String address) {
        synchronized (server.accounts) {
            if (sender.balance.compareTo(total) < 0) {
                return null;
            }
            sender.balance = sender.balance.subtract(total);
        }
        Packet packet;
        synchronized (this) {
            int id = nextId++;
            packet = new Packet(id, USER, sender, round6(lng), round6(lat), scope, total, numbers, remarks, link,
                    thumb, address);
            packets.put(id, packet);
        }
        server.news.publish(sender, sender.nickname + " 发了一个红包：" + packet.remarks);
        return packet;
    }

    private Packet packetOf(StandInServer.Call call, String name) {
        return packets.get(call.getInt(name, 0));
    }

    synchronized Object comments(StandInServer.Call call) {
        if (call.user == null) {
            return notLoggedIn();
        }
        Packet packet = packetOf(call, "id");
        if (packet == null) {
            return StandInServer.reply(400, "红包不存在", null);
        }
        int page = Math.max(1, call.getInt("page", 1));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE; i < Math.min(packet.comments.size(), page * PAGE); i++) {
            Comment comment = packet.comments.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", String.valueOf(comment.id));
            item.put("headimgurl", avatar(comment.user));
            item.put("nickname", comment.user.nickname);
            item.put("words", comment.words);
            item.put("created_at", comment.createdAt);
            item.put("is_zan", comment.praisedBy.contains(call.user) ? 1 : 0);
            item.put("zan", comment.praisedBy.size());
            List<Map<String, Object>> replies = new ArrayList<>();
            for (Comment reply : comment.replies) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("nickname", reply.user.nickname);
                r.put("words", reply.words);
                r.put("created_at", reply.createdAt);
                replies.add(r);
            }
            item.put("childlist", replies);
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return StandInServer.reply(200, list.isEmpty() ? "暂无留言" : "获取成功", data);
    }

    private static Comment comment(Packet packet, int id) {
        for (Comment comment : packet.comments) {
            if (comment.id == id) {
                return comment;
            }
        }
        return null;
    }

    synchronized Object publish(StandInServer.Call call) {
        if (call.user == null) {
            return notLoggedIn();
        }
        Packet packet = packetOf(call, "id");
        if (packet == null) {
            return StandInServer.reply(400, "红包不存在", null);
        }
        String words = call.get("words").trim();
        if (words.isEmpty()) {
            return StandInServer.reply(400, "评论内容不能为空", null);
        }
        Comment comment = new Comment(nextCommentId++, call.user, words);
        int pid = call.getInt("pid", 0);
        if (pid == 0) {
            packet.comments.add(comment);
        } else {
            Comment parent = comment(packet, pid);
            if (parent == null) {
                return StandInServer.reply(400, "留言不存在", null);
            }
            parent.replies.add(comment);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("avatar", avatar(call.user));
        data.put("nickname", call.user.nickname);
        data.put("words", words);
        return StandInServer.reply(200, "评论成功", data);
    }

    /** Praises a comment, or takes the caller's praise back. */
    synchronized Object praise(StandInServer.Call call) {
        if (call.user == null) {
            return notLoggedIn();
        }
        Packet packet = packetOf(call, "bag_id");
        Comment comment = packet == null ? null : comment(packet, call.getInt("id", 0));
        if (comment == null) {
            return StandInServer.reply(400, "留言不存在", null);
        }
        if (comment.praisedBy.remove(call.user)) {
            return StandInServer.reply(200, "已取消点赞", null);
        }
        comment.praisedBy.add(call.user);
        return StandInServer.reply(200, "点赞成功", null);
    }

    /** The given page (from 1) of the items, PAGE a page; empty past the end. */
    private static <T> List<T> page(List<T> items, StandInServer.Call call) {
        int page = Math.max(1, call.getInt("page", 1));
        return items.subList(Math.min(items.size(), (page - 1) * PAGE), Math.min(items.size(), page * PAGE));
    }

    /** The shares the caller received, newest first, with the total received and the balance. */
    synchronized Object receiveList(StandInServer.Call call) {
        if (call.user == null) {
            return notLoggedIn();
        }
        List<Grab> received = new ArrayList<>();
        for (Grab grab : grabs.values()) {
            if (grab.user == call.user && grab.received) {
                received.add(grab);
            }
        }
        received.sort((a, b) -> b.id - a.id);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Grab grab : page(received, call)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("bag_id", grab.id);
            item.put("gender", 0);
            item.put("money", grab.money.toPlainString());
            item.put("nickname", grab.packet.sender == null ? "系统红包" : grab.packet.sender.nickname);
            item.put("type", String.valueOf(grab.packet.type));
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (server.accounts) {
            data.put("sum", call.user.received.toPlainString());
            data.put("user_money", call.user.balance.toPlainString());
        }
        data.put("list", list);
        return StandInServer.reply(200, "ok", data);
    }

    /** The packets the caller sent, newest first, with their count and total. */
    synchronized Object sendList(StandInServer.Call call) {
        if (call.user == null) {
            return notLoggedIn();
        }
        List<Packet> sent = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (Packet packet : packets.values()) {
            if (packet.sender == call.user) {
                sent.add(0, packet);
                sum = sum.add(packet.total);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Packet packet : page(sent, call)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("gender", "0");
            item.put("id", String.valueOf(packet.id));
            item.put("name", packet.sender.nickname);
            item.put("thumb", images(packet));
            item.put("total_money", packet.total.toPlainString());
            item.put("type", String.valueOf(packet.type));
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", String.valueOf(sent.size()));
        data.put("sum", sum.toPlainString());
        data.put("list", list);
        return StandInServer.reply(200, "ok", data);
    }
}
