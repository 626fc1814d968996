/*
 * Progress dialog whose indeterminate spinner is replaced in onCreate by a
 * MaterialProgressDrawable. The spinner is tinted with a custom colour, or with the accentColor
 * resource when none was set.
 */
package net.talrolor;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.deedy.file.manager.R;

public class ColoredProgressDialog extends ProgressDialog {
	private int accentColor;
	private MaterialProgressDrawable spinner;
	private int customColor;
	
	public ColoredProgressDialog(Context context) {
		super(context);
	}
	
	public int getColor() {
		// Zero means no custom colour, so setColor(0) falls back to the accent resource.
		return this.customColor == 0 ? accentColor : customColor;
	}
	
	/**
	 * Takes effect only before onCreate, which reads the colour once.
	 */
	public void setColor(final int color) {
		customColor = color;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		accentColor = this.getContext().getResources().getColor(R.color.accentColor);
		spinner = new MaterialProgressDrawable(this.getContext(), this.findViewById(android.R.id.progress));
		spinner.setBackgroundColor(0xfffafafa);
		spinner.setAlpha(0xff);
		spinner.setSize(2);
		spinner.setColorScheme(new int[]{ getColor() });
		spinner.start();
		this.setIndeterminateDrawable(spinner);
	}
}
