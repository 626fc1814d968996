package net.talrolor;

import ui.sliding.SlidingView;

public class SlidingScrollListener extends ScrollDirectionListener {
	final SlidingView view;
	private ScrollCallbacks callback;

	private SlidingScrollListener(final SlidingView view) {
		super();
		
		this.view = view;
	}
	
	// Lets the owning view reach the private constructor.
	public SlidingScrollListener(final SlidingView view, final SlidingPreDrawListener preDrawListener) {
		this(view);
	}
	
	/**
	 * The only way to set the callback. Null clears it.
	 */
	public static void attachCallback(SlidingScrollListener listener, ScrollCallbacks callback) {
		listener.setCallback(callback);
	}
	
	private void setCallback(final ScrollCallbacks callback) {
		this.callback = callback;
	}
	
	/**
	 * The view is shown or hidden first; the optional callback is told afterwards.
	 */
	@Override
	public void onScrollUp() {
		view.show();
		
		if(callback != null) {
			callback.onScrollUp();
		}
	}

	@Override
	public void onScrollDown() {
		view.hide();
		
		if(callback != null) {
			callback.onScrollDown();
		}
	}
}
