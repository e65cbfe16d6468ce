/*
 * Butter Knife view binder for TransactionHistoryActivity: bind creates a
 * TransactionHistoryActivity_ViewBinding, which performs every lookup, and returns it as the
 * Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TransactionHistoryActivity_ViewBinder
  implements ViewBinder<TransactionHistoryActivity>
{

  @Override
  public Unbinder bind(Finder finder, TransactionHistoryActivity target, Object source) {
    return new TransactionHistoryActivity_ViewBinding<>(target, finder, source);
  }
}
