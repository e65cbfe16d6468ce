/*
 * Drives the assets tab and the screens it opens under Robolectric, and checks each screen's
 * figures against the user's account record on the server that AppHost.server() exposes. Each test
 * starts with AppHost.reset and a fresh main screen, and ends with AppHost.finish. The open
 * helpers tap a view and then take the started screen through AppHost.next, so a screen is reached
 * only through the tap that starts it. Balances are set and read while holding the monitor of the
 * server's accounts object. The assets tab is pulled to refresh before its figures are read,
 * because it shows what its last reload fetched.
 */
package apst.to.mig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import apst.to.mig.android_orderedmore2_apst.shopping.activity.GoldcoinSupplementActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.ExchangeActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.ExchangeRecordActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.LockPositionActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.MarketActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.PassWordActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.SucessActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.SupernodesActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.TaskActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.AccountManageActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.AccountManageHistoryActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.EarninQueryActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.GetMoneyCodeActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.PromoteAccountActivity;
import apst.to.mig.android_orderedmore2_apst.view.fragment.AssetDetailsFragment;
import apst.to.mig.android_orderedmore2_apst.view.fragment.MarketFragment;
import apst.to.mig.android_orderedmore2_apst.view.fragment.MineFragment;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.example.admin.klineview.kline.KLineView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.Accounts;

