/*
 * Shows the user's browsing history as a list of dates, each holding a nested list of products,
 * loaded page by page from a signed POST request. requestRecord sends the current page and a
 * timestamp with a sign built from both. On success it merges the returned days into
 * recordBeanList and regroups them into the date strings in parent and the product lists in
 * listArray. initParents and initChilds then turn those into the Shop rows that the outer and
 * inner CommonAdapters draw. Pull-to-refresh resets page to 1 and load-more raises it, while the
 * failure paths step it back. The edit button opens an editor, and the list is requested again
 * when that editor returns result code 2.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.BrowseRecordBean;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.Shop;
import apst.to.mig.android_orderedmore2_apst.utils.MapSortDemo;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.loadingviewfinal.HeaderAndFooterRecyclerViewAdapter;
import cn.finalteam.loadingviewfinal.RecyclerViewFinal;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ba.se.mvp.base.gson.GsonUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 浏览记录页面
 */

public class BrowseRecordActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.all_order)
    RelativeLayout allOrder;
    @BindView(R.id.tltle1)
    RelativeLayout tltle1;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.tx_show)
    TextView txShow;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    protected static final int SELECT_FALSE = 0;//子条目的选择状态---未选择
    protected static final int SELECT_TRUE = 1;//子条目的选择状态---已选择
    @BindView(R.id.swipe_target)
    RecyclerViewFinal mRvList;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Overwritten on every outer-row bind, so after binding it holds only the checkbox of the last
     * row bound.
     */
    private CheckBox cbSelect;//父控件(全选,或者根据逻辑可以控制是否选择)
    /**
     * Likewise overwritten on every inner-row bind, so it refers only to the last child checkbox
     * bound.
     */
    private CheckBox chrildSelect;//子条目的选中状态
    private CommonAdapter mCommonAdapter;//父列表的adapter,通过CommonAdapter套用

    /**
     * Runs parallel to childShopings: index i here is the date row whose products sit at index i
     * of childShopings, so the two lists must stay the same length.
     */
    private List<Shop> parentShopings = new ArrayList<>();//组列表的内容集合

    /**
     * The outer adapter reads this by its own row position, so a missing entry for a shown date
     * row would throw IndexOutOfBoundsException during bind.
     */
    private List<List<Shop>> childShopings = new ArrayList<List<Shop>>();//组列表中子列表的内容集合
    /**
     * One-based page sent with each request: onLoadMore raises it, onRefresh and the edit button
     * reset it to 1, and failures step it back but never below 1.
     */
    private int page = 1;

    private ArrayList<BrowseRecordBean.DataBean> jsonObjects = new ArrayList<>();
    /**
     * Request code for the editor screen; onActivityResult reloads only when this code comes back
     * with result code 2.
     */
    private static final int DELETCODE = 1;
    private List<BrowseRecordBean.DataBean> recordBeanData;//本次请求返回的记录
    private List<BrowseRecordBean.DataBean> recordBeanList = new ArrayList<>();//拿到的所有数据

    private List<String> parent = new ArrayList<>();//组数据源

    private List<List<BrowseRecordBean.DataBean.ListBean>> listArray = new ArrayList<>();//每组的子数据


    @Override
    public int getLayout() {
        return R.layout.activity_browse_record;
    }

    @Override
    public void initView() {
        swipeToLoadLayout.setOnLoadMoreListener(this);//上拉加载
        swipeToLoadLayout.setOnRefreshListener(this);//下拉刷新
    }

    @Override
    public void initData() {
        initRecyclerview();
        requestRecord();
    }

    //初始化RecyclerVIew数据
    private void initRecyclerview() {
        mRvList.setLayoutManager(new LinearLayoutManager(BrowseRecordActivity.this));
        // Binds one row per date in parentShopings, and each bind builds a fresh inner adapter
        // over that date's products.
        mCommonAdapter = new CommonAdapter<Shop>(BrowseRecordActivity.this, R.layout.listitem_shop, parentShopings) {
            @Override
            public void convert(ViewHolder holder, Shop shop, final int position) {
                //填充父item
                holder.setText(R.id.tv_name, shop.getParentDate());

                cbSelect = holder.getView(R.id.cb_select);
                //父CheckBox状态
                cbSelect.setChecked(shop.getIsSelect() == SELECT_TRUE);


                RecyclerViewFinal rvList = holder.getView(R.id.rv_list);
                rvList.setLayoutManager(new LinearLayoutManager(BrowseRecordActivity.this));
                // Captured as final so the click listeners below read the same list this row was
                // bound with.
                final List<Shop> currentBoxings = childShopings.get(position);
                final CommonAdapter childAdapter = new CommonAdapter<Shop>(BrowseRecordActivity.this, R.layout.listitem_shop_child, currentBoxings) {
                    @Override
                    public void convert(final ViewHolder holder, final Shop childshop, final int childPosition) {
                        chrildSelect = holder.getView(R.id.chrild_cb_select);
                        ImageView findSimilarity = holder.getView(R.id.find_similarity);
                        holder.setText(R.id.shop_name, childshop.getShopName());
                        holder.setText(R.id.gold_coin, childshop.getDiscountPrice());
                        ImageView shopImage = holder.getView(R.id.shop_image);
                        // Glide fetches the product image by URL and fills the view
                        // asynchronously.
                        Glide.with(BrowseRecordActivity.this).load(childshop.getImageUrl()).into(shopImage);
                        holder.setChecked(R.id.chrild_cb_select, childshop.getIsSelect() == SELECT_TRUE);
                        findSimilarity.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                // The tapped product is looked up by the child position captured
                                // at bind time, and its fields are passed as string extras to
                                // FindSimilarityActivity.
                                String cid = currentBoxings.get(childPosition).getCid();
                                String imageUrl = currentBoxings.get(childPosition).getImageUrl();
                                String shopName = currentBoxings.get(childPosition).getShopName();
                                String discountPrice = currentBoxings.get(childPosition).getDiscountPrice();
                                String id = currentBoxings.get(childPosition).getId();
                                intent.putExtra("cid", cid);
                                intent.putExtra("imageUrl", imageUrl);
                                intent.putExtra("shopName", shopName);
                                intent.putExtra("discountPrice", discountPrice);
                                intent.putExtra("id", id);
                                intent.setClass(BrowseRecordActivity.this, FindSimilarityActivity.class);
                                startActivity(intent);
                            }
                        });

                    }

                };
                rvList.setAdapter(childAdapter);
                rvList.setOnItemClickListener(new HeaderAndFooterRecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                        //子Item点击事件
                    }
                });
            }
        };

        mRvList.setAdapter(mCommonAdapter);

        mRvList.setOnItemClickListener(new HeaderAndFooterRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {

            }
        });
    }

    /**
     * 浏览记录---接口
     */
    private void requestRecord() {
        // The sign is computed from a map holding exactly the page and timestamp values sent with
        // the request below.
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("page", page);
        md5Map.put("timestamp", currentTimeMillis);
        String sign = MapSortDemo.getMapSortString(md5Map);


        String url = "http://api.shop.example/mall/myFootMark";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putInt("page", page);
        requestParam.putInt("timestamp", (int) currentTimeMillis);

        OkHttpHelper.getInstance().post(BrowseRecordActivity.this, url, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Stepping back keeps a failed load-more from skipping a page: after page 3 fails,
                // page returns to 2, and the next load-more asks for 3 again.
                if (page > 1) {
                    page--;
                }
                // unbind sets this field to null, so a response arriving after the bindings are
                // cleared must not touch it.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i("浏览记录接口" + data);
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                Gson gson = new Gson();
                BrowseRecordBean recordBean = GsonUtils.gsonFrom(data, BrowseRecordBean.class);
                // Code 0 is the only success path; any other code steps page back and toasts the
                // server message.
                if (recordBean.getCode() == 0) {

                    recordBeanData = recordBean.getData();
                    // A null or empty later page leaves the shown lists as they were; an empty
                    // page 1 empties them. allOrder is only made visible when records arrived.
                    if (recordBeanData != null && recordBeanData.size() != 0) {
                        allOrder.setVisibility(View.VISIBLE);

                        // Page 1 replaces what was loaded before, while later pages append to it.
                        if (page == 1) {
                            recordBeanList.clear();
                        }
                        //每次拿到数据之前都要清除数据
                        parent.clear();
                        listArray.clear();
                        recordBeanList.addAll(recordBeanData);
                        // Each pass clears parentShopings and childShopings and then rebuilds them
                        // from everything added to parent and listArray so far. For three days,
                        // the passes build 1, then 2, then 3 date rows, and only the last pass
                        // leaves the final state. Each pass also refreshes the adapter through
                        // initParents.
                        for (int i = 0; i < recordBeanList.size(); i++) {
                            String date = recordBeanList.get(i).getDate();
                            parentShopings.clear();
                            childShopings.clear();
                            List<BrowseRecordBean.DataBean.ListBean> list1 = recordBeanList.get(i).getList();
                            // Days whose list is null or empty add neither a date to parent nor an
                            // entry to listArray.
                            if (list1 != null && list1.size() != 0) {
                                parent.add(date);
                                listArray.add(list1);
                            }


                            initParents();//初始化父控件数据
                            initChilds();//初始化所有子控件数据
                        }

                    } else if (page == 1) {
                        recordBeanList.clear();
                        parent.clear();
                        listArray.clear();
                        parentShopings.clear();
                        childShopings.clear();
                        mCommonAdapter.notifyDataSetChanged();
                    }

                    //通过这些数据来判断是否显示订单全选删除
                    if (recordBeanList.size() == 0) {
                        allOrder.setVisibility(View.GONE);
                        rlNoComment.setVisibility(View.VISIBLE);
                    } else {
                        rlNoComment.setVisibility(View.GONE);
                    }


                } else {
                    if (page > 1) {
                        page--;
                    }
                    T.showShort(recordBean.getMsg());

                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                if (page > 1) {
                    page--;
                }
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }

                if (errorMsg != null) {
                    XLog.i(errorMsg);
                }
            }
        });
    }

    //初始化所有子列表数据
    private void initChilds() {
        // Builds one Shop list per day in listArray, copying each product's fields. It appends to
        // childShopings, so the caller must clear that list first or rows would be duplicated.
        for (int i = 0; i < listArray.size(); i++) {
            List<Shop> list = new ArrayList<>();
            List<BrowseRecordBean.DataBean.ListBean> thisArray = listArray.get(i);
            for (int j = 0; j < thisArray.size(); j++) {
                Shop shop = new Shop();
                shop.setShopName(thisArray.get(j).getName());
                shop.setImageUrl(thisArray.get(j).getImage());
                shop.setId(thisArray.get(j).getId());
                shop.setCid(thisArray.get(j).getCid());
                shop.setGid(thisArray.get(j).getGid());
                shop.setPrice(thisArray.get(j).getPrice());
                shop.setDate(thisArray.get(j).getDdate());
                shop.setDiscountPrice(thisArray.get(j).getDiscount_price());

                list.add(shop);
            }
            childShopings.add(list);
        }
    }

    //接收下一个界面的数据(是否进行刷新)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestRecord is called with the current page, which the edit button had already reset
        // to 1 before opening the editor.
        if (requestCode == DELETCODE && resultCode == 2) {
            requestRecord();
        }


    }

    @Override
    public void initListener() {
        //左上角退出
        relLeftFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //进入编辑页面

        allOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // An empty listArray means no loaded day had any products, so a toast is shown
                // instead of opening the editor.
                if (listArray.size() == 0) {
                    T.showShort(getResources().getString(R.string.nobrowse_record));
                } else {

                    // Paging restarts at 1 and the accumulated records are cleared, so the reload
                    // after the editor returns builds the list from the first page.
                    page = 1;
                    recordBeanList.clear();
                    bundle.putSerializable("bean", (Serializable) recordBeanList);
                    intent.putExtras(bundle);
                    intent.setClass(BrowseRecordActivity.this, BrowseRecordEditorActivity.class);
                    startActivityForResult(intent, DELETCODE);
                }
            }
        });
    }

    /**
     * Adds one date row per entry in parent, in the same order as listArray, so the outer and
     * inner lists stay aligned. It appends rather than replaces, so the caller clears
     * parentShopings first.
     */
    private void initParents() {
        for (int i = 0; i < parent.size(); i++) {
            Shop shop = new Shop();
            shop.setVisible(false);
            shop.setParentDate(parent.get(i));
            parentShopings.add(shop);
        }
        mCommonAdapter.notifyDataSetChanged();//会自动调用convert()方法
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the success path discard the accumulated records and load
        // them again.
        page = 1;
        requestRecord();

    }

    @Override
    public void onLoadMore() {
        // Raised before the request is sent; the failure paths of requestRecord undo this step.
        page++;
        requestRecord();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; until this runs, every view field is null.
        ButterKnife.bind(this);
    }
}
