/*
 * Wires NationalNewsActivity's @BindView fields to views in the inflated layout. The constructor
 * looks up each id through the Finder, checks its type, and assigns it to the target. unbind sets
 * the same fields to null and drops the target, so this binding can be cleared only once.
 */
package apst.to.mig.android_orderedmore2_apst.socket.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.FooterView;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.HeaderView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

// Generated code from Butter Knife. Do not modify!
public class NationalNewsActivity_ViewBinding<T extends NationalNewsActivity> implements Unbinder {
  /**
   * Held from construction until unbind; a null value marks this binding as already cleared.
   */
  protected T target;

  public NationalNewsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails with an error naming the field if the id is absent from the layout
    // or the view has a different class.
    target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.btnTcpCleanClientRecv = finder.findRequiredViewAsType(source, R.id.btn_tcpCleanClientRecv, "field 'btnTcpCleanClientRecv'", Button.class);
    target.btnTcpCleanClientSend = finder.findRequiredViewAsType(source, R.id.btn_tcpCleanClientSend, "field 'btnTcpCleanClientSend'", Button.class);
    target.editTcpClientSend = finder.findRequiredViewAsType(source, R.id.edit_tcpClientSend, "field 'editTcpClientSend'", EditText.class);
    target.btnTcpClientSend = finder.findRequiredViewAsType(source, R.id.btn_tcpClientSend, "field 'btnTcpClientSend'", Button.class);
    target.txtClientRcv = finder.findRequiredViewAsType(source, R.id.txt_ClientRcv, "field 'txtClientRcv'", TextView.class);
    target.txtClientSend = finder.findRequiredViewAsType(source, R.id.txt_ClientSend, "field 'txtClientSend'", TextView.class);
    target.searchCloseBtn = finder.findRequiredViewAsType(source, R.id.search_close_btn, "field 'searchCloseBtn'", ScrollView.class);
    // The layout id swipe_target is bound to the field listView, so the id and field names differ.
    target.listView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'listView'", ListView.class);
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipeRefreshHeader = finder.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    target.swipeLoadMoreFooter = finder.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
    target.sysHornTx = finder.findRequiredViewAsType(source, R.id.sysHorn, "field 'sysHornTx'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.left = null;
    target.title = null;
    target.line = null;
    target.btnTcpCleanClientRecv = null;
    target.btnTcpCleanClientSend = null;
    target.editTcpClientSend = null;
    target.btnTcpClientSend = null;
    target.txtClientRcv = null;
    target.txtClientSend = null;
    target.searchCloseBtn = null;
    target.listView = null;
    target.swipeToLoadLayout = null;
    target.swipeRefreshHeader = null;
    target.swipeLoadMoreFooter = null;
    target.sysHornTx = null;

    // Dropping the reference releases the activity and makes any later unbind call fail at the
    // check above.
    this.target = null;
  }
}
