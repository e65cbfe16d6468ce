/*
 * Callback pair that reports either a finished Bitmap or the Exception that stopped it.
 */
package apst.to.mig.android_orderedmore2_apst.itfc;

import android.graphics.Bitmap;

public interface HttpCallBackListener {
    void onBitMapFinish(Bitmap bitMap);

    void onBitMapError(Exception e);
}
