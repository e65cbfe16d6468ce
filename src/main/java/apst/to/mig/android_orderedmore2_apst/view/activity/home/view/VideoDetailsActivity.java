/*
 * Shows a video detail screen with a title bar, a JZ player and a WebView. initData reads a
 * serialized JsonBeanRecycler from the intent's "beanRecycler" extra, sets up the player with its
 * user URL when that URL is present, and renders its content string as HTML in the WebView. The
 * back press is offered to the player first, and pausing the screen releases all videos.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.HomePresenter;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayerStandard;

public class VideoDetailsActivity extends BaseActivity<HomePresenter> implements View.OnClickListener {


    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.jz)
    JZVideoPlayerStandard jz;
    @BindView(R.id.webview)
    WebView webview;
    private WebSettings settings;
    private String mWebUrl;

    @Override
    public HomePresenter bindPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_video_details;
    }


    @Override
    public void initView() {

        tvTitle.setText(R.string.ne_spxq);
    }


    @Override
    public void onBackPressed() {
        // When the player consumes the back press, the screen stays open.
        if (JZVideoPlayerStandard.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops playback once the screen leaves the foreground.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void initListener() {

        relLeftFinish.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            JsonBeanRecycler beanRecycler = (JsonBeanRecycler) bundle.getSerializable("beanRecycler");
            // mWebUrl holds the record's content text, which is later loaded as HTML data, not as
            // a URL.
            mWebUrl = beanRecycler.getContent();
            String videoUrl = beanRecycler.getUserUrl();
            // With no video URL the player is left without a source, and only the HTML is shown.
            if (videoUrl != null) {
                jz.setUp(videoUrl, 0, "");
            }
        }
        settings = webview.getSettings();
        //允许缩放
        settings.setSupportZoom(true);

        // With a null base URL, the content string is rendered directly as UTF-8 text/html.
        webview.loadDataWithBaseURL(null, mWebUrl, "text/html", "utf-8", null);



    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_left_finish:
                finish();
                break;
        }
    }


}
