/*
 * Butter Knife entry point for LoadingScreenActivity: bind creates its view binding and returns it
 * as the Unbinder that later releases the views.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoadingScreenActivity_ViewBinder implements ViewBinder<LoadingScreenActivity> {
  @Override
  public Unbinder bind(Finder finder, LoadingScreenActivity target, Object source) {
    return new LoadingScreenActivity_ViewBinding<>(target, finder, source);
  }
}
