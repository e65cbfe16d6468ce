/*
 * Part of the stand-in backend (see StandInServer): the wallet. Balances are the accounts' own
 * (Accounts.User.balance); withdrawals and transfers move them, and every movement is kept in a
 * ledger that the history paths read. The payment password is set here too.
 */
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Wallet {

    /** Ledger states, as the account details list labels them. */
    static final int TRANSFER_IN = 3;
    static final int TRANSFER_OUT = 4;
    static final int WITHDRAWAL = 5;
    /** Other movements, which the account details list names by their title. */
    static final int OTHER = 6;
    /** The movements of Finance: coins locked, coins unlocked, returns, coins exchanged for points. */
    static final int LOCK = 8;
    static final int UNLOCK = 9;
    static final int EARNING = 10;
    static final int EXCHANGE = 11;
    /** A recharge paid through WeChat; WeChat can't pay here, so none is written. */
    static final int RECHARGE = 12;

    private static final int PAGE_SIZE = 10;
    private static final List<String> OPTIONS = Arrays.asList("1", "5", "10", "20", "50", "100");

    /** One movement of a user's balance. */
    static class Entry {
        final Accounts.User user;
        final int state;
        final String title;
        final BigDecimal amount;
        final Accounts.User other;
        final Date time = new Date();

        Entry(Accounts.User user, int state, String title, BigDecimal amount, Accounts.User other) {
            this.user = user;
            this.state = state;
            this.title = title;
            this.amount = amount;
            this.other = other;
        }
    }

    /** One withdrawal to an Alipay account, waiting for the manual transfer. */
    static class Withdrawal {
        final int id;
        final Accounts.User user;
        final BigDecimal money;
        final String realname;
        final String alipay;
        final Date time = new Date();

        Withdrawal(int id, Accounts.User user, BigDecimal money, String realname, String alipay) {
            this.id = id;
            this.user = user;
            this.money = money;
            this.realname = realname;
            this.alipay = alipay;
        }
    }

    private final Accounts accounts;
    private final List<Entry> ledger = new ArrayList<>();
    private final List<Withdrawal> withdrawals = new ArrayList<>();
    /** The real name and Alipay account each user withdraws to. */
    private final Map<Accounts.User, String[]> payAccounts = new HashMap<>();

    public Wallet(StandInServer server) {
        accounts = server.accounts;
        server.route("/api/m1/wallet/new-index", call -> signedIn(call, this::index));
        server.route("/api/m1/wallet/logs", call -> signedIn(call, this::logs));
        server.route("/api/m1/withdrawal/withdraw-options", call -> signedIn(call, this::options));
        server.route("/api/m1/withdrawal/manual-transfer", call -> signedIn(call, this::withdraw));
        server.route("/api/m1/withdrawal/list", call -> signedIn(call, this::withdrawals));
        server.route("/api/m1/user/edit-realname-and-alipay", call -> signedIn(call, this::editPayAccount));
        server.route("/logs/all_logs", call -> signedIn(call, this::allLogs));
        server.route("/logs/transfer", call -> signedIn(call, this::transfer));
        server.route("/logs/jl_other", call -> signedIn(call, this::transferLogs));
        server.route("/api/m1/user/coin-transfer-log", call -> signedIn(call, this::coinTransferLog));
        server.route("/user/setPayPwd", call -> signedInElseRefuse(call, this::setPayPwd));
        server.route("/api/m1/sms/send", call -> sendSms(call));
        server.route("/api/m1/user/set-pay-password", call -> signedIn(call, this::setPayPassword));
    }

    /** As signedIn, for the paths whose callers show a refusal only through onError: the 401 goes with status 400. */
    Object signedInElseRefuse(StandInServer.Call call, StandInServer.Route route) {
        return call.user == null ? StandInServer.refuse(401, "请先登录") : signedIn(call, route);
    }

    Object signedIn(StandInServer.Call call, StandInServer.Route route) {
        if (call.user == null) {
            return StandInServer.reply(401, "请先登录", null);
        }
        synchronized (accounts) {
            return route.answer(call);
        }
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String signed(BigDecimal value) {
        return (value.signum() > 0 ? "+" : "") + money(value);
    }

    static String time(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /** The amount a field holds, or null when it is no positive number. */
    static BigDecimal amount(String text) {
        try {
            BigDecimal value = new BigDecimal(text.trim());
            return value.signum() > 0 ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Whether date falls in the month the "time" field names ("2024-03" or "2024-3"). */
    static boolean inMonth(Date date, String month) {
        String[] parts = month.trim().split("-");
        if (parts.length < 2) {
            return true;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        try {
            return calendar.get(Calendar.YEAR) == Integer.parseInt(parts[0])
                    && calendar.get(Calendar.MONTH) + 1 == Integer.parseInt(parts[1]);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The user's ledger, newest first, of the given states (all when none are given). */
    List<Entry> entries(Accounts.User user, int... states) {
        List<Entry> found = new ArrayList<>();
        for (int i = ledger.size() - 1; i >= 0; i--) {
            Entry entry = ledger.get(i);
            if (entry.user != user) {
                continue;
            }
            boolean wanted = states.length == 0;
            for (int state : states) {
                wanted |= entry.state == state;
            }
            if (wanted) {
                found.add(entry);
            }
        }
        return found;
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(page - 1, 0) * PAGE_SIZE;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(from + PAGE_SIZE, all.size())));
    }

    /** The wallet page: balance, what friends gave, and the income of the last seven days. */
    private Object index(StandInServer.Call call) {
        Accounts.User user = call.user;
        BigDecimal fromFriends = BigDecimal.ZERO;
        for (Entry entry : entries(user, TRANSFER_IN)) {
            fromFriends = fromFriends.add(entry.amount);
        }
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, -6);
        SimpleDateFormat label = new SimpleDateFormat("MM.dd");
        String first = label.format(day.getTime());
        List<Map<String, Object>> week = new ArrayList<>();
        BigDecimal weekTotal = BigDecimal.ZERO;
        for (int i = 0; i < 7; i++) {
            Date start = day.getTime();
            day.add(Calendar.DAY_OF_MONTH, 1);
            Date end = day.getTime();
            BigDecimal income = BigDecimal.ZERO;
            for (Entry entry : entries(user)) {
                // Locked coins coming back are the user's own, not income.
                if (entry.amount.signum() > 0 && entry.state != UNLOCK
                        && !entry.time.before(start) && entry.time.before(end)) {
                    income = income.add(entry.amount);
                }
            }
            weekTotal = weekTotal.add(income);
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("week", label.format(start));
            point.put("money", money(income));
            week.add(point);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_nums", money(user.balance));
        data.put("friend_get", money(user.received));
        data.put("friend_send", money(fromFriends));
        data.put("friend_total", money(user.received.add(fromFriends)));
        data.put("week_date", first + "-" + week.get(6).get("week"));
        data.put("week_total", money(weekTotal));
        data.put("list", week);
        return StandInServer.reply(0, "ok", data);
    }

    /** Every movement of the balance, newest first. */
    private Object logs(StandInServer.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Entry entry : page(entries(call.user), call.getInt("page", 1))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("state", entry.state > OTHER ? OTHER : entry.state);
            row.put("name", entry.title);
            row.put("money", signed(entry.amount));
            row.put("created_at", time(entry.time));
            list.add(row);
        }
        return StandInServer.reply(0, "ok", list);
    }

    private Object options(StandInServer.Call call) {
        String[] account = payAccounts.get(call.user);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("realname", account == null ? "" : account[0]);
        info.put("alipay", account == null ? "" : account[1]);
        info.put("alipaySeted", account == null ? "0" : "1");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("options", OPTIONS);
        data.put("info", info);
        return StandInServer.reply(0, "ok", data);
    }

    private Object withdraw(StandInServer.Call call) {
        Accounts.User user = call.user;
        BigDecimal money = amount(call.get("money"));
        String realname = call.get("realname").trim();
        String alipay = call.get("alipay").trim();
        if (money == null || !OPTIONS.contains(call.get("money").trim())) {
            return StandInServer.reply(1, "请选择提现金额", null);
        }
        if (realname.isEmpty() || alipay.isEmpty()) {
            return StandInServer.reply(1, "请填写真实姓名和支付宝账号", null);
        }
        if (money.compareTo(user.balance) > 0) {
            return StandInServer.reply(1, "余额不足", null);
        }
        user.balance = user.balance.subtract(money);
        withdrawals.add(new Withdrawal(withdrawals.size() + 1, user, money, realname, alipay));
        ledger.add(new Entry(user, WITHDRAWAL, "提现", money.negate(), null));
        if (!payAccounts.containsKey(user)) {
            payAccounts.put(user, new String[]{realname, alipay});
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_nums", money(user.balance));
        return StandInServer.reply(0, "提现申请已提交", data);
    }

    private Object withdrawals(StandInServer.Call call) {
        List<Withdrawal> mine = new ArrayList<>();
        for (int i = withdrawals.size() - 1; i >= 0; i--) {
            if (withdrawals.get(i).user == call.user) {
                mine.add(withdrawals.get(i));
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Withdrawal withdrawal : page(mine, call.getInt("page", 1))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uid", withdrawal.user.uid);
            row.put("order_id", String.format("TX%08d", withdrawal.id));
            row.put("money", money(withdrawal.money));
            row.put("created_at", time(withdrawal.time));
            row.put("state_code", 0);
            row.put("status", "审核中");
            list.add(row);
        }
        return StandInServer.reply(0, "ok", list);
    }

    private Object editPayAccount(StandInServer.Call call) {
        String realname = call.get("realname").trim();
        String alipay = call.get("alipay").trim();
        if (realname.isEmpty() || alipay.isEmpty()) {
            return StandInServer.reply(1, "请填写真实姓名和支付宝账号", null);
        }
        payAccounts.put(call.user, new String[]{realname, alipay});
        return StandInServer.reply(0, "修改成功", null);
    }

    /** A month's income, outcome and movements. */
    private Object allLogs(StandInServer.Call call) {
        BigDecimal income = BigDecimal.ZERO;
        BigDecimal outcome = BigDecimal.ZERO;
        List<Entry> month = new ArrayList<>();
        for (Entry entry : entries(call.user)) {
            if (inMonth(entry.time, call.get("time"))) {
                month.add(entry);
                if (entry.amount.signum() > 0) {
                    income = income.add(entry.amount);
                } else {
                    outcome = outcome.add(entry.amount.negate());
                }
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Entry entry : page(month, call.getInt("page", 1))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("title", entry.title);
            row.put("num", signed(entry.amount));
            row.put("created_time", time(entry.time));
            row.put("portrait", entry.other == null ? "" : entry.other.avatar);
            boolean in = entry.amount.signum() > 0;
            String mine = entry.user.walletAddress();
            String theirs = entry.other == null ? "" : entry.other.walletAddress();
            row.put("from_address", in ? theirs : mine);
            row.put("to_address", in ? mine : theirs);
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("income", money(income));
        data.put("outcome", money(outcome));
        data.put("data", list);
        return StandInServer.reply(200, "ok", data);
    }

    /** Adds a movement of the user's balance to the ledger; the balance itself is the caller's to move. */
    void record(Accounts.User user, int state, String title, BigDecimal amount) {
        ledger.add(new Entry(user, state, title, amount, null));
    }

    /** Gives coins to the user of another wallet address, checked with the payment password. */
    Object transfer(StandInServer.Call call) {
        Accounts.User user = call.user;
        String address = call.get("address").trim();
        if (address.isEmpty()) {
            return StandInServer.reply(400, "请输入转入地址", null);
        }
        Accounts.User to = accounts.byAddress(address);
        if (to == null) {
            return StandInServer.reply(400, "转入地址不存在", null);
        }
        if (to == user) {
            return StandInServer.reply(400, "不能转给自己", null);
        }
        BigDecimal num = amount(call.get("num"));
        if (num == null) {
            return StandInServer.reply(400, "请输入正确的转出数量", null);
        }
        if (user.payPassword.isEmpty()) {
            return StandInServer.reply(400, "请先设置支付密码", null);
        }
        if (!user.payPassword.equals(call.get("pwd"))) {
            return StandInServer.reply(400, "支付密码错误", null);
        }
        if (num.compareTo(user.balance) > 0) {
            return StandInServer.reply(400, "余额不足", null);
        }
        user.balance = user.balance.subtract(num);
        to.balance = to.balance.add(num);
        ledger.add(new Entry(user, TRANSFER_OUT, "转出给" + to.nickname, num.negate(), to));
        ledger.add(new Entry(to, TRANSFER_IN, "收到" + user.nickname + "的转账", num, user));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("all", money(user.balance));
        return StandInServer.reply(200, "转账成功", data);
    }

    /** A month's transfers, in and out. */
    private Object transferLogs(StandInServer.Call call) {
        List<Entry> month = new ArrayList<>();
        for (Entry entry : entries(call.user, TRANSFER_IN, TRANSFER_OUT)) {
            if (inMonth(entry.time, call.get("time"))) {
                month.add(entry);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Entry entry : page(month, call.getInt("page", 1))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("title", entry.title);
            row.put("num", signed(entry.amount));
            row.put("created_time", time(entry.time));
            row.put("portrait", entry.other.avatar);
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", list);
        return StandInServer.reply(200, "ok", data);
    }

    /** All transfers: type 1 in, -1 out. */
    private Object coinTransferLog(StandInServer.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Entry entry : page(entries(call.user, TRANSFER_IN, TRANSFER_OUT), call.getInt("page", 1))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("change_recharge", money(entry.amount.abs()));
            row.put("created_at", time(entry.time));
            row.put("type", entry.state == TRANSFER_IN ? "1" : "-1");
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return StandInServer.reply(0, "ok", data);
    }

    /** Sets the payment password with an SMS code of type pay_pwd sent to the user's mobile. */
    private Object setPayPwd(StandInServer.Call call) {
        Accounts.User user = call.user;
        String password = call.get("pay_pwd");
        if (!user.mobile.equals(call.get("mobile"))) {
            return StandInServer.refuse(400, "手机号与当前账号不符");
        }
        if (!password.matches("\\d{6}")) {
            return StandInServer.refuse(400, "支付密码为6位数字");
        }
        if (!password.equals(call.get("re_pay_pwd"))) {
            return StandInServer.refuse(400, "两次输入的密码不一致");
        }
        if (!accounts.useSmsCode(user.mobile, "pay_pwd", call.get("mobile_code"))) {
            return StandInServer.refuse(400, "验证码错误");
        }
        user.payPassword = password;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_set_pay", 1);
        return StandInServer.reply(200, "支付密码设置成功", data);
    }

    /** The SMS path of the /api/m1 screens: code 0 when sent, 1 with the reason otherwise. */
    private Object sendSms(StandInServer.Call call) {
        String type = call.get("type");
        if (!"set_pay_pwd".equals(type)) {
            return StandInServer.reply(1, "不支持的验证码类型", null);
        }
        if (call.user == null) {
            return StandInServer.reply(1, "请先登录", null);
        }
        if (!call.user.mobile.equals(call.get("mobile"))) {
            return StandInServer.reply(1, "手机号与当前账号不符", null);
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> sent = (Map<String, Object>) accounts.sendSmsCode(call.get("mobile"), type);
        boolean ok = Integer.valueOf(200).equals(sent.get("code"));
        return StandInServer.reply(ok ? 0 : 1, (String) sent.get("msg"), null);
    }

    private Object setPayPassword(StandInServer.Call call) {
        Accounts.User user = call.user;
        String password = call.get("pay_password");
        if (!user.mobile.equals(call.get("mobile"))) {
            return StandInServer.reply(1, "手机号与当前账号不符", null);
        }
        if (!password.matches("\\d{6}")) {
            return StandInServer.reply(1, "支付密码为6位数字", null);
        }
        if (!accounts.useSmsCode(user.mobile, "set_pay_pwd", call.get("sms_code"))) {
            return StandInServer.reply(1, "验证码错误", null);
        }
        user.payPassword = password;
        return StandInServer.reply(0, "支付密码设置成功", null);
    }
}
