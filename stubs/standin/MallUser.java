/*
 * Part of the stand-in backend (see StandInServer): the shop's pages of one user. Collections and
 * footprints are the shop's own (Mall); kept here per user: delivery addresses, the gold purse and
 * the goods bought before. Every path answers {code, msg, data} with code 0 on success, as the shop
 * screens check; a request without a logged-in user gets 401.
 */
package standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class MallUser {

    /** The image the gold page shows, which opens the gold supplement page. */
    static final String GOLD_ADVERTISING = "http://img.mall.example/ad/gold_supplement.jpg";
    /** Where a user's invitation poster is served. */
    static final String INVITE_POSTER = "/static/invite-poster.png";

    /** A delivery address of a user. */
    static class Address {
        final String id;
        String name;
        String mobile;
        String address;
        String province;
        String city;
        String district;
        String pcdName;
        boolean isDefault;

        Address(String id) {
            this.id = id;
        }
    }

    /**
     * A user's gold coins and the reward videos watched today. Both are credited by the ad
     * network's reward callback for a video watched to the end; the ad stand-in serves no video.
     */
    static class Purse {
        BigDecimal gold = BigDecimal.ZERO;
        String day = "";
        int videos;
    }

    private final StandInServer server;
    private final Mall mall;
    /** Per user id: the addresses, oldest first. */
    private final Map<Integer, List<Address>> addresses = new HashMap<>();
    private final Map<Integer, Purse> purses = new HashMap<>();
    /** Per user id: the goods bought, the last bought first. */
    private final Map<Integer, List<String>> bought = new HashMap<>();
    private int nextAddress = 1;

    MallUser(StandInServer server) {
        this.server = server;
        this.mall = server.mall;
        server.route("/mall/myCollect", call -> call.user == null ? StandInServer.refuse(401, "请先登录")
                : myCollect(call.user, call.getInt("page", 1)));
        route("/mall/myFootMark", call -> myFootMark(call.user, call.getInt("page", 1)));
        route("/mall/delFootMark", call -> delFootMark(call.user, call.get("ids")));
        route("/mall/myAddress", call -> myAddress(call.user));
        route("/mall/saveAddress", this::saveAddress);
        route("/mall/deleteAddress", call -> deleteAddress(call.user, call.get("id")));
        route("/mall/myGold", call -> myGold(call.user, call.getInt("page", 1)));
        route("/mall/alwaysBuyList", call -> alwaysBuyList(call.user, call.getInt("page", 1)));
        server.route("/api/m1/user/invite-poster", call -> call.user == null ? StandInServer.refuse(401, "请先登录")
                : invitePoster(call.user));
        final byte[] poster = poster();
        server.route(INVITE_POSTER, call -> poster);
    }

    /** Routes a path that needs a logged-in user. */
    private void route(String path, final StandInServer.Route route) {
        server.route(path, call -> call.user == null ? StandInServer.reply(401, "请先登录", null) : route.answer(call));
    }

    /** Records a goods the user bought, for the list of goods bought before. */
    public synchronized void bought(Accounts.User user, String gid) {
        List<String> mine = bought.get(user.uid);
        if (mine == null) {
            mine = new ArrayList<>();
            bought.put(user.uid, mine);
        }
        mine.remove(gid);
        mine.add(0, gid);
    }

    // ---------------------------------------------------------------- collections, footprints

    /** The goods the user collected, the last collected first. */
    Object myCollect(Accounts.User user, int page) {
        List<String> ids = mall.collected(user);
        Collections.reverse(ids);
        List<Map<String, Object>> goods = new ArrayList<>();
        for (String id : Mall.page(ids, page)) {
            Mall.Goods g = mall.goods(id);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", g.id);
            row.put("goodsname", g.goodsname);
            row.put("discount_price", g.discount_price);
            row.put("image", g.image());
            goods.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("goods", goods);
        return StandInServer.reply(0, "ok", data);
    }

    /** A page of the goods the user looked at, the last first, grouped by day. */
    Object myFootMark(Accounts.User user, int page) {
        List<Mall.Footprint> looks = mall.footprints(user);
        Collections.reverse(looks);
        Map<String, List<Map<String, Object>>> days = new LinkedHashMap<>();
        for (Mall.Footprint look : Mall.page(looks, page)) {
            List<Map<String, Object>> day = days.get(look.day());
            if (day == null) {
                day = new ArrayList<>();
                days.put(look.day(), day);
            }
            Mall.Goods g = mall.goods(look.gid);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", look.id);
            row.put("gid", g.id);
            row.put("cid", g.cid);
            row.put("name", g.goodsname);
            row.put("image", g.image());
            row.put("price", g.goodsprice);
            row.put("discount_price", g.discount_price);
            row.put("ddate", look.date);
            day.add(row);
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> day : days.entrySet()) {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("date", day.getKey());
            group.put("list", day.getValue());
            data.add(group);
        }
        return StandInServer.reply(0, "ok", data);
    }

    /** Deletes the user's footprints whose ids are given, joined by "_". */
    Object delFootMark(Accounts.User user, String ids) {
        Set<String> chosen = new HashSet<>(Arrays.asList(ids.split("_")));
        if (mall.deleteFootprints(user, chosen) == 0) {
            return StandInServer.reply(1, "请选择要删除的记录", null);
        }
        return StandInServer.reply(0, "删除成功", null);
    }

    // ---------------------------------------------------------------- addresses

    synchronized Object myAddress(Accounts.User user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Address a : addresses(user)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", a.id);
            row.put("receive_name", a.name);
            row.put("receive_mobile", a.mobile);
            row.put("default", a.isDefault ? "1" : "0");
            row.put("receive_address", a.address);
            row.put("pcd_name", a.pcdName);
            row.put("province", a.province);
            row.put("city", a.city);
            row.put("district", a.district);
            rows.add(row);
        }
        return StandInServer.reply(0, "ok", rows);
    }

    /** Adds an address, or changes the user's address of the given id; a default one is the only default. */
    synchronized Object saveAddress(StandInServer.Call call) {
        String name = call.get("receive_name").trim();
        String mobile = call.get("receive_mobile").trim();
        String address = call.get("receive_address").trim();
        String pcdName = call.get("pcd_name").trim();
        if (name.isEmpty()) {
            return StandInServer.reply(1, "请填写收货人姓名", null);
        }
        if (mobile.isEmpty()) {
            return StandInServer.reply(1, "请填写收货人手机号", null);
        }
        if (pcdName.isEmpty()) {
            return StandInServer.reply(1, "请选择所在地区", null);
        }
        if (address.isEmpty()) {
            return StandInServer.reply(1, "请填写详细地址", null);
        }
        List<Address> mine = addresses(call.user);
        Address a;
        if (call.get("id").isEmpty()) {
            a = new Address(String.valueOf(nextAddress++));
            mine.add(a);
        } else {
            a = find(mine, call.get("id"));
            if (a == null) {
                return StandInServer.reply(1, "地址不存在", null);
            }
        }
        a.name = name;
        a.mobile = mobile;
        a.address = address;
        a.pcdName = pcdName;
        a.province = call.get("province");
        a.city = call.get("city");
        a.district = call.get("district");
        a.isDefault = "1".equals(call.get("default"));
        if (a.isDefault) {
            for (Address other : mine) {
                other.isDefault = other == a;
            }
        }
        return StandInServer.reply(0, "保存成功", null);
    }

    synchronized Object deleteAddress(Accounts.User user, String id) {
        List<Address> mine = addresses(user);
        Address a = find(mine, id);
        if (a == null) {
            return StandInServer.reply(1, "地址不存在", null);
        }
        mine.remove(a);
        return StandInServer.reply(0, "删除成功", null);
    }

    /** The user's address of the id, or null: where an order is sent. */
    synchronized Address address(Accounts.User user, String id) {
        return find(addresses(user), id);
    }

    private List<Address> addresses(Accounts.User user) {
        List<Address> mine = addresses.get(user.uid);
        if (mine == null) {
            mine = new ArrayList<>();
            addresses.put(user.uid, mine);
        }
        return mine;
    }

    private static Address find(List<Address> addresses, String id) {
        for (Address a : addresses) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- gold, goods bought before

    /** The user's gold, today's reward videos, and a page of the goods gold buys, the most bought first. */
    synchronized Object myGold(Accounts.User user, int page) {
        Purse purse = purses.get(user.uid);
        if (purse == null) {
            purse = new Purse();
            purses.put(user.uid, purse);
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        if (!today.equals(purse.day)) {
            purse.day = today;
            purse.videos = 0;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("gold", purse.gold.toPlainString());
        data.put("userTimes", String.valueOf(purse.videos));
        data.put("nickname", user.nickname);
        data.put("headimgurl", server.redPackets.avatar(user));
        data.put("advertising", GOLD_ADVERTISING);
        data.put("list", exchangeRows(page));
        return StandInServer.reply(0, "ok", data);
    }

    /** The goods the user bought before, the last first; with the goods to exchange for when there are none. */
    synchronized Object alwaysBuyList(Accounts.User user, int page) {
        List<String> mine = bought.get(user.uid);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String gid : Mall.page(mine == null ? new ArrayList<String>() : mine, page)) {
            Mall.Goods g = mall.goods(gid);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("gid", g.id);
            row.put("cid", g.cid);
            row.put("name", g.goodsname);
            row.put("shop_name", g.shop_name);
            row.put("discount_price", g.discount_price);
            row.put("image", g.image());
            rows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", rows);
        data.put("can_exchange", mine == null || mine.isEmpty() ? exchangeRows(page) : new ArrayList<>());
        return StandInServer.reply(0, "ok", data);
    }

    private List<Map<String, Object>> exchangeRows(int page) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Mall.Goods g : Mall.page(mall.hotGoods(), page)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", g.id);
            row.put("cid", g.cid);
            row.put("goodsname", g.goodsname);
            row.put("goodsprice", g.goodsprice);
            row.put("discount_price", g.discount_price);
            row.put("reputation_recommended", String.valueOf(g.reputation_recommended));
            row.put("image", g.image());
            rows.add(row);
        }
        return rows;
    }

    // ---------------------------------------------------------------- invitation

    /** The poster a user shares to invite friends; its address names the user's invitation code. */
    Object invitePoster(Accounts.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", server.url() + INVITE_POSTER + "?pcode=" + user.pcode);
        return StandInServer.reply(0, "ok", data);
    }

    private static byte[] poster() {
        BufferedImage image = new BufferedImage(270, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xE8, 0x3C, 0x3C));
        g.fillRect(0, 0, 270, 480);
        g.setColor(Color.WHITE);
        g.fillRect(75, 300, 120, 120);
        g.dispose();
        return StandInServer.png(image);
    }
}
