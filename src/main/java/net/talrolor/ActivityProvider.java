/*
 * Supplies the Android Activity that other code in this package works against.
 */
package net.talrolor;

import android.app.Activity;

public interface ActivityProvider {
    Activity getActivity();
}
