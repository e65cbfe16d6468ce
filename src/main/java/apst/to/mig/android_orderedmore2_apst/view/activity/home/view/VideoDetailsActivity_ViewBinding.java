/*
 * Fills the activity's four annotated view fields through the Finder with required, type-checked
 * lookups, and nulls them on unbind. Calling unbind twice throws, because the first call clears
 * target.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.jzvd.JZVideoPlayerStandard;

public class VideoDetailsActivity_ViewBinding<T extends VideoDetailsActivity> implements Unbinder {
    protected T target;

    public VideoDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.jz = finder.findRequiredViewAsType(source, R.id.jz, "field 'jz'", JZVideoPlayerStandard.class);
        target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.relLeftFinish = null;
        target.tvTitle = null;
        target.jz = null;
        target.webview = null;

        this.target = null;
    }
}
