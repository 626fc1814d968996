/*
 * Routes the ring's redraw and scheduling requests to the owning MaterialProgressDrawable and
 * ignores which drawable asked. This lets ProgressRing trigger invalidation without itself being a
 * Drawable.
 */
package net.talrolor;

import android.graphics.drawable.Drawable;

class DrawableCallbackAdapter implements Drawable.Callback {
	final MaterialProgressDrawable spinner;
	
	DrawableCallbackAdapter(MaterialProgressDrawable spinner) {
		this.spinner = spinner;
	}
	
	public void invalidateDrawable(Drawable who) {
		spinner.invalidateSelf();
	}
	
	public void scheduleDrawable(Drawable who, Runnable what, long when) {
		spinner.scheduleSelf(what, when);
	}
	 
	public void unscheduleDrawable(Drawable who, Runnable what) {
        spinner.unscheduleSelf(what);
    }
}
