/*
 * Shows a collection list of three row kinds chosen from each item's getNums value.
 * getItemViewType maps that value to a view type, onCreateViewHolder inflates a layout and picks
 * the holder class for that type, and onBindViewHolder tells the kinds apart by holder class to
 * fill image, name and price. Title rows are inflated but get no data and no tap handler. Taps on
 * the two item kinds report only the position through the single ClickReceiveInterFace field.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * 我的收藏
 */
public class MyCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<JsonBeanRecycler> list;

    /**
     * These three values are both the view types returned by getItemViewType and the keys
     * onCreateViewHolder compares against, so they must stay distinct.
     */
    private int EXCHAGE = 1;
    private int REGULAR = 2;
    private int EXCHAGE_LAYOUT = 3;
    private int allRecommendNum = 5;

    public MyCollectionAdapter(Context context, ArrayList<JsonBeanRecycler> jsonBeanList) {
        this.context = context;
        this.list = jsonBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Two of the three branches inflate the same regular_item layout and differ only in the
        // holder class, which onBindViewHolder later tests with instanceof.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        if (viewType == EXCHAGE) {  //兑换券
            view = View.inflate(parent.getContext(), R.layout.regular_item,
                    null);
            //  初始化ViewHolder 返回
            holder = new CnctViewHolder(view);
        } else if (viewType == EXCHAGE_LAYOUT) {  //标题
            view = View.inflate(parent.getContext(), R.layout.exchage_title,
                    null);
            //  初始化ViewHolder 返回
            holder = new ViewHolder(view);
        } else { //常规
            view = View.inflate(parent.getContext(), R.layout.regular_item,
                    null);
            //  初始化ViewHolder 返回
            holder = new ExchgeViewHolder(view);
        }
        return holder;
    }

    /**
     * Binds by holder class rather than by view type. A title-row holder matches neither branch,
     * so it gets no text and no tap handler.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
      // Each field is set only when its value is non-empty. A recycled holder keeps the previous
      // row's text, and for regular rows its image, for an empty value.
      if (holder instanceof CnctViewHolder) {
          CnctViewHolder mHolder = (CnctViewHolder) holder;
          String imageUrl = list.get(position).getImageUrl();
          if (!StringUtils.isEmpty(imageUrl)) {
              Glide.with(context).load(imageUrl).into(mHolder.shopImage);
          } else {
              mHolder.shopImage.setImageDrawable(null);
          }
          if (!StringUtils.isEmpty(list.get(position).getGoodsName())) {
              mHolder.shopName.setText(list.get(position).getGoodsName());
          }
          if (!StringUtils.isEmpty(list.get(position).getGoodsPrice())) {
              mHolder.goldCoin.setText(list.get(position).getGoodsPrice());
          }

          // The tap reports the position captured at bind time; the receiver gets only that index,
          // not the item.
          mHolder.itemView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  clickInterFace.setOnItemClick(position);
              }
          });
      } else if (holder instanceof ExchgeViewHolder) {
          // Filled the same way as the branch above, with the image difference noted at the top of
          // this method.
          ExchgeViewHolder mHolder = (ExchgeViewHolder) holder;
          String imageUrl = list.get(position).getImageUrl();
          if (!StringUtils.isEmpty(imageUrl)) {
              Glide.with(context).load(imageUrl).into(mHolder.shopImage);
          }
          if (!StringUtils.isEmpty(list.get(position).getGoodsName())) {
              mHolder.shopName.setText(list.get(position).getGoodsName());
          }
          if (!StringUtils.isEmpty(list.get(position).getGoodsPrice())) {
              mHolder.goldCoin.setText(list.get(position).getGoodsPrice());
          }
          mHolder.itemView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  clickInterFace.setOnItemClick(position);
              }
          });
      }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 返回item的type
     */
    @Override
    public int getItemViewType(int position) {
        // Only the values 1 and 3 are special. A getNums of 1 gives EXCHAGE (1), 3 gives
        // EXCHAGE_LAYOUT (3), and any other value, such as 0 or 2, gives REGULAR (2). For a value
        // other than 1 the getter is read twice.
        return list.get(position).getNums() == 1 ? EXCHAGE : list.get(position).getNums() == 3 ? EXCHAGE_LAYOUT : REGULAR;
    }

    //定义一个控制不同item的ViewHolder
    public class CnctViewHolder extends RecyclerView.ViewHolder {
        private TextView goldCoin, status, shopName;
        private ImageView shopImage, evaluated;
        private RelativeLayout rlShopData;
        private ImageView view;

        public CnctViewHolder(View itemView) {
            super(itemView);
            goldCoin = (TextView) itemView.findViewById(R.id.gold_coin);
            status = (TextView) itemView.findViewById(R.id.tx_status);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            shopImage = (ImageView) itemView.findViewById(R.id.shop_image);
            evaluated = (ImageView) itemView.findViewById(R.id.evaluated);
            rlShopData = (RelativeLayout) itemView.findViewById(R.id.rl_shop_data);
            view = (ImageView) itemView.findViewById(R.id.view);
        }
    }

    /**
     * Holder for title rows; it keeps no view references because nothing is bound on it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Holder for REGULAR rows; it caches the price, name and image views found in regular_item.
     */
    public class ExchgeViewHolder extends RecyclerView.ViewHolder {
        public TextView goldCoin, shopName;
        public ImageView shopImage;
        public LinearLayout llRecommendNum;

        public ExchgeViewHolder(View itemView) {
            super(itemView);
            goldCoin = (TextView) itemView.findViewById(R.id.gold_coin);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            shopImage = (ImageView) itemView.findViewById(R.id.shop_image);

        }
    }

    /**
     * Public and replaceable through setClickInterFace. The handlers read it at tap time, so a
     * listener set after binding still receives the taps.
     */
    public ClickReceiveInterFace clickInterFace;

    public interface ClickReceiveInterFace {
        void setOnItemClick(int pos);
    }

    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

}
