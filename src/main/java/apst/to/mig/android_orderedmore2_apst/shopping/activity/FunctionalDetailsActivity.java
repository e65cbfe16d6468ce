/*
 * Shows the feature notes of one app version as a vertical list. initData reads a "position" index
 * and a serializable VersionListBean stored under "notes" from the Intent extras. It copies the
 * content of each note at that position into JsonBeanRecycler items, and only after that builds
 * the RecyclerView with FunctionalAdapter. If the extras, the bean, its data, the entry at that
 * position or its notes are missing or empty, a short toast is shown and no list is set up.
 * Tapping left closes the screen.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.FunctionalAdapter;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.VersionListBean;
import apst.to.mig.android_orderedmore2_apst.utils.T;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能详细介绍
 */
public class FunctionalDetailsActivity extends BaseActivity {


    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView title;

    private List<JsonBeanRecycler> jsonBeanList=new ArrayList<>();
    private FunctionalAdapter functionalAdapter;
    private VersionListBean versionListBean;

    @Override
    public int getLayout() {
        return R.layout.activity_functional_details;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if(bundle != null){
            // getInt returns 0 when the key is absent, so the first entry of the data list is used
            // by default.
            int position = bundle.getInt("position");   //版本在列表中的位置
            versionListBean = (VersionListBean) bundle.getSerializable("notes");
            // The checks run in order, so each later get call is only made once the earlier values
            // are known to be non-null.
            if (versionListBean == null || versionListBean.getData() == null){
                T.showShort("此版本暂无功能详情介绍");
            }else if(versionListBean.getData().get(position)==null || versionListBean.getData().get(position).getNotes().size() == 0){
                T.showShort("此版本暂无功能详情介绍");
            }else {
                List<VersionListBean.DataBean.NotesBean> notesBeanList = versionListBean.getData().get(position).getNotes();
                // Only the content text of each note is carried over into the adapter's items.
                for(int i = 0;i<notesBeanList.size();i++){
                    JsonBeanRecycler jsonBean = new JsonBeanRecycler();
                    jsonBean.setContent(notesBeanList.get(i).getContent());
                    jsonBeanList.add(jsonBean);
                }
                initRecyclerView();
            }
        }else {
            T.showShort("此版本暂无功能详情介绍");
        }
    }

    private void initRecyclerView() {
        // The adapter gets the same jsonBeanList that initData has just filled, with
        // functional_item as the layout for each row.
        functionalAdapter = new FunctionalAdapter(this, jsonBeanList, R.layout.functional_item);
        recyclerView.setAdapter(functionalAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initListener() {
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
