package apst.to.mig.android_orderedmore2_apst.redpackets.view.bezier;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The second layer of the rain: more packets, smaller and faster, falling over the first layer.
 */
public class RedPacketsMoreLayout extends RedPacketsLayout {

    public RedPacketsMoreLayout(Context context) {
        super(context);
    }

    public RedPacketsMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedPacketsMoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int packetSize() {
        return 36;
    }

    @Override
    protected long fallTime() {
        return 3000;
    }

    @Override
    protected long dropInterval() {
        return 500;
    }
}
