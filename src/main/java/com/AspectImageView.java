/*
 * Sizes an ImageView so its height follows the drawable's aspect ratio at the width the parent
 * offers; with no drawable it measures like a plain ImageView.
 */
package com;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AspectImageView extends ImageView {
	public AspectImageView(Context context) {
		super(context);
	}

	public AspectImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AspectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final Drawable drawable = getDrawable();
		if (drawable == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			// Width is the spec's size whatever its mode, and height is rounded up: 300 wide with
			// a 640×481 drawable gives ceil(225.47) = 226.
			int width = MeasureSpec.getSize(widthMeasureSpec);
			int intrinsicWidth = drawable.getIntrinsicWidth();
			int intrinsicHeight = drawable.getIntrinsicHeight();
			int height = (int) Math.ceil((float) width * intrinsicHeight / intrinsicWidth);
			setMeasuredDimension(width, height);
		}
	}
}
