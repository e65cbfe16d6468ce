package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;

import butterknife.BindView;

import org.apache.commons.lang3.StringUtils;

/**
 * Shows the web page of a shop banner: the "linkUrl" extra. A link on one of the app's
 * placeholder hosts is opened on the server the app talks to, like every request. The bar shows
 * the page's title; the back area steps back through the pages opened here, then closes.
 */
public class WebViewShowActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.left)
    RelativeLayout left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @Override
    public int getLayout() {
        return R.layout.activity_web_view_show;
    }

    @Override
    public void initView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links inside the page open here rather than in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                if (textTitle != null && !StringUtils.isEmpty(pageTitle)) {
                    textTitle.setText(pageTitle);
                }
            }
        });
    }

    @Override
    public void initListener() {
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        String linkUrl = getIntent().getStringExtra("linkUrl");
        if (!StringUtils.isEmpty(linkUrl)) {
            mWebView.loadUrl(OkHttpHelper.serverUrl(linkUrl));
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
