/*
 * Shows a vertical list of comment rows in a fragment and opens a review or evaluation screen when
 * a row's callback fires. initView inflates the layout, binds the views and builds the list.
 * onCreateView binds the returned view again and keeps the Unbinder that onDestroyView releases.
 * The fragment registers itself with AllCommentAdapter as its ImageViewClick listener, so row taps
 * come back to reviewClick and evaluatedClick.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseFragment;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.FooterView;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.HeaderView;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.EvaluationDetailsActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.PublicationReviewActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.AllCommentAdapter;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class ImageCommentFragment extends BaseFragment implements AllCommentAdapter.ImageViewClick {
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.rl_have_comment)
    RelativeLayout rlHaveComment;
    @BindView(R.id.iv_)
    ImageView iv;
    @BindView(R.id.tx_)
    TextView tx;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    private View view;
    /**
     * Backing list owned by this fragment and handed to the adapter. Rows appear only for beans
     * added here before the adapter is attached or before it is told of a change.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private AllCommentAdapter allCommentAdapter;
    // 构建View


    @Override
    public View initView() {
        // ButterKnife.bind must run before initRecyclerView, because that method uses
        // recyclerView, which stays null until binding.
        view = View.inflate(activity, R.layout.all_ivcomment_layout, null);
        ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {

        // Adds ten beans whose state values run 0 through 9, one row each, before the adapter is
        // created.
        for (int i = 0; i < 10; i++) {
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            XLog.i("state值：" + i);
            jsonBeanRecycler.setState(i);
            jsonBeanList.add(jsonBeanRecycler);
        }

        // The adapter receives the same list object, not a copy, so later changes to jsonBeanList
        // are seen by the adapter once it is notified.
        allCommentAdapter = new AllCommentAdapter(activity, jsonBeanList, 2);
        recyclerView.setAdapter(allCommentAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Without this the adapter has no listener, and the two click methods below are never
        // reached.
        allCommentAdapter.setImageViewClick(this);


    }

    @Override
    public void reviewClick(int position) {
        // The Intent carries no extras, so every row opens the same PublicationReviewActivity
        // screen whatever position is given.
        Intent intent = new Intent();
        intent.setClass(activity, PublicationReviewActivity.class);
        startActivity(intent);
    }

    @Override
    public void evaluatedClick(int position) {
        Intent intent = new Intent();
        intent.setClass(activity, EvaluationDetailsActivity.class);
        startActivity(intent);
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder kept here is the one onDestroyView releases. The one from the bind in
        // initView is not stored.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // This needs onCreateView to have run first; otherwise unbinder is still null and this
        // call throws.
        unbinder.unbind();
    }
}
