/*
 * Deletes the plain files directly inside the app's shared_prefs directory under its data dir.
 * Subdirectories are left alone, and a missing directory does nothing.
 */
package apst.to.mig.android_orderedmore2_apst.utils;

import android.content.Context;

import java.io.File;

/**
 * 本地缓存清理工具类
 */
public class FileCacheUtil {

    /**
     * 删除 /data/data/包名/shared_prefs 下的文件。
     * 已加载的 SharedPreferences 内存中的值不受影响，下次 commit 时会重新写出。
     */
    public static void cleanSharedPreference(Context context) {
        File dir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        deleteFilesByDirectory(dir);
    }

    private static void deleteFilesByDirectory(File directory) {
        if (directory == null || !directory.exists() || !directory.isDirectory()) {
            return;
        }
        // listFiles returns null on an I/O error, which also ends the call without deleting
        // anything.
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File item : files) {
            if (item.isFile()) {
                item.delete();
            }
        }
    }
}
