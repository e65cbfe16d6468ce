// Replaces com.lzy.imagepicker.loader.ImageLoader (lzy ImagePicker library): a small replacement
// written from this app's callers. The picker's screens draw images through the loader the app
// sets with ImagePicker.setImageLoader (the app's GlideImageLoader implements it).
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    /** Shows the image file at path in imageView, scaled for a width x height pixel area. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
