/*
 * Shows an outer list in which each row holds a group image and an inner horizontal list of that
 * group's goods. onBindViewHolder calls setHRecyclerView, which loads the group image, gives the
 * inner RecyclerView a new horizontal layout manager and a fresh HRecyclerViewAdapter for the
 * group at that position. A tap on the group image reports the group's id through
 * setClickListener. Inner-list taps are relayed unchanged through setHClickListener. The one
 * clickListener receives both kinds of event and must be set before any tap. integerType and
 * hRecyclerViewAdapter keep only the last bound row's values.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.recyclerview.shopbean.HorizontalScrollViewAdapter;
import apst.to.mig.android_orderedmore2_apst.recyclerview.shopbean.MyHorizontalScrollView;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.ShopHomeBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class TopRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<ShopHomeBean.DataBean.GoodsBeanX> typeList;
    private int integerType;
    private HorizontalScrollViewAdapter mAdapter;
    public ItemClickListener clickListener;
    private HRecyclerViewAdapter hRecyclerViewAdapter;

    /**
     * Looks up the inner list and the group image once when the holder is created, so binds reuse
     * the same view references.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView hRecyclerView;
        private MyHorizontalScrollView mHorizontalScrollView;
        public ImageView imageItem;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            hRecyclerView = itemView.findViewById(R.id.item_recyclerview);
            imageItem = itemView.findViewById(R.id.image_item);

        }
    }


    public TopRecyclerViewAdapter(Context context, List<ShopHomeBean.DataBean.GoodsBeanX> typeList) {
        this.context = context;
        this.typeList = typeList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout params of the XML root apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recyclerview, parent, false);
        RecyclerViewHolder recyclerViewHolder=new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecyclerViewHolder myHolder = (RecyclerViewHolder) holder;
        setHRecyclerView(myHolder.hRecyclerView, position,myHolder);
        myHolder.imageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at tap time from typeList, using the position captured when the
                // row was bound.
                String id = typeList.get(position).getId();

                clickListener.setClickListener(id);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always equals typeList.size(); an empty list gives zero rows.
        return typeList.size() != 0 ? typeList.size() : 0;
    }

    private void setHRecyclerView(RecyclerView hRecyclerView, int position, RecyclerViewHolder holder) {
        Glide.with(context).load(typeList.get(position).getImage()).into(holder.imageItem);
        // The row position is stored and handed to the inner adapter as its type argument.
        integerType = position;
        // A new manager is built on each bind, because one LayoutManager instance cannot be
        // attached to two RecyclerViews at once.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // When the inner list is detached from the window, its children are recycled instead of
        // being kept.
        layoutManager.setRecycleChildrenOnDetach(true);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        hRecyclerView.setLayoutManager(layoutManager);
        // Declares that adapter changes do not alter the inner RecyclerView's own size, so it can
        // skip remeasuring itself on such changes.
        hRecyclerView.setHasFixedSize(true);
        // the inner horizontal list does not take part in the parent's nested scrolling
        hRecyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 10 off-screen inner items ready to reattach without rebinding.
        hRecyclerView.setItemViewCacheSize(10);
        hRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        ShopHomeBean.DataBean.GoodsBeanX goodsBeanX = typeList.get(position);

        // A new adapter on each bind replaces the one left on a recycled holder, so the inner list
        // always shows the goods of the group at this position.
        hRecyclerViewAdapter = new HRecyclerViewAdapter(context, goodsBeanX,integerType);
        hRecyclerView.setAdapter(hRecyclerViewAdapter);
        hRecyclerViewAdapter.setOnItemClickListener(new HRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ShopHomeBean.DataBean.GoodsBeanX resourceList) {
                // Passes the inner adapter's position and group object through to the outer
                // listener as they are.
                clickListener.setHClickListener(position,resourceList);
            }
        });
    }


    public void setItemClickListener(ItemClickListener itemClickListener) {
        clickListener = itemClickListener;

    }

    /**
     * setClickListener receives the group id from an image tap; setHClickListener receives the
     * inner list's position and group object.
     */
    public interface ItemClickListener {
        void setClickListener(String position);

        void setHClickListener(int position, ShopHomeBean.DataBean.GoodsBeanX goodsBeanList);
    }
}
