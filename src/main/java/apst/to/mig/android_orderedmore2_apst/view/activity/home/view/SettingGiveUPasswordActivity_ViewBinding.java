/*
 * Fills the activity's eight annotated view fields from the given source through the Finder, and
 * nulls them again on unbind. Each lookup is required and type-checked, and the quoted field
 * description names the field in the error raised when a view is missing or has the wrong type.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class SettingGiveUPasswordActivity_ViewBinding<T extends SettingGiveUPasswordActivity> implements Unbinder {
    protected T target;

    public SettingGiveUPasswordActivity_ViewBinding(T target, Finder finder, Object source) {
        // Kept so unbind can clear the same object's fields; it also marks whether the bindings
        // are still live.
        this.target = target;

        target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.edSetPhone = finder.findRequiredViewAsType(source, R.id.ed_setPhone, "field 'edSetPhone'", EditText.class);
        target.edSetYan = finder.findRequiredViewAsType(source, R.id.ed_setYan, "field 'edSetYan'", EditText.class);
        target.getCode = finder.findRequiredViewAsType(source, R.id.get_code, "field 'getCode'", TextView.class);
        target.edSetPaw = finder.findRequiredViewAsType(source, R.id.ed_setPaw, "field 'edSetPaw'", EditText.class);
        target.edSetSurePaw = finder.findRequiredViewAsType(source, R.id.ed_setSurePaw, "field 'edSetSurePaw'", EditText.class);
        target.ok = finder.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.relLeftFinish = null;
        target.tvTitle = null;
        target.edSetPhone = null;
        target.edSetYan = null;
        target.getCode = null;
        target.edSetPaw = null;
        target.edSetSurePaw = null;
        target.ok = null;

        this.target = null;
    }
}
