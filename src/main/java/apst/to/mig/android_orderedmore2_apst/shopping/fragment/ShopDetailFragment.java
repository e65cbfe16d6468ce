/*
 * Shows the details of one goods: onCreateView inflates the layout and keeps it, and initData
 * reads the goods from the arguments, puts the subheading in the text view and appends one
 * inflated picture row per thumbnail, each loaded by Glide.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseFragment;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.CommodityBean;

import com.bumptech.glide.Glide;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The goods' picture-and-text details under the goods on the details screen: the goods' subheading
 * and its pictures one below the other. The goods come as the "bean" argument.
 */
public class ShopDetailFragment extends BaseFragment {

    /**
     * Set in onCreateView; initView and initData read it, so both need that to have run first.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_shop_detail, container, false);
        return view;
    }

    @Override
    public View initView() {
        return view;
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // No arguments or no "bean" means nothing is filled and the layout keeps its defaults.
        CommodityBean.DataBean bean = arguments == null ? null
                : (CommodityBean.DataBean) arguments.getSerializable("bean");
        if (bean == null) {
            return;
        }
        TextView detailText = (TextView) view.findViewById(R.id.tv_detail);
        LinearLayout pictures = (LinearLayout) view.findViewById(R.id.ll_detail_images);
        // An empty or null subheading leaves the text view as the layout defined it.
        if (!StringUtils.isEmpty(bean.getSubheading())) {
            detailText.setText(bean.getSubheading());
        }
        List<CommodityBean.DataBean.GoodsthumbBean> thumbs = bean.getGoodsthumb();
        // Cleared first, so running initData again replaces the pictures instead of adding a
        // second set.
        pictures.removeAllViews();
        if (thumbs != null) {
            for (CommodityBean.DataBean.GoodsthumbBean thumb : thumbs) {
                // Inflated against pictures without attaching, so the row gets the container's
                // layout params; it is added on its own below.
                View item = LayoutInflater.from(activity).inflate(R.layout.item_detail_picture, pictures, false);
                ImageView image = (ImageView) item.findViewById(R.id.image);
                // Glide.with(this) ties the load to this fragment's lifecycle.
                Glide.with(this).load(thumb.getImgurl()).into(image);
                pictures.addView(item);
            }
        }
    }
}
