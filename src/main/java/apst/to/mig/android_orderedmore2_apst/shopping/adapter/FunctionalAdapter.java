/*
 * Shows each item's content text in the version view of a row whose layout id is passed to the
 * constructor and handed to BaseRecyclerViewAdapter, which calls bindData for each row with its
 * item and position.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.adapter;

import android.content.Context;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.BaseRecyclerViewAdapter;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.BaseRecyclerViewHolder;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FunctionalAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    private final Context context;

    public FunctionalAdapter(Context context, List<JsonBeanRecycler> datas, int mipmap_functional) {
        super(context, datas, mipmap_functional);
        this.context=context;
    }

    /**
     * Left empty, so this adapter adds nothing to the row through this hook.
     */
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler data, int position) {
        TextView version = (TextView) holder.getView(R.id.version);
        // Empty content clears the text a recycled row already had.
        if (!StringUtils.isEmpty(data.getContent())){
            version.setText(data.getContent());
        } else {
            version.setText("");
        }

    }
}
