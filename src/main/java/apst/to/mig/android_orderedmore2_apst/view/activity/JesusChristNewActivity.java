/*
 * Drives the draw screen from /api/m1/jesus-apply/index. Each load fills the pool, user count and
 * apply button, and the first successful one binds JesusChristTimeService, which receives the time
 * view and timeNow once connected. Applying posts to /api/m1/jesus-apply/apply and reloads the
 * index on code 0, refreshing the button without binding again. The bound flag pairs that single
 * bindService with the unbindService in onDestroy, and the end of the countdown comes back as a
 * MessageEvents rather than through the binder.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.JesusIndexBean;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.bean.PublicBean;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.service.JesusChristTimeService;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.SPUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;

import butterknife.BindView;

import com.ba.se.mvp.base.gson.GsonUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The Jesus draw: its pool, how many have applied, the apply button and the countdown to the
 * apply end time, which JesusChristTimeService writes into the time view. When the countdown ends
 * the results open (JesusChristTwoActivity); the last results' top three show below. Its 名次
 * opens the rankings (HeroListActivity).
 */
public class JesusChristNewActivity extends BaseActivity {
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.ivyesu)
    ImageView ivyesu;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.times)
    TextView times;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.all_money)
    TextView allMoney;
    @BindView(R.id.user_all)
    TextView userAll;
    @BindView(R.id.rls)
    RelativeLayout rls;
    @BindView(R.id.gif)
    ImageView gif;
    @BindView(R.id.ll_image)
    LinearLayout llImage;
    @BindView(R.id.md)
    LinearLayout md;
    @BindView(R.id.minc)
    TextView minc;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.dot_group)
    LinearLayout linearLayout;
    @BindView(R.id.rlview)
    RelativeLayout rlview;
    @BindView(R.id.baoming)
    TextView baoming;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.name3)
    TextView name3;
    @BindView(R.id.sex1)
    ImageView sex1;
    @BindView(R.id.get_money1)
    TextView getMoney1;
    @BindView(R.id.sex2)
    ImageView sex2;
    @BindView(R.id.get_money2)
    TextView getMoney2;
    @BindView(R.id.sex3)
    ImageView sex3;
    @BindView(R.id.get_money3)
    TextView getMoney3;

    private JesusChristTimeService.MyBinder jesService;
    /** Seconds left until the apply end time, handed to the service with the time view. */
    private long timeNow;
    /**
     * True only after bindService has succeeded and until onDestroy unbinds; it stops loadIndex
     * from binding twice and tells onDestroy whether there is anything to unbind.
     */
    private boolean bound;

    /**
     * Connection happens after bindService returns, so timeNow, set in loadIndex just before
     * binding, already holds its value when onServiceConnected hands it over.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            jesService = (JesusChristTimeService.MyBinder) service;
            // Each rainTime call starts another ticker, so the countdown is handed over once.
            jesService.rainTime(JesusChristNewActivity.this, time, timeNow);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this only when the service's process is lost, not on unbindService, so
            // onDestroy does not clear jesService.
            jesService = null;
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_jesus_christ_new;
    }

    @Override
    public void initView() {
        // Hidden at start; nothing in this screen fills the pager or its dot row.
        linearLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(JesusChristNewActivity.this, JesusCristRecordActivity.class));
            }
        });
        baoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply();
            }
        });
        minc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(JesusChristNewActivity.this, HeroListActivity.class));
            }
        });
    }

    @Override
    public void initData() {
        // The index and the last result are requested side by side; neither waits for the other.
        loadIndex();
        // Each array groups one kind of view across the three slots, in order 1, 2, 3.
        JesusChristTwoActivity.loadLastResult(this, new JesusChristTwoActivity.TopThree(
                new ImageView[]{image1, image2, image3}, new ImageView[]{sex1, sex2, sex3},
                new TextView[]{name1, name2, name3}, new TextView[]{getMoney1, getMoney2, getMoney3}), null);
    }

    private void loadIndex() {
        OkHttpHelper.getInstance().post_(this, "/api/m1/jesus-apply/index", new RequestParam().getMap(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String data) {
                JesusIndexBean bean = GsonUtils.gsonFrom(data, JesusIndexBean.class);
                // A missing, refused or empty reply leaves the earlier texts and button as they
                // were and starts no countdown.
                if (bean == null || bean.getCode() != 0 || bean.getData() == null) {
                    return;
                }
                JesusIndexBean.DataBean info = bean.getData();
                allMoney.setText(getString(R.string.jesus_pool, info.getTotal_money()));
                userAll.setText(getString(R.string.jesus_users, info.getUser_nums()));
                // is_apply 1 shows R.string.jesus_applied and disables the button, so apply cannot
                // be posted again from here; any other value shows R.string.jesus_apply and
                // enables it.
                boolean applied = info.getIs_apply() == 1;
                baoming.setText(applied ? R.string.jesus_applied : R.string.jesus_apply);
                baoming.setEnabled(!applied);
                // Only the first successful load sets up the countdown; reloads after apply update
                // the texts and keep the existing binding.
                if (!bound) {
                    SPUtils.getInstance().setJeuseEndTime((int) info.getApply_end_time());
                    // A negative difference is clamped to 0, so -30 becomes 0 and the service is
                    // never handed a negative count.
                    timeNow = Math.max(0, MyDateUtils.dateDiffer(info.getApply_end_time()));
                    // BIND_AUTO_CREATE creates the service if it is not running; bound keeps
                    // bindService's result, so a failed bind is tried again on the next successful
                    // load.
                    bound = bindService(new Intent(JesusChristNewActivity.this, JesusChristTimeService.class),
                            connection, Context.BIND_AUTO_CREATE);
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                // onError passes the message to T.showShort; onFailure above does nothing, so a
                // transport failure leaves the old values on screen.
                T.showShort(errorMsg);
            }
        });
    }

    /**
     * Posts no parameters of its own; the reply's code decides whether the index is reloaded.
     */
    private void apply() {
        OkHttpHelper.getInstance().post_(this, "/api/m1/jesus-apply/apply", new RequestParam().getMap(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(Response response, String data) {
                PublicBean bean = GsonUtils.gsonFrom(data, PublicBean.class);
                if (bean == null) {
                    return;
                }
                T.showShort(bean.getMsg());
                // Reloading after code 0 lets the pool, user count and button reflect the new
                // application.
                if (bean.getCode() == 0) {
                    loadIndex();
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
            }
        });
    }

    /**
     * The service posts jesus_gone once when the countdown it was handed runs out: the draw is
     * over and its results are shown.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvent) {
        // Both tag and message must match; any other MessageEvents reaching this handler is
        // ignored.
        if ("visibles-jesus".equals(messageEvent.getTag()) && "jesus_gone".equals(messageEvent.getMessage())) {
            // This screen is not finished, so going back from the results returns here.
            startActivity(new Intent(this, JesusChristTwoActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbindService throws for a connection that is not registered, so it runs only after a
        // successful bind, and resetting the flag keeps it to once.
        if (bound) {
            unbindService(connection);
            bound = false;
        }
    }
}
