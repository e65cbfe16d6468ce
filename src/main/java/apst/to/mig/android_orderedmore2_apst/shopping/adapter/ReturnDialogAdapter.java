/*
 * Lists return options in a RecyclerView, each row showing text and a checkbox picture. A row
 * shows getDataInfo() and draws shop_dialog_xz when getSelected() is true or shop_dialog_wxz
 * otherwise. A tap hands the row position to the OnItemClickListener. The adapter never changes
 * the selection itself, so the picture changes only after the items' flags change and the rows are
 * bound again.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;

import butterknife.ButterKnife;

import java.util.List;

public class ReturnDialogAdapter extends RecyclerView.Adapter<ReturnDialogAdapter.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;

    private Context context;
    /**
     * The caller's list, held by reference. getItemCount and binding read it directly, so they
     * always reflect its current contents.
     */
    private final List<JsonBeanRecycler> list;

    public ReturnDialogAdapter(Context context, List<JsonBeanRecycler> returnInfoList) {
        this.context = context;
        list = returnInfoList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with no parent, so the row is not attached here; the RecyclerView adds it
        // itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.return_item_layout, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.title.setText(list.get(position).getDataInfo());
        // Both branches set a drawable, so a reused row never keeps the previous row's check
        // state.
        if(list.get(position).getSelected()){
            holder.imageCheckbox.setImageResource(R.drawable.shop_dialog_xz);
        }else{
            holder.imageCheckbox.setImageResource(R.drawable.shop_dialog_wxz);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemClickListener must have been called before any tap, because the
                // listener is invoked without a null check.
                mOnItemClickListener.onItemClickListener(position);
            }
        });
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final ImageView imageCheckbox;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text);
            imageCheckbox = itemView.findViewById(R.id.checkbox);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }
}
