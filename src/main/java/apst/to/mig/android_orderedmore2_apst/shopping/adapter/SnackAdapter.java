/*
 * Shows snack goods in a RecyclerView and also holds code for drawing a native ad from the
 * com.bytedance openadsdk SDK. getItemViewType returns 1 for every position, so rows are shop_list
 * views held by ViewHolder. onBindViewHolder fills each row's name, image, rating, price and buyer
 * count, and sends taps with the item id to clickInterFace. The ad path goes from refreshTTAd,
 * which loads one ad into a FrameLayout, to setAdData, which fills the ad view, stores
 * mCreativeButton and registers the views. mDownloadListener then writes download progress onto
 * that stored button.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.MyApplication;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.utils.TToast;
import apst.to.mig.android_orderedmore2_apst.utils.Utils;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;

import com.androidquery.callback.AQuery2;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class SnackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Same values as RecyclerView's own SCROLL_STATE_IDLE, DRAGGING and SETTLING constants.
     */
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_SETTLING = 2;

    private Activity context;

    private AQuery2 mAQuery;
    private TTAdNative mTTAdNative;
    private final LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * Count of positions between the first and last fully visible rows, recomputed on each scroll
     * event. It bounds the loop in requestTTMethord and stays 0 until the first scroll.
     */
    private int visibleCount;
    private int viewType;
    private int newState;

    /**
     * Position of the last ViewTTHolder bound. onBindViewHolder writes it just before
     * requestTTMethord reads it.
     */
    private int requestPosition;

    public interface ClickReceiveInterFace {
        void setClick(String id, int position);
    }

    private List<Integer> list = new ArrayList<>();
    private List<JsonBeanRecycler> jsonBeanList;

    private int allRecommendNum = 5;

    public ClickReceiveInterFace clickInterFace;

    /**
     * The RecyclerView and its LinearLayoutManager serve the scroll listener, the TTAdNative
     * serves refreshTTAd, and the AQuery2 loads the ad image in setAdData.
     */
    public SnackAdapter(Activity context, List<JsonBeanRecycler> jsonBeanList, RecyclerView recyclerView, TTAdNative mTTAdNative, AQuery2 mAQuery, LinearLayoutManager layoutManager) {
        this.context = context;
        this.jsonBeanList = jsonBeanList;
        this.recyclerView = recyclerView;
        this.mTTAdNative = mTTAdNative;
        this.mAQuery = mAQuery;
        this.layoutManager = layoutManager;

    }

    /***
     * 加载View
     * **/
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        // Stores the type of the holder most recently created.
        this.viewType = viewType;

        // Type 0 gets the snack_item2 layout and a ViewTTHolder. Any other type, including the 1
        // from getItemViewType, gets shop_list and a ViewHolder. View.inflate is called with no
        // parent, so the row is not attached here.
        if (viewType == 0) {
            view = View.inflate(viewGroup.getContext(), R.layout.snack_item2, null);
            holder = new ViewTTHolder(view);
        } else {
            view = View.inflate(viewGroup.getContext(), R.layout.shop_list, null);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    /**
     * 数据绑定
     * ***/
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The branch follows the holder class chosen in onCreateViewHolder.
        if (holder instanceof ViewTTHolder) {
            this.requestPosition = position;
            requestTTMethord((ViewTTHolder) holder);
        } else {
            ViewHolder mHolder = (ViewHolder) holder;

            // Name, image, price and buyer count are each set only when non-empty; an empty value
            // leaves the view as it was.
            if (!StringUtils.isEmpty(jsonBeanList.get(position).getGoodsName())) {
                mHolder.shopName.setText(jsonBeanList.get(position).getGoodsName());
            }

            if (!StringUtils.isEmpty(jsonBeanList.get(position).getImageUrl())) {
                Glide.with(context)
                        .load(jsonBeanList.get(position).getImageUrl())
                        .into(mHolder.shopImage);
            }

            // An empty, missing or non-numeric value is drawn as 0, so a recycled row does not keep
            // the previous rating. The rating is drawn against allRecommendNum, which is 5.
            int recommended = NumberUtils.toInt(jsonBeanList.get(position).getReputationRecommended(), 0);
            Utils.setReputationRecommended(MyApplication.applicationContext, allRecommendNum, recommended, mHolder.llRecommendNum);

            if (!StringUtils.isEmpty(jsonBeanList.get(position).getDiscountPrice())) {
                mHolder.goldconis.setText(jsonBeanList.get(position).getDiscountPrice());
            }

            ((ViewHolder) holder).item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read from the list at click time, but position is the value
                    // captured at bind time. clickInterFace must already be set, because it is
                    // called without a null check.
                    clickInterFace.setClick(jsonBeanList.get(position).getId(), position);
                }
            });

            if (!StringUtils.isEmpty(jsonBeanList.get(position).getPraiseNum())) {
                // For example, a praise count of "12" shows as 12达人已购买.
                mHolder.getNum.setText(jsonBeanList.get(position).getPraiseNum() + "达人已购买");
            }
        }

    }


    @Override
    public int getItemViewType(int position) {
        // Every row gets the same type, so onCreateViewHolder takes its ViewHolder branch for all
        // of this adapter's data.
        return 1;
    }

    /**
     * 当RecyclerView的ViewHolder附加到窗口时调用。
     **/
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // For ad rows, adds a scroll listener that recomputes visibleCount from the layout manager
        // after each scroll.
        if (holder instanceof ViewTTHolder) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Counts only completely visible rows. For example, first 2 and last 5 give
                    // visibleCount 3. When no row is fully visible, both calls return
                    // RecyclerView.NO_POSITION (-1), which gives 0.
                    int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    visibleCount = lastVisibleItem - firstVisibleItem;
                }
            });
        }

    }

    private void requestTTMethord(ViewTTHolder holder) {

        // Each pass writes the same label, so the row shows requestPosition once visibleCount is
        // above 0. When visibleCount is 0 or less, the row keeps its earlier text.
        for (int i = 0; i < visibleCount; i++) {
            holder.shopName.setText("当前条目Position：" + requestPosition);
        }
    }


    /**
     * True when targetValue is in the given list; the parameter hides the field of the same name.
     */
    public boolean uselist(List<Integer> list, int targetValue) {
        return list.contains(targetValue);
    }

    /**
     * 当RecyclerView的ViewHolder从RecyclerView剥离的时候调用。
     **/
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof ViewTTHolder) {

        }
    }

    @Override
    public int getItemCount() {
        return jsonBeanList.size();
    }


    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }


    /**
     * setAdData sets this to the latest ad's creative button, and it is null until then, so every
     * download callback checks it before writing text.
     */
    private Button mCreativeButton;
    private final TTAppDownloadListener mDownloadListener = new TTAppDownloadListener() {
        @Override
        public void onIdle() {
            if (mCreativeButton != null) {
                mCreativeButton.setText("开始下载");

            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                // The check stops a division by zero. Otherwise the percent uses long integer
                // division that drops the fraction; for example, 512 of 2048 bytes shows percent
                // 25.
                if (totalBytes <= 0L) {
                    mCreativeButton.setText("下载中 percent: 0");
                } else {
                    mCreativeButton.setText("下载中 percent: " + (currBytes * 100 / totalBytes));
                }
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                if (totalBytes <= 0L) {
                    mCreativeButton.setText("下载暂停 percent: 0");
                } else {
                    // Uses the same percent formula as onDownloadActive, with the paused label.
                    mCreativeButton.setText("下载暂停 percent: " + (currBytes * 100 / totalBytes));
                }
            }
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("重新下载");


            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("点击打开");


            }
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("点击安装");


            }
        }
    };

    /**
     * 此方法用于刷新广告，直接重新调用loadNativeAd即可，会在回调中获取到广告，重新开始渲染。
     */
    private void refreshTTAd(final FrameLayout container) {
        // Requests one native ad for this slot; the size and type values go to the SDK as written.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(690, 388)
                .setNativeAdType(1)
                .setAdCount(1)
                .build();
        mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error is only logged, and the container keeps whatever it already showed.
                XLog.i("load error : " + code + ", " + message);

            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // Only the first ad in the returned list is rendered.
                if (ads.get(0) == null) {

                    return;
                }
                //渲染广告
                View nativeView = LayoutInflater.from(context).inflate(R.layout.native_ad, container, false);
                if (null != nativeView) {
                    container.removeAllViews();
                    container.addView(nativeView);
                    //给视图填充数据

                    setAdData(nativeView, ads.get(0));
                }


            }
        });
    }

    private void setAdData(View nativeView, TTNativeAd nativeAd) {
        ImageView imgDislike = nativeView.findViewById(R.id.img_native_dislike);
        // The image is loaded through AQuery only when the first image exists and reports isValid.
        if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()) {
            TTImage image = nativeAd.getImageList().get(0);
            if (image != null && image.isValid()) {
                mAQuery.id(nativeView.findViewById(R.id.iv_native_image)).image(image.getImageUrl());
            }
        }

        nativeAd.getIcon();

        // Kept in the field so that mDownloadListener updates this ad's button.
        mCreativeButton = nativeView.findViewById(R.id.btn_native_creative);
        //根据广告类型，为交互区域设置不同的提示信息
        switch (nativeAd.getInteractionType()) {
            case 2:
            case 3:
                mCreativeButton.setVisibility(View.GONE);
                mCreativeButton.setText("查看详情");
                break;
            case 4:
                nativeAd.setActivityForDownloadApp(context);
                mCreativeButton.setVisibility(View.GONE);
                nativeAd.setDownloadListener(mDownloadListener); // 注册下载监听器
                break;
            case 5:
                mCreativeButton.setVisibility(View.VISIBLE);
                mCreativeButton.setText("立即拨打");
                break;
            default:
                mCreativeButton.setVisibility(View.GONE);
                TToast.show(context, "交互类型异常");
        }

        //可以被点击的view, 也可以把nativeView放进来意味着nativeView整体可被点击
        List<View> clickViewList = new ArrayList<>();
        // The whole ad view is the click area and the creative button is the action area.
        // imgDislike is handed to the SDK as the dislike view.
        clickViewList.add(nativeView);
        //触发创意广告的view（点击就可下载或者拨打电话）
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(mCreativeButton);
        //把普通view注册到SDK
        nativeAd.registerViewForInteraction((ViewGroup) nativeView, clickViewList, creativeViewList, imgDislike, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
            }
        });
    }


    /**
     * Holds the ad container and a label; requestTTMethord writes requestPosition into shopName.
     */
    public class ViewTTHolder extends RecyclerView.ViewHolder {
        private FrameLayout container;
        private TextView shopName;

        public ViewTTHolder(View itemView) {
            super(itemView);
            container = (FrameLayout) itemView.findViewById(R.id.container);
            shopName = itemView.findViewById(R.id.shop_name);
        }
    }

    /**
     * Holds the views of a shop_list row. item is the view that takes taps, and llRecommendNum
     * receives the rating drawn during binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView shopImage;
        private ImageView advertisement;
        private TextView shopName, goldconis;
        private TextView getNum;


        private LinearLayout llRecommendNum;
        private LinearLayout item;

        public ViewHolder(View itemView) {
            super(itemView);
            shopImage = itemView.findViewById(R.id.shop_image);
            advertisement = itemView.findViewById(R.id.advertisement);
            shopName = itemView.findViewById(R.id.shop_name);
            goldconis = itemView.findViewById(R.id.goldcoins);
            llRecommendNum = itemView.findViewById(R.id.ll_recommend_num);
            item = itemView.findViewById(R.id.item);
            getNum = itemView.findViewById(R.id.get_num);

        }
    }


}
