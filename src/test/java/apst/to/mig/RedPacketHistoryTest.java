/*
 * Checks the red-packet history screens and the red-envelope rain under Robolectric, mixing server
 * calls made through AppHost with taps on the app. receiveFromOther has a freshly signed-up user
 * send a packet, then makes this phone's user open it and receive a share, and keeps the sender
 * for the name checks. The history tests read that share back in the received list and page
 * through sent packets with a simulated pull-up. The rain tests tap a rain packet on the home map
 * to open the rain screen, tap a falling packet, and check either the credited share and the
 * countdown, or the server's refusal after every rain packet was opened beforehand.
 */
package apst.to.mig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apst.to.mig.android_orderedmore2_apst.shopping.bean.RedPacketListBean;
import apst.to.mig.android_orderedmore2_apst.utils.SPUtils;
import apst.to.mig.android_orderedmore2_apst.view.activity.RedEnvelopedRainActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.RedPacketDynamicActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.RedPacketDynamicNewActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.RedPcktDtlActivity;
import apst.to.mig.android_orderedmore2_apst.view.fragment.EmitTreasureFragment;
import apst.to.mig.android_orderedmore2_apst.view.fragment.ReceiveTreasureFragment;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.tencentmap.mapsdk.map.MapView;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Accounts;

