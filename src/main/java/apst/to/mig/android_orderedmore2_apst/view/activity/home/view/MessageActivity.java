/*
 * Lists messages that arrive as a serialized list in the launching Intent under "messageList".
 * initData reads that list and builds a vertical RecyclerView over it. A tap on a row opens
 * MessageDetailsActivity and passes that row's userUrl. The screen makes no network call of its
 * own; it only shows the list it was handed.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.BaseRecyclerViewAdapter;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.MessageAdapter;

import butterknife.BindView;

import java.util.List;

public class MessageActivity extends BaseActivity implements View.OnClickListener, BaseRecyclerViewAdapter.onItemClickLIstener {

    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipe_target)
    RecyclerView mRecycleView;
    /**
     * Shared by the adapter and onItemClick, so a clicked position indexes the same rows that are
     * shown.
     */
    private List<JsonBeanRecycler> messageList;

    @Override
    public int getLayout() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        tvTitle.setText("消息");
        Intent intent = getIntent();
        if (intent != null) {
            // The list is taken as it arrives in the extras; nothing here copies or filters it.
            messageList = (List<JsonBeanRecycler>) intent.getExtras().getSerializable("messageList");
        }
        initRecyclerView();
    }

    @Override
    public void initListener() {
        relLeftFinish.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_left_finish:
                finish();
                break;
        }
    }

    private void initRecyclerView() {
        //创建adapter
        MessageAdapter messageAdapter = new MessageAdapter(this, messageList, R.layout.item_message);
        mRecycleView.setAdapter(messageAdapter);
        //创建布局管理
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置为垂直布局，这也是默认的
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        //添加动画
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        // Row taps come back to onItemClick with the adapter position.
        messageAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, MessageDetailsActivity.class);
        // Position indexes messageList directly, which matches the row shown because the adapter
        // was built over this same list.
        JsonBeanRecycler jsonBeanRecycler = messageList.get(position);
        String userUrl = jsonBeanRecycler.getUserUrl();
        // Only the URL goes to the details screen, under the key "userUrl".
        intent.putExtra("userUrl",userUrl);
        startActivity(intent);
    }
}
