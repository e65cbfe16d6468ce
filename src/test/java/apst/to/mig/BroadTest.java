/*
 * Sends red packets from the 广播 tab and from the screen that the home map's yingxb button opens,
 * driving each picker those screens start. The pickers cover the picture, place, labels and target
 * group, and their results are handed back by hand. Each test puts the device at
 * PLACE_LAT/PLACE_LNG, sets the user's balance directly and sends. It then checks the balance, the
 * toast or dialog, and what the server stores. packetsSeenBy asks the server's list at the place
 * as a new user of a given gender, and grabAsAnotherUser taps the packet on another home map. The
 * helpers need an order: a picker's request intent is peeked before AppHost.next takes the started
 * screen, and returnTo requires that screen to have finished.
 */
package apst.to.mig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import apst.to.mig.android_orderedmore2_apst.bean.OpenRedPacketBean;
import apst.to.mig.android_orderedmore2_apst.view.activity.MapSelectPoitActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.RechargeActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.RedPcktDtlActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.BroadActivity;
import apst.to.mig.android_orderedmore2_apst.view.fragment.BroadFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.tencentmap.mapsdk.map.MapView;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Accounts;

/** Broadcasting a red packet: from the 广播 tab and from the screen the home map opens. */
@RunWith(RobolectricTestRunner.class)
public class BroadTest {

    /**
     * Where the device is in these tests: the place nearest to it in the map service's list, away
     * from the packets of the other tests.
     */
    private static final double PLACE_LAT = 39.902842;
    private static final double PLACE_LNG = 116.427287;

