/*
 * Loads browse records page by page, shows them grouped by date with a checkbox on each date group
 * and each item, and posts the ticked item ids for deletion. requestRecord signs the page number
 * and timestamp with MapSortDemo.getMapSortString and posts them. On success it copies dates into
 * parent and item lists into listArray, and initParents and initChilds turn these into the Shop
 * rows in parentShopings and childShopings. Those two lists must stay index aligned, because each
 * outer row reads its child list by the same position. Selection lives in each Shop's isSelect
 * flag: ticking a group ticks its children, and ticking a child recomputes its group and the
 * select-all box. Deleting joins the chosen ids with underscores, posts them, and on success
 * finishes with result code 2.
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
import android.widget.Toast;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.ArrayPublicBean;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.BrowseRecordBean;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.Shop;
import apst.to.mig.android_orderedmore2_apst.utils.MapSortDemo;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

public class BrowseRecordEditorActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Only these two values are written to or compared with Shop.isSelect.
     */
    protected static final int SELECT_FALSE = 0;
    protected static final int SELECT_TRUE = 1;
    //数据
    private List<Shop> parentShopings = new ArrayList<>();
    /**
     * Entry i holds the item rows shown under parentShopings entry i.
     */
    private List<List<Shop>> childShopings = new ArrayList<>();
    /**
     * Outer adapter over parentShopings; it is refreshed after every selection change so that the
     * checkboxes are rebound from the flags.
     */
    private CommonAdapter mCommonAdapter;
    private Shop shopClick;
    //刷新加载;
    @BindView(R.id.swipe_target)
    RecyclerViewFinal mRvList;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * A value of 1 makes a successful response replace the loaded records, and higher values
     * append to them.
     */
    private int page = 1;

    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    /**
     * Date of each loaded group, cleared and rebuilt from recordBeanList on every non-empty
     * response.
     */
    private List<String> parent = new ArrayList<>();

    //接口数据
    private List<List<BrowseRecordBean.DataBean.ListBean>> listArray = new ArrayList<>();

    /**
     * Holds the checkbox of whichever parent row convert bound most recently, because the field is
     * reassigned on each bind.
     */
    private CheckBox cbSelect;
    private CheckBox chrildSelect;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;

    //设置删除的Code
    private StringBuffer sb;

    //删除的id字符串
    private String deletId;
    //删除数量
    private int deleteNum;
    //总数量
    private int allNum;
    @BindView(R.id.tv_delete_num)
    TextView tvDeleteNum;
    @BindView(R.id.tv_remain_num)
    TextView tvRemainNum;
    /**
     * Every date group loaded so far, across pages.
     */
    private List<BrowseRecordBean.DataBean> recordBeanList = new ArrayList<>();
    /**
     * The groups from the latest response only.
     */
    private List<BrowseRecordBean.DataBean> recordBeanData;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    @BindView(R.id.tx_show)
    TextView txShow;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.tv_delete)
    ImageView tvDelete;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tltle1)
    RelativeLayout tltle1;
    @BindView(R.id.finish)
    ImageView finish;




    @Override
    public int getLayout() {
        return R.layout.activity_browse_record_editor;
    }

    @Override
    public void initView() {

        mRvList.setLayoutManager(new LinearLayoutManager(this));


        // Each parent row gets its own nested RecyclerView, with a fresh adapter over the child
        // list at the same position.
        mCommonAdapter = new CommonAdapter<Shop>(this, R.layout.listitem_shop, parentShopings) {

            @Override
            public void convert(ViewHolder holder, Shop shop, int position) {

                // The position is captured here because the inner convert and the click callback
                // shadow "position" with the child index.
                final int parentPosition = position;
                holder.setText(R.id.tv_name, shop.getParentDate());
                //全选功能

                cbSelect = holder.getView(R.id.cb_select);
                // The checkbox is set from the stored flag rather than kept in the view, so
                // recycled rows show the right state after notifyDataSetChanged.
                cbSelect.setChecked(shop.getIsSelect() == SELECT_TRUE);
                cbSelect.setVisibility(View.VISIBLE);
                RecyclerViewFinal rvList = holder.getView(R.id.rv_list);
                rvList.setLayoutManager(new LinearLayoutManager(BrowseRecordEditorActivity.this));
                // If childShopings holds fewer entries than parentShopings, this get throws
                // IndexOutOfBoundsException.
                final List<Shop> currentBoxings = childShopings.get(position);
                final CommonAdapter adapter = new CommonAdapter<Shop>(BrowseRecordEditorActivity.this, R.layout.listitem_shop_child_edtior, currentBoxings) {

                    @Override
                    public void convert(ViewHolder holder, Shop shop, int position) {
                        chrildSelect = holder.getView(R.id.chrild_cb_select);
                        chrildSelect.setVisibility(View.VISIBLE);
                        holder.setText(R.id.shop_name, shop.getShopName());
                        holder.setText(R.id.gold_coin, shop.getPrice());
                        ImageView tv = holder.getView(R.id.shop_image);
                        Glide.with(BrowseRecordEditorActivity.this)
                                .load(shop.getImageUrl())
                                .into(tv);
                        holder.setChecked(R.id.chrild_cb_select, shop.getIsSelect() == SELECT_TRUE);


                    }
                };
                rvList.setAdapter(adapter);
                //多选设计
                //设置点击
                rvList.setOnItemClickListener(new HeaderAndFooterRecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {

                        // A child click toggles only that item, then syncs its group checkbox and
                        // the select-all box.
                        changeChildSelectStatus(currentBoxings, adapter, cbSelect, parentPosition, position);

                    }
                });

            }


        };
        mRvList.setAdapter(mCommonAdapter);

        //多选设计,设置父的点击
        mRvList.setOnItemClickListener(new HeaderAndFooterRecyclerViewAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {

                // A group click toggles the group and pushes the same state to every item in it.
                changeSelectStatus(position);
            }
        });
        // Both gestures call back into this activity, which adjusts page before requesting.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

    }

    /**
     * Builds the sign from page and timestamp, then posts the same two values with it; the
     * response rebuilds every display list.
     */
    private void requestRecord() {
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        //请求浏览记录接口
        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("page", page);
        md5Map.put("timestamp", currentTimeMillis);
        String sign = MapSortDemo.getMapSortString(md5Map);
        String url = "http://backend.example/mall/myFootMark";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putInt("page", page);
        requestParam.putInt("timestamp", (int) currentTimeMillis);
        OkHttpHelper.getInstance().post(this, url, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Both spinners are stopped on every outcome, and the null check covers a layout
                // field that is no longer bound.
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
                // Code 0 means success; any other code only shows the server message.
                if (recordBean.getCode() == 0) {

                    //解析接口
                    recordBeanData = recordBean.getData();
                    // An empty page clears every list on page 1, so the screen empties; on later
                    // pages the rows already loaded stay.
                    if (recordBeanData == null || recordBeanData.size() == 0) {
                        if (page == 1) {
                            recordBeanList.clear();
                            parentShopings.clear();
                            childShopings.clear();
                            mCommonAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (page == 1) {
                            recordBeanList.clear();
                        }
                        // parent and listArray are rebuilt from all of recordBeanList, not just
                        // the new page.
                        parent.clear();
                        listArray.clear();
                        recordBeanList.addAll(recordBeanData);
                        // Both row lists are cleared and rebuilt on every pass, so they end up
                        // holding all groups: with groups A and B, pass 0 leaves [A] and pass 1
                        // leaves [A, B] with the matching item lists.
                        for (int i = 0; i < recordBeanList.size(); i++) {
                            String date = recordBeanList.get(i).getDate();
                            parent.add(date);
                            parentShopings.clear();
                            List<BrowseRecordBean.DataBean.ListBean> list1 = recordBeanList.get(i).getList();
                            if (list1 == null || list1.size() == 0) {
                                //空列表占位，保持与父项对齐
                                childShopings.clear();
                                listArray.add(new ArrayList<BrowseRecordBean.DataBean.ListBean>());
                            } else {
                                childShopings.clear();
                                listArray.add(list1);
                            }
                            initParents();
                            initChilds();
                        }


                    }

                    // Shows the empty-state view when no group is loaded at all.
                    if (recordBeanList.size() == 0) {
                        rlNoComment.setVisibility(View.VISIBLE);
                    } else {
                        rlNoComment.setVisibility(View.GONE);
                    }
                } else {
                    T.showShort(recordBean.getMsg());
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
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

    @Override
    public void initData() {
        // The first load uses page 1.
        requestRecord();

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

    /**
     * Appends one Shop list per listArray entry, copying the item's name, image, ids, price, date
     * and discount price; the caller must clear childShopings first or the entries repeat.
     */
    private void initChilds() {
        for (int i = 0; i < listArray.size(); i++) {
            List<Shop> list = new ArrayList<>();


            //本地接口数据解析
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

    /**
     * Appends one hidden Shop per date and refreshes the outer list; as with initChilds, the
     * caller clears the target list first.
     */
    private void initParents() {
        for (int i = 0; i < parent.size(); i++) {
            Shop shop = new Shop();
            //设置显示与否
            shop.setVisible(false);
            shop.setParentDate(parent.get(i));
            parentShopings.add(shop);
        }
        mCommonAdapter.notifyDataSetChanged();
    }

    /**
     * Adds to allNum without resetting it, so child lists of 2 and 3 items raise it by 5, and then
     * updates the counters.
     */
    private void initNum() {
        for (int i = 0; i < childShopings.size(); i++) {
            allNum += childShopings.get(i).size();
        }
        setNum();
    }

    /*
       * 修改指定item的选中状态
       */
    protected void changeSelectStatus(int position) {
        //这里是父item
        if (parentShopings.get(position).getIsSelect() == SELECT_TRUE) {
            parentShopings.get(position).setIsSelect(SELECT_FALSE);
            //设置所占的子选项状态

            resetChildSelectAllItemStatusArray(SELECT_FALSE, childShopings.get(position));

        } else {
            parentShopings.get(position).setIsSelect(SELECT_TRUE);
            //设置所占的子选项状态

            resetChildSelectAllItemStatusArray(SELECT_TRUE, childShopings.get(position));

        }
        if (isSelectAll()) {
            cbSelectAll.setChecked(true);
        } else {
            cbSelectAll.setChecked(false);
        }
        mCommonAdapter.notifyDataSetChanged();
    }

    /**
     * The group flag becomes true only when every child is ticked, so unticking any one child also
     * unticks its group.
     */
    protected void changeChildSelectStatus(List<Shop> currentBoxings, CommonAdapter adapter, CheckBox cbSelect, int parentPosition, int position) {


        //这里是子item
        if (currentBoxings.get(position).getIsSelect() == SELECT_TRUE) {
            currentBoxings.get(position).setIsSelect(SELECT_FALSE);
        } else {
            currentBoxings.get(position).setIsSelect(SELECT_TRUE);
        }
        adapter.notifyDataSetChanged();


        // Example: a group with 3 items, 2 already ticked; ticking the third makes this true and
        // ticks the group.
        if (childIsSelectAll(currentBoxings)) {
            parentShopings.get(parentPosition).setIsSelect(SELECT_TRUE);
            cbSelect.setChecked(true);
        } else {
            parentShopings.get(parentPosition).setIsSelect(SELECT_FALSE);
            cbSelect.setChecked(false);
        }

        if (isSelectAll()) {
            cbSelectAll.setChecked(true);

        } else {
            cbSelectAll.setChecked(false);
        }
        mCommonAdapter.notifyDataSetChanged();
    }

    /**
     * Checks only the group flags and returns true for an empty list.
     */
    boolean isSelectAll() {

        //判断所有父选中状态
        for (int i = 0; i < parentShopings.size(); i++) {
            if (parentShopings.get(i).getIsSelect() == SELECT_FALSE) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true for an empty list.
     */
    boolean childIsSelectAll(List<Shop> currentBoxings) {
        //判断子选中状态
        for (int i = 0; i < currentBoxings.size(); i++) {
            if (currentBoxings.get(i).getIsSelect() == SELECT_FALSE) {
                return false;
            }
        }
        return true;
    }


    //-------------------按钮操作------------------------

    //设置全选


    @OnClick(R.id.cb_select_all)
    void selectAllOnClick(View v) {
        // When every group is already ticked this clears everything; otherwise it ticks
        // everything.
        if (isSelectAll()) {
            resetSelectAllItemStatusArray(SELECT_FALSE);
            cbSelectAll.setChecked(false);
        } else {
            resetSelectAllItemStatusArray(SELECT_TRUE);
            cbSelectAll.setChecked(true);

        }
    }

    //设置点击操作

    @OnClick(R.id.tv_delete)
    void delete(View v) {
        deleteCodes();
    }

    //删除操作
    void deleteCodes() {
        if (parentShopings == null || parentShopings.size() == 0) {
            Toast.makeText(BrowseRecordEditorActivity.this, "没有数据可以删除", Toast.LENGTH_SHORT).show();
        } else {
            List<Shop> parentList = new ArrayList<>();
            List<String> childList = new ArrayList<>();
            for (int i = 0; i < parentShopings.size(); i++) {
                if (parentShopings.get(i).getIsSelect() == SELECT_TRUE) {
                    parentList.add(parentShopings.get(i));
                    deleteNum += childShopings.get(i).size();
                    //获得删除项目
                    List<Shop> shops = childShopings.get(i);
                    for (int j = 0; j < shops.size(); j++) {
                        String id = shops.get(j).getId();
                        childList.add(id);

                    }
                    // Example: ids "3" and "5" give "3_5".
                    deletId = StringUtils.join(childList, "_");

                } else {
                    List<Shop> boxings = childShopings.get(i);
                    List<String> list = new ArrayList<>();
                    for (int j = 0; j < boxings.size(); j++) {
                        if (boxings.get(j).getIsSelect() == SELECT_TRUE) {
                            list.add(boxings.get(j).getId());
                            deleteNum++;
                        }
                    }
                    childList.addAll(list);
                    deletId = StringUtils.join(childList, "_");
                    boxings.removeAll(list);


                }
            }
            XLog.i("移除的id：" + deletId);

            // The request is posted after the loop, so deletId holds the ids from every group.
            requestDeletRecord();

            mCommonAdapter.notifyDataSetChanged();

        }
    }

    //删除浏览记录接口
    private void requestDeletRecord() {
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("ids", deletId);
        md5Map.put("timestamp", currentTimeMillis);
        String sign = MapSortDemo.getMapSortString(md5Map);
        String url = "http://backend.example/mall/delFootMark";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putStr("ids", deletId);
        requestParam.putInt("timestamp", (int) currentTimeMillis);
        OkHttpHelper.getInstance().post(this, url, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Shown only when the request could not be made, not when the server rejects it.
                T.showShort("删除失败，请检查网络");
            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i("删除浏览记录接口" + data);
                Gson gson = new Gson();
                ArrayPublicBean fromJson = GsonUtils.gsonFrom(data, ArrayPublicBean.class);
                // On success, result code 2 goes back to the starting activity through setResult
                // before this screen finishes.
                if (fromJson.getCode() == 0) {
                    T.showShort(fromJson.getMsg());
                    //返回上一级
                    Intent intent = new Intent();
                    setResult(2, intent);
                    finish();
                } else {
                    T.showShort(fromJson.getMsg());
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                if (errorMsg != null) {
                    XLog.i(errorMsg);
                }
            }
        });

    }

    /**
     * Remaining is allNum minus deleteNum; for example 5 and 2 show 3.
     */
    private void setNum() {

        tvDeleteNum.setText("已删：" + String.valueOf(deleteNum));
        tvRemainNum.setText("还剩：" + String.valueOf(allNum - deleteNum));

    }


    /*
       * 全选后
       */
    void resetSelectAllItemStatusArray(int arrValue) {

        for (int i = 0; i < parentShopings.size(); i++) {
            parentShopings.get(i).setIsSelect(arrValue);

            for (int j = 0; j < childShopings.get(i).size(); j++) {
                childShopings.get(i).get(j).setIsSelect(arrValue);

            }
        }
        mCommonAdapter.notifyDataSetChanged();
    }

   /*
       * 全选子选项
       */

    void resetChildSelectAllItemStatusArray(int arrValue, List<Shop> boxings) {
        String string = "";
        if (sb == null) {
            sb = new StringBuffer();
        }
        for (int i = 0; i < boxings.size(); i++) {
            boxings.get(i).setIsSelect(arrValue);
            String id = boxings.get(i).getId();
            sb.append(id);
            sb.append("_");

        }
        string += sb.toString();
        XLog.i("选择的id：" + string);
        mCommonAdapter.notifyDataSetChanged();
    }


    //下拉刷新
    @Override
    public void onRefresh() {
        // Page 1 makes the success branch clear recordBeanList before adding.
        page = 1;
        requestRecord();
    }

    //上拉加载
    @Override
    public void onLoadMore() {
        // Later pages are appended to the groups already loaded.
        page++;
        requestRecord();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers once super.onCreate has run; until then
        // those fields are null.
        ButterKnife.bind(this);
    }
}
