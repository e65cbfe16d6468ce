/*
 * Shows a back button and a vertically scrolling list inside a SwipeToLoadLayout. initView calls
 * initRecyclerView, which fills jsonBeanList with 50 beans and attaches an adapter and a vertical
 * LinearLayoutManager to the RecyclerView. initListener routes back clicks to onClick, and refresh
 * and load-more gestures to this activity's onRefresh and onLoadMore.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.ConsultativeHistoryAdapter;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;

public class ConsultativeHistoryActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Rows backing ConsultativeHistoryAdapter; it is filled once in initRecyclerView and not
     * changed anywhere else in this class.
     */
    private ArrayList<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private ConsultativeHistoryAdapter historyAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_consultative_history;
    }

    @Override
    public void initView() {
        initRecyclerView();

    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * Only the back container (R.id.left) has an action: it closes the screen. Clicks from any
     * other id fall to the default branch and are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;

            default:
                break;
        }
    }

    private void initRecyclerView() {
        // Placeholder entries so the list has rows to show
        for (int i = 0; i < 50; i++) {
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            jsonBeanList.add(jsonBeanRecycler);
        }
        // The adapter is built after the loop, so it receives all 50 entries from the start and
        // needs no notify call.
        historyAdapter = new ConsultativeHistoryAdapter(this, jsonBeanList, R.layout.consultative_history_item);
        recyclerView.setAdapter(historyAdapter);
        // Vertical orientation makes the rows stack top to bottom, one per line.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

}
