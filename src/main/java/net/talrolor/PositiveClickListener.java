/*
 * Handles OK in the colour picker: reports the chosen colour to the dialog's listener, stores a
 * colour in mode 0, then dismisses.
 */
package net.talrolor;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

import files.core.app.context.AppContext;

class PositiveClickListener implements DialogInterface.OnClickListener {
	final ColorPickerDialog dialog;
	
	PositiveClickListener(final ColorPickerDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int id) {
		if(dialog.colorType == 0) {
			// Mode 0 reports the shade but stores the primary strip's colour under COLOR_KEY; the
			// listener must be non-null.
			dialog.listener.onColorSelected(dialog.shadePicker.getColor());
			PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getBaseContext()).edit().putInt(Constants.COLOR_KEY, dialog.colorPicker.getColor()).apply();
		}
		else if(dialog.colorType == 1) {
			dialog.listener.onColorSelected(dialog.colorPicker.getColor());
		}

		// Runs for any colorType, including values that report nothing.
		dialog.dismiss();
	}
}
