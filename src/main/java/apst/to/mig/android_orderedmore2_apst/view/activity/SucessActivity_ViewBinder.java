/*
 * Binding entry point for SucessActivity. bind builds a SucessActivity_ViewBinding, which assigns
 * all view fields in its constructor, and returns it for later unbinding.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SucessActivity_ViewBinder implements ViewBinder<SucessActivity> {
  @Override
  public Unbinder bind(Finder finder, SucessActivity target, Object source) {
    return new SucessActivity_ViewBinding<>(target, finder, source);
  }
}
