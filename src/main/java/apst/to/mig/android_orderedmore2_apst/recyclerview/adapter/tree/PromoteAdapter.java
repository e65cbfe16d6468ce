package apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.tree;

/**
 * Adapter slot of the referrer screen. PromoteAccountActivity only declares a field of this type
 * and shows the referrer tree in its WebView, so nothing is adapted here.
 */
public class PromoteAdapter {
}
