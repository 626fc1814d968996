package net.talrolor;

import android.support.design.widget.Snackbar;
import android.view.View;

import editor.text.ui.main.TextEditorActivity;

/**
 * Click handler that calls into the snackbar it was constructed with.
 */
public class SnackbarClickListener implements View.OnClickListener {
    final TextEditorActivity owner;
    final Snackbar snackbar;

    public SnackbarClickListener(TextEditorActivity activity, Snackbar sn) {
        this.owner = activity;
        this.snackbar = sn;
    }

    @Override
    public void onClick(View v) {
        snackbar.t();
    }
}
