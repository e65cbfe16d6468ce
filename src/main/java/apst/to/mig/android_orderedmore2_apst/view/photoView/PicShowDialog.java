/*
 * Shows a list of images full screen in a dialog, one ViewPager page each, with a position label
 * overlaid near the bottom. The constructor clamps the starting position once. onCreate builds the
 * view tree in code, attaches the adapter and the page listener, then jumps to that position and
 * prints its label. The inner adapter reads the outer list and count() directly, and a tap on any
 * page dismisses the whole dialog.
 */
package apst.to.mig.android_orderedmore2_apst.view.photoView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.ImageInfo;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Full-screen viewer of a review's pictures: one page per image, swiped sideways, opening on the
 * picture at the given position, with "n/total" under it. Tapping a picture closes the viewer.
 */
public class PicShowDialog extends Dialog {

    private final List<ImageInfo> mImageInfos;
    private final int mStartPosition;
    /**
     * Created in onCreate, so showIndex must not run before it.
     */
    private TextView mIndexText;

    public PicShowDialog(Context context, List<ImageInfo> imageInfos, int position) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.mImageInfos = imageInfos;
        // Clamps into 0..size-1: with 5 images, position 9 becomes 4 and -2 becomes 0; a null or
        // empty list gives 0.
        int last = imageInfos == null ? 0 : Math.max(0, imageInfos.size() - 1);
        this.mStartPosition = Math.max(0, Math.min(last, position));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(context.getResources().getColor(R.color.pic_show_background));

        ViewPager pager = new ViewPager(context);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mIndexText = new TextView(context);
        mIndexText.setTextColor(context.getResources().getColor(R.color.pic_show_index_text));
        mIndexText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indexParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                context.getResources().getDisplayMetrics());
        // Added after the pager, the label is drawn on top of the pages, 24 dp above the bottom
        // edge.
        root.addView(mIndexText, indexParams);

        setContentView(root);

        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Switches without animation. The listener fires only when the page changes, so a start of
        // 0 would never set the label; hence the direct showIndex call next.
        pager.setCurrentItem(mStartPosition, false);
        showIndex(mStartPosition);
    }

    private int count() {
        return mImageInfos == null ? 0 : mImageInfos.size();
    }

    private void showIndex(int position) {
        // Labels are one-based: position 2 of 5 shows 3/5, and an empty list shows nothing.
        mIndexText.setText(count() == 0 ? "" : (position + 1) + "/" + count());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return count();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself, so view and key match by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Each page gets a fresh ImageView whose picture Glide loads from the entry's URL; the
            // position comes from the pager and lies within getCount.
            Glide.with(container.getContext()).load(mImageInfos.get(position).getUrl()).into(imageView);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages scrolled out of range are removed from the pager, undoing the addView in
            // instantiateItem.
            container.removeView((View) object);
        }
    }
}
