/*
 * Tests the draw, its entry form, the draw records, the Jesus pool round and the ranking boards
 * end to end under Robolectric, against the server object AppHost provides. Each test sets up
 * draws or other users directly on the server, then drives the screens with taps and typing and
 * polls with until until the screen or the server state matches. A new screen is opened by hand
 * from the intent the previous one started, and its controller is kept so tearDown can close it.
 * End times are real epoch seconds from now(), so several tests wait out actual wall-clock time.
 */
package apst.to.mig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.utils.SPUtils;
import apst.to.mig.android_orderedmore2_apst.view.activity.DrawActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.DrawRecordActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.EnterActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.HeroListActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.JesusChristNewActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.JesusChristTwoActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.JesusCristRecordActivity;
import apst.to.mig.android_orderedmore2_apst.view.fragment.InvitationListFragment;
import apst.to.mig.android_orderedmore2_apst.view.fragment.RedEnvelopeListFragment;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Accounts;
import standin.StandInServer;

/**
 * JUnit makes a new instance for each test, so opened starts empty and server is fresh every time.
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest {

    /**
     * Set in setUp right after AppHost.reset; its accounts part gives SMS codes and users, its
     * lottery part opens draws and reports entries.
     */
    private StandInServer server;
    /**
     * Each controller that open built, in start order, so tearDown can close the newest first.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        server = AppHost.server();
    }

    /** Closes the screens the test opened, which stops their tickers and unbinds the time service. */
    @After
    public void tearDown() throws Exception {
        // Newest first, so a screen is paused, stopped and destroyed before the screen that
        // started it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        AppHost.finish();
    }

    /**
     * Epoch seconds, the unit the draws' end times use; now() + 6, for example, ends a draw six
     * seconds after the call.
     */
    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Opens the screen the activity started last. */
    private Activity next(Activity from) {
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call on the
        // same screen reads the next start, not the same one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen was started", intent != null);
        return open(intent);
    }

    private Activity open(Intent intent) {
        try {
            // The screen class comes from the intent's component name and is built through setup()
            // with that intent, so it sees the extras it was started with; an unknown class name
            // becomes an AssertionError.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            opened.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Three overloads because Activity, Dialog and View each have their own findViewById; each
     * throws if the id is absent or the view is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Waits until the app's requests have been answered, for answers the screen shows nothing for. */
    private static void settle() throws Exception {
        // Reaches the private client field of the OkHttpHelper singleton by reflection to watch
        // its dispatcher. The wait ends only when no call is running and none is queued, and then
        // AppHost.run(10) is called.
        java.lang.reflect.Field field = OkHttpHelper.class.getDeclaredField("client");
        field.setAccessible(true);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) field.get(OkHttpHelper.getInstance())).dispatcher();
        until(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        AppHost.run(10);
    }

    private static void until(Callable<Boolean> condition) throws Exception {
        AppHost.until(condition);
    }

    /** The texts of each row the list shows, laid out in full. */
    private static List<List<String>> rows(RecyclerView list) {
        // Lays the list out at 1000 by 100000 pixels, so the RecyclerView binds a child for every
        // row up to that height, not only the rows a normal screen fits. Only direct TextView
        // children are read, in order, and hidden ones are kept as null, so a column index means
        // the same view in every row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100000);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                View view = row.getChildAt(j);
                if (view instanceof TextView) {
                    texts.add(view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null);
                }
            }
            rows.add(texts);
        }
        return rows;
    }

    private int uid() {
        // The server's account for the mobile saved in SPUtils, which is the signed-in user.
        return server.accounts.byMobile(SPUtils.getInstance().getMobile()).uid;
    }

    /** Opens the draw screen as a user does: the shop tab, then its 抽奖 entry. */
    private Activity drawScreen(Activity main) throws Exception {
        AppHost.tab(main, R.string.tab_shop);
        // The entry view exists only once the shop tab has built its content, so tapping earlier
        // would find nothing.
        until(() -> main.findViewById(R.id.location_tc) != null);
        AppHost.tap(main, R.id.location_tc);
        Activity draw = next(main);
        assertEquals(DrawActivity.class, draw.getClass());
        return draw;
    }

    /** Opens the draw screen and waits for the draw to show. */
    private Activity drawScreen(Activity main, String title) throws Exception {
        Activity draw = drawScreen(main);
        // The title appears only after the draw has been loaded from the server, so this also
        // waits for that load.
        until(() -> title.equals(text(draw, R.id.tx_title)));
        return draw;
    }

    /** Opens the Jesus draw from the draw screen's pool entry. */
    private Activity jesusScreen() throws Exception {
        Activity draw = drawScreen(AppHost.mainScreen());
        AppHost.tap(draw, R.id.iv_point);
        Activity jesus = next(draw);
        assertEquals(JesusChristNewActivity.class, jesus.getClass());
        return jesus;
    }

    /** On the entry screen: asks for a code for the user's own mobile and returns it. */
    private String requestCode(Activity enter) throws Exception {
        String mobile = SPUtils.getInstance().getMobile();
        // The code stored before the request is noted, so the wait ends only when a new join_prize
        // code has been issued; without it, an old code still stored would end the wait at once.
        String before = server.accounts.smsCode(mobile, "join_prize");
        AppHost.type(enter, R.id.ed_mobile, mobile);
        AppHost.tap(enter, R.id.tx_get_code);
        until(() -> server.accounts.smsCode(mobile, "join_prize") != null
                && !server.accounts.smsCode(mobile, "join_prize").equals(before));
        return server.accounts.smsCode(mobile, "join_prize");
    }

    /** Joins the draw through the entry screen and closes it from the success dialog. */
    private void join(Activity draw) throws Exception {
        AppHost.tap(draw, R.id.tx_begin_draw);
        Activity enter = next(draw);
        AppHost.type(enter, R.id.ed_code, requestCode(enter));
        AppHost.tap(enter, R.id.tx_enter);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The success dialog's no button is expected to close the entry screen, which the next
        // line checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertTrue(enter.isFinishing());
    }

    /** Another user signs up, logs in and joins the draw or the Jesus round, straight on the server. */
    private void otherJoins(boolean jesus) throws Exception {
        String mobile = AppHost.newMobile();
        String token = AppHost.otherUser(mobile, "pw");
        String reply;
        // The Jesus round takes only the token; the draw needs a join_prize SMS code first, which
        // is read straight from the server accounts.
        if (jesus) {
            reply = AppHost.postAs(token, "/api/m1/jesus-apply/apply");
        } else {
            AppHost.post("/user/sendSmsCode", "mobile", mobile, "type", "join_prize");
            reply = AppHost.postAs(token, "/prize/joinPrize", "mobile", mobile,
                    "mobile_code", server.accounts.smsCode(mobile, "join_prize"));
        }
        // A reply other than code 0 fails the test here, instead of surfacing later as a wrong
        // count.
        assertTrue(reply.startsWith("{\"code\":0"));
    }

    /** Real text layout (native graphics), so that a name too wide for its row wraps. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void joiningTakesAnSmsCodeAndEntersTheDraw() throws Exception {
        List<String> names = Arrays.asList("空气炸锅", "蓝牙音箱", "保温杯");
        server.lottery.openDraw("春季抽奖", "每人限报名一次", names, now() + 3600);
        Activity draw = drawScreen(AppHost.mainScreen(), "春季抽奖");
        // one_shop shows the first prize of the list.
        assertEquals("空气炸锅", text(draw, R.id.one_shop));
        // The drop-down lists every prize, each name on one line, and its close icon closes it.
        AppHost.tap(draw, R.id.iv_xl);
        // The prize list is the application's latest popup; AppHost.run(10) follows before its
        // rows are read.
        PopupWindow prizes = shadowOf(draw.getApplication()).getLatestPopupWindow();
        AppHost.run(10);
        RecyclerView list = prizes.getContentView().findViewById(R.id.recyclerView);
        assertEquals(names.size(), list.getChildCount());
        for (int i = 0; i < names.size(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tx_shop_name);
            assertEquals(names.get(i), name.getText().toString());
            // One line under native text layout means the name did not wrap, and the bottom check
            // means the row fits inside the list.
            assertEquals(1, name.getLineCount());
            assertTrue(list.getChildAt(i).getBottom() <= list.getHeight());
        }
        prizes.getContentView().findViewById(R.id.iv_dissmis).performClick();
        assertFalse(prizes.isShowing());
        AppHost.tap(draw, R.id.tx_begin_draw);
        Activity enter = next(draw);
        assertEquals(EnterActivity.class, enter.getClass());
        assertEquals("每人限报名一次", text(enter, R.id.tx_content));

        String code = requestCode(enter);
        // The code can be asked for again only after 60 seconds.
        assertFalse(enter.findViewById(R.id.tx_get_code).isClickable());
        // Seeing 60 s and then 59 s shows the countdown steps down once a second.
        until(() -> "60 s".equals(text(enter, R.id.tx_get_code)));
        until(() -> "59 s".equals(text(enter, R.id.tx_get_code)));
        AppHost.type(enter, R.id.ed_code, code);
        AppHost.tap(enter, R.id.tx_enter);
        until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(enter.getString(R.string.draw_sucess), text(done, R.id.tx_draw));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // The server's entries hold exactly this user's uid, once.
        assertEquals(Arrays.asList(uid()), new ArrayList<>(server.lottery.entries()));
        // After a successful entry the button is back to its label and clickable, so the countdown
        // was reset.
        assertEquals(enter.getString(R.string.me_hqyzm), text(enter, R.id.tx_get_code));
        assertTrue(enter.findViewById(R.id.tx_get_code).isClickable());
    }

    @Test
    public void aWrongCodeOrASecondEntryIsRefused() throws Exception {
        server.lottery.openDraw("夏季抽奖", "须知", Arrays.asList("手机"), now() + 3600);
        Activity draw = drawScreen(AppHost.mainScreen(), "夏季抽奖");
        AppHost.tap(draw, R.id.tx_begin_draw);
        Activity enter = next(draw);
        String code = requestCode(enter);
        // Picks a code that is surely wrong: 000000, or 111111 if the real code happens to be
        // 000000.
        AppHost.type(enter, R.id.ed_code, "000000".equals(code) ? "111111" : "000000");
        AppHost.tap(enter, R.id.tx_enter);
        settle();
        // A refused code opens no dialog and adds no entry.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(server.lottery.entries().isEmpty());

        AppHost.type(enter, R.id.ed_code, code);
        AppHost.tap(enter, R.id.tx_enter);
        until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.yes).performClick();

        // A second try with a fresh, valid code must be refused: no new dialog appears, so the
        // latest is still the first, and the server keeps a single entry.
        AppHost.type(enter, R.id.ed_code, requestCode(enter));
        AppHost.tap(enter, R.id.tx_enter);
        settle();
        assertEquals(first, ShadowDialog.getLatestDialog());
        assertEquals(1, server.lottery.entries().size());
    }

    @Test
    public void anEmptyMobileOrCodeShowsTheMessageAndSendsNothing() throws Exception {
        server.lottery.openDraw("秋季抽奖", "须知", Arrays.asList("手机"), now() + 3600);
        Activity draw = drawScreen(AppHost.mainScreen(), "秋季抽奖");
        AppHost.tap(draw, R.id.tx_begin_draw);
        Activity enter = next(draw);
        AppHost.tap(enter, R.id.tx_get_code);
        // With the mobile empty both buttons give the enter-mobile message and the code button
        // stays clickable; with a mobile but no code, the enter-code message follows.
        assertEquals(enter.getString(R.string.me_srsjh), ShadowToast.getTextOfLatestToast());
        assertTrue(enter.findViewById(R.id.tx_get_code).isClickable());
        AppHost.tap(enter, R.id.tx_enter);
        assertEquals(enter.getString(R.string.me_srsjh), ShadowToast.getTextOfLatestToast());
        AppHost.type(enter, R.id.ed_mobile, SPUtils.getInstance().getMobile());
        AppHost.tap(enter, R.id.tx_enter);
        assertEquals(enter.getString(R.string.me_sryzm), ShadowToast.getTextOfLatestToast());
        settle();
        // No join_prize code was ever issued and no entry made, so nothing reached the server.
        assertNull(server.accounts.smsCode(SPUtils.getInstance().getMobile(), "join_prize"));
        assertTrue(server.lottery.entries().isEmpty());
    }

    @Test
    public void theDrawScreenCountsDownThenShowsTheResultOnce() throws Exception {
        Activity main = AppHost.mainScreen();
        // The draw ends six seconds from now, so the countdown dialog is checked within its last
        // seconds.
        server.lottery.openDraw("冬季抽奖", "须知", Arrays.asList("手机"), now() + 6);
        Activity draw = drawScreen(main, "冬季抽奖");
        // Before joining there is no result to look at.
        AppHost.tap(draw, R.id.rl_lottery);
        assertEquals(draw.getString(R.string.no_enter), ShadowToast.getTextOfLatestToast());
        join(draw);

        // Back on the draw screen: the countdown to the end time, then the result.
        ShadowDialog.reset();
        Activity again = drawScreen(main, "冬季抽奖");
        Dialog countdown = ShadowDialog.getLatestDialog();
        // Minutes at 00 and seconds between 00 and 05 show the countdown runs toward the end time
        // set six seconds ahead.
        until(() -> text(countdown, R.id.seconds_tv).matches("0[0-5]"));
        assertEquals("00", text(countdown, R.id.minutes_tv));
        // The result dialog replaces the countdown, which must be closed by then.
        until(() -> ShadowDialog.getLatestDialog() != countdown);
        assertFalse(countdown.isShowing());
        ImageView result = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.iv_draw);
        // The only prize went to the only user who joined.
        assertEquals(R.drawable.yes_draw, shadowOf(result.getDrawable()).getCreatedFromResId());
        // The server records that the winner was notified.
        until(() -> server.lottery.alerted().contains(uid()));

        // The result is shown once; the ended draw asks the user to wait.
        ShadowDialog.reset();
        Activity later = drawScreen(main, "冬季抽奖");
        // Running the main looper 100 times and finding no dialog shows that the result is not
        // shown a second time.
        AppHost.run(100);
        assertNull(ShadowDialog.getLatestDialog());
        AppHost.tap(later, R.id.tx_begin_draw);
        assertEquals(later.getString(R.string.draw_wait), text(ShadowDialog.getLatestDialog(), R.id.tx_draw));
    }

    @Test
    public void theDrawRecordsListTheWinnersOnceTheDrawEnds() throws Exception {
        List<String> prizes = new ArrayList<>();
        // Twelve prizes and twelve other users give twelve winners: a first page of ten rows and
        // two more on the second page.
        for (int i = 1; i <= 12; i++) {
            prizes.add("记录奖品" + i);
        }
        Activity main = AppHost.mainScreen();
        long end = now() + 5;
        server.lottery.openDraw("记录抽奖", "须知", prizes, end);
        for (int i = 0; i < 12; i++) {
            otherJoins(false);
        }
        Activity draw = drawScreen(main, "记录抽奖");
        AppHost.tap(draw, R.id.rl_record);
        Activity records = next(draw);
        assertEquals(DrawRecordActivity.class, records.getClass());
        RecyclerView list = (RecyclerView) records.findViewById(R.id.swipe_target);
        settle();
        // No winners before the end time.
        for (List<String> row : rows(list)) {
            // Before the end time no row's second text is a prize name.
            assertFalse(row.get(1).startsWith("记录奖品"));
        }
        // Confirms the check above ran before the end, so it tested the case with no winners yet.
        assertTrue(now() < end);

        // Real time has to pass, since the server decides the winners against the wall clock.
        while (now() < end) {
            Thread.sleep(100);
        }
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) records.findViewById(R.id.swipeToLoadLayout);
        // A pull-down refresh reloads the first page, now with the winners.
        swipe.setRefreshing(true);
        until(() -> rows(list).size() == 10 && rows(list).get(0).get(1).startsWith("记录奖品"));
        for (List<String> row : rows(list)) {
            assertTrue(row.get(1).startsWith("记录奖品"));
            // Each winner's mobile is shown masked, in the form 135****dddd.
            assertTrue(row.get(0).matches("135\\*\\*\\*\\*\\d{4}"));
        }
        // Pulling up loads the second page below the first.
        swipe.setLoadingMore(true);
        // Loading more appends the second page after the first ten rows.
        until(() -> rows(list).size() > 10);
        assertTrue(rows(list).get(10).get(1).startsWith("记录奖品"));
        assertTrue(rows(list).get(11).get(1).startsWith("记录奖品"));
        // Pulling down again starts over from the first page.
        swipe.setRefreshing(true);
        // Refreshing replaces the list with the first page alone.
        until(() -> rows(list).size() == 10);
    }

    @Test
    public void theJesusDrawCountsDownAndShowsItsResults() throws Exception {
        long end = now() + 6;
        server.lottery.openJesus(new BigDecimal("50.00"), end);
        Activity jesus = jesusScreen();
        // The pool is shown with a yen sign and two decimals, and the end time is stored in
        // SPUtils as sent.
        until(() -> "¥50.00".equals(text(jesus, R.id.all_money)));
        assertEquals(jesus.getString(R.string.jesus_users, 0), text(jesus, R.id.user_all));
        assertEquals(end, SPUtils.getInstance().getJeuseEndTime());

        AppHost.tap(jesus, R.id.baoming);
        // Applying raises the applicant count to 1 and disables the button, which now reads as
        // applied.
        until(() -> jesus.getString(R.string.jesus_users, 1).equals(text(jesus, R.id.user_all)));
        assertEquals(jesus.getString(R.string.jesus_applied), text(jesus, R.id.baoming));
        assertFalse(jesus.findViewById(R.id.baoming).isEnabled());

        // The service writes the seconds left into the time view, one second at a time.
        until(() -> text(jesus, R.id.time).matches("00：00：0[1-5]"));
        String shown = text(jesus, R.id.time);
        until(() -> !shown.equals(text(jesus, R.id.time)));
        // Fixed-width digits make string order match time order, so the next text compares lower,
        // unless the round has ended meanwhile.
        assertTrue(text(jesus, R.id.time).compareTo(shown) < 0 || "活动已结束".equals(text(jesus, R.id.time)));

        // When it runs out the results open: the only applicant has the whole pool.
        until(() -> shadowOf(jesus).peekNextStartedActivity() != null);
        Activity results = next(jesus);
        assertEquals(JesusChristTwoActivity.class, results.getClass());
        String nickname = AppHost.user().nickname;
        until(() -> nickname.equals(text(results, R.id.name1)));
        assertEquals("¥50.00", text(results, R.id.get_money1));
        // Only one applicant, so the second name stays empty and the first takes the whole 50.00.
        assertEquals("", text(results, R.id.name2));
        assertTrue(text(results, R.id.open_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("活动已结束", text(jesus, R.id.time));

        AppHost.tap(results, R.id.caxun);
        assertEquals(JesusCristRecordActivity.class, next(results).getClass());
    }

    @Test
    public void theJesusRecordsListEachDrawsShares() throws Exception {
        // Two past rounds of 10.00, with 2 and then 3 applicants; each wait ends only after that
        // round's end, before the next opens.
        for (int applicants = 2; applicants <= 3; applicants++) {
            long end = now() + 2;
            server.lottery.openJesus(new BigDecimal("10.00"), end);
            for (int i = 0; i < applicants; i++) {
                otherJoins(true);
            }
            while (now() < end) {
                Thread.sleep(100);
            }
        }
        // A round is left open, so the Jesus screen has a current round to load.
        server.lottery.openJesus(new BigDecimal("10.00"), now() + 3600);
        Activity jesus = jesusScreen();
        AppHost.tap(jesus, R.id.right);
        Activity records = next(jesus);
        RecyclerView list = (RecyclerView) records.findViewById(R.id.swipe_target);
        until(() -> rows(list).size() >= 5);
        List<List<String>> rows = rows(list);
        // Newest first: the date shows on the first share of each draw; the shares add up to the pool.
        int[] days = {3, 2};
        int row = 0;
        for (int size : days) {
            BigDecimal sum = BigDecimal.ZERO;
            for (int i = 0; i < size; i++, row++) {
                List<String> texts = rows.get(row);
                assertEquals(i == 0, texts.get(2) != null);
                assertTrue(texts.get(1).startsWith("获得 ¥"));
                sum = sum.add(new BigDecimal(texts.get(1).substring(4)));
            }
            assertEquals(new BigDecimal("10.00"), sum);
        }

        // Pulling up asks for the next page; there is none, so the list stays.
        int count = rows.size();
        ((SwipeToLoadLayout) records.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // Nothing shows when no page comes back, so the test waits for the requests to finish and
        // then compares counts.
        settle();
        assertEquals(count, rows(list).size());
    }

    /** Signs count new users up with the invitation code, as the register screen does. */
    private void invite(String pcode, int count) throws Exception {
        // Each invitee gets a new mobile and a register code from the server, then registers with
        // the inviter's pcode.
        for (int i = 0; i < count; i++) {
            String mobile = AppHost.newMobile();
            AppHost.post("/user/sendSmsCode", "mobile", mobile, "type", "register");
            AppHost.post("/user/register", "nickname", "invited", "password", "pw", "confirmpwd", "pw", "mobile", mobile,
                    "mobile_code", server.accounts.smsCode(mobile, "register"), "pcode", pcode, "type", "register");
        }
    }

    /** The view of the ranking board, once the screen's pager has laid it out. */
    private static View board(Activity ranks, Class<? extends Fragment> board) {
        // Returns null until the pager has created the fragment and its view, so callers poll
        // until it is there.
        for (Fragment fragment : ((FragmentActivity) ranks).getSupportFragmentManager().getFragments()) {
            if (board.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    @Test
    public void theRankingsShowTheUsersPlaceAndWhoInvitedMost() throws Exception {
        Activity jesus = jesusScreen();
        Accounts.User me = AppHost.user();
        Accounts.User first = server.accounts.byToken(AppHost.otherUser(AppHost.newMobile(), "pw"));
        Accounts.User second = server.accounts.byToken(AppHost.otherUser(AppHost.newMobile(), "pw"));
        // Invite counts 4, 3 and 2 put the first user first, the second user second and this user
        // third.
        invite(first.pcode, 4);
        invite(second.pcode, 3);
        invite(me.pcode, 2);

        AppHost.tap(jesus, R.id.minc);
        Activity ranks = next(jesus);
        assertEquals(HeroListActivity.class, ranks.getClass());
        // The red-packet board first: the user has received no packet today.
        until(() -> board(ranks, RedEnvelopeListFragment.class) != null
                && "未上榜".equals(text(board(ranks, RedEnvelopeListFragment.class), R.id.is_win)));
        assertEquals(me.nickname, text(board(ranks, RedEnvelopeListFragment.class), R.id.nickname));
        assertEquals("0", text(board(ranks, RedEnvelopeListFragment.class), R.id.content));

        AppHost.tap(ranks, R.id.invitation_list);
        View invitations = board(ranks, InvitationListFragment.class);
        // The user's own row shows 2 invitations; the top three follow the invite counts, and
        // is_win shows this user's place, 3.
        until(() -> "2".equals(text(invitations, R.id.content)));
        assertEquals(first.nickname, text(ranks, R.id.name_win1));
        assertEquals(second.nickname, text(ranks, R.id.name_win2));
        assertEquals(me.nickname, text(ranks, R.id.name_win3));
        assertEquals("3", text(invitations, R.id.is_win));
    }
}
