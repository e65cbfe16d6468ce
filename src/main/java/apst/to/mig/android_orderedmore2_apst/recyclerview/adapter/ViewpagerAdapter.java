/*
 * Builds each ViewPager page when it is needed. instantiateItem creates an ImageView, starts its
 * Glide load, adds it to the container and returns the view itself as the page key. destroyItem
 * removes that same view, and because the key is the view, isViewFromObject is an identity check.
 */
package apst.to.mig.android_orderedmore2_apst.recyclerview.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * One page per image URL, each an ImageView filled by Glide; page i shows urlList.get(i).
 */
public class ViewpagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<String> urlList;

    public ViewpagerAdapter(Context context, List<String> urlList) {
        this.context = context;
        this.urlList = urlList;
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return urlList == null ? 0 : urlList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // FIT_CENTER keeps the aspect ratio, so an image whose shape differs from the page leaves
        // empty bars.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(context).load(urlList.get(position)).into(imageView);
        // The view has to be added here, because the pager only shows children that the adapter
        // put into the container.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the ImageView returned by instantiateItem, so the cast always holds.
        container.removeView((View) object);
    }
}
