/*
 * ButterKnife entry point that binds a MessageDetailsActivity by creating its ViewBinding and
 * returning it as the Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageDetailsActivity_ViewBinder implements ViewBinder<MessageDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, MessageDetailsActivity target, Object source) {
    return new MessageDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
