package net.talrolor;

/**
 * Called after the scrolled view has been hidden (up) or shown (down).
 */
public interface ScrollCallbacks {
	void onScrollDown();
	void onScrollUp();
}
