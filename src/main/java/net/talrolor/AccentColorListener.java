/*
 * Repaints the picker dialog's title bar with each colour chosen on the shade strip.
 */
package net.talrolor;

class AccentColorListener implements ColorChangeListener {
	final ColorPickerDialog dialog;
	
	AccentColorListener(final ColorPickerDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onColorChanged(int color) {
		dialog.titleView.setBackgroundColor(color);
	}
}
