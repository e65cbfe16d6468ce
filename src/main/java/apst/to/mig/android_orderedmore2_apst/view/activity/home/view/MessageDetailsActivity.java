/*
 * Renders message HTML passed in the intent inside a WebView under a fixed title; the back button
 * closes the screen.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;

import butterknife.BindView;

/**
 * 消息详情：MessageActivity 传来的 "userUrl" 是消息正文（HTML），在网页控件里显示。
 */
public class MessageDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    public int getLayout() {
        return R.layout.activity_message_details;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.message_details);
        // Colour 0 is fully transparent, so the layout behind the WebView shows through instead of
        // a white page.
        webview.setBackgroundColor(0);
    }

    @Override
    public void initListener() {
        relLeftFinish.setOnClickListener(this);
    }

    @Override
    public void initData() {
        String content = getIntent().getStringExtra("userUrl");
        // A missing extra becomes an empty string, so an empty page is loaded instead of null
        // data; with a null base URL, relative links in the HTML have no origin to resolve
        // against.
        webview.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "utf-8", null);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rel_left_finish) {
            finish();
        }
    }
}
