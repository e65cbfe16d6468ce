/*
 * Hands an AddAddressActivity and a view source to a new AddAddressActivity_ViewBinding, which
 * does the lookups.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddAddressActivity_ViewBinder implements ViewBinder<AddAddressActivity> {
  @Override public Unbinder bind(Finder finder, AddAddressActivity target, Object source) {
    return new AddAddressActivity_ViewBinding<>(target, finder, source);
  }
}
