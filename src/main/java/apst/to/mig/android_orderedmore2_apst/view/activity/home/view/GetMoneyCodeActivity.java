/*
 * Shows the user's receiving address with the avatar and a QR code drawn on the device, and copies
 * the address to the clipboard on OK. initData reads the two extras, loads the avatar round
 * through GlideUtils and prints the address. Only when the address is non-empty does it render a
 * 400-pixel QR bitmap with ZXing. The OK handler reuses the stored address and does nothing while
 * it is empty.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.utils.GlideUtils;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;

import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

/**
 * The receiving code: the user's avatar ("mAvatar") and wallet address ("mWalletAddress") with its
 * QR picture, which others type or scan on the transfer screen. OK copies the address.
 */
public class GetMoneyCodeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_name)
    ImageView imgName;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.img_Code)
    ImageView imgCode;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Set once in initData and read again by the copy action.
     */
    private String mWalletAddress;

    @Override
    public int getLayout() {
        return R.layout.activity_get_money_code;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.wallet_receive_code);
    }

    @Override
    public void initListener() {
        relLeftFinish.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mWalletAddress = getIntent().getStringExtra("mWalletAddress");
        GlideUtils.intoCircular(this, getIntent().getStringExtra("mAvatar"), imgName);
        tvCode.setText(mWalletAddress);
        if (!TextUtils.isEmpty(mWalletAddress)) {
            imgCode.setImageBitmap(qr(mWalletAddress, 400));
        }
    }

    /** The QR picture of text, size pixels square, black on white. */
    private static Bitmap qr(String text, int size) {
        try {
            // The MARGIN hint of 1 asks ZXing for a one-module quiet border around the code within
            // the size-by-size matrix.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size,
                    Collections.singletonMap(EncodeHintType.MARGIN, 1));
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Pixels are stored row by row: for size 400, the module bit at x=3, y=2 goes
                    // to index 2*400+3 = 803, and a set bit becomes black while a clear one
                    // becomes white.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // An encoding failure is rethrown unchecked, so it reaches initData's caller rather
            // than leaving a blank picture.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_left_finish:
                finish();
                break;
            case R.id.tv_ok:
                if (!TextUtils.isEmpty(mWalletAddress)) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip is plain text labelled address, and the toast confirms the copy
                    // only after the clip is placed.
                    clipboard.setPrimaryClip(ClipData.newPlainText("address", mWalletAddress));
                    ToastUtils.show(this, R.string.wallet_address_copied);
                }
                break;
        }
    }
}
