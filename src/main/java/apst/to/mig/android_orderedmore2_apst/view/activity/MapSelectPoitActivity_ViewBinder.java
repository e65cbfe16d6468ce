package apst.to.mig.android_orderedmore2_apst.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * This hands Butter Knife a MapSelectPoitActivity_ViewBinding for the given target and source.
 */
public final class MapSelectPoitActivity_ViewBinder
        implements ViewBinder<MapSelectPoitActivity> {
  @Override
  public Unbinder bind(Finder finder, MapSelectPoitActivity target, Object source) {
    return new MapSelectPoitActivity_ViewBinding<>(target, finder, source);
  }
}
