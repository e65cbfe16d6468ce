package apst.to.mig.android_orderedmore2_apst.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A drop-down that shows a ready-made menu layout under an anchor view. The direct children of the
 * layout are its items: each gets the item background colour, and the hover colour while pressed.
 * A touch outside the menu closes it.
 */
public class PopupMenu {

    private final ViewGroup mContentView;
    private final PopupWindow mPopupWindow;
    private int mItemBackgroundColor = Color.TRANSPARENT;
    private int mItemHoverBackgroundColor = Color.TRANSPARENT;

    /**
     * The window wraps the layout each time it shows, so items added after this still show.
     */
    public PopupMenu(ViewGroup contentView) {
        mContentView = contentView;
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is what lets a touch outside the window dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
    }

    public void setAnimationStyle(int animationStyle) {
        mPopupWindow.setAnimationStyle(animationStyle);
    }

    public void setMenuItemBackgroundColor(int color) {
        mItemBackgroundColor = color;
        applyItemBackgrounds();
    }

    public void setMenuItemHoverBackgroundColor(int color) {
        mItemHoverBackgroundColor = color;
        applyItemBackgrounds();
    }

    private void applyItemBackgrounds() {
        for (int i = 0; i < mContentView.getChildCount(); i++) {
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(mItemHoverBackgroundColor));
            background.addState(new int[]{}, new ColorDrawable(mItemBackgroundColor));
            mContentView.getChildAt(i).setBackgroundDrawable(background);
        }
    }

    /**
     * Shows the menu below anchor, moved by xOffset and yOffset pixels.
     */
    public void show(View anchor, int xOffset, int yOffset) {
        mPopupWindow.showAsDropDown(anchor, xOffset, yOffset);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
