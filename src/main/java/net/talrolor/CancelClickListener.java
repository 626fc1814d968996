/*
 * Handles the dialog's negative button by dismissing the colour picker without reporting or saving
 * any colour.
 */
package net.talrolor;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final ColorPickerDialog dialog;
	
	CancelClickListener(final ColorPickerDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int id) {
		dialog.dismiss();
	}
}
