/*
 * Part of the stand-in backend (see StandInServer): what the wallet's coins do besides moving
 * between users. A user locks coins into a period of the account's wealth management (账户理财,
 * /user/lockedPosition lists the periods, /logs/transfer with type 0 buys one) or to become a super
 * node (/user/superNode); locked coins leave the spendable balance (Accounts.User.balance) until the
 * lock ends. A period pays its return day by day, its percent spread over its days, and gives the
 * coins back on its last day; a super node runs SUPER_DAYS days and then gives the coins back.
 * Coins are exchanged for points at RATE points a coin (/user/pointsExchange). Every movement goes
 * into the wallet's ledger, which the purchase and earnings histories read. Days are counted from
 * each lock's start; the settling happens when the user's figures are next read.
 */
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class Finance {

    /** Points given for one coin. */
    static final int RATE = 10;
    /** The fewest coins a super node locks, and for how many days. */
    static final int SUPER_MIN = 1000;
    static final int SUPER_DAYS = 30;
    static final String PROMPTING = "锁仓不少于" + SUPER_MIN + "个币即可成为超级节点，锁仓" + SUPER_DAYS
            + "天，到期自动解锁";
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    /** A period of the wealth management: its days, its return over them and the coins it takes in. */
    static class Period {
        final int days;
        final BigDecimal percent;
        final BigDecimal quota;
        BigDecimal sold = BigDecimal.ZERO;

        Period(int days, String percent, String quota) {
            this.days = days;
            this.percent = new BigDecimal(percent);
            this.quota = new BigDecimal(quota);
        }

        BigDecimal left() {
            return quota.subtract(sold);
        }
    }

    /** Coins a user locked: into a period, or to be a super node (period null). */
    static class Lock {
        final Accounts.User user;
        final Period period;
        final BigDecimal amount;
        final int days;
        long start = System.currentTimeMillis();
        int paidDays;
        boolean open = true;

        Lock(Accounts.User user, Period period, BigDecimal amount, int days) {
            this.user = user;
            this.period = period;
            this.amount = amount;
            this.days = days;
        }

        /** The return of one day, in whole cents. */
        BigDecimal daily() {
            return amount.multiply(period.percent)
                    .divide(BigDecimal.valueOf(100L * days), 2, RoundingMode.DOWN);
        }
    }

    /** Points a user got on the exchange screen. */
    static class PointLog {
        final Accounts.User user;
        final BigDecimal points;
        final Date time = new Date();

        PointLog(Accounts.User user, BigDecimal points) {
            this.user = user;
            this.points = points;
        }
    }

    private final Accounts accounts;
    private final Wallet wallet;
    private final List<Period> periods = Arrays.asList(
            new Period(30, "5", "100000"),
            new Period(90, "18", "100000"),
            new Period(180, "40", "50000"));
    private final List<Lock> locks = new ArrayList<>();
    private final List<PointLog> pointLogs = new ArrayList<>();

    public Finance(StandInServer server, Wallet wallet) {
        this.accounts = server.accounts;
        this.wallet = wallet;
        accounts.addInfoPart(this::addInfo);
        server.route("/user/lockedPosition", call -> wallet.signedIn(call, this::periods));
        server.route("/logs/transfer", call -> wallet.signedIn(call,
                c -> "0".equals(c.get("type")) ? buyPeriod(c) : wallet.transfer(c)));
        server.route("/logs/jl_dj", call -> wallet.signedIn(call, this::lockLogs));
        server.route("/logs/rebate_logs", call -> wallet.signedIn(call, this::earnings));
        server.route("/user/superNode", call -> wallet.signedInElseRefuse(call, this::superNode));
        server.route("/user/pointsExchange", call -> wallet.signedInElseRefuse(call, this::exchange));
        server.route("/user/pointLogs", call -> wallet.signedInElseRefuse(call, this::points));
        server.route("/api/m1/user/recharge-log", call -> wallet.signedIn(call, this::recharges));
    }

    /**
     * Lets days pass for the user's open locks, as the calendar would: their start moves that many
     * days back, and what fell due is settled when the user's figures are next read.
     */
    public void daysPass(Accounts.User user, int days) {
        synchronized (accounts) {
            for (Lock lock : locks) {
                if (lock.user == user && lock.open) {
                    lock.start -= days * DAY;
                }
            }
        }
    }

    /** Pays the returns that fell due on the user's open locks and ends the locks whose days are over. */
    private void settle(Accounts.User user) {
        long now = System.currentTimeMillis();
        for (Lock lock : locks) {
            if (lock.user != user || !lock.open) {
                continue;
            }
            int due = (int) Math.min(lock.days, (now - lock.start) / DAY);
            for (; lock.paidDays < due; lock.paidDays++) {
                if (lock.period != null && lock.daily().signum() > 0) {
                    user.balance = user.balance.add(lock.daily());
                    wallet.record(user, Wallet.EARNING, lock.days + "天理财收益", lock.daily());
                }
            }
            if (due == lock.days) {
                lock.open = false;
                user.balance = user.balance.add(lock.amount);
                wallet.record(user, Wallet.UNLOCK,
                        lock.period == null ? "超级节点到期解锁" : lock.days + "天理财到期", lock.amount);
            }
        }
    }

    /** 0 never a super node, 1 a super node, 2 one whose days are over. */
    private int superState(Accounts.User user) {
        int state = 0;
        for (Lock lock : locks) {
            if (lock.user == user && lock.period == null) {
                if (lock.open) {
                    return 1;
                }
                state = 2;
            }
        }
        return state;
    }

    private void addInfo(Accounts.User user, Map<String, Object> info) {
        settle(user);
        BigDecimal frozen = BigDecimal.ZERO;
        BigDecimal award = BigDecimal.ZERO;
        for (Lock lock : locks) {
            if (lock.user == user && lock.open) {
                frozen = frozen.add(lock.amount);
                if (lock.period != null) {
                    award = award.add(lock.daily());
                }
            }
        }
        Calendar day = Calendar.getInstance();
        int today = day.get(Calendar.DAY_OF_YEAR) + 1000 * day.get(Calendar.YEAR);
        day.add(Calendar.DAY_OF_MONTH, -1);
        int yesterday = day.get(Calendar.DAY_OF_YEAR) + 1000 * day.get(Calendar.YEAR);
        BigDecimal todayNum = BigDecimal.ZERO;
        BigDecimal yesterdayNum = BigDecimal.ZERO;
        for (Wallet.Entry entry : wallet.entries(user, Wallet.EARNING)) {
            day.setTime(entry.time);
            int on = day.get(Calendar.DAY_OF_YEAR) + 1000 * day.get(Calendar.YEAR);
            if (on == today) {
                todayNum = todayNum.add(entry.amount);
            } else if (on == yesterday) {
                yesterdayNum = yesterdayNum.add(entry.amount);
            }
        }
        info.put("userNums", Wallet.money(user.balance));
        info.put("freeze_nums", Wallet.money(frozen));
        info.put("is_super", superState(user));
        info.put("rate", "1:" + RATE);
        info.put("prompting", PROMPTING);
        info.put("today_num", Wallet.money(todayNum));
        info.put("yesterday_num", Wallet.money(yesterdayNum));
        info.put("today_award", Wallet.money(award));
    }

    /** The periods to buy: 0 while coins are left to take in, 1 when it is full. */
    private Object periods(StandInServer.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Period period : periods) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("day", String.valueOf(period.days));
            row.put("return_percent", period.percent.toPlainString());
            row.put("all_num", period.quota.toPlainString());
            row.put("other_num", period.sold.toPlainString());
            row.put("residue_num", period.left().toPlainString());
            row.put("status", period.left().signum() > 0 ? 0 : 1);
            list.add(row);
        }
        return StandInServer.reply(200, "ok", list);
    }

    /** The checks of the payment password every locking and exchange makes; null when it passes. */
    private static String passwordFault(Accounts.User user, String password) {
        if (user.payPassword.isEmpty()) {
            return "请先设置支付密码";
        }
        return user.payPassword.equals(password) ? null : "支付密码错误";
    }

    /** Locks num coins into the period of the given days, checked with the payment password. */
    private Object buyPeriod(StandInServer.Call call) {
        Accounts.User user = call.user;
        settle(user);
        Period period = null;
        for (Period each : periods) {
            if (String.valueOf(each.days).equals(call.get("day").trim())) {
                period = each;
            }
        }
        if (period == null) {
            return StandInServer.reply(400, "请选择理财周期", null);
        }
        BigDecimal num = Wallet.amount(call.get("num"));
        if (num == null) {
            return StandInServer.reply(400, "请输入正确的数量", null);
        }
        String fault = passwordFault(user, call.get("pwd"));
        if (fault != null) {
            return StandInServer.reply(400, fault, null);
        }
        if (num.compareTo(user.balance) > 0) {
            return StandInServer.reply(400, "余额不足", null);
        }
        if (num.compareTo(period.left()) > 0) {
            return StandInServer.reply(400, "该周期额度不足", null);
        }
        user.balance = user.balance.subtract(num);
        period.sold = period.sold.add(num);
        locks.add(new Lock(user, period, num, period.days));
        wallet.record(user, Wallet.LOCK, "购买" + period.days + "天理财", num.negate());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("all", Wallet.money(user.balance));
        return StandInServer.reply(200, "购买成功", data);
    }

    /** Locks num coins, at least SUPER_MIN, to make the user a super node for SUPER_DAYS days. */
    private Object superNode(StandInServer.Call call) {
        Accounts.User user = call.user;
        settle(user);
        BigDecimal num = Wallet.amount(call.get("num"));
        if (num == null || num.compareTo(BigDecimal.valueOf(SUPER_MIN)) < 0) {
            return StandInServer.refuse(1, "锁仓数量不能少于" + SUPER_MIN);
        }
        if (superState(user) == 1) {
            return StandInServer.refuse(1, "您已是超级节点");
        }
        String fault = passwordFault(user, call.get("pay_pwd"));
        if (fault != null) {
            return StandInServer.refuse(1, fault);
        }
        if (num.compareTo(user.balance) > 0) {
            return StandInServer.refuse(1, "余额不足");
        }
        user.balance = user.balance.subtract(num);
        locks.add(new Lock(user, null, num, SUPER_DAYS));
        wallet.record(user, Wallet.LOCK, "锁仓成为超级节点", num.negate());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("all", Wallet.money(user.balance));
        data.put("is_super", 1);
        data.put("userNums", Wallet.money(user.balance));
        return StandInServer.reply(0, "锁仓成功", data);
    }

    /** Exchanges count coins for count x RATE points. */
    private Object exchange(StandInServer.Call call) {
        Accounts.User user = call.user;
        BigDecimal count = Wallet.amount(call.get("count"));
        if (count == null) {
            return StandInServer.refuse(1, "请输入兑换数量");
        }
        String fault = passwordFault(user, call.get("pay_pwd"));
        if (fault != null) {
            return StandInServer.refuse(1, fault);
        }
        if (count.compareTo(user.balance) > 0) {
            return StandInServer.refuse(1, "余额不足");
        }
        BigDecimal points = count.multiply(BigDecimal.valueOf(RATE));
        user.balance = user.balance.subtract(count);
        user.points = user.points.add(points);
        wallet.record(user, Wallet.EXCHANGE, "兑换积分", count.negate());
        pointLogs.add(new PointLog(user, points));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("all", Wallet.money(user.balance));
        data.put("userNums", Wallet.money(user.balance));
        data.put("integral", user.points.toPlainString());
        return StandInServer.reply(0, "兑换成功", data);
    }

    /** The user's exchanges, newest first: the points got, all of them done (status 1). */
    private Object points(StandInServer.Call call) {
        List<PointLog> mine = new ArrayList<>();
        for (int i = pointLogs.size() - 1; i >= 0; i--) {
            if (pointLogs.get(i).user == call.user) {
                mine.add(pointLogs.get(i));
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (PointLog log : Wallet.page(mine, call.getInt("page", 1))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("points", "+" + log.points.toPlainString());
            row.put("status", "1");
            row.put("time", Wallet.time(log.time));
            list.add(row);
        }
        return StandInServer.reply(0, "ok", list);
    }

    /** The ledger's entries of the given states in the month the "time" field names, one page. */
    private List<Wallet.Entry> month(StandInServer.Call call, int... states) {
        settle(call.user);
        List<Wallet.Entry> month = new ArrayList<>();
        for (Wallet.Entry entry : wallet.entries(call.user, states)) {
            if (Wallet.inMonth(entry.time, call.get("time"))) {
                month.add(entry);
            }
        }
        return Wallet.page(month, call.getInt("page", 1));
    }

    /** A month's purchases: coins locked, and coins back when a lock ended. */
    private Object lockLogs(StandInServer.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Wallet.Entry entry : month(call, Wallet.LOCK, Wallet.UNLOCK)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("title", entry.title);
            row.put("num", Wallet.signed(entry.amount));
            row.put("created_time", Wallet.time(entry.time));
            row.put("portrait", "");
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", list);
        return StandInServer.reply(200, "ok", data);
    }

    /** A month's returns. */
    private Object earnings(StandInServer.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Wallet.Entry entry : month(call, Wallet.EARNING)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("title", entry.title);
            row.put("num", Wallet.signed(entry.amount));
            row.put("create_time", Wallet.time(entry.time));
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", list);
        return StandInServer.reply(200, "ok", data);
    }

    /**
     * The user's recharges (type 1, done). A recharge is paid through WeChat, which can't pay
     * here, so the ledger holds none and the list stays empty.
     */
    private Object recharges(StandInServer.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Wallet.Entry entry : Wallet.page(wallet.entries(call.user, Wallet.RECHARGE), call.getInt("page", 1))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("change_recharge", Wallet.money(entry.amount));
            row.put("created_at", Wallet.time(entry.time));
            row.put("type", "1");
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return StandInServer.reply(0, "ok", data);
    }
}
