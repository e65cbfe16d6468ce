/*
 * Shows the details of one red packet: the sender, amount, remarks, banner image, the avatars of
 * users who took part, and a paged comment list that supports replies and likes. The "activity"
 * extra picks the entry path. With 0, the opened packet arrives as a bean, a five-second countdown
 * blocks the back key, and the packet is then claimed through the bound RedPacketService. With any
 * other value, the details are fetched from /redbag/detail and there is no countdown. Comments are
 * loaded through HomePresenter, keyed by from_id and the page number num; scrolling to the end
 * loads the next page, and posting or liking reloads page 1.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BasePresenter;
import apst.to.mig.android_orderedmore2_apst.bean.CommentListBean;
import apst.to.mig.android_orderedmore2_apst.bean.LeaveSuccessBean;
import apst.to.mig.android_orderedmore2_apst.bean.OpenRedPacketBean;
import apst.to.mig.android_orderedmore2_apst.bean.ReceiveUserClickBean;
import apst.to.mig.android_orderedmore2_apst.comment.CommentExpandAdapter;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.service.RedPacketService;
import apst.to.mig.android_orderedmore2_apst.utils.GlideCircleTransform;
import apst.to.mig.android_orderedmore2_apst.utils.GlideUtils;
import apst.to.mig.android_orderedmore2_apst.utils.LogUtils;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.TToast;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.HomePresenter;
import apst.to.mig.android_orderedmore2_apst.view.view.BottomScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Optional;

import com.androidquery.AQuery;
import com.androidquery.callback.AQuery2;
import com.ba.se.mvp.base.gson.GsonUtils;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.nanchen.compresshelper.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

public class RedPcktDtlActivity extends BaseActivity<HomePresenter> implements View.OnClickListener, CommentExpandAdapter.ClickZan {
    @BindView(R.id.tltle1)
    RelativeLayout tltle1;
    @BindView(R.id.image)
    ImageView image;//头像
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.gg_wx)
    TextView ggWx;
    @BindView(R.id.tall)
    LinearLayout tall;
    @BindView(R.id.iv10)
    ImageView iv10;
    @BindView(R.id.iv9)
    ImageView iv9;
    @BindView(R.id.iv8)
    ImageView iv8;
    @BindView(R.id.iv7)
    ImageView iv7;
    @BindView(R.id.iv6)
    ImageView iv6;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.rl_)
    RelativeLayout rl;
    @BindView(R.id.left1)
    ImageView left1;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.tx_data)
    TextView txData;
    @BindView(R.id.rl_0)
    RelativeLayout rl0;
    @BindView(R.id.iv_bj)
    ImageView ivBj;
    @BindView(R.id.ivgg)
    ImageView ivgg;
    @BindView(R.id.ll_gg)
    RelativeLayout llGg;
    @BindView(R.id.location)
    TextView location;

    /**
     * Seconds left before the claim request. While it is above 0, onKeyDown swallows back. The
     * detail path sets it to 0 and never starts the countdown.
     */
    private int recLen = 5;//红包倒计时
    /**
     * mUid is taken from the opened packet bean and sent with every new comment; on the detail
     * path it keeps its default of 0.
     */
    private int mUid, height;
    /**
     * sign, type, id and from_id are the arguments to requestMoney, and from_id also keys every
     * comment, reply and like request. isHave is the raw "from_id" extra. link is set only from an
     * opened packet whose first image is non-empty.
     */
    private String sign, type, id, from_id, isHave, link, childName;
    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    @BindView(R.id.mScrollView)
    BottomScrollView mScrollView;
    /**
     * Stays null until onServiceConnected runs; requestMoney dereferences it without a check.
     */
    private RedPacketService.MyBinder service;
    @BindView(R.id.swipeToLoadLayout)
    SwipeRefreshLayout swipeToLoadLayout;
    private ServiceConnection connection;
    @BindView(R.id.editext)
    EditText editext;
    @BindView(R.id.send)
    Button send;
    private CommentExpandAdapter adapter;
    /**
     * Holds only the most recent page, while commentNewList accumulates every page loaded since
     * the last reset to page 1.
     */
    private List<CommentListBean.DataBean.ListBean> commentsList;
    @BindView(R.id.comment_size)
    TextView commentSize;
    private boolean back = false;
    /**
     * num is the comment page, starting at 1. groupPosition is the last group tapped. fromActivity
     * is the "activity" extra, where 0 means the packet was just opened.
     */
    private int num = 1, groupPosition, fromActivity;
    /**
     * True means the next send posts a top-level comment; false means it replies to the comment
     * whose id is in ids.
     */
    private boolean onGroup = true;
    /**
     * Server id of the comment being replied to or liked, parsed from the comment's string id; it
     * stays 0 until a comment or like is tapped.
     */
    private int ids = 0;
    private Integer index;
    private AQuery2 mAQuery;
    private float mLastX;
    private float mLastY;
    /**
     * Downward drag, in pixels from ACTION_DOWN, that hands the scroll back to the outer scroll
     * view once it is at the bottom and the list is at its top.
     */
    private static final float THRESHOLD_Y_LIST_VIEW = 20;

    private List<CommentListBean.DataBean.ListBean> commentNewList = new ArrayList<>();
    /**
     * The value onKeyDown returns for back; true consumes the key.
     */
    private boolean keyBack = true;
    private ReceiveUserClickBean.DataBean treasureData;
    private boolean isFinish;
    /**
     * Kept up to date by initAction's listener and read by fixSlideConflict to decide which view
     * scrolls.
     */
    private boolean isSvToBottom = false;
    /**
     * The ten avatar slots iv1..iv10, filled in initData, so index i maps to view iv(i+1).
     */
    private ArrayList<ImageView> imgList = new ArrayList<>();

    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.rl_peole)
    RelativeLayout rlPeole;
    @BindView(R.id.rl_liuyan)
    RelativeLayout rlLiuyan;
    private TTAdNative mTTAdNative;
    private Button mCreativeButton;

    @Override
    public HomePresenter bindPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_red_packet_details;
    }


    @Override
    public void initData() {
        // Resolves "iv1" to "iv10" by resource name inside rlPeole so the slots can be filled by
        // index instead of through the ten bound fields.
        for (int i = 1; i < 11; i++) {
            int id = getResources().getIdentifier("iv" + i, "id", getPackageName());
            ImageView imageView = rlPeole.findViewById(id);
            imgList.add(imageView);
        }
        mAQuery = new AQuery2(this);
        swipeToLoadLayout.setEnabled(false);
        // The bind is asynchronous, so service is still null right after this call.
        connection = new MyService();
        Intent intent = new Intent(this, RedPacketService.class);
        bindService(intent, connection, BIND_AUTO_CREATE);
        Bundle bundle = getIntent().getExtras();
        // Unboxing the extra throws if "activity" is missing, because the cast to int fails on
        // null.
        fromActivity = (int) bundle.get("activity");
        if (fromActivity == 0) {
            // First tick after 1 s. With recLen 5, the ticks show 4, 3, 2 and 1, the fifth tick
            // reaches 0 and enables back, and the sixth tick (about 6 s in) stops the timer and
            // claims the packet.
            handler.postDelayed(runnable, 1000);
//                        详情要传
            isHave = (String) bundle.get("from_id");
            keyBack = true;
            OpenRedPacketBean redPacketBean = (OpenRedPacketBean) bundle.getSerializable("bean");
            if (redPacketBean != null && redPacketBean.getData() != null) {
                OpenRedPacketBean.DataBean beanData = redPacketBean.getData();
                sign = beanData.getSign();
                type = beanData.getType();
                from_id = beanData.getFrom_id();
                mUid = beanData.getUid();
                setRedPcktData(beanData);
            }
            //评论列表数据
            getCommentList();
        } else {
            // Zeroing recLen makes back work at once, because onKeyDown checks recLen <= 0 and the
            // runnable is never posted on this path.
            recLen = 0;
            time.setText(R.string.ho_fh);
            String id = (String) bundle.get("id");
            type = (String) bundle.get("type");
            int way = (int) bundle.get("way");
            isHave = (String) bundle.get("from_id");
            keyBack = false;
            tltle1.setOnClickListener(this);
            // getCommentList runs only after this response, because from_id comes from it.
            requestRedDynamic(id, type, way);

        }
    }

    //红包详情数据
    private void setRedPcktData(OpenRedPacketBean.DataBean beanData) {
        if (!StringUtils.isEmpty(beanData.getMoney())) {
            money.setText(beanData.getMoney());
        }
        if (!StringUtils.isEmpty(beanData.getSend_nickname())) {
            nickname.setText(beanData.getSend_nickname());
        }
        if (!StringUtils.isEmpty(beanData.getRemarks())) {
            txData.setText(beanData.getRemarks());
        }
        // Stored for requestMoney, which sends it as the packet id.
        id = String.valueOf(beanData.getId());
        GlideUtils.intoCircular(this, beanData.getSend_avatar(), image);
        //添加点赞图像
        if (beanData.getUser_img_list() != null && beanData.getUser_img_list().size() != 0) {
            setImagePhoto(beanData.getUser_img_list());
        }
        if (!StringUtils.isEmpty(beanData.getComment_count())) {
            commentSize.setText(beanData.getComment_count());
        }
        // getImg_arr() is dereferenced without a null check, so the bean must carry a list, even
        // an empty one.
        List<String> img_arr = beanData.getImg_arr();
        if (img_arr.size() != 0 && !StringUtils.isEmpty(img_arr.get(0))) {
            if (!StringUtil.isEmpty(img_arr.get(0))) {
                GlideUtils.intoDefault(this, img_arr.get(0), ivBj);
            }
            // link is assigned only inside this branch; without a first image it stays null and
            // taps on ivBj or ivgg do nothing.
            link = beanData.getLink();
        }
    }

    /**
     * 点进看的
     */
    private void requestRedDynamic(String id, String type, int way) {
        // Posts the id and type from the intent; the way argument is not sent.
        String url = "/redbag/detail";//用户收到的红包
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("id", id);
        requestParam.putStr("type", type);
        HashMap<String, Object> map2 = requestParam.getMap();
        OkHttpHelper.getInstance().post_(this, url, map2, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(data);
                // Fields are copied only when non-empty, so on an empty value the layout's default
                // text or image stays.
                ReceiveUserClickBean receiveUserBean = GsonUtils.gsonFrom(data, ReceiveUserClickBean.class);
                if (receiveUserBean.getData() != null) {
                    ReceiveUserClickBean.DataBean data1 = receiveUserBean.getData();
                    if (!StringUtils.isEmpty(data1.getMoney())) {
                        money.setText(data1.getMoney());
                    }
                    if (!StringUtils.isEmpty(data1.getSend_nickname())) {
                        nickname.setText(data1.getSend_nickname());
                    }
                    if (!StringUtils.isEmpty(data1.getRemarks())) {
                        txData.setText(data1.getRemarks());
                    }
                    if (!StringUtils.isEmpty(data1.getSend_img())) {
                        Glide.with(RedPcktDtlActivity.this)
                                .load(data1.getSend_img())
                                .centerCrop()
                                .transform(new GlideCircleTransform(RedPcktDtlActivity.this))
                                .into(image);
                    }

                    if (receiveUserBean.getData().getImg_arr().size() != 0) {
                        if (!StringUtils.isEmpty(data1.getImg_arr().get(0))) {
                            GlideUtils.intoDefault(RedPcktDtlActivity.this, data1.getImg_arr().get(0), ivBj);
                        }
                    }
                    //添加点赞图像
                    setImageUserPhoto(data1.getUser_img_list());
                    // The comment calls below are keyed by this value, so it has to be set before
                    // the getCommentList call that follows.
                    from_id = String.valueOf(data1.getFrom_id());
                }
                // Runs even when getData() is null; in that case from_id keeps whatever value it
                // already had.
                getCommentList();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(RedPcktDtlActivity.this, errorMsg);
            }
        });
    }


    /**
     * 评论列表数据
     ***/
    private void getCommentList() {
        // Requests page num for from_id. Each success rebuilds the whole adapter from the
        // accumulated list rather than appending rows.
        getPresenter().getCommentList(from_id, 0, num, new BasePresenter.OnUIThreadListener() {
            @Override
            public void onResult(Object result, Object object) {
                CommentListBean listBean = (CommentListBean) object;
                if (listBean.getData() != null && listBean.getData().getList().size() != 0) {
                    // The first comment's nickname on the page just loaded; addLeaveMethord uses
                    // it as the author name of a reply it inserts locally.
                    childName = listBean.getData().getList().get(0).getNickname();
                    // Page 1 starts the accumulated list over, which is how a refresh after
                    // posting or liking avoids duplicates.
                    if (num == 1) {
                        commentNewList.clear();
                    }
                    commentsList = listBean.getData().getList();
                    // Example: page 1 returns 10 comments and page 2 returns 8, so commentNewList
                    // holds 18 and commentSize shows "18".
                    commentNewList.addAll(commentsList);
                    initExpandableListView(commentNewList);
                    adapter.notifyDataSetChanged();
                } else if (num > 1) {
                    // Past the last page: the comments listed stay, and the next scroll asks for
                    // the same page again.
                    num--;
                } else {

                    // commentNewList is not cleared in this branch, so any comments kept from
                    // before stay listed while the count reads 0.
                    commentSize.setText("0");
                    adapter = new CommentExpandAdapter(RedPcktDtlActivity.this, commentNewList);
                    adapter.setClickZan(RedPcktDtlActivity.this);
                    expandableListView.setAdapter(adapter);
                }
            }
        });

    }

    @Override
    public void initListener() {
        editext.setOnClickListener(this);
        send.setOnClickListener(this);
        ivBj.setOnClickListener(this);
        ivgg.setOnClickListener(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        initAction();
        fixSlideConflict();
        /*listview滑动监听*/
        expandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // 判断滚动到底部
                        if (view.getLastVisiblePosition() == view.getCount() - 1) {
                            // If the next page comes back empty, getCommentList steps num back, so
                            // the following idle at the bottom asks for the same page again.
                            num++;
                            getCommentList();
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

        });

        // Shows the list with whatever commentNewList holds when initView runs, without waiting
        // for a fetch.
        if (isHave != null && isHave.contains("have")) {
            initExpandableListView(commentNewList);
        }
    }


    /**
     * 判断软键盘是否显示
     *
     * @param context 上下文
     * @param et_focus 焦点
     */
    private boolean isSHowKeyboard(Context context, View et_focus) {
        // Hiding returns true only when a keyboard was actually up. In that case it is shown again
        // right away, so the check leaves the keyboard as it was.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.hideSoftInputFromWindow(et_focus.getWindowToken(), 0);
        if (isOpen) {
            imm.showSoftInput(et_focus, 0);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called for every page loaded. It builds a new adapter each time and re-expands every group,
     * so replies always show under their comment.
     */
    private void initExpandableListView(final List<CommentListBean.DataBean.ListBean> commentList) {
        expandableListView.setVisibility(View.VISIBLE);
        // The count comes from the accumulated commentNewList, not from the argument, and the two
        // are the same list in every call shown.
        commentSize.setText(String.valueOf(commentNewList.size()));
        expandableListView.setGroupIndicator(null);
        adapter = new CommentExpandAdapter(this, commentList);
        adapter.setClickZan(this);
        expandableListView.setAdapter(adapter);
        //遍历所有group,将所有项设置成默认展开

        for (int i = 0; i < commentList.size(); i++) {
            expandableListView.expandGroup(i);
        }
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {
                // Switches the send button to reply mode for the tapped comment.
                onGroup = false;
                RedPcktDtlActivity.this.groupPosition = groupPosition;
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard, so it closes if it is already open.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                editext.requestFocus();
                // Integer.parseInt throws NumberFormatException when the comment id is not a
                // decimal integer.
                ids = Integer.parseInt(commentNewList.get(groupPosition).getId());
                // Returning true consumes the tap, so tapping a group does not collapse it.
                return true;
            }
        });
        //子项的点击事件
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                onGroup = false;
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                editext.requestFocus();
                // groupPosition is not stored here, so a reply sent after a child tap is inserted
                // locally under the last group tapped (0 if none) until the page-1 reload replaces
                // the list.
                ids = Integer.parseInt(commentNewList.get(groupPosition).getId());

                // Returning false leaves the tap to the list's default handling.
                return false;
            }
        });
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
            }
        });
    }

    /**
     * 赞
     */
    private void addZanMethord(final TextView num, int isZan, int zan) {
        // Only from_id and ids are sent; the TextView and the two ints are not used, and the
        // screen reflects the like only after the reload.
        getPresenter().getZanMethord(from_id, ids, new BasePresenter.OnUIThreadListener() {
            @Override
            public void onResult(Object result, Object object) {
                // Qualified because the num parameter hides the page field; resetting to 1 makes
                // getCommentList clear and refill from the first page.
                RedPcktDtlActivity.this.num = 1;
                getCommentList();
            }
        });
    }

    Handler handler = new Handler();
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // handler自带方法实现定时器
            if (recLen == 0) {
                back = true;
                handler.removeCallbacks(runnable);
                if (fromActivity == 0) {
                    requestMoney();
                }
            } else {
                recLen--;
                if (recLen != 0) {
                    time.setText(recLen + getString(R.string.ho_shfh));
                } else {
                    // Back on the title bar is only enabled once the countdown reaches zero.
                    tltle1.setOnClickListener(RedPcktDtlActivity.this);
                    keyBack = false;
                    time.setText(R.string.ho_fh);

                }
                // Re-posts itself, so after recLen reaches 0 there is exactly one more tick, and
                // that tick does the claim.
                handler.postDelayed(this, 1000);
            }
        }
    };


    /**
     * 领红包
     */

    public void requestMoney() {
        // type must be non-null here, or equals throws. Type "1" takes the user-packet request,
        // and any other value takes the system request, which also needs from_id and isHave.
        if (type.equals("1")) {
            service.requestUserNtw(RedPcktDtlActivity.this, sign, id, type, "红包密码");
        } else {
            service.requestSystemNtw(RedPcktDtlActivity.this, sign, id, from_id, isHave, type, "红包密码");
        }
    }

    @Override
    @Nullable
    @Optional
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.editext://点击编辑评论
                // Tapping the field returns it to top-level comment mode, but ids keeps the last
                // tapped comment's id and is still sent.
                onGroup = true;
                break;
            case R.id.iv_bj:
                if (link != null && link.contains("http")) {
                    intent.setData(Uri.parse(link));//Url 就是你要打开的网址
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent); //启动浏览器
                }
                break;
            case R.id.ivgg:
                if (link != null && link.contains("http")) {
                    intent.setData(Uri.parse(link));//Url 就是你要打开的网址
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent); //启动浏览器
                }
                break;
            case R.id.send://点击发送评论
                String replyContent = editext.getText().toString().trim();
                // Both modes reject blank text after trimming; the only difference is which toast
                // is shown.
                if (!onGroup) {//回复评论
                    if (TextUtils.isEmpty(replyContent)) {
                        ToastUtils.show(RedPcktDtlActivity.this, R.string.ho_hfnrbnwk);
                        return;
                    }
                } else {//评论
                    if (TextUtils.isEmpty(replyContent)) {
                        ToastUtils.show(RedPcktDtlActivity.this, R.string.ho_plnrbnwk);
                        return;
                    }

                }
                // Which endpoint meaning is used depends on onGroup and ids at the moment of
                // sending, not on what was tapped last.
                addLeaveMethord(replyContent);
                break;
            case R.id.tltle1://返回
                finish();
                break;
            default:
                break;

        }
    }

    /**
     * 添加评论
     */
    private void addLeaveMethord(final String replyContent) {
        // Sends the target comment id ids (0 for a top-level comment before any tap) together with
        // mUid.
        getPresenter().getLeaveMethord(from_id, ids, replyContent, mUid, new BasePresenter.OnUIThreadListener() {
            @Override
            public void onResult(Object result, Object object) {
                LeaveSuccessBean leaveBean = (LeaveSuccessBean) object;
                editext.setText("");
                // A reply is built locally with childName and the current time, while a top-level
                // comment takes its nickname, avatar and words from the server response.
                if (!onGroup) {//回复评论成功后刷新评论数据
                    CommentListBean.DataBean.ListBean.ChildlistBean detailBean = new CommentListBean.DataBean.ListBean.ChildlistBean();
                    detailBean.setNickname(childName);
                    detailBean.setWords(replyContent);
                    detailBean.setCreated_at(MyDateUtils.getTodayDateTime());
                    // Appends to the group at groupPosition and expands it, so the reply shows
                    // before the reload finishes.
                    adapter.addTheReplyData(detailBean, groupPosition);
                    expandableListView.expandGroup(groupPosition);
                    ToastUtils.show(RedPcktDtlActivity.this, R.string.ho_hfcg);
                } else {
                    // 评论成功后刷新评论数据
                    CommentListBean.DataBean.ListBean detailBean = new CommentListBean.DataBean.ListBean();
                    detailBean.setNickname(leaveBean.getData().getNickname());
                    detailBean.setHeadimgurl(leaveBean.getData().getAvatar());
                    detailBean.setWords(leaveBean.getData().getWords());
                    adapter.addTheCommentData(detailBean);
                    ToastUtils.show(RedPcktDtlActivity.this, R.string.ho_plcg);
                }
                // The page-1 reload replaces these local inserts with server data when it
                // succeeds; notifyDataSetChanged below acts on the current adapter, which that
                // reload rebuilds.
                num = 1;
                getCommentList();
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setClickZan(int groupPosition, TextView num, int isZan, int zan) {
        // Called by CommentExpandAdapter when a like is tapped; groupPosition indexes
        // commentNewList, which the adapter displays.
        ids = Integer.parseInt(commentNewList.get(groupPosition).getId());
        addZanMethord(num, isZan, zan);
    }


    private class MyService implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast requires RedPacketService's onBind to return its MyBinder.
            service = (RedPacketService.MyBinder) iBinder;

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are null until this binding runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService call in initData; unbindService throws
        // IllegalArgumentException if the connection was never bound.
        unbindService(connection);
    }

    /**
     * This handles the back key; other keys go to the default handling. Returning true consumes
     * the key. While recLen > 0 the key is swallowed and a toast shows the seconds left. Once
     * recLen <= 0 the method returns false, and it also finishes the activity when the soft
     * keyboard was not open.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Checking also hides an open keyboard and shows it again, so the result only tells
        // whether one was up.
        boolean sHowKeyboard = isSHowKeyboard(this, editext);
        if (sHowKeyboard) {
            isFinish = false;
        } else {
            isFinish = true;
        }
        if (recLen <= 0) {
            keyBack = false;
            if (isFinish) {
                finish();
            } else {
                // With input type 0 the field stops asking for a soft keyboard, so this back press
                // stays on the screen.
                editext.setInputType(0);
            }
        } else {
            ToastUtils.show(this, recLen + getString(R.string.ho_mhktc));
            keyBack = true;
        }
        return keyBack;
    }

    /**
     * @Description: 解决滑动冲突
     */
    @SuppressLint("ClickableViewAccessibility")
    private void fixSlideConflict() {
        expandableListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Records where the gesture started, so ACTION_MOVE can measure the drag distance.
                if (action == MotionEvent.ACTION_DOWN) {
                    mLastY = event.getY();
                }
                if (action == MotionEvent.ACTION_MOVE) {
                    // An empty list has no first child to measure, so the touch is left alone.
                    if (expandableListView.getChildAt(0) == null) {
                        return false;
                    }
                    int top = expandableListView.getChildAt(0).getTop();
                    float nowY = event.getY();
                    // Before the outer view reaches the bottom it keeps the scroll. At the bottom,
                    // the list scrolls unless its first visible row sits at top 0 and the finger
                    // has moved down more than 20 px. Example: top 0 and a 30 px drag down gives
                    // 30 > 20, so the outer view scrolls back up.
                    if (!isSvToBottom) {
                        mScrollView.requestDisallowInterceptTouchEvent(false);
                    } else if ((top == 0) && (nowY - mLastY) > THRESHOLD_Y_LIST_VIEW) {
                        mScrollView.requestDisallowInterceptTouchEvent(false);
                    } else {
                        mScrollView.requestDisallowInterceptTouchEvent(true);
                    }
                }
                // Returning false lets the list still process every event itself.
                return false;
            }
        });
    }

    private void initAction() {
        // Tracks whether the outer scroll view sits at its bottom; only fixSlideConflict reads the
        // flag.
        mScrollView.setScrollToBottomListener(new BottomScrollView.OnScrollToBottomListener() {

            @Override
            public void onScrollToBottom() {
                isSvToBottom = true;
            }

            @Override
            public void onNotScrollToBottom() {
                isSvToBottom = false;
            }
        });
    }


    private void setAdData(View nativeView, TTNativeAd nativeAd) {
        ImageView dislikeImageView = (ImageView) nativeView.findViewById(R.id.img_native_dislike);

        //获取图片区域并设置图片
        if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()) {
            TTImage image = nativeAd.getImageList().get(0);

            if (image != null && image.isValid()) {
                ImageView splashView = nativeView.findViewById(R.id.iv_native_image);
                AQuery aq = mAQuery.id(splashView);
                aq.image(image.getImageUrl());
            }
        }

        //创意按钮样式设置代码
        mCreativeButton = (Button) nativeView.findViewById(R.id.btn_native_creative);

        int interactionType = nativeAd.getInteractionType();
        switch (interactionType) {
            case 4:
                nativeAd.setActivityForDownloadApp(this);
                mCreativeButton.setVisibility(View.GONE);
                nativeAd.setDownloadListener(mDownloadListener); // 注册下载监听器
                break;
            case 2:
            case 3:
                mCreativeButton.setVisibility(View.GONE);
                mCreativeButton.setText("查看详情");
                break;
            case 5:
                mCreativeButton.setVisibility(View.VISIBLE);
                mCreativeButton.setText("立即拨打");
                break;
            default:
                mCreativeButton.setVisibility(View.GONE);
                TToast.show(RedPcktDtlActivity.this, "交互类型异常");
        }

        //可以被点击的view, 也可以把nativeView放进来意味整个广告区域可被点击
        List<View> clickViewList = new ArrayList<View>();
        clickViewList.add(nativeView);

        //触发创意广告的view（点击下载或拨打电话）
        List<View> creativeViewList = new ArrayList<View>();
        creativeViewList.add(mCreativeButton);

        //监听广告的点击与展示回调
        nativeAd.registerViewForInteraction((ViewGroup) nativeView, clickViewList, creativeViewList, dislikeImageView, new TTNativeAd.AdInteractionListener() {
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

    //模版广告回调按钮设置
    private final TTAppDownloadListener mDownloadListener = new TTAppDownloadListener() {
        @Override
        public void onIdle() {
            if (mCreativeButton != null) {
                mCreativeButton.setText("开始下载");
            }
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                if (totalBytes <= 0L) {
                    mCreativeButton.setText("下载中 percent: 0");
                } else {
                    mCreativeButton.setText("下载中 percent: " + (currBytes * 100 / totalBytes));
                }
            }
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                if (totalBytes <= 0L) {
                    mCreativeButton.setText("下载暂停 percent: 0");
                } else {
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

    private void setImagePhoto(List<String> user_img_list) {
        // Fills slots only when there are 1 to 10 URLs; with 11 or more, no avatar is shown.
        // Example: 3 URLs make iv1, iv2 and iv3 visible.
        if (user_img_list.size() > 0 && user_img_list.size() <= imgList.size()) {
            for (int i = 0; i < user_img_list.size(); i++) {
                // A null or empty URL skips its slot, so that slot keeps its layout visibility and
                // the later URLs keep their own indices.
                if (user_img_list.get(i) != null && !StringUtils.isEmpty(user_img_list.get(i))) {
                    ImageView imageView = imgList.get(i);
                    imageView.setVisibility(View.VISIBLE);
                    GlideUtils.intoCircular(this, user_img_list.get(i), imageView);
                }
            }
        }
    }

    /**
     * Used for the /redbag/detail response. It does the same as setImagePhoto, but the caller
     * passes the list with no null or empty check first.
     */
    private void setImageUserPhoto(List<String> user_img_list) {
        if (user_img_list.size() > 0 && user_img_list.size() <= imgList.size()) {
            for (int i = 0; i < user_img_list.size(); i++) {
                if (user_img_list.get(i) != null && !StringUtils.isEmpty(user_img_list.get(i))) {
                    ImageView imageView = imgList.get(i);
                    imageView.setVisibility(View.VISIBLE);
                    GlideUtils.intoCircular(this, user_img_list.get(i), imageView);
                }
            }
        }
    }

}
