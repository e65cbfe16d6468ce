package apst.to.mig.android_orderedmore2_apst.view.recyclerviewpager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Cards of the VIP levels in a horizontal pager, one per drawable, in the order given. A card is
 * 80 % as wide as the pager, so the neighbouring cards show at both sides of the centred one.
 */
public class VipLayoutAdapter extends RecyclerView.Adapter<VipLayoutAdapter.CardHolder> {

    private static final float CARD_WIDTH_RATIO = 0.8f;

    private final Context mContext;
    private final RecyclerView mRecyclerView;
    private final int[] mDrawables;

    public VipLayoutAdapter(Context context, RecyclerView recyclerView, int[] drawables) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
        this.mDrawables = drawables;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView card = new ImageView(mContext);
        card.setScaleType(ImageView.ScaleType.FIT_CENTER);
        card.setAdjustViewBounds(true);
        card.setLayoutParams(new RecyclerView.LayoutParams(cardWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        return new CardHolder(card);
    }

    /**
     * 80 % of the pager's width, or the full width while the pager has not been measured yet.
     */
    private int cardWidth() {
        int width = mRecyclerView.getWidth() > 0 ? mRecyclerView.getWidth() : mRecyclerView.getMeasuredWidth();
        if (width <= 0) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return (int) (width * CARD_WIDTH_RATIO);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        holder.card.setImageResource(mDrawables[position]);
    }

    @Override
    public int getItemCount() {
        return mDrawables == null ? 0 : mDrawables.length;
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final ImageView card;

        CardHolder(ImageView card) {
            super(card);
            this.card = card;
        }
    }
}
