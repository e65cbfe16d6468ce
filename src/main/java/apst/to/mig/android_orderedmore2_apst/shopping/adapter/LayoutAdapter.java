package apst.to.mig.android_orderedmore2_apst.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.CommodityBean;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Pages of the goods picture pager on the goods details screen: one picture per page. The list is
 * the caller's, changed in place and followed by a notify call. The pager it serves needs nothing
 * from it beyond the pages.
 */
public class LayoutAdapter extends RecyclerView.Adapter<LayoutAdapter.PictureHolder> {

    private final Context mContext;
    private final List<CommodityBean.DataBean.GoodsthumbBean> mPictures;

    public LayoutAdapter(Context context, RecyclerView recyclerView, List<CommodityBean.DataBean.GoodsthumbBean> pictures) {
        this.mContext = context;
        this.mPictures = pictures;
    }

    @Override
    public PictureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_picture, parent, false);
        return new PictureHolder(view);
    }

    @Override
    public void onBindViewHolder(PictureHolder holder, int position) {
        Glide.with(mContext).load(mPictures.get(position).getImgurl()).into(holder.picture);
    }

    @Override
    public int getItemCount() {
        return mPictures == null ? 0 : mPictures.size();
    }

    static class PictureHolder extends RecyclerView.ViewHolder {
        final ImageView picture;

        PictureHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
