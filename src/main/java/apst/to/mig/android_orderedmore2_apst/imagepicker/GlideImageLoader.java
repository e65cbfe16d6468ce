/*
 * Implements the image picker library's ImageLoader by loading the local file at path with Glide.
 * It uses one placeholder for both loading and errors and caches all decoded forms on disk.
 */
package apst.to.mig.android_orderedmore2_apst.imagepicker;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import apst.to.mig.R;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * 图片选择器使用 Glide 加载本地图片
 */
public class GlideImageLoader implements ImageLoader {

    /**
     * 按 width x height 解码（尺寸无效时按控件大小），裁剪方式随 ImageView 的 scaleType
     */
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        DrawableRequestBuilder<Uri> request = Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .placeholder(R.drawable.glide_utils_placeholder)
                .error(R.drawable.glide_utils_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Both sides must be positive: a 0 x 300 request skips override entirely, not just the bad
        // side.
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(imageView);
    }
}
