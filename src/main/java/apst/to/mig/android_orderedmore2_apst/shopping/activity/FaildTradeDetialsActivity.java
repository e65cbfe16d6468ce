/*
 * Inflates the failed-trade detail layout and declares its views for ButterKnife binding.
 * initView, initData and initListener add no behaviour, so the screen shows only what the layout
 * itself holds.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;

import butterknife.BindView;

/**
 * 交易失败详情
 */

public class FaildTradeDetialsActivity extends BaseActivity {

    /**
     * ButterKnife fills each field below from the layout id in its annotation, once the activity
     * is bound.
     */
    @BindView(R.id.left)
    LinearLayout left;

    @BindView(R.id.delete)
    ImageView delete;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.select_num)
    TextView selectNum;

    @BindView(R.id.set_location)
    LinearLayout setLocation;

    @BindView(R.id.line)
    ImageView line;

    @BindView(R.id.shop_image)
    ImageView shopImage;

    @BindView(R.id.shop_name)
    TextView shopName;

    @BindView(R.id.view)
    ImageView view;

    @BindView(R.id.iv_shop)
    ImageView ivShop;

    @BindView(R.id.iv_trade)
    ImageView ivTrade;

    @BindView(R.id.tx_shop_name)
    TextView txShopName;

    @BindView(R.id.tx_location)
    TextView txLocation;

    @BindView(R.id.consignee)
    TextView consignee;

    @BindView(R.id.phone)
    TextView phone;

    @BindView(R.id.gold_coin)
    TextView goldCoin;

    @BindView(R.id.postage1)
    TextView postage1;

    @BindView(R.id.all_gold_coin)
    TextView allGoldCoin;

    @BindView(R.id.postage2)
    TextView postage2;

    @BindView(R.id.contact_customer_service)
    RelativeLayout contactCustomerService;

    @BindView(R.id.ll_postage)
    LinearLayout llPostage;

    @BindView(R.id.kf)
    ImageView kf;

    @BindView(R.id.ll_data)
    LinearLayout llData;

    /**
     * Names the layout whose views the annotated fields refer to.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_faild_trade_detials;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
