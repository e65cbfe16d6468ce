// Replaces net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
// (MagicIndicator library): a small replacement written from this app's callers. A tab title that
// CommonNavigator tells about selection and about the pager scrolling towards or away from it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The pager moves away from this title's page; fraction runs from 0 (on it) to 1 (left). */
    void onLeave(int index, int totalCount, float fraction);

    /** The pager moves towards this title's page; fraction runs from 0 (away) to 1 (on it). */
    void onEnter(int index, int totalCount, float fraction);
}
