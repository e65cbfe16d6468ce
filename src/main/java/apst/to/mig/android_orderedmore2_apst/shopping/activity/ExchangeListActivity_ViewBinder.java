/*
 * Lets ButterKnife bind an ExchangeListActivity: it passes the target, finder and source to a new
 * ExchangeListActivity_ViewBinding, which is returned as the Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 自动找出相对应的type类型方法进行绑定
 */

public final class ExchangeListActivity_ViewBinder implements ViewBinder<ExchangeListActivity> {
  @Override public Unbinder bind(Finder finder, ExchangeListActivity target, Object source) {
    return new ExchangeListActivity_ViewBinding<>(target, finder, source);
  }
}
