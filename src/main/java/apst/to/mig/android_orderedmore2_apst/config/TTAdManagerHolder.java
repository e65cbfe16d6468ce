package apst.to.mig.android_orderedmore2_apst.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲(头条)广告 SDK 的 TTAdManager 持有者；未调用 init 时 get() 也会在首次使用时取得管理器
 */
public class TTAdManagerHolder {

    private static TTAdManager sAdManager;

    /** 应用启动时调用；广告 SDK 无需其它配置 */
    public static void init(Context context) {
        get();
    }

    public static synchronized TTAdManager get() {
        if (sAdManager == null) {
            sAdManager = TTAdSdk.getAdManager();
        }
        return sAdManager;
    }
}
