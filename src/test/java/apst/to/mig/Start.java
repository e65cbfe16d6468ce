package apst.to.mig;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the stand-in server, then the app from its launcher
 * activity, lets it run as a device would, and writes a screenshot of each screen shown into
 * screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        AppHost.reset();
        System.out.println("stand-in server on " + AppHost.server().url());
        File folder = new File("screenshots");
        int shown = 0;
        Activity activity = AppHost.launch();
        while (activity != null) {
            AppHost.run(500);
            File file = new File(folder, (++shown) + "-" + activity.getClass().getSimpleName() + ".png");
            AppHost.screenshot(activity, file);
            System.out.println("screen " + shown + ": " + activity.getClass().getName() + " -> " + file);
            AppHost.run(3500);
            activity = AppHost.next(activity);
        }
    }
}
