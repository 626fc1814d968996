/*
 * Reacts to a primary-strip pick by retinting the title. In mode 0 it also refills the shade strip
 * with that colour's shades and preselects the colour itself.
 */
package net.talrolor;

import android.content.Context;

class PrimaryColorListener implements ColorChangeListener {
	final ColorPickerDialog dialog;
	final Context context;
	
	PrimaryColorListener(final ColorPickerDialog dialog, final Context context) {
		this.dialog = dialog;
		this.context = context;
	}
	
	@Override
	public void onColorChanged(int color) {
		dialog.titleView.setBackgroundColor(color);

		if(dialog.colorType == 0) {
			dialog.shadePicker.setColors(ColorPalette.shadesOf(context, dialog.colorPicker.getColor()));
			dialog.shadePicker.setSelectedColor(dialog.colorPicker.getColor());
		}
	}
}
