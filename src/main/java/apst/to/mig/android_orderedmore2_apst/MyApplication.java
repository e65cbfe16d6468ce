package apst.to.mig.android_orderedmore2_apst;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;

import apst.to.mig.android_orderedmore2_apst.languages.LocalManageUtil;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.realm.Realm;

/**
 * The application: keeps the app context, opens the local database, registers with WeChat and
 * shows its texts in the chosen language.
 */
public class MyApplication extends Application {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static IWXAPI api;
    public static Context applicationContext;
    public static Handler myHanlder;
    private static MyApplication instance;

    public static MyApplication getInstances() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        applicationContext = getApplicationContext();
        Realm.init(this);
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        LocalManageUtil.setApplicationLanguage(this);
    }

    /** A new configuration (the device turned, its language changed) brings the device's locale back. */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocalManageUtil.setApplicationLanguage(this);
    }
}
