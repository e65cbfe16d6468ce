// Replaces com.lzy.imagepicker.view.CropImageView (lzy ImagePicker library): a small replacement
// written from this app's callers, which use only its Style. The crop itself is automatic here:
// the centred part of the image in the focus frame's proportions, scaled to the output size.
package com.lzy.imagepicker.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    private CropImageView() {
    }

    /**
     * Crops the image at srcPath to the centred area with the focus frame's proportions, scales it
     * to outX x outY (the crop's own size when these are not positive) and writes it into dir: a
     * JPEG, or a PNG cut to a circle for the CIRCLE style unless saveRectangle. Returns the new
     * file, or null when the image cannot be read or written.
     */
    public static File cropToFile(String srcPath, File dir, int focusWidth, int focusHeight,
                                  int outX, int outY, Style style, boolean saveRectangle) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decodeFile(srcPath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int wanted = Math.max(Math.max(outX, outY), 1);
        int sample = 1;
        while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= wanted) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap source = decodeFile(srcPath, options);
        if (source == null) {
            return null;
        }
        float aspect = focusWidth > 0 && focusHeight > 0 ? (float) focusWidth / focusHeight : 1f;
        int cropW = source.getWidth();
        int cropH = Math.round(cropW / aspect);
        if (cropH > source.getHeight()) {
            cropH = source.getHeight();
            cropW = Math.round(cropH * aspect);
        }
        int left = (source.getWidth() - cropW) / 2;
        int top = (source.getHeight() - cropH) / 2;
        int width = outX > 0 ? outX : cropW;
        int height = outY > 0 ? outY : cropH;
        boolean circle = style == Style.CIRCLE && !saveRectangle;

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (circle) {
            canvas.drawOval(0, 0, width, height, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        canvas.drawBitmap(source, new Rect(left, top, left + cropW, top + cropH), new Rect(0, 0, width, height), paint);
        source.recycle();

        File file = new File(dir, "IMG_crop_" + System.currentTimeMillis() + (circle ? ".png" : ".jpg"));
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            output.compress(circle ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            output.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Decodes through a stream opened here (BitmapFactory.decodeFile closes its file through libcore). */
    private static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
