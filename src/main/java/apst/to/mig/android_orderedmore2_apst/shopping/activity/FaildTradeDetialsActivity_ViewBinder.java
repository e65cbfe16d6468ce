/*
 * Lets ButterKnife bind a FaildTradeDetialsActivity: it passes the target, finder and source to a
 * new FaildTradeDetialsActivity_ViewBinding, which is returned as the Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 自动找出相对应的type类型方法进行绑定
 */

public final class FaildTradeDetialsActivity_ViewBinder implements ViewBinder<FaildTradeDetialsActivity> {
  @Override public Unbinder bind(Finder finder, FaildTradeDetialsActivity target, Object source) {
    return new FaildTradeDetialsActivity_ViewBinding<>(target, finder, source);
  }
}
