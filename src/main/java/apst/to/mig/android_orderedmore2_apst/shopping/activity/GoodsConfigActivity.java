/*
 * Shows the paginated comment list for one product whose id comes from the launching intent, and
 * lets the user open comment images and like or unlike comments. initData sets up the RecyclerView
 * and swipe layout, then requests page 1. Pull-to-refresh resets page to 1 and load-more
 * increments it, and both then call requestGoodsComment again. Each successful response is
 * appended to dataBeanList, which setJsonBeanData converts in full into jsonBeanList, the list the
 * adapter shares. The adapter calls back into imageDetail and clickCheckbox; the latter posts a
 * like toggle that leaves the displayed rows untouched.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.FooterView;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.HeaderView;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.GoodsConfigAdapter;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.ClickCheckBoxUpBean;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.GoodsConfigDataBean;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.ImageInfo;
import apst.to.mig.android_orderedmore2_apst.utils.MapSortDemo;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;
import apst.to.mig.android_orderedmore2_apst.view.photoView.PicShowDialog;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ba.se.mvp.base.gson.GsonUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 商品评论列表
 */
public class GoodsConfigActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, GoodsConfigAdapter.ImageViewClick {

    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.ll_have_comment)
    LinearLayout llHaveComment;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.rl_no_comment)
    LinearLayout rlNoComment;
    @BindView(R.id.tv_goods_detail)
    TextView tvGoodsDetail;
    @BindView(R.id.ll_goods_detail)
    LinearLayout llGoodsDetail;
    @BindView(R.id.tv_goods_config)
    TextView tvGoodsConfig;
    @BindView(R.id.ll_goods_config)
    LinearLayout llGoodsConfig;
    private GoodsConfigAdapter configAdapter;

    /**
     * 1-based index of the page being requested; onRefresh sets it to 1, onLoadMore adds 1, and a
     * failed or rejected request above page 1 steps it back by one.
     */
    private int page = 1;
    private String id;
    /**
     * Raw comment rows gathered across every loaded page; only a successful page 1 response
     * empties it.
     */
    private List<GoodsConfigDataBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Row list shared by reference with configAdapter, so each change must be followed by
     * notifyDataSetChanged; it is always rebuilt from dataBeanList rather than appended to.
     */
    private ArrayList<JsonBeanRecycler> jsonBeanList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_goods_config;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        //数据初始化
        initRecyclerView();
        //获取传入的id
        id = getIntent().getStringExtra("id");
        // The adapter must exist before this call, because the response callback clears and
        // notifies it; id is read first since it goes into both the sign and the request body.
        requestGoodsComment();
    }

    private void initRecyclerView() {
        //适配器
        configAdapter = new GoodsConfigAdapter(this, jsonBeanList);
        // The adapter keeps this jsonBeanList reference, which is why later code refills that same
        // list instead of assigning a new one.
        recyclerview.setAdapter(configAdapter);
        //设置布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        // Both swipe gestures come back to this activity's onRefresh and onLoadMore.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        configAdapter.setImageViewClick(this);
    }

    @Override
    public void initListener() {
        llGoodsDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the product detail tab just closes this screen.
                finish();
            }
        });
    }

    /**
     * 商品评论列表接口
     */
    private void requestGoodsComment() {
        // The sign is built from exactly the id, page and timestamp values that are posted
        // alongside it, so a change to one of those must be made in both md5Map and requestParam.
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("id", id);
        md5Map.put("page", page);
        md5Map.put("timestamp", currentTimeMillis);

        String sign = MapSortDemo.getMapSortString(md5Map);

        String url = "http://api.shop.example/mall/commentList";

        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putStr("id", id);
        requestParam.putInt("page", page);
        requestParam.putInt("timestamp", (int) currentTimeMillis);

        OkHttpHelper.getInstance().post(this, url, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

                // Undo the load-more increment so the next load-more asks for the same page again;
                // for example, a failed request for page 3 leaves page at 2, and the next
                // onLoadMore requests 3 again. Page 1 is left as is.
                if (page > 1) { page--; }
                // The callback can arrive after unbind has set this field to null, hence the check
                // before stopping both spinners.
                if (swipeToLoadLayout!=null){
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i("商品评论列表接口：" + data);

                if (swipeToLoadLayout!=null){
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }

                Gson gson = new Gson();
                GoodsConfigDataBean dataBean = GsonUtils.gsonFrom(data, GoodsConfigDataBean.class);
                // Code 0 is treated as success; any other code only shows the server message and
                // leaves both lists unchanged.
                if (dataBean.getCode() == 0) {
                    List<GoodsConfigDataBean.DataBean> beanData = dataBean.getData();
                    // A page 1 result replaces everything, so both lists are emptied and the
                    // adapter notified before new rows are added.
                    if (page == 1) {
                        //刷新
                        dataBeanList.clear();
                        jsonBeanList.clear();
                        configAdapter.notifyDataSetChanged();
                    }
                    // An empty page adds no rows to jsonBeanList or the adapter.
                    if (beanData.size() == 0) {
                        //说明无数据
                    } else {
                        dataBeanList.addAll(beanData);
                        //转换为json数据
                        if (dataBeanList.size() != 0) {
                            setJsonBeanData();
                        }
                    }

                    // The empty state depends on all accumulated rows, not on this page alone: if
                    // page 3 comes back empty after two full pages, the old rows stay and the
                    // empty view stays hidden, and page is not stepped back, so the next load-more
                    // asks for page 4.
                    if (dataBeanList.size() == 0) {
                        //说明无数据
                        rlNoComment.setVisibility(View.VISIBLE);
                    } else {
                        rlNoComment.setVisibility(View.GONE);
                    }
                } else {
                    T.showShort(dataBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {

                // Same rollback as in onFailure, for a response the helper reports as an error.
                if (page > 1) { page--; }
                if (swipeToLoadLayout!=null){
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }

                T.showShort(errorMsg);
            }
        });
    }

    /**
     * 数据转换成Json
     */
    private void setJsonBeanData() {
        // Every accumulated row is converted on each call, so after n pages the whole list is
        // rebuilt, not just the newest page.
        jsonBeanList.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            // Each DataBean becomes one JsonBeanRecycler carrying the same fields; is_img goes
            // through Integer.parseInt, so a value that is not a decimal integer throws
            // NumberFormatException and stops the rebuild.
            JsonBeanRecycler jsonBean = new JsonBeanRecycler();
            List<String> stringList = jsonBean.getStringList();
            // Logs the list of the freshly created bean, before setStringList below replaces it
            // with the row's images.
            XLog.i("图片数量==" + String.valueOf(stringList.size()));
            //数据赋值
            //唯一标识
            jsonBean.setId(dataBeanList.get(i).getId());
            //用户ID
            jsonBean.setUid(dataBeanList.get(i).getUid());
            //用户昵称
            jsonBean.setNickName(dataBeanList.get(i).getUnickname());
            //用户头像
            jsonBean.setUserUrl(dataBeanList.get(i).getUavatar());
            //评论内容
            jsonBean.setContent(dataBeanList.get(i).getContent());
            //图片数量
            jsonBean.setNums(Integer.parseInt(dataBeanList.get(i).getIs_img()));
            //评论是否有回复 1有回复 0无回复
            jsonBean.setIsReply(dataBeanList.get(i).getIs_reply());
            //评论印象
            jsonBean.setSimilarScore(dataBeanList.get(i).getSimilar_score());
            //是否匿名
            jsonBean.setAnonymous(dataBeanList.get(i).getAnonymous());
            //图片组
            jsonBean.setStringList(dataBeanList.get(i).getImages());
            //点赞数量
            jsonBean.setPraiseNum(dataBeanList.get(i).getPraise_num());
            //是否点赞，1点赞 0无点赞
            jsonBean.setIsPraise(dataBeanList.get(i).getIs_praise());

            //把添加好的数据存进数组集合里面去
            jsonBeanList.add(jsonBean);
        }

        //刷新适配器
        configAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        //去加载更多
        page++;
        // The increment happens before the request; the failure and error callbacks step it back.
        requestGoodsComment();
    }

    @Override
    public void onRefresh() {
        //刷新
        page = 1;
        // With page at 1, the success handler clears both lists before adding the new rows.
        requestGoodsComment();
    }

    @Override
    public void imageDetail(List<String> stringList, int position) {
        //跳转图片详情
        if (stringList.size() == 0) {
            //说明没有图片
        } else {
            // Each URL is wrapped with a fixed 100 by 100 size, and the dialog opens at the tapped
            // position within this comment's images; an empty list opens nothing.
            List<ImageInfo> imageInfoList = new ArrayList<>();
            for (int i = 0; i < stringList.size(); i++) {
                ImageInfo imageInfo = new ImageInfo(stringList.get(i), 100, 100);
                imageInfoList.add(imageInfo);
            }
            //弹出图片浏览弹窗
            if (stringList.size() != 0) {
                PicShowDialog dialog = new PicShowDialog(this, imageInfoList, position);
                dialog.show();
            }
        }
    }

    /**
     * Only sends the toggle request; the like state and count shown in the rows are not changed
     * here.
     */
    @Override
    public void clickCheckbox(String id) {
        //商品评论点赞和取消点赞
        requestClickUp(id);
    }

    /**
     * 商品评论点赞和取消点赞
     */
    private void requestClickUp(String id) {
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("id", id);
        md5Map.put("timestamp", currentTimeMillis);

        // Signed over id and timestamp only, the same two values posted with the sign.
        String sign = MapSortDemo.getMapSortString(md5Map);

        String url = "http://api.shop.example/mall/commentPraise";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putStr("id", id);
        requestParam.putInt("timestamp", (int) currentTimeMillis);

        OkHttpHelper.getInstance().post(this, url, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            // A network failure of the like request shows no message.
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i("评论点赞/取消点赞接口：" + data);
                Gson gson = new Gson();
                ClickCheckBoxUpBean clickCheckBoxUpBean = GsonUtils.gsonFrom(data, ClickCheckBoxUpBean.class);
                // Code 0 stays silent; only a nonzero code shows the server message.
                if (clickCheckBoxUpBean.getCode() != 0) {
                    T.showShort(clickCheckBoxUpBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                if (errorMsg != null) {
                    T.showShort(errorMsg);
                }
            }
        });
    }
}
