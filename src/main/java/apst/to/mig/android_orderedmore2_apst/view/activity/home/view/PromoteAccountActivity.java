/*
 * Shows a referrer web page for the current user in a WebView. initData reads the mobile number
 * from the Realm record with id "1", and getPromoteAccount then builds the page URL from a fixed
 * base address and that number. The WebView gets DOM storage, JavaScript and image loading turned
 * on. Links stay inside the same view, and the URL passes through OkHttpHelper.serverUrl before it
 * loads. Any click on the registered back area closes the screen.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.Bean;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.realm.RealmData;
import apst.to.mig.android_orderedmore2_apst.realm.RealmHelper;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.tree.PromoteAdapter;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.HomePresenter;

import butterknife.BindView;

import java.util.ArrayList;

public class PromoteAccountActivity extends BaseActivity<HomePresenter> implements View.OnClickListener {

    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.webview)
    WebView webview;
    private PromoteAdapter promoteAdapter;
    private ArrayList<Bean> arrayList = new ArrayList<>();
    private RealmHelper realmHelper;
    /**
     * Comes from the stored record; it stays null if that record is absent.
     */
    private String mobile;
    private WebSettings settings;

    @Override
    public HomePresenter bindPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_promote_account;
    }

    @Override
    public void initView() {
            // The title comes from a string resource, not from a literal.
            tvTitle.setText(R.string.as_tgzh);
    }

    @Override
    public void initData() {
        realmHelper = RealmHelper.getRealmHelper(this);
        // The mobile number is read only when this record exists. If it does not, mobile is null
        // and string concatenation puts the text "null" into the query.
        RealmData realmData = realmHelper.queryRealmDataById("1");
        if (realmData != null){
            mobile = realmData.getMobile();
        }
        getPromoteAccount();
    }

    @Override
    public void initListener() {
        relLeftFinish.setOnClickListener(this);
    }

    private void getPromoteAccount() {
        // g_url is a constant, so the second branch is the one that runs. If neither branch
        // matched, sUrl would stay empty.
        String g_url = "http://api.shop.example",sUrl = "";
        if (g_url.equals("http://wallet-api.test.example")){
            sUrl = "http://wallet-api.test.example/referrer?mobile="+mobile;
        }else if (g_url.equals("http://api.shop.example")){
            sUrl = "http://api.shop.example/referrer?mobile="+mobile;
        }
        WebSettings webSettings = webview.getSettings();
        //设置启用或禁用DOM缓存的API
        webSettings.setDomStorageEnabled(true);
        //启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        //设置是否加载网络图片
        webSettings.setBlockNetworkImage(false);
        //是否可以有javascript打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //是否自动加载图片资源
        webSettings.setLoadsImagesAutomatically(true);

        webview.setWebChromeClient(new WebChromeClient());
        // Returning true after loadUrl keeps every link inside this WebView instead of handing it
        // to another app.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // The built URL goes through OkHttpHelper.serverUrl first, and its result is what the
        // WebView loads.
        webview.loadUrl(OkHttpHelper.serverUrl(sUrl));
    }

    @Override
    public void onClick(View view) {
        // The view is not checked, because relLeftFinish is the only view registered with this
        // listener.
        finish();
    }

}
