/*
 * Binding entry point for TaskActivity. bind builds a TaskActivity_ViewBinding, which does all
 * view lookups in its constructor, and returns it for later unbinding.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskActivity_ViewBinder implements ViewBinder<TaskActivity> {
  @Override
  public Unbinder bind(Finder finder, TaskActivity target, Object source) {
    return new TaskActivity_ViewBinding<>(target, finder, source);
  }
}
