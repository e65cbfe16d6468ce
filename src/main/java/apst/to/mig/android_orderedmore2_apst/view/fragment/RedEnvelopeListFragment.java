/*
 * Shows a ranking board made of the user's own row, a three-place podium and a scrolling list, all
 * filled from one server request. initView registers this fragment on the default EventBus,
 * inflates its layout, picks up the podium views from the host activity and sets up the list. A
 * MessageEvents with tag 1 carries a date type, which rainListMethord posts as a rank query.
 * onSuccess then fills the user row, the podium and jsonBeanList, and notifies receieAdapter.
 * onDestroy unregisters from the bus and pauses Glide requests.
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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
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

public class RedEnvelopeListFragment extends BaseFragment {
    /**
     * headimage, isWin, nickname and content come from this fragment's own layout, while the
     * one/two/three images and the name_win texts come from the activity.
     */
    private ImageView headimage, oneImage, twoImage, threeImage;
    private TextView isWin, nickname, content, nameWin1, nameWin2, nameWin3;
    private RecyclerView mRecycleView;
    private List<HeroListBean.DataBean.ListBean> list;
    private HeroListAdapter receieAdapter;
    /**
     * Handed to the adapter once in initRecyclerView and afterwards only cleared and refilled in
     * place, never reassigned.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();

    @Override
    public View initView() {
        // The check stops a repeated initView on the same instance from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            //订阅事件
            EventBus.getDefault().register(this);
        }
        View view = View.inflate(activity, R.layout.red_list_layout, null);
        headimage = (ImageView) view.findViewById(R.id.headimage);
        isWin = (TextView) view.findViewById(R.id.is_win);
        nickname = (TextView) view.findViewById(R.id.nickname);
        content = (TextView) view.findViewById(R.id.content);
        // These six lookups search the activity rather than the inflated view, so the activity's
        // layout must already hold these ids when initView runs.
        oneImage = (ImageView) getActivity().findViewById(R.id.one);
        twoImage = (ImageView) getActivity().findViewById(R.id.two);
        threeImage = (ImageView) getActivity().findViewById(R.id.three);
        nameWin1 = (TextView) getActivity().findViewById(R.id.name_win1);
        nameWin2 = (TextView) getActivity().findViewById(R.id.name_win2);
        nameWin3 = (TextView) getActivity().findViewById(R.id.name_win3);
        // mRecycleView must be found before initRecyclerView runs, because that method sets its
        // adapter and layout manager.
        mRecycleView = (RecyclerView) view.findViewById(R.id.recycler);
        initRecyclerView();

        return view;
    }


    private void initRecyclerView() {
        // The adapter starts on the empty jsonBeanList, and rows appear only after a successful
        // response fills it.
        receieAdapter = new HeroListAdapter(2, activity, jsonBeanList, R.layout.hero_item_layout);
        mRecycleView.setAdapter(receieAdapter);
        //创建布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvent) {
        // The tag is turned into text and parsed back, so a tag whose text is not an integer makes
        // parseInt throw. Only tag 1 triggers a reload, and other tags are ignored.
        String tag = String.valueOf(messageEvent.getTag());
        if (Integer.parseInt(tag) == 1) {
            int type = (int) messageEvent.getMessage();
            rainListMethord(type);
            LogUtils.e("红包榜-----" + type);
        }
    }

    /**
     * Always asks for type 2, the first page and 20 entries, and only date_type comes from the
     * event: for example, an event message of 3 posts date_type 3.
     */
    private void rainListMethord(final int date_type) {
        String url = "/api/m1/rank/list";
        RequestParam requestParam = new RequestParam();
        requestParam.putInt("type", 2);
        requestParam.putInt("date_type", date_type);
        requestParam.putInt("page", 1);
        requestParam.putInt("pagesize", 20);
        HashMap<String, Object> map4 = requestParam.getMap();
        // onRequestBefore and onFailure are empty, so a failed request leaves the previous
        // contents on screen.
        OkHttpHelper.getInstance().post_(activity, url, map4, new BaseCallback() {

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(data);
                Gson gson = new Gson();
                // Any response whose raw text contains the no-data marker is skipped whole, so the
                // views and rows keep their previous contents.
                if (!data.contains("暂无数据")) {
                    HeroListBean obj = GsonUtils.gsonFrom(data, HeroListBean.class);
                    // Only code 0 updates anything. getData and getUser are then used without null
                    // checks, so such a response must carry both.
                    if (obj.getCode() == 0) {
                        list = obj.getData().getList();
                        HeroListBean.DataBean.UserBean user = obj.getData().getUser();
                        String headimage = user.getAvatar();
                        user.getLevel();
                        String nickname1 = user.getNickname();
                        int ranking = user.getRanking();
                        String total = user.getTotal();
                        user.getUid();
                        nickname.setText(nickname1);
                        // Ranking -1 shows the not-listed label, and any other value shows the
                        // listed label, which the loop below may replace with the rank number.
                        if (ranking == -1) {
                            isWin.setText("未上榜");
                        } else {
                            isWin.setText("上榜");
                        }
                        // A null or empty total is shown as 0.
                        if (TextUtils.isEmpty(total)) {
                            content.setText(0 + "");
                        } else {
                            content.setText(total);
                        }
                        // The user's avatar is loaded only when this callback runs on the main
                        // thread, and otherwise the image is left as it was.
                        if (Util.isOnMainThread()) {
                            Glide.with(activity).load(headimage).centerCrop().transform(new GlideCircleTransform(activity)).into(RedEnvelopeListFragment.this.headimage);
                        }
                        // The podium and the rows are rebuilt only when at least three entries
                        // come back. With fewer entries, jsonBeanList is left empty, and the
                        // adapter is still notified below.
                        jsonBeanList.clear();
                        if (list != null && list.size() != 0 && list.size() >= 3) {
                            // Entries 0, 1 and 2 fill podium places one to three in the order the
                            // server sent them.
                            Glide.with(activity).load(list.get(0).getAvatar()).centerCrop().transform(new GlideCircleTransform(RedEnvelopeListFragment.this.activity)).into(oneImage);
                            LogUtils.e(list.get(0).getAvatar());

                            Glide.with(activity).load(list.get(1).getAvatar()).centerCrop().transform(new GlideCircleTransform(RedEnvelopeListFragment.this.activity)).into(twoImage);
                            LogUtils.e(list.get(1).getAvatar());

                            Glide.with(activity).load(list.get(2).getAvatar()).centerCrop().transform(new GlideCircleTransform(RedEnvelopeListFragment.this.activity)).into(threeImage);
                            LogUtils.e(list.get(2).getAvatar());

                            nameWin1.setText(list.get(0).getNickname());
                            nameWin2.setText(list.get(1).getNickname());
                            nameWin3.setText(list.get(2).getNickname());

                            jsonBeanList.clear();
                            for (int i = 0; i < list.size(); i++) {
                                // Every entry whose ranking equals the user's overwrites isWin
                                // with that number. A user ranking of 5 matching the fifth entry
                                // shows 5, while a user at -1 matches no entry unless one is also
                                // ranked -1.
                                if (list.get(i).getRanking() == obj.getData().getUser().getRanking()) {
                                    isWin.setText(String.valueOf(list.get(i).getRanking()));
                                }
                                JsonBeanRecycler jsonBean = new JsonBeanRecycler();
                                int ranking2 = list.get(i).getRanking();
                                String nickname2 = list.get(i).getNickname();
                                String avatar = list.get(i).getAvatar();
                                String level2 = list.get(i).getLevel();
                                String total2 = list.get(i).getTotal();
                                // level arrives as a String, and a null or non-numeric value makes
                                // parseInt throw, ending the loop before the adapter is notified.
                                jsonBean.setLevel(Integer.parseInt(level2));
                                jsonBean.setNickName(nickname2);
                                jsonBean.setImageUrl(avatar);
                                jsonBean.setRanking(ranking2);
                                jsonBean.setTotalSum(total2);
                                jsonBeanList.add(jsonBean);
                            }
                        }
                        // The podium images and names are not reset in the fewer-than-three case,
                        // so they keep the previous response's values.
                        receieAdapter.notifyDataSetChanged();

                    }
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                // Server errors are only logged, and nothing on screen changes.
                LogUtils.e(errorMsg);
            }
        });


    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the guarded register in initView, so no tag-1 events reach this
        // instance after it is destroyed.
        super.onDestroy();
        //解除订阅
        EventBus.getDefault().unregister(this);
        if (Util.isOnMainThread()) {
            // The pause targets the application-level request manager, not the activity-bound one
            // that this fragment's own image loads went through.
            Glide.with(MyApplication.getInstances().getApplicationContext()).pauseRequests();
        }
    }
}
