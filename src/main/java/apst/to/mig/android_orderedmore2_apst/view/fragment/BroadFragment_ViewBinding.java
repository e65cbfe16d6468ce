/*
 * Binds BroadFragment's views. The constructor finds each view in the source by resource id,
 * checks it against the stated widget class and assigns it to the target's field. unbind nulls the
 * same fields and then the target. Every id must be present in the source when the constructor
 * runs, and unbind works only once per binding.
 */
package apst.to.mig.android_orderedmore2_apst.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Generic over T so subclasses of BroadFragment can reuse it. Every field it writes needs package
 * or wider visibility.
 */
public class BroadFragment_ViewBinding<T extends BroadFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if its id is absent or its view has a different class, naming the field
   * from the quoted string. So a layout missing any one of these views makes the whole bind fail.
   */
  public BroadFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tltle1 = finder.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    target.rel_left_finish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'rel_left_finish'", RelativeLayout.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The four tabs are bound one by one, and their RadioGroup container is bound separately just
    // after. Code can then reach either a single button or the whole group.
    target.tab1 = finder.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", RadioButton.class);
    target.tab2 = finder.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", RadioButton.class);
    target.tab3 = finder.findRequiredViewAsType(source, R.id.tab3, "field 'tab3'", RadioButton.class);
    target.tab4 = finder.findRequiredViewAsType(source, R.id.tab4, "field 'tab4'", RadioButton.class);
    target.radioGroup = finder.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.all = finder.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
    target.xiaohao = finder.findRequiredViewAsType(source, R.id.xiaohao, "field 'xiaohao'", RelativeLayout.class);
    // editext, and txLink two lines down, are cast to EditText, so the layout must declare
    // editable text fields for these ids.
    target.editext = finder.findRequiredViewAsType(source, R.id.editext, "field 'editext'", EditText.class);
    target.rlEdit = finder.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
    target.txLink = finder.findRequiredViewAsType(source, R.id.tx_link, "field 'txLink'", EditText.class);
    target.rlLink = finder.findRequiredViewAsType(source, R.id.rl_link, "field 'rlLink'", RelativeLayout.class);
    target.txAll = finder.findRequiredViewAsType(source, R.id.tx_all, "field 'txAll'", TextView.class);
    target.rlRlAll = finder.findRequiredViewAsType(source, R.id.rl_rl_all, "field 'rlRlAll'", RelativeLayout.class);
    target.select = finder.findRequiredViewAsType(source, R.id.select, "field 'select'", TextView.class);
    target.rlLabel = finder.findRequiredViewAsType(source, R.id.rl_label, "field 'rlLabel'", RelativeLayout.class);
    target.packedNum = finder.findRequiredViewAsType(source, R.id.packed_num, "field 'packedNum'", TextView.class);
    target.rlPacked = finder.findRequiredViewAsType(source, R.id.rl_packed, "field 'rlPacked'", RelativeLayout.class);
    target.textLocation = finder.findRequiredViewAsType(source, R.id.text_location, "field 'textLocation'", TextView.class);
    target.location = finder.findRequiredViewAsType(source, R.id.location, "field 'location'", ImageView.class);
    target.llLocation = finder.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", RelativeLayout.class);
    target.txLocation = finder.findRequiredViewAsType(source, R.id.tx_location, "field 'txLocation'", TextView.class);
    target.send = finder.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    target.headImg = finder.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", LinearLayout.class);
    target.eiz = finder.findRequiredViewAsType(source, R.id.eiz, "field 'eiz'", TextView.class);
    // The resource id is recyclerView while the field is recyclerview. The quoted string names the
    // field, so a failure message reports the lowercase spelling.
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
  }

  /**
   * Nulls each field set in the constructor so the fragment holds no reference to released views.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tltle1 = null;
    target.rel_left_finish = null;
    target.tv_title = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.tab4 = null;
    target.radioGroup = null;
    target.all = null;
    target.xiaohao = null;
    target.editext = null;
    target.rlEdit = null;
    target.txLink = null;
    target.rlLink = null;
    target.txAll = null;
    target.rlRlAll = null;
    target.select = null;
    target.rlLabel = null;
    target.packedNum = null;
    target.rlPacked = null;
    target.textLocation = null;
    target.location = null;
    target.llLocation = null;
    target.txLocation = null;
    target.send = null;
    target.headImg = null;
    target.eiz = null;
    target.recyclerview = null;

    // Released last, after the fields, so the check above catches every later call.
    this.target = null;
  }
}
