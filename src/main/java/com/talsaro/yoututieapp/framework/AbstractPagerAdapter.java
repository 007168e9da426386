/*
 * Base pager adapter whose pages are views built by a subclass's createItem, added to the
 * ViewPager when instantiated and removed when destroyed, so each page object is its own view.
 * When looping is on, getCount reports Integer.MAX_VALUE instead of the constructor's count.
 */
package com.talsaro.yoututieapp.framework;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public abstract class AbstractPagerAdapter extends PagerAdapter {

	private boolean looping = false;
	private int count = 0;

	public AbstractPagerAdapter(int count) {
		// A zero or negative count leaves count at 0.
		if(count>0) this.count = count;
	}

	public AbstractPagerAdapter setLooping(boolean looping) {
		this.looping = looping;
		return this;
	}

	public int getCount() {
		return looping ? Integer.MAX_VALUE : count;
	}

	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	/**
	 * The position passed on to createItem is the raw one, which can exceed count when looping is
	 * on.
	 */
	public Object instantiateItem(ViewGroup container, int position) {
		View v = (View) createItem(container, position);
		((ViewPager) container).addView(v);
		return v;
	}
	
	public abstract Object createItem(ViewGroup container, int position);

}
