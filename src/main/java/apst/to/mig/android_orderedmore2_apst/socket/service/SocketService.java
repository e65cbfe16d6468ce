/*
 * Keeps one line-based TCP connection alive in the background. connect starts, once per service
 * instance, a reader thread that loops connect, login and read until destroyed, sleeping 5 s
 * between tries, and a timer that queues a heartbeat every 10 s. All writes go through a
 * single-thread executor and read the current socket when they run, so frames queued while
 * disconnected are dropped. Incoming lines and connection changes are handed to the main thread,
 * which broadcasts frames and posts sticky events.
 */
package apst.to.mig.android_orderedmore2_apst.socket.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.socket.bean.HeartBeatJsonBean;
import apst.to.mig.android_orderedmore2_apst.socket.common.EventMsg;
import apst.to.mig.android_orderedmore2_apst.utils.SPUtils;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 全国消息的长连接：连上推送服务器（设置 "push.url"，host:port，默认 127.0.0.1:8091），登录，
 * 每 10 秒发一次心跳，把收到的每一帧以广播 "tcpClientReceiver" 交给页面。连上或断开时以粘性事件
 * 告知页面能否发消息（EventMsg，以及消息为 "tcpClientReceiver" 的 MessageEvents）；断开后 5 秒重连。
 * 帧为一行一个 JSON 对象，以 type 区分：login、ping、say。
 */
public class SocketService extends Service {

    /**
     * Name of the system property read for the address; its value must be host:port.
     */
    public static final String PUSH_URL = "push.url";
    private static final String DEFAULT_PUSH = "127.0.0.1:8091";
    private static final long HEARTBEAT_SECONDS = 10;
    private static final long RECONNECT_SECONDS = 5;

    /**
     * The running instance, so the static sendContent can reach it; null before the first connect
     * and after onDestroy.
     */
    private static SocketService sInstance;

    private final SocketBinder binder = new SocketBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    /**
     * One thread, so frames are written in the order they were queued and never interleave on the
     * stream.
     */
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private Thread reader;
    /**
     * Volatile because the reader thread sets it while the writer and timer threads read it; null
     * whenever no connection is up.
     */
    private volatile Socket socket;
    /**
     * Volatile so the reader loop sees the write from onDestroy and stops.
     */
    private volatile boolean destroyed;
    private String nickName;
    private String headImageUrl;
    /**
     * Set from the intent and passed unchanged in the connection events.
     */
    private String reconnect;

    public class SocketBinder extends Binder {
        public SocketService getService() {
            return SocketService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding also starts the connection, so clients need not start the service separately.
        connect(intent);
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        connect(intent);
        // START_STICKY asks the system to recreate the service if it is killed; it may then be
        // started with a null intent, which connect tolerates.
        return START_STICKY;
    }

    /**
     * 发一条聊天内容；未连上时不发
     */
    public static void sendContent(String content) {
        // Read once into a local, so an onDestroy clearing sInstance cannot cause a null
        // dereference between the check and the call.
        SocketService service = sInstance;
        if (service != null) {
            JsonObject frame = new JsonObject();
            frame.addProperty("type", "say");
            frame.addProperty("content", content);
            // Quietly dropped inside send if the connection is down.
            service.send(frame.toString());
        }
    }

