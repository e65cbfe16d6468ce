/*
 * Reports soft keyboard show and hide events by watching the window's visible height. setListener
 * builds an instance whose global layout callback keeps the last accepted height. The first layout
 * only records that height, and each later layout compares its height against it.
 */
package apst.to.mig.android_orderedmore2_apst.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘弹出与收起：比较 decorView 可见高度的变化
 */
public class Softkeyboardlistener {
    /** 可见高度变化超过此值（像素）才算键盘显示或隐藏 */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private Softkeyboardlistener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first layout records the baseline without calling the listener.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // Changes of 200 px or less are ignored and leave the baseline unchanged. For
                // example, with a baseline of 1920, a keyboard opening to 1100 gives a gap of 820,
                // which calls keyBoardShow(820) and makes 1100 the baseline; closing back to 1920
                // then calls keyBoardHide(820).
                if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (listener != null) {
                        listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (listener != null) {
                        listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        Softkeyboardlistener keyboardListener = new Softkeyboardlistener(activity);
        // The callback reads this field at layout time, so a listener set right after construction
        // is in place for the first change.
        keyboardListener.listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
