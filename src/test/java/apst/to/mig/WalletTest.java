package apst.to.mig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import apst.to.mig.android_orderedmore2_apst.utils.SPUtils;
import apst.to.mig.android_orderedmore2_apst.view.activity.AccountDetailActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.MoneyActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.PassWordActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.SucessActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.SwitchPayAccountActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.TaskActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.WithDraRecordActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.WithdrawalActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.AccountTransferActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.AccountTransferHistoryActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.GetMoneyCodeActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.TransactionHistoryActivity;
import apst.to.mig.android_orderedmore2_apst.view.fragment.AssetDetailsFragment;
import apst.to.mig.android_orderedmore2_apst.zxing.activity.CaptureActivity;


import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Accounts;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * The main screen; fragments live in it, so screens opened from a fragment are looked up as
     * the next activity of main.
     */
    private Activity main;
    private Accounts.User user;

    @Before
    public void setUp() throws Exception {
        // The main screen and user are read after the reset, so they come from the host as this
        // test starts.
        AppHost.reset();
        main = AppHost.mainScreen();
        user = AppHost.user();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.finish();
        // The scan test sets this property to hand an address to the capture screen; clearing it
        // keeps that address out of the following tests.
        System.clearProperty(CaptureActivity.CAMERA_QR);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the assets tab, pulls it to reload and waits for the user's figures. */
    private Fragment assets() throws Exception {
        AppHost.tab(main, R.string.tab_assets);
        Fragment assets = null;
        // Several fragments can be attached; only a visible AssetDetailsFragment counts, and if
        // more than one matches, the last one wins. If none is visible, assets stays null and pull
        // throws a NullPointerException.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AssetDetailsFragment && fragment.isVisible()) {
                assets = fragment;
            }
        }
        pull(assets);
        return assets;
    }

    /** Pulls the assets down, as a finger does, and waits until they have reloaded. */
    private static void pull(Fragment assets) throws Exception {
        SwipeRefreshLayout pull = (SwipeRefreshLayout) assets.getView().findViewById(R.id.swipeRefreshLayout);
        // setRefreshing(true) alone does not call the refresh listener, so reflection reads the
        // private listener and calls onRefresh as a real pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is switched on first so the wait below has something to wait for; left off,
        // until would return before any reload had run.
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        AppHost.until(() -> !pull.isRefreshing());
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /**
     * The click is made in a fragment of main, so the started screen is the next activity of main.
     */
    private Activity open(Fragment fragment, int id) throws Exception {
        fragment.getView().findViewById(id).performClick();
        return AppHost.next(main);
    }

    private Activity open(Activity from, int id) throws Exception {
        AppHost.tap(from, id);
        return AppHost.next(from);
    }

    private static void fund(Accounts.User user, String amount) throws Exception {
        // The balance is set while holding the lock on the server's accounts object, so the write
        // is ordered with any server code that synchronizes on the same object.
        synchronized (AppHost.server().accounts) {
            user.balance = new BigDecimal(amount);
        }
    }



    /** A second user who has given this one 8 coins. */
    private Accounts.User friendGave8() throws Exception {
        String mobile = AppHost.newMobile();
        String token = AppHost.otherUser(mobile, "pass456");
        Accounts.User friend = AppHost.server().accounts.byMobile(mobile);
        // The pay password and funds are set straight on the server record. After the transfer
        // below, the friend holds 50 - 8 = 42 and this user holds 8 more.
        friend.payPassword = "654321";
        fund(friend, "50");
        AppHost.postAs(token, "/logs/transfer", "address", user.walletAddress(), "num", "8", "pwd", "654321",
                "remarks", "", "type", "1");
        return friend;
    }

    /** Sets the payment password through the assets tab's password screen. */
    private void setPayPassword(Fragment assets, String password) throws Exception {
        Activity screen = open(assets, R.id.rl_mm);
        assertEquals(PassWordActivity.class, screen.getClass());
        AppHost.type(screen, R.id.ed_mobile, user.mobile);
        AppHost.tap(screen, R.id.get_code);
        // The code reaches the server only after the tap is handled, so the test polls for a code
        // stored under pay_pwd before reading it.
        AppHost.until(() -> AppHost.server().accounts.smsCode(user.mobile, "pay_pwd") != null);
        AppHost.type(screen, R.id.ed_code, AppHost.server().accounts.smsCode(user.mobile, "pay_pwd"));
        AppHost.type(screen, R.id.ed_password, password);
        AppHost.type(screen, R.id.ed_passwordTwo, password);
        AppHost.tap(screen, R.id.ok);
        // The success screen is looked up only once the password screen is finishing, that is,
        // after the server has answered.
        AppHost.until(screen::isFinishing);
        Activity done = AppHost.next(screen);
        assertEquals(SucessActivity.class, done.getClass());
        assertEquals(main.getString(R.string.set_sucess), text(done, R.id.text));
    }

    /** Fills the transfer form, confirms, and types the payment password into its dialog. */
    private void transfer(Activity screen, String address, String amount, String password) throws Exception {
        AppHost.type(screen, R.id.ed_transgerAddress, address);
        AppHost.type(screen, R.id.ed_transgerNumber, amount);
        AppHost.tap(screen, R.id.tv_ok);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.codeEditView)).setText(password);
        // Clearing earlier toasts lets the wait below stop on the answer to this submit. Without
        // it, a toast left by an earlier transfer in the same test would end the wait at once.
        ShadowToast.reset();
        dialog.findViewById(R.id.iv_ok).performClick();
        AppHost.until(() -> ShadowToast.getLatestToast() != null);
    }

    /** The wallet, from the balance of the assets tab. */
    private Activity wallet() throws Exception {
        Activity wallet = open(assets(), R.id.rel_jl);
        assertEquals(MoneyActivity.class, wallet.getClass());
        return wallet;
    }

    private static int rows(Activity activity) {
        // Lets pending work reach the adapter before counting. Unlike the two-argument rows, this
        // one throws if the list has no adapter yet.
        AppHost.run(10);
        return ((RecyclerView) activity.findViewById(R.id.swipe_target)).getAdapter().getItemCount();
    }

    @Test
    public void theAssetsTabShowsTheBalanceAndReloadsOnPull() throws Exception {
        fund(user, "12.5");
        Fragment assets = assets();
        // A balance of 12.5 is shown with two decimals.
        assertEquals("12.50", text(assets, R.id.tv_jlNumber));
        assertEquals(user.nickname, text(assets, R.id.tv_nicename));

        // Only the server figure changes; the app learns of it through a reload.
        fund(user, "30");
        // An answer to an earlier load may end the spinner and overwrite the figure; a user who
        // still sees the old one pulls again.
        for (int pulls = 0; pulls < 3 && !"30.00".equals(text(assets, R.id.tv_jlNumber)); pulls++) {
            pull(assets);
            AppHost.run(300);
        }
        assertEquals("30.00", text(assets, R.id.tv_jlNumber));

        Activity code = open(assets, R.id.img_getMoney);
        assertEquals(GetMoneyCodeActivity.class, code.getClass());
        assertEquals(user.walletAddress(), text(code, R.id.tv_code));

        Activity invite = open(assets, R.id.rel_wdyqm);
        assertEquals(TaskActivity.class, invite.getClass());
        assertTrue(text(invite, R.id.tv_code).endsWith(user.pcode));
    }

    @Test
    public void theWalletShowsTheBalanceTheWeekAndTheDetails() throws Exception {
        friendGave8();
        Activity wallet = wallet();
        // The test waits for the ¥ on the total before reading the other figures.
        AppHost.until(() -> text(wallet, R.id.all_get).startsWith("¥"));
        assertEquals("8.00", text(wallet, R.id.all_money));
        assertEquals("8.00", text(wallet, R.id.friend_send_get));
        assertEquals("¥8.00", text(wallet, R.id.all_get));

        Activity details = open(wallet, R.id.iv_mx);
        assertEquals(AccountDetailActivity.class, details.getClass());
        // The only movement is the friend's gift, so the details hold one row.
        AppHost.until(() -> rows(details) == 1);

        Activity withdraw = open(wallet, R.id.iv_tx);
        assertEquals(WithdrawalActivity.class, withdraw.getClass());
        assertEquals("8.00", text(withdraw, R.id.have_money));
    }

    @Test
    public void anEmptyWalletOffersNoWithdrawal() throws Exception {
        Activity wallet = wallet();
        // This user was never funded, so the balance reads 0.00 and the withdrawal tap below is
        // refused with a toast.
        AppHost.until(() -> "0.00".equals(text(wallet, R.id.all_money)));
        AppHost.tap(wallet, R.id.iv_tx);
        assertEquals("无余额可提现", ShadowToast.getTextOfLatestToast());
        // A null next activity means the tap started no screen.
        assertNull(AppHost.next(wallet));
    }

    /** The withdrawal screen as the wallet opens it, once its options have arrived. */
    private Activity withdrawal() throws Exception {
        Activity wallet = wallet();
        // The tap waits for the wallet's figures; with a zero balance the same tap only shows a
        // toast and opens nothing.
        AppHost.until(() -> !text(wallet, R.id.all_money).isEmpty() && text(wallet, R.id.all_get).startsWith("¥"));
        Activity withdraw = open(wallet, R.id.iv_tx);
        // The withdrawal screen must show six amount options; pick and the redraw test rely on
        // positions 0 to 5.
        AppHost.until(() -> rows(withdraw, R.id.recyclerview) == 6);
        return withdraw;
    }

    private static int rows(Activity activity, int id) {
        AppHost.run(10);
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        // Returns 0 while the adapter is unset, so until can poll before the options arrive.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static void pick(Activity withdraw, int position) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the grid gets
        // time to lay out before the click.
        AppHost.run(100);
        RecyclerView grid = (RecyclerView) withdraw.findViewById(R.id.recyclerview);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image_item).performClick();
    }

    /** Types the Alipay name and account and picks the fourth amount, 20 元. */
    private static void fillIn(Activity withdraw) {
        AppHost.type(withdraw, R.id.ed_alipayName, "张三");
        AppHost.type(withdraw, R.id.ed_alipayAccount, "zs@example.com");
        // Position 3 is the fourth option. With a balance of 30, the withdrawal leaves 30 - 20 =
        // 10.00; with a balance of 10 it is refused.
        pick(withdraw, 3);
    }

    private static void submit(Activity withdraw) {
        // Earlier toasts are cleared so the wait ends on the answer to this tap.
        ShadowToast.reset();
        AppHost.tap(withdraw, R.id.ok);
        try {
            AppHost.until(() -> ShadowToast.getLatestToast() != null);
        } catch (Exception e) {
            // until is declared to throw Exception; wrapping the exception keeps submit free of a
            // throws clause while still failing the test.
            throw new AssertionError(e);
        }
    }

    @Test
    public void aWithdrawalLowersTheBalanceAndShowsInTheRecord() throws Exception {
        fund(user, "30");
        Activity withdraw = withdrawal();
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.rel_AlipayName).getVisibility());
        fillIn(withdraw);
        submit(withdraw);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(withdraw.isFinishing());
        assertEquals(new BigDecimal("10.00"), user.balance.setScale(2));

        Activity again = withdrawal();
        // Before the first withdrawal the Alipay name row shows; on the second visit it is hidden.
        assertEquals(View.GONE, again.findViewById(R.id.rel_AlipayName).getVisibility());
        Activity record = open(again, R.id.tv_right);
        assertEquals(WithDraRecordActivity.class, record.getClass());
        // The record lists the one withdrawal just made.
        AppHost.until(() -> rows(record) == 1);
    }

    @Test
    public void thePickedAmountStaysPickedWhenTheGridIsRedrawn() throws Exception {
        fund(user, "30");
        Activity withdraw = withdrawal();
        fillIn(withdraw);
        RecyclerView grid = (RecyclerView) withdraw.findViewById(R.id.recyclerview);
        // Rebinds every row, so the check below sees whether the picked amount survives a redraw.
        grid.getAdapter().notifyDataSetChanged();
        AppHost.run(100);
        for (int i = 0; i < 6; i++) {
            TextView amount = (TextView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.text);
            // Only position 3, the amount picked by fillIn, has white text.
            assertEquals(i == 3, amount.getCurrentTextColor() == Color.WHITE);
        }
        submit(withdraw);
        assertEquals(new BigDecimal("10.00"), user.balance.setScale(2));
    }

    @Test
    public void aWithdrawalAboveTheBalanceIsRefused() throws Exception {
        fund(user, "10");
        Activity withdraw = withdrawal();
        fillIn(withdraw);
        submit(withdraw);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertFalse(withdraw.isFinishing());
        // BigDecimal.equals compares scale too, so this holds only while the balance is still the
        // "10" that fund set. The other tests use setScale(2) before comparing.
        assertEquals(new BigDecimal("10"), user.balance);
    }

    @Test
    public void switchThePayAccount() throws Exception {
        fund(user, "10");
        String token = SPUtils.getInstance().getLoginToken();
        // Posted with the app's own login token, so the server holds a withdrawal with an Alipay
        // account and the screen hides the name row. The balance drops from 10 to 9.
        AppHost.postAs(token, "/api/m1/withdrawal/manual-transfer", "money", "1", "realname", "张三", "alipay", "zs@example.com");
        Activity withdraw = withdrawal();
        assertEquals(View.GONE, withdraw.findViewById(R.id.rel_AlipayName).getVisibility());
        Activity account = open(withdraw, R.id.tv_switch);
        assertEquals(SwitchPayAccountActivity.class, account.getClass());
        AppHost.tap(account, R.id.ok);
        // An empty form is refused on the client with a toast.
        assertEquals("请填写您的真实姓名", ShadowToast.getTextOfLatestToast());

        AppHost.run(1000);
        AppHost.type(account, R.id.ed_alipayName, "李四");
        AppHost.type(account, R.id.ed_alipayAccount, "ls@example.com");
        AppHost.tap(account, R.id.ok);
        AppHost.until(account::isFinishing);
        assertEquals(100, shadowOf(account).getResultCode());
        // The test passes the account screen's result to the withdrawal screen itself, using the
        // account screen's intent as the request.
        shadowOf(withdraw).receiveResult(account.getIntent(), 100, shadowOf(account).getResultIntent());

        AppHost.run(1000);
        pick(withdraw, 0);
        submit(withdraw);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // The posted 1 plus the option at position 0 took 10 down to 8.00, so that option is 1.
        assertEquals(new BigDecimal("8.00"), user.balance.setScale(2));
        // The server's options now carry the new name, so the switched account was used.
        assertTrue(AppHost.postAs(token, "/api/m1/withdrawal/withdraw-options").contains("\"realname\":\"李四\""));
    }

    @Test
    public void theMonthsTransactions() throws Exception {
        friendGave8();
        AppHost.postAsUser("/api/m1/withdrawal/manual-transfer", "money", "5",
                "realname", "张三", "alipay", "zs@example.com");
        Activity history = open(assets(), R.id.rel_jyjl);
        assertEquals(TransactionHistoryActivity.class, history.getClass());
        // One row for the 8 received and one for the 5 withdrawn.
        AppHost.until(() -> rows(history) == 2);
        assertEquals("8.00", text(history, R.id.tv_getMoney));
        assertEquals("5.00", text(history, R.id.tv_giveMoney));

        AppHost.tap(history, R.id.rel_data);
        Dialog months = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        List<TextView> buttons = new ArrayList<>();
        // The month dialog's views are gathered by type, since the test does not know their ids.
        collect(months.getWindow().getDecorView(), wheels, buttons);
        NumberPicker year = wheels.get(0);
        // The first wheel is taken as the year; one year back holds none of this test's movements,
        // so the figures drop to 0.00 and no rows.
        year.setValue(year.getValue() - 1);
        for (TextView button : buttons) {
            // Buttons are TextViews, so the confirm button is found among the collected texts by
            // its label.
            if ("确定".equals(button.getText().toString())) {
                button.performClick();
            }
        }
        AppHost.until(() -> "0.00".equals(text(history, R.id.tv_getMoney)));
        assertEquals(0, rows(history));
    }

    private static void collect(View view, List<NumberPicker> wheels,
                                List<TextView> buttons) {
        // NumberPicker is tested before ViewGroup because it is itself a ViewGroup. Checked later,
        // its inner text field would be collected as a button and the wheel itself missed.
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof TextView) {
            buttons.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), wheels, buttons);
            }
        }
    }

    @Test
    public void setThePayPasswordThenTransfer() throws Exception {
        String mobile = AppHost.newMobile();
        AppHost.otherUser(mobile, "pass456");
        Accounts.User friend = AppHost.server().accounts.byMobile(mobile);
        Fragment assets = assets();
        // Funded only after the tab has loaded, so the 20.00 waited for below can come only from a
        // later reload.
        fund(user, "20");
        setPayPassword(assets, "135790");
        assertEquals("135790", user.payPassword);
        // Setting the password reloads the assets, which then know it is set.
        AppHost.until(() -> "20.00".equals(text(assets, R.id.tv_jlNumber)));

        Activity screen = open(assets, R.id.rel_zhbz);
        assertEquals(AccountTransferActivity.class, screen.getClass());
        // Sends 7 of the 20: the user keeps 13.00 and the friend, who started unfunded, gets 7.00.
        transfer(screen, friend.walletAddress(), "7", "135790");
        assertEquals("转账成功", ShadowToast.getTextOfLatestToast());
        Activity done = AppHost.next(screen);
        assertEquals(SucessActivity.class, done.getClass());
        assertEquals(main.getString(R.string.zb_sucess), text(done, R.id.text));
        assertEquals(new BigDecimal("13.00"), user.balance.setScale(2));
        assertEquals(new BigDecimal("7.00"), friend.balance.setScale(2));
        AppHost.until(() -> "13.00".equals(text(assets, R.id.tv_jlNumber)));

        // The history opens from a fresh transfer screen, through its details link.
        Activity history = open(open(assets, R.id.rel_zhbz), R.id.tv_transferDetails);
        assertEquals(AccountTransferHistoryActivity.class, history.getClass());
        AppHost.until(() -> rows(history) == 1);
    }

    /** The transfer screen of a user whose payment password is 246810. */
    private Activity transferScreen() throws Exception {
        // The password is set on the server record before the tab loads, and the assertion checks
        // that the transfer screen was started with isSetting 1.
        user.payPassword = "246810";
        Activity screen = open(assets(), R.id.rel_zhbz);
        assertEquals(1, screen.getIntent().getIntExtra("isSetting", 0));
        return screen;
    }

    @Test
    public void aWrongPayPasswordOrTooLargeAnAmountMovesNothing() throws Exception {
        Accounts.User friend = friendGave8();
        // Overwrites the user's balance to 8, so 9 is too much; the friend keeps 50 - 8 = 42.
        fund(user, "8");
        Activity screen = transferScreen();
        transfer(screen, friend.walletAddress(), "3", "111111");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        transfer(screen, friend.walletAddress(), "9", "246810");
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.next(screen));
        assertEquals(new BigDecimal("8"), user.balance);
        assertEquals(new BigDecimal("42"), friend.balance);
    }

    @Test
    public void anEmptyAddressSendsNothing() throws Exception {
        fund(user, "8");
        Activity screen = transferScreen();
        AppHost.type(screen, R.id.ed_transgerNumber, "3");
        AppHost.tap(screen, R.id.tv_ok);
        assertEquals(main.getString(R.string.as_qsrzgdz), ShadowToast.getTextOfLatestToast());
        // No address means the password dialog never opens.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutAPayPasswordTheTransferAsksToSetOne() throws Exception {
        // This user has no pay password, so the confirm tap asks to set one instead of opening the
        // password dialog.
        Activity screen = open(assets(), R.id.rel_zhbz);
        AppHost.type(screen, R.id.ed_transgerAddress, "MIGXYZ");
        AppHost.type(screen, R.id.ed_transgerNumber, "3");
        AppHost.tap(screen, R.id.tv_ok);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您尚未设置转币密码，请您前往前置", ((TextView) ask.findViewById(R.id.custom_dialog_message)).getText().toString());
        ask.findViewById(R.id.custom_dialog_yes).performClick();
        Activity password = AppHost.next(screen);
        assertEquals(PassWordActivity.class, password.getClass());
        assertEquals(main.getString(R.string.setting_password), text(password, R.id.tv_title));
    }

    @Test
    public void scanAnAddressToTransferTo() throws Exception {
        Accounts.User friend = friendGave8();
        // The capture screen reads this property as the scanned code, so no camera is needed.
        System.setProperty(CaptureActivity.CAMERA_QR, friend.walletAddress());
        Fragment assets = assets();
        Activity scanner = open(assets, R.id.img_zxing);
        assertEquals(CaptureActivity.class, scanner.getClass());
        Intent asked = scanner.getIntent();
        // Gives the capture screen time to read the code and finish.
        AppHost.run(600);
        assertTrue(scanner.isFinishing());
        // The test passes the scanner's result back to main; main then opens the transfer screen
        // with the address filled in.
        shadowOf(main).receiveResult(asked, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Activity screen = AppHost.next(main);
        assertEquals(AccountTransferActivity.class, screen.getClass());
        assertEquals(friend.walletAddress(), text(screen, R.id.ed_transgerAddress));
    }
}
