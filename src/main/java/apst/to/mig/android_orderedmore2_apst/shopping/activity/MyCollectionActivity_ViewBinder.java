/*
 * Connects MyCollectionActivity to its view binding by creating a MyCollectionActivity_ViewBinding
 * for the given target and source.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCollectionActivity_ViewBinder
    implements ViewBinder<MyCollectionActivity> {
  @Override public Unbinder bind(Finder finder, final MyCollectionActivity target, Object source) {
    return new MyCollectionActivity_ViewBinding<>(target, finder, source);
  }
}
