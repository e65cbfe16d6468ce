/*
 * Shows a ranking screen: initView registers on EventBus, and each MessageEvents with tag 2
 * triggers a POST to the rank list endpoint using the event's message as date_type. The success
 * callback fills the current user's header row, three top-rank slots found in the host activity's
 * layout, and the RecyclerView rows. The adapter gets jsonBeanList once in initRecyclerView, and
 * each response clears and refills that same list before notifyDataSetChanged. onDestroy pauses
 * Glide and unregisters from EventBus, so initView must have run first.
 */
package apst.to.mig.android_orderedmore2_apst.view.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseFragment;
import apst.to.mig.android_orderedmore2_apst.MyApplication;
import apst.to.mig.android_orderedmore2_apst.bean.HeroListBean;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.HeroListAdapter;
import apst.to.mig.android_orderedmore2_apst.utils.GlideCircleTransform;
import apst.to.mig.android_orderedmore2_apst.utils.LogUtils;

import com.ba.se.mvp.base.gson.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment with no server call of its own; a reload happens only when another component posts a
 * tag-2 MessageEvents on the default EventBus.
 */
public class InvitationListFragment extends BaseFragment {

    /**
     * Views for the current user's own row, taken from this fragment's inflated layout and filled
     * from the response's user object.
     */
    private ImageView headimage;
    private TextView isWin;
    private TextView nickname;
    private TextView content;
    private RecyclerView mRecycleView;
    /**
     * Backing list for receieAdapter; it is cleared and refilled in place on each successful
     * response rather than replaced.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private HeroListAdapter receieAdapter;
    /**
     * Rank entries from the most recent successful response, kept only between parsing and
     * building the adapter rows.
     */
    private List<HeroListBean.DataBean.ListBean> list;
    /**
     * Top-three avatar and name views, looked up in the host activity's layout rather than in this
     * fragment's view.
     */
    private ImageView oneImage;
    private ImageView twoImage;
    private ImageView threeImage;
    private TextView nameWin1;
    private TextView nameWin2;
    private TextView nameWin3;

