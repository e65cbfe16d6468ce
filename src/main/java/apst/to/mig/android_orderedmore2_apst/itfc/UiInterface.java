/*
 * Four setup hooks, a layout id plus view, data and listener initialisation; the interface itself
 * fixes no call order.
 */
package apst.to.mig.android_orderedmore2_apst.itfc;

public interface UiInterface {
    int getLayout();
    void initView();
    void initData();
    void initListener();
}
