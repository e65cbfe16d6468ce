/*
 * Connects MyAddressActivity to its view binding by creating a MyAddressActivity_ViewBinding for
 * the given target and source.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyAddressActivity_ViewBinder
    implements ViewBinder<MyAddressActivity> {
  @Override public Unbinder bind(Finder finder, final MyAddressActivity target, Object source) {
    return new MyAddressActivity_ViewBinding<>(target, finder, source);
  }
}
