package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.view.View;
import android.widget.RelativeLayout;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;

/**
 * Choosing the kind of after-sale service for an order (extras "order_id", "position", "from").
 * Only as much as the screens that open it need in order to build; the choice itself belongs to
 * the work on orders and after-sale service.
 */
public class ChooseAfterSafeTypeActivity extends BaseActivity {

    private RelativeLayout relLeftFinish;

    @Override
    public int getLayout() {
        return R.layout.activity_choose_after_safe_type;
    }

    @Override
    public void initView() {
        relLeftFinish = (RelativeLayout) findViewById(R.id.rel_left_finish);
    }

    @Override
    public void initListener() {
        relLeftFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }
}
