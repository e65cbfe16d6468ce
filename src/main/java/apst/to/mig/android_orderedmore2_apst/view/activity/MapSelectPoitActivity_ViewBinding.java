/*
 * Finds each view of the map-point picker screen in the given source and stores it in the matching
 * field of the MapSelectPoitActivity, then sets those fields back to null on unbind. The
 * constructor must run before the activity reads any of these fields. unbind may succeed only once
 * per instance, because it drops its own reference to the activity at the end.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.amap.api.maps2d.MapView;

public class MapSelectPoitActivity_ViewBinding<T extends MapSelectPoitActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  public MapSelectPoitActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: if the id is absent from the source or the view is not of the
    // given class, the Finder fails and reports the quoted field name, so binding stops at the
    // first mismatch.
    target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
    target.locationAddress = finder.findRequiredViewAsType(source, R.id.address, "field 'locationAddress'", EditText.class);
    target.ok = finder.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
    target.ll = finder.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.mInputListView = finder.findRequiredViewAsType(source, R.id.inputtip_list, "field 'mInputListView'", ListView.class);
    target.tab1 = finder.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", RadioButton.class);
    target.tab2 = finder.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", RadioButton.class);
    target.tab3 = finder.findRequiredViewAsType(source, R.id.tab3, "field 'tab3'", RadioButton.class);
    target.tab4 = finder.findRequiredViewAsType(source, R.id.tab4, "field 'tab4'", RadioButton.class);
    target.radioGroup = finder.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    // The map widget is bound like the other views; nothing here touches its lifecycle.
    target.mapView = finder.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relLeftFinish = null;
    target.locationAddress = null;
    target.ok = null;
    target.ll = null;
    target.mInputListView = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.tab4 = null;
    target.radioGroup = null;
    target.mapView = null;
    target.lv = null;
    target.tvTitle = null;

    // Releasing the activity lets it be collected and arms the guard above for any later call.
    this.target = null;
  }
}
