/*
 * Shows the latest lottery day. The top three go into fixed views, and every later entry goes into
 * a RecyclerView list. initView hides the ad views and hands the adapter the mData list. initData
 * groups the place views into a TopThree and calls loadLastResult. That method posts a one-day
 * history request, fills the three places itself, and passes the day to a listener, which writes
 * the date and rebuilds mData from the fourth entry on. A failed, errored or rejected request
 * leaves every view as the layout set it.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BasePresenter;
import apst.to.mig.android_orderedmore2_apst.bean.JesusRecordBean;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.JesusRecordAdapter;
import apst.to.mig.android_orderedmore2_apst.utils.GlideCircleTransform;

import butterknife.BindView;

import com.ba.se.mvp.base.gson.GsonUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The results of the last Jesus draw: when it was drawn, the top three and everyone else who got
 * a share. The search icon opens the full history (JesusCristRecordActivity).
 */
public class JesusChristTwoActivity extends BaseActivity {
    @BindView(R.id.left)
    RelativeLayout left;
    @BindView(R.id.ivyesu)
    ImageView ivyesu;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.rls)
    RelativeLayout rls;
    @BindView(R.id.hd_gz)
    ImageView hdGz;
    @BindView(R.id.open_time)
    TextView openTime;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.recycler)
    RecyclerView mRecy;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.sex1)
    ImageView sex1;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.get_money1)
    TextView getMoney1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.sex2)
    ImageView sex2;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.get_money2)
    TextView getMoney2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.sex3)
    ImageView sex3;
    @BindView(R.id.name3)
    TextView name3;
    @BindView(R.id.get_money3)
    TextView getMoney3;
    @BindView(R.id.ll_image)
    LinearLayout llImage;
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
    @BindView(R.id.ll_gg)
    LinearLayout llGg;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.dot_group)
    LinearLayout dotGroup;
    @BindView(R.id.rlview)
    RelativeLayout rlview;
    @BindView(R.id.caxun)
    ImageView caxun;
    @BindView(R.id.containertt2)
    FrameLayout containertt2;

    /**
     * The adapter is given this very list in initView, so rows are cleared and added in place and
     * the adapter notified, never a new list assigned.
     */
    private final List<JsonBeanRecycler> mData = new ArrayList<>();
    private JesusRecordAdapter adapter;

    /** The views of the top three places. */
    static class TopThree {
        final ImageView[] images;
        final ImageView[] sexes;
        final TextView[] names;
        final TextView[] moneys;

        TopThree(ImageView[] images, ImageView[] sexes, TextView[] names, TextView[] moneys) {
            this.images = images;
            this.sexes = sexes;
            this.names = names;
            this.moneys = moneys;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_jesus_christ_two;
    }

    @Override
    public void initView() {
        // No ad is served here.
        llGg.setVisibility(View.GONE);
        containertt2.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        dotGroup.setVisibility(View.GONE);
        adapter = new JesusRecordAdapter(this, mData, R.layout.item_pull_img);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        mRecy.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        caxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(JesusChristTwoActivity.this, JesusCristRecordActivity.class));
            }
        });
    }

    @Override
    public void initData() {
        // Views go in place order, so image1, sex1, name1 and getMoney1 all sit at index 0.
        TopThree top = new TopThree(new ImageView[]{image1, image2, image3}, new ImageView[]{sex1, sex2, sex3},
                new TextView[]{name1, name2, name3}, new TextView[]{getMoney1, getMoney2, getMoney3});
        // The listener runs only after a successful reply with code 0, at least one day and a
        // non-null list, so the date and rows stay empty otherwise.
        loadLastResult(this, top, new BasePresenter.OnUIThreadListener() {
            @Override
            public void onResult(Object result, Object object) {
                // loadLastResult passes true as result and the day as object, so this cast matches
                // what it sends.
                JesusRecordBean.DataBean day = (JesusRecordBean.DataBean) object;
                openTime.setText(day.getDate());
                // Clearing first keeps a repeated initData from doubling the rows.
                mData.clear();
                List<JesusRecordBean.DataBean.ListBean> list = day.getList();
                // The first three entries already fill the top views, so rows start at index 3: a
                // list of 5 gives two rows (indices 3 and 4), and a list of 3 or fewer gives none.
                for (int i = 3; i < list.size(); i++) {
                    JsonBeanRecycler row = new JsonBeanRecycler();
                    row.setNickName(list.get(i).getNickname());
                    row.setImageUrl(list.get(i).getHeadimgurl());
                    row.setMoney("获得 ¥" + list.get(i).getMoney());
                    // The adapter hides the time of a row whose date reads "null".
                    row.setDate("null");
                    mData.add(row);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Loads the latest day of the lottery history, shows its first three in top and hands the day
     * to rest when it has any entries.
     */
    static void loadLastResult(final Activity activity, final TopThree top, final BasePresenter.OnUIThreadListener rest) {
        // Page 1 with a page size of 1 asks for only the newest day, which the reply returns as
        // data.get(0).
        RequestParam param = new RequestParam();
        param.putInt("page", 1);
        param.putInt("pagesize", 1);
        OkHttpHelper.getInstance().post_(activity, "/api/m1/jesus-apply/lottery-history", param.getMap(), new BaseCallback() {
            // The before, failure and error callbacks do nothing, so a failed request shows no
            // message and never calls rest.
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String data) {
                JesusRecordBean bean = GsonUtils.gsonFrom(data, JesusRecordBean.class);
                // Any of these checks failing returns before any view is touched and before rest
                // is called.
                if (bean == null || bean.getCode() != 0 || bean.getData() == null || bean.getData().isEmpty()
                        || bean.getData().get(0).getList() == null) {
                    return;
                }
                JesusRecordBean.DataBean day = bean.getData().get(0);
                List<JesusRecordBean.DataBean.ListBean> list = day.getList();
                // Always three passes, whatever the list size; a place past the end of the list
                // gets empty name and money text, and its image is left as it was.
                for (int i = 0; i < 3; i++) {
                    // The sex icon is hidden for every place, filled or not.
                    top.sexes[i].setVisibility(View.GONE);
                    if (i < list.size()) {
                        top.names[i].setText(list.get(i).getNickname());
                        top.moneys[i].setText("¥" + list.get(i).getMoney());
                        // Glide crops the head image to the view's centre, then the circle
                        // transform rounds it.
                        Glide.with(activity).load(list.get(i).getHeadimgurl()).centerCrop()
                                .transform(new GlideCircleTransform(activity)).into(top.images[i]);
                    } else {
                        top.names[i].setText("");
                        top.moneys[i].setText("");
                    }
                }
                // rest may be null, in which case only the top three are shown.
                if (rest != null) {
                    rest.onResult(true, day);
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
            }
        });
    }
}
