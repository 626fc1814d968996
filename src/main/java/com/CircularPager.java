/*
 * Arranges its AppGridPage children as a wheel: pages sit 90 degrees apart around their bottom
 * corner, and one degree value turns the whole set so the current page stands upright.
 * collectChildren must run before layout or before setDegree can place pages, and it needs at
 * least three pages because loadApps fills the first three. The snap and delta methods work out
 * how far the degree must turn to reach another page, with the direction set by layout direction.
 * Touches go to the current page.
 */
package com;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.grid.AppGridPage;

import java.util.ArrayList;
import java.util.List;

import net.talrolor.AppStore;
import net.talrolor.AppInfo;
import net.talrolor.AppLists;
import net.talrolor.AngleMath;
import net.talrolor.ViewUtils;
import net.talrolor.AppItemView;
import net.talrolor.FirstPageEditCallback;
import net.talrolor.SecondPageEditCallback;
import net.talrolor.AppLaunchClickListener;
import net.talrolor.AppLogger;
import net.talrolor.AppLoggerFactory;

public class CircularPager extends FrameLayout implements View.OnTouchListener {
	private static final AppLogger LOG = AppLoggerFactory.getLogger(CircularPager.class.getSimpleName());
	private float degree;
	private AppGridPage[] pages;
	private PointF pivot = new PointF();
	private AppGridPage firstItem;
	private AppGridPage secondItem;
	private AppGridPage thirdItem;
	private int page = 0;

	private final OnClickListener clickListener = new AppLaunchClickListener(this);

	/**
	 * Keeps the items whose tag is an AppInfo but adds each item's getAppInfo value, then passes
	 * the list through AppLists.filterValid; null or empty input gives an empty list.
	 */
	private List<AppInfo> collectApps(AppItemView[] items) {
		List<AppInfo> apps = new ArrayList<AppInfo>();
		if (items != null && items.length > 0) {
			for (AppItemView item : items) {
				if (item.getTag() instanceof AppInfo) {
					apps.add(item.getAppInfo());
				}
			}
			apps = AppLists.filterValid(apps);
		}
		return apps;
	}

	public CircularPager(Context context) {
		super(context);
		init(context);
	}

	public CircularPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CircularPager(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		setPersistentDrawingCache(PERSISTENT_ANIMATION_CACHE | PERSISTENT_SCROLLING_CACHE);
		setDrawingCacheBackgroundColor(Color.BLACK);
		// pages is still null here, so setPage only records page 0 and its degree; the rotations
		// are applied once collectChildren runs.
		setPage(0);
	}

	/**
	 * Returns a turn, not a target angle. Left to right with three pages and min −270, a target of
	 * −90 from −20 gives −70, and from −200 it gives −270 + 110 = −160, so the turn stays
	 * negative.
	 */
	public float snapAngle(float angle) {
		boolean isRtl = ViewUtils.isRtl(this);
		float min = isRtl ? 90 * pages.length : -90 * pages.length;
		angle = AngleMath.wrap(angle, min);
		float a = angleForPage(AngleMath.nextIndex(getPage(), pages.length));
		if (a > angle) {
			a = isRtl ? a - angle : min + (a - angle);
		} else {
			a = isRtl ? min + (a - angle) : a - angle;
		}
		return a;
	}

	/**
	 * Mirror of snapAngle toward the previous page: left to right, a target below the wrapped
	 * angle has 270 added, so the turn stays positive.
	 */
	public float snapAngleBack(float angle) {
		float a;
		boolean isRtl = ViewUtils.isRtl(this);
		float min = isRtl ? 90 * pages.length : -90 * pages.length;
		angle = AngleMath.wrap(angle, min);
		a = angleForPage(AngleMath.previousIndex(getPage(), pages.length));
		if (a < angle) {
			a = isRtl ? a - angle : a - angle - min;
		} else {
			a = isRtl ? a - angle - min : a - angle;
		}
		return a;
	}

	public float angleForPage(int p) {
		if (ViewUtils.isRtl(this)) {
			return p * 90;
		}
		return -p * 90;
	}

