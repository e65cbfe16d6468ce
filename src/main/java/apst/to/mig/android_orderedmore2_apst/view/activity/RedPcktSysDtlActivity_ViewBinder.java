/*
 * Butter Knife view binder for RedPcktSysDtlActivity, returning a new
 * RedPcktSysDtlActivity_ViewBinding built from the target, finder and source it receives.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RedPcktSysDtlActivity_ViewBinder implements ViewBinder<RedPcktSysDtlActivity> {
    @Override
    public Unbinder bind(Finder finder, RedPcktSysDtlActivity target, Object source) {
        return new RedPcktSysDtlActivity_ViewBinding<>(target, finder, source);
    }
}
