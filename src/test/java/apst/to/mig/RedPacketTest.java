package apst.to.mig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.socket.activity.NationalNewsActivity;
import apst.to.mig.android_orderedmore2_apst.socket.common.EventMsg;
import apst.to.mig.android_orderedmore2_apst.utils.SPUtils;
import apst.to.mig.android_orderedmore2_apst.view.activity.RedPcktDtlActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.MessageActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.MessageDetailsActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Accounts;

@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    /** The place the location stand-in reports (its default). */
    private static final double LAT = 39.9087;
    private static final double LNG = 116.3975;

    private static int senders;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
    }

    /** Posts form fields to the stand-in server as the user whose login token is given. */
    private static JsonObject postAs(String token, String path, String... fields) throws Exception {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        okhttp3.Request request = new okhttp3.Request.Builder().url(AppHost.server().url() + path)
                .header("token", token).post(form.build()).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Signs a user up and logs in on the server (another phone), returning the login token. */
    private static String otherUser() throws Exception {
        String mobile = AppHost.signUp(String.format("1370000%04d", senders++), "pw");
        return JsonParser.parseString(AppHost.post("/user/login", "mobile", mobile, "password", "pw"))
                .getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
    }

    private static Accounts.User user(String token) throws Exception {
        return AppHost.server().accounts.byToken(token);
    }

    /** Another user sends a packet of total split numbers ways, lying a little east of the user. */
    private static String sendPacket(String total, int numbers, double lat, double lng) throws Exception {
        String token = otherUser();
        user(token).balance = new BigDecimal(total);
        JsonObject sent = postAs(token, "/redbag/sendRedBage", "total_money", total, "numbers", String.valueOf(numbers),
                "remarks", "恭喜发财", "scope", "3000", "address", "天安门", "longitude", String.valueOf(lng),
                "latitude", String.valueOf(lat));
        assertEquals(200, sent.get("code").getAsInt());
        return token;
    }

    /** The id of the packet at the given place, as the list around it gives it to the given user. */
    private static JsonObject packetAt(String token, double lat, double lng) throws Exception {
        JsonArray list = postAs(token, "/redbag/list", "longitude", String.valueOf(LNG), "latitude", String.valueOf(LAT))
                .getAsJsonObject("data").getAsJsonArray("list");
        for (int i = 0; i < list.size(); i++) {
            JsonObject packet = list.get(i).getAsJsonObject();
            if (packet.get("latitude").getAsDouble() == lat && packet.get("longitude").getAsDouble() == lng) {
                return packet;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String token() {
        return SPUtils.getInstance().getLoginToken();
    }

    @Test
    public void thePacketIsSplitAmongItsGrabbersOnceEach() throws Exception {
        String sender = sendPacket("1", 3, 39.9177, 116.4095);
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < 3; i++) {
            String token = otherUser();
            String id = packetAt(token, 39.9177, 116.4095).get("id").getAsString();
            JsonObject opened = postAs(token, "/redbag/open", "type", "1", "id", id)
                    .getAsJsonObject("data");
            BigDecimal share = new BigDecimal(opened.get("money").getAsString());
            assertTrue(share.compareTo(new BigDecimal("0.01")) >= 0);
            assertEquals("refused a second time", 400, postAs(token, "/redbag/open", "type", "1", "id", id).get("code").getAsInt());
            assertEquals(200, postAs(token, "/redbag/receive", "type", "1", "id", opened.get("id").getAsString(),
                    "sign", opened.get("sign").getAsString()).get("code").getAsInt());
            assertEquals(share, user(token).balance);
            sum = sum.add(share);
        }
        assertEquals(new BigDecimal("1.00"), sum);
        assertEquals(BigDecimal.ZERO.setScale(2), user(sender).balance);
    }

    /** Sends a message to the national news feed as the user whose token is given, as a phone does. */
    private static JsonObject pushNews(String token, String content) throws Exception {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        byte[] digest = java.security.MessageDigest.getInstance("MD5")
                .digest(("content=" + content + "&timestamp=" + timestamp).getBytes("UTF-8"));
        StringBuilder sign = new StringBuilder();
        for (byte b : digest) {
            sign.append(String.format("%02x", b));
        }
        return postAs(token, "/anno/pushMessage", "sign", sign.toString(), "timestamp", timestamp, "content", content);
    }

    /** Waits until the socket service has connected to the push server. */
    private static void connected() throws Exception {
        AppHost.until(() -> {
            EventMsg msg = EventBus.getDefault().getStickyEvent(EventMsg.class);
            return msg != null && msg.getTag();
        });
    }

    @Test
    public void theMessageListOpensAMessage() throws Exception {
        Activity main = AppHost.mainScreen();
        JsonBeanRecycler message = new JsonBeanRecycler();
        message.setName("系统通知");
        message.setCount("新版本已上线");
        message.setDate("2026-12-16");
        message.setUserUrl("<p>新版本已上线</p>");
        ArrayList<JsonBeanRecycler> messages = new ArrayList<>();
        messages.add(message);
        Intent intent = new Intent(main, MessageActivity.class).putExtra("messageList", messages);
        Activity list = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        AppHost.run(100);
        rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.rel_message).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(MessageDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("<p>新版本已上线</p>", opened.getStringExtra("userUrl"));
        Activity details = Robolectric.buildActivity(MessageDetailsActivity.class, opened).setup().get();
        assertEquals(details.getString(R.string.message_details), text(details, R.id.tv_title));
    }

    @Test
    public void theDetailOfAReceivedPacketShowsWhatTheUserGot() throws Exception {
        Activity main = AppHost.mainScreen();
        String sender = sendPacket("3", 2, 39.8997, 116.4095);
        JsonObject opened = postAs(token(), "/redbag/open", "type", "1", "id",
                packetAt(token(), 39.8997, 116.4095).get("id").getAsString()).getAsJsonObject("data");
        // The received-packets list opens a packet's detail so.
        Intent intent = new Intent(main, RedPcktDtlActivity.class).putExtra("activity", 2)
                .putExtra("id", opened.get("id").getAsString()).putExtra("type", "1").putExtra("way", 0)
                .putExtra("from_iv", "1").putExtra("from_id", "no");
        Activity detail = Robolectric.buildActivity(RedPcktDtlActivity.class, intent).setup().get();
        AppHost.until(() -> opened.get("money").getAsString().equals(text(detail, R.id.money)));
        assertEquals(user(sender).nickname, text(detail, R.id.nickname));
        assertEquals("恭喜发财", text(detail, R.id.tx_data));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv1).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.iv2).getVisibility());
    }

    @Test
    public void theNationalNewsScreenShowsTheFeedAndWhatIsPushed() throws Exception {
        Activity main = AppHost.mainScreen();
        String other = otherUser();
        user(other).balance = new BigDecimal("2");
        pushNews(other, "早上好");
        Activity screen = Robolectric.buildActivity(NationalNewsActivity.class,
                new Intent(main, NationalNewsActivity.class).putExtra("sysHorn", "1")).setup().get();
        ListView feed = screen.findViewById(R.id.swipe_target);
        AppHost.until(() -> feed.getAdapter().getCount() > 0
                && "早上好".equals(((JsonBeanRecycler) feed.getAdapter().getItem(feed.getAdapter().getCount() - 1)).getTaskContent()));
        connected();
        AppHost.run(500);
        int before = feed.getAdapter().getCount();
        pushNews(other, "晚上好");
        AppHost.until(() -> feed.getAdapter().getCount() == before + 1);
        assertEquals("晚上好", ((JsonBeanRecycler) feed.getAdapter().getItem(before)).getTaskContent());
        assertTrue(text(screen, R.id.txt_ClientSend).contains("晚上好"));
    }
}
