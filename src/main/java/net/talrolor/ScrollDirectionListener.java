/*
 * Infers list scroll direction from the first visible item and its top offset, and calls
 * onScrollUp or onScrollDown. Within the same first item, only an offset change larger than
 * threshold counts. A change of first item reports at once.
 */
package net.talrolor;

import android.widget.AbsListView;

public abstract class ScrollDirectionListener implements AbsListView.OnScrollListener {
	private AbsListView listView;
	private int lastFirstItem;
	private int threshold;
	private int lastOffset;
	
	abstract public void onScrollUp();
	abstract public void onScrollDown();
	
	public void setListView(final AbsListView listView) {
		this.listView = listView;
	}
	
	public void setThreshold(final int threshold) {
		this.threshold = threshold; 
	}
	
	/**
	 * Returns 0 without a list view or children, so setListView is needed for offsets to register.
	 */
	private int getScrollOffset() {
		return listView != null && listView.getChildAt(0) != null ? listView.getChildAt(0).getTop() : 0;
	}
	
	private boolean isSameFirstItem(final int firstVisibleItem) {
		return firstVisibleItem == lastFirstItem;
	}

	@Override
	public void onScroll(final AbsListView view, 
						 final int firstVisibleItem, 
						 final int visibleItemCount,
						 final int totalItemCount) {
		if(isSameFirstItem(firstVisibleItem)) {
			int currentOffset = getScrollOffset();

			// With threshold 10, -20 to -35 reports up. -20 to -25 reports nothing, but -25 still
			// becomes the baseline.
			if(Math.abs(lastOffset - currentOffset) > threshold) { 
				if(lastOffset > currentOffset) {
					onScrollUp();
				}
				else {
					onScrollDown();
				}
			}
			
			lastOffset = currentOffset;
		}
		else if(firstVisibleItem > lastFirstItem) {
			onScrollUp();
			lastOffset = getScrollOffset();
			lastFirstItem = firstVisibleItem;
		}
		else {
			onScrollDown();
			lastOffset = getScrollOffset();
			lastFirstItem = firstVisibleItem;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
