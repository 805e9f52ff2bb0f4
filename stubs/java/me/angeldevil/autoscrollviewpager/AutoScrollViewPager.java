package me.angeldevil.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Stand-in for the auto-scrolling ViewPager library, with the members HomeFragment calls:
 * startAutoScroll(interval) turns to the next page (after the last, back to the first) every
 * interval ms until stopAutoScroll() stops it; setScrollFactgor keeps the factor the library slows
 * the page animation by.
 */
public class AutoScrollViewPager extends ViewPager implements Runnable {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int interval;
	private double scrollFactor = 1.0;

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollFactgor(double factor) {
		scrollFactor = factor;
	}

	/** Starts turning the pages every interval ms. */
	public void startAutoScroll(int interval) {
		this.interval = interval;
		handler.removeCallbacks(this);
		handler.postDelayed(this, interval);
	}

	/** Stops turning the pages. */
	public void stopAutoScroll() {
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		PagerAdapter adapter = getAdapter();
		if (adapter != null && adapter.getCount() > 1) {
			setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
		}
		handler.postDelayed(this, interval);
	}
}
