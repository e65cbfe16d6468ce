/*
 * Drives the app's order flow under Robolectric against the server that AppHost runs, and checks
 * both the screens and the server's account state. Each test starts from a reset host and the main
 * screen. It builds server-side orders with the chained post helpers (address, then order, then
 * paidOrder, then shippedOrder) and reaches the screens by clicking views, following each started
 * activity with opened. Balances are set directly on the user object and read back after paying to
 * check what was deducted. shippedOrder sets the ship-delay system property, and tearDown clears
 * it.
 */
package apst.to.mig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import apst.to.mig.android_orderedmore2_apst.shopping.activity.ChooseAfterSafeTypeActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.CommodityDetailsActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.ConfirmationOrderActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.ExchangeSuccessfulActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.GoodsReceivedDetialsActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.MyAddressActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.MyOrderActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.PaidActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.SuccessTradeDetialsActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.SuccessfulTradeActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.UnpaidTradeDetialsActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.ViewLogisticsActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.fragment.PaymentAwaitingFragment;
import apst.to.mig.android_orderedmore2_apst.shopping.fragment.ShopFragment;
import apst.to.mig.android_orderedmore2_apst.shopping.fragment.ToEvaluatedFragment;
import apst.to.mig.android_orderedmore2_apst.shopping.fragment.ToReceivedFragment;
import apst.to.mig.android_orderedmore2_apst.shopping.fragment.ToShippedFragment;
import apst.to.mig.android_orderedmore2_apst.utils.CustomDialog;
import apst.to.mig.android_orderedmore2_apst.view.activity.CustomerServiceActivity;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Accounts;

