/*
 * Shows the diamond balance and a 3-column grid of recharge packs, with WeChat Pay as the only
 * payment shown. initView sets the title and hides the balance option. initData shows the balance,
 * from the "ad_money" extra or else the stored "adMoney", builds one row per PACKS entry, and
 * records the tapped position in selected. The "ok" button calls pay, which needs a chosen pack
 * and checks, through MyApplication.api, that the WeChat client is installed.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.MyApplication;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.RechargeAdapter;
import apst.to.mig.android_orderedmore2_apst.utils.ShardPUtils;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;

import butterknife.BindView;

import com.hubcloud.adhubsdk.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Diamond recharge: the diamonds the user holds ("ad_money", else the stored "adMoney"), the packs
 * to buy (diamonds for yuan) and WeChat Pay. The screens that find the balance short open it.
 */
public class RechargeActivity extends BaseActivity {

    /** The packs offered: diamonds and their price in yuan. */
    private static final String[][] PACKS = {
            {"60", "6"}, {"300", "30"}, {"680", "68"}, {"1280", "128"}, {"3280", "328"}, {"6480", "648"}};

    @BindView(R.id.zs_num)
    TextView zsNum;
    @BindView(R.id.rel_left_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.rl_zsbj)
    RelativeLayout rlZsbj;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.tv_headline)
    TextView tvHeadline;
    @BindView(R.id.iv_native1)
    ImageView ivNative1;
    @BindView(R.id.tv_native1)
    TextView tvNative1;
    @BindView(R.id.iv_native2)
    ImageView ivNative2;
    @BindView(R.id.tv_native2)
    TextView tvNative2;
    @BindView(R.id.iv_native3)
    ImageView ivNative3;
    @BindView(R.id.ad_container)
    LinearLayout adContainer;
    @BindView(R.id.express_ad_container)
    LinearLayout expressAdContainer;
    @BindView(R.id.ll_)
    LinearLayout ll;
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.containertt2)
    FrameLayout containertt2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_ck_balance)
    ImageView imgCkBalance;
    @BindView(R.id.img_ck_weixin)
    ImageView imgCkWeixin;
    @BindView(R.id.rel_balance)
    RelativeLayout relBalance;
    @BindView(R.id.rel_weixin)
    RelativeLayout relWeixin;
    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.tltle1)
    RelativeLayout tltle1;
    @BindView(R.id.tv_zs)
    TextView tvZs;
    @BindView(R.id.img_zs)
    ImageView imgZs;
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.tv_zf)
    TextView tvZf;
    @BindView(R.id.img_ye)
    ImageView imgYe;
    @BindView(R.id.img_wx)
    ImageView imgWx;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_dian)
    TextView tvDian;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.rel_agree)
    RelativeLayout relAgree;

    /**
     * Rows follow PACKS order, so an adapter position is also an index into PACKS.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private RechargeAdapter adapter;
    /** The pack chosen; the adapter chooses the first when it shows it. */
    private int selected = -1;

    @Override
    public int getLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView() {
        tvTitle.setText("钻石充值");
        tvRight.setVisibility(View.GONE);
        // A recharge fills the balance, so the balance can't pay for it: WeChat Pay is the way.
        relBalance.setVisibility(View.GONE);
        // The WeChat check mark is shown from the start, as it is the only way offered.
        imgCkWeixin.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
        rlFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    @Override
    public void initData() {
        String adMoney = getIntent().getStringExtra("ad_money");
        // A missing or empty extra falls back to the stored "adMoney", and to "0" when none is
        // stored.
        if (adMoney == null || adMoney.isEmpty()) {
            adMoney = ShardPUtils.getString(this, "adMoney", "0");
        }
        zsNum.setText(adMoney);

        for (String[] pack : PACKS) {
            JsonBeanRecycler jsonBean = new JsonBeanRecycler();
            jsonBean.setDiamond(pack[0]);
            jsonBean.setMoney(pack[1]);
            jsonBeanList.add(jsonBean);
        }
        adapter = new RechargeAdapter(jsonBeanList, recyclerView);
        adapter.setOnItemClickListener(new RechargeAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // position indexes jsonBeanList, and so PACKS.
                selected = position;
            }
        });
        // Three columns: six packs fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
    }

    private void pay() {
        // Nothing is chosen yet, so the user is asked to pick an amount.
        if (selected < 0) {
            ToastUtils.show(this, "请选择充值金额");
            return;
        }
        // Without the WeChat client installed, the user is told to download it.
        if (!MyApplication.api.isWXAppInstalled()) {
            ToastUtils.show(this, "未安装微信客户端，请先下载");
        }
    }
}
