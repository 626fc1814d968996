package net.talrolor;

import android.app.DialogFragment;

/**
 * The app's dialog fragments.
 */
public class BaseDialogFragment extends DialogFragment {
}
