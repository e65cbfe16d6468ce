/*
 * Robolectric tests that drive the shop tab of the app's main screen the way a user would: they
 * tap views, then check the screens started, the rows shown and the toasts raised. Each test
 * begins with AppHost.reset and ends with AppHost.finish, and reaches the main screen lazily
 * through main(), so a test can set a location or log in on its own before the first call. The
 * helpers build on each other: shopTab finds the ShopFragment's view, shopHome also waits for its
 * ll_item block, and firstGoodsOfTheHome and search start from shopHome. Screens opened by a tap
 * are taken with AppHost.next from the screen that started them, and list rows are read through
 * AppHost.row.
 */
package apst.to.mig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import apst.to.mig.android_orderedmore2_apst.shopping.activity.BrandHallActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.CommodityDetailsActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.ConfirmationOrderActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.ExchangeListActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.FlashSaleActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.GoodsConfigActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.ProductListActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.SearchListActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.ShopLocationActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.SnackSpecialActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.WebViewShowActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.CommodityBean;
import apst.to.mig.android_orderedmore2_apst.shopping.fragment.ShopFragment;
import apst.to.mig.android_orderedmore2_apst.view.photoView.PicShowDialog;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Cached main screen. It stays null until main() fills it or a test assigns it, and JUnit 4
     * builds a new instance for each test, so nothing carries over between tests.
     */
    private Activity main;

    /** The main screen, reached by signing up and logging in the first time a test needs it. */
    private Activity main() throws Exception {
        // Built only on first use, so a test that calls AppHost.locate first gets a main screen
        // made with that location (see theLocalSpecialtiesAreThoseOfTheCityTheDeviceIsIn).
        if (main == null) {
            main = AppHost.mainScreen();
        }
        return main;
    }

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.finish();
    }

    // ------------------------------------------------------------------ helpers

    /** Opens the shop tab of the main screen and waits for the shop home to load. */
    private View shopHome() throws Exception {
        // The wait on ll_item is why tests that expect the home to stay hidden use shopTab
        // instead: without a location ll_item stays GONE and this condition would never hold.
        View view = shopTab();
        AppHost.until(() -> view.findViewById(R.id.ll_item).getVisibility() == View.VISIBLE);
        return view;
    }

    /** Opens the shop tab of the main screen and returns the shop's view. */
    private View shopTab() throws Exception {
        // Called for its side effect of filling the field; the lines below read main directly.
        main();
        AppHost.tab(main, R.string.tab_shop);
        // Returns the view of the first ShopFragment attached after switching tabs, and fails the
        // test with an AssertionError if the tab shows none.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no shop tab");
    }


    /**
     * The view under id must be a TextView. If the id is absent, findViewById returns null and
     * getText throws a NullPointerException, which fails the calling test.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searches the whole window's decor view, so ids outside the content layout are found as
        // well.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    /** The goods names the list shows, top down. */
    private static List<String> names(RecyclerView list, int count) throws Exception {
        // Reads shop_name from rows 0 to count - 1 in order. The result is compared with List.of,
        // so order matters; count must not exceed the rows the list holds.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            names.add(text(AppHost.row(list, i), R.id.shop_name));
        }
        return names;
    }

    /** Taps the banner page at position. */
    private static void tapBanner(View home, int position) {
        // The banner container holds the ViewPager as its first child.
        ViewGroup banner = (ViewGroup) home.findViewById(R.id.vp_item_goods_img);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Jumps without smooth scrolling. The 50 ms run gives the pager time to lay out the new
        // page before it is searched for.
        pager.setCurrentItem(position, false);
        AppHost.run(50);
        // ViewPager keeps neighbouring pages as children too, so the visible page is the one whose
        // left edge equals the pager's scroll offset; for position 1 with page width W, that
        // page's left is W and scrollX is W.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
                return;
            }
        }
        throw new AssertionError("no banner page " + position);
    }

    /** Taps a check box as a finger does: it is pressed while it toggles. */
    private static void press(CheckBox box) {
        // isPressed() reads true while the click's listeners run and false afterwards, so code
        // that checks for a pressed state sees a real tap.
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
    }

    private static void waitForToast(String text) throws Exception {
        // Until the first toast appears, the latest toast text is null and equals returns false,
        // so the wait simply continues.
        AppHost.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the goods details from the first goods of the first group of the shop home. */
    private Activity firstGoodsOfTheHome() throws Exception {
        // Row 0 of the groups list is not a goods group (the home counts 1 + 4 rows for four
        // groups), so row 1 is the first group, and row 0 inside it is its first goods.
        RecyclerView groups = (RecyclerView) shopHome().findViewById(R.id.swipe_target);
        RecyclerView goods = (RecyclerView) AppHost.row(groups, 1).findViewById(R.id.item_recyclerview);
        AppHost.row(goods, 0).performClick();
        return details(main);
    }

    /** The goods details that from opened, once loaded. */
    private static Activity details(Activity from) throws Exception {
        // The details screen starts before its data arrives, so the helper returns only once
        // shop_name is non-empty; every caller therefore gets a filled screen.
        Activity details = AppHost.next(from);
        assertEquals(CommodityDetailsActivity.class, details.getClass());
        AppHost.until(() -> text(details, R.id.shop_name).length() > 0);
        return details;
    }

    /** Searches from the shop home and returns the result screen once it has answered. */
    private Activity search(String words) throws Exception {
        // Sets the words directly on the field and taps search. The helper does not wait for
        // results, so callers poll the list count themselves.
        View home = shopHome();
        ((TextView) home.findViewById(R.id.editSearch)).setText(words);
        home.findViewById(R.id.search).performClick();
        Activity results = AppHost.next(main);
        assertEquals(SearchListActivity.class, results.getClass());
        return results;
    }

    // ------------------------------------------------------------------ shop home

    @Test
    public void theShopHomeLoadsAfterTheFirstLocationFix() throws Exception {
        View home = shopHome();
        assertEquals("全国站", text(home, R.id.location));
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.vp_item_goods_img)).getChildAt(0);
        // Four banner pages; tapBanner is later used with positions 0 to 3 to cover the different
        // kinds of target.
        assertEquals(4, banner.getAdapter().getCount());
        RecyclerView groups = (RecyclerView) home.findViewById(R.id.swipe_target);
        // One leading row plus four goods groups.
        assertEquals(1 + 4, groups.getAdapter().getItemCount());
        RecyclerView snacks = (RecyclerView) AppHost.row(groups, 1).findViewById(R.id.item_recyclerview);
        assertEquals("三只松鼠每日坚果 750g", text(AppHost.row(snacks, 0), R.id.shop_name));
        // Six goods of the group, then the way into the whole special.
        assertEquals(6 + 1, snacks.getAdapter().getItemCount());
    }

    @Test
    public void withoutALocationTheShopHomeAsksForNothing() throws Exception {
        // All-zero coordinates and empty names give the app no usable location.
        AppHost.locate(0, 0, "", "");
        // Without a location the home map brings no notice to close.
        main = AppHost.login();
        // The first tab switch raises the no-location toast. After 500 ms more, the view is
        // fetched again and its ll_item block must still be GONE.
        shopTab();
        waitForToast("未获取到位置信息！");
        AppHost.run(500);
        View home = shopTab();
        assertEquals(View.GONE, home.findViewById(R.id.ll_item).getVisibility());
    }

    @Test
    public void theEntriesOfTheShopHomeOpenTheirScreens() throws Exception {
        View home = shopHome();
        RecyclerView groups = (RecyclerView) home.findViewById(R.id.swipe_target);

        // entries[i] must open screens[i]. getNextStartedActivity removes the intent it returns,
        // so each check sees only the start caused by its own tap.
        int[] entries = {R.id.tab1, R.id.tab2, R.id.rush_image};
        Class<?>[] screens = {ExchangeListActivity.class, BrandHallActivity.class, FlashSaleActivity.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // Banner pages 0, 1 and 3 start a special (cid "1"), a goods details screen (id "401") and
        // the local specialties (mCityCode "110100"). Page 2 is checked in aBannerLinkOpensItsPage
        // because it opens a web page.
        tapBanner(home, 0);
        Intent special = shadowOf(main).getNextStartedActivity();
        assertEquals(SnackSpecialActivity.class.getName(), special.getComponent().getClassName());
        assertEquals("1", special.getStringExtra("cid"));
        tapBanner(home, 1);
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(CommodityDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("401", goods.getStringExtra("id"));
        tapBanner(home, 3);
        Intent local = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopLocationActivity.class.getName(), local.getComponent().getClassName());
        assertEquals("110100", local.getStringExtra("mCityCode"));

        // The second group's header image opens its special with cid "2", and row 4 of that
        // group's goods opens the same special.
        AppHost.row(groups, 2).findViewById(R.id.image_item).performClick();
        assertEquals("2", shadowOf(main).getNextStartedActivity().getStringExtra("cid"));
        RecyclerView beauty = (RecyclerView) AppHost.row(groups, 2).findViewById(R.id.item_recyclerview);
        AppHost.row(beauty, 4).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(SnackSpecialActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("2", more.getStringExtra("cid"));
    }

    @Test
    public void aBannerLinkOpensItsPage() throws Exception {
        // Unlike the other banner pages, this one is actually started, and its WebView must have
        // loaded the mock server's address followed by the page path.
        tapBanner(shopHome(), 2);
        Activity page = AppHost.next(main);
        assertEquals(WebViewShowActivity.class, page.getClass());
        WebView web = (WebView) page.findViewById(R.id.web_view);
        assertEquals(AppHost.server().url() + "/h5/newcomer.html", shadowOf(web).getLastLoadedUrl());
    }

    // ------------------------------------------------------------------ browsing

    @Test
    public void theBrandHallListsBrandsByGroupAndABrandOpensItsGoods() throws Exception {
        // tab2 leads to the brand hall. Its row 0 is the first brand group, and inside that group
        // brand row 1 opens the product list with bid "2".
        shopHome().findViewById(R.id.tab2).performClick();
        Activity hall = AppHost.next(main);
        RecyclerView groups = list(hall, R.id.swipe_target);
        View snacks = AppHost.row(groups, 0);
        assertEquals("休闲零食", text(snacks, R.id.brand_name));
        RecyclerView brands = (RecyclerView) snacks.findViewById(R.id.rv_list);
        assertEquals("良品铺子", text(AppHost.row(brands, 1), R.id.item_name));
        AppHost.row(brands, 1).performClick();

        Activity products = AppHost.next(hall);
        assertEquals(ProductListActivity.class, products.getClass());
        assertEquals("2", products.getIntent().getStringExtra("bid"));
        RecyclerView goods = list(products, R.id.swipe_target);
        assertEquals(List.of("良品铺子猪肉脯 200g", "良品铺子芒果干 108g"), names(goods, 2));
        // Checks the exact count, so the brand's list holds nothing beyond the two names read
        // above.
        assertEquals(2, goods.getAdapter().getItemCount());
        AppHost.row(goods, 0).performClick();
        assertEquals("良品铺子猪肉脯 200g", text(details(products), R.id.shop_name));
    }

    @Test
    public void theFlashSaleListsBargainsSortedByPriceAndFiltersByBrand() throws Exception {
        shopHome().findViewById(R.id.rush_image).performClick();
        Activity sale = AppHost.next(main);
        RecyclerView goods = list(sale, R.id.swipe_target);
        // Dearest first at the start.
        assertEquals("百雀羚水能量套装", text(AppHost.row(goods, 0), R.id.shop_name));
        // Besides the name, the first row's geted label shows how many have been bought.
        assertEquals("已抢45件", text(AppHost.row(goods, 0), R.id.geted));
        assertEquals(9, goods.getAdapter().getItemCount());

        // Tapping the price header re-sorts the list, which happens asynchronously, so the test
        // waits for a different first row.
        sale.findViewById(R.id.lin_price).performClick();
        AppHost.until(() -> "百草味夏威夷果 200g".equals(text(AppHost.row(goods, 0), R.id.shop_name)));

        sale.findViewById(R.id.lin_brand).performClick();
        // The brand filter popup appears asynchronously, so the test waits for Robolectric to
        // report a latest popup window before reading its content view.
        AppHost.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView brands = (RecyclerView) popup.getContentView().findViewById(R.id.recycler);
        View ugreen = null;
        // Scans every brand row and keeps the one whose label matches, wherever it sits in the
        // list.
        for (int i = 0; i < brands.getAdapter().getItemCount(); i++) {
            if ("绿联".equals(text(AppHost.row(brands, i), R.id.tv_item_brand))) {
                ugreen = AppHost.row(brands, i);
            }
        }
        ugreen.performClick();
        // img_sure applies the chosen brand; the list then narrows to a single goods.
        popup.getContentView().findViewById(R.id.img_sure).performClick();
        AppHost.until(() -> goods.getAdapter().getItemCount() == 1);
        assertEquals("绿联数据线 Type-C 2米", text(AppHost.row(goods, 0), R.id.shop_name));
        AppHost.row(goods, 0).performClick();
        assertEquals("绿联数据线 Type-C 2米", text(details(sale), R.id.shop_name));
    }

    @Test
    public void aSpecialListsItsGoodsAndSearchesAndFiltersThem() throws Exception {
        RecyclerView groups = (RecyclerView) shopHome().findViewById(R.id.swipe_target);
        // The first group's header image opens its special, whose list is my_list rather than
        // swipe_target.
        AppHost.row(groups, 1).findViewById(R.id.image_item).performClick();
        Activity special = AppHost.next(main);
        assertEquals(SnackSpecialActivity.class, special.getClass());
        RecyclerView goods = list(special, R.id.my_list);
        AppHost.until(() -> goods.getAdapter().getItemCount() == 7);
        assertEquals("三只松鼠每日坚果 750g", text(AppHost.row(goods, 0), R.id.shop_name));

        ((TextView) special.findViewById(R.id.ed_search)).setText("松鼠");
        special.findViewById(R.id.rl_search).performClick();
        AppHost.until(() -> goods.getAdapter().getItemCount() == 3);
        ((TextView) special.findViewById(R.id.ed_search)).setText("");
        AppHost.until(() -> goods.getAdapter().getItemCount() == 7);

        special.findViewById(R.id.lin_brand).performClick();
        AppHost.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView brands = (RecyclerView) popup.getContentView().findViewById(R.id.recycler);
        // The special's brand popup lists 3 brands; the one in row 2 leaves 2 goods.
        assertEquals(3, brands.getAdapter().getItemCount());
        assertEquals("百草味", text(AppHost.row(brands, 2), R.id.tv_item_brand));
        AppHost.row(brands, 2).performClick();
        popup.getContentView().findViewById(R.id.img_sure).performClick();
        AppHost.until(() -> goods.getAdapter().getItemCount() == 2);
        assertEquals("百草味零食大礼包", text(AppHost.row(goods, 0), R.id.shop_name));
        // In this list the goods opens from its inner item view, not from the row itself.
        AppHost.row(goods, 0).findViewById(R.id.item).performClick();
        assertEquals("百草味零食大礼包", text(details(special), R.id.shop_name));
    }

    @Test
    public void theLocalSpecialtiesAreThoseOfTheCityTheDeviceIsIn() throws Exception {
        // Setting a city before the main screen is built changes the home's station label and the
        // goods the location entry lists.
        AppHost.locate(34.2658, 108.9541, "西安市", "陕西省西安市碑林区");
        View home = shopHome();
        assertEquals("西安站", text(home, R.id.location));
        home.findViewById(R.id.location).performClick();
        Activity local = AppHost.next(main);
        assertEquals(ShopLocationActivity.class, local.getClass());
        RecyclerView goods = list(local, R.id.swipe_target);
        assertEquals(List.of("老孙家羊肉泡馍礼盒", "德懋恭水晶饼 8枚"), names(goods, 2));
        assertEquals(2, goods.getAdapter().getItemCount());
        // In the local list the goods opens from its img_Change view.
        AppHost.row(goods, 1).findViewById(R.id.img_Change).performClick();
        assertEquals("德懋恭水晶饼 8枚", text(details(local), R.id.shop_name));
    }

    @Test
    public void theHotExchangeRankingPutsTheMostBoughtFirst() throws Exception {
        shopHome().findViewById(R.id.tab1).performClick();
        Activity ranking = AppHost.next(main);
        RecyclerView goods = list(ranking, R.id.swipe_target);
        assertEquals(List.of("维达抽纸 24包", "蓝月亮洗衣液 3kg", "三只松鼠每日坚果 750g"), names(goods, 3));
        // get_num shows how many users bought the goods in row 0.
        assertEquals("5200达人已购买", text(AppHost.row(goods, 0), R.id.get_num));
        AppHost.row(goods, 2).performClick();
        assertEquals("三只松鼠每日坚果 750g", text(details(ranking), R.id.shop_name));
    }

    // ------------------------------------------------------------------ search

    @Test
    public void searchFindsGoodsByName() throws Exception {
        Activity results = search("松鼠");
        RecyclerView goods = list(results, R.id.swipe_target);
        // Results arrive asynchronously, so the count is polled before the rows are read.
        AppHost.until(() -> goods.getAdapter().getItemCount() == 3);
        assertEquals(List.of("三只松鼠每日坚果 750g", "三只松鼠碧根果 210g", "三只松鼠手撕面包 1kg"), names(goods, 3));
        // With results present, the empty-state block rl_no_comment stays hidden.
        assertEquals(View.GONE, results.findViewById(R.id.rl_no_comment).getVisibility());
        AppHost.row(goods, 1).performClick();
        assertEquals("三只松鼠碧根果 210g", text(details(results), R.id.shop_name));
    }

    @Test
    public void pullingUpPastTheResultsAddsNoneTwice() throws Exception {
        // A single letter matches all 9 goods, so every result is already on the first page.
        Activity results = search("g");
        RecyclerView goods = list(results, R.id.swipe_target);
        AppHost.until(() -> goods.getAdapter().getItemCount() == 9);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) results.findViewById(R.id.swipeToLoadLayout);
        // Starts a load-more by hand. The layout's private mStatus field, read through reflection,
        // must return to 0, and after 100 ms more the count must still be 9.
        swipe.setLoadingMore(true);
        AppHost.until(() -> (int) ReflectionHelpers.getField(swipe, "mStatus") == 0);
        AppHost.run(100);
        assertEquals(9, goods.getAdapter().getItemCount());
    }

    @Test
    public void aSearchThatFindsNothingShowsTheEmptyState() throws Exception {
        Activity results = search("钢琴");
        // With no match, the empty-state block shows and the adapter holds no rows.
        AppHost.until(() -> results.findViewById(R.id.rl_no_comment).getVisibility() == View.VISIBLE);
        assertEquals(0, list(results, R.id.swipe_target).getAdapter().getItemCount());
    }

    @Test
    public void anEmptySearchAsksForWordsAndOpensNothing() throws Exception {
        View home = shopHome();
        // The search field is left empty. The toast is read right away, without waiting, and no
        // activity must have been started.
        home.findViewById(R.id.search).performClick();
        assertEquals("请输入需要搜索的商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ goods details

    @Test
    public void theGoodsDetailsShowTheGoodsAndTheirPictures() throws Exception {
        Activity details = firstGoodsOfTheHome();
        assertEquals("三只松鼠每日坚果 750g", text(details, R.id.shop_name));
        assertEquals("30袋混合坚果，每天一袋", text(details, R.id.shop_content));
        // discount holds the price shown (89.90), and gold_coin holds 129.00.
        assertEquals("89.90", text(details, R.id.discount));
        assertEquals("129.00", text(details, R.id.gold_coin));
        assertEquals("3560", text(details, R.id.people_num));
        // page_num reads 1/3 for the first of the 3 pictures that the viewpager list holds.
        assertEquals("1/3", text(details, R.id.page_num));
        assertEquals(3, list(details, R.id.viewpager).getAdapter().getItemCount());
        // The detail section shows the same 3 pictures as views.
        ViewGroup pictures = (ViewGroup) details.findViewById(R.id.ll_detail_images);
        assertEquals(3, pictures.getChildCount());
        assertEquals("30袋混合坚果，每天一袋", text(details, R.id.tv_detail));
    }

    @Test
    public void collectingGoodsTogglesAndIsKeptForTheUser() throws Exception {
        // The collect box starts unchecked. Its success toast marks a saved collection, and
        // reopening the same goods must show it checked.
        Activity details = firstGoodsOfTheHome();
        CheckBox collect = (CheckBox) details.findViewById(R.id.is_select);
        assertTrue(!collect.isChecked());
        press(collect);
        waitForToast("收藏成功");
        details.finish();

        // Reopens from the shop tab already loaded, taking goods 0 of group row 1 again.
        RecyclerView groups = (RecyclerView) shopTab().findViewById(R.id.swipe_target);
        AppHost.row((RecyclerView) AppHost.row(groups, 1).findViewById(R.id.item_recyclerview), 0).performClick();
        Activity again = details(main);
        CheckBox collected = (CheckBox) again.findViewById(R.id.is_select);
        assertTrue(collected.isChecked());
        // A second press removes the collection and raises its own toast.
        press(collected);
        waitForToast("已取消收藏");
    }

    @Test
    public void exchangingOpensTheOrderConfirmationWithTheQuantity() throws Exception {
        Activity details = firstGoodsOfTheHome();
        // The exchange button shows a dialog with the goods name, a quantity, and the delete and
        // add buttons.
        details.findViewById(R.id.exchange).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("三只松鼠每日坚果 750g", ((TextView) dialog.findViewById(R.id.shop_name)).getText().toString());
        TextView quantity = (TextView) dialog.findViewById(R.id.num);
        // The quantity starts at 1. Delete at 1 only raises the at-least-one toast, and two adds
        // take it to 3.
        dialog.findViewById(R.id.delete).performClick();
        assertEquals("最少兑换一件哦！", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.add).performClick();
        dialog.findViewById(R.id.add).performClick();
        assertEquals("3", quantity.getText().toString());
        // Lets 1000 ms of scheduled work run before the exchange tap inside the dialog.
        AppHost.run(1000);
        dialog.findViewById(R.id.dialog_exchange).performClick();
        // The order screen gets number 3, from 1 and the goods bean whose id is "101", and the
        // dialog is closed.
        Intent order = shadowOf(details).getNextStartedActivity();
        assertEquals(ConfirmationOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(3, order.getIntExtra("number", 0));
        assertEquals(1, order.getIntExtra("from", 0));
        assertEquals("101", ((CommodityBean.DataBean) order.getSerializableExtra("bean")).getId());
        assertTrue(!dialog.isShowing());
    }

    // ------------------------------------------------------------------ comments

    /** Opens the comments of the first goods of the shop home. */
    private Activity comments(Activity details) throws Exception {
        // Opens the comments from whatever details screen is given, through its tv_goods_config
        // entry.
        details.findViewById(R.id.tv_goods_config).performClick();
        Activity comments = AppHost.next(details);
        assertEquals(GoodsConfigActivity.class, comments.getClass());
        return comments;
    }

    @Test
    public void theCommentsOfGoodsListAndPraiseToggles() throws Exception {
        Activity comments = comments(firstGoodsOfTheHome());
        RecyclerView list = list(comments, R.id.swipe_target);
        AppHost.until(() -> list.getAdapter().getItemCount() == 3);
        // Row 0 has 3 praises and an unchecked praise box.
        View first = AppHost.row(list, 0);
        assertEquals("小鹿", text(first, R.id.nickname));
        assertEquals("坚果很新鲜，每天一袋刚刚好。", text(first, R.id.tx_comment));
        assertEquals("3", text(first, R.id.tx_praise));
        assertTrue(!((CheckBox) first.findViewById(R.id.is_select)).isChecked());

        // Tapping ll_praise is expected to show only after a refresh, so pullUntil keeps
        // refreshing until the count reads 4 and the box is checked; a second tap brings it back
        // to 3 and unchecked.
        first.findViewById(R.id.ll_praise).performClick();
        pullUntil(comments, () -> "4".equals(text(AppHost.row(list, 0), R.id.tx_praise)));
        assertTrue(((CheckBox) AppHost.row(list, 0).findViewById(R.id.is_select)).isChecked());

        AppHost.row(list, 0).findViewById(R.id.ll_praise).performClick();
        pullUntil(comments, () -> "3".equals(text(AppHost.row(list, 0), R.id.tx_praise)));
        assertTrue(!((CheckBox) AppHost.row(list, 0).findViewById(R.id.is_select)).isChecked());
    }

    /** Pulls the screen's list down to refresh it, again and again, until it shows what is asked. */
    private static void pullUntil(Activity screen, Callable<Boolean> shown) throws Exception {
        // Each time the condition is checked, a refresh is started first and the caller's
        // condition is evaluated after it.
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) screen.findViewById(R.id.swipeToLoadLayout);
        AppHost.until(() -> {
            // A pull while the last one is still loading does nothing.
            swipe.setRefreshing(true);
            return shown.call();
        });
    }

    @Test
    public void aCommentsPictureOpensInTheViewer() throws Exception {
        Activity comments = comments(firstGoodsOfTheHome());
        RecyclerView list = list(comments, R.id.swipe_target);
        AppHost.until(() -> list.getAdapter().getItemCount() == 3);
        // Comment row 1 carries 2 pictures; tapping the inner image view of the second one must
        // show a PicShowDialog.
        ViewGroup pictures = (ViewGroup) AppHost.row(list, 1).findViewById(R.id.ll_comment_image);
        assertEquals(2, pictures.getChildCount());
        pictures.getChildAt(1).findViewById(R.id.image).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PicShowDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void goodsWithoutCommentsShowTheEmptyState() throws Exception {
        // The goods found by this search has no comments, so its comments screen shows the empty
        // state with 0 rows.
        Activity results = search("碧根果");
        AppHost.row(list(results, R.id.swipe_target), 0).performClick();
        Activity comments = comments(details(results));
        AppHost.until(() -> comments.findViewById(R.id.rl_no_comment).getVisibility() == View.VISIBLE);
        assertEquals(0, list(comments, R.id.swipe_target).getAdapter().getItemCount());
    }
}