	/**
	 * Picks the shorter of the direct turn and the turn one full circle around: left to right with
	 * three pages, reaching page 0 from −180 gives 180 or −90, and −90 is returned.
	 */
	public float angleDelta(int p, float degree) {
		float angle = angleForPage(p) - degree;
		float circle = ViewUtils.isRtl(this) ? 90 * pages.length : -90 * pages.length;
		return Math.abs(angle) < Math.abs(angle + circle) ? angle : angle + circle;
	}

	public boolean isCurrentPageBusy() {
		return pages != null && pages.length > 0 ? pages[page].isEditMode() : false;
	}

	public void clearEditMode() {
		if (pages != null && pages.length > 0) {
			for (AppGridPage page : pages) {
				page.setEditMode(false);
			}
		}
	}

	public float getAngle() {
		return 90;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		boolean isRtl = ViewUtils.isRtl(this);
		pivot = new PointF(0, bottom - top);
		for (AppGridPage page : pages) {
			// Each page turns around its bottom-right corner, or bottom-left right to left; the
			// pages must already be collected for this loop to run.
			page.setPivotX(isRtl ? 0 : page.getWidth());
			page.setPivotY(page.getHeight());
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return pages[page].onTouch(pages[page], event);
	}

	public void setDegree(float degree) {
		this.degree = degree;
		if (pages != null) {
			float min, max;
			boolean isRtl = ViewUtils.isRtl(this);
			// Left to right with three pages, min is 180 and max is −270, and page i gets degree +
			// 90i wrapped into that span: at page 0 the rotations are 0, 90, 180, and at page 1
			// (−90) they are −90, 0, 90.
			min = isRtl ? 90 * -pages.length + 90 : 90 * pages.length - 90;
			max = isRtl ? 90 * pages.length : 90 * -pages.length;
			this.degree = AngleMath.wrap(degree, max);
			int delta = isRtl ? -90 : 90;
			for (int i = 0; i < pages.length; i++) {
				pages[i].setRotation(AngleMath.wrapBetween(this.degree + (delta * i), min, max));
			}
			invalidate();
		}
	}

	public void setPage(int page) {
		this.page = page;
		setDegree(angleForPage(page));
		invalidate();
	}

	public float getDegree() {
		return degree;
	}

	public int getPage() {
		return page;
	}

	public void collectChildren() {
		final ArrayList<AppGridPage> pages = new ArrayList<AppGridPage>();
		for (int i = 0; i < getChildCount(); i++) {
			final View child = getChildAt(i);
			if (child instanceof AppGridPage) {
				pages.add((AppGridPage) child);
			}
		}
		// Indexes 0 to 2 are read below, so fewer than three pages throws; setDegree then applies
		// the stored degree to the new pages.
		this.pages = new AppGridPage[pages.size()];
		pages.toArray(this.pages);
		firstItem = this.pages[0];
		secondItem = this.pages[1];
		thirdItem = this.pages[2];
		setDegree(degree);
	}

	public void loadApps() {
		AppStore store;
		store = AppStore.getInstance(getContext());		
		// The first two pages are padded to nine entries from their default lists and get edit
		// callbacks that hold the store; the third page shows the store's list as is, with false
		// in place of true.
		firstItem.setApps(AppLists.fill(getContext(), store.getFirstPageApps(), 9, AppLists.firstPageDefaults), true,
				clickListener);
		firstItem.setEditCallback(new FirstPageEditCallback(this, store));
		secondItem.setApps(AppLists.fill(getContext(), store.getSecondPageApps(), 9, AppLists.secondPageDefaults),
				true, clickListener);
		secondItem.setEditCallback(new SecondPageEditCallback(this, store));
		thirdItem.setApps(store.getThirdPageApps(), false, clickListener);
	}

	public static AppGridPage getFirstItem(CircularPager pager) {
		return pager.firstItem;
	}

	public static AppGridPage getSecondItem(CircularPager pager) {
		return pager.secondItem;
	}

	public static OnClickListener getClickListener(CircularPager pager) {
		return pager.clickListener;
	}

	public static List filterApps(CircularPager pager, AppItemView[] allItems) {
		return pager.collectApps(allItems);
	}

}
