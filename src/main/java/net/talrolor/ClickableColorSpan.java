/*
 * Makes a stretch of text clickable and passes clicks to an optional listener. It draws the text
 * underlined, in a colour looked up from a resource id at draw time.
 */
package net.talrolor;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ClickableColorSpan extends ClickableSpan {
	private View.OnClickListener listener;
	private Context context;
	private int colorRes;
	
	public ClickableColorSpan(final View.OnClickListener listener, final int colorRes, final Context context) {
		this.listener = listener;
		this.colorRes = colorRes;
		this.context = context;
	}
	
	@Override
	public void onClick(final View v) {
		// A null listener leaves the span styled but inert.
		if(listener != null) {
			listener.onClick(v);
		}
	}
	
	public void updateDrawState(TextPaint ds) {
        ds.setColor(ColorResolver.resolve(context, colorRes));
        ds.setUnderlineText(true);
        // Clears the paint's highlight background so only the text colour shows.
        ds.bgColor = Color.TRANSPARENT;
    }
}
