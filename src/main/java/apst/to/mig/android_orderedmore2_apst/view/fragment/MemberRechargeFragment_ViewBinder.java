/*
 * Creates a MemberRechargeFragment_ViewBinding for the target, which looks up the fragment's views
 * from source and returns them as the Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MemberRechargeFragment_ViewBinder implements ViewBinder<MemberRechargeFragment> {
  @Override public Unbinder bind(Finder finder, MemberRechargeFragment target, Object source) {
    return new MemberRechargeFragment_ViewBinding<>(target, finder, source);
  }
}
