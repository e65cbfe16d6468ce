/*
 * Screen that shows activity_supernodes with a HomePresenter created in bindPresenter. Its only
 * behaviour is closing itself when the rlLeft area is tapped, wired in initListener.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.HomePresenter;

import butterknife.BindView;

public class SupernodesActivity extends BaseActivity<HomePresenter> {


    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    /**
     * This field shares its name with Activity.finish(); the call finish() in onClick still
     * invokes the method, because Java resolves method calls and field reads separately.
     */
    @BindView(R.id.finish)
    ImageView finish;

    @Override
    public HomePresenter bindPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void initView() {


    }

    @Override
    public int getLayout() {
        return R.layout.activity_supernodes;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Only rlLeft gets a listener; the bound finish ImageView is given none in this class.
        rlLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
