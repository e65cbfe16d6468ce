/*
 * Shrinks a photo before upload in three stages. First, a bounds-only decode picks a power-of-two
 * sample size so the long side ends at or under 1280 pixels. Then the EXIF orientation is read and
 * the bitmap is rotated upright. Finally, JPEG quality is stepped down until the bytes fit in 300
 * KB or quality reaches 10. The bytes go to a "compress" folder under the JVM temp directory with
 * a time-based name. Each shown failure before or during the write returns the input path
 * unchanged, and null input returns null.
 */
package apst.to.mig.android_orderedmore2_apst.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片
 */
public class BitmapUtil {
    /** 压缩后长边不超过此像素 */
    private static final int MAX_SIDE = 1280;
    /** 压缩后文件不超过此大小（字节） */
    private static final int MAX_BYTES = 300 * 1024;

    /**
     * 按尺寸采样、按拍摄方向旋正、按质量压缩为 JPEG，写入缓存目录，返回新文件路径；
     * 图片无法读取或写入失败时返回原路径
     */
    public static String compressImage(String filePath) {
        if (filePath == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only width and height, with no pixel memory. outWidth and
        // outHeight stay zero or negative when the file isn't a decodable image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return filePath;
        }
        // For example, 4000x3000 gives 4000/1, then 4000/2 = 2000, then 4000/4 = 1000, which is at
        // most 1280. The sample size is 4, so decoding gives about 1000x750.
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return filePath;
        }
        // BitmapFactory returns pixels in stored order and ignores EXIF orientation, so the
        // rotation has to be applied here by hand.
        int degree = readPictureDegree(filePath);
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap may hand back the same instance for an identity transform. Recycling
            // only a replaced bitmap keeps the one still in use valid.
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Each pass clears the buffer and lowers quality by 10: 90, 80, and so on down to 10. At
        // 10 the loop stops even if the result is still above MAX_BYTES.
        while (baos.size() > MAX_BYTES && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // The JPEG bytes now live in baos, so pixel memory is released before the file write.
        bitmap.recycle();

        File dir = new File(System.getProperty("java.io.tmpdir"), "compress");
        if (!dir.exists() && !dir.mkdirs()) {
            return filePath;
        }
        // The name joins the current milliseconds with the hash code of the source file's name.
        File outFile = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + new File(filePath).getName().hashCode() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(outFile);
            baos.writeTo(fos);
            fos.flush();
            return outFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return filePath;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Doubles from 1 until the long side divided by the factor is at most MAX_SIDE. Images already
     * at or under 1280 keep 1.
     */
    private static int calculateInSampleSize(int width, int height) {
        int inSampleSize = 1;
        while (Math.max(width, height) / inSampleSize > MAX_SIDE) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * 读取照片的拍摄方向（度）
     */
    private static int readPictureDegree(String path) {
        // Maps the EXIF orientation tag to clockwise degrees for Matrix.postRotate. Mirrored
        // orientations, a missing tag and an unreadable file all give 0.
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
