/*
 * Builds a colour-picker dialog whose mode is set by colorType before it is shown. Mode 0 offers
 * primary colours plus a shade strip, and mode 1 offers accent colours alone. onCreateDialog
 * inflates the layout, fills the strips, preselects the current colour and wires listener objects.
 * Those listeners read the package-private picker, title and type fields directly. The
 * ColorSelectionListener given to setListener must be set before OK is pressed.
 */
package net.talrolor;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fie.mag.ui.LineColorPicker;

import com.deedy.file.manager.R;

import files.core.app.context.AppContext;
import ui.color.listener.ColorSelectionListener;

public class ColorPickerDialog extends DialogFragment {
	LineColorPicker colorPicker;
	LineColorPicker shadePicker;
	TextView titleView;

	/**
	 * 0 selects primary-with-shades mode and 1 selects accent mode. Any other value leaves both
	 * strips without colours set here.
	 */
	int colorType;
	
	ColorSelectionListener listener;
	
	public static ColorPickerDialog newInstance() {
        return new ColorPickerDialog();
    }
	
	public void setColorType(int colorType) {
		this.colorType = colorType;
	}
	
	public void setListener(ColorSelectionListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Activity activity = this.getActivity();
		DialogBuilder builder = new DialogBuilder(activity);
		View view = LayoutInflater.from(builder.getContext()).inflate(R.layout.layout_color_preference, null, false);
		colorPicker = (LineColorPicker) view.findViewById(R.id.color_picker);
		shadePicker = (LineColorPicker) view.findViewById(R.id.shade_picker);
		titleView = (TextView) view.findViewById(R.id.title);
		// Default title tint; accent mode replaces it with the stored preference.
		int currentColor = ColorResolver.resolve(AppContext.getInstance(), R.color.color_main);
		
		if(colorType == 0) {
			titleView.setText(R.string.primary_color);
			colorPicker.setColors(ColorPalette.primaryColors(activity));
			// Finds the primary colour that owns the current colour by scanning the shades of each
			// primary. On a match, both strips are preselected so the dialog opens on the current
			// colour.
			for(int color : colorPicker.getColors()) {
				for(int shadeColor : ColorPalette.shadesOf(activity, color)) {
					if(shadeColor == currentColor) {
						colorPicker.setSelectedColor(color);
						shadePicker.setColors(ColorPalette.shadesOf(activity, color));
						shadePicker.setSelectedColor(shadeColor);
						
						// Ends only the shade scan of this primary; the outer loop goes on to the
						// remaining primaries.
						break;
					}
				}
			}
		}
		else if(colorType == 1) {
			titleView.setText(R.string.accent_color);
			colorPicker.setColors(ColorPalette.accentColors(activity));
			shadePicker.setVisibility(View.GONE);
			// Falls back to the colour_main resource when nothing is stored under COLOR_KEY.
			currentColor = PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getBaseContext()).getInt(Constants.COLOR_KEY, ColorResolver.resolve(AppContext.getInstance().getBaseContext(), R.color.color_main));
			colorPicker.setSelectedColor(currentColor);
		}
			
		titleView.setBackgroundColor(currentColor);

		// A primary pick retints the title and, in mode 0, rebuilds the shade strip. A shade pick
		// only retints the title.
		colorPicker.setOnColorChangedListener(new PrimaryColorListener(this, activity));
		shadePicker.setOnColorChangedListener(new AccentColorListener(this));
		
		builder.setView(view);
		builder.setPositiveButton(R.string.ok, new PositiveClickListener(this));
		builder.setNegativeButton(R.string.cancel, new CancelClickListener(this));

		return builder.create();
	}
}
