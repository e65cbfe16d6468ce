/*
 * Robolectric tests of the user's shop screens. setUp logs in and builds the main screen for every
 * test, and the screens are reached by tapping and taking them with AppHost.next. Screens that
 * finish with a result are handed back to their starter by returnResult, because the tests drive
 * both screens themselves. Some checks read server state directly through AppHost.server(),
 * AppHost.postAsUser and AppHost.user(), so that what the server holds is tested next to what the
 * screens show. Goods are first looked at or collected through lookAt, which opens a goods from
 * the first group of the shop home, so history and collections have entries to show.
 */
package apst.to.mig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import apst.to.mig.android_orderedmore2_apst.shopping.activity.AddAddressActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.BrowseRecordActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.BrowseRecordEditorActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.CommodityDetailsActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.FindSimilarityActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.GoldcoinSupplementActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.MyAddressActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.MyCollectionActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.MyGoldCoinActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.RegularPurchaseListActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.fragment.ShopFragment;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop's pages of the user: collections, browsing history, addresses, gold coins and the
 * goods bought before, opened as a user opens them: from the rows of the Mine tab, the shop's
 * 金币 and its 金币补充 entry.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopUserTest {

    /**
     * Unlike a lazy field, this one is filled in setUp, so every test starts logged in on the main
     * screen.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        main = AppHost.mainScreen();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.finish();
    }

    // ------------------------------------------------------------------ helpers

    /** Taps a row of the Mine tab, as long after the last tap as its click guard wants, and opens its screen. */
    private Activity fromMineTab(int row, Class<? extends Activity> screen) throws Exception {
        // Switching to the Mine tab first puts its rows into the view hierarchy, so findViewById
        // can reach the row id.
        AppHost.tab(main, R.string.tab_mine);
        main.findViewById(row).performClick();
        Activity opened = AppHost.next(main);
        assertEquals(screen, opened.getClass());
        return opened;
    }

    /** Opens the shop tab and waits for the shop home. */
    private View shopHome() throws Exception {
        // Same search as the other shop helpers, but it waits for ll_item inside the loop and
        // returns the view of the first ShopFragment found.
        AppHost.tab(main, R.string.tab_shop);
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopFragment) {
                View home = f.getView();
                AppHost.until(() -> home.findViewById(R.id.ll_item).getVisibility() == View.VISIBLE);
                return home;
            }
        }
        throw new AssertionError("no shop tab");
    }

    /** Opens, from the shop home, the goods at position of the first group (the snacks): its details. */
    private Activity lookAt(int position) throws Exception {
        // Row 1 of the groups list is the first group, since row 0 is not a group; position picks
        // the goods inside it.
        RecyclerView groups = (RecyclerView) shopHome().findViewById(R.id.swipe_target);
        AppHost.row((RecyclerView) AppHost.row(groups, 1).findViewById(R.id.item_recyclerview), position).performClick();
        return details(main);
    }

    /** The goods details that from opened, once loaded. */
    private static Activity details(Activity from) throws Exception {
        Activity details = AppHost.next(from);
        assertEquals(CommodityDetailsActivity.class, details.getClass());
        // Returns only once shop_name is filled, because the details load after the screen starts.
        AppHost.until(() -> text(details.getWindow().getDecorView(), R.id.shop_name).length() > 0);
        return details;
    }


    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    /**
     * Collects the text of view id from rows 0 to count - 1, top down.
     */
    private static List<String> texts(RecyclerView list, int count, int id) throws Exception {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            texts.add(text(AppHost.row(list, i), id));
        }
        return texts;
    }

    /**
     * A toast left over from an earlier step with the same text would satisfy this at once, which
     * is why some callers reset ShadowToast first.
     */
    private static void waitForToast(String text) throws Exception {
        AppHost.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Hands what from set as its result back to the screen that started it, as Android does. */
    private static void returnResult(Activity from, Activity to) {
        // Robolectric does not deliver results between screens on its own. receiveResult matches
        // from's starting intent to the request to replay its result code and data into to.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    // ------------------------------------------------------------------ collections

    @Test
    public void theCollectionsListTheGoodsCollectedLastFirstAndOpenThem() throws Exception {
        for (int position : new int[] {0, 1}) {
            Activity details = lookAt(position);
            CheckBox collect = (CheckBox) details.findViewById(R.id.is_select);
            // Clears the toast from the previous loop pass, so the wait sees the new collection's
            // toast and not the old one.
            ShadowToast.reset();
            // Set pressed before the click so the box sees a pressed tap; it is not reset because
            // the screen is finished right after.
            collect.setPressed(true);
            collect.performClick();
            waitForToast("收藏成功");
            details.finish();
        }
        Activity collections = fromMineTab(R.id.my_collection, MyCollectionActivity.class);
        RecyclerView goods = list(collections, R.id.swipe_target);
        AppHost.until(() -> goods.getAdapter().getItemCount() == 2);
        // Collected positions 0 then 1, so the goods at position 1 comes first; this order is what
        // checks "last first".
        assertEquals(List.of("三只松鼠碧根果 210g", "三只松鼠每日坚果 750g"), texts(goods, 2, R.id.shop_name));
        // Row 1's gold_coin label shows 89.90.
        assertEquals("89.90", text(AppHost.row(goods, 1), R.id.gold_coin));
        AppHost.row(goods, 1).performClick();
        assertEquals("三只松鼠每日坚果 750g", text(details(collections).getWindow().getDecorView(), R.id.shop_name));
    }

    // ------------------------------------------------------------------ browsing history

    /** The list of the goods the browsing history (or its editor) shows under its first day. */
    private static RecyclerView firstDay(Activity history) throws Exception {
        // Each day row holds its own inner rv_list of goods, and this takes the one in day row 0.
        return (RecyclerView) AppHost.row(list(history, R.id.swipe_target), 0).findViewById(R.id.rv_list);
    }

    @Test
    public void theBrowsingHistoryGroupsTheGoodsLookedAtByDayAndDeletesTheChosenOnes() throws Exception {
        // Each goods is opened and closed right away, which is expected to record it in the
        // history.
        lookAt(0).finish();
        lookAt(1).finish();
        lookAt(2).finish();
        Activity history = fromMineTab(R.id.browse_footprints, BrowseRecordActivity.class);
        RecyclerView days = list(history, R.id.swipe_target);
        AppHost.until(() -> days.getAdapter().getItemCount() == 1);
        // The day header must equal today formatted as yyyy-MM-dd in the device's default time
        // zone.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(new java.util.Date());
        assertEquals(today, text(AppHost.row(days, 0), R.id.tv_name));
        // Goods looked at later come first: positions 2, 1 and 0.
        assertEquals(List.of("良品铺子猪肉脯 200g", "三只松鼠碧根果 210g", "三只松鼠每日坚果 750g"),
                texts(firstDay(history), 3, R.id.shop_name));
        history.findViewById(R.id.all_order).performClick();
        Activity editor = AppHost.next(history);
        assertEquals(BrowseRecordEditorActivity.class, editor.getClass());
        RecyclerView looks = firstDay(editor);
        AppHost.until(() -> looks.getAdapter().getItemCount() == 3);
        // Choosing rows 0 and 2 leaves row 1 unchecked, so after deletion only the middle goods
        // remains.
        AppHost.row(looks, 0).performClick();
        AppHost.row(looks, 2).performClick();
        assertTrue(((CheckBox) AppHost.row(looks, 0).findViewById(R.id.chrild_cb_select)).isChecked());
        assertTrue(!((CheckBox) AppHost.row(looks, 1).findViewById(R.id.chrild_cb_select)).isChecked());
        editor.findViewById(R.id.tv_delete).performClick();
        waitForToast("删除成功");
        // A deletion that succeeds finishes the editor, and the history reloads once the result is
        // handed back.
        assertTrue(editor.isFinishing());

        returnResult(editor, history);
        AppHost.until(() -> firstDay(history).getAdapter().getItemCount() == 1);
        assertEquals("三只松鼠碧根果 210g", text(AppHost.row(firstDay(history), 0), R.id.shop_name));
    }

    @Test
    public void findingSimilarGoodsListsTheGoodsOfTheSameSpecial() throws Exception {
        lookAt(0).finish();
        Activity history = fromMineTab(R.id.browse_footprints, BrowseRecordActivity.class);
        // find_similarity in the history row opens a screen headed by the goods itself, followed
        // by the goods of the same special.
        AppHost.row(firstDay(history), 0).findViewById(R.id.find_similarity).performClick();
        Activity similar = AppHost.next(history);
        assertEquals(FindSimilarityActivity.class, similar.getClass());
        assertEquals("三只松鼠每日坚果 750g", text(similar.getWindow().getDecorView(), R.id.shop_name));
        assertEquals("89.90", text(similar.getWindow().getDecorView(), R.id.discount));
        RecyclerView goods = list(similar, R.id.swipe_target);
        assertEquals(List.of("三只松鼠每日坚果 750g", "三只松鼠碧根果 210g"), texts(goods, 2, R.id.shop_name));
        AppHost.row(goods, 1).findViewById(R.id.item).performClick();
        assertEquals("三只松鼠碧根果 210g", text(details(similar).getWindow().getDecorView(), R.id.shop_name));
    }

    @Test
    public void deletingWithNothingChosenDeletesNothing() throws Exception {
        lookAt(0).finish();
        Activity history = fromMineTab(R.id.browse_footprints, BrowseRecordActivity.class);
        AppHost.until(() -> list(history, R.id.swipe_target).getAdapter().getItemCount() == 1);
        history.findViewById(R.id.all_order).performClick();
        Activity editor = AppHost.next(history);
        AppHost.until(() -> firstDay(editor).getAdapter().getItemCount() == 1);
        // With nothing chosen, delete shows a prompt toast, the editor stays open and the server
        // still holds the one footprint.
        editor.findViewById(R.id.tv_delete).performClick();
        waitForToast("请选择要删除的记录");
        assertTrue(!editor.isFinishing());
        assertEquals(1, AppHost.server().mall.footprints(user()).size());
    }

    @Test
    public void aDayChosenWholeIsDeletedWhole() throws Exception {
        lookAt(0).finish();
        lookAt(1).finish();
        Activity history = fromMineTab(R.id.browse_footprints, BrowseRecordActivity.class);
        AppHost.until(() -> list(history, R.id.swipe_target).getAdapter().getItemCount() == 1);
        history.findViewById(R.id.all_order).performClick();
        Activity editor = AppHost.next(history);
        RecyclerView days = list(editor, R.id.swipe_target);
        AppHost.until(() -> firstDay(editor).getAdapter().getItemCount() == 2);
        // Tapping the day row chooses all its goods, and the select-all box turns checked.
        AppHost.row(days, 0).performClick();
        assertTrue(((CheckBox) editor.findViewById(R.id.cb_select_all)).isChecked());
        editor.findViewById(R.id.tv_delete).performClick();
        waitForToast("删除成功");

        returnResult(editor, history);
        // Once everything is deleted, the history shows its empty state and hides the all_order
        // edit entry.
        AppHost.until(() -> history.findViewById(R.id.rl_no_comment).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, history.findViewById(R.id.all_order).getVisibility());
    }

    // ------------------------------------------------------------------ addresses

    /** Picks province, city and district in the city picker the screen opened. */
    private static void pickArea(String... names) {
        // Assumes the picker shows one ListView and fills it again for each level, so each name is
        // looked up in the same list after the previous click.
        ListView list = AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (String name : names) {
            int found = -1;
            // Keeps the last row whose text contains the name. With no match, found stays -1 and
            // that is what is clicked.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (list.getAdapter().getItem(i).toString().contains(name)) {
                    found = i;
                }
            }
            // The row view is null because a tap by position is all the listener needs here.
            list.performItemClick(null, found, found);
        }
    }

    /** Fills the add-address screen that from opened, saves it, and hands the result back. */
    private static void addAddress(Activity from, String name, String mobile, String address, boolean isDefault) throws Exception {
        // tv_right opens the add screen, whose title marks a new address instead of an edit.
        from.findViewById(R.id.tv_right).performClick();
        Activity add = AppHost.next(from);
        assertEquals(AddAddressActivity.class, add.getClass());
        assertEquals("添加新地址", text(add.getWindow().getDecorView(), R.id.tv_title));
        AppHost.type(add, R.id.ed_name, name);
        AppHost.type(add, R.id.ed_phone_num, mobile);
        add.findViewById(R.id.get_area).performClick();
        pickArea("陕西省", "西安市", "雁塔区");
        // The area picked in three steps is joined into a single label: province, city, district.
        assertEquals("陕西省西安市雁塔区", text(add.getWindow().getDecorView(), R.id.tx_area));
        AppHost.type(add, R.id.location, address);
        ((CheckBox) add.findViewById(R.id.is_select)).setChecked(isDefault);
        add.findViewById(R.id.save).performClick();
        // Saving ends the add screen once it is stored; the toast is read only after it has
        // finished.
        AppHost.until(add::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        returnResult(add, from);
    }

    @Test
    public void addressesAreAddedEditedAndDeleted() throws Exception {
        Activity addresses = fromMineTab(R.id.shop_address, MyAddressActivity.class);
        RecyclerView list = (RecyclerView) addresses.findViewById(R.id.recyclerview);
        addAddress(addresses, "张三", "13912345678", "科技路 10 号", true);
        AppHost.until(() -> list.getAdapter().getItemCount() == 1);
        View first = AppHost.row(list, 0);
        assertEquals("张三", text(first, R.id.name));
        assertEquals("13912345678", text(first, R.id.phone_num));
        assertEquals("陕西省西安市雁塔区科技路 10 号", text(first, R.id.tx_address));

        // Editing: the screen comes filled in with the address.
        first.findViewById(R.id.iv_location).performClick();
        // iv_location opens the same form in edit mode, filled in with the saved area and street.
        Activity edit = AppHost.next(addresses);
        assertEquals("编辑收货地址", text(edit.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("陕西省西安市雁塔区", text(edit.getWindow().getDecorView(), R.id.tx_area));
        assertEquals("科技路 10 号", text(edit.getWindow().getDecorView(), R.id.location));
        AppHost.type(edit, R.id.ed_name, "张三丰");
        edit.findViewById(R.id.save).performClick();
        AppHost.until(edit::isFinishing);
        returnResult(edit, addresses);
        // After the edit, the row shows the new name while the full address is unchanged.
        AppHost.until(() -> "张三丰".equals(text(AppHost.row(list, 0), R.id.name)));
        assertEquals("陕西省西安市雁塔区科技路 10 号", text(AppHost.row(list, 0), R.id.tx_address));

        addAddress(addresses, "李四", "13800000000", "小寨东路 1 号", false);
        AppHost.until(() -> list.getAdapter().getItemCount() == 2);

        // Deleting asks first, then removes that address only.
        AppHost.row(list, 0).findViewById(R.id.ll_delet).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // custom_dialog_yes confirms the deletion; until then nothing is removed.
        ask.findViewById(R.id.custom_dialog_yes).performClick();
        AppHost.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("李四", text(AppHost.row(list, 0), R.id.name));
        // Reopening the list from the Mine tab checks that the deletion was kept on the server,
        // not only in the screen's adapter.
        addresses.finish();
        Activity again = fromMineTab(R.id.shop_address, MyAddressActivity.class);
        RecyclerView kept = (RecyclerView) again.findViewById(R.id.recyclerview);
        AppHost.until(() -> kept.getAdapter().getItemCount() == 1);
        assertEquals("李四", text(AppHost.row(kept, 0), R.id.name));
    }

    @Test
    public void anAddressWithoutNamePhoneOrStreetIsNotSaved() throws Exception {
        Activity addresses = fromMineTab(R.id.shop_address, MyAddressActivity.class);
        addresses.findViewById(R.id.tv_right).performClick();
        Activity add = AppHost.next(addresses);
        // Checks run in the order name, phone, street address, and each missing field raises its
        // own toast.
        add.findViewById(R.id.save).performClick();
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        AppHost.type(add, R.id.ed_name, "张三");
        add.findViewById(R.id.save).performClick();
        assertEquals("请填写收货人手机号", ShadowToast.getTextOfLatestToast());
        AppHost.type(add, R.id.ed_phone_num, "13912345678");
        add.findViewById(R.id.get_area).performClick();
        pickArea("陕西省", "西安市", "雁塔区");
        add.findViewById(R.id.save).performClick();
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        // After 500 ms the add screen must still be open, and the server's address list must be an
        // empty data array.
        AppHost.run(500);
        assertTrue(!add.isFinishing());
        assertEquals("{\"code\":0,\"msg\":\"ok\",\"data\":[]}", myAddresses());
    }

    @Test
    public void onlyOneAddressIsTheDefault() throws Exception {
        Activity addresses = fromMineTab(R.id.shop_address, MyAddressActivity.class);
        RecyclerView list = (RecyclerView) addresses.findViewById(R.id.recyclerview);
        addAddress(addresses, "张三", "13912345678", "科技路 10 号", true);
        // Both are saved as default, and only the one saved last keeps it: row 0 shows no_address
        // and row 1 shows yes_address.
        addAddress(addresses, "李四", "13800000000", "小寨东路 1 号", true);
        AppHost.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(R.drawable.no_address, icon(AppHost.row(list, 0), R.id.select));
        assertEquals(R.drawable.yes_address, icon(AppHost.row(list, 1), R.id.select));
    }

    private static int icon(View row, int id) {
        // Reads the drawable's source resource id through Robolectric's shadow, so icons can be
        // compared by resource.
        return shadowOf(((android.widget.ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theOrderConfirmationPicksAnAddress() throws Exception {
        Activity addresses = fromMineTab(R.id.shop_address, MyAddressActivity.class);
        addAddress(addresses, "张三", "13912345678", "科技路 10 号", true);
        addresses.finish();
        // The goods details' exchange opens the order confirmation, which opens the list to pick from it.
        Activity details = lookAt(0);
        // Lets 1000 ms of scheduled work run before and after the exchange tap, before the
        // dialog's exchange button is pressed.
        AppHost.run(1000);
        details.findViewById(R.id.exchange).performClick();
        AppHost.run(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exchange).performClick();
        Activity confirm = AppHost.next(details);
        confirm.findViewById(R.id.get_location).performClick();
        Activity picker = AppHost.next(confirm);
        assertEquals(MyAddressActivity.class, picker.getClass());
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.recyclerview);
        AppHost.row(list, 0).findViewById(R.id.item).performClick();
        assertTrue(picker.isFinishing());
        // The picked address reaches the order screen only once the result is handed back; then
        // name, phone and full address fill it.
        returnResult(picker, confirm);
        assertEquals("张三", text(confirm.getWindow().getDecorView(), R.id.consignee));
        assertEquals("13912345678", text(confirm.getWindow().getDecorView(), R.id.phone));
        assertEquals("陕西省西安市雁塔区科技路 10 号", text(confirm.getWindow().getDecorView(), R.id.tx_location));
    }

    /** The user's addresses as the server gives them. */
    private String myAddresses() throws Exception {
        // Posts to the address endpoint as the logged-in user and returns the raw response body.
        return AppHost.postAsUser("/mall/myAddress");
    }

    private static standin.Accounts.User user() throws Exception {
        return AppHost.user();
    }

    // ------------------------------------------------------------------ gold coins

    @Test
    public void theGoldSupplementOffersVideosAndInvitationsWithoutAnAdToShow() throws Exception {
        // tab3 on the shop home opens the gold supplement, which shows a network-error toast when
        // it gets no reward video.
        shopHome().findViewById(R.id.tab3).performClick();
        Activity supplement = AppHost.next(main);
        assertEquals(GoldcoinSupplementActivity.class, supplement.getClass());
        // The ad network has no reward video for the app.
        waitForToast("网络异常，请稍后再试！");
        // The video and invitation labels appear asynchronously, so the test waits for the amount
        // before comparing full texts.
        AppHost.until(() -> text(supplement.getWindow().getDecorView(), R.id.tv_videoName).contains("0.5"));
        assertEquals("点击观看视频即可获得 ¥0.5(每天只限10次)！", text(supplement.getWindow().getDecorView(), R.id.tv_videoName));
        assertEquals("即日起邀请微信好友注册成功即可获得 ¥2快来邀请好友吧！", text(supplement.getWindow().getDecorView(), R.id.tv_moneyName));
        // The invitation shows once its poster is made.
        AppHost.until(() -> supplement.findViewById(R.id.rl_gg).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, supplement.findViewById(R.id.rel).getVisibility());

        // Reset so the wait after the video tap needs a new toast. After 1000 ms more the latest
        // toast must still be that error and no screen must have started.
        ShadowToast.reset();
        supplement.findViewById(R.id.img_video).performClick();
        waitForToast("网络异常，请稍后再试！");
        AppHost.run(1000);
        assertEquals("网络异常，请稍后再试！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(supplement).getNextStartedActivity());

        // The invitation asks for a messaging client the test device lacks, and raises the
        // not-installed toast.
        supplement.findViewById(R.id.invite).performClick();
        waitForToast("您还未安装微信客户端");
    }

    @Test
    public void myGoldShowsTheCoinsAndTheGoodsTheyBuy() throws Exception {
        // The home's gold_coin entry opens the coin screen, which shows 0 coins and a list of 10
        // goods.
        shopHome().findViewById(R.id.gold_coin).performClick();
        Activity gold = AppHost.next(main);
        assertEquals(MyGoldCoinActivity.class, gold.getClass());
        RecyclerView goods = list(gold, R.id.swipe_target);
        AppHost.until(() -> goods.getAdapter().getItemCount() == 10);
        assertEquals("0", text(gold.getWindow().getDecorView(), R.id.tx_gold_coin));
        assertEquals(View.GONE, gold.findViewById(R.id.rl_no_comment).getVisibility());
        assertEquals(List.of("维达抽纸 24包", "蓝月亮洗衣液 3kg", "三只松鼠每日坚果 750g"), texts(goods, 3, R.id.shop_name));
        AppHost.row(goods, 2).performClick();
        assertEquals("三只松鼠每日坚果 750g", text(details(gold).getWindow().getDecorView(), R.id.shop_name));

        // The big image on the coin screen leads to the gold supplement.
        gold.findViewById(R.id.shop_big_image).performClick();
        assertEquals(GoldcoinSupplementActivity.class.getName(), shadowOf(gold).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ regular purchases

    @Test
    public void theRegularPurchasesListTheGoodsBoughtOrElseTheGoodsToExchange() throws Exception {
        // With nothing bought, the screen shows ll_exchange and 10 goods to exchange instead.
        Activity regular = fromMineTab(R.id.shop_list, RegularPurchaseListActivity.class);
        RecyclerView goods = list(regular, R.id.swipe_target);
        AppHost.until(() -> goods.getAdapter().getItemCount() == 10);
        assertEquals(View.VISIBLE, regular.findViewById(R.id.ll_exchange).getVisibility());
        assertEquals(List.of("维达抽纸 24包", "蓝月亮洗衣液 3kg"), texts(goods, 2, R.id.shop_name));

        // Goods the user has bought come in their place.
        AppHost.server().mallUser.bought(user(), "101");
        ((SwipeToLoadLayout) regular.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        AppHost.until(() -> goods.getAdapter().getItemCount() == 1);
        View bought = AppHost.row(goods, 0);
        assertEquals("三只松鼠每日坚果 750g", text(bought, R.id.shop_name));
        assertEquals("三只松鼠官方旗舰店", text(bought, R.id.tx_shop_name));
        bought.performClick();
        assertEquals("三只松鼠每日坚果 750g", text(details(regular).getWindow().getDecorView(), R.id.shop_name));
    }
}
