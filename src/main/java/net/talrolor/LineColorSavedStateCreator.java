/*
 * Parcelable creator that rebuilds LineColorPicker saved state from a parcel, passing null as the
 * second argument, and allocates typed arrays for the framework.
 */
package net.talrolor;

import android.os.Parcel;
import android.os.Parcelable;

import com.fie.mag.ui.LineColorPicker;

public final class LineColorSavedStateCreator implements Parcelable.Creator<LineColorPicker.SavedState> {
	@Override
	public LineColorPicker.SavedState createFromParcel(final Parcel parcel) {
		return new LineColorPicker.SavedState(parcel, null);
	}

	@Override
	public LineColorPicker.SavedState[] newArray(final int size) {
		return new LineColorPicker.SavedState[size];
	}
}
