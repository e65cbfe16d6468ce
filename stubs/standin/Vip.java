/*
 * Part of the stand-in backend (see StandInServer): the base configuration of the VIP tiers and
 * the title levels (/api/m1/version/base-config, which also carries the broadcast presets and
 * labels of Broadcasts), and buying them from the user's balance
 * (Accounts.User.balance): a VIP tier (/api/m1/vip/buy-vip) runs for its days from today, or from
 * the end of the same tier still running; a title (/api/m1/main/buy-times) is always the level
 * after the user's own. A balance short of the price is refused with code 11.
 */
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class Vip {

    /** The code the app reads as a balance short of the price. */
    static final int SHORT_BALANCE = 11;
    static final String SHORT_BALANCE_MSG = "账户余额不足";

    /** A title level: its name, the red packets a day it allows and its price in diamonds. */
    static class Title {
        final int level;
        final String name;
        final int times;
        final int diamond;

        Title(int level, String name, int times, int diamond) {
            this.level = level;
            this.name = name;
            this.times = times;
            this.diamond = diamond;
        }
    }

    /** A VIP tier: its type, the period it names, its price and its days. Its level is its place + 1. */
    static class Tier {
        final String type;
        final String name;
        final int diamond;
        final int days;

        Tier(String type, String name, int diamond, int days) {
            this.type = type;
            this.name = name;
            this.diamond = diamond;
            this.days = days;
        }
    }

    /** A user's title level and VIP tier. */
    static class Member {
        int titleLevel = 1;
        int vipLevel;
        long vipEnd;
    }

    static final List<Title> TITLES = Collections.unmodifiableList(java.util.Arrays.asList(
            new Title(1, "平民", 10, 0),
            new Title(2, "富农", 20, 100),
            new Title(3, "掌柜", 30, 300),
            new Title(4, "商人", 40, 600),
            new Title(5, "财主", 50, 1000)));

    static final List<Tier> TIERS = Collections.unmodifiableList(java.util.Arrays.asList(
            new Tier("month", "1个月", 30, 30),
            new Tier("quarter", "3个月", 80, 90),
            new Tier("year", "12个月", 300, 365)));

    private final Accounts accounts;
    private final Map<Accounts.User, Member> members = new HashMap<>();

    Vip(StandInServer server) {
        accounts = server.accounts;
        server.route("/api/m1/version/base-config", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return StandInServer.reply(0, "ok", baseConfig());
            }
        });
        server.route("/api/m1/vip/buy-vip", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return buyVip(call);
            }
        });
        server.route("/api/m1/main/buy-times", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return buyTimes(call);
            }
        });
    }

    /** The user's title level and VIP tier (a new user: title 1, no VIP). */
    public Member member(Accounts.User user) {
        synchronized (accounts) {
            Member member = members.get(user);
            if (member == null) {
                member = new Member();
                members.put(user, member);
            }
            return member;
        }
    }

    private static Map<String, Object> baseConfig() {
        List<Map<String, Object>> titles = new ArrayList<>();
        for (Title title : TITLES) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("level", title.level);
            row.put("name", title.name);
            row.put("times", title.times);
            row.put("diamond", title.diamond);
            titles.add(row);
        }
        List<Map<String, Object>> tiers = new ArrayList<>();
        for (Tier tier : TIERS) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("type", tier.type);
            row.put("name", tier.name);
            row.put("diamond", tier.diamond);
            tiers.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("vip_rule_img", "");
        data.put("user_invite", "2");
        data.put("video_send_gold", "0.5");
        data.put("video_send_times", "10");
        data.put("title", titles);
        data.put("vip", tiers);
        Broadcasts.baseConfig(data);
        return data;
    }

    private Object buyVip(StandInServer.Call call) {
        Accounts.User user = call.user;
        if (user == null) {
            return StandInServer.refuse(401, "请先登录");
        }
        if (!"1".equals(call.get("pay_type"))) {
            return StandInServer.refuse(400, "不支持的支付方式");
        }
        int level = 0;
        for (int i = 0; i < TIERS.size(); i++) {
            if (TIERS.get(i).type.equals(call.get("vip_type"))) {
                level = i + 1;
            }
        }
        if (level == 0) {
            return StandInServer.reply(400, "会员类型不存在", null);
        }
        Tier tier = TIERS.get(level - 1);
        synchronized (accounts) {
            Member member = member(user);
            long now = System.currentTimeMillis();
            boolean running = member.vipEnd > now;
            if (running && member.vipLevel != level) {
                return StandInServer.reply(400, "你当前会员不是该等级,需到期后才可购买该等级", null);
            }
            BigDecimal price = BigDecimal.valueOf(tier.diamond);
            if (user.balance.compareTo(price) < 0) {
                return StandInServer.reply(SHORT_BALANCE, SHORT_BALANCE_MSG, null);
            }
            user.balance = user.balance.subtract(price);
            member.vipLevel = level;
            member.vipEnd = (running ? member.vipEnd : now) + TimeUnit.DAYS.toMillis(tier.days);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ad_money", money(user.balance));
            data.put("level", level);
            data.put("vip_end_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(member.vipEnd)));
            return StandInServer.reply(0, "开通成功", data);
        }
    }

    private Object buyTimes(StandInServer.Call call) {
        Accounts.User user = call.user;
        if (user == null) {
            return StandInServer.refuse(401, "请先登录");
        }
        if (!"1".equals(call.get("pay_type"))) {
            return StandInServer.refuse(400, "不支持的支付方式");
        }
        synchronized (accounts) {
            Member member = member(user);
            if (member.titleLevel >= TITLES.size()) {
                return StandInServer.refuse(400, "已是最高等级");
            }
            Title next = TITLES.get(member.titleLevel);
            BigDecimal price = BigDecimal.valueOf(next.diamond);
            if (user.balance.compareTo(price) < 0) {
                return StandInServer.reply(SHORT_BALANCE, SHORT_BALANCE_MSG, null);
            }
            user.balance = user.balance.subtract(price);
            member.titleLevel = next.level;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ad_money", money(user.balance));
            return StandInServer.reply(0, "购买成功", data);
        }
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
