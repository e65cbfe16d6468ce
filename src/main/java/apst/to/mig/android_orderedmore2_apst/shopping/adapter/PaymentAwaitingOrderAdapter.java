/*
 * Binds rows of orders awaiting payment on top of BaseRecyclerViewAdapter. bindData looks up each
 * view into shared instance fields and parses the item's status. It then calls setItemData, which
 * reads those same fields, so the lookups must come first. Every row gets the same status text,
 * left button image and right button text; only the goods data differs. Taps on the row, the left
 * button and the right button go through one ClickReceiveInterFace with the status, the item and
 * the position.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.BaseRecyclerViewAdapter;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.BaseRecyclerViewHolder;

import com.bumptech.glide.Glide;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 待付款订单
 */
public class PaymentAwaitingOrderAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    private final Context context;
    /**
     * These view fields hold only the most recently bound row's views. Each bind overwrites them,
     * and they carry the views from bindData to setItemData.
     */
    private TextView goldCoin, allGoldCoin;
    private ImageView shopImage, leftImage;
    private TextView shopName, shopNum, txShopName;
    private TextView number, postage1, postage2;
    private TextView rightImage;
    private TextView txStatus;
    /*
     * 状态
     */
    private int status_id;

    public PaymentAwaitingOrderAdapter(Context context, List<JsonBeanRecycler> data, int order_item_layout) {
        super(context, data, order_item_layout);
        this.context = context;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, final JsonBeanRecycler data, final int position) {
        leftImage = holder.getView(R.id.left_button);
        rightImage = holder.getView(R.id.right_button);

        shopImage = holder.getView(R.id.shop_image);
        shopName = holder.getView(R.id.shop_name);
        goldCoin = holder.getView(R.id.gold_coin);
        postage1 = holder.getView(R.id.postage1);
        postage2 = holder.getView(R.id.postage2);
        number = holder.getView(R.id.select_num);
        allGoldCoin = holder.getView(R.id.all_gold_coin);
        shopNum = holder.getView(R.id.shop_num);
        txStatus = holder.getView(R.id.tx_status);

        txShopName = holder.getView(R.id.tx_shop_name);

        // getStatus must be a decimal integer string, for example "2" gives 2. Anything else, null
        // included, makes Integer.parseInt throw NumberFormatException during bind.
        status_id = Integer.parseInt(data.getStatus());
        // 每个item保留自己的状态
        final int itemStatus = status_id;

        setItemData(data);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first argument is the item's status, although the interface calls it pos;
                // the position comes last.
                clickInterFace.setOnItemClick(itemStatus, data, position);
            }
        });

        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setLeftClick(itemStatus, data, position);
            }
        });

        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setRightClick(itemStatus, data, position);
            }
        });
    }

    private void setItemData(JsonBeanRecycler data) {
        // A text is set only when its value is non-empty, so a recycled row keeps the previous
        // order's text wherever the new value is empty.
        if (!StringUtils.isEmpty(data.getDate())) {
            txShopName.setText(data.getDate());
        }

        if (!StringUtils.isEmpty(data.getGoodsName())) {
            shopName.setText(data.getGoodsName());
        }

        if (!StringUtils.isEmpty(data.getGoodsPrice())) {
            goldCoin.setText(data.getGoodsPrice());
        }

        if (!StringUtils.isEmpty(data.getGoodsTotalMoney())) {
            allGoldCoin.setText(data.getGoodsTotalMoney());
        }

        // The same postage value feeds both postage views.
        if (!StringUtils.isEmpty(data.getPostage())) {
            postage1.setText(data.getPostage());
        }

        if (!StringUtils.isEmpty(data.getPostage())) {
            postage2.setText(data.getPostage());
        }

        // The count is shown twice: a nums of 3 yields "3" in shopNum and "x 3" in select_num.
        shopNum.setText(String.valueOf(data.getNums()));
        number.setText("x " + String.valueOf(data.getNums()));

        // Unlike the text fields, the image is loaded without an empty check.
        Glide.with(context).load(data.getImageUrl()).into(shopImage);
        txStatus.setText("等待买家付款");
        leftImage.setImageResource(R.drawable.shop_order_qxdd);
        rightImage.setText("支付订单");
    }

    /**
     * The handlers read this at tap time, so it must be set before the first tap.
     */
    public ClickReceiveInterFace clickInterFace;

    public interface ClickReceiveInterFace {
        void setOnItemClick(int pos, JsonBeanRecycler data, int posotion);
        void setLeftClick(int pos, JsonBeanRecycler data, int posotion);
        void setRightClick(int pos, JsonBeanRecycler data, int posotion);

    }

    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }
}
