package apst.to.mig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import apst.to.mig.android_orderedmore2_apst.utils.ShardPUtils;
import apst.to.mig.android_orderedmore2_apst.view.activity.DiamondMallActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.RechargeActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.TitleRuleActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.VipRightsActivity;
import apst.to.mig.android_orderedmore2_apst.view.fragment.MemberRechargeFragment;
import apst.to.mig.android_orderedmore2_apst.view.fragment.TitleRechargeFragment;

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
 * VIP and titles: the diamond mall's VIP tiers (/api/m1/version/base-config) bought from the
 * balance (/api/m1/vip/buy-vip), the VIP rights screen that leads there, the title levels bought
 * one after the other (/api/m1/main/buy-times) with their rules, and the recharge screen a short
 * balance leads to. The stand-in's tiers: month 30, quarter 80, year 300; its titles: 2 for 100,
 * 3 for 300.
 */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    private Activity main;
    private Accounts.User user;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        main = AppHost.mainScreen();
        user = AppHost.user();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.finish();
    }

    /** The diamond mall, from the Mine tab's 钻石商城: its titles page shows first. */
    private Activity diamondMall() throws Exception {
        AppHost.tab(main, R.string.tab_mine);
        AppHost.tap(main, R.id.rlzssc);
        Activity mall = AppHost.next(main);
        assertTrue(mall instanceof DiamondMallActivity);
        return mall;
    }

    /** The list of a page of the diamond mall. */
    private static RecyclerView list(Activity mall, Class<? extends Fragment> page) {
        for (Fragment fragment : ((FragmentActivity) mall).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return (RecyclerView) fragment.getView().findViewById(R.id.recycler);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** The VIP tiers, under the mall's 会员宝藏 tab. */
    private static RecyclerView tiers(Activity mall) {
        AppHost.tap(mall, R.id.member_trasure);
        return list(mall, MemberRechargeFragment.class);
    }

    /** The VIP rights, from the home map's 会员专区. */
    private Activity vipRights() throws Exception {
        AppHost.tab(main, R.string.red_packet);
        AppHost.tap(main, R.id.rel_vipRecharge);
        Activity rights = AppHost.next(main);
        assertTrue(rights instanceof VipRightsActivity);
        return rights;
    }


    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.custom_dialog_yes).performClick();
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_message)).getText().toString();
    }

    @Test
    public void buyingAVipTierPaysFromTheBalance() throws Exception {
        user.balance = new BigDecimal("100");
        Activity mall = diamondMall();
        RecyclerView tiers = tiers(mall);
        View month = AppHost.row(tiers, 0);
        assertEquals("30", ((TextView) month.findViewById(R.id.diamond)).getText().toString());
        assertEquals("普通会员", ((TextView) month.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(3, tiers.getAdapter().getItemCount());

        month.findViewById(R.id.vip_click).performClick();
        assertEquals("确定购买？", dialogMessage());
        confirm();
        AppHost.until(mall::isFinishing);

        assertEquals(0, new BigDecimal("70").compareTo(user.balance));
        assertEquals("开通成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShardPUtils.getInt(mall, "mLevel", 0));
    }

    @Test
    public void anotherTierWhileOneRunsIsRefused() throws Exception {
        user.balance = new BigDecimal("500");
        Activity mall = diamondMall();
        AppHost.row(tiers(mall), 0).findViewById(R.id.vip_click).performClick();
        confirm();
        AppHost.until(mall::isFinishing);

        // The tier running is known (from the purchase): the other tiers wait until it ends, and
        // nothing is sent.
        Activity again = diamondMall();
        AppHost.row(tiers(again), 1).findViewById(R.id.vip_click).performClick();
        assertEquals("你当前会员不是该等级,需到期后才可购买该等级", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        assertEquals(0, new BigDecimal("470").compareTo(user.balance));
    }

    @Test
    public void aShortBalanceLeadsToTheRecharge() throws Exception {
        user.balance = new BigDecimal("20");
        Activity mall = diamondMall();
        AppHost.row(tiers(mall), 0).findViewById(R.id.vip_click).performClick();
        confirm();
        AppHost.until(() -> "您的账户余额不足，是否充值？".equals(dialogMessage()));
        assertEquals(0, new BigDecimal("20").compareTo(user.balance));

        confirm();
        assertTrue(mall.isFinishing());
        Activity recharge = AppHost.next(mall);
        assertTrue(recharge instanceof RechargeActivity);
        RecyclerView packs = (RecyclerView) recharge.findViewById(R.id.recyclerView);
        assertEquals("60", ((TextView) AppHost.row(packs, 0).findViewById(R.id.text)).getText().toString());

        // WeChat Pay: there is no WeChat app, and nothing is paid.
        AppHost.tap(recharge, R.id.ok);
        assertEquals("未安装微信客户端，请先下载", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new BigDecimal("20").compareTo(user.balance));
    }

    @Test
    public void vipRightsShowTheMembershipAndLeadToTheMall() throws Exception {
        Activity rights = vipRights();
        assertEquals("会员专区", ((TextView) rights.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("去充值", ((TextView) rights.findViewById(R.id.tv_vipState)).getText().toString());
        assertEquals(3, ((RecyclerView) rights.findViewById(R.id.viewpager)).getAdapter().getItemCount());

        AppHost.tap(rights, R.id.tv_goRecharge);
        assertTrue(rights.isFinishing());
        Activity mall = AppHost.next(rights);
        assertTrue(mall instanceof DiamondMallActivity);
        user.balance = new BigDecimal("100");
        AppHost.row(tiers(mall), 0).findViewById(R.id.vip_click).performClick();
        confirm();
        AppHost.until(mall::isFinishing);

        // The month bought runs until 30 days from now, the end the server gave.
        Activity again = vipRights();
        assertEquals("去续费", ((TextView) again.findViewById(R.id.tv_vipState)).getText().toString());
        assertEquals(java.time.LocalDate.now().plusDays(30).toString(),
                ((TextView) again.findViewById(R.id.tv_vipDate)).getText().toString());

        // The app opened again and logged in: the member still renews.
        main = AppHost.logIn(AppHost.next(AppHost.launch()), "pass123");
        assertEquals("去续费", ((TextView) vipRights().findViewById(R.id.tv_vipState)).getText().toString());

        // Logged out, another account on this phone is no member, and can buy the month.
        AppHost.tab(main, R.string.tab_mine);
        AppHost.tap(main, R.id.ll_loginout);
        confirm();
        Activity login = AppHost.next(main);
        AppHost.type(login, R.id.ed_mobile, AppHost.signUp(AppHost.newMobile(), "pass456"));
        main = AppHost.logIn(login, "pass456");
        Activity other = vipRights();
        assertEquals("去充值", ((TextView) other.findViewById(R.id.tv_vipState)).getText().toString());
        AppHost.tap(other, R.id.tv_goRecharge);
        AppHost.row(tiers(AppHost.next(other)), 0).findViewById(R.id.vip_click).performClick();
        assertEquals("确定购买？", dialogMessage());
    }

    /** The titles page of the diamond mall; a new user holds the first title. */
    @Test
    public void titlesAreBoughtOneLevelAfterTheOther() throws Exception {
        user.balance = new BigDecimal("350");
        Activity mall = diamondMall();
        RecyclerView levels = list(mall, TitleRechargeFragment.class);
        View level2 = AppHost.row(levels, 1);
        assertEquals("100", ((TextView) level2.findViewById(R.id.money)).getText().toString());
        assertEquals(View.GONE, level2.findViewById(R.id.lock).getVisibility());
        View level3 = AppHost.row(levels, 2);
        assertEquals(View.VISIBLE, level3.findViewById(R.id.lock).getVisibility());

        // Only the next level can be bought.
        level3.findViewById(R.id.item).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        level2.findViewById(R.id.item).performClick();
        confirm();
        AppHost.until(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, new BigDecimal("250").compareTo(user.balance));

        // Level 3 is next now; it costs 300 and the balance holds 250.
        AppHost.row(levels, 2).findViewById(R.id.item).performClick();
        confirm();
        AppHost.until(() -> "您的账户余额不足，是否充值？".equals(dialogMessage()));
        assertEquals(0, new BigDecimal("250").compareTo(user.balance));

        // The rules list the levels.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_no).performClick();
        ((View) levels.getParent()).findViewById(R.id.iv_gz).performClick();
        Activity rule = AppHost.next(mall);
        assertTrue(rule instanceof TitleRuleActivity);
        View last = AppHost.row((RecyclerView) rule.findViewById(R.id.recycler), 4);
        assertEquals("1000", ((TextView) last.findViewById(R.id.money)).getText().toString());
    }
}