/**
 * Orders and payment: confirming and paying an order from the goods details, the order
 * lists of MyOrderActivity (opened from the Mine tab's entries of its lists), the order details,
 * the logistics and the receipt, against the stand-in's orders. The goods of the
 * tests is the first of the shop home: 三只松鼠每日坚果 750g (id 101) at 89.90, no postage.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Id of the goods every server-side order here is made for; it is the same goods that
     * confirmation() clicks first on the shop home.
     */
    private static final String GOODS = "101";

    /**
     * The main screen of the freshly reset host; tab switches and the Mine tab's entries all start
     * from it.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        // Reset runs before mainScreen so the main screen opens against the reset host.
        AppHost.reset();
        main = AppHost.mainScreen();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.finish();
        // A system property outlives the test, so the 0 set by shippedOrder or
        // anOrderIsReceivedOnlyAfterItShipped must be removed after each one.
        System.clearProperty("standin.ship.seconds");
    }

    // ------------------------------------------------------------------ helpers

    private static Accounts.User user() throws Exception {
        return AppHost.user();
    }

    /** Posts to the stand-in as the user logged in on the device. */
    private static JsonObject post(String path, String... fields) throws Exception {
        // The raw response body is parsed as a JSON object; a body that isn't an object makes
        // getAsJsonObject throw and fails the test.
        return JsonParser.parseString(AppHost.postAsUser(path, fields)).getAsJsonObject();
    }

    /** Saves a receiving address of the user on the server and returns its id. */
    private static String address() throws Exception {
        // Saved as the default address, with the area codes and the underscore-joined area name as
        // the app sends them.
        post("/mall/saveAddress", "receive_name", "张三", "receive_mobile", "13800000000",
                "receive_address", "东长安街1号", "province", "110000", "city", "110100",
                "district", "110101", "pcd_name", "北京市_北京市_东城区", "default", "1");
        com.google.gson.JsonArray mine = post("/mall/myAddress").getAsJsonArray("data");
        // The new address is taken to be the last entry of myAddress, so this relies on the list
        // keeping saved addresses in order.
        return mine.get(mine.size() - 1).getAsJsonObject().get("id").getAsString();
    }

    /** An order of the goods made on the server, as the confirmation screen makes it. */
    private static String order(int number) throws Exception {
        // Each call saves a fresh address first, so the order always has an address id to ship to.
        String address = address();
        // is_transform 0 is sent as the confirmation screen sends it; the order number comes back
        // in data.order_no.
        return post("/mall/submitOrder", "id", GOODS, "number", String.valueOf(number),
                "address_id", address, "is_transform", "0").getAsJsonObject("data").get("order_no").getAsString();
    }

    /** An order the user has paid. */
    private static String paidOrder() throws Exception {
        // A balance of 100 covers one unit at 89.90 and leaves 10.10; payOrder must answer code 0
        // or the helper fails.
        user().balance = new BigDecimal("100");
        String no = order(1);
        assertEquals(0, post("/mall/payOrder", "order_no", no).get("code").getAsInt());
        return no;
    }

    /** An order that has shipped. */
    private static String shippedOrder() throws Exception {
        String no = paidOrder();
        // The delay is set to 0 only after paying; anOrderIsReceivedOnlyAfterItShipped shows that
        // the same paid order becomes receivable once this property is 0.
        System.setProperty("standin.ship.seconds", "0");
        return no;
    }

    /** My orders, opened from the Mine tab's entry of one of its lists. */
    private Activity myOrders(int entry) throws Exception {
        // entry is the id of a Mine-tab row, such as R.id.pending_payment or R.id.to_received, and
        // each one must start MyOrderActivity.
        AppHost.tab(main, R.string.tab_mine);
        main.findViewById(entry).performClick();
        return opened(main, MyOrderActivity.class);
    }

    /** The list of the tab of myOrders that the fragment of the class shows. */
    private static RecyclerView list(Activity orders, Class<? extends Fragment> tab) throws Exception {
        // Lets the pager create and lay out its fragments for 100 ms before their views are
        // searched.
        AppHost.run(100);
        for (Fragment f : ((FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
            // A fragment whose view isn't created yet is skipped, so the list returned belongs to
            // a tab the pager has built.
            if (tab.isInstance(f) && f.getView() != null) {
                return (RecyclerView) f.getView().findViewById(R.id.swipe_target);
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    private static View row(RecyclerView list, int position) throws Exception {
        // The order tabs empty their list on any event they hear, and don't redraw it; a user
        // who sees no row pulls the list to refresh it.
        long pullAt = System.currentTimeMillis() + 3000;
        AppHost.until(() -> {
            // The pull starts only after three seconds without the row, and only when the list's
            // direct parent is the SwipeToLoadLayout; after that, each check sets refreshing
            // again.
            if (System.currentTimeMillis() > pullAt && list.getParent() instanceof com.aspsine.swipetoloadlayout.SwipeToLoadLayout) {
                ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) list.getParent()).setRefreshing(true);
            }
            // Both the item count and a bound holder are required, so a position that is in the
            // adapter but not laid out keeps the wait going.
            return list.getAdapter() != null && list.getAdapter().getItemCount() > position
                    && list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        // The cast to TextView makes an id of any other view type fail with ClassCastException.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The activity that from started, once it is started. */
    private static Activity opened(Activity from, Class<? extends Activity> expected) throws Exception {
        // peekNextStartedActivity leaves the intent in place so that AppHost.next can take it; the
        // class check fails the test when a click starts some other screen.
        AppHost.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Activity next = AppHost.next(from);
        assertEquals(expected, next.getClass());
        return next;
    }

    private static Dialog dialogShown() throws Exception {
        // Waits for the most recent dialog to exist and be showing; an older dialog that is still
        // showing satisfies this too.
        AppHost.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The order confirmation for two of the first goods of the shop home, from its details. */
    private Activity confirmation() throws Exception {
        AppHost.tab(main, R.string.tab_shop);
        View shop = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopFragment) {
                shop = f.getView();
            }
        }
        RecyclerView groups = (RecyclerView) shop.findViewById(R.id.swipe_target);
        // Row 1 of the shop's group list holds a nested list, and its first item is the goods
        // clicked here.
        row((RecyclerView) row(groups, 1).findViewById(R.id.item_recyclerview), 0).performClick();
        Activity details = opened(main, CommodityDetailsActivity.class);
        // Waits until the details have filled in the goods name before going on to the exchange
        // button.
        AppHost.until(() -> text(details, R.id.shop_name).length() > 0);
        AppHost.run(1000);
        details.findViewById(R.id.exchange).performClick();
        // The quantity dialog is the latest dialog after the exchange click; add raises the count
        // to the two of the docstring, which makes 2 × 89.90 = 179.80 as the total checked later.
        Dialog quantity = ShadowDialog.getLatestDialog();
        quantity.findViewById(R.id.add).performClick();
        AppHost.run(1000);
        quantity.findViewById(R.id.dialog_exchange).performClick();
        return opened(details, ConfirmationOrderActivity.class);
    }

    /** Picks the receiving address as the address list answers the confirmation screen. */
    private static void pickAddress(Activity confirm, String id) {
        confirm.findViewById(R.id.get_location).performClick();
        // getNextStartedActivity takes the picker intent off the queue, so a later opened() can't
        // mistake it for the next screen.
        Intent picker = shadowOf(confirm).getNextStartedActivity();
        assertEquals(MyAddressActivity.class.getName(), picker.getComponent().getClassName());
        // The extras imitate the address list's result, keeping its key spellings, which the
        // confirmation screen reads back into its address fields.
        Intent picked = new Intent().putExtra("id", id).putExtra("reciveName", "张三")
                .putExtra("reciveMoble", "13800000000").putExtra("reciveAddress", "北京市北京市东城区东长安街1号");
        // The result is delivered with request code 2; the screen's consignee field is filled only
        // if it handles this code.
        shadowOf(confirm).receiveResult(picker, 2, picked);
    }

    // ------------------------------------------------------------------ confirm and pay

    @Test
    public void confirmingAndPayingAnOrderFromTheGoodsDetails() throws Exception {
        // 200 covers two units: 200 − 179.80 leaves the 20.20 checked after paying.
        user().balance = new BigDecimal("200");
        String address = address();
        Activity confirm = confirmation();
        assertEquals("三只松鼠每日坚果 750g", text(confirm, R.id.shop_name));
        assertEquals("179.80", text(confirm, R.id.all_gold_coin));

        // Tapping exchange before an address is picked only shows the toast asking for one.
        confirm.findViewById(R.id.exchange).performClick();
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
        pickAddress(confirm, address);
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.set_location).getVisibility());
        assertEquals("张三", text(confirm, R.id.consignee));

        confirm.findViewById(R.id.exchange).performClick();
        Dialog pay = dialogShown();
        assertEquals("179.80", text(pay.getWindow().getDecorView(), R.id.gold_coin));
        pay.findViewById(R.id.pay).performClick();

        Activity success = opened(confirm, ExchangeSuccessfulActivity.class);
        assertEquals("179.80", text(success, R.id.gold_coin));
        // The confirmation screen finishes itself once the success screen is started.
        assertTrue(confirm.isFinishing());
        assertEquals(0, new BigDecimal("20.20").compareTo(user().balance));
        RecyclerView suggested = (RecyclerView) success.findViewById(R.id.swipe_target);
        assertTrue(suggested.getAdapter().getItemCount() > 0);

        // On to the orders: the paid order waits to be shipped.
        success.findViewById(R.id.rl_order).performClick();
        Activity orders = opened(success, MyOrderActivity.class);
        // The success screen's order link opens MyOrderActivity on page 1, the tab of orders
        // waiting to be shipped.
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.view_pager)).getCurrentItem());
        View row = row(list(orders, ToShippedFragment.class), 0);
        assertEquals("买家已付款", text(row, R.id.tx_status));
        // The quantity of two chosen in the dialog reaches the list row.
        assertEquals("x 2", text(row, R.id.select_num));
    }

    @Test
    public void payingWithTooFewCoinsLeavesTheOrderUnpaid() throws Exception {
        // 100 falls short of the 179.80 total, so payment is refused and the balance stays at 100.
        user().balance = new BigDecimal("100");
        String address = address();
        Activity confirm = confirmation();
        pickAddress(confirm, address);
        confirm.findViewById(R.id.exchange).performClick();
        dialogShown().findViewById(R.id.pay).performClick();

        // Waits for a CustomDialog specifically, since until it appears the latest dialog is still
        // the pay dialog.
        AppHost.until(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        Dialog shortOfCoins = dialogShown();
        assertEquals("金币不足，请先补充金币", text(shortOfCoins.getWindow().getDecorView(), R.id.custom_dialog_message));
        assertEquals(null, shadowOf(confirm).getNextStartedActivity());
        assertEquals(0, new BigDecimal("100").compareTo(user().balance));

        // The refused payment still leaves the order on the server, now listed as unpaid.
        Activity orders = myOrders(R.id.pending_payment);
        assertEquals("等待买家付款", text(row(list(orders, PaymentAwaitingFragment.class), 0), R.id.tx_status));
    }

    // ------------------------------------------------------------------ unpaid orders

    @Test
    public void payingAnUnpaidOrderFromTheList() throws Exception {
        // One unit costs 89.90 against a balance of 80, so the first pay is refused; raising the
        // balance to 90 then leaves 0.10.
        order(1);
        user().balance = new BigDecimal("80");
        Activity orders = myOrders(R.id.pending_payment);
        // The tabs not shown have grey titles.
        LinearLayout titles = AppHost.find(orders.getWindow().getDecorView(), CommonNavigator.class).getTitleContainer();
        // Page 0 is selected, so title 1 shows the grey used for unselected tabs.
        assertEquals(0xFFC7C7C7, ((TextView) titles.getChildAt(1)).getCurrentTextColor());
        RecyclerView unpaid = list(orders, PaymentAwaitingFragment.class);
        row(unpaid, 0).findViewById(R.id.right_button).performClick();
        Dialog pay = dialogShown();
        // The list's pay dialog shows 89.9 without the trailing zero that the details screen shows
        // as 89.90.
        assertEquals("89.9", text(pay.getWindow().getDecorView(), R.id.gold_coin));
        // Clears earlier toasts so the wait below can only be met by this payment's toast.
        ShadowToast.reset();
        pay.findViewById(R.id.pay).performClick();
        AppHost.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("金币不足，请先补充金币", ShadowToast.getTextOfLatestToast());
        user().balance = new BigDecimal("90");
        // The same dialog is tapped again after the refusal; it stays open and usable.
        pay.findViewById(R.id.pay).performClick();

        opened(orders, ExchangeSuccessfulActivity.class);
        // The paid order has left the unpaid list by the time the success screen opens.
        assertEquals(0, unpaid.getAdapter().getItemCount());
        assertEquals(0, new BigDecimal("0.10").compareTo(user().balance));
        // The next tab, pulled down to refresh, shows the order waiting to be shipped.
        ((ViewPager) orders.findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView toShip = list(orders, ToShippedFragment.class);
        ((SwipeToLoadLayout) ((View) toShip.getParent()).findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        assertEquals("买家已付款", text(row(toShip, 0), R.id.tx_status));
    }

    @Test
    public void cancellingAnUnpaidOrder() throws Exception {
        String no = order(1);
        Activity orders = myOrders(R.id.pending_payment);
        RecyclerView unpaid = list(orders, PaymentAwaitingFragment.class);
        row(unpaid, 0).findViewById(R.id.left_button).performClick();
        Dialog sure = dialogShown();
        assertEquals("确定删除该订单吗？", text(sure.getWindow().getDecorView(), R.id.custom_dialog_message));
        // The dialog's No button shows the app's ho_fh string rather than a fixed text.
        assertEquals(orders.getString(R.string.ho_fh), text(sure.getWindow().getDecorView(), R.id.custom_dialog_no));
        sure.findViewById(R.id.custom_dialog_yes).performClick();
        // The row goes away only after the server answers, so the empty list is waited for.
        AppHost.until(() -> unpaid.getAdapter().getItemCount() == 0);
        // A cancelled order can't be paid any more.
        user().balance = new BigDecimal("100");
        // The server refuses to pay a cancelled order, and the next line shows that no coins were
        // taken.
        assertEquals("订单已取消", post("/mall/payOrder", "order_no", no).get("msg").getAsString());
        assertEquals(0, new BigDecimal("100").compareTo(user().balance));
    }

    @Test
    public void theUnpaidOrderDetailsPayTheOrder() throws Exception {
        String no = order(1);
        user().balance = new BigDecimal("100");
        Activity orders = myOrders(R.id.pending_payment);
        row(list(orders, PaymentAwaitingFragment.class), 0).performClick();
        Activity details = opened(orders, UnpaidTradeDetialsActivity.class);
        // The details load asynchronously; the order number appearing marks that they have
        // arrived.
        AppHost.until(() -> text(details, R.id.order_num).equals(no));
        assertEquals("张三", text(details, R.id.consignee));
        assertEquals("北京市北京市东城区东长安街1号", text(details, R.id.tx_location));
        assertEquals("89.90", text(details, R.id.allGoldCoin));

        details.findViewById(R.id.pay).performClick();
        // The details' pay button opens the pay dialog, and the dialog's own pay button pays.
        dialogShown().findViewById(R.id.pay).performClick();
        Activity paid = opened(details, SuccessfulTradeActivity.class);
        assertTrue(details.isFinishing());
        assertTrue(((RecyclerView) paid.findViewById(R.id.swipe_target)).getAdapter().getItemCount() > 0);
        // 100 − 89.90 = 10.10.
        assertEquals(0, new BigDecimal("10.10").compareTo(user().balance));
    }

    // ------------------------------------------------------------------ paid, shipped, received

    @Test
    public void aPaidOrderWaitsForShipping() throws Exception {
        String no = paidOrder();
        Activity orders = myOrders(R.id.to_shipped);
        RecyclerView toShip = list(orders, ToShippedFragment.class);
        row(toShip, 0).findViewById(R.id.right_button).performClick();
        // The list's reminder shows its toast at once, with no wait.
        assertEquals("提醒卖家发货消息已成功发送！", ShadowToast.getTextOfLatestToast());

        row(toShip, 0).performClick();
        Activity details = opened(orders, PaidActivity.class);
        AppHost.until(() -> text(details, R.id.order_num).equals(no));
        assertEquals("三只松鼠每日坚果 750g", text(details, R.id.shop_name));
        // The details remind the seller too, once a screen, and lead to the customer service.
        int toasts = ShadowToast.shownToastCount();
        details.findViewById(R.id.rl_send).performClick();
        details.findViewById(R.id.rl_send).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        details.findViewById(R.id.contact_customer_service).performClick();
        opened(details, CustomerServiceActivity.class);
        // Opening the customer service finishes the details screen.
        assertTrue(details.isFinishing());

        // The left button of a to-be-shipped row opens the logistics screen.
        row(toShip, 0).findViewById(R.id.left_button).performClick();
        Activity logistics = opened(orders, ViewLogisticsActivity.class);
        // For an order that hasn't shipped, the logistics screen shows the no-postage notice and
        // hides the postage block.
        AppHost.until(() -> logistics.findViewById(R.id.tx_no_postage).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, logistics.findViewById(R.id.ll_postage).getVisibility());
    }

    @Test
    public void confirmingTheReceiptOfAShippedOrder() throws Exception {
        String no = shippedOrder();
        Activity orders = myOrders(R.id.to_received);
        RecyclerView toReceive = list(orders, ToReceivedFragment.class);
        assertEquals("卖家已发货", text(row(toReceive, 0), R.id.tx_status));

        row(toReceive, 0).findViewById(R.id.left_button).performClick();
        Activity logistics = opened(orders, ViewLogisticsActivity.class);
        // The server's tracking number is the order number with the SF prefix; it appearing marks
        // that the logistics have loaded.
        AppHost.until(() -> text(logistics, R.id.logistics_num).equals("SF" + no));
        assertEquals("顺丰速运", text(logistics, R.id.logistice_name));

        row(toReceive, 0).findViewById(R.id.right_button).performClick();
        Activity done = opened(orders, SuccessfulTradeActivity.class);
        // Confirming the receipt takes the row out of the to-be-received list by the time the
        // success screen opens.
        assertEquals(0, toReceive.getAdapter().getItemCount());
        AppHost.until(() -> ((RecyclerView) done.findViewById(R.id.swipe_target)).getAdapter().getItemCount() > 0);

        // The received order now waits for its evaluation; its details show the trade.
        Activity evaluate = myOrders(R.id.to_evaluated);
        View row = row(list(evaluate, ToEvaluatedFragment.class), 0);
        assertEquals("交易成功", text(row, R.id.tx_status));
        row.performClick();
        Activity trade = opened(evaluate, SuccessTradeDetialsActivity.class);
        AppHost.until(() -> text(trade, R.id.order_num).equals(no));
    }

    @Test
    public void theShippedOrderDetailsConfirmTheReceipt() throws Exception {
        String no = shippedOrder();
        Activity orders = myOrders(R.id.to_received);
        RecyclerView toReceive = list(orders, ToReceivedFragment.class);
        row(toReceive, 0).performClick();
        Activity asked = opened(orders, GoodsReceivedDetialsActivity.class);
        asked.findViewById(R.id.contact_customer_service).performClick();
        // No finishing is checked here; the refund entry below is the one checked to finish the
        // details.
        opened(asked, CustomerServiceActivity.class);
        // The details lead to the after-sale service for the order, in place of themselves.
        asked.findViewById(R.id.apply_refund).performClick();
        Activity choose = opened(asked, ChooseAfterSafeTypeActivity.class);
        AppHost.until(() -> text(choose, R.id.shop_name).equals("三只松鼠每日坚果 750g"));
        assertTrue(asked.isFinishing());

        // The same row opens a fresh details screen once the first one has finished.
        row(toReceive, 0).performClick();
        Activity details = opened(orders, GoodsReceivedDetialsActivity.class);
        AppHost.until(() -> text(details, R.id.order_num).equals(no));
        details.findViewById(R.id.pay).performClick();
        AppHost.until(details::isFinishing);
        // After the confirmation, the server lists exactly one order under status 3.
        assertEquals(1, post("/mall/orderList", "status", "3", "page", "1").getAsJsonArray("data").size());
    }

    // ------------------------------------------------------------------ the server's rules

    @Test
    public void anOrderIsReceivedOnlyAfterItShipped() throws Exception {
        String no = paidOrder();
        // Type 2, the receipt, is refused while the order is only paid.
        JsonObject early = post("/mall/orderOperation", "order_no", no, "type", "2");
        assertEquals("订单尚未发货", early.get("msg").getAsString());
        // Type 1, the cancellation, is refused once the order is paid.
        assertEquals("订单已支付，不能取消", post("/mall/orderOperation", "order_no", no, "type", "1").get("msg").getAsString());
        System.setProperty("standin.ship.seconds", "0");
        // With the delay at 0, the same order counts as shipped and the receipt now answers code
        // 0.
        assertEquals(0, post("/mall/orderOperation", "order_no", no, "type", "2").get("code").getAsInt());
    }
}
