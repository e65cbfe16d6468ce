/*
 * Lets ButterKnife bind an ExchangeSuccessfulActivity: it passes the target, finder and source to
 * a new ExchangeSuccessfulActivity_ViewBinding, which is returned as the Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 自动找出相对应的type类型方法进行绑定
 */

public final class ExchangeSuccessfulActivity_ViewBinder implements ViewBinder<ExchangeSuccessfulActivity> {
  @Override public Unbinder bind(Finder finder, ExchangeSuccessfulActivity target, Object source) {
    return new ExchangeSuccessfulActivity_ViewBinding<>(target, finder, source);
  }
}
