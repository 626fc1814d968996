package net.talrolor;

import android.view.ViewTreeObserver;

import ui.content.view.ContentView;

public class SlidingPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final ContentView view;
	final boolean animated;
	final boolean immediate;
	
	public SlidingPreDrawListener(final ContentView view, final boolean animated, final boolean immediate) {
		this.view = view;
		this.animated = animated;
		this.immediate = immediate;
	}
	
	@Override
	public boolean onPreDraw() {
		ViewTreeObserver observer = view.getViewTreeObserver();
		
		// Removes itself so the state is applied only once. Removing from a dead observer throws,
		// hence the isAlive check.
		if(observer.isAlive()) {
			observer.removeOnPreDrawListener(this);
		}

		ContentView.applyState(view, animated, immediate, true);
		
		// Returning true lets this frame draw.
		return true;
	}
}
