package apst.to.mig.android_orderedmore2_apst.redpackets.view.bezier;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * The red-envelope rain: red packets fall from the top to the bottom along a quadratic Bezier
 * curve, one every little while, each carrying the id of one of the rain's packets (in turn). A
 * packet the user taps is taken out of the rain and reported as
 * {@code MessageEvents("REDENVELOPED_CLICK", id)}. The packets move on a clock tick (FRAME ms),
 * each to where its time on the curve puts it.
 */
public class RedPacketsLayout extends FrameLayout {

    /** The time between two moves of the packets, in ms. */
    private static final int FRAME = 40;

    /** One falling packet: its view, the start, control and end points of its curve, its start time. */
    private static class Packet {
        ImageView view;
        float startX;
        float controlX;
        float endX;
        float startY;
        float controlY;
        float endY;
        long start;
    }

    private final List<Integer> ids = new ArrayList<>();
    private final List<Packet> falling = new ArrayList<>();
    private final Random random = new Random();
    private boolean raining;
    private int next;
    private long lastDrop;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!raining) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            if (now - lastDrop >= dropInterval()) {
                lastDrop = now;
                addPacket(now);
            }
            move(now);
            postDelayed(this, FRAME);
        }
    };

    public RedPacketsLayout(Context context) {
        super(context);
    }

    public RedPacketsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedPacketsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts the rain of the given packets; with none, nothing falls. */
    public void startRain(List<Integer> packetIds) {
        stopRain();
        ids.addAll(packetIds);
        if (ids.isEmpty()) {
            return;
        }
        raining = true;
        lastDrop = SystemClock.uptimeMillis() - dropInterval();
        post(tick);
    }

    /** Stops the rain and takes away the packets still falling. */
    public void stopRain() {
        raining = false;
        removeCallbacks(tick);
        ids.clear();
        next = 0;
        falling.clear();
        removeAllViews();
    }

    /** The width of a falling packet, in dp. */
    protected int packetSize() {
        return 48;
    }

    /** How long a packet takes from the top to the bottom, in ms. */
    protected long fallTime() {
        return 4000;
    }

    /** The time between two packets, in ms. */
    protected long dropInterval() {
        return 800;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private void addPacket(long now) {
        final int id = ids.get(next++ % ids.size());
        final Packet packet = new Packet();
        packet.view = new ImageView(getContext());
        packet.view.setImageResource(R.drawable.rain_packet);
        packet.view.setContentDescription(getResources().getString(R.string.red_packet));
        int width = dp(packetSize());
        int height = width * 4 / 3;
        addView(packet.view, new LayoutParams(width, height));

        int room = Math.max(1, getWidth() - width);
        packet.startX = random.nextInt(room);
        packet.controlX = random.nextInt(room);
        packet.endX = random.nextInt(room);
        packet.startY = -height;
        packet.endY = Math.max(getHeight(), height);
        packet.controlY = (packet.startY + packet.endY) / 2;
        packet.start = now;
        falling.add(packet);
        packet.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                falling.remove(packet);
                removeView(packet.view);
                EventBus.getDefault().post(new MessageEvents("REDENVELOPED_CLICK", String.valueOf(id)));
            }
        });
    }

    /** Puts each packet where its time on its curve says; a packet at the bottom leaves. */
    private void move(long now) {
        for (int i = falling.size() - 1; i >= 0; i--) {
            Packet packet = falling.get(i);
            float t = (now - packet.start) / (float) fallTime();
            if (t >= 1) {
                falling.remove(i);
                removeView(packet.view);
                continue;
            }
            float u = 1 - t;
            packet.view.setTranslationX(u * u * packet.startX + 2 * u * t * packet.controlX + t * t * packet.endX);
            packet.view.setTranslationY(u * u * packet.startY + 2 * u * t * packet.controlY + t * t * packet.endY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRain();
        super.onDetachedFromWindow();
    }
}
