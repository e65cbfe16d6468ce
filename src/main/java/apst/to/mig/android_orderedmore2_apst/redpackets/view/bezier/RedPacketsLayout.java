package apst.to.mig.android_orderedmore2_apst.redpackets.view.bezier;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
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
 * {@code MessageEvents("REDENVELOPED_CLICK", id)}.
 */
public class RedPacketsLayout extends FrameLayout {

    private final List<Integer> ids = new ArrayList<>();
    private final Random random = new Random();
    private boolean raining;
    private int next;

    private final Runnable drop = new Runnable() {
        @Override
        public void run() {
            if (!raining) {
                return;
            }
            addPacket();
            postDelayed(this, dropInterval());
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
        post(drop);
    }

    /** Stops the rain and takes away the packets still falling. */
    public void stopRain() {
        raining = false;
        removeCallbacks(drop);
        ids.clear();
        next = 0;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            Object animator = getChildAt(i).getTag(R.id.rain_packet_animator);
            if (animator instanceof Animator) {
                ((Animator) animator).cancel();
            }
        }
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

    private void addPacket() {
        final int id = ids.get(next++ % ids.size());
        final ImageView packet = new ImageView(getContext());
        packet.setImageResource(R.drawable.rain_packet);
        packet.setContentDescription(getResources().getString(R.string.red_packet));
        int width = dp(packetSize());
        int height = width * 4 / 3;
        addView(packet, new LayoutParams(width, height));

        int room = Math.max(1, getWidth() - width);
        final float startX = random.nextInt(room);
        final float controlX = random.nextInt(room);
        final float endX = random.nextInt(room);
        final float startY = -height;
        final float endY = Math.max(getHeight(), height);
        final float controlY = (startY + endY) / 2;
        packet.setTranslationX(startX);
        packet.setTranslationY(startY);

        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(fallTime());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float u = 1 - t;
                packet.setTranslationX(u * u * startX + 2 * u * t * controlX + t * t * endX);
                packet.setTranslationY(u * u * startY + 2 * u * t * controlY + t * t * endY);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(packet);
            }
        });
        packet.setTag(R.id.rain_packet_animator, animator);
        packet.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                animator.cancel();
                removeView(packet);
                EventBus.getDefault().post(new MessageEvents("REDENVELOPED_CLICK", String.valueOf(id)));
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRain();
        super.onDetachedFromWindow();
    }
}
