package net.talrolor;

import android.support.design.widget.Snackbar;
import android.view.View;

import ui.settings.security.pin.PinSettings;

/**
 * Click handler for a snackbar action, acting on the snackbar it was built with.
 */
public class SnackbarDismissListener2 implements View.OnClickListener {

    final Snackbar snackbar;
    final PinSettings settings;

    public SnackbarDismissListener2(PinSettings settings, Snackbar snackbar){
        this.settings = settings;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View view) {
        snackbar.dismiss();
    }
}
