package apst.to.mig.android_orderedmore2_apst.shopping.adapter;

/**
 * 常购清单的第二个列表: RegularPurchaseListActivity declares one and takes its row taps through
 * ClickInterFace, opening the goods of the tapped row.
 */
public class RegularPurchaseListTwoAdapter {

    public interface ClickInterFace {
        void setOnItemClickListener(int positon);
    }
}
