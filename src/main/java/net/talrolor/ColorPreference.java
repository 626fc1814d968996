/*
 * Shows the picker as a fragment tagged with the preference key. On a pick, it asks the change
 * listener before storing the colour as an int under that key.
 */
package net.talrolor;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import ui.color.listener.ColorSelectionListener;

/**
 * A colour setting: a click opens ColorPickerDialog, and the colour chosen there goes through the
 * change listener before it is stored.
 */
public class ColorPreference extends Preference implements ColorSelectionListener {
    public ColorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onClick() {
        ColorPickerDialog dialog = ColorPickerDialog.newInstance();
        dialog.setColorType(0);
        dialog.setListener(this);
        // The preference's context must be an Activity, because the cast fails for any other
        // context.
        dialog.show(((Activity) getContext()).getFragmentManager(), getKey());
    }

    @Override
    public void onColorSelected(int color) {
        // When the change listener returns false, the pick is dropped and the stored value stays
        // as it was.
        if (callChangeListener(color)) {
            persistInt(color);
        }
    }
}
