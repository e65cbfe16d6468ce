/*
 * Loads images by URL from three places in turn: a shared in-memory LruCache, then a disk folder
 * whose files are named by the URL's MD5, then the network on a new thread. Disk hits are copied
 * into memory. Downloads are stored in both caches. A download is shown on the main thread only if
 * the ImageView's tag still equals this URL; display sets that tag on every call with a non-empty
 * URL.
 */
package apst.to.mig.android_orderedmore2_apst.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 三级缓存加载网络图片：内存 → 本地目录 → 网络
 */
public class MyBitmapUtil {
    /**
     * Static, so every instance shares this cache whatever its folder. Capacity is an eighth of
     * the maximum heap in bytes, and sizeOf weighs each entry by its pixel byte count. For
     * example, a 256 MB heap gives 32 MB of bitmaps.
     */
    private static final LruCache<String, Bitmap> MEMORY_CACHE =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    private final File cacheDir;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * @param cacheDir 本地缓存目录
     */
    public MyBitmapUtil(Context context, String cacheDir) {
        this.cacheDir = new File(cacheDir);
    }

    /**
     * 有缓存时直接显示并返回图片；没有时后台下载，下载完成后显示到 imageView，本次返回 null
     */
    public Bitmap display(final String url, final ImageView imageView) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        imageView.setTag(url);
        Bitmap bitmap = MEMORY_CACHE.get(url);
        if (bitmap == null) {
            bitmap = readFromDisk(url);
            if (bitmap != null) {
                MEMORY_CACHE.put(url, bitmap);
            }
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return bitmap;
        }
        // Each miss starts its own thread, so simultaneous misses for one URL each download it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap downloaded = download(url);
                if (downloaded == null) {
                    return;
                }
                MEMORY_CACHE.put(url, downloaded);
                // The disk copy is the decoded bitmap re-encoded as JPEG at quality 100, not the
                // bytes that were downloaded.
                writeToDisk(url, downloaded);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been rebound to another URL during the download; then
                        // this image is dropped, though it stays cached.
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(downloaded);
                        }
                    }
                });
            }
        }).start();
        return null;
    }

    private File cacheFile(String url) {
        // The MD5 hex of the URL gives a fixed 32-character file name with no extension.
        return new File(cacheDir, MD5Utils.getMD5(url));
    }

    private Bitmap readFromDisk(String url) {
        File file = cacheFile(url);
        // An undecodable file yields null here, which sends display on to the network.
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    private void writeToDisk(String url, Bitmap bitmap) {
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(cacheFile(url));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 同步下载图片，失败返回 null
     */
    static Bitmap download(String url) {
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any status other than 200 counts as a failure and returns null.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            in = conn.getInputStream();
            return BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