/**
 * Red-packet history (红包动态: the packets the user received, /redbag/receiveList, and sent,
 * /redbag/redBagSendList, ten a page) and the red-envelope rain (the stand-in's type-3 packets
 * falling, opened by /api/m1/redbag/new-open when tapped, for the 60 s of RainTimeService).
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketHistoryTest {

    /**
     * The phone-side position sent with the list and new-open requests; the packets sent in these
     * tests lie close to it.
     */
    private static final double LAT = 39.9087;
    private static final double LNG = 116.3975;

    private Activity main;
    /** The user whose packet the user of this phone received a share of (receiveFromOther). */
    private Accounts.User sender;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        main = AppHost.mainScreen();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.finish();
    }

    private static String token() {
        // The token of the user logged in on this phone, as the app stored it.
        return SPUtils.getInstance().getLoginToken();
    }

    private static Accounts.User user(String token) throws Exception {
        // The server's account object; tests set and read its balance directly.
        return AppHost.server().accounts.byToken(token);
    }

    /** Posts form fields to the stand-in server as the user whose login token is given. */
    private static JsonObject postAs(String token, String path, String... fields) throws Exception {
        return JsonParser.parseString(AppHost.postAs(token, path, fields)).getAsJsonObject();
    }

    /** Another user, signed up and logged in on another phone: its login token. */
    private static String otherUser() throws Exception {
        // Each call signs up a new mobile number, so every other user is a distinct account.
        return AppHost.otherUser(AppHost.newMobile(), "pw");
    }

    /** The given user sends a packet of total split two ways, lying at the given place. */
    private static void send(String token, String total, double lat, double lng) throws Exception {
        // numbers 2 splits the total into two shares of one packet lying at the given coordinates.
        JsonObject sent = postAs(token, "/redbag/sendRedBage", "total_money", total, "numbers", "2",
                "remarks", "恭喜发财", "scope", "0", "address", "天安门", "longitude", String.valueOf(lng),
                "latitude", String.valueOf(lat));
        // These redbag endpoints answer code 200 on success, unlike the code 0 of the order and
        // new-open calls.
        assertEquals(200, sent.get("code").getAsInt());
    }

    /** The user of this phone grabs and receives a share of another user's packet: the share. */
    private String receiveFromOther() throws Exception {
        String other = otherUser();
        // A balance of 5 exactly covers the packet of 5.
        user(other).balance = new BigDecimal("5");
        send(other, "5", 39.9127, 116.4015);
        sender = user(other);
        String id = null;
        for (JsonElement packet : postAs(token(), "/redbag/list", "longitude", String.valueOf(LNG),
                "latitude", String.valueOf(LAT)).getAsJsonObject("data").getAsJsonArray("list")) {
            JsonObject p = packet.getAsJsonObject();
            // The packet is picked out by its place because the list may hold other packets; the
            // exact double comparison relies on the list giving back the very coordinates that
            // were sent.
            if (p.get("latitude").getAsDouble() == 39.9127 && p.get("longitude").getAsDouble() == 116.4015) {
                id = p.get("id").getAsString();
            }
        }
        // open answers with the id, sign and money of the share; receive must be sent that id and
        // sign to credit it.
        JsonObject opened = postAs(token(), "/redbag/open", "type", "1", "id", id).getAsJsonObject("data");
        assertEquals(200, postAs(token(), "/redbag/receive", "type", "1", "id", opened.get("id").getAsString(),
                "sign", opened.get("sign").getAsString()).get("code").getAsInt());
        return opened.get("money").getAsString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View row(View page, int position) {
        RecyclerView list = page.findViewById(R.id.swipe_target);
        // findViewByPosition returns null for a row that isn't laid out, so callers wait for or
        // scroll to the row first.
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static void waitForRows(View page, int count) throws Exception {
        RecyclerView list = page.findViewById(R.id.swipe_target);
        AppHost.until(() -> list.getAdapter().getItemCount() == count);
        // The extra 100 ms lets the newly counted rows be laid out before row() looks them up.
        AppHost.run(100);
    }

    /** Pulls the list up past its end, as a finger does, to load the next page. */
    private static void pullUp(View page) {
        RecyclerView list = page.findViewById(R.id.swipe_target);
        // Scrolls to the last item first so the layout sees the list at its end when the pull
        // starts.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.run(100);
        SwipeToLoadLayout layout = page.findViewById(R.id.swipeToLoadLayout);
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        // 400 dp converted to pixels; the ten moves below raise the finger by a tenth of it each,
        // 16 ms apart, and the up event lands the full pull above the start.
        float pull = 400 * layout.getResources().getDisplayMetrics().density;
        long down = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x, y - pull * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, y - pull, 0));
    }

    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        // The first fragment of the type wins; unlike the list helper of OrdersTest, one without a
        // view is returned as null rather than skipped.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void theMineTabsPacketHistoryListsWhatTheUserReceivedAndARowOpensIt() throws Exception {
        String share = receiveFromOther();
        Activity history = history();
        View screen = history.getWindow().getDecorView();
        waitForRows(screen, 1);
        assertEquals(sender.nickname, text(row(screen, 0), R.id.name));
        // The received row shows the share with a plus sign.
        assertEquals("+" + share, text(row(screen, 0), R.id.money));
        // tv_getMoney shows the whole balance as a plain string, and tv_giveMoney the single share
        // received.
        assertEquals(user(token()).balance.toPlainString(), text(screen, R.id.tv_getMoney));
        assertEquals(share, text(screen, R.id.tv_giveMoney));

        row(screen, 0).findViewById(R.id.rl_item).performClick();
        Activity detail = AppHost.next(history);
        assertEquals(RedPcktDtlActivity.class, detail.getClass());
        View shown = detail.getWindow().getDecorView();
        AppHost.until(() -> share.equals(text(shown, R.id.money)));
        assertEquals(sender.nickname, text(shown, R.id.nickname));
        assertEquals("恭喜发财", text(shown, R.id.tx_data));
        // The shown detail has iv1 visible and iv2 gone.
        assertEquals(View.VISIBLE, shown.findViewById(R.id.iv1).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.iv2).getVisibility());
    }

    @Test
    public void theHistoryScreenPagesTheSentPacketsAndARowOpensOne() throws Exception {
        String share = receiveFromOther();
        // A balance of 12 funds twelve packets of 1 each, sent 0.0001 apart in latitude.
        user(token()).balance = new BigDecimal("12");
        for (int i = 0; i < 12; i++) {
            send(token(), "1", 39.9100 + i * 0.0001, 116.3900);
        }
        Activity received = history();
        received.findViewById(R.id.lin_two).performClick();
        FragmentActivity history = (FragmentActivity) AppHost.next(received);
        assertEquals(RedPacketDynamicActivity.class, history.getClass());
        View receivedTab = page(history, ReceiveTreasureFragment.class);
        waitForRows(receivedTab, 1);
        assertEquals("+" + share, text(row(receivedTab, 0), R.id.money));

        AppHost.tap(history, R.id.send_red_pcg);
        assertEquals(1, ((ViewPager) history.findViewById(R.id.viewpager)).getCurrentItem());
        View sent = page(history, EmitTreasureFragment.class);
        // The first page holds ten rows, and pullUp then loads the remaining two.
        waitForRows(sent, 10);
        // The totals read 12 for the twelve packets and 12.00 for their money.
        assertEquals("¥12", text(sent, R.id.all_peplo_num));
        assertEquals("¥12.00", text(sent, R.id.all_money));
        pullUp(sent);
        waitForRows(sent, 12);
        ((RecyclerView) sent.findViewById(R.id.swipe_target)).scrollToPosition(0);
        AppHost.run(100);
        row(sent, 0).findViewById(R.id.rl_item).performClick();
        Activity detail = AppHost.next(history);
        assertEquals(RedPcktDtlActivity.class, detail.getClass());
        // A sent packet of 1 shows its money as 1.00 in the detail.
        AppHost.until(() -> "1.00".equals(text(detail.getWindow().getDecorView(), R.id.money)));
    }

    /** The Mine tab's 红包动态 row: the history of the packets the user received. */
    private Activity history() throws Exception {
        AppHost.tab(main, R.string.tab_mine);
        AppHost.tap(main, R.id.rlinvalit);
        Activity history = AppHost.next(main);
        assertEquals(RedPacketDynamicNewActivity.class, history.getClass());
        return history;
    }

    /** Taps a packet of the rain on the home map (again, until its marker is there): the rain it opens. */
    private Activity rain() throws Exception {
        MapView map = main.findViewById(R.id.map);
        // The screen point of the rain packet's map position; the tap is repeated on each check
        // until its marker is there and starts the rain screen.
        Point point = map.getProjection().toScreenLocation(new LatLng(39.9037, 116.3915));
        AppHost.until(() -> {
            long now = SystemClock.uptimeMillis();
            map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
            map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        Activity rain = AppHost.next(main);
        assertEquals(RedEnvelopedRainActivity.class, rain.getClass());
        return rain;
    }

    /** Waits for a packet to fall, taps it and then the open button of the packet it shows. */
    private static void tapAPacketAndOpenIt(Activity rain) throws Exception {
        ViewGroup packets = rain.findViewById(R.id.packets_layout);
        // One second lets the rain drop its first packet views.
        AppHost.run(1000);
        assertTrue(packets.getChildCount() > 0);
        packets.getChildAt(0).performClick();
        // The packet's dialog must be the latest dialog and showing before its open button is
        // tapped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_open).performClick();
    }

    @Test
    public void theRainDropsPacketsATappedOneIsOpenedAndTheCountdownEndsIt() throws Exception {
        Activity rain = rain();
        // The balance is read before opening so that the credited share can be added to it.
        BigDecimal before = user(token()).balance;
        tapAPacketAndOpenIt(rain);
        AppHost.until(() -> shadowOf(rain).peekNextStartedActivity() != null);
        Activity detail = AppHost.next(rain);
        assertEquals(RedPcktDtlActivity.class, detail.getClass());
        String money = text(detail.getWindow().getDecorView(), R.id.money);
        assertEquals("红包雨", text(detail.getWindow().getDecorView(), R.id.tx_data));
        // The detail page counts 5 s down, then the share is received into the balance.
        AppHost.run(7000);
        // BigDecimal.equals also compares scale, so the sum must match the balance in scale as
        // well as value.
        AppHost.until(() -> before.add(new BigDecimal(money)).equals(user(token()).balance));

        TextView countdown = rain.findViewById(R.id.rain_time);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertTrue(countdown.getText().toString().startsWith("00：00："));
        // Another 60 s runs out the rain's countdown, after which the screen is finishing and
        // shows its over view.
        AppHost.run(60000);
        assertTrue(rain.isFinishing());
        assertEquals(View.VISIBLE, rain.findViewById(R.id.rain_over).getVisibility());
    }

    @Test
    public void aRainPacketAlreadyOpenedShowsTheServersMessageAndOpensNothing() throws Exception {
        Activity rain = rain();
        // Meanwhile the user opened every packet of the rain (on the map, say).
        for (RedPacketListBean.DataBean.ListBean packet : ((RedPacketListBean.DataBean) rain.getIntent()
                .getSerializableExtra("redbag_rain")).getList()) {
            // The rain screen's intent carries the packet list; only type-3 packets are opened on
            // the server, each answering code 0.
            if (packet.getType() == 3) {
                assertEquals(0, postAs(token(), "/api/m1/redbag/new-open", "type", "3", "id", String.valueOf(packet.getId()),
                        "longitude", String.valueOf(LNG), "latitude", String.valueOf(LAT)).get("code").getAsInt());
            }
        }
        // Clears earlier toasts so the wait below is met only by the refusal's toast.
        ShadowToast.reset();
        tapAPacketAndOpenIt(rain);
        AppHost.until(() -> "您已经领取过该红包".equals(ShadowToast.getTextOfLatestToast()));
        // The refused open starts no detail screen.
        assertNull(shadowOf(rain).peekNextStartedActivity());
    }
}
