/*
 * Creates the binding that attaches the views of PaymentAwaitingFragment's layout to its annotated
 * fields.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentAwaitingFragment_ViewBinder implements ViewBinder<apst.to.mig.android_orderedmore2_apst.shopping.fragment.PaymentAwaitingFragment> {
  @Override
  public Unbinder bind(Finder finder, apst.to.mig.android_orderedmore2_apst.shopping.fragment.PaymentAwaitingFragment target,
      Object source) {
    // The returned Unbinder is the object whose unbind() clears those fields again.
    return new PaymentAwaitingFragment_ViewBinding<>(target, finder, source);
  }
}
