/*
 * Shares a web page or an image to WeChat through the IWXAPI kept on MyApplication; type 1 sends
 * to the timeline scene and any other value to a chat session. Both public methods first get the
 * api from getApi, which stops when WeChat is not installed. Image downloads run on a new thread,
 * and the result is posted back to the main thread before the message is built. Both paths shrink
 * their bitmap with thumbData and pass the message to send.
 */
package apst.to.mig.android_orderedmore2_apst.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Toast;

import apst.to.mig.android_orderedmore2_apst.MyApplication;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享。type：1 朋友圈，2 好友。未安装微信时只提示，不发送。
 */
public class WeChatShareUtils {
    private static final int THUMB_SIZE = 150;
    /** 微信缩略图上限 32KB */
    private static final int THUMB_MAX_BYTES = 32 * 1024;

    /**
     * Posts download results back to the main thread, where the toasts and SDK calls run.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 分享网页。缩略图依次取 thumb、imageView 当前显示的图、下载 imageUrl，都没有时用应用图标。
     */
    public static void shareToWeChatWithWebpage(final Context context, final String webpageUrl, final String title,
                                                final String description, Bitmap thumb, final String imageUrl,
                                                ImageView imageView, final int type) {
        final IWXAPI api = getApi(context);
        if (api == null) {
            return;
        }
        // Thumbnail sources are tried in order: the given bitmap, then the image view's drawable
        // if it is a BitmapDrawable.
        Bitmap bitmap = thumb;
        if (bitmap == null && imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            }
        }
        // With a bitmap in hand, or no URL to fetch, the page is sent at once; a null bitmap then
        // falls back to the app icon in sendWebpage.
        if (bitmap != null || imageUrl == null || imageUrl.isEmpty()) {
            sendWebpage(context, api, webpageUrl, title, description, bitmap, type);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If download returns null, sendWebpage again falls back to the app icon.
                final Bitmap downloaded = MyBitmapUtil.download(imageUrl);
                HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        sendWebpage(context, api, webpageUrl, title, description, downloaded, type);
                    }
                });
            }
        }).start();
    }

    /**
     * 下载 imageUrl 指向的图片（如邀请海报）并作为图片消息分享
     */
    public static void shareToWeChatWithImageUrl(final Context context, final String imageUrl, final String title,
                                                 final String description, final int type) {
        final IWXAPI api = getApi(context);
        if (api == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = MyBitmapUtil.download(imageUrl);
                HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        // The image share has no fallback: without a bitmap it shows a toast and
                        // sends nothing.
                        if (bitmap == null) {
                            Toast.makeText(context, "图片下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
                        msg.title = title;
                        msg.description = description;
                        msg.thumbData = thumbData(bitmap);
                        send(api, msg, "img", type);
                    }
                });
            }
        }).start();
    }

    /**
     * 使用 MyApplication 注册的 api（没有时自行注册）；未安装微信时提示并返回 null
     */
    private static IWXAPI getApi(Context context) {
        if (MyApplication.api == null) {
            // The api is created and registered once, then reused from MyApplication on later
            // calls.
            MyApplication.api = WXAPIFactory.createWXAPI(context.getApplicationContext(), MyApplication.WX_APP_ID, true);
            MyApplication.api.registerApp(MyApplication.WX_APP_ID);
        }
        IWXAPI api = MyApplication.api;
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return null;
        }
        return api;
    }

    private static void sendWebpage(Context context, IWXAPI api, String webpageUrl, String title,
                                    String description, Bitmap thumb, int type) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb == null) {
            // decodeResource returns null when the icon cannot be decoded as a bitmap, and the
            // message then goes out without a thumbnail.
            thumb = BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon);
        }
        if (thumb != null) {
            msg.thumbData = thumbData(thumb);
        }
        send(api, msg, "webpage", type);
    }

    private static void send(IWXAPI api, WXMediaMessage msg, String kind, int type) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The kind prefix plus the current millisecond gives each request its own transaction
        // string.
        req.transaction = kind + System.currentTimeMillis();
        req.message = msg;
        // Only type 1 chooses the timeline scene; every other value goes to a chat session.
        req.scene = type == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 缩放到 150px 以内并压缩到 32KB 以内的 JPEG
     */
    private static byte[] thumbData(Bitmap source) {
        // The scale is capped at 1, so small images are never enlarged. For example, 1080×1920
        // gives 150/1920 = 0.078125 and a 84×150 thumbnail, while Math.max(1, …) keeps a very thin
        // side from rounding to 0.
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(source.getWidth(), source.getHeight()));
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap thumb = Bitmap.createScaledBitmap(source, width, height, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality drops by 10 from 90 until the JPEG fits in 32 KB or reaches 10, which is at most
        // nine encodings. The quality-10 result is returned even if it is still larger.
        while (out.size() > THUMB_MAX_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
