package apst.to.mig.android_orderedmore2_apst.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;

import java.util.List;

/**
 * Only as much as the order screens need in order to build (the Mine tab reaches them): the rows
 * belong to the work on the shop.
 */
public class AfterSafeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ClickReceiveInterFace {
        void setClickListener(int position);
    }

    public AfterSafeAdapter(Context context, List<JsonBeanRecycler> list, int layoutId) {
    }

    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
