/*
 * Runs a screen that offers coin rewards for watching a rewarded video ad and for inviting WeChat
 * friends. initData builds the ad client, preloads one reward video, then sends two independent
 * POSTs: base-config fills the two promo texts and the video cap, and invite-poster stores the
 * share link. Tapping the video button starts another ad load and asks the gold endpoint how many
 * videos the user has watched; below the cap, the ad cached by an earlier load is played and
 * dropped. A verified reward is broadcast as a sticky EventBus event.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.BasicConfigBean;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.bean.MyGoldCoinBean;
import apst.to.mig.android_orderedmore2_apst.config.TTAdManagerHolder;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.RQBean;
import apst.to.mig.android_orderedmore2_apst.utils.MapSortDemo;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.SPUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.TToast;
import apst.to.mig.android_orderedmore2_apst.utils.WeChatShareUtils;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;

import butterknife.BindView;

import com.ba.se.mvp.base.gson.GsonUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.utils.Log;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.greenrobot.eventbus.EventBus;

public class GoldcoinSupplementActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_moneyName)
    TextView tvMoneyName;
    @BindView(R.id.tv_videoName)
    TextView tvVideoName;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.invite)
    ImageView invite;
    @BindView(R.id.img_video)
    ImageView imgVideo;
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.rl_gg)
    RelativeLayout rlGg;

    /**
     * Ad loader created in initData; loadAd calls it without a null check, so initData must run
     * before any click reaches loadAd.
     */
    private TTAdNative mTTAdNative;
    /**
     * Latest loaded reward ad, set in onRewardVideoAdLoad and cleared right after it is shown, so
     * null means nothing is ready to play.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    //是否显示过下载的toast提示
    private boolean mHasShowDownloadActive = false;

    /**
     * Watch count parsed from the gold endpoint's userTimes; its only use is the comparison with
     * mVideoLimit.
     */
    private int mLookCount;
    /**
     * Cap on video views: starts at 10 and is replaced by base-config's video_send_times when that
     * parses as an int; a missing or unparsable value keeps the current cap.
     */
    private int mVideoLimit = 10;
    /**
     * Sent with the gold request and folded into its sign; this class never changes it.
     */
    private int page = 1;
    /**
     * Share link from invite-poster; stays null until that request succeeds with code 0, and the
     * invite click checks it before sharing.
     */
    private String wxUrl;

    @Override
    public int getLayout() {
        return R.layout.activity_goldcoin_supplement;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The ad client must exist before loadAd below, which uses mTTAdNative straight away.
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());
        // Preloads an ad at start so one is usually cached by the first tap; the orientation value
        // is passed unchanged into the AdSlot.
        loadAd("YOUR_REWARD_VIDEO_CODE_ID", 1);

        // The two requests run in parallel and their callbacks touch separate views and fields, so
        // they can finish in any order.
        basicDConfigurations();
        requestInvita();
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        invite.setOnClickListener(this);
        imgVideo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the three views registered in initListener reach this switch.
        switch (v.getId()) {
            case R.id.img_video:
                // Starts loading the next ad; its result arrives asynchronously, so the play in
                // requestMyGoldCoin uses the ad from an earlier load, not this one.
                loadAd("YOUR_REWARD_VIDEO_CODE_ID", 1);
                requestMyGoldCoin();
                break;
            case R.id.invite:
                // Null or empty wxUrl means the poster request has not succeeded yet, so the user
                // gets a network-failure toast instead of a share.
                if (!StringUtils.isEmpty(wxUrl)) {
                    WeChatShareUtils.shareToWeChatWithImageUrl(GoldcoinSupplementActivity.this,
                            wxUrl, "点多多-用户能赚钱，购物才轻松", "红包时时有，一元可提现", 2);
                } else {
                    T.showShort("网络请求失败！");
                }
                break;
            case R.id.left:
                finish();
                break;
        }
    }

    private void requestMyGoldCoin() {
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("timestamp", currentTimeMillis);
        md5Map.put("page", page);
        // The sign is built from the same timestamp and page that are sent below, so the map and
        // the request params must hold matching values.
        String sign = MapSortDemo.getMapSortString(md5Map);

        String url = "http://api.mall.example/mall/myGold";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putInt("timestamp", (int) currentTimeMillis);
        requestParam.putInt("page", page);

        OkHttpHelper.getInstance().post(this, url, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(okhttp3.Request request, Exception e) {
                T.showShort("网络请求失败！");
            }

            @Override
            public void onSuccess(okhttp3.Response response, String data) {
                XLog.i("我的余额接口：" + data);
                Gson gson = new Gson();
                MyGoldCoinBean goldCoinBean = GsonUtils.gsonFrom(data, MyGoldCoinBean.class);
                // Code 0 is success; any other code only shows the server's message.
                if (goldCoinBean.getCode() == 0) {
                    MyGoldCoinBean.DataBean data1 = goldCoinBean.getData();
                    // An empty userTimes ends the handler silently: no ad plays and no message
                    // appears.
                    if (!StringUtils.isEmpty(data1.getUserTimes())) {
                        String gold = data1.getGold();
                        // parseInt throws on a non-numeric userTimes, so the server must send
                        // digits here.
                        mLookCount = Integer.parseInt(data1.getUserTimes());
                        // With the default cap of 10, userTimes "9" plays the ad, while "10" greys
                        // the button and shows the limit toast.
                        if (mLookCount < mVideoLimit) {
                            if (null != mttRewardVideoAd) {
                                mttRewardVideoAd.showRewardVideoAd(GoldcoinSupplementActivity.this);
                                // Cleared so one ad object is never played twice; the next tap
                                // needs the load started by this click to have finished, or it
                                // only logs "load first".
                                mttRewardVideoAd = null;
                            } else {
                                Log.i("头条日志----", "请先加载广告");
                            }
                        } else {
                            // Greys the button only as a visual cue; the click listener stays
                            // attached, so later taps still reach the server check.
                            imgVideo.setImageDrawable(getResources().getDrawable(R.drawable.gray_button));
                            T.showShort("每天只限" + mVideoLimit + "次！");
                        }
                    }
                } else {
                    T.showShort(goldCoinBean.getMsg());
                }
            }

            @Override
            public void onError(okhttp3.Response response, String errorMsg) {
                if (errorMsg != null) {
                    T.showShort(errorMsg);
                    XLog.i(errorMsg);
                }
            }
        });

    }

    private void basicDConfigurations() {
        String url = "http://api.mall.example/api/m1/version/base-config";
        RequestParam requestParam = new RequestParam();

        OkHttpHelper.getInstance().post(this, url, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(okhttp3.Request request, Exception e) {

            }

            @Override
            public void onSuccess(okhttp3.Response httpResponse, String response) {
                XLog.i("基础配置数据" + response);
                Gson gson = new Gson();
                BasicConfigBean basicConfigBean = GsonUtils.gsonFrom(response, BasicConfigBean.class);
                if (basicConfigBean.getCode() == 0) {
                    BasicConfigBean.DataBean data = basicConfigBean.getData();
                    // A null data block skips both texts and leaves the cap unchanged.
                    if (data != null) {
                        String video_send_gold = data.getVideo_send_gold();
                        String video_send_times = data.getVideo_send_times();
                        // toInt falls back to the current cap, so "abc" keeps 10 and "5" lowers it
                        // to 5.
                        mVideoLimit = NumberUtils.toInt(video_send_times, mVideoLimit);
                        String user_invite = data.getUser_invite();
                        if (!StringUtils.isEmpty(user_invite)) {
                            int length2 = user_invite.length();
                            // The prefix before the amount is 17 characters plus a space, putting
                            // the ¥ at index 18.
                            SpannableString spannableString2 = new SpannableString("即日起邀请微信好友注册成功即可获得 ¥" + user_invite + "快来邀请好友吧！");
                            StyleSpan styleSpan_B = new StyleSpan(Typeface.BOLD);
                            // Span 18 to 19+length covers the ¥ and the amount; for user_invite
                            // "5" it runs 18 to 20, bolding "¥5".
                            spannableString2.setSpan(styleSpan_B, 18, 19 + length2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            spannableString2.setSpan(new RelativeSizeSpan(1.5f), 18, 19 + length2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            tvMoneyName.setHighlightColor(Color.parseColor("#36969696"));
                            tvMoneyName.setText(spannableString2);
                        }

                        // This text needs both the gold amount and the cap, so either being empty
                        // leaves tvVideoName untouched.
                        if (!StringUtils.isEmpty(video_send_gold) && !StringUtils.isEmpty(video_send_times)) {
                            int length1 = video_send_gold.length();
                            int length = video_send_times.length();
                            // The 10-character prefix plus a space puts the ¥ at index 11.
                            SpannableString spannableString1 = new SpannableString("点击观看视频即可获得 ¥" + video_send_gold + "(每天只限" + video_send_times + "次)！");
                            StyleSpan styleSpan_B1 = new StyleSpan(Typeface.BOLD);
                            // Span 11 to 12+length covers the ¥ and the gold amount; for "0.3" it
                            // runs 11 to 15, so "¥0.3" is bold and 1.5 times larger.
                            spannableString1.setSpan(styleSpan_B1, 11, 12 + length1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            spannableString1.setSpan(new RelativeSizeSpan(1.5f), 11, 12 + length1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            tvVideoName.setHighlightColor(Color.parseColor("#36969696"));
                            tvVideoName.setText(spannableString1);
                        }
                    }
                } else {
                    T.showShort(basicConfigBean.getMsg());
                }
            }

            @Override
            public void onError(okhttp3.Response response, String errorMsg) {
                T.showShort("基础配置数据：" + errorMsg);
            }
        });

    }


    private void requestInvita() {
        String url = "http://api.mall.example/api/m1/user/invite-poster";
        RequestParam requestParam = new RequestParam();
        OkHttpHelper.getInstance().post(this, url, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                // A loading indicator is shown here, and each of the three outcome callbacks below
                // dismisses it.
                showLoading();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                dismissLoading();
                // rlGg is made visible on failure as well, so that area appears whatever the
                // network result.
                rlGg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Response response, String data) {
                dismissLoading();
                XLog.i(data);
                Gson gson = new Gson();
                RQBean rqBean = GsonUtils.gsonFrom(data, RQBean.class);
                // A non-zero code only dismisses the loader, leaving wxUrl, rlGg and rel as they
                // were.
                if (rqBean.getCode() == 0) {
                    wxUrl = rqBean.getData().getUrl();
                    rlGg.setVisibility(View.VISIBLE);
                    // rel is shown only when there is a link to share, matching the check in the
                    // invite click.
                    if (StringUtils.isEmpty(wxUrl)) {
                        rel.setVisibility(View.GONE);
                    } else {
                        rel.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                dismissLoading();
                rlGg.setVisibility(View.VISIBLE);
                T.showShort(errorMsg);
            }
        });
    }


    /**
     * 加载广告素材以及广告相关的交互回调
     *
     * @param codeId
     * @param orientation
     */
    private void loadAd(String codeId, int orientation) {
        // The stored user id goes into the AdSlot so the ad SDK can tie the reward to this user.
        int userId = SPUtils.getInstance().getUserId();
        Log.i("头条日志----", "用户id" + userId);

        AdSlot adSlot = null;
        //激励视频广告加载
        adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                //是否支持DeepLink。
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                //用户id
                .setUserID(String.valueOf(userId))
                //设置广告视频方向
                .setOrientation(orientation)
                .build();

        // Loading is asynchronous; the ad is stored only in onRewardVideoAdLoad, so a failed load
        // leaves the previous value in mttRewardVideoAd.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("头条日志----", message);
                // Any load error shows the same network toast, whether it comes from the preload
                // or a click.
                T.showShort("网络异常，请稍后再试！");
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
                XLog.i("头条日志rewardVideoAd video cached");
            }


            //视频广告素材加载到
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                XLog.i("头条日志rewardVideoAd loaded");

                // Overwrites any ad loaded earlier but not yet shown, so at most one ad is held at
                // a time.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        //视频广告展示

                        Log.i("头条日志----", "rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.i("头条日志----", "rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        //视频广告关闭回调
                        Log.i("头条日志----", "rewardVideoAd close");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i("头条日志----", "rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.i("头条日志----", "rewardVideoAd error");
                    }


                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        //视频广告达到有效观看回调，奖励在此回调中返回，此回调返回表示视频已观看完成
                        Log.i("头条日志----", "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                        // Only a verified view posts the reward; sticky posting keeps the last
                        // event so a subscriber that registers later still receives it.
                        if (rewardVerify) {
                            EventBus.getDefault().postSticky(new MessageEvents("xxx", "_video", rewardAmount));
                            // The event is posted even for a zero amount; only the congratulation
                            // toast is skipped then.
                            if (rewardAmount != 0) {
                                T.showShort("恭喜您获得"+rewardAmount);

                            }
                        } else {
                            T.showShort("网络异常，请稍后再试！");
                        }
                    }
                });
                //下载监听
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    //未开始下载
                    @Override
                    public void onIdle() {
                        // Resetting here lets the next download that starts show its progress
                        // toast again.
                        mHasShowDownloadActive = false;
                    }

                    //下载进度回调
                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // The flag limits the progress toast to one per download, since this
                        // callback repeats as bytes arrive.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            TToast.show(GoldcoinSupplementActivity.this, "下载中，点击下载区域暂停", Toast.LENGTH_LONG);
                        }
                    }

                    //下载暂停
                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        TToast.show(GoldcoinSupplementActivity.this, "下载暂停，点击下载区域继续", Toast.LENGTH_LONG);
                    }

                    //下载失败
                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        TToast.show(GoldcoinSupplementActivity.this, "下载失败，点击下载区域重新下载", Toast.LENGTH_LONG);
                    }

                    //下载完成
                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        TToast.show(GoldcoinSupplementActivity.this, "下载成功", Toast.LENGTH_LONG);
                    }

                    //安装完成
                    @Override
                    public void onInstalled(String fileName, String appName) {
                        TToast.show(GoldcoinSupplementActivity.this, "安装完成，点击下载区域打开", Toast.LENGTH_LONG);
                    }
                });
            }
        });
    }
}
