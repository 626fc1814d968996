package net.talrolor;

import android.support.design.widget.Snackbar;
import android.view.View;

import app.ui.main.host.HostActivity;

public class SnackbarHideListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        snackbar.t();
    }

    final HostActivity owner;
    final Snackbar snackbar;

    public SnackbarHideListener(HostActivity owner, Snackbar snackbar) {
        this.owner = owner;
        this.snackbar = snackbar;
    }
}
