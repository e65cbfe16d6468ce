/*
 * Binds a ChangeLanguageActivity by creating a ChangeLanguageActivity_ViewBinding for it; the
 * returned Unbinder later clears those view fields.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangeLanguageActivity_ViewBinder implements ViewBinder<ChangeLanguageActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangeLanguageActivity target, Object source) {
    return new ChangeLanguageActivity_ViewBinding<>(target, finder, source);
  }
}
