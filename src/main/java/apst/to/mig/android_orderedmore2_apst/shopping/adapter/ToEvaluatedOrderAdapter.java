/*
 * Binds order rows to a shared item layout with a fixed status label and button set, and forwards
 * taps on a row and on its two buttons to a caller-supplied listener. For each row, bindData looks
 * up the row's views through the holder and parses the row status. It then lets setItemData fill
 * the views and attaches three click listeners that pass on the parsed status, the row object and
 * the bind position. The view fields are reassigned on every bind, so between calls they refer
 * only to the row bound last. setClickInterFace must be called before the user can tap, because
 * the listeners call the listener directly.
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

public class ToEvaluatedOrderAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    private final Context context;
    /**
     * Receives the item, left-button and right-button taps; it is assigned through
     * setClickInterFace.
     */
    public ClickReceiveInterFace clickInterFace;
    private ImageView leftImage;
    private TextView rightImage;
    private TextView shopName;
    private TextView goldCoin;
    private TextView postage1;
    private TextView postage2;
    private TextView number;
    private TextView allGoldCoin;
    private TextView shopNum;
    private TextView txStatus;
    private TextView txShopName;
    private int status;
    private ImageView shopImage;

    public ToEvaluatedOrderAdapter(Context context, List<JsonBeanRecycler> datas, int order_item_layout) {
        super(context, datas, order_item_layout);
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
        // The status text must be a decimal integer such as "3". Any other value, null included,
        // makes parseInt throw and the bind fails.
        status = Integer.parseInt(data.getStatus());
        // Copied into a final local so each listener keeps the status of its own row, while the
        // status field is overwritten by the next bind.
        final int rowStatus = status;
        setItemData(data);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this row was bound, not a value read at
                // tap time.
                clickInterFace.setOnItemClick(rowStatus, data, position);
            }
        });
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button reports the same status, data and position as a whole-row tap;
                // only the callback method differs.
                clickInterFace.setLeftClick(rowStatus, data, position);
            }
        });
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setRightClick(rowStatus, data, position);
            }
        });

    }

    private void setItemData(JsonBeanRecycler data) {
        // A null or empty value clears the view's text, since that view may already have shown
        // another item.
        if (!StringUtils.isEmpty(data.getDate())) {
            txShopName.setText(data.getDate());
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
        if (!StringUtils.isEmpty(data.getPostage())) {
            postage1.setText(data.getPostage());
        } else {
            postage1.setText("");
        }
        if (!StringUtils.isEmpty(data.getPostage())) {
            postage2.setText(data.getPostage());
        } else {
            postage2.setText("");
        }
        // String.valueOf accepts any type getNums returns, so a count of 2 shows "2" here and "x
        // 2" in the quantity view below.
        shopNum.setText(String.valueOf(data.getNums()));

        number.setText("x " + String.valueOf(data.getNums()));
        // Glide loads the image asynchronously. A new into call on the same view replaces any
        // request still pending for a previous row.
        Glide.with(context).load(data.getImageUrl()).into(shopImage);

        // The status text, left-button image and right-button label are the same for every row of
        // this adapter, whatever the parsed status is.
        txStatus.setText("交易成功");
        leftImage.setImageResource(R.drawable.shop_pjzx_ckdd);
        rightImage.setText("去评价");
    }


    /**
     * Replaces any earlier listener. The listeners built in bindData read this field at tap time,
     * so a later call also affects rows that are already bound.
     */
    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    /**
     * Each callback gets the row's parsed status, its data object and the position it had at bind
     * time.
     */
    public interface ClickReceiveInterFace {
        void setOnItemClick(int status, JsonBeanRecycler data, int position);

        void setLeftClick(int status, JsonBeanRecycler data, int position);

        void setRightClick(int status, JsonBeanRecycler data, int position);
    }


}
