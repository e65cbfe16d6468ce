/*
 * Binds the browse-record editor's views into the activity's fields and wires two of them, the
 * select-all checkbox and the delete image, to the activity's handlers through debounced click
 * listeners. The constructor does every lookup at once, so each id must exist in the inflated
 * layout with a matching type. unbind later clears each field and both listeners, and it may run
 * only once.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class BrowseRecordEditorActivity_ViewBinding<T extends BrowseRecordEditorActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor. The same view is
   * also stored, after a cast, as target.cbSelectAll.
   */
  private View selectAllView;

  private View deleteView;

  public BrowseRecordEditorActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRvList = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRvList'", RecyclerViewFinal.class);
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
    // One lookup serves both the field and the click handler, so the description names both. That
    // text appears in the exception thrown when the id is missing.
    view = finder.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll' and method 'selectAllOnClick'");
    target.cbSelectAll = finder.castView(view, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    selectAllView = view;
    // Butter Knife's DebouncingOnClickListener drops a tap that arrives while a previous one is
    // still being handled, so a fast double tap calls selectAllOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectAllOnClick(p0);
      }
    });
    target.tvDeleteNum = finder.findRequiredViewAsType(source, R.id.tv_delete_num, "field 'tvDeleteNum'", TextView.class);
    target.tvRemainNum = finder.findRequiredViewAsType(source, R.id.tv_remain_num, "field 'tvRemainNum'", TextView.class);
    target.rlNoComment = finder.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
    target.txShow = finder.findRequiredViewAsType(source, R.id.tx_show, "field 'txShow'", TextView.class);
    target.ivNo = finder.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'delete'");
    // tv_delete is cast to ImageView, so the layout must declare it as an ImageView or a subclass.
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delete(p0);
      }
    });
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tltle1 = finder.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    target.finish = finder.findRequiredViewAsType(source, R.id.finish, "field 'finish'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvList = null;
    target.swipeToLoadLayout = null;
    target.relLeftFinish = null;
    target.cbSelectAll = null;
    target.tvDeleteNum = null;
    target.tvRemainNum = null;
    target.rlNoComment = null;
    target.txShow = null;
    target.ivNo = null;
    target.tvDelete = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.tltle1 = null;
    target.finish = null;

    // The anonymous listeners capture target, so removing them drops their hold on the activity.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
