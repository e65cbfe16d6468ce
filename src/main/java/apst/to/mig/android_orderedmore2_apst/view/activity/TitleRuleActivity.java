/*
 * Shows a vertical list of title levels fetched from a base-configuration endpoint, with a back
 * icon that closes the screen. initView builds the adapter over jsonBeanList, and initData posts
 * the request. The response callback turns each returned title entry into a JsonBeanRecycler row,
 * appends it to that same list and refreshes the adapter once. A failed request only logs and
 * shows a toast, and a response whose code is not 0 leaves the list untouched.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.BasicConfigBean;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.TitleRuleAdapter;
import apst.to.mig.android_orderedmore2_apst.utils.LogUtils;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TitleRuleActivity extends BaseActivity {


    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.ll)
    LinearLayout ll;

    private TitleRuleAdapter adapter;
    /**
     * Rows for the adapter; the response callback only appends to this list and nothing removes
     * entries from it.
     */
    private ArrayList<JsonBeanRecycler> jsonBeanList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_title_rule;
    }

    @Override
    public void initView() {
        initViewOper();
    }

    @Override
    public void initData() {
   basicDConfiguration();
    }

    @Override
    public void initListener() {
        // The back icon simply closes this activity.
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void initViewOper() {
         // The adapter has to exist before the network response is handled, because the callback
         // calls notifyDataSetChanged on it.
         adapter = new TitleRuleAdapter(this, jsonBeanList, R.layout.title_rule_item);
         recycler.setAdapter(adapter);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
         recycler.setLayoutManager(mLayoutManager);
         recycler.setItemAnimator(new DefaultItemAnimator());




    }

    /**
     * 获取基本配置
     *
     */
    private void basicDConfiguration() {
        String url = "http://api.app.example/api/m1/version/base-config";
        OkHttpUtils.post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e(String.valueOf(e));
                        Toast.makeText(TitleRuleActivity.this, "获取基本配置失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(response);
                        Gson gson = new Gson();
                        BasicConfigBean basicConfigBean = gson.fromJson(response, BasicConfigBean.class);

                        // Only code 0 is handled; any other code ends silently, with no rows added
                        // and no message shown.
                        if (basicConfigBean.getCode() == 0) {
                            List<BasicConfigBean.DataBean.TitleBean> title = basicConfigBean.getData().getTitle();


                            // An empty title list skips both the loop and the adapter refresh.
                            if (title.size() != 0) {
                                for (int i = 0; i < title.size(); i++) {
                                    JsonBeanRecycler jsonBean = new JsonBeanRecycler();


                                    int level = title.get(i).getLevel();
                                    // The server's times value is stored as the row's nums, and
                                    // diamond is turned into text, so 30 becomes "30".
                                    int nums = title.get(i).getTimes();
                                    String name = title.get(i).getName();
                                    int diamond = title.get(i).getDiamond();
                                    jsonBean.setNums(nums);
                                    jsonBean.setLevel(level);
                                    jsonBean.setName(name);
                                    jsonBean.setDiamond(String.valueOf(diamond));

                                    jsonBeanList.add(jsonBean);
                                }

                                // The adapter is refreshed once after the whole batch, not once
                                // per row.
                                adapter.notifyDataSetChanged();

                            }
                        }
                    }
                });
    }

}
