// Replaces net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
// (MagicIndicator library): a small replacement written from this app's callers. A title whose
// colour blends between the normal and the selected colour as the pager scrolls to or from it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float fraction) {
        setTextColor((Integer) mArgbEvaluator.evaluate(fraction, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float fraction) {
        setTextColor((Integer) mArgbEvaluator.evaluate(fraction, mNormalColor, mSelectedColor));
    }
}
