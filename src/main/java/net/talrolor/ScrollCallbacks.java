package net.talrolor;

/**
 * Called after the scrolled view has been shown (up) or hidden (down).
 */
public interface ScrollCallbacks {
	void onScrollDown();
	void onScrollUp();
}
