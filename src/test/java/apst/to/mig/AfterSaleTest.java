/*
 * Robolectric tests of evaluations and after-sales, driven through the screens of the main
 * activity. The private helpers create orders on the server by posting as the logged-in user:
 * paidOrder saves an address, submits an order for GOODS and pays from a topped-up balance;
 * receivedOrder also confirms receipt; evaluatedOrder also comments. The screen helpers open tabs
 * and screens, find the list of a pager tab, touch RatingView stars and pick dialog rows.
 * addPicture goes through the picture picker with a generated JPEG. Each test then checks the
 * screen and the server's lists and details for the result.
 */
package apst.to.mig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import apst.to.mig.android_orderedmore2_apst.shopping.activity.AfterSaleReturnsActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.ChooseAfterSafeTypeActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.CommodityDetailsActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.ConsultativeHistoryActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.EvaluationCenterActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.EvaluationDetailsActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.FullEvaluationActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.GoodsConfigActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.MyOrderActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.PaidActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.PublicationEvaluationActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.PublicationReviewActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.RefundDetailsActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.ReturnRefundActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.fragment.AfterSafeApplicationFragment;
import apst.to.mig.android_orderedmore2_apst.shopping.fragment.AllCommentFragment;
import apst.to.mig.android_orderedmore2_apst.shopping.fragment.AllOrderFragment;
import apst.to.mig.android_orderedmore2_apst.shopping.fragment.ApplicationRecordFragment;
import apst.to.mig.android_orderedmore2_apst.shopping.fragment.InProcessingFragment;
import apst.to.mig.android_orderedmore2_apst.shopping.fragment.ShopFragment;
import apst.to.mig.android_orderedmore2_apst.shopping.fragment.ToEvaluatedFragment;
import apst.to.mig.android_orderedmore2_apst.shopping.fragment.ToShippedFragment;
import apst.to.mig.android_orderedmore2_apst.view.activity.CustomerServiceActivity;
import apst.to.mig.android_orderedmore2_apst.view.view.RatingView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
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
 * Evaluations and after-sales: evaluating a received order from the order lists, the
 * comment then showing under the goods; the evaluation centre; the after-sale screens of the Mine
 * tab, choosing the kind of service, applying for a return or a refund, the application's
 * details; against the stand-in's orders. Orders are made and moved on through the stand-in's
 * order paths, as the order screens make them.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {

    /** 良品铺子芒果干 108g at 15.90, no postage; no comments in the catalogue. */
    private static final String GOODS = "104";

    /**
     * The main screen that AppHost.mainScreen returns; setUp creates a new one for each test,
     * after AppHost.reset.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        main = AppHost.mainScreen();
    }

    @After
    public void tearDown() throws Exception {
        // receivedOrder sets this JVM-wide property; clearing it here keeps it from carrying over
        // into the next test.
        System.clearProperty("standin.ship.seconds");
        AppHost.finish();
    }

    // ------------------------------------------------------------------ orders on the server

    private static Accounts.User user() throws Exception {
        return AppHost.user();
    }

    /** Posts to the stand-in as the user logged in on the device. */
    private static JsonObject post(String path, String... fields) throws Exception {
        // The server reply is parsed as a JSON object; the callers read its "code", "msg" and
        // "data" members.
        return JsonParser.parseString(AppHost.postAsUser(path, fields)).getAsJsonObject();
    }

    private static String msg(JsonObject reply) {
        return reply.get("msg").getAsString();
    }

    /** An order of the goods the user has paid for. */
    private static String paidOrder() throws Exception {
        // Saves the address as the default; the user can hold several addresses, as
        // allOrdersListTheUsersOrdersOfEveryStatus saves twice.
        post("/mall/saveAddress", "receive_name", "李四", "receive_mobile", "13900000000",
                "receive_address", "人民路8号", "province", "110000", "city", "110100",
                "district", "110101", "pcd_name", "北京市东城区", "default", "1");
        com.google.gson.JsonArray mine = post("/mall/myAddress").getAsJsonArray("data");
        // Takes the last entry of the user's address list as the address just saved.
        String address = mine.get(mine.size() - 1).getAsJsonObject().get("id").getAsString();
        String no = post("/mall/submitOrder", "id", GOODS, "number", "1", "address_id", address, "is_transform", "0")
                .getAsJsonObject("data").get("order_no").getAsString();
        // Sets the server-side balance to 100 so that paying 15.90 succeeds; a "code" of 0 marks a
        // successful reply.
        user().balance = new BigDecimal("100");
        assertEquals(0, post("/mall/payOrder", "order_no", no).get("code").getAsInt());
        return no;
    }

    /** An order the user paid for, that shipped and whose receipt the user confirmed. */
    private static String receivedOrder() throws Exception {
        // Set before paidOrder, so the value applies from the moment the order is paid until
        // tearDown clears it.
        System.setProperty("standin.ship.seconds", "0");
        String no = paidOrder();
        // Operation type 2 confirms receipt; only after this can the order be evaluated or the
        // goods be sent back.
        assertEquals(0, post("/mall/orderOperation", "order_no", no, "type", "2").get("code").getAsInt());
        return no;
    }

    /** A received order the user has evaluated. */
    private static String evaluatedOrder() throws Exception {
        String no = receivedOrder();
        assertEquals(0, post("/mall/addComment", "order_no", no, "content", "不错", "similar_score", "5",
                "shop_score", "5").get("code").getAsInt());
        return no;
    }

    private static int count(String path, String... fields) throws Exception {
        // Counts the entries of the reply's "data" array, used to check which status lists hold an
        // order.
        return post(path, fields).getAsJsonArray("data").size();
    }

    // ------------------------------------------------------------------ screens

    /** Opens the Mine tab and taps one of its entries; returns the screen it opened. */
    private Activity fromMineTab(int entry, Class<? extends Activity> expected) throws Exception {
        AppHost.tab(main, R.string.tab_mine);
        main.findViewById(entry).performClick();
        return opened(main, expected);
    }

    /** The evaluation screen of the first order of the Mine tab's list of orders to evaluate. */
    private Activity evaluationScreen() throws Exception {
        Activity orders = fromMineTab(R.id.to_evaluated, MyOrderActivity.class);
        // Taps the action button of the first row in the to-evaluate tab; the receivedOrder call
        // made before it ensures that row exists.
        AppHost.row(list(orders, ToEvaluatedFragment.class), 0).findViewById(R.id.right_button).performClick();
        return opened(orders, PublicationEvaluationActivity.class);
    }

    /** The activity that from started, once it is started. */
    private static Activity opened(Activity from, Class<? extends Activity> expected) throws Exception {
        AppHost.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Activity next = AppHost.next(from);
        assertEquals(expected, next.getClass());
        return next;
    }

    /** The list of the tab that the fragment of the class shows. */
    private static RecyclerView list(Activity screen, Class<? extends Fragment> tab) throws Exception {
        // Runs the looper for 100 ms so the pager's fragments are attached and have views before
        // they are searched.
        AppHost.run(100);
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) {
                // swipe_target is the id of the list inside each order or comment tab.
                return (RecyclerView) f.getView().findViewById(R.id.swipe_target);
            }
        }
        // Fails the test when no fragment of the class has a view yet, for example when its pager
        // page was never created.
        throw new AssertionError("no tab " + tab.getSimpleName());
    }


    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Taps a view of the screen, as long after the last tap as the click guard wants. */
    private static void tap(Activity activity, int id) {
        AppHost.run(1000);
        AppHost.tap(activity, id);
    }

    /** Waits until a toast with the text was shown (other screens may toast after it). */
    private static void waitForToast(String text) throws Exception {
        AppHost.until(() -> ShadowToast.showedToast(text));
    }

    /** Touches the stars of a rating view at the given star (1 to 5), as a finger does. */
    private static void rate(RatingView stars, int star) {
        // 28dp is RatingView's 22dp star plus its 6dp gap, so each cell here matches one step of
        // starAt.
        float cell = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, stars.getResources().getDisplayMetrics());
        // Aims at the middle of the star: star 4 lands 3.5 cells past the padding, and starAt
        // turns that into (int) 3.5 + 1 = 4.
        float x = stars.getPaddingLeft() + (star - 0.5f) * cell;
        long now = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        // Sends DOWN and then UP at the same x; RatingView sets the score on both, so the result
        // is the star under x.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 5, 0));
    }

    /** Picks the row of the list of the bottom dialog shown last. */
    private static void chooseInDialog(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.select_dialog_list);
        // The row view from the adapter is passed in so the list's item listener receives a real
        // view for the position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Picks a row of the reason (or goods status) dialog of the application screen and confirms it. */
    private static void chooseReason(int position) throws Exception {
        AppHost.run(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicks the row first and then the confirm button; the dialog must be closed afterwards.
        AppHost.row((RecyclerView) dialog.findViewById(R.id.recyclerview), position).performClick();
        dialog.findViewById(R.id.ok).performClick();
        assertTrue(!dialog.isShowing());
    }

    /**
     * Adds a picture through the screen's picture grid: the "add" cell, the album in the bottom
     * dialog, the first picture of the picker, and its done button.
     */
    private static void addPicture(Activity screen, int grid) throws Exception {
        // Writes an 80 by 80 blue JPEG into the public Pictures folder, which gives the picker at
        // least one picture to offer.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "goods.jpg"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        // Row 0 of the empty grid is the add cell.
        AppHost.row((RecyclerView) screen.findViewById(grid), 0).performClick();
        AppHost.run(100);
        chooseInDialog(1);
        // The request is read before AppHost.next moves on to the picker, because receiveResult
        // needs that same request intent.
        Intent request = shadowOf(screen).peekNextStartedActivityForResult().intent;
        Activity picker = AppHost.next(screen);
        GridView pictures = AppHost.find(picker.getWindow().getDecorView(), GridView.class);
        pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
        AppHost.find(picker.getWindow().getDecorView(), Button.class).performClick();
        assertTrue(picker.isFinishing());
        // Hands the picker's result back to the screen, in the way the system would when the
        // picker finishes.
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Two items: the chosen picture and the add cell.
        AppHost.until(() -> ((RecyclerView) screen.findViewById(grid)).getAdapter().getItemCount() == 2);
    }

    // ------------------------------------------------------------------ evaluations

    @Test
    public void evaluatingAReceivedOrderPutsTheCommentUnderTheGoods() throws Exception {
        String no = receivedOrder();
        Activity evaluate = evaluationScreen();

        // A touch on the fourth star, so the comment stored on the server must show "4" as its
        // similar_score.
        rate((RatingView) evaluate.findViewById(R.id.RatingView), 4);
        AppHost.type(evaluate, R.id.content, "芒果干很软，甜度刚好");
        CheckBox anonymous = (CheckBox) evaluate.findViewById(R.id.chrild_cb_select);
        anonymous.setPressed(true);
        anonymous.performClick();
        addPicture(evaluate, R.id.recyclerView);
        tap(evaluate, R.id.pull);

        waitForToast("评价成功");
        assertTrue(evaluate.isFinishing());
        // An evaluated order leaves the status-3 list (orders to evaluate) and appears in the
        // status-4 list.
        assertEquals(0, count("/mall/orderList", "status", "3", "page", "1"));
        assertEquals(no, post("/mall/orderList", "status", "4", "page", "1").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("order_no").getAsString());

        // The goods' comments show it first, anonymous, with its picture and the stars given.
        // The goods are the fourth of the shop home's snacks.
        AppHost.tab(main, R.string.tab_shop);
        View shop = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopFragment) {
                shop = f.getView();
            }
        }
        // Row 1 of the shop home holds a nested list of goods; GOODS is its fourth entry.
        RecyclerView snacks = (RecyclerView) AppHost.row((RecyclerView) shop.findViewById(R.id.swipe_target), 1)
                .findViewById(R.id.item_recyclerview);
        // Scrolls first so that row 3 of the nested list is laid out before it is clicked.
        snacks.scrollToPosition(3);
        AppHost.row(snacks, 3).performClick();
        Activity details = opened(main, CommodityDetailsActivity.class);
        AppHost.until(() -> text(details, R.id.shop_name).equals("良品铺子芒果干 108g"));
        details.findViewById(R.id.tv_goods_config).performClick();
        Activity comments = opened(details, GoodsConfigActivity.class);
        View first = AppHost.row((RecyclerView) comments.findViewById(R.id.swipe_target), 0);
        assertEquals("芒果干很软，甜度刚好", text(first, R.id.tx_comment));
        assertEquals("匿名用户", text(first, R.id.nickname));
        // The single picture added on the evaluation screen appears as one image in the comment
        // row.
        assertEquals(1, ((ViewGroup) first.findViewById(R.id.ll_comment_image)).getChildCount());
        JsonObject comment = post("/mall/commentList", "id", GOODS, "page", "1").getAsJsonArray("data")
                .get(0).getAsJsonObject();
        assertEquals("4", comment.get("similar_score").getAsString());
    }

    @Test
    public void anEmptyCommentShowsTheMessageAndSendsNothing() throws Exception {
        receivedOrder();
        Activity evaluate = evaluationScreen();
        // A comment of only spaces counts as empty.
        AppHost.type(evaluate, R.id.content, "   ");
        tap(evaluate, R.id.pull);
        assertEquals("请输入评论内容！", ShadowToast.getTextOfLatestToast());
        AppHost.run(500);
        assertTrue(!evaluate.isFinishing());
        // The order is still waiting for evaluation, which shows that no comment reached the
        // server.
        assertEquals(1, count("/mall/orderList", "status", "3", "page", "1"));
    }

    @Test
    public void anUntouchedRatingSendsItsFiveStarsAndARemovedPictureIsNotSent() throws Exception {
        receivedOrder();
        Activity evaluate = evaluationScreen();
        AppHost.type(evaluate, R.id.content, "还不错");
        addPicture(evaluate, R.id.recyclerView);
        // After the picture is added it sits in row 0, ahead of the add cell, so this delete
        // button removes it again.
        AppHost.row((RecyclerView) evaluate.findViewById(R.id.recyclerView), 0)
                .findViewById(R.id.image_picker_adapter_delete).performClick();
        tap(evaluate, R.id.pull);

        waitForToast("评价成功");
        JsonObject comment = post("/mall/commentList", "id", GOODS, "page", "1").getAsJsonArray("data")
                .get(0).getAsJsonObject();
        // With the stars untouched, the view's starting score of 5 is what gets sent.
        assertEquals("5", comment.get("similar_score").getAsString());
        assertEquals(0, comment.getAsJsonArray("images").size());
    }

    @Test
    public void anOrderIsEvaluatedOnceAndOnlyAfterItsReceipt() throws Exception {
        String paid = paidOrder();
        // The server rejects a comment on an order that was paid for but not yet received.
        assertEquals("确认收货后才能评价", msg(post("/mall/addComment", "order_no", paid, "content", "好",
                "similar_score", "5", "shop_score", "5")));
        String received = receivedOrder();
        assertEquals(0, post("/mall/addComment", "order_no", received, "content", "好", "similar_score", "5",
                "shop_score", "5").get("code").getAsInt());
        // A second comment on the same order is rejected.
        assertEquals("该订单已评价", msg(post("/mall/addComment", "order_no", received, "content", "再评",
                "similar_score", "5", "shop_score", "5")));
    }

    @Test
    public void theEvaluationCentreListsTheOrdersToEvaluate() throws Exception {
        String no = receivedOrder();
        Activity centre = fromMineTab(R.id.iv_evaluate, EvaluationCenterActivity.class);
        View row = AppHost.row((RecyclerView) centre.findViewById(R.id.swipe_target), 0);
        assertEquals("良品铺子芒果干 108g", text(row, R.id.shop_name));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.ll_have_comment).getVisibility());
        row.findViewById(R.id.iv_writing_reviews).performClick();
        Activity evaluate = opened(centre, PublicationEvaluationActivity.class);
        // The evaluation screen receives the order number in the "order_id" extra.
        assertEquals(no, evaluate.getIntent().getStringExtra("order_id"));

        // All evaluations: an evaluation's details, and the review written from them.
        centre.findViewById(R.id.content_all).performClick();
        Activity full = opened(centre, FullEvaluationActivity.class);
        AppHost.row(list(full, AllCommentFragment.class), 0).findViewById(R.id.iv_evaluate).performClick();
        Activity details = opened(full, EvaluationDetailsActivity.class);
        details.findViewById(R.id.writing_reviews).performClick();
        Activity review = opened(details, PublicationReviewActivity.class);
        RatingView stars = (RatingView) review.findViewById(R.id.RatingView);
        rate(stars, 5);
        assertEquals(3, stars.getRatingCount());
        // The back button of the centre finishes it.
        centre.findViewById(R.id.left).performClick();
        assertTrue(centre.isFinishing());
    }

    // ------------------------------------------------------------------ after-sales

    @Test
    public void applyingForTheReturnOfAnEvaluatedOrder() throws Exception {
        String no = evaluatedOrder();
        Activity afterSale = fromMineTab(R.id.after_sale, AfterSaleReturnsActivity.class);
        // The first tab of the after-sale screen lists the orders that can still apply.
        RecyclerView applicable = list(afterSale, AfterSafeApplicationFragment.class);
        View row = AppHost.row(applicable, 0);
        assertEquals("良品铺子芒果干 108g", text(row, R.id.shop_name));
        assertEquals(afterSale.getString(R.string.aftersale_apply), text(row, R.id.rl_application));
        row.findViewById(R.id.rl_application).performClick();

        Activity choose = opened(afterSale, ChooseAfterSafeTypeActivity.class);
        AppHost.until(() -> text(choose, R.id.shop_name).equals("良品铺子芒果干 108g"));
        // A received order offers a refund alone as well as a return with refund.
        assertEquals(View.VISIBLE, choose.findViewById(R.id.rl_refund_only).getVisibility());
        choose.findViewById(R.id.rl_return_refund).performClick();
        Activity apply = opened(choose, ReturnRefundActivity.class);
        // Opening the application screen finishes the type chooser.
        assertTrue(choose.isFinishing());
        assertEquals("申请退货退款", text(apply, R.id.tv_title));
        // For a return the goods-status row is hidden, because the goods have been received.
        assertEquals(View.GONE, apply.findViewById(R.id.cargo_status).getVisibility());

        tap(apply, R.id.commit);
        // Committing before a reason is chosen shows a prompt and sends nothing.
        assertEquals("请选择退货原因", ShadowToast.getTextOfLatestToast());
        tap(apply, R.id.refund_reason);
        // The reason dialog's second row is written into the reason field.
        chooseReason(1);
        assertEquals("质量问题", text(apply, R.id.tx_return));
        AppHost.type(apply, R.id.refund_remarks, "袋子破了");
        addPicture(apply, R.id.recyclerView_);
        tap(apply, R.id.commit);

        waitForToast("申请成功，请等待客服审核");
        assertTrue(apply.isFinishing());
        // An order with an application leaves the list of orders that can apply.
        AppHost.until(() -> applicable.getAdapter().getItemCount() == 0);
        // The order is in processing now: the next tab shows the application under review.
        ((ViewPager) afterSale.findViewById(R.id.view_pager)).setCurrentItem(1);
        View processing = AppHost.row(list(afterSale, InProcessingFragment.class), 0);
        assertEquals("客服审核中", text(processing, R.id.tx_status));
        // The order has also left the evaluated-orders list.
        assertEquals(0, count("/mall/orderList", "status", "4", "page", "1"));
        JsonObject details = post("/mall/applySaleInfo", "order_no", no).getAsJsonObject("data");
        assertEquals("袋子破了", details.get("refund_remarks").getAsString());
        // The remarks and the one attached picture reach the server as the application's details.
        assertEquals(1, details.getAsJsonArray("refund_evidence").size());
    }

    @Test
    public void aRefundOfAnOrderNotShippedAsksWhetherTheGoodsArrived() throws Exception {
        String no = paidOrder();
        Activity orders = fromMineTab(R.id.to_shipped, MyOrderActivity.class);
        // The paid order is the first row of the to-ship tab.
        AppHost.row(list(orders, ToShippedFragment.class), 0).performClick();
        Activity paid = opened(orders, PaidActivity.class);
        // The order number is loaded after the screen opens, so the test waits for it.
        AppHost.until(() -> text(paid, R.id.order_num).equals(no));
        tap(paid, R.id.apply_refund);
        Activity choose = opened(paid, ChooseAfterSafeTypeActivity.class);
        // Goods not received can't be sent back.
        assertEquals(View.GONE, choose.findViewById(R.id.rl_return_refund).getVisibility());
        AppHost.until(() -> text(choose, R.id.shop_name).length() > 0);
        choose.findViewById(R.id.rl_refund_only).performClick();
        Activity apply = opened(choose, ReturnRefundActivity.class);
        assertEquals("申请退款", text(apply, R.id.tv_title));

        tap(apply, R.id.refund_reason);
        chooseReason(4);
        tap(apply, R.id.commit);
        // A refund alone also needs the goods status, and without it nothing is sent.
        assertEquals("请选择货物状态", ShadowToast.getTextOfLatestToast());
        AppHost.run(500);
        // No application for the order shows in the status-4 list.
        assertEquals(0, count("/mall/applySaleList", "status", "4", "page", "1"));

        tap(apply, R.id.cargo_status);
        // Row 0 of the goods-status dialog is written into the status field.
        chooseReason(0);
        assertEquals("未收到货", text(apply, R.id.tx_status));
        tap(apply, R.id.commit);
        waitForToast("申请成功，请等待客服审核");
        // The order left the orders to ship; it is in after-sale processing.
        assertEquals(0, count("/mall/orderList", "status", "1", "page", "1"));
        // After the application, the order appears once in the status-1 after-sale list.
        assertEquals(1, count("/mall/applySaleList", "status", "1", "page", "1"));
    }

    @Test
    public void theApplicationRecordOpensTheRefundDetails() throws Exception {
        String no = evaluatedOrder();
        // Files a return (type 2) directly on the server, skipping the screens, so the test starts
        // at the record tab.
        assertEquals(0, post("/mall/applySaleAfter", "order_no", no, "type", "2", "refund_reason", "商品损坏")
                .get("code").getAsInt());
        Activity afterSale = fromMineTab(R.id.after_sale, AfterSaleReturnsActivity.class);
        ((ViewPager) afterSale.findViewById(R.id.view_pager)).setCurrentItem(2);
        View row = AppHost.row(list(afterSale, ApplicationRecordFragment.class), 0);
        assertEquals(afterSale.getString(R.string.aftersale_reviewing), text(row, R.id.tx_status));
        row.findViewById(R.id.rl_application).performClick();

        Activity details = opened(afterSale, RefundDetailsActivity.class);
        AppHost.until(() -> text(details, R.id.shop_name).equals("良品铺子芒果干 108g"));
        assertEquals("商品损坏", text(details, R.id.return_reason));
        // The refund amount shown equals the 15.90 paid for the goods.
        assertEquals("15.90", text(details, R.id.tx_gold_coin));
        details.findViewById(R.id.consulative_history).performClick();
        opened(details, ConsultativeHistoryActivity.class);
        details.findViewById(R.id.contact_customer_service).performClick();
        opened(details, CustomerServiceActivity.class);
    }

    @Test
    public void anOrderHasOneApplicationAndGoodsGoBackOnlyAfterTheReceipt() throws Exception {
        String paid = paidOrder();
        // The server refuses a return (type 2) before receipt but accepts a refund (type 1) that
        // comes with a goods status.
        assertEquals("确认收货后才能退货", msg(post("/mall/applySaleAfter", "order_no", paid, "type", "2",
                "refund_reason", "质量问题")));
        assertEquals(0, post("/mall/applySaleAfter", "order_no", paid, "type", "1", "refund_reason", "质量问题",
                "order_goods_status", "1").get("code").getAsInt());
        // A second application for the same order is refused, whatever its reason.
        assertEquals("该订单已申请售后", msg(post("/mall/applySaleAfter", "order_no", paid, "type", "1",
                "refund_reason", "其他问题", "order_goods_status", "1")));
        // An order in after-sale service can't be evaluated any more.
        assertEquals("确认收货后才能评价", msg(post("/mall/addComment", "order_no", paid, "content", "好",
                "similar_score", "5", "shop_score", "5")));
    }

    @Test
    public void allOrdersListTheUsersOrdersOfEveryStatus() throws Exception {
        // One order is only paid and the other is received, so the two orders are in different
        // statuses.
        paidOrder();
        receivedOrder();
        Activity orders = fromMineTab(R.id.all_order, MyOrderActivity.class);
        // The all-orders entry opens the pager on page 4.
        assertEquals(4, ((ViewPager) orders.findViewById(R.id.view_pager)).getCurrentItem());
        RecyclerView all = list(orders, AllOrderFragment.class);
        // The all tab lists both orders whatever their status.
        AppHost.until(() -> all.getAdapter().getItemCount() == 2);
        assertEquals("良品铺子芒果干 108g", text(AppHost.row(all, 0), R.id.shop_name));
    }
}
