package apst.to.mig.android_orderedmore2_apst.recyclerview.shopbean;

/**
 * Adapter slot of MyHorizontalScrollView. TopRecyclerViewAdapter only declares a field of this
 * type (its inner lists use HRecyclerViewAdapter), so nothing is adapted here.
 */
public class HorizontalScrollViewAdapter {
}
