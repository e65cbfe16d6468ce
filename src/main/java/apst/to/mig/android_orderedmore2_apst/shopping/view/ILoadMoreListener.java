/*
 * Declares a single no-argument, no-result callback for implementers to supply.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.view;

public interface ILoadMoreListener {
    void onLoadMore();
}
