/*
 * Shows the membership area: a label offering recharge or renewal, the membership end date, and a
 * horizontal pager of three banner cards. In the pager the centred card is drawn at full size and
 * its neighbours shrink. initData reads the caller's intent extras, sets the labels and then
 * builds the pager. A sticky member_recharge event can later update the labels with a new end
 * date. The recharge button passes the stored extras on to DiamondMallActivity and closes this
 * screen.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.utils.LogUtils;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.view.recyclerviewpager.VipLayoutAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.qq.e.comm.util.StringUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipRightsActivity extends BaseActivity {


    @BindView(R.id.tv_vipState)
    TextView tvVipState;
    @BindView(R.id.tv_vipDate)
    TextView tvVipDate;
    @BindView(R.id.viewpager)
    RecyclerViewPager mRecyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    /**
     * mZ_num, mTitleLevel and mLevel come from the launching intent and are forwarded unchanged to
     * the recharge screen; mLevel also decides which label is shown.
     */
    private String mZ_num;
    private int mTitleLevel;
    private int mLevel;
    private VipLayoutAdapter layoutAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_vip_rights;
    }


    @Override
         public void initView() {
        tvTitle.setText("会员专区");
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mZ_num = intent.getStringExtra("z_num");
            mTitleLevel = intent.getIntExtra("titleLevel", 0);
            String mVip_end_time = intent.getStringExtra("mVip_end_time");
            mLevel = intent.getIntExtra("mLevel", 0);

            // A level above 0 counts as an active membership: the label reads renew and the
            // end-time extra is formatted for display. At 0, which is also the default when the
            // extra is absent, only the recharge label is set and the date view stays as laid out.
            if (mLevel > 0) {
                tvVipState.setText("去续费");
                String times = MyDateUtils.times(mVip_end_time);
                tvVipDate.setText(times);
            } else {
                tvVipState.setText("去充值");
            }

        }

        // This runs even when there is no intent, so the pager is built in either case.
        initViewPager();
    }

    @Override
    public void initListener() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @Override
    public void onMoonEvent(MessageEvents messageEvent) {
        String message = (String) messageEvent.getMessage();
        // Only member_recharge messages are handled. The new end time travels in the event's
        // latitude field, and an empty value leaves both labels unchanged.
        if (message.contains("member_recharge")) {
            String latitude = (String) messageEvent.getLatitude();
            if (!StringUtil.isEmpty(latitude)) {
                String times = MyDateUtils.times(latitude);

                tvVipState.setText("去续费");
                tvVipDate.setText(times);
            }
        }
    }

    @OnClick({R.id.rel_left_finish,R.id.tv_goRecharge
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_left_finish:
                finish();
                break;
            case R.id.tv_goRecharge:
                Intent intent = new Intent(this, DiamondMallActivity.class);
                intent.putExtra("z_num", mZ_num);
                intent.putExtra("titleLevel", mTitleLevel);
                intent.putExtra("num", 0);
                intent.putExtra("mLevel", mLevel);
                startActivity(intent);
                // This screen is finished, so it is no longer in the back stack once the recharge
                // screen opens.
                finish();
                break;
        }
    }


    private void initViewPager() {
        mRecyclerView = (RecyclerViewPager) findViewById(R.id.viewpager);
        LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        mRecyclerView.setLayoutManager(layout);

        layoutAdapter = new VipLayoutAdapter(this, mRecyclerView, new int[]{R.drawable.vipbar1,
                R.drawable.vipbar2,R.drawable.vipbar3});
        mRecyclerView.setAdapter(layoutAdapter);


        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLongClickable(true);


        //滚动时按位置缩放两边的条目

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override

            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }



            @Override

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                int currentPosition = mRecyclerView.getCurrentPosition();

                LogUtils.e("currentPosition："+String.valueOf(currentPosition));

                int childCount = mRecyclerView.getChildCount();


                int width = mRecyclerView.getChildAt(0).getWidth();

                // padding is the gap on each side when a card sits exactly centred; for example, a
                // 1080 px pager with 880 px cards gives (1080 - 880) / 2 = 100. The first child's
                // width is used for every card.
                int padding = (mRecyclerView.getWidth() - width) / 2;

                for (int j = 0; j < childCount; j++) {

                    View v = recyclerView.getChildAt(j);




                    float rate = 0;

                    // Cards whose left edge is at or left of the centred position shrink as they
                    // move left. With the numbers above, a card at left -340 gets rate (100 + 340)
                    // / 880 = 0.5 and scale 0.95. A card whose left edge is past padding minus its
                    // width is clamped to rate 1, which gives scale 0.9.
                    if (v.getLeft() <= padding) {

                        if (v.getLeft() >= padding - v.getWidth()) {

                            rate = (padding - v.getLeft()) * 1f / v.getWidth();

                        } else {

                            rate = 1;

                        }

                        v.setScaleY(1 - rate * 0.1f);

                        v.setScaleX(1 - rate * 0.1f);

                    } else {

                        // Cards right of the centred position grow as they approach it. The right
                        // bound is 1080 - 100 = 980, so a card at left 540 gets rate 440 / 880 =
                        // 0.5 and scale 0.95. A card starting past 980 keeps rate 0 and stays at
                        // 0.9.
                        if (v.getLeft() <= recyclerView.getWidth() - padding) {

                            rate = (recyclerView.getWidth() - padding - v.getLeft()) * 1f / v.getWidth();

                        }

                        v.setScaleY(0.9f + rate * 0.1f);

                        v.setScaleX(0.9f + rate * 0.1f);

                    }




                }


            }

        });







        //第一次布局时缩小两边的条目

        mRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override

            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                // Sets the starting scale before any scroll. With fewer than three children only
                // the neighbour of the current card shrinks: the second child when on position 0,
                // the first child otherwise. With a single child nothing changes.
                if (mRecyclerView.getChildCount() < 3) {

                    if (mRecyclerView.getChildAt(1) != null) {

                        if (mRecyclerView.getCurrentPosition() == 0) {

                            View v1 = mRecyclerView.getChildAt(1);

                            v1.setScaleY(0.9f);

                            v1.setScaleX(0.9f);

                        } else {

                            View v1 = mRecyclerView.getChildAt(0);

                            v1.setScaleY(0.9f);

                            v1.setScaleX(0.9f);

                        }

                    }

                } else {

                    // With three or more children the first and third are shrunk, leaving the
                    // middle one at full size.
                    if (mRecyclerView.getChildAt(0) != null) {

                        View v0 = mRecyclerView.getChildAt(0);

                        v0.setScaleY(0.9f);

                        v0.setScaleX(0.9f);

                    }


                    if (mRecyclerView.getChildAt(2) != null) {

                        View v2 = mRecyclerView.getChildAt(2);

                        v2.setScaleY(0.9f);

                        v2.setScaleX(0.9f);

                    }

                }




            }

        });
    }




}
