/*
 * Shows a vertical list of comment rows built from ten local JsonBeanRecycler objects whose only
 * set value is a state from 0 to 9, handed to AllCommentAdapter with 1 as its third argument.
 * initView inflates the layout, binds the views and fills the list. onCreateView binds again to
 * the root view from BaseFragment and keeps the Unbinder that onDestroyView releases. The adapter
 * reports taps back through the ImageViewClick callbacks, which open the review-publishing or
 * evaluation-details screen.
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
import android.widget.RelativeLayout;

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

/*
全部评论
 */
public class AllCommentFragment extends BaseFragment implements AllCommentAdapter.ImageViewClick{

    private View view;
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
    /**
     * Backing list shared with AllCommentAdapter; it is cleared before filling, so a repeated
     * initRecyclerView call still yields exactly ten rows.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private AllCommentAdapter allCommentAdapter;

    @Override
    public View initView() {
        view = View.inflate(activity, R.layout.all_comment_layout, null);
        ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        //给recyclerView设置数据
        jsonBeanList.clear();
        // Builds ten rows for i = 0 to 9, so row i carries state i.
        for (int i = 0; i < 10; i++) {
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            XLog.i("state值："+i);
            jsonBeanRecycler.setState(i);
            jsonBeanList.add(jsonBeanRecycler);
        }

        allCommentAdapter = new AllCommentAdapter(activity, jsonBeanList,1);
        recyclerView.setAdapter(allCommentAdapter);
        //创建默认的线性LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        //设置默认动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Registering this fragment routes the adapter's taps to reviewClick and evaluatedClick
        // below.
        allCommentAdapter.setImageViewClick(this);
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder from this second bind is the one kept; unbinding it in onDestroyView sets
        // the five bound view fields to null.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned only in onCreateView, so that must have run for this view; a second
        // unbind on the same binding throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void reviewClick(int position) {
        Intent intent = new Intent();
        intent.setClass(activity,PublicationReviewActivity.class);
        // Starts the review-publishing screen with an empty intent, whichever row was tapped.
        startActivity(intent);
    }

    @Override
    public void evaluatedClick(int position) {
        Intent intent = new Intent();
        intent.setClass(activity,EvaluationDetailsActivity.class);
        // Opens the evaluation-details screen the same way, also without extras.
        startActivity(intent);
    }
}
