package apst.to.mig.android_orderedmore2_apst.recyclerview.shopbean;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal strip of a goods group. TopRecyclerViewAdapter keeps a field of this type in its row
 * holder; the goods themselves are shown by the row's inner RecyclerView.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
