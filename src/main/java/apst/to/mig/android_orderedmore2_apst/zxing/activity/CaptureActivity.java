package apst.to.mig.android_orderedmore2_apst.zxing.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;

/**
 * The QR scanner. The camera is a device this build has no access to; its stand-in sees the QR
 * code whose text the setting "camera.qr" (a system property) holds. A code in view is read after
 * a short focus, and the scanner returns it to its caller as the extra "text" with result code 2,
 * which is what the callers check. With nothing in view the finder waits until it is closed.
 */
public class CaptureActivity extends BaseActivity {

    /** The setting holding the text of the QR code in front of the camera stand-in. */
    public static final String CAMERA_QR = "camera.qr";
    /** The result code of a successful scan. */
    public static final int RESULT_SCANNED = 2;
    private static final long FOCUS_MILLIS = 500;

    private RelativeLayout relLeftFinish;
    private TextView tvHint;
    private final Handler handler = new Handler();
    private final Runnable decode = new Runnable() {
        @Override
        public void run() {
            String text = System.getProperty(CAMERA_QR);
            if (TextUtils.isEmpty(text)) {
                handler.postDelayed(this, FOCUS_MILLIS);
                return;
            }
            tvHint.setText(text);
            Intent data = new Intent();
            data.putExtra("text", text);
            setResult(RESULT_SCANNED, data);
            finish();
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_capture;
    }

    @Override
    public void initView() {
        relLeftFinish = (RelativeLayout) findViewById(R.id.rel_left_finish);
        tvHint = (TextView) findViewById(R.id.capture_hint);
    }

    @Override
    public void initListener() {
        relLeftFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        handler.postDelayed(decode, FOCUS_MILLIS);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(decode);
        super.onDestroy();
    }
}
