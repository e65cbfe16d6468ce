/*
 * Wraps Glide requests that load a URL into an ImageView. Each request shows the same placeholder
 * while loading and on error, and uses DiskCacheStrategy.ALL so both source and transformed images
 * are cached on disk. Requests can also crop to a circle, or centre-crop and then round the
 * corners. Each public entry first asks canLoad, so nothing is requested for a finishing or
 * destroyed Activity. The nested transform converts its dp radius to pixels once, in its
 * constructor, and draws the source through a shader into a rounded rectangle.
 */
package apst.to.mig.android_orderedmore2_apst.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import apst.to.mig.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Glide 图片加载封装。页面已销毁时不再加载。
 */
public class GlideUtils {

    /**
     * 普通加载
     */
    public static void intoDefault(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url)
                .placeholder(R.drawable.glide_utils_placeholder)
                .error(R.drawable.glide_utils_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 圆形头像
     */
    public static void intoCircular(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url)
                .placeholder(R.drawable.glide_utils_circle_placeholder)
                .error(R.drawable.glide_utils_circle_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransform(context))
                .into(imageView);
    }

    /**
     * 圆形头像（同 intoCircular）
     */
    public static void intoCircle(Context context, String url, ImageView imageView) {
        // Same as intoCircular, under another name.
        intoCircular(context, url, imageView);
    }

    /**
     * 居中裁剪后圆角
     *
     * @param radius 圆角半径（dp）
     */
    public static void loadRoundImage(Context context, String url, int radius, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        // Transforms run in the order given. CenterCrop first fits the image to the target size,
        // then the corners of that cropped image are rounded.
        Glide.with(context).load(url)
                .placeholder(R.drawable.glide_utils_placeholder)
                .error(R.drawable.glide_utils_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CenterCrop(context), new GlideRoundTransform(context, radius))
                .into(imageView);
    }

    private static boolean canLoad(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Only an Activity is checked for liveness. Any other non-null Context, such as the
            // application, always passes.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * 圆角变换
     */
    private static class GlideRoundTransform extends BitmapTransformation {
        private final float radius;

        GlideRoundTransform(Context context, int radiusDp) {
            super(context);
            // Uses the system display density. For example, 8 dp at density 3 gives a 24 px
            // radius.
            radius = Resources.getSystem().getDisplayMetrics().density * radiusDp;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The output keeps the source's size; outWidth and outHeight are unused here.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The rounded radius is part of the key so images with different radii don't share
            // cache entries. For example, a 24 px radius appends "24" to the class name.
            return getClass().getName() + Math.round(radius);
        }
    }
}
