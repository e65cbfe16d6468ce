/*
 * Connects the profile activity to its view binding, creating the object that fills and later
 * clears its @BindView fields.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalInformationActivity_ViewBinder
        implements ViewBinder<PersonalInformationActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonalInformationActivity target, Object source) {
    // Every lookup runs in the binding's constructor, so all views are assigned once this returns.
    return new PersonalInformationActivity_ViewBinding<>(target, finder, source);
  }
}
