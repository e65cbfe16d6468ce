/*
 * Lists draw records page by page. initData sets up the RecyclerView, registers the swipe layout's
 * refresh and load-more listeners and requests page 1 through HomePresenter.setPrizaLogs, which
 * also receives the swipe layout. Refresh resets the page to 1 and load-more moves to the next
 * one. ResultData then adds each reply to dataBeanList, clearing it first for page 1, and rebuilds
 * the adapter's list from it.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BasePresenter;
import apst.to.mig.android_orderedmore2_apst.bean.DrawRecordBean;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.DrawRecordAdapter;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.HomePresenter;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawRecordActivity extends BaseActivity<HomePresenter> implements OnLoadMoreListener,OnRefreshListener{

    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Adapter over jsonBeanList, notified after setJsonBeanData rebuilds that list.
     */
    private DrawRecordAdapter recordAdapter;
    private List<JsonBeanRecycler> jsonBeanList=new ArrayList<>();
    /**
     * Shared between the requests and ResultData, which clears the list when it reads 1, so it
     * must be set before each request.
     */
    private int page=1;
    /**
     * Every record received since the last page-1 reply, across all pages.
     */
    private List<DrawRecordBean.DataBean> dataBeanList=new ArrayList<>();

    @Override
    public HomePresenter getPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_draw_record;
    }

    @Override
    public void initData() {
        initRecyclerView();
    }

    private void initRecyclerView() {

        recordAdapter=new DrawRecordAdapter(this,jsonBeanList,R.layout.draw_record_item);
        recyclerView.setAdapter(recordAdapter);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The first load after the views are bound; the refresh and load-more listeners must
        // already be set.
        getPresenter().setPrizaLogs(page,swipeToLoadLayout,new ResultData());
    }

    @Override
    public void onLoadMore() {
          // For example, after pages 1 and 2 have loaded, this asks for page 3, and the reply is
          // appended.
          page++;
        getPresenter().setPrizaLogs(page,swipeToLoadLayout,new ResultData());
    }

    @Override
    public void onRefresh() {
        page=1;
        getPresenter().setPrizaLogs(page,swipeToLoadLayout,new ResultData());
    }

    /**
     * Rebuilds the whole display list from every page so far, mapping mobile to userPhoneNun and
     * prize to content.
     */
    private void setJsonBeanData() {

        jsonBeanList.clear();
        for (int i=0;i<dataBeanList.size();i++){
            JsonBeanRecycler jsonBean=new JsonBeanRecycler();
            jsonBean.setUserPhoneNun(dataBeanList.get(i).getMobile());
            jsonBean.setContent(dataBeanList.get(i).getPrize());
            jsonBeanList.add(jsonBean);
        }
        recordAdapter.notifyDataSetChanged();

    }

    @Override
    public void initListener() {
        rlLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Casts the reply to DrawRecordBean; when the combined list is empty, the display list keeps
     * its previous rows.
     */
    private class  ResultData implements BasePresenter.OnUIThreadListener{
        @Override
        public void onResult(Object result, Object object) {
            DrawRecordBean beanList = (DrawRecordBean) object;
            if (page==1){
                dataBeanList.clear();
            }
            List<DrawRecordBean.DataBean> listData = beanList.getData();
            dataBeanList.addAll(listData);
            if (dataBeanList.size()!=0){
                setJsonBeanData();
            }
        }
    }
}
