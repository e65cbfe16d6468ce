package apst.to.mig;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import apst.to.mig.android_orderedmore2_apst.utils.SPUtils;

import standin.Accounts;
import standin.StandInServer;

/**
 * Does what Android does for the app under Robolectric: starts the stand-in server, opens the
 * launcher activity named in the manifest, opens each activity the app starts, and runs the main
 * looper.
 */
public final class AppHost {

    private static StandInServer server;

    private AppHost() {
    }

    /**
     * The stand-in server, started once in each Robolectric sandbox (a test of another graphics
     * mode runs in another one, with its own server); the app's server setting points at it.
     */
    public static synchronized StandInServer server() throws IOException {
        if (server == null) {
            server = StandInServer.start(0);
        }
        System.setProperty("server.url", server.url());
        System.setProperty("push.url", server.news.address());
        return server;
    }

    /** Clears the app's singletons, which outlive one test's application. */
    public static void reset() throws Exception {
        server();
        clear("apst.to.mig.android_orderedmore2_apst.utils.SPUtils", "sharePrefrenceUtilsInstance");
        clear("apst.to.mig.android_orderedmore2_apst.realm.RealmHelper", "mRealmHelper");
        // The last test's app is gone, and its socket service with it.
        stopApp();
        clear("apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper", "mInstance");
        Field lastClick = Class.forName("apst.to.mig.android_orderedmore2_apst.utils.Utils").getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, -1);
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        // The user has allowed what the app asks for.
        android.app.Application app = RuntimeEnvironment.getApplication();
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        // The device knows where it is.
        locate(39.9087, 116.3975, "北京市", "北京市东城区东长安街");
        // Binding a service of the app creates it and hands its binder over, as Android does.
        System.setProperty("robolectric.bindRealServices", "true");
        // The device plays any sound the app asks for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /**
     * Ends a test (call it from @After): the answers still on their way to its screens are dropped
     * and its socket service stops, so that nothing reaches its screens once the test's
     * application is gone (their late layout passes would run in the next test's start).
     */
    public static void finish() throws Exception {
        stopApp();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void stopApp() throws Exception {
        settleRequests();
        Field socket = Class.forName("apst.to.mig.android_orderedmore2_apst.socket.service.SocketService").getDeclaredField("sInstance");
        socket.setAccessible(true);
        if (socket.get(null) != null) {
            ((android.app.Service) socket.get(null)).onDestroy();
        }
    }

    /** Drops the answers still on their way to the last test's screens. */
    private static void settleRequests() throws Exception {
        Field instance = Class.forName("apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper").getDeclaredField("mInstance");
        instance.setAccessible(true);
        Object helper = instance.get(null);
        if (helper == null) {
            return;
        }
        Field client = helper.getClass().getDeclaredField("client");
        client.setAccessible(true);
        okhttp3.Dispatcher dispatcher = ((okhttp3.OkHttpClient) client.get(helper)).dispatcher();
        dispatcher.cancelAll();
        long end = System.currentTimeMillis() + 5000;
        while (dispatcher.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        Field handler = helper.getClass().getDeclaredField("handler");
        handler.setAccessible(true);
        ((android.os.Handler) handler.get(helper)).removeCallbacksAndMessages(null);
    }

    private static void clear(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Sets where the device is: its last known position, with the place it lies in. */
    public static void locate(double latitude, double longitude, String city, String address) {
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        android.os.Bundle place = new android.os.Bundle();
        place.putString("city", city);
        place.putString("address", address);
        here.setExtras(place);
        shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);
    }

    /** Opens the launcher activity of the manifest, as the home screen does. */
    public static Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, main.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
    }

    /** Opens the activity that from last started, or returns null when it started none. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper for the given time, as that much time passes on the device. */
    public static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static int users;

    /** A mobile number no test has used yet. */
    public static synchronized String newMobile() {
        return String.format("1350000%04d", users++);
    }

    /**
     * Signs a new user up, logs in through the login screen, and returns the main screen as the
     * user finds it: on its home map, once the red packets around the user arrived and the user
     * closed the notice they bring. The dialogs shown until then are forgotten
     * (ShadowDialog.getLatestDialog() is null).
     */
    public static Activity mainScreen() throws Exception {
        Activity main = login();
        until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_dissmis) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_dissmis).performClick();
        ShadowDialog.reset();
        return main;
    }

    /** Signs a new user up, logs in through the login screen, and returns the main screen it opens. */
    public static Activity login() throws Exception {
        String mobile = signUp(newMobile(), "pass123");
        Activity login = next(launch());
        type(login, R.id.ed_mobile, mobile);
        return logIn(login, "pass123");
    }

    /** Logs in on the login screen, with the mobile it shows, and returns the main screen it opens. */
    public static Activity logIn(Activity login, String password) throws Exception {
        type(login, R.id.ed_paw, password);
        tap(login, R.id.tv_login);
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login);
    }

    /** Signs a user up on the stand-in server, as the register screen does, and returns the mobile. */
    public static String signUp(String mobile, String password) throws IOException {
        post("/user/sendSmsCode", "mobile", mobile, "type", "register");
        post("/user/register", "nickname", "user" + mobile.substring(7), "password", password,
                "confirmpwd", password, "mobile", mobile, "mobile_code", server().accounts.smsCode(mobile, "register"),
                "pcode", "A1", "type", "register");
        return mobile;
    }

    /** Posts form fields to the stand-in server and returns its reply. */
    public static String post(String path, String... fields) throws IOException {
        return postAs(null, path, fields);
    }

    /** Posts form fields to the stand-in server as the user of the login token (null: no one). */
    public static String postAs(String token, String path, String... fields) throws IOException {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(server().url() + path).post(form.build());
        if (token != null) {
            request.header("token", token);
        }
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    /** Posts form fields to the stand-in server as the user logged in on this device, as the app does. */
    public static String postAsUser(String path, String... fields) throws IOException {
        return postAs(SPUtils.getInstance().getLoginToken(), path, fields);
    }

    /** The account of the user logged in on this device. */
    public static Accounts.User user() throws IOException {
        return server().accounts.byToken(SPUtils.getInstance().getLoginToken());
    }

    /** Another user, signed up and logged in on another phone: its login token. */
    public static String otherUser(String mobile, String password) throws IOException {
        signUp(mobile, password);
        return com.google.gson.JsonParser.parseString(post("/user/login", "mobile", mobile, "password", password))
                .getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
    }

    /** The row of a list at the position, once the list has it, scrolled to as a finger does when out of sight. */
    public static View row(RecyclerView list, int position) throws Exception {
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
        }
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types text into a field the activity shows. */
    public static void type(Activity activity, int id, String text) {
        ((android.widget.TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps a view the activity shows. */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Taps the main screen's tab of that name, and runs the looper while the tab opens. */
    public static void tab(Activity main, int name) {
        android.widget.RadioGroup tabs = main.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            android.widget.TextView tab = (android.widget.TextView) tabs.getChildAt(i);
            if (main.getString(name).equals(tab.getText().toString())) {
                tab.performClick();
            }
        }
        run(1000);
    }

    /** The first view of the type in the tree of view (view itself included), or null. */
    public static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Writes what the activity's window shows into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
