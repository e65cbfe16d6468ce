/*
 * Part of the stand-in backend (see StandInServer): the basic configuration, the user's own
 * profile edits (nickname, avatar, gender, password) and the OSS storage the app uploads pictures
 * to. OSS objects are stored in memory and served back by their URL; the app's OSS client reaches
 * them with its endpoint set to this server (path-style: /<bucket>/<key>).
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Profile {

    /** The bucket the app's UploadHelper puts pictures in. */
    public static final String BUCKET = "wallet-imgs";
    private static final String DATA_URI_PREFIX = "data:image/jpeg;base64,";

    private final StandInServer server;
    private final Accounts accounts;
    /** The basic configuration, as /version/getBasicConfig gives it. */
    private final JsonObject basicConfig;
    /** OSS objects by "bucket/key". */
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<Integer, Integer> genders = new HashMap<>();

    public Profile(StandInServer server) {
        this.server = server;
        this.accounts = server.accounts;
        InputStream in = Profile.class.getResourceAsStream("basic_config.json");
        basicConfig = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        server.route("/version/getBasicConfig", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return StandInServer.reply(200, "ok", basicConfig);
            }
        });
        server.route("/user/updateUserInfo", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return updateUserInfo(call);
            }
        });
        server.route("/api/m1/user/edit-user-info", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return editUserInfo(call);
            }
        });
        server.context("/" + BUCKET + "/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                oss(exchange);
            }
        });
    }

    /** The object stored under key in the app's bucket, or null. */
    public synchronized byte[] object(String key) {
        return objects.get(BUCKET + "/" + key);
    }

    /** The URL an object of the app's bucket is served at. */
    public String objectUrl(String key) {
        return server.url() + "/" + BUCKET + "/" + key;
    }

    /** Nickname (type 1), avatar as a JPEG data URI (type 2) or password (type 3). */
    private Object updateUserInfo(StandInServer.Call call) {
        Accounts.User user = call.user;
        if (user == null) {
            return StandInServer.reply(401, "请先登录", null);
        }
        switch (call.get("type")) {
            case "1": {
                String nickname = call.get("nickname").trim();
                if (nickname.isEmpty()) {
                    return StandInServer.reply(400, "昵称不能为空", null);
                }
                synchronized (accounts) {
                    user.nickname = nickname;
                }
                return StandInServer.reply(200, "修改成功", null);
            }
            case "2": {
                String avatar = call.get("avatar");
                byte[] picture = null;
                if (avatar.startsWith(DATA_URI_PREFIX)) {
                    try {
                        picture = Base64.getMimeDecoder().decode(avatar.substring(DATA_URI_PREFIX.length()));
                    } catch (IllegalArgumentException e) {
                        picture = null;
                    }
                }
                if (picture == null || picture.length == 0) {
                    return StandInServer.reply(400, "头像图片无效", null);
                }
                String key = "avatar/" + user.uid + "/" + StandInServer.md5(picture) + ".jpg";
                synchronized (this) {
                    objects.put(BUCKET + "/" + key, picture);
                }
                synchronized (accounts) {
                    user.avatar = objectUrl(key);
                }
                return StandInServer.reply(200, "头像修改成功", null);
            }
            case "3":
                return changePassword(call, user);
            default:
                return StandInServer.reply(400, "未知的修改类型", null);
        }
    }

    private Object changePassword(StandInServer.Call call, Accounts.User user) {
        String newPassword = call.get("newpassword");
        if (call.get("oldpassword").isEmpty() || newPassword.isEmpty()) {
            return StandInServer.reply(400, "请输入密码", null);
        }
        if (!newPassword.equals(call.get("confirmpwd"))) {
            return StandInServer.reply(400, "两次输入的密码不一致", null);
        }
        synchronized (accounts) {
            if (!user.password.equals(call.get("oldpassword"))) {
                return StandInServer.reply(400, "原密码错误", null);
            }
            // "change_pwd" codes are the password codes the change-password screen asks the SMS
            // gateway for (type forget_pwd, to the account's own mobile).
            if (!"change_pwd".equals(call.get("code_type"))
                    || !accounts.useSmsCode(user.mobile, "forget_pwd", call.get("mobile_code"))) {
                return StandInServer.reply(400, "验证码错误", null);
            }
            user.password = newPassword;
        }
        return StandInServer.reply(200, "密码修改成功", null);
    }

    /** The gender the user set: 1 male, 2 female, 0 none. */
    int gender(Accounts.User user) {
        synchronized (accounts) {
            return genders.containsKey(user.uid) ? genders.get(user.uid) : 0;
        }
    }

    /** The personal-information screen's edits; success is code 0 with the gender and avatar. */
    private Object editUserInfo(StandInServer.Call call) {
        Accounts.User user = call.user;
        if (user == null) {
            return StandInServer.reply(401, "请先登录", null);
        }
        String type = call.get("type");
        synchronized (accounts) {
            switch (type) {
                case "headimgurl": {
                    String url = call.get("headimgurl");
                    String prefix = server.url() + "/" + BUCKET + "/";
                    if (!url.startsWith(prefix) || object(url.substring(prefix.length())) == null) {
                        return StandInServer.reply(400, "头像上传失败", null);
                    }
                    user.avatar = url;
                    break;
                }
                case "gender": {
                    int gender = call.getInt("gender", 0);
                    if (gender != 1 && gender != 2) {
                        return StandInServer.reply(400, "性别无效", null);
                    }
                    genders.put(user.uid, gender);
                    break;
                }
                case "nickname": {
                    String nickname = call.get("nickname").trim();
                    if (nickname.isEmpty()) {
                        return StandInServer.reply(400, "昵称不能为空", null);
                    }
                    user.nickname = nickname;
                    break;
                }
                case "mobile":
                    // Every account here signed up with its mobile, so each one is bound already.
                    return StandInServer.reply(400, "已绑定手机号", null);
                default:
                    return StandInServer.reply(400, "未知的修改类型", null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("gender", gender(user));
            data.put("headimgurl", user.avatar);
            data.put("nickname", user.nickname);
            return StandInServer.reply(0, "修改成功", data);
        }
    }

    /** OSS: PUT stores an object, GET and HEAD serve it. */
    private void oss(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring(1);
        String method = exchange.getRequestMethod();
        byte[] out = new byte[0];
        int status = 200;
        // Any method other than PUT is handled as a read here, and HEAD only drops the body. A
        // DELETE therefore serves the object back, unlike OSS, where DELETE removes it.
        if ("PUT".equals(method)) {
            byte[] body = StandInServer.read(exchange.getRequestBody());
            synchronized (this) {
                objects.put(key, body);
            }
            exchange.getResponseHeaders().set("ETag", "\"" + StandInServer.md5(body).toUpperCase() + "\"");
        } else {
            byte[] object;
            synchronized (this) {
                object = objects.get(key);
            }
            if (object == null) {
                status = 404;
                // The error body holds only Code and Message. A NoSuchKey error from OSS also
                // carries fields such as Key, RequestId and HostId.
                out = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>NoSuchKey</Code>"
                        + "<Message>The specified key does not exist.</Message></Error>").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/xml");
            } else {
                // The Content-Type is always image/jpeg here, whatever the PUT sent, while OSS
                // answers with the Content-Type stored with the object at upload.
                exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
                exchange.getResponseHeaders().set("ETag", "\"" + StandInServer.md5(object).toUpperCase() + "\"");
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

}
