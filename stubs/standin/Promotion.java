/*
 * Part of the stand-in backend (see StandInServer): inviting. Each user's invitation link
 * (pcode_url) comes with its QR picture (pcode_img, /static/qr.png); the invite poster
 * (/api/m1/user/invite-poster) is a picture of that QR to share; the referrer page
 * (/referrer?mobile=...) shows whom a user invited and whom they invited in turn, from the
 * invitation codes given at sign-up.
 */
package standin;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.Accounts.User;

public class Promotion {

    static final String QR = "/static/qr.png";
    static final String POSTER = "/static/poster.png";
    private static final int POSTER_RED = 0xFFE8412C;

    private final StandInServer server;
    private final Accounts accounts;

    Promotion(StandInServer server) {
        this.server = server;
        this.accounts = server.accounts;
        accounts.addInfoPart((user, info) -> info.put("pcode_img", qrUrl((String) info.get("pcode_url"))));
        server.route(QR, call -> png(qr(call.get("text"), 300), "二维码内容为空"));
        server.route(POSTER, call -> poster(call.get("pcode")));
        server.route("/api/m1/user/invite-poster", call -> invitePoster(call));
        server.route("/referrer", call -> referrer(call.get("mobile")));
    }

    private String qrUrl(String text) {
        try {
            return server.url() + QR + "?text=" + URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The QR of text, size pixels square, black on white; null for no text. */
    static BufferedImage qr(String text, int size) {
        if (text.isEmpty()) {
            return null;
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size,
                    Collections.singletonMap(EncodeHintType.MARGIN, 1));
            BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
            return image;
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Object png(BufferedImage image, String missing) {
        if (image == null) {
            return StandInServer.reply(404, missing, null);
        }
        return StandInServer.png(image);
    }

    /** The poster of the user with the invitation code: the QR of their link on a red card. */
    private Object poster(String pcode) {
        User user = accounts.byPcode(pcode);
        if (user == null) {
            return StandInServer.reply(404, "邀请码不存在", null);
        }
        BufferedImage code = qr((String) user.info().get("pcode_url"), 300);
        BufferedImage poster = new BufferedImage(540, 800, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < poster.getHeight(); y++) {
            for (int x = 0; x < poster.getWidth(); x++) {
                poster.setRGB(x, y, POSTER_RED);
            }
        }
        int left = (poster.getWidth() - code.getWidth()) / 2;
        int top = poster.getHeight() - code.getHeight() - 120;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                poster.setRGB(left + x, top + y, code.getRGB(x, y));
            }
        }
        return png(poster, null);
    }

    private Object invitePoster(StandInServer.Call call) {
        if (call.user == null) {
            return StandInServer.reply(401, "请先登录", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", server.url() + POSTER + "?pcode=" + call.user.pcode);
        return StandInServer.reply(0, "ok", data);
    }

    /** The referrer page of the user with the mobile: those they invited, each with those invited in turn. */
    private Object referrer(String mobile) {
        User user = accounts.byMobile(mobile);
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>推广账户</title></head><body>");
        if (user == null) {
            page.append("<p>用户不存在</p>");
        } else {
            List<User> invited = accounts.invitedBy(user.pcode);
            int team = invited.size();
            StringBuilder tree = new StringBuilder("<ul>");
            for (User first : invited) {
                List<User> second = accounts.invitedBy(first.pcode);
                team += second.size();
                tree.append("<li>").append(name(first)).append("<ul>");
                for (User next : second) {
                    tree.append("<li>").append(name(next)).append("</li>");
                }
                tree.append("</ul></li>");
            }
            tree.append("</ul>");
            page.append("<h3>").append(escape(user.nickname)).append("</h3>")
                    .append("<p>邀请码：").append(escape(user.pcode)).append("</p>")
                    .append("<p>直推：").append(invited.size()).append("人，团队：").append(team).append("人</p>")
                    .append(tree);
        }
        page.append("</body></html>");
        return page.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String name(User user) {
        return escape(user.nickname) + "（" + user.mobile.substring(0, 3) + "****"
                + user.mobile.substring(user.mobile.length() - 4) + "）";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
