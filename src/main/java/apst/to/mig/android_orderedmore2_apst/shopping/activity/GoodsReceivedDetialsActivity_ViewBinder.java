/*
 * Implements ButterKnife's ViewBinder contract by building a
 * GoodsReceivedDetialsActivity_ViewBinding for the given target and source.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsReceivedDetialsActivity_ViewBinder implements ViewBinder<GoodsReceivedDetialsActivity> {
	@Override
	public Unbinder bind(Finder finder, GoodsReceivedDetialsActivity target, Object source) {
		return new GoodsReceivedDetialsActivity_ViewBinding<>(target, finder, source);
	}
}
