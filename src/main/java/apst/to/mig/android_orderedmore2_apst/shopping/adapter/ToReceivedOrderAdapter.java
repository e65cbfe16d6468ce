/*
 * Binds order rows to a shared item layout and reports taps on a row and on its left and right
 * buttons to one listener. The row structure and field filling match ToEvaluatedOrderAdapter; only
 * the fixed status text, left-button image and right-button label differ. bindData finds the
 * views, parses the status, calls setItemData, and then attaches listeners that carry the parsed
 * status, row data and bind position. The view fields hold only the last bound row's views, and
 * the listener must be set before any tap.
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

public class ToReceivedOrderAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
    private final Context context;
    /**
     * Set through setClickInterFace and read at each tap, so replacing it affects rows already on
     * screen.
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
    private int type;
    public ToReceivedOrderAdapter(Context context, List<JsonBeanRecycler> datas, int order_item_layout) {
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
        // The status string has to parse as a decimal integer. A null, empty or non-numeric value
        // makes parseInt throw during binding.
        status = Integer.parseInt(data.getStatus());
        // A final copy is needed so the anonymous listeners capture this row's status rather than
        // the field, which the next bind overwrites.
        final int rowStatus = status;
        setItemData(data);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the bind-time position. If rows are inserted or removed without a rebind,
                // that number may no longer match the row's place in the list.
                clickInterFace.setOnItemClick(rowStatus, data, position);
            }
        });
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * Writes each text field from the data, falling back to an empty string so a reused view never
     * keeps the previous row's text.
     */
    private void setItemData(JsonBeanRecycler data) {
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
        // Both postage views get the same value. An empty postage clears both.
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
        // Shows the raw count here, and the same count with an "x " prefix in the quantity view,
        // for example 3 and "x 3".
        shopNum.setText(String.valueOf(data.getNums()));

        number.setText("x " + String.valueOf(data.getNums()));
        // The request is bound to the adapter's context, and a new load into the same view
        // supersedes the earlier one.
        Glide.with(context).load(data.getImageUrl()).into(shopImage);
        // This status text, left-button image and right-button label are constant for this
        // adapter, independent of the parsed status.
        txStatus.setText("卖家已发货");
        leftImage.setImageResource(R.drawable.shop_order_ckwl);
        rightImage.setText("确认收货");
    }



    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    /**
     * Callbacks get the parsed status, the row object and the row's bind position; all three taps
     * share this signature.
     */
    public interface ClickReceiveInterFace {
        void setOnItemClick(int status, JsonBeanRecycler data, int position);

        void setLeftClick(int status, JsonBeanRecycler data, int position);

        void setRightClick(int status, JsonBeanRecycler data, int position);
    }
}
