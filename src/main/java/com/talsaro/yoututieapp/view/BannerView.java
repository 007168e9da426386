/*
 * Shows a list of items as swipeable image pages with a row of dots along the bottom edge, and can
 * advance the pages on a timer. setData installs a fresh adapter and rebuilds one dot per item.
 * The one BannerPager both recolours the dots on each page change and, as a posted Runnable,
 * advances a page every AUTOPLAY_DELAY milliseconds once start is called. Each page loads
 * String.valueOf of its item, so any T works whose string form is the image address.
 */
package com.talsaro.yoututieapp.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talsaro.yoututieapp.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging banner of images, one page per item (an image URL), with a dot indicator and autoplay.
 * Each page shows its picture through util.ImageLoader, as the lists do.
 */
public class BannerView<T> extends FrameLayout {

    private static final long AUTOPLAY_DELAY = 3000;
    private ViewPager viewPager;
    private LinearLayout indicator;
    private List<T> data = new ArrayList<>();
    private OnBannerClickListener listener;
    private final BannerPager pager = new BannerPager();

    public interface OnBannerClickListener {
        void onBannerClick(ViewPager view, View child, int position);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager);
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(pager);
    }

    public void setData(List<T> data) {
        this.data = data;
        viewPager.setAdapter(new BannerAdapter());
        indicator.removeAllViews();
        // Dots are 6 dp square. At density 2 that is 12 px, with 6 px margins at the sides and 12
        // px above and below.
        int dot = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dot, dot);
            params.setMargins(dot / 2, dot, dot / 2, dot);
            indicator.addView(new View(getContext()), params);
        }
        // Setting an adapter fires no page-selected event, so the first dot is lit here by hand.
        // With an empty list there are no dots and this does nothing.
        pager.onPageSelected(0);
    }

    public void setIsNeedIndicator(boolean needIndicator) {
        indicator.setVisibility(needIndicator ? VISIBLE : GONE);
    }

    /**
     * Turns to the next page every few seconds, back to the first after the last.
     */
    public void start() {
        // Dropping any pending step first keeps repeated start calls from queuing several
        // runnables, which would advance more than one page per delay.
        removeCallbacks(pager);
        postDelayed(pager, AUTOPLAY_DELAY);
    }

    public void setIClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    private class BannerPager extends ViewPager.SimpleOnPageChangeListener implements Runnable {

        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < indicator.getChildCount(); i++) {
                indicator.getChildAt(i).setBackgroundColor(i == position ? Color.WHITE : Color.GRAY);
            }
        }

        @Override
        public void run() {
            // Wraps to the first page: with 3 items on page 2, (2 + 1) % 3 is 0. With zero or one
            // item the page stays put but the step is still reposted, so autoplay keeps running.
            if (data.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % data.size());
            }
            postDelayed(this, AUTOPLAY_DELAY);
        }
    }

    private class BannerAdapter extends PagerAdapter implements OnClickListener {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so comparing identity is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setBackgroundColor(Color.LTGRAY);
            ImageLoader.load(page, String.valueOf(data.get(position)));
            page.setOnClickListener(this);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position reported is the pager's current item, not one looked up from the
                // tapped view.
                listener.onBannerClick(viewPager, v, viewPager.getCurrentItem());
            }
        }
    }
}