    @Override
    public View initView() {
        // The isRegistered check stops a repeated initView on the same instance from registering
        // twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = View.inflate(activity, R.layout.invitaiton_list_layout, null);
        headimage = (ImageView) view.findViewById(R.id.headimage);
        isWin = (TextView) view.findViewById(R.id.is_win);
        nickname = (TextView) view.findViewById(R.id.nickname);
        content = (TextView) view.findViewById(R.id.content);
        // These ids are resolved through getActivity(), so they must exist in the host activity's
        // content view or the fields stay null.
        oneImage = (ImageView) getActivity().findViewById(R.id.one);
        twoImage = (ImageView) getActivity().findViewById(R.id.two);
        threeImage = (ImageView) getActivity().findViewById(R.id.three);
        nameWin1 = (TextView) getActivity().findViewById(R.id.name_win1);
        nameWin2 = (TextView) getActivity().findViewById(R.id.name_win2);
        nameWin3 = (TextView) getActivity().findViewById(R.id.name_win3);
        mRecycleView = (RecyclerView) view.findViewById(R.id.recycler);
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {

        // The adapter is built once over the shared jsonBeanList, so later responses only need
        // notifyDataSetChanged to show new rows.
        receieAdapter = new HeroListAdapter(3, activity, jsonBeanList, R.layout.hero_item_layout);
        mRecycleView.setAdapter(receieAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        //设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());

    }

    /**
     * 定义处理接收方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvent) {
        // The tag is turned into text and parsed, so a non-numeric tag throws
        // NumberFormatException on the main thread.
        String tag = String.valueOf(messageEvent.getTag());
        int t = Integer.parseInt(tag);
        if (t == 2) {
            // The message value is cast to int and sent as date_type; only tag 2 causes a request.
            int type = (int) messageEvent.getMessage();
            rainListMethord(type);
        }
    }

    /**
     * Fetches the first page of the rank list for the given date_type and updates every ranking
     * view from the reply.
     */
    private void rainListMethord(int date_type) {
        String url = "/api/m1/rank/list";
        RequestParam requestParam = new RequestParam();
        // Requests are fixed at type 3, page 1 and page size 20; no later pages are ever
        // requested.
        requestParam.putInt("type", 3);
        requestParam.putInt("date_type", date_type);
        requestParam.putInt("page", 1);
        requestParam.putInt("pagesize", 20);
        HashMap<String, Object> map = requestParam.getMap();
        OkHttpHelper.getInstance().post_(activity, url, map, new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            // Network failures are ignored, so the views keep whatever the previous response set.
            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(data);
                Gson gson = new Gson();

                //获取到请求返回过来的数据
                if (!data.contains("暂无数据")) {

                    HeroListBean heroListBean = GsonUtils.gsonFrom(data, HeroListBean.class);
                    // Only code 0 counts as success; any other code leaves the UI untouched.
                    if (heroListBean.getCode() == 0) {
                        list = heroListBean.getData().getList();
                        HeroListBean.DataBean.UserBean user = heroListBean.getData().getUser();
                        String picture = user.getAvatar();
                        user.getLevel();
                        String name = user.getNickname();
                        int ranking = user.getRanking();
                        String total = user.getTotal();
                        user.getUid();

                        nickname.setText(name);
                        // A ranking of -1 marks the user as unranked; any other value starts as
                        // the ranked label and may be replaced with the number in the loop below.
                        if (ranking == -1) {
                            isWin.setText("未上榜");
                        } else {
                            isWin.setText("上榜");
                        }
                        // An empty or null total is shown as 0.
                        if (TextUtils.isEmpty(total)) {
                            content.setText("0");
                        } else {
                            content.setText(total);
                        }
                        Glide.with(activity).load(picture).centerCrop()
                                .transform(new GlideCircleTransform(activity)).into(headimage);

                        // The top-three slots and the rows are filled only when at least three
                        // entries arrive; with fewer, the rows are emptied while the top-three
                        // views keep their earlier images and names.
                        if (list != null && list.size() != 0 && list.size() >= 3) {
                            Glide.with(activity).load(list.get(0).getAvatar()).centerCrop()
                                    .transform(new GlideCircleTransform(activity)).into(oneImage);
                            LogUtils.e(list.get(0).getAvatar());
                            Glide.with(activity).load(list.get(1).getAvatar()).centerCrop()
                                    .transform(new GlideCircleTransform(activity)).into(twoImage);
                            LogUtils.e(list.get(1).getAvatar());
                            Glide.with(activity).load(list.get(2).getAvatar()).centerCrop()
                                    .transform(new GlideCircleTransform(activity)).into(threeImage);
                            LogUtils.e(list.get(2).getAvatar());
                            nameWin1.setText(list.get(0).getNickname());
                            nameWin2.setText(list.get(1).getNickname());
                            nameWin3.setText(list.get(2).getNickname());
                            jsonBeanList.clear();
                            for (int i = 0; i < list.size(); i++) {
                                // When an entry's ranking equals the user's, the status label
                                // shows that number; for example, a user ranked 5 with an entry
                                // ranked 5 shows "5". An unranked user (-1) keeps the unranked
                                // label unless an entry also has -1.
                                if (list.get(i).getRanking() == heroListBean.getData().getUser().getRanking()) {
                                    isWin.setText(String.valueOf(list.get(i).getRanking()));
                                }
                                JsonBeanRecycler jsonBean = new JsonBeanRecycler();
                                int ranking1 = list.get(i).getRanking();
                                String nickname = list.get(i).getNickname();
                                String avatar = list.get(i).getAvatar();
                                String level1 = list.get(i).getLevel();
                                String total1 = list.get(i).getTotal();
                                // The level must be a decimal integer string, or parseInt throws
                                // NumberFormatException and rows added so far stay in the list.
                                jsonBean.setLevel(Integer.parseInt(level1));
                                jsonBean.setNickName(nickname);
                                jsonBean.setImageUrl(avatar);
                                jsonBean.setRanking(ranking1);
                                jsonBean.setTotalSum(total1);
                                jsonBeanList.add(jsonBean);
                            }
                        } else {
                            jsonBeanList.clear();
                        }
                        // Runs after either branch so the adapter redraws both a refilled list and
                        // an emptied one.
                        receieAdapter.notifyDataSetChanged();
                    }

                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                LogUtils.e(errorMsg);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Glide.with must be called on the main thread, so the pause on the application-context
        // request manager is skipped elsewhere.
        if (Util.isOnMainThread()) {
            Glide.with(MyApplication.getInstances().getApplicationContext()).pauseRequests();
        }
        // Unregisters without checking, which relies on initView having registered this instance.
        EventBus.getDefault().unregister(this);
    }
}
