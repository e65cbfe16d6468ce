/*
 * Part of the stand-in backend (see StandInServer): the accounts, the SMS codes that the SMS
 * gateway would send (printed on the console instead) and the login tokens.
 */
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Accounts {

    /** One account. */
    public static class User {
        public final int uid;
        public final String mobile;
        public String password;
        public String nickname;
        public String avatar = "";
        public String pcode;
        public String inviter;
        public String payPassword = "";
        /** The coins the user holds. */
        public BigDecimal balance = BigDecimal.ZERO;
        /** The points (积分) the user holds, got for coins on the exchange screen. */
        public BigDecimal points = BigDecimal.ZERO;
        /** Red-packet money received, all time and today. */
        public BigDecimal received = BigDecimal.ZERO;
        public BigDecimal receivedToday = BigDecimal.ZERO;
        public int receivedCount;
        public String loginTime = "";
        /** When the user signed up (ms). */
        public final long registeredAt = System.currentTimeMillis();

        User(int uid, String mobile) {
            this.uid = uid;
            this.mobile = mobile;
        }

        /** The address others transfer coins to. */
        public String walletAddress() {
            return "MIG" + Integer.toString(uid * 7919 + 100000, 36).toUpperCase();
        }

        /** The user as /user/getUserInfo gives it. */
        public Map<String, Object> info() {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("uid", uid);
            info.put("nickname", nickname);
            info.put("mobile", mobile);
            info.put("avatar", avatar);
            info.put("point", points.toPlainString());
            info.put("userNums", balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
            info.put("wallet_address", walletAddress());
            info.put("pcode_url", "https://app.example/register?pcode=" + pcode);
            info.put("integral", points.toPlainString());
            info.put("is_super", 0);
            info.put("is_set_pay", payPassword.isEmpty() ? 0 : 1);
            info.put("pcode", pcode);
            info.put("login_time", loginTime);
            info.put("today_total_receive", receivedToday.toPlainString());
            info.put("all", received.toPlainString());
            info.put("all_count", String.valueOf(receivedCount));
            return info;
        }
    }

    /** Adds the figures another part of the stand-in keeps to the info of a user. */
    public interface InfoPart {
        void addTo(User user, Map<String, Object> info);
    }

    private final List<InfoPart> infoParts = new ArrayList<>();
    private final Map<String, User> byMobile = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    private int nextUid = 1001;

    public synchronized User byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    public synchronized User byMobile(String mobile) {
        return byMobile.get(mobile);
    }

    public synchronized User byPcode(String pcode) {
        for (User user : byMobile.values()) {
            if (user.pcode.equals(pcode)) {
                return user;
            }
        }
        return null;
    }

    /** Every account. */
    public synchronized List<User> users() {
        return new ArrayList<>(byMobile.values());
    }

    /** The users who signed up with the invitation code pcode, in the order they came. */
    public synchronized List<User> invitedBy(String pcode) {
        List<User> invited = new ArrayList<>();
        for (User user : byMobile.values()) {
            if (pcode.equals(user.inviter)) {
                invited.add(user);
            }
        }
        invited.sort((a, b) -> a.uid - b.uid);
        return invited;
    }

    synchronized void addInfoPart(InfoPart part) {
        infoParts.add(part);
    }

    public synchronized User byAddress(String address) {
        for (User user : byMobile.values()) {
            if (user.walletAddress().equals(address)) {
                return user;
            }
        }
        return null;
    }

    /** The last code sent to mobile for type, as the user reads it on the phone. */
    public synchronized String smsCode(String mobile, String type) {
        return smsCodes.get(mobile + "/" + type);
    }

    void register(StandInServer server) {
        StandInServer.Route sendSms = new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return sendSmsCode(call.get("mobile"), call.get("type"));
            }
        };
        server.route("/user/sendSmsCode", sendSms);
        server.route("/user/register", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return register(call);
            }
        });
        server.route("/user/login", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return login(call.get("mobile"), call.get("password"));
            }
        });
        server.route("/user/getUserInfo", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                if (call.user == null) {
                    return StandInServer.refuse(401, "请先登录");
                }
                synchronized (Accounts.this) {
                    Map<String, Object> info = call.user.info();
                    for (InfoPart part : infoParts) {
                        part.addTo(call.user, info);
                    }
                    return StandInServer.reply(200, "ok", info);
                }
            }
        });
        server.route("/user/forgetPwd", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return forgetPwd(call);
            }
        });
    }

    synchronized Object sendSmsCode(String mobile, String type) {
        if (!mobile.matches("1\\d{10}")) {
            return StandInServer.reply(400, "手机号格式不正确", null);
        }
        boolean known = byMobile.containsKey(mobile);
        if ("register".equals(type) && known) {
            return StandInServer.reply(400, "该手机号已注册", null);
        }
        if ("forget_pwd".equals(type) && !known) {
            return StandInServer.reply(400, "该手机号未注册", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "/" + type, code);
        System.out.println("[SMS] to " + mobile + " (" + type + "): " + code);
        return StandInServer.reply(200, "验证码已发送", null);
    }

    /** Checks and uses up the code sent to mobile for type. */
    synchronized boolean useSmsCode(String mobile, String type, String code) {
        String key = mobile + "/" + type;
        if (code.isEmpty() || !code.equals(smsCodes.get(key))) {
            return false;
        }
        smsCodes.remove(key);
        return true;
    }

    synchronized Object register(StandInServer.Call call) {
        String mobile = call.get("mobile");
        String password = call.get("password");
        if (call.get("nickname").isEmpty() || password.isEmpty()) {
            return StandInServer.reply(400, "请填写昵称和密码", null);
        }
        if (!password.equals(call.get("confirmpwd"))) {
            return StandInServer.reply(400, "两次输入的密码不一致", null);
        }
        if (byMobile.containsKey(mobile)) {
            return StandInServer.reply(400, "该手机号已注册", null);
        }
        if (!useSmsCode(mobile, "register", call.get("mobile_code"))) {
            return StandInServer.reply(400, "验证码错误", null);
        }
        User user = new User(nextUid++, mobile);
        user.password = password;
        user.nickname = call.get("nickname");
        user.inviter = call.get("pcode");
        user.pcode = Integer.toString(user.uid * 7919, 36).toUpperCase();
        byMobile.put(mobile, user);
        return StandInServer.reply(200, "注册成功", user.info());
    }

    synchronized Object login(String mobile, String password) {
        User user = byMobile.get(mobile);
        if (user == null) {
            return StandInServer.reply(400, "该手机号未注册", null);
        }
        if (!user.password.equals(password)) {
            return StandInServer.reply(400, "密码错误", null);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(token, user);
        user.loginTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        data.put("uid", user.uid);
        return StandInServer.reply(200, "登录成功", data);
    }

    synchronized Object forgetPwd(StandInServer.Call call) {
        String mobile = call.get("mobile");
        User user = byMobile.get(mobile);
        if (user == null) {
            return StandInServer.reply(400, "该手机号未注册", null);
        }
        String password = call.get("newpassword");
        if (password.isEmpty() || !password.equals(call.get("confirmpwd"))) {
            return StandInServer.reply(400, "两次输入的密码不一致", null);
        }
        if (!useSmsCode(mobile, "forget_pwd", call.get("mobile_code"))) {
            return StandInServer.reply(400, "验证码错误", null);
        }
        user.password = password;
        return StandInServer.reply(200, "密码已重置", null);
    }
}
