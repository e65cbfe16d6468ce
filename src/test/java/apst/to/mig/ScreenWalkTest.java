package apst.to.mig;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Walks the app by touch on a phone of 360 by 740 dp, from its start to each screen and dialog
 * within three touches (the sign-in screen and what it opens, the main screen's tabs, and what each
 * tab opens): every control that the app listens to has a size, lies on the screen, and a touch at
 * it reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.finish();
    }

    @Test
    public void everyControlWithinThreeTouchesOfTheStartIsOnTheScreenAndReachedByATouch() throws Exception {
        Activity splash = AppHost.launch();
        AppHost.run(4000);
        Activity login = AppHost.next(splash);
        walk(login, login.getWindow().getDecorView(), true);

        AppHost.type(login, R.id.ed_mobile, AppHost.signUp(AppHost.newMobile(), "pass123"));
        AppHost.type(login, R.id.ed_paw, "pass123");
        touch(login.getWindow().getDecorView(), login.findViewById(R.id.tv_login), true);
        AppHost.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity main = AppHost.next(login);
        AppHost.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_dissmis) != null);
        Dialog notice = ShadowDialog.getLatestDialog();
        touch(notice.getWindow().getDecorView(), notice.findViewById(R.id.iv_dissmis), true);
        ShadowDialog.reset();

        RadioGroup tabs = main.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            touch(main.getWindow().getDecorView(), tabs.getChildAt(i), true);
            settle();
            walk(main, main.getWindow().getDecorView(), true);
        }
    }

    /**
     * Checks each control of the window; with open, touches each for real and checks the screen
     * or the window that it opens, then closes that again.
     */
    private static void walk(Activity activity, View root, boolean open) throws Exception {
        for (View control : controls(root, new ArrayList<>())) {
            if (!control.isShown() || !root.isShown()) {
                continue;
            }
            List<View> before = windows();
            touch(root, control, open);
            if (!open) {
                continue;
            }
            settle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                ActivityController<? extends Activity> opened = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                settle();
                walk(opened.get(), opened.get().getWindow().getDecorView(), false);
                opened.pause().stop().destroy();
            }
            for (View window : windows()) {
                if (!before.contains(window) && window.isShown()) {
                    walk(activity, window, false);
                }
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.getWindow().getDecorView() != root) {
                dialog.dismiss();
            }
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup != null && popup.isShowing() && popup.getContentView().getRootView() != root) {
                popup.dismiss();
            }
            AppHost.run(300);
        }
    }

    /** The views of the tree that the app's own code listens to for a click. */
    private static List<View> controls(View view, List<View> found) throws Exception {
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        View.OnClickListener listener = clickListener(view);
        boolean empty = view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 0;
        if (listener != null && listener.getClass().getName().startsWith("apst.to.mig") && !empty) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                controls(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /**
     * Touches the control as a finger does (scrolled into sight first where it lies in a list or a
     * scroll view) and fails unless it has a size, lies on the screen and a touch reaches it. With
     * perform, the control then does what it does; otherwise the touch is only noted.
     */
    private static void touch(View root, View control, boolean perform) throws Exception {
        String name = name(control);
        assertTrue(name + " is 0 px", control.getWidth() > 0 && control.getHeight() > 0);
        boolean scrolls = inScrolling(control);
        Rect seen = new Rect();
        if (!control.getGlobalVisibleRect(seen) || seen.width() < control.getWidth() || seen.height() < control.getHeight()) {
            control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
            AppHost.run(300);
            if (!control.getGlobalVisibleRect(seen) && scrolls) {
                return;
            }
        }
        int[] at = new int[2];
        control.getLocationOnScreen(at);
        int[] origin = new int[2];
        root.getLocationOnScreen(origin);
        int x = at[0] - origin[0];
        int y = at[1] - origin[1];
        if (!scrolls) {
            assertTrue(name + " at " + x + "," + y + " is off the screen", x >= 0 && y >= 0
                    && x + control.getWidth() <= root.getWidth() && y + control.getHeight() <= root.getHeight());
        }
        Object listeners = listenerInfo(control);
        Field onClick = onClickField();
        View.OnClickListener listener = clickListener(control);
        boolean[] reached = {false};
        View.OnClickListener noted = view -> {
            reached[0] = true;
            if (perform) {
                listener.onClick(view);
            }
        };
        if (listener != null) {
            onClick.set(listeners, noted);
        }
        // The centre first, then nearer each edge, as a finger may touch a control beside what covers it.
        float[] spots = {.5f, .5f, .2f, .5f, .8f, .5f, .5f, .2f, .5f, .8f, .03f, .5f, .97f, .5f, .5f, .05f, .5f, .95f};
        for (int i = 0; i < spots.length && !reached[0]; i += 2) {
            float fx = seen.left - origin[0] + (seen.width() - 1) * spots[i];
            float fy = seen.top - origin[1] + (seen.height() - 1) * spots[i + 1];
            long now = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fx, fy, 0));
            AppHost.run(50);
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, fx, fy, 0));
            AppHost.run(50);
            if (listener == null) {
                reached[0] = control instanceof Checkable && ((Checkable) control).isChecked();
                break;
            }
        }
        if (listener != null && onClick.get(listeners) == noted) {
            onClick.set(listeners, listener);
        }
        assertTrue(name + " is not reached by a touch", reached[0]);
    }

    private static View.OnClickListener clickListener(View view) throws Exception {
        Object listeners = listenerInfo(view);
        return listeners == null ? null : (View.OnClickListener) onClickField().get(listeners);
    }

    /** The view's listeners (View.mListenerInfo), or null while it has none. */
    private static Object listenerInfo(View view) throws Exception {
        Field info = View.class.getDeclaredField("mListenerInfo");
        info.setAccessible(true);
        return info.get(view);
    }

    /** The field of the listeners that holds the click listener. */
    private static Field onClickField() throws Exception {
        Field onClick = Class.forName("android.view.View$ListenerInfo").getDeclaredField("mOnClickListener");
        onClick.setAccessible(true);
        return onClick;
    }

    /** Whether the view lies in a list, a pager or a scroll view, where a finger brings it into sight. */
    private static boolean inScrolling(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof android.widget.ScrollView || parent instanceof android.widget.HorizontalScrollView
                    || parent instanceof android.widget.AbsListView || parent instanceof android.support.v7.widget.RecyclerView
                    || parent instanceof android.support.v4.view.ViewPager) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        String name = view.getClass().getSimpleName();
        if (view.getId() > 0) {
            try {
                name += " " + view.getResources().getResourceEntryName(view.getId());
            } catch (android.content.res.Resources.NotFoundException e) {
                name += " " + view.getId();
            }
        }
        if (view instanceof android.widget.TextView) {
            name += " '" + ((android.widget.TextView) view).getText() + "'";
        }
        return name + " in " + view.getContext().getClass().getSimpleName();
    }

    /** The windows shown: each activity's, dialog's and popup's root view. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        return new ArrayList<>((List<View>) views.get(global));
    }

    /** Lets the server's answers arrive and the screen lay them out. */
    private static void settle() throws Exception {
        AppHost.run(500);
        Thread.sleep(200);
        AppHost.run(500);
    }
}
