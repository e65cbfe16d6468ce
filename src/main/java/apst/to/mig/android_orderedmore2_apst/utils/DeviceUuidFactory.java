/*
 * Gives one UUID that is kept across launches in private SharedPreferences. A stored value wins.
 * Otherwise a name-based UUID is derived from ANDROID_ID. It falls back to a random UUID when that
 * id is null, empty, equal to BROKEN_ANDROID_ID, or can't be encoded.
 */
package apst.to.mig.android_orderedmore2_apst.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * 设备唯一标识：优先由 ANDROID_ID 生成，取不到则随机生成，首次生成后保存在 SharedPreferences
 */
public class DeviceUuidFactory {
    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_DEVICE_ID = "device_id";
    /** 部分 2.2 设备共用的错误 ANDROID_ID */
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    private static volatile DeviceUuidFactory instance;
    private final UUID uuid;

    private DeviceUuidFactory(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String id = prefs.getString(PREFS_DEVICE_ID, null);
        if (id != null) {
            uuid = UUID.fromString(id);
            return;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        UUID generated;
        if (androidId != null && !androidId.isEmpty() && !BROKEN_ANDROID_ID.equals(androidId)) {
            try {
                // nameUUIDFromBytes is deterministic, so the same ANDROID_ID yields the same UUID
                // even after the preferences are cleared.
                generated = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
            } catch (UnsupportedEncodingException e) {
                generated = UUID.randomUUID();
            }
        } else {
            generated = UUID.randomUUID();
        }
        uuid = generated;
        // commit writes synchronously, so the value is on disk before the constructor returns.
        prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
    }

    public static DeviceUuidFactory getInstance(Context context) {
        // Double-checked locking on the volatile field. Only the application context is passed on.
        if (instance == null) {
            synchronized (DeviceUuidFactory.class) {
                if (instance == null) {
                    instance = new DeviceUuidFactory(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
