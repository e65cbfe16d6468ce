/*
 * ButterKnife binder for ReturnRefundActivity: bind passes the target, finder and source to
 * ReturnRefundActivity_ViewBinding and returns it as the Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReturnRefundActivity_ViewBinder implements ViewBinder<ReturnRefundActivity> {
  @Override public Unbinder bind(Finder finder, ReturnRefundActivity target, Object source) {
    return new ReturnRefundActivity_ViewBinding<>(target, finder, source);
  }
}
