/*
 * Gives ButterKnife a factory that binds a ConfirmationOrderActivity by creating a
 * ConfirmationOrderActivity_ViewBinding for the given finder and source.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class ConfirmationOrderActivity_ViewBinder implements ViewBinder<ConfirmationOrderActivity> {
  @Override public Unbinder bind(Finder finder, ConfirmationOrderActivity target, Object source) {
    return new ConfirmationOrderActivity_ViewBinding<>(target, finder, source);
  }
}
