/*
 * Lets ButterKnife bind AllCommentFragment by wrapping the fragment, finder and source in a new
 * AllCommentFragment_ViewBinding, which fills the fields.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllCommentFragment_ViewBinder implements ViewBinder<AllCommentFragment> {
  @Override
  public Unbinder bind(Finder finder, AllCommentFragment target, Object source) {
    return new AllCommentFragment_ViewBinding<>(target, finder, source);
  }
}
