/*
 * Click handler that dismisses the snackbar it was built with; the click acts only on that
 * snackbar and leaves the note editor as it is.
 */
package net.talrolor;

import android.support.design.widget.Snackbar;
import android.view.View;

import app.note.NoteEditorActivity;

public class SnackbarClickListener implements View.OnClickListener {
    final NoteEditorActivity owner;
    final Snackbar snackbar;

    public SnackbarClickListener(NoteEditorActivity activity, Snackbar snackbar) {
        this.owner = activity;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View v) {
        snackbar.dismiss();
    }
}
