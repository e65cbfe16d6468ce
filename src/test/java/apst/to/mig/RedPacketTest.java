package apst.to.mig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.socket.common.EventMsg;
import apst.to.mig.android_orderedmore2_apst.utils.SPUtils;
import apst.to.mig.android_orderedmore2_apst.view.activity.DiamondMallActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.NoticeActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.RedPcktDtlActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.RedPcktSysDtlActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.WithdrawalActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.tencentmap.mapsdk.map.MapView;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.Accounts;

@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    /** The place the location stand-in reports (its default). */
    private static final double LAT = 39.9087;
    private static final double LNG = 116.3975;


    @Before
    public void setUp() throws Exception {
        AppHost.reset();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.finish();
    }

    /** Posts form fields to the stand-in server as the user whose login token is given. */
    private static JsonObject postAs(String token, String path, String... fields) throws Exception {
        return JsonParser.parseString(AppHost.postAs(token, path, fields)).getAsJsonObject();
    }

    /** Signs a user up and logs in on the server (another phone), returning the login token. */
    private static String otherUser() throws Exception {
        return AppHost.otherUser(AppHost.newMobile(), "pw");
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

    /** The main screen with the red packets around the user loaded onto its map. */
    private static Activity home() throws Exception {
        Activity main = AppHost.login();
        AppHost.until(() -> "20".equals(text(main, R.id.strength)));
        // The user's information, which the first packet list asks for, has arrived too.
        AppHost.until(() -> !text(main, R.id.nickname).isEmpty());
        // The first packet list brings the home screen's notice; the user closes it.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("欢迎来到红包商城", ((TextView) notice.findViewById(R.id.title)).getText().toString());
        notice.findViewById(R.id.iv_dissmis).performClick();
        return main;
    }

    /**
     * Taps the home map where it shows the given place (again, until the packet's marker is there),
     * and returns the packet dialog it opens.
     */
    private static Dialog tapMap(Activity main, double lat, double lng) throws Exception {
        MapView map = main.findViewById(R.id.map);
        Point point = map.getProjection().toScreenLocation(new LatLng(lat, lng));
        Dialog before = ShadowDialog.getLatestDialog();
        AppHost.until(() -> {
            long now = SystemClock.uptimeMillis();
            map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
            map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != before && dialog.findViewById(R.id.iv_open) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the packet at the given place and opens it; returns the detail screen it leads to. */
    private static Activity grab(Activity main, double lat, double lng) throws Exception {
        tapMap(main, lat, lng).findViewById(R.id.iv_open).performClick();
        AppHost.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        return AppHost.next(main);
    }

    private static void toast(String text) throws Exception {
        AppHost.until(() -> ShadowToast.showedToast(text));
    }

    @Test
    public void theHomeMapShowsThePacketsAroundTheUser() throws Exception {
        sendPacket("5", 5, 39.9177, 116.3975);
        Activity main = home();
        Accounts.User me = user(token());
        me.balance = new BigDecimal("3.5");
        // The user's packet and a system packet from the server's list are on the map.
        JsonObject system = packetAt(token(), 39.9108, 116.3988);
        assertEquals(2, system.get("type").getAsInt());
        tapMap(main, 39.9108, 116.3988).dismiss();
        tapMap(main, 39.9177, 116.3975).dismiss();
        // Refreshing asks the server again, for the user's counters too.
        AppHost.run(1000);
        AppHost.tap(main, R.id.refresh);
        AppHost.until(() -> "3.5".equals(text(main, R.id.tixian_money)));
        assertEquals("20", text(main, R.id.tv_qian_allNum));
    }

    @Test
    public void grabAUserPacketAndTheAmountIsCredited() throws Exception {
        sendPacket("10", 2, 39.8997, 116.3975);
        Activity main = home();
        Activity detail = grab(main, 39.8997, 116.3975);
        assertEquals(RedPcktDtlActivity.class, detail.getClass());
        String money = text(detail, R.id.money);
        assertEquals("恭喜发财", text(detail, R.id.tx_data));
        assertTrue(new BigDecimal(money).signum() > 0);
        // Back is held for the countdown; then the packet is received into the balance.
        detail.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(detail.getString(R.string.ho_mhktc)));
        AppHost.run(6500);
        toast("领取成功，已存入余额");
        assertEquals(new BigDecimal(money), user(token()).balance);
        assertEquals(money, text(main, R.id.tixian_money));
        assertEquals(money, text(main, R.id.tv_toDay_redMoney));
        assertEquals("19", text(main, R.id.strength));
    }

    @Test
    public void grabASystemPacket() throws Exception {
        Activity main = home();
        Activity detail = grab(main, 39.9070, 116.4004);
        assertEquals(RedPcktSysDtlActivity.class, detail.getClass());
        String money = text(detail, R.id.money);
        AppHost.run(6500);
        toast("领取成功，已存入余额");
        assertEquals(new BigDecimal(money), user(token()).balance);
        assertEquals(money, text(main, R.id.tixian_money));
        // The countdown is over: the title bar takes the user back.
        AppHost.tap(detail, R.id.tltle1);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void anEmptiedOrAlreadyGrabbedPacketShowsTheServersMessage() throws Exception {
        sendPacket("0.02", 2, 39.9087, 116.4095);
        Activity main = home();
        // Two others empty the packet while it is still on this user's map.
        for (int i = 0; i < 2; i++) {
            String other = otherUser();
            JsonObject packet = packetAt(other, 39.9087, 116.4095);
            assertEquals(200, postAs(other, "/redbag/open", "type", "1", "id", packet.get("id").getAsString())
                    .get("code").getAsInt());
        }
        tapMap(main, 39.9087, 116.4095).findViewById(R.id.iv_open).performClick();
        toast("红包已经被抢完了");
        // The user grabs a system packet on another phone, then taps it here.
        assertEquals(200, postAs(token(), "/redbag/open", "type", "2", "longitude", "116.3941", "latitude", "39.9096")
                .get("code").getAsInt());
        AppHost.run(1100);
        tapMap(main, 39.9096, 116.3941).findViewById(R.id.iv_open).performClick();
        toast("您已经领取过该红包");
        assertEquals(null, shadowOf(main).peekNextStartedActivity());
        assertEquals(BigDecimal.ZERO, user(token()).balance);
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

    @Test
    public void commentOnAPacketAndPraiseAComment() throws Exception {
        sendPacket("2", 2, 39.8997, 116.3855);
        Activity main = home();
        Activity detail = grab(main, 39.8997, 116.3855);
        ExpandableListView comments = detail.findViewById(R.id.expandableListView);
        // The packet's comments have loaded (none yet) before the user writes one.
        AppHost.until(() -> comments.getExpandableListAdapter() != null);
        // An empty comment is refused and nothing is sent.
        AppHost.tap(detail, R.id.send);
        assertEquals(detail.getString(R.string.ho_plnrbnwk), ShadowToast.getTextOfLatestToast());
        AppHost.type(detail, R.id.editext, "谢谢老板");
        AppHost.tap(detail, R.id.send);
        toast(detail.getString(R.string.ho_plcg));
        AppHost.until(() -> comments.getExpandableListAdapter().getGroupCount() == 1
                && "1".equals(text(detail, R.id.comment_size)));
        AppHost.run(100);
        View row = comments.getChildAt(0);
        assertEquals("谢谢老板", ((TextView) row.findViewById(R.id.comment_expand_content)).getText().toString());
        row.findViewById(R.id.comment_expand_zan_layout).performClick();
        AppHost.until(() -> "1".equals(((TextView) comments.getChildAt(0).findViewById(R.id.comment_expand_zan_num)).getText().toString()));
    }

    @Test
    public void theCommentsPageOnOnceEachUnderTheSendersName() throws Exception {
        String sender = sendPacket("2", 2, 39.8997, 116.4215);
        String other = otherUser();
        String id = packetAt(other, 39.8997, 116.4215).get("id").getAsString();
        for (int i = 1; i <= 11; i++) {
            postAs(other, "/redbag/comments/publish", "id", id, "words", "留言" + i);
        }
        Activity detail = grab(home(), 39.8997, 116.4215);
        ExpandableListView comments = detail.findViewById(R.id.expandableListView);
        AppHost.until(() -> comments.getExpandableListAdapter() != null && comments.getCount() == 10);
        assertEquals(user(sender).nickname, text(detail, R.id.nickname));
        // Scrolled to the bottom: the second page, then nothing past the last page.
        scrollToBottom(comments);
        AppHost.until(() -> comments.getCount() == 11);
        scrollToBottom(comments);
        long answered = System.currentTimeMillis() + 1000;
        AppHost.until(() -> System.currentTimeMillis() > answered);
        assertEquals("11", text(detail, R.id.comment_size));
        // A new comment reloads the list from its first page, each comment once.
        AppHost.type(detail, R.id.editext, "谢谢老板");
        AppHost.tap(detail, R.id.send);
        toast(detail.getString(R.string.ho_plcg));
        AppHost.until(() -> comments.getCount() == 10 && "10".equals(text(detail, R.id.comment_size)));
    }

    /** Scrolls the list to its last row and lets it come to rest, as a finger's fling does. */
    private static void scrollToBottom(ExpandableListView list) {
        list.setSelection(list.getCount() - 1);
        AppHost.run(100);
        AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void theNoticesShowTheSystemsAndTheUsersOwn() throws Exception {
        Activity main = home();
        // Someone empties the user's own packet: the user is told in the notices.
        String mine = token();
        user(mine).balance = new BigDecimal("1");
        postAs(mine, "/redbag/sendRedBage", "total_money", "1", "numbers", "1", "longitude", "116.3855", "latitude", "39.9177");
        String other = otherUser();
        postAs(other, "/redbag/open", "type", "1", "id", packetAt(other, 39.9177, 116.3855).get("id").getAsString());
        AppHost.tap(main, R.id.broad);
        Activity notices = AppHost.next(main);
        assertEquals(NoticeActivity.class, notices.getClass());
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        AppHost.until(() -> list.getAdapter().getItemCount() == 4);
        AppHost.run(100);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("您发出的红包（1.00）已被领完", ((TextView) first.findViewById(R.id.content)).getText().toString());
        assertEquals(notices.getString(R.string.user_news), ((TextView) first.findViewById(R.id.status)).getText().toString());
        View system = list.getLayoutManager().findViewByPosition(1);
        assertEquals(notices.getString(R.string.system_news), ((TextView) system.findViewById(R.id.status)).getText().toString());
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
    public void theNationalNewsFeedShowsTheHistoryAndPushesNewMessages() throws Exception {
        Activity main = home();
        connected();
        user(token()).balance = new BigDecimal("2");
        // Someone else's message reaches this phone as it is sent.
        String other = otherUser();
        user(other).balance = new BigDecimal("1");
        assertEquals(0, pushNews(other, "有人在吗").get("code").getAsInt());
        AppHost.until(() -> "有人在吗".equals(text(main, R.id.user_content)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_socket_news).getVisibility());
        // The feed's history, newest last.
        AppHost.tap(main, R.id.iv_news_button);
        Dialog news = ShadowDialog.getLatestDialog();
        ListView feed = news.findViewById(R.id.swipe_target);
        AppHost.until(() -> feed.getAdapter().getCount() > 0);
        int before = feed.getAdapter().getCount();
        assertEquals("有人在吗", ((JsonBeanRecycler) feed.getAdapter().getItem(before - 1)).getTaskContent());
        // The user sends one for a horn, after confirming the price.
        ((TextView) news.findViewById(R.id.edit_tcpClientSend)).setText("大家好");
        news.findViewById(R.id.btn_tcpClientSend).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.sure_pay) + "1" + main.getString(R.string.isac_msg),
                ((TextView) confirm.findViewById(R.id.custom_dialog_message)).getText().toString());
        confirm.findViewById(R.id.custom_dialog_yes).performClick();
        toast("发布成功");
        AppHost.until(() -> "大家好".equals(text(main, R.id.user_content)) && feed.getAdapter().getCount() == before + 1);
        assertEquals(new BigDecimal("1"), user(token()).balance);
    }

    @Test
    public void newsIsNotSentWithoutTheHornsPrice() throws Exception {
        Activity main = home();
        connected();
        AppHost.tap(main, R.id.iv_news_button);
        Dialog news = ShadowDialog.getLatestDialog();
        ((TextView) news.findViewById(R.id.edit_tcpClientSend)).setText("hello");
        news.findViewById(R.id.btn_tcpClientSend).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_yes).performClick();
        toast("余额不足");
        assertTrue(!ShadowToast.showedToast("发布成功"));
        assertTrue(!"hello".equals(text(main, R.id.user_content)));
    }

    @Test
    public void aPacketTappedBeforeARefreshArrivesStillOpens() throws Exception {
        sendPacket("2", 2, 39.8997, 116.4095);
        Activity main = home();
        tapMap(main, 39.8997, 116.4095).dismiss();
        // The user grabs a system packet on another phone, taps refresh and then the packet; the
        // list arrives without the system packet while the packet is open.
        postAs(token(), "/redbag/open", "type", "2", "longitude", "116.3941", "latitude", "39.9096");
        user(token()).balance = new BigDecimal("3.5");
        AppHost.run(1000);
        AppHost.tap(main, R.id.refresh);
        Dialog packet = tapMap(main, 39.8997, 116.4095);
        AppHost.until(() -> "3.5".equals(text(main, R.id.tixian_money)));
        AppHost.run(1100);
        packet.findViewById(R.id.iv_open).performClick();
        AppHost.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(RedPcktDtlActivity.class, AppHost.next(main).getClass());
    }

    @Test
    public void theBalanceOpensTheWithdrawal() throws Exception {
        Activity main = home();
        AppHost.tap(main, R.id.rel_redMoney);
        Activity withdrawal = AppHost.next(main);
        assertEquals(WithdrawalActivity.class, withdrawal.getClass());
        assertEquals("0", text(withdrawal, R.id.have_money));
        RecyclerView options = withdrawal.findViewById(R.id.recyclerview);
        AppHost.until(() -> options.getAdapter() != null && options.getAdapter().getItemCount() > 0);
    }

    @Test
    public void getVipOpensTheMembership() throws Exception {
        Activity main = home();
        AppHost.tap(main, R.id.get_vip);
        Activity vip = AppHost.next(main);
        assertEquals(DiamondMallActivity.class, vip.getClass());
        assertEquals("购买会员", text(vip, R.id.tv_title));
    }
}
