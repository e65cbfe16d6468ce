/*
 * Checks under Robolectric that launching the app shows the loading screen, that launch returns
 * only after at least three seconds of uptime have passed, and that this screen then starts the
 * login screen while finishing itself.
 */
package apst.to.mig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;

import apst.to.mig.android_orderedmore2_apst.view.activity.LoadingScreenActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
    }

    @Test
    public void splashOpensLoginWhenItsFadeEnds() throws Exception {
        // Read before launch so the measured uptime covers all the frames that launch runs.
        long start = SystemClock.uptimeMillis();
        Activity splash = AppHost.launch();
        assertTrue(splash instanceof LoadingScreenActivity);
        // The host runs frames as they come due, so the 3-second fade has played out.
        assertTrue(SystemClock.uptimeMillis() - start >= 3000);
        Activity login = AppHost.next(splash);
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(splash.isFinishing());
    }
}
