/*
 * Butter Knife view binder for VideoDetailsActivity: bind creates a
 * VideoDetailsActivity_ViewBinding, which performs the lookups, and returns it as the Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoDetailsActivity_ViewBinder
  implements ViewBinder<VideoDetailsActivity>
{

  @Override
  public Unbinder bind(Finder finder, VideoDetailsActivity target, Object source) {
    return new VideoDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