    private Activity main;
    private Accounts.User user;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        // The location is set before mainScreen, so the main screen is created with the device
        // already at the test place.
        AppHost.locate(PLACE_LAT, PLACE_LNG, "北京市", "北京市东城区北京站");
        main = AppHost.mainScreen();
        user = AppHost.user();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.finish();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the 广播 tab, waits for the presets of the server, and returns the tab's view. */
    private View broadTab() throws Exception {
        AppHost.tab(main, R.string.tab_broad);
        View tab = null;
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // The last BroadFragment in the manager is taken, whether or not it is visible.
            if (fragment instanceof BroadFragment) {
                tab = fragment.getView();
            }
        }
        // The lambda below needs a variable assigned only once, and tab is reassigned in the loop,
        // so it is copied here.
        View view = tab;
        // tab4 reading 500 is taken as the sign that the server's presets have arrived.
        AppHost.until(() -> "500".equals(text(view, R.id.tab4)));
        return view;
    }

    /** In the open select dialog, chooses the item at position. */
    private static void chooseInDialog(int position) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.select_dialog_list);
        // performItemClick needs a row view, so the adapter builds one for the position; the
        // list's click listener then gets that position as if it were tapped.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Hands the result of the screen that from opened last back to from, as Android does. */
    private static void returnTo(Activity from, Activity opened, Intent request) {
        // Robolectric does not pass a finished screen's result to its caller on its own. So the
        // result code and intent are delivered to from along with the original request.
        assertTrue(opened.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    /** Puts a picture into the device's Pictures folder, then picks it in the picker the screen opened. */
    private static void pickPicture(Activity from) throws Exception {
        // A 120 × 80 red JPEG is written to the public Pictures folder, and reading images is
        // granted, so the picker has a picture at grid position 0.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "packet.jpg"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(from.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        // The request is peeked before AppHost.next takes the picker, because returnTo needs that
        // same intent to deliver the result.
        Intent request = shadowOf(from).peekNextStartedActivityForResult().intent;
        Activity picker = AppHost.next(from);
        assertEquals(ImageGridActivity.class, picker.getClass());
        GridView grid = AppHost.find(picker.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        returnTo(from, picker, request);
    }

    /**
     * Picks the place at the given row (nearest first) and the second range (2 km) on the map screen
     * the screen opened; returns its name.
     */
    private static String pickPlace(Activity from, int row) throws Exception {
        Intent request = shadowOf(from).peekNextStartedActivityForResult().intent;
        Activity map = AppHost.next(from);
        assertEquals(MapSelectPoitActivity.class, map.getClass());
        ListView places = map.findViewById(R.id.lv);
        // The places list fills after the map screen opens, so the wait is for the requested row
        // to exist.
        AppHost.until(() -> places.getAdapter().getCount() > row);
        View place = places.getAdapter().getView(row, null, places);
        String name = ((TextView) place.findViewById(R.id.tx_name)).getText().toString();
        places.performItemClick(place, row, row);
        // Choosing a place copies its name into the address field.
        assertEquals(name, text(map, R.id.address));
        // tab2 chooses the second range, 2 km, and ok finishes the screen so returnTo can pass the
        // place back.
        AppHost.tap(map, R.id.tab2);
        AppHost.tap(map, R.id.ok);
        returnTo(from, map, request);
        return name;
    }

    /** Picks labels at the given places in the label dialog and saves them. */
    private static void pickLabels(int... places) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView grid = dialog.findViewById(R.id.recycler);
        // The wait is for the grid to have a child past the last place given. Each click toggles a
        // box, so a place given twice, as in 0, 1, 0, ends up unticked.
        AppHost.until(() -> grid.getChildCount() > places[places.length - 1]);
        for (int place : places) {
            grid.getLayoutManager().findViewByPosition(place).findViewById(R.id.checkbox).performClick();
        }
        dialog.findViewById(R.id.save).performClick();
    }

    /** As another user, opens the packet at the place on the home map; returns its detail screen. */
    private static Activity grabAsAnotherUser(double lat, double lng) throws Exception {
        // mainScreen is called again to get a home map for the other user. The screens its login
        // started are drained first, so the next started screen is the packet's detail.
        Activity home = AppHost.mainScreen();
        // The screens started so far (the login's main screens) are open already.
        while (shadowOf(home).getNextStartedActivity() != null) {
            AppHost.run(10);
        }
        MapView map = home.findViewById(R.id.map);
        // The packet's coordinates are turned into a screen point through the map's projection.
        Point point = map.getProjection().toScreenLocation(new LatLng(lat, lng));
        // Taps repeat until a dialog with iv_open shows, since the packet may not be on the map at
        // the first tap.
        AppHost.until(() -> {
            long now = SystemClock.uptimeMillis();
            map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
            map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.findViewById(R.id.iv_open) != null;
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_open).performClick();
        // After iv_open is tapped, the wait is for the detail screen to be started.
        AppHost.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        return AppHost.next(home);
    }

    /** In the open target-group dialog, picks the choice of the given id and confirms it. */
    private static void pickGroup(int choice) {
        Dialog group = ShadowDialog.getLatestDialog();
        group.findViewById(choice).performClick();
        group.findViewById(R.id.ok).performClick();
    }

    /** How many of the user's packets a new user of the gender (1 male, 2 female) finds at the place. */
    private int packetsSeenBy(int gender) throws Exception {
        // Each call makes a fresh account, so one call's gender does not carry into the next; the
        // gender is set before the list is asked for.
        String token = AppHost.otherUser(AppHost.newMobile(), "pw");
        AppHost.postAs(token, "/api/m1/user/edit-user-info", "type", "gender", "gender", String.valueOf(gender));
        // The server's list of packets at the test place, as that user sees it. The user's own
        // packets are counted by the sender's nickname.
        JsonArray list = JsonParser.parseString(AppHost.postAs(token, "/redbag/list", "longitude",
                String.valueOf(PLACE_LNG), "latitude", String.valueOf(PLACE_LAT)))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list");
        int mine = 0;
        for (int i = 0; i < list.size(); i++) {
            if (user.nickname.equals(list.get(i).getAsJsonObject().get("nickname").getAsString())) {
                mine++;
            }
        }
        return mine;
    }

    private static byte[] get(String url) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            // Any status but 200 fails the test before the body is read.
            assertEquals(200, response.code());
            return response.body().bytes();
        }
    }

    @Test
    public void broadcastAPacketFromTheBroadTab() throws Exception {
        // 150 coins minus the third preset's 100 leaves 50.00.
        user.balance = new BigDecimal("150");
        View tab = broadTab();
        // The third preset: 100 coins for 1000 grabbers, with text, a picture and a link.
        tab.findViewById(R.id.tab3).performClick();
        // The third preset has 1000 packets and shows the link row.
        assertEquals("1000", text(tab, R.id.packed_num));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_link).getVisibility());
        ((TextView) tab.findViewById(R.id.editext)).setText("新店开张，欢迎光临");
        ((TextView) tab.findViewById(R.id.tx_link)).setText("https://shop.example/");
        tab.findViewById(R.id.headImg).performClick();
        // Item 1 of the picture dialog opens the image picker that pickPicture drives.
        chooseInDialog(1);
        pickPicture(main);
        tab.findViewById(R.id.rl_label).performClick();
        // Labels at positions 0 and 2 are saved on the server as the user's labels, in that order.
        pickLabels(0, 2);
        AppHost.until(() -> "已选2个".equals(text(tab, R.id.select)));
        assertEquals(Arrays.asList("美食", "旅游"), AppHost.server().broadcasts.labels(user));
        tab.findViewById(R.id.ll_location).performClick();
        // Row 0 is the place nearest the test location.
        assertEquals("北京站", pickPlace(main, 0));
        assertEquals("北京站", text(tab, R.id.text_location));

        tab.findViewById(R.id.send).performClick();
        AppHost.until(() -> ShadowToast.showedToast("红包发送成功"));
        assertEquals(new BigDecimal("50.00"), user.balance);
        // Sending clears the text field.
        assertEquals("", text(tab, R.id.editext));

        // Another user finds the packet on the home map, with its text and picture.
        Activity detail = grabAsAnotherUser(PLACE_LAT, PLACE_LNG);
        assertEquals(RedPcktDtlActivity.class, detail.getClass());
        assertEquals("新店开张，欢迎光临", text(detail, R.id.tx_data));
        OpenRedPacketBean.DataBean packet = ((OpenRedPacketBean) detail.getIntent().getSerializableExtra("bean")).getData();
        assertEquals("https://shop.example/", packet.getLink());
        // The picture URL stored with the packet serves the uploaded JPEG, which is still 120
        // pixels wide.
        byte[] picture = get(packet.getImg_arr().get(0));
        assertEquals(120, BitmapFactory.decodeByteArray(picture, 0, picture.length).getWidth());
    }

    @Test
    public void aPacketForWomenShowsToWomenOnly() throws Exception {
        // 20 coins cover the first preset's 10.
        user.balance = new BigDecimal("20");
        View tab = broadTab();
        // The first preset: 10 coins, with text only.
        tab.findViewById(R.id.tab1).performClick();
        ((TextView) tab.findViewById(R.id.editext)).setText("女士专享");
        tab.findViewById(R.id.rl_rl_all).performClick();
        // tx_girl limits the packet to women.
        pickGroup(R.id.tx_girl);
        assertEquals("女", text(tab, R.id.tx_all));
        tab.findViewById(R.id.ll_location).performClick();
        pickPlace(main, 0);
        tab.findViewById(R.id.send).performClick();
        AppHost.until(() -> ShadowToast.showedToast("红包发送成功"));
        // A new woman at the place sees the one packet, and a new man sees none.
        assertEquals(1, packetsSeenBy(2));
        assertEquals(0, packetsSeenBy(1));
    }

    @Test
    public void broadcastAPacketFromTheHomeMap() throws Exception {
        // With 12 coins, the third preset here is 10 coins in 100 packets, leaving 2.00.
        user.balance = new BigDecimal("12");
        AppHost.tap(main, R.id.yingxb);
        Activity broad = AppHost.next(main);
        assertEquals(BroadActivity.class, broad.getClass());
        // tab5 reading 50 is taken as the sign that this screen's presets have arrived.
        AppHost.until(() -> "50".equals(text(broad, R.id.tab5)));
        AppHost.tap(broad, R.id.tab3);
        assertEquals("10", text(broad, R.id.all));
        assertEquals("100", text(broad, R.id.packed_num));
        AppHost.type(broad, R.id.editext, "路过的朋友领个红包");
        AppHost.tap(broad, R.id.headImg);
        chooseInDialog(1);
        pickPicture(broad);
        AppHost.tap(broad, R.id.rl_label);
        // A label ticked and unticked again is not saved.
        pickLabels(0, 1, 0);
        AppHost.until(() -> "已选1个".equals(text(broad, R.id.select)));
        // After 0, 1, 0 only the second label is ticked, so only it is saved.
        assertEquals(Arrays.asList("购物"), AppHost.server().broadcasts.labels(user));
        AppHost.tap(broad, R.id.ll_location);
        String place = pickPlace(broad, 1);
        assertEquals(place, text(broad, R.id.text_location));

        AppHost.tap(broad, R.id.send);
        AppHost.until(() -> ShadowToast.showedToast("发布成功"));
        assertEquals(new BigDecimal("2.00"), user.balance);

        // The next packet has no picture and the first preset (1 coin), from a place picked anew,
        // for men only.
        user.balance = new BigDecimal("12");
        AppHost.type(broad, R.id.editext, "再来一个");
        AppHost.tap(broad, R.id.ll_location);
        pickPlace(broad, 1);
        AppHost.tap(broad, R.id.rl_rl_all);
        pickGroup(R.id.tx_boy);
        // The first send's toast is cleared, so the wait below needs this send's own toast.
        ShadowToast.reset();
        AppHost.tap(broad, R.id.send);
        AppHost.until(() -> ShadowToast.showedToast("发布成功"));
        assertEquals(new BigDecimal("11.00"), user.balance);
        // A man sees both packets, since no target group was set for the first; a woman sees only
        // the first.
        assertEquals(2, packetsSeenBy(1));
        assertEquals(1, packetsSeenBy(2));
    }

    @Test
    public void aShortBalanceOffersTheRechargeScreenAndPaysNothing() throws Exception {
        // 5 coins are less than the first preset's 10.
        user.balance = new BigDecimal("5");
        View tab = broadTab();
        // The first preset: 10 coins, text only.
        tab.findViewById(R.id.tab1).performClick();
        // The first preset offers no picture.
        assertEquals(View.GONE, tab.findViewById(R.id.headImg).getVisibility());
        ((TextView) tab.findViewById(R.id.editext)).setText("试试手气");
        tab.findViewById(R.id.ll_location).performClick();
        pickPlace(main, 2);
        tab.findViewById(R.id.send).performClick();
        // The send is refused through a confirm dialog, and the balance stays 5.
        AppHost.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_message) != null);
        assertEquals("您的余额不足无法发送，是否充值？",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.custom_dialog_message));
        assertEquals(new BigDecimal("5"), user.balance);
        // The dialog's yes button opens the recharge screen from main, and the tab keeps what was
        // typed.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_yes).performClick();
        Activity recharge = AppHost.next(main);
        assertEquals(RechargeActivity.class, recharge.getClass());
        // The form keeps what the user wrote.
        assertEquals("试试手气", text(tab, R.id.editext));
    }

    @Test
    public void aMissingLinkTextOrPlaceShowsTheMessageAndSendsNothing() throws Exception {
        user.balance = new BigDecimal("150");
        View tab = broadTab();
        // Preset 3 needs a link, so the checks run link first, then text (spaces alone count as
        // empty), then place.
        tab.findViewById(R.id.tab3).performClick();
        tab.findViewById(R.id.send).performClick();
        assertEquals("请输入链接地址！", ShadowToast.getTextOfLatestToast());
        ((TextView) tab.findViewById(R.id.tx_link)).setText("https://shop.example/");
        ((TextView) tab.findViewById(R.id.editext)).setText("   ");
        tab.findViewById(R.id.send).performClick();
        assertEquals("请输入对大家说的话！", ShadowToast.getTextOfLatestToast());
        ((TextView) tab.findViewById(R.id.editext)).setText("有红包");
        tab.findViewById(R.id.send).performClick();
        assertEquals("请选择位置/范围信息！", ShadowToast.getTextOfLatestToast());
        // After a short run, the balance is still 150, so none of the refused sends was charged.
        AppHost.run(500);
        assertEquals(new BigDecimal("150"), user.balance);
    }

    @Test
    public void theHomeMapsBroadcastScreenOffersTheRechargeOnAShortBalance() throws Exception {
        user.balance = new BigDecimal("12");
        AppHost.tap(main, R.id.yingxb);
        Activity broad = AppHost.next(main);
        AppHost.until(() -> "50".equals(text(broad, R.id.tab5)));
        // tab5 is the 50-coin preset, more than the 12 coins. So a refusal toast and the recharge
        // dialog appear, and nothing is charged.
        AppHost.tap(broad, R.id.tab5);
        AppHost.type(broad, R.id.editext, "大红包");
        AppHost.tap(broad, R.id.ll_location);
        pickPlace(broad, 3);
        AppHost.tap(broad, R.id.send);
        AppHost.until(() -> ShadowToast.showedToast("余额不足"));
        assertEquals("您的余额不足无法发送，是否充值？",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.custom_dialog_message));
        assertEquals(new BigDecimal("12"), user.balance);
        assertEquals("大红包", text(broad, R.id.editext));
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_yes).performClick();
        // The yes button opens the recharge screen from the broadcast screen.
        assertEquals(RechargeActivity.class, AppHost.next(broad).getClass());
    }
}
