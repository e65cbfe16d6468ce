/*
 * Shows the purchase-success screen and routes the user onward from it. The title-bar back button
 * only closes the screen. The home button broadcasts a close message on the default EventBus
 * before closing. The order button opens MyOrderActivity and closes this screen. The base class
 * supplies the layout id and the bound views; only initListener wires anything, while initView and
 * initData do nothing.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.MyOrderActivity;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;

/**
 * A purchase in the shop succeeded: back to the shop's home, or on to the orders.
 */
public class ShopSucessActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tltle1)
    RelativeLayout tltle1;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.rl_home)
    TextView rlHome;
    @BindView(R.id.rl_order)
    TextView rlOrder;

    @Override
    public int getLayout() {
        return R.layout.activity_shop_sucess;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        relLeftFinish.setOnClickListener(this);
        rlHome.setOnClickListener(this);
        rlOrder.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_left_finish:
                finish();
                break;
            case R.id.rl_home:
                // The event is posted before finish, so subscribers to the shop_detail_finish
                // message can close their own screens as this one goes.
                EventBus.getDefault().post(new MessageEvents("shop_detail_finish", "finish"));
                finish();
                break;
            case R.id.rl_order:
                Intent intent = new Intent();
                intent.setClass(this, MyOrderActivity.class);
                // from is set to 2 for MyOrderActivity to read; calling finish after startActivity
                // keeps this screen off the back stack.
                intent.putExtra("from", 2);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }
}
