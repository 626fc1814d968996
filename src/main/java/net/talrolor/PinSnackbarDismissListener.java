/*
 * Click handler that dismisses the snackbar it was constructed with. The settings reference is
 * held with it, but a click does nothing else.
 */
package net.talrolor;

import android.support.design.widget.Snackbar;
import android.view.View;

import ui.settings.security.pin.PinSettings;

/**
 * Click handler for a snackbar action, acting on the snackbar it was built with.
 */
public class PinSnackbarDismissListener implements View.OnClickListener {

    final Snackbar snackbar;
    final PinSettings settings;

    public PinSnackbarDismissListener(PinSettings settings, Snackbar snackbar){
        this.settings = settings;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View view) {
        snackbar.dismiss();
    }
}
