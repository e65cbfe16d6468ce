/*
 * Butter Knife entry point for EditorAddressActivity: bind returns a new
 * EditorAddressActivity_ViewBinding, which performs the lookups and serves as the Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditorAddressActivity_ViewBinder implements ViewBinder<EditorAddressActivity> {
  @Override
  public Unbinder bind(Finder finder, EditorAddressActivity target, Object source) {
    return new EditorAddressActivity_ViewBinding<>(target, finder, source);
  }
}
