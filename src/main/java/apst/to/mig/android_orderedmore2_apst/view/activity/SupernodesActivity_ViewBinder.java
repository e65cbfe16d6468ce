/*
 * Binding entry point for SupernodesActivity. bind creates a SupernodesActivity_ViewBinding, which
 * assigns the view fields in its constructor, and returns it for later unbinding.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SupernodesActivity_ViewBinder implements ViewBinder<SupernodesActivity> {
  @Override
  public Unbinder bind(Finder finder, SupernodesActivity target, Object source) {
    return new SupernodesActivity_ViewBinding<>(target, finder, source);
  }
}
