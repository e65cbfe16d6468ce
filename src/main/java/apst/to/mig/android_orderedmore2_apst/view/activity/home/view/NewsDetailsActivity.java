/*
 * Renders an article's HTML in a zoomable WebView under a fixed title. initData pulls the
 * JsonBeanRecycler out of the intent's extras and keeps its content in mWebUrl. It then hands that
 * string to the WebView as page data, not as an address to fetch.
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

import butterknife.BindView;

/**
 * Shows one article's HTML. The article comes from the JsonBeanRecycler passed in the extras under
 * "beanRecycler".
 */
public class NewsDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    WebView webview;
    private WebSettings settings;
    /**
     * Holds the article HTML itself and is set only in initData.
     */
    private String mWebUrl;

    @Override
    public int getLayout() {
        return R.layout.activity_news_details;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.ne_xwxq);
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
            // The extra must be a serialized JsonBeanRecycler under beanRecycler; any other type
            // stored there fails the cast.
            JsonBeanRecycler beanRecycler = (JsonBeanRecycler) bundle.getSerializable("beanRecycler");
            mWebUrl = beanRecycler.getContent();
        }
        settings = webview.getSettings();
        //允许缩放
        settings.setSupportZoom(true);
        // Loads the string as text/html in UTF-8 with no base URL, so relative links in it have
        // nothing to resolve against.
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