/**
 * The assets tab's other screens: the account's wealth management, the super node, the earnings,
 * the points exchange, the market, the promotion page and the invitation codes.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

    /**
     * Payment password that fund stores on the account; tests that expect a wrong-password refusal
     * type 111111 instead.
     */
    private static final String PASSWORD = "246810";

    /**
     * Main screen of the logged-in user; tabs are switched on it, and the screens that fragments
     * open are taken from it.
     */
    private Activity main;
    /**
     * The server's record of that user; tests change its balance and password directly rather than
     * through the app.
     */
    private Accounts.User user;

    @Before
    public void setUp() throws Exception {
        // Reset comes before the main screen and user are taken, so each test reads them from a
        // new server state.
        AppHost.reset();
        main = AppHost.mainScreen();
        user = AppHost.user();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.finish();
    }

    // ------------------------------------------------------------------ helpers

    private void fund(String amount, boolean withPassword) throws Exception {
        // The balance and password are written while holding the same monitor that balance()
        // takes. When withPassword is false, payPassword is left as it was.
        synchronized (AppHost.server().accounts) {
            user.balance = new BigDecimal(amount);
            if (withPassword) {
                user.payPassword = PASSWORD;
            }
        }
    }

    private BigDecimal balance() throws Exception {
        synchronized (AppHost.server().accounts) {
            // setScale(2) makes the result equal to values like BigDecimal("60.00"), because
            // BigDecimal.equals also compares scale. A balance with more than two decimals would
            // throw ArithmeticException here, since no rounding mode is given.
            return user.balance.setScale(2);
        }
    }

    /** Opens the tab of the main screen with the title and returns its fragment of the type. */
    private <T extends Fragment> T tab(int title, Class<T> type) {
        AppHost.tab(main, title);
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // Only a fragment that has the type and is visible counts, because the fragment
            // manager can also hold other tabs' fragments.
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return type.cast(fragment);
            }
        }
        // No visible fragment of the type was found, so the test fails here.
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** The assets tab, once it has reloaded the user's figures. */
    private Fragment assets() throws Exception {
        Fragment assets = tab(R.string.tab_assets, AssetDetailsFragment.class);
        // The tab's figures are read only after a forced reload, so values that fund wrote before
        // the tab loaded still show.
        pull(assets);
        return assets;
    }

    /** Pulls the assets down, as a finger does, and waits until they have reloaded. */
    private static void pull(Fragment assets) throws Exception {
        SwipeRefreshLayout pull = (SwipeRefreshLayout) assets.getView().findViewById(R.id.swipeRefreshLayout);
        // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
        // reflection and called directly instead of simulating a drag.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is turned on first so the wait below cannot pass before the reload begins;
        // the tab's refresh handler is expected to turn it off once the data is in.
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        AppHost.until(() -> !pull.isRefreshing());
    }

    private Activity open(Fragment fragment, int id) throws Exception {
        // A fragment's screens are started from main, the activity that hosts the fragment, so
        // AppHost.next looks there.
        fragment.getView().findViewById(id).performClick();
        return AppHost.next(main);
    }

    /**
     * Overload for screens opened from another screen: the started activity is taken from that
     * screen rather than from main.
     */
    private static Activity open(Activity from, int id) throws Exception {
        AppHost.tap(from, id);
        return AppHost.next(from);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(Fragment fragment, int id) {
        return text(fragment.getView(), id);
    }

    private static int rows(Activity activity, int id) {
        // AppHost.run(10) goes first. A list with no adapter yet counts as 0 rows, so the until
        // conditions that call this can poll before the data arrives.
        AppHost.run(10);
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(Activity activity, int id, int position) throws Exception {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        // A view holder exists only for rows that have been laid out and bound, so the wait covers
        // a list that is still filling.
        AppHost.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a view and waits for the toast it brings. */
    private static String toastAfter(View view) throws Exception {
        // The old toast is cleared first, so an earlier message cannot satisfy the wait.
        ShadowToast.reset();
        view.performClick();
        AppHost.until(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types the payment password into the password dialog that is showing and confirms it. */
    private static void confirmWith(String password) {
        // Takes the latest dialog, so this must run after the tap that shows the password dialog
        // and before any other dialog opens.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.codeEditView)).setText(password);
        dialog.findViewById(R.id.iv_ok).performClick();
    }

    /** Confirms with the payment password and waits for the refusal the server's message shows. */
    private static String refusedWith(String password) throws Exception {
        // The reset comes before confirming, so only a toast raised after this confirmation ends
        // the wait.
        ShadowToast.reset();
        confirmWith(password);
        AppHost.until(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** What the QR picture of pixels says. */
    private static String decode(int width, int height, int[] pixels) throws Exception {
        // The ARGB pixels are binarized and read as one QR code; if the reader finds no code it
        // throws, and the test fails.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)))).getText();
    }

    /** The wealth management screen with its periods shown. */
    private Activity periods(Fragment assets) throws Exception {
        // rel_zhlc opens the wealth management screen, and the wait is for its three periods. Rows
        // are read only after all three are there.
        Activity manage = open(assets, R.id.rel_zhlc);
        assertEquals(AccountManageActivity.class, manage.getClass());
        AppHost.until(() -> rows(manage, R.id.recyclerView) == 3);
        return manage;
    }

    // ------------------------------------------------------------------ wealth management

    @Test
    public void buyingAPeriodLocksTheCoinsAndShowsInThePurchases() throws Exception {
        // 100 coins plus the password: buying 40 leaves 100 − 40 = 60.00 as the balance and 40.00
        // frozen.
        fund("100", true);
        Fragment assets = assets();
        Activity manage = periods(assets);
        View first = row(manage, R.id.recyclerView, 0);
        // The first period is 30 days at 5%.
        assertEquals("30天", text(first, R.id.tv_day));
        assertEquals("5%", text(first, R.id.tv_bfb));

        // Tapping rel_all on a row chooses that period; ed_number holds the amount and ed_paw the
        // password.
        first.findViewById(R.id.rel_all).performClick();
        AppHost.type(manage, R.id.ed_number, "40");
        AppHost.type(manage, R.id.ed_paw, PASSWORD);
        assertEquals("购买成功", toastAfter(manage.findViewById(R.id.tv_ok)));
        // A successful purchase clears the amount field.
        assertEquals("", text(manage, R.id.ed_number));
        assertEquals(new BigDecimal("60.00"), balance());
        // The purchase reloads the assets: the coins moved from the balance to the frozen ones.
        AppHost.until(() -> "40.00".equals(text(assets, R.id.tv_djNumber)));
        assertEquals("60.00", text(assets, R.id.tv_jlNumber));

        // tv_history opens the purchase list, where the 40 shows as a debit.
        Activity purchases = open(manage, R.id.tv_history);
        assertEquals(AccountManageHistoryActivity.class, purchases.getClass());
        AppHost.until(() -> rows(purchases, R.id.swipe_target) == 1);
        assertEquals("-40.00", text(row(purchases, R.id.swipe_target, 0), R.id.tv_money));
    }

    @Test
    public void aPeriodNeedsAnAmountAChoiceTheRightPasswordAndTheCoins() throws Exception {
        fund("100", true);
        Activity manage = periods(assets());
        View ok = manage.findViewById(R.id.tv_ok);
        // With no amount, the amount message as_qsrbzsl appears. With an amount and password but
        // no period, the period message as_qxzlc appears, so the amount is checked before the
        // period.
        ok.performClick();
        assertEquals(main.getString(R.string.as_qsrbzsl), ShadowToast.getTextOfLatestToast());
        AppHost.type(manage, R.id.ed_number, "40");
        AppHost.type(manage, R.id.ed_paw, PASSWORD);
        ok.performClick();
        assertEquals(main.getString(R.string.as_qxzlc), ShadowToast.getTextOfLatestToast());

        // Choosing the second period leaves the amount of 40 in place, so only the password
        // decides the next refusal.
        row(manage, R.id.recyclerView, 1).findViewById(R.id.rel_all).performClick();
        AppHost.type(manage, R.id.ed_paw, "111111");
        assertEquals("支付密码错误", toastAfter(ok));
        // 400 exceeds the 100 coins. Neither refusal moves coins, so the balance stays 100.00.
        AppHost.type(manage, R.id.ed_number, "400");
        AppHost.type(manage, R.id.ed_paw, PASSWORD);
        assertEquals("余额不足", toastAfter(ok));
        assertEquals(new BigDecimal("100.00"), balance());
    }

    @Test
    public void aPeriodPaysItsReturnDailyAndGivesTheCoinsBackAtItsEnd() throws Exception {
        fund("1000", true);
        // 900 coins for 90 days at 18%: 1.80 a day.
        AppHost.postAsUser("/logs/transfer", "day", "90", "num", "900", "pwd", PASSWORD, "remarks", "", "type", "0");
        // Twelve days pay 12 × 1.80 = 21.60, which tv_today shows. tv_jlNumber shows 100 + 21.60 =
        // 121.60, and tv_yuji shows the next day's 1.80.
        AppHost.server().finance.daysPass(user, 12);
        Fragment assets = assets();
        assertEquals("21.60", text(assets, R.id.tv_today));
        assertEquals("1.80", text(assets, R.id.tv_yuji));
        assertEquals("121.60", text(assets, R.id.tv_jlNumber));

        Activity earnings = open(assets, R.id.rel_sycx);
        assertEquals(EarninQueryActivity.class, earnings.getClass());
        // The earnings list first loads ten rows, one +1.80 row per paid day. Pulling up loads the
        // other two of the twelve.
        AppHost.until(() -> rows(earnings, R.id.swipe_target) == 10);
        assertEquals("+1.80", text(row(earnings, R.id.swipe_target, 0), R.id.tv_money));
        pullUp(earnings);
        AppHost.until(() -> rows(earnings, R.id.swipe_target) == 12);

        // 78 more days end the 90-day period: 100 + 90 × 1.80 = 262, plus the 900 returned, gives
        // 1162.00, and nothing stays frozen.
        AppHost.server().finance.daysPass(user, 78);
        pull(assets);
        assertEquals("0.00", text(assets, R.id.tv_djNumber));
        assertEquals(new BigDecimal("1162.00"), balance());
    }

    /** Scrolls to the end of the list and pulls it up past the footer, as a finger does. */
    private static void pullUp(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.swipe_target);
        // The footer can be pulled only once the last row is on screen, so the list scrolls there
        // and gets a run of 100 to settle.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.run(100);
        SwipeToLoadLayout layout = (SwipeToLoadLayout) activity.findViewById(R.id.swipeToLoadLayout);
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        // The drag covers 400 dp in pixels, split into ten moves 16 ms apart. At density 2, each
        // move goes 80 px higher, as y falls from the middle of the layout.
        float pull = 400 * layout.getResources().getDisplayMetrics().density;
        long down = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x, y - pull * i / 10, 0));
        }
        // The up event at the full distance completes the gesture that the layout reads as a
        // pull-up.
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, y - pull, 0));
    }

    // ------------------------------------------------------------------ super node

    @Test
    public void lockingCoinsMakesASuperNodeUntilItsDaysAreOver() throws Exception {
        // 1500 coins, of which 1000 are locked, leaving 500.00.
        fund("1500", true);
        Fragment assets = assets();
        // With no node yet, rl_jd shows an offer dialog rather than a screen. Its rl_finish button
        // closes the dialog and opens the lock screen from main.
        assets.getView().findViewById(R.id.rl_jd).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.rl_finish).performClick();
        assertFalse(offer.isShowing());
        Activity lock = AppHost.next(main);
        assertEquals(LockPositionActivity.class, lock.getClass());
        // The lock screen shows the whole balance as the amount available.
        assertEquals("1500.00", text(lock, R.id.money));
        assertTrue(text(lock, R.id.tx_content).contains("超级节点"));

        AppHost.type(lock, R.id.exchange_num, "1000");
        // rl_sure shows the password dialog that confirmWith fills in.
        AppHost.tap(lock, R.id.rl_sure);
        confirmWith(PASSWORD);
        // The lock screen finishes itself and starts the success screen, so that screen is taken
        // from lock rather than from main.
        AppHost.until(lock::isFinishing);
        Activity done = AppHost.next(lock);
        assertEquals(SucessActivity.class, done.getClass());
        assertEquals(main.getString(R.string.sc_sucess), text(done, R.id.text));
        assertEquals(new BigDecimal("500.00"), balance());

        pull(assets);
        assertEquals("1000.00", text(assets, R.id.tv_djNumber));
        // Once the node exists, the same rl_jd tap opens the node screen directly.
        assertEquals(SupernodesActivity.class, open(assets, R.id.rl_jd).getClass());

        // After 30 days the lock ends and the 1000 come back, giving 1500.00. rl_jd then shows a
        // dialog whose iv_finish button only closes it and starts no screen.
        AppHost.server().finance.daysPass(user, 30);
        pull(assets);
        assets.getView().findViewById(R.id.rl_jd).performClick();
        Dialog over = ShadowDialog.getLatestDialog();
        assertTrue(over.isShowing());
        over.findViewById(R.id.iv_finish).performClick();
        assertFalse(over.isShowing());
        assertNull(AppHost.next(main));
        assertEquals(new BigDecimal("1500.00"), balance());
        assertEquals("0.00", text(assets, R.id.tv_djNumber));
    }

    /** The lock screen as the super-node offer of the assets tab opens it. */
    private Activity lockScreen() throws Exception {
        // assets() pulls first, so the tab uses the account as fund left it before the offer is
        // tapped.
        assets().getView().findViewById(R.id.rl_jd).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_finish).performClick();
        return AppHost.next(main);
    }

    @Test
    public void withoutAPayPasswordLockingAsksToSetOne() throws Exception {
        fund("1500", false);
        Activity lock = lockScreen();
        // With no amount the screen stops at editor_scnum. With an amount but no payment password,
        // it asks through a dialog whose yes button opens the password setup screen.
        AppHost.tap(lock, R.id.rl_sure);
        assertEquals(main.getApplicationContext().getString(R.string.editor_scnum), ShadowToast.getTextOfLatestToast());
        AppHost.type(lock, R.id.exchange_num, "1000");
        AppHost.tap(lock, R.id.rl_sure);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.sc_password), text(ask.getWindow().getDecorView(), R.id.custom_dialog_message));
        ask.findViewById(R.id.custom_dialog_yes).performClick();
        assertEquals(PassWordActivity.class, AppHost.next(lock).getClass());
    }

    @Test
    public void tooFewCoinsOrAWrongPasswordLockNothing() throws Exception {
        fund("1500", true);
        Activity lock = lockScreen();
        // 999 gets past the screen's own checks and is refused only after the password is
        // confirmed.
        AppHost.type(lock, R.id.exchange_num, "999");
        AppHost.tap(lock, R.id.rl_sure);
        assertEquals("锁仓数量不能少于1000", refusedWith(PASSWORD));
        AppHost.type(lock, R.id.exchange_num, "1000");
        AppHost.tap(lock, R.id.rl_sure);
        assertEquals("支付密码错误", refusedWith("111111"));
        // Neither refusal finishes the screen or starts another, and the balance stays 1500.00.
        assertFalse(lock.isFinishing());
        assertNull(AppHost.next(lock));
        assertEquals(new BigDecimal("1500.00"), balance());
    }

    // ------------------------------------------------------------------ points exchange

    @Test
    public void coinsExchangeForTenPointsEach() throws Exception {
        // 20 coins at 1:10: exchanging 5 leaves 15.00 and gives 5 × 10 = 50 points.
        fund("20", true);
        Fragment assets = assets();
        Activity exchange = open(assets, R.id.rl_dh);
        assertEquals(ExchangeActivity.class, exchange.getClass());
        assertEquals("20.00", text(exchange, R.id.money));
        assertEquals("1:10", text(exchange, R.id.tx_jf));
        // The user has no points before the first exchange.
        assertEquals("0", text(exchange, R.id.tv_point));

        AppHost.type(exchange, R.id.exchange_num, "5");
        AppHost.tap(exchange, R.id.rl_sure);
        confirmWith(PASSWORD);
        // The exchange screen finishes itself, so the success screen is taken from it.
        AppHost.until(exchange::isFinishing);
        Activity done = AppHost.next(exchange);
        assertEquals(SucessActivity.class, done.getClass());
        assertEquals(main.getString(R.string.dh_sucess), text(done, R.id.text));
        assertEquals(new BigDecimal("15.00"), balance());
        AppHost.until(() -> "15.00".equals(text(assets, R.id.tv_jlNumber)));

        // A newly opened exchange screen shows the 50 points. Its tv_right opens the record, whose
        // one row shows +50.
        Activity again = open(assets, R.id.rl_dh);
        assertEquals("50", text(again, R.id.tv_point));
        Activity record = open(again, R.id.tv_right);
        assertEquals(ExchangeRecordActivity.class, record.getClass());
        AppHost.until(() -> rows(record, R.id.swipe_target) == 1);
        View first = row(record, R.id.swipe_target, 0);
        assertEquals("+50", text(first, R.id.nums));
        assertEquals(main.getString(R.string.dh_sucess), text(first, R.id.status));
    }

    @Test
    public void theExchangeRecordAsksForAnEmptyPageAgain() throws Exception {
        fund("20", true);
        // Ten one-coin exchanges go through the server endpoint. This leaves 10 coins and fills
        // exactly one page of ten records.
        for (int i = 0; i < 10; i++) {
            AppHost.postAsUser("/user/pointsExchange", "count", "1", "pay_pwd", PASSWORD);
        }
        Activity record = open(open(assets(), R.id.rl_dh), R.id.tv_right);
        AppHost.until(() -> rows(record, R.id.swipe_target) == 10);
        // Pulled up past the last page, then again once another exchange is made.
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) record.findViewById(R.id.swipeToLoadLayout);
        // Asking for more gets an empty page. The wait is for mStatus to return to 0, so that the
        // layout takes the next request.
        swipe.setLoadingMore(true);
        AppHost.until(() -> (int) ReflectionHelpers.getField(swipe, "mStatus") == 0);
        // With an eleventh record on the server, the second request fetches it. This shows the
        // empty page did not stop further loading.
        AppHost.postAsUser("/user/pointsExchange", "count", "1", "pay_pwd", PASSWORD);
        swipe.setLoadingMore(true);
        AppHost.until(() -> rows(record, R.id.swipe_target) == 11);
    }

    @Test
    public void anExchangeNeedsAnAmountAPasswordAndTheCoins() throws Exception {
        // Without a payment password, an amount leads to the jf_psw dialog; a tap with no amount
        // gives jf_num first.
        fund("20", false);
        Fragment assets = assets();
        Activity exchange = open(assets, R.id.rl_dh);
        AppHost.tap(exchange, R.id.rl_sure);
        assertEquals(main.getString(R.string.jf_num), ShadowToast.getTextOfLatestToast());
        AppHost.type(exchange, R.id.exchange_num, "5");
        AppHost.tap(exchange, R.id.rl_sure);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.jf_psw), text(ask.getWindow().getDecorView(), R.id.custom_dialog_message));

        // After fund sets the password, pull reloads the tab and a new exchange screen is opened.
        // The earlier screen took its state from the account without a password.
        fund("20", true);
        pull(assets);
        Activity screen = open(assets, R.id.rl_dh);
        AppHost.type(screen, R.id.exchange_num, "5");
        AppHost.tap(screen, R.id.rl_sure);
        assertEquals("支付密码错误", refusedWith("111111"));
        // 25 is more than the 20 coins.
        AppHost.type(screen, R.id.exchange_num, "25");
        AppHost.tap(screen, R.id.rl_sure);
        assertEquals("余额不足", refusedWith(PASSWORD));
        // No refusal starts a screen; the balance stays 20.00 and the points stay zero.
        assertNull(AppHost.next(screen));
        assertEquals(new BigDecimal("20.00"), balance());
        assertEquals(0, user.points.signum());
    }

    // ------------------------------------------------------------------ market

    @Test
    public void theMarketShowsTheDaysFiguresAndTheKLine() throws Exception {
        // rel_hq opens the market screen; tv_name reads MIG/CNY once its data has arrived.
        Activity market = open(assets(), R.id.rel_hq);
        assertEquals(MarketActivity.class, market.getClass());
        AppHost.until(() -> "MIG/CNY".equals(text(market, R.id.tv_name)));
        assertTrue(text(market, R.id.tv_hight).startsWith("¥"));
        // The chart holds 60 candles.
        assertEquals(60, candles((KLineView) market.findViewById(R.id.klv_main)));

        // The main screen's market tab shows the same pair, the same tv_ISAC figure and the same
        // 60 candles.
        MarketFragment tab = tab(R.string.tab_market, MarketFragment.class);
        AppHost.until(() -> "MIG/CNY".equals(text(tab, R.id.tv_name)));
        assertEquals(text(market, R.id.tv_ISAC), text(tab, R.id.tv_ISAC));
        assertEquals(60, candles((KLineView) tab.getView().findViewById(R.id.klv_main)));
    }

    private static int candles(KLineView chart) throws Exception {
        // The chart's data list is private, so it is read by reflection; its size is the number of
        // candles.
        Field data = KLineView.class.getDeclaredField("mData");
        data.setAccessible(true);
        return ((List<?>) data.get(chart)).size();
    }

    // ------------------------------------------------------------------ promotion and invitation

    @Test
    public void thePromotionPageShowsWhomTheUserInvited() throws Exception {
        String mobile = AppHost.newMobile();
        // A new mobile registers with the user's pcode, which makes it a direct invitee of the
        // user.
        AppHost.post("/user/sendSmsCode", "mobile", mobile, "type", "register");
        AppHost.post("/user/register", "nickname", "invited", "password", "pass456", "confirmpwd", "pass456",
                "mobile", mobile, "mobile_code", AppHost.server().accounts.smsCode(mobile, "register"),
                "pcode", user.pcode, "type", "register");

        Activity promote = open(assets(), R.id.rel_tgzhcx);
        assertEquals(PromoteAccountActivity.class, promote.getClass());
        // The promotion screen loads a server page keyed by the user's mobile into its WebView.
        // The shadowed WebView only records the URL, so the test fetches that page itself.
        String url = shadowOf((WebView) promote.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(AppHost.server().url() + "/referrer?mobile=" + user.mobile, url);
        okhttp3.Request page = new okhttp3.Request.Builder().url(url).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(page).execute()) {
            String html = response.body().string();
            assertTrue(html, html.contains("直推：1人"));
            // The invitee appears by nickname, followed by the mobile's first three digits and
            // four asterisks.
            assertTrue(html, html.contains("invited（" + mobile.substring(0, 3) + "****"));
        }
    }

    @Test
    public void theReceivingAndInvitationCodesAreQrPictures() throws Exception {
        Fragment assets = assets();
        Activity receive = open(assets, R.id.img_getMoney);
        assertEquals(GetMoneyCodeActivity.class, receive.getClass());
        // The receiving code is a bitmap on the screen; its ARGB pixels must decode to the user's
        // wallet address.
        Bitmap code = ((BitmapDrawable) ((ImageView) receive.findViewById(R.id.img_Code)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        assertEquals(user.walletAddress(), decode(code.getWidth(), code.getHeight(), pixels));

        Activity invite = open(assets, R.id.rel_wdyqm);
        assertEquals(TaskActivity.class, invite.getClass());
        // The invitation picture comes as a URL in the mPcodeImg extra of the screen's intent and
        // is fetched over HTTP.
        okhttp3.Request picture = new okhttp3.Request.Builder().url(invite.getIntent().getStringExtra("mPcodeImg")).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(picture).execute()) {
            // ImageIO decodes the bytes on the JVM that runs the test. getRGB gives ARGB ints, as
            // RGBLuminanceSource takes them, and the decoded text must equal the code in tv_code.
            java.awt.image.BufferedImage image = ImageIO.read(new ByteArrayInputStream(response.body().bytes()));
            int[] rgb = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
            assertEquals(text(invite, R.id.tv_code), decode(image.getWidth(), image.getHeight(), rgb));
        }
    }

    /** The gold-coin page, from the Mine tab's 金币补充. */
    @Test
    public void theInvitePosterIsSharedThroughWeChat() throws Exception {
        Fragment mine = tab(R.string.tab_mine, MineFragment.class);
        // AppHost.run(1000) gives the Mine tab time to load before ll_click opens the gold-coin
        // page.
        AppHost.run(1000);
        Activity supplement = open(mine, R.id.ll_click);
        assertEquals(GoldcoinSupplementActivity.class, supplement.getClass());
        // The invite button is tapped only once rel is visible.
        AppHost.until(() -> supplement.findViewById(R.id.rel).getVisibility() == View.VISIBLE);
        // With no WeChat on the device the poster is not shared, and the app says why.
        assertEquals("您还未安装微信客户端", toastAfter(supplement.findViewById(R.id.invite)));
    }
}
