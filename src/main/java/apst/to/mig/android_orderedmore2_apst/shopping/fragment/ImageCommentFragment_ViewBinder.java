/*
 * Gives ButterKnife a factory for ImageCommentFragment: bind returns a new
 * ImageCommentFragment_ViewBinding that fills the fragment's fields and later clears them.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImageCommentFragment_ViewBinder implements ViewBinder<ImageCommentFragment> {
  @Override public Unbinder bind(Finder finder, ImageCommentFragment target, Object source) {
    return new ImageCommentFragment_ViewBinding<>(target, finder, source);
  }
}
