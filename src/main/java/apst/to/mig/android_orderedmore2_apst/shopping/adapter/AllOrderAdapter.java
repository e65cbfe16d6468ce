/*
 * Binds each order row of the all-orders list from a JsonBeanRecycler. The item's status string is
 * parsed to a number that picks the status text, the left image and the right button label. Text
 * fields fall back to an empty string, so a reused row shows nothing left over from its last item.
 * Taps on the whole row, the left image and the right button each go to clickInterFace with the
 * status, the item and the position, and the listener decides the action.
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
 * 全部订单: the rows of every status together. Each row shows its own status and the buttons of
 * that status, as the lists of one status do (0 unpaid, 1 paid, 2 shipped, 3 received).
 */
public class AllOrderAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    private final Context context;

    public AllOrderAdapter(Context context, List<JsonBeanRecycler> data, int order_item_layout) {
        super(context, data, order_item_layout);
        this.context = context;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, final JsonBeanRecycler data, final int position) {
        ImageView leftImage = holder.getView(R.id.left_button);
        TextView rightImage = holder.getView(R.id.right_button);
        ImageView shopImage = holder.getView(R.id.shop_image);
        TextView shopName = holder.getView(R.id.shop_name);
        TextView goldCoin = holder.getView(R.id.gold_coin);
        TextView postage1 = holder.getView(R.id.postage1);
        TextView postage2 = holder.getView(R.id.postage2);
        TextView number = holder.getView(R.id.select_num);
        TextView allGoldCoin = holder.getView(R.id.all_gold_coin);
        TextView shopNum = holder.getView(R.id.shop_num);
        TextView txStatus = holder.getView(R.id.tx_status);
        TextView txShopName = holder.getView(R.id.tx_shop_name);

        // Parsed once per bind. A status that is not an integer string throws
        // NumberFormatException here, and a status outside 0 to 3 leaves the status text and both
        // buttons as they were.
        final int status = Integer.parseInt(data.getStatus());

        // StringUtils.isEmpty treats both null and "" as empty, so a missing name blanks the view
        // instead of passing null.
        if (!StringUtils.isEmpty(data.getShopName())) {
            txShopName.setText(data.getShopName());
        } else {
            txShopName.setText("");
        }
        if (!StringUtils.isEmpty(data.getGoodsName())) {
            shopName.setText(data.getGoodsName());
        } else {
            shopName.setText("");
        }
        if (!StringUtils.isEmpty(data.getGoodsPrice())) {
            goldCoin.setText(data.getGoodsPrice());
        } else {
            goldCoin.setText("");
        }
        if (!StringUtils.isEmpty(data.getGoodsTotalMoney())) {
            allGoldCoin.setText(data.getGoodsTotalMoney());
        } else {
            allGoldCoin.setText("");
        }
        // The same postage value goes into both postage views.
        if (!StringUtils.isEmpty(data.getPostage())) {
            postage1.setText(data.getPostage());
            postage2.setText(data.getPostage());
        } else {
            postage1.setText("");
            postage2.setText("");
        }
        shopNum.setText(String.valueOf(data.getNums()));
        // The count appears twice: bare in shop_num and prefixed in select_num. For example, 2
        // gives "2" and "x 2".
        number.setText("x " + String.valueOf(data.getNums()));
        Glide.with(context).load(data.getImageUrl()).into(shopImage);

        // Only status 0, awaiting payment, shows the shop_order_qxdd image on the left and a pay
        // label on the right. Statuses 1 to 3 share the shop_order_ckwl image and differ only in
        // their texts.
        if (status == 0) {
            txStatus.setText("等待买家付款");
            leftImage.setImageResource(R.drawable.shop_order_qxdd);
            rightImage.setText("支付订单");
        } else if (status == 1) {
            // For example, status 1 reads "买家已付款", and its right button asks the seller to ship.
            txStatus.setText("买家已付款");
            leftImage.setImageResource(R.drawable.shop_order_ckwl);
            rightImage.setText("提醒发货");
        } else if (status == 2) {
            txStatus.setText("卖家已发货");
            leftImage.setImageResource(R.drawable.shop_order_ckwl);
            rightImage.setText("确认收货");
        } else if (status == 3) {
            txStatus.setText("交易成功");
            leftImage.setImageResource(R.drawable.shop_order_ckwl);
            rightImage.setText("去评价");
        }

        // clickInterFace must be set before any tap, because these handlers call it without a null
        // check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parsed status is passed along, so the listener can act by status without
                // parsing the string again.
                clickInterFace.setOnItemClick(status, data, position);
            }
        });
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setLeftClick(status, data, position);
            }
        });
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setRightClick(status, data, position);
            }
        });
    }

    /**
     * Public, so it can be assigned directly as well as through setClickInterFace.
     */
    public ClickReceiveInterFace clickInterFace;

    public interface ClickReceiveInterFace {
        void setOnItemClick(int status, JsonBeanRecycler data, int position);

        void setLeftClick(int status, JsonBeanRecycler data, int position);

        void setRightClick(int status, JsonBeanRecycler data, int position);
    }

    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }
}
