/*
 * Lets ButterKnife bind MyGoldCoinActivity: bind builds a MyGoldCoinActivity_ViewBinding, which
 * does the lookups and is returned as the Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyGoldCoinActivity_ViewBinder implements ViewBinder<MyGoldCoinActivity> {
  @Override
  public Unbinder bind(Finder finder, MyGoldCoinActivity target, Object source) {
    return new MyGoldCoinActivity_ViewBinding<>(target, finder, source);
  }
}
