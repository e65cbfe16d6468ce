/*
 * Shows a vertical list of system announcements fetched from the server. initData attaches the
 * adapter to jsonBeanList, then getAnnouncementList posts to the announcement endpoint. On a 200
 * response with a non-empty data list, setListViewData turns each entry into a JsonBeanRecycler
 * row, appends it to that same list and tells the adapter to redraw. Server errors are shown as a
 * toast, and the back area closes the screen.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.bean.SystemBulletinBean;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.NoticeAdapter;
import apst.to.mig.android_orderedmore2_apst.utils.LogUtils;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.HomePresenter;

import butterknife.BindView;

import com.ba.se.mvp.base.gson.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

/**
 系统通知
 */
public class NoticeActivity extends BaseActivity<HomePresenter> {


    /**
     * These view fields are assigned from the layout by NoticeActivity_ViewBinding and set back to
     * null by its unbind.
     */
    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tltle1)
    RelativeLayout tltle1;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private NoticeAdapter noticeAdapter;
    /**
     * This is the row list handed to the adapter in initData; setListViewData appends to it and
     * never clears it, so rows are added rather than replaced.
     */
    private List<JsonBeanRecycler> jsonBeanList =  new ArrayList<>();


    @Override
    public int getLayout() {
        return R.layout.activity_notice;
    }


    @Override
    public void initView() {


        tvTitle.setText(getString(R.string.system_news));
    }

    @Override
    public void initData() {

        // The adapter must be attached before the request starts, because setListViewData calls
        // notifyDataSetChanged on it.
        noticeAdapter = new NoticeAdapter(this, jsonBeanList, R.layout.announcement_item);
        recyclerView.setAdapter(noticeAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);


        getAnnouncementList();
    }

    /**
     * 获取公告列表
     */
    private void getAnnouncementList() {

        String port = "/announcement/list";
        RequestParam requestParam = new RequestParam();
        HashMap<String, Object> map = requestParam.getMap();
        // The request map comes from a fresh RequestParam with no fields added here;
        // onRequestBefore and onFailure do nothing, so a failed request adds no rows.
        OkHttpHelper.getInstance().post_(NoticeActivity.this, port, map, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e("公告列表-----" + data);
                // Rows are added only when parsing gives a bean, its code is 200 and its data list
                // is non-null and non-empty; every other case leaves the list as it was, with no
                // message.
                SystemBulletinBean bulletinBean = GsonUtils.gsonFrom(data, SystemBulletinBean.class);
                if (bulletinBean != null) {
                    if (bulletinBean.getCode() == 200) {
                        List<SystemBulletinBean.DataBean> beanData = bulletinBean.getData();
                        if (beanData != null) {
                            if (beanData.size() != 0) {

                                setListViewData(beanData);



                            }
                        }
                    }

                }


            }

            @Override
            public void onError(Response response, String errorMsg) {

                ToastUtils.show(NoticeActivity.this, errorMsg);

            }
        });
    }

    /**
     * Maps each DataBean to a JsonBeanRecycler in server order: content becomes the task text,
     * status is copied, and created_at is formatted by MyDateUtils.time.
     */
    private void setListViewData(List<SystemBulletinBean.DataBean> dataBeanList) {



        for (int i = 0; i < dataBeanList.size(); i++) {

            SystemBulletinBean.DataBean dataBean = dataBeanList.get(i);

            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            jsonBeanRecycler.setTaskContent(dataBean.getContent());

            jsonBeanRecycler.setStatus(dataBean.getStatus());


            String created_at = dataBean.getCreated_at();

            // StringUtils.isEmpty treats both null and "" as empty; in that case the date is set
            // to the literal "0" instead of calling the formatter.
            if (!StringUtils.isEmpty(created_at)) {
                String createTime = MyDateUtils.time(created_at);
                jsonBeanRecycler.setDate(createTime);
            } else {
                jsonBeanRecycler.setDate("0");

            }

            jsonBeanList.add(jsonBeanRecycler);
        }
        // A single refresh runs after all rows are appended, and the adapter redraws from the list
        // it was given.
        noticeAdapter.notifyDataSetChanged();

    }

    @Override
    public void initListener() {

        relLeftFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
