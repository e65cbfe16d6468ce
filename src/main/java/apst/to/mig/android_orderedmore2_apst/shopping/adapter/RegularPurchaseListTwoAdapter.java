package apst.to.mig.android_orderedmore2_apst.shopping.adapter;

/**
 * Only as much as the regular-purchase list needs in order to build (the Mine tab reaches it): the
 * rows belong to the work on the shop.
 */
public class RegularPurchaseListTwoAdapter {

    public interface ClickInterFace {
        void setOnItemClickListener(int position);
    }
}
