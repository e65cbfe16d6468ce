/*
 * Creates the ApplicationRecordFragment_ViewBinding that binds this fragment's views from the
 * given source and returns it as the Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplicationRecordFragment_ViewBinder implements ViewBinder<ApplicationRecordFragment> {
  @Override
  public Unbinder bind(Finder finder, ApplicationRecordFragment target, Object source) {
    return new ApplicationRecordFragment_ViewBinding<>(target, finder, source);
  }
}