    /**
     * Synchronized so two calls at once cannot start two readers.
     */
    private synchronized void connect(Intent intent) {
        // The extras are refreshed on every call, even when already running, so the next login
        // uses them; a null intent keeps the old ones.
        if (intent != null) {
            nickName = intent.getStringExtra("nickName");
            headImageUrl = intent.getStringExtra("head_imageurl");
            reconnect = intent.getStringExtra("reconnect");
        }
        // Only the first call starts the threads; later calls only update the extras.
        if (reader != null) {
            return;
        }
        sInstance = this;
        reader = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass is one connection; readFrames returns when it drops, and the loop
                // waits and tries again.
                while (!destroyed) {
                    readFrames();
                    if (!destroyed) {
                        sleepSeconds(RECONNECT_SECONDS);
                    }
                }
            }
        }, "SocketService");
        // Daemon, so this thread never keeps the process alive by itself.
        reader.setDaemon(true);
        reader.start();
        timer.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Skips the beat while disconnected; the first beat goes out 10 s after connect is
                // first called.
                if (socket != null) {
                    send(gson.toJson(new HeartBeatJsonBean("ping")));
                }
            }
        }, HEARTBEAT_SECONDS, HEARTBEAT_SECONDS, TimeUnit.SECONDS);
    }

    /** 连接一次并读到断开为止 */
    private void readFrames() {
        String address = System.getProperty(PUSH_URL, DEFAULT_PUSH);
        int colon = address.lastIndexOf(':');
        Socket s = new Socket();
        try {
            // Connecting gives up after 10000 ms with an IOException.
            s.connect(new InetSocketAddress(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1))), 10000);
            // Published only after the connect succeeds, so heartbeats and sends before this point
            // are dropped.
            socket = s;
            JsonObject login = new JsonObject();
            login.addProperty("type", "login");
            login.addProperty("token", SPUtils.getInstance().getLoginToken());
            // Values from the intent win; the stored profile fills in when none was given.
            login.addProperty("nickname", nickName != null ? nickName : SPUtils.getInstance().getNickName());
            login.addProperty("headimgurl", headImageUrl != null ? headImageUrl : SPUtils.getInstance().getHeadimgurl());
            // Queued before tellConnected(true), so the single writer sends the login ahead of any
            // frame a page sends on hearing of the connection.
            send(login.toString());
            tellConnected(true);
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            // Reads until the server closes the stream (null) or the socket is closed, which
            // throws and lands in the catch.
            for (String line; (line = in.readLine()) != null; ) {
                final String frame = line;
                // Posted to the main thread in arrival order, so broadcasts go out in the order
                // the lines came in.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("tcpClientReceiver");
                        intent.putExtra("tcpClientReceiver", frame);
                        sendBroadcast(intent);
                    }
                });
            }
        } catch (IOException | RuntimeException e) {
            XLog.e("推送服务器连接失败：" + e);
        } finally {
            // Cleared first, so writes queued from now on are dropped instead of hitting a closed
            // socket.
            socket = null;
            try {
                s.close();
            } catch (IOException ignored) {
            }
            // After onDestroy no disconnect event is sent.
            if (!destroyed) {
                tellConnected(false);
            }
        }
    }

    private void tellConnected(final boolean connected) {
        // Captured now, so the event carries the value current at this moment, not when the post
        // runs.
        final String how = reconnect;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Sticky, so a page that registers later still gets the latest state.
                EventBus.getDefault().postSticky(new EventMsg(connected));
                EventBus.getDefault().postSticky(new MessageEvents("tcpClientReceiver", "tcpClientReceiver", connected, how));
            }
        });
    }

    private void send(final String frame) {
        writer.execute(new Runnable() {
            @Override
            public void run() {
                // The socket is read when the task runs, not when it was queued.
                Socket s = socket;
                if (s == null) {
                    return;
                }
                try {
                    OutputStream out = s.getOutputStream();
                    out.write((frame + "\n").getBytes(StandardCharsets.UTF_8));
                    out.flush();
                } catch (IOException e) {
                    XLog.e("推送消息发送失败：" + e);
                }
            }
        });
    }

    private static void sleepSeconds(long seconds) {
        try {
            Thread.sleep(seconds * 1000);
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the loop then rechecks destroyed.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before closing, so when the reader's read fails it neither reports a disconnect nor
        // retries.
        destroyed = true;
        // Cleared only if it still points here, so a newer instance is kept.
        if (sInstance == this) {
            sInstance = null;
        }
        // Stops further heartbeats; writer.shutdownNow below discards frames queued but not yet
        // sent.
        timer.shutdownNow();
        writer.shutdownNow();
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        if (reader != null) {
            // Wakes the reader if it is sleeping between tries.
            reader.interrupt();
        }
    }
}
