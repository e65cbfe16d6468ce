/*
 * Robolectric tests that open the main screen through AppHost on the news tab and find the article
 * and video pages among NewsFragment's child fragments. They wait for each page's RecyclerView to
 * fill from the server's information list, then tap rows to open the detail screens. Each list
 * holds a banner header at position 0 before its rows, so n rows means n + 1 adapter items.
 * Loading more is driven by synthetic touch events on the SwipeToLoadLayout. Video playback is
 * driven by a ShadowMediaPlayer info provider and a surface delivered by hand.
 */
package apst.to.mig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.NewsDetailsActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.VideoDetailsActivity;
import apst.to.mig.android_orderedmore2_apst.view.fragment.NewsDetailsFragment;
import apst.to.mig.android_orderedmore2_apst.view.fragment.NewsFragment;
import apst.to.mig.android_orderedmore2_apst.view.fragment.VideoFragment;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The 资讯 tab: its news and video lists against the stand-in's /information/list (5 a page; 7
 * articles and 6 videos in stubs/standin/information.json), and the screens their rows open.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * The main screen built in setUp, whose fragments hold the news tab's pages.
     */
    private FragmentActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        main = (FragmentActivity) AppHost.mainScreen();
        // Every test starts on the news tab.
        AppHost.tab(main, R.string.tab_news);
    }

    @After
    public void tearDown() throws Exception {
        AppHost.finish();
    }

    /** The page of the 资讯 tab's pager that is a fragment of the given class. */
    private View page(Class<? extends Fragment> type) {
        // Searches the main screen's fragments for the NewsFragment, then its child fragments for
        // the requested page; the AssertionError names the missing class.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof NewsFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(page)) {
                        return page.getView();
                    }
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(View page) {
        // swipe_target is the list inside the SwipeToLoadLayout.
        return (RecyclerView) page.findViewById(R.id.swipe_target);
    }

    /** Waits until the list shows the banner header and the given number of rows. */
    private static void waitForRows(View page, int rows) throws Exception {
        // The header plus the rows: 5 rows means an item count of 6.
        AppHost.until(() -> list(page).getAdapter().getItemCount() == 1 + rows);
        // A short run after the count matches so the rows are laid out before they are read.
        AppHost.run(100);
    }

    /** The row view at the list position (0 is the banner header), scrolled into sight. */
    private static View row(View page, int position) {
        RecyclerView list = list(page);
        // findViewHolderForAdapterPosition gives null for positions not laid out, so the list
        // scrolls there and settles first.
        list.scrollToPosition(position);
        AppHost.run(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    /** Scrolls to the end of the list and pulls it up past the footer, as a finger does. */
    private static void pullUp(View page) {
        RecyclerView list = list(page);
        // The last adapter position is the item count minus one.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.run(100);
        SwipeToLoadLayout layout = (SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout);
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        // 400 dp in pixels: at density 2 this is 800 px.
        float pull = 400 * layout.getResources().getDisplayMetrics().density;
        long down = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 16 ms apart, each a tenth further up; a smaller y is higher on screen.
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x, y - pull * i / 10, 0));
        }
        // Lifting the finger at the full pull, 200 ms after the press, releases it and starts the
        // load.
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, y - pull, 0));
    }

    @Test
    public void theNewsListShowsTheArticlesAndARowOpensOne() throws Exception {
        // tv_news selects the article page of the pager.
        AppHost.tap(main, R.id.tv_news);
        View news = page(NewsDetailsFragment.class);
        waitForRows(news, 5);
        assertEquals("央行发布最新货币政策执行报告", title(row(news, 1)));
        assertEquals("2026-12-14 09:10:00", ((TextView) row(news, 2).findViewById(R.id.tv_date)).getText().toString());

        row(news, 2).performClick();
        Activity details = AppHost.next(main);
        assertEquals(NewsDetailsActivity.class, details.getClass());
        // The detail screen's title is the news-details string.
        assertEquals(details.getString(R.string.ne_xwxq), ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        // The article's HTML is passed to loadDataWithBaseURL.
        String html = shadowOf((WebView) details.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h3>多地出台新政支持小微企业发展</h3>"));

        AppHost.tap(details, R.id.rel_left_finish);
        assertTrue(details.isFinishing());
    }

    @Test
    public void loadMoreAddsTheNextPageAnEmptyPageEndsItAndRefreshStartsOver() throws Exception {
        AppHost.tap(main, R.id.tv_news);
        View news = page(NewsDetailsFragment.class);
        waitForRows(news, 5);

        pullUp(news);
        // The second page adds two rows, for 7 in all.
        waitForRows(news, 7);
        assertEquals("数字人民币试点范围进一步扩大", title(row(news, 7)));

        View footer = news.findViewById(R.id.swipe_load_more_footer);
        SwipeToLoadLayout layout = (SwipeToLoadLayout) news.findViewById(R.id.swipeToLoadLayout);
        pullUp(news);
        // While the third page loads, the footer sits above the layout's inner bottom edge.
        assertTrue(footer.getTop() < layout.getHeight() - layout.getPaddingBottom());
        // The empty third page ends the load: the footer returns to the bottom and the count stays
        // 1 + 7.
        AppHost.until(() -> footer.getTop() == layout.getHeight() - layout.getPaddingBottom());
        AppHost.run(500);
        assertEquals(1 + 7, list(news).getAdapter().getItemCount());

        // A refresh reloads only the first page, 5 rows.
        layout.setRefreshing(true);
        waitForRows(news, 5);
        assertEquals("央行发布最新货币政策执行报告", title(row(news, 1)));
    }

    @Test
    public void theVideoListOpensAVideoThatPlays() throws Exception {
        // The device shows a video's first frame as soon as it plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // Any source plays for 60000 ms and reports that rendering started 1 ms in.
            ShadowMediaPlayer.MediaInfo video = new ShadowMediaPlayer.MediaInfo(60000, 0);
            video.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return video;
        });
        View videos = page(VideoFragment.class);
        waitForRows(videos, 5);
        assertEquals("三分钟看懂红包商城新玩法", title(row(videos, 1)));

        row(videos, 1).performClick();
        Activity details = AppHost.next(main);
        assertEquals(VideoDetailsActivity.class, details.getClass());
        assertEquals(details.getString(R.string.ne_spxq), ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        String html = shadowOf((WebView) details.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("三分钟看懂红包商城新玩法：视频简介。"));

        JZVideoPlayerStandard player = (JZVideoPlayerStandard) details.findViewById(R.id.jz);
        // The player's URL is built from the server's address.
        assertEquals(AppHost.server().url() + "/files/information/video-1.mp4", player.getCurrentUrl());
        player.startButton.performClick();
        // Not on Wi-Fi the player asks first; the user goes on.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // getLatestDialog may be null or hidden when no question was asked; then the confirmation
        // is skipped.
        if (ask != null && ask.isShowing()) {
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppHost.run(100);
        }
        // The player stays preparing until a surface exists.
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
        // The device hands the player its video surface.
        JZMediaManager.textureView.getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        // Each poll advances 10 ms so the scheduled media info can fire; the wait ends once the
        // player is playing.
        AppHost.until(() -> {
            AppHost.run(10);
            return player.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING;
        });
    }
}
