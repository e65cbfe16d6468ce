/*
 * Butter Knife ViewBinder for ExchangeActivity. bind passes the target, finder and source to a new
 * ExchangeActivity_ViewBinding, which assigns the views and is returned as the Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExchangeActivity_ViewBinder implements ViewBinder<ExchangeActivity> {
  @Override
  public Unbinder bind(Finder finder, ExchangeActivity target, Object source) {
    return new ExchangeActivity_ViewBinding<>(target, finder, source);
  }
}
