/*
 * Adapter for the exchange-success list built on BaseRecyclerViewAdapter; it adds no binding of
 * its own and accepts a ClickReceiveInterFace through its setter.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.adapter;

import android.content.Context;

import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.BaseRecyclerViewAdapter;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.BaseRecyclerViewHolder;

import java.util.List;

/**
 *   兑换成功
 */
public class ExchangeSuccessfulAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
    public ClickReceiveInterFace clickInterFace;

    public ExchangeSuccessfulAdapter(Context context, List<JsonBeanRecycler> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * Overridden with an empty body, so this adapter adds nothing at this step.
     */
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    /**
     * Leaves each row's views as the base class created them; neither the item nor the position is
     * read.
     */
    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler data, final int position) {
    }

    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    /**
     * Callback type that takes a row position.
     */
    public interface ClickReceiveInterFace {
        void setOnItemClick(int position);
    }
}
