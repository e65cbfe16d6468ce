/*
 * Binds order rows to a shared item layout and passes row, left-button and right-button taps to a
 * caller-supplied listener. It fills the same views as ToEvaluatedOrderAdapter and
 * ToReceivedOrderAdapter and differs only in its fixed status text, left-button image and
 * right-button label. bindData first parses the row's status and fills the views through
 * setItemData, then attaches listeners carrying that status, the row data and the bind position.
 * The view fields hold only the most recent row, and setClickInterFace has to run before the first
 * tap.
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

public class ToShippedOrderAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
    private final Context context;
    /**
     * The single listener for all three tap kinds, read when a tap happens rather than when the
     * row is bound.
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

    public ToShippedOrderAdapter(Context context, List<JsonBeanRecycler> datas, int order_item_layout) {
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
        // parseInt requires a decimal integer string; any other status value throws and stops this
        // bind.
        status = Integer.parseInt(data.getStatus());
        // The final local ties each listener to this row's status; the status field changes on
        // every later bind.
        final int rowStatus = status;
        setItemData(data);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The data object and position come from this bind, so the listener sees the row
                // as it was when displayed.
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

    private void setItemData(JsonBeanRecycler data) {
        // Each field is written only when non-empty. Otherwise the view is cleared.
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
        // Both postage views show the same value, and an empty postage clears both.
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
        shopNum.setText(String.valueOf(data.getNums()));

        // The count appears twice, plain in one view and with an "x " prefix in the other: 5
        // becomes "5" and "x 5".
        number.setText("x " + String.valueOf(data.getNums()));
        // Glide cancels whatever request the recycled view still had and loads this row's image
        // asynchronously.
        Glide.with(context).load(data.getImageUrl()).into(shopImage);
        // The status text, left-button image and right-button label are fixed here and do not
        // depend on the parsed status.
        txStatus.setText("买家已付款");
        leftImage.setImageResource(R.drawable.shop_order_ckwl);
        rightImage.setText("提醒发货");
    }


    public interface ClickReceiveInterFace {
        void setOnItemClick(int status, JsonBeanRecycler data, int position);

        void setLeftClick(int status, JsonBeanRecycler data, int position);

        void setRightClick(int status, JsonBeanRecycler data, int position);
    }

    /**
     * Replacing the listener takes effect for every bound row at its next tap, since the click
     * handlers read this field then.
     */
    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }


}
