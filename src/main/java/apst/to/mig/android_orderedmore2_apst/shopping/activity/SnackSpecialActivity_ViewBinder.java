/*
 * Lets ButterKnife bind a SnackSpecialActivity by building a SnackSpecialActivity_ViewBinding,
 * whose Unbinder later clears the bound views.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SnackSpecialActivity_ViewBinder implements ViewBinder<SnackSpecialActivity> {
  @Override public Unbinder bind(Finder finder, SnackSpecialActivity target, Object source) {
    return new SnackSpecialActivity_ViewBinding<>(target, finder, source);
  }
}
