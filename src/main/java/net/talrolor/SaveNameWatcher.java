/*
 * Keeps or drops the save fragment's replace target as the name field changes, using the
 * fragment's dirty flag to tell a programmatic change from typing.
 */
package net.talrolor;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text set by setEntry keeps the entry as the replace target; text the user types drops it.
 */
class SaveNameWatcher implements TextWatcher {
    final SaveFragment outer;

    SaveNameWatcher(SaveFragment outer) {
        this.outer = outer;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The flag covers exactly one change: the first change after it is set clears it here, and
        // any later change clears entry.
        if (outer.dirty) {
            outer.dirty = false;
        } else {
            outer.entry = null;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
