/*
 * Click handler that dismisses the Snackbar passed to its constructor, which also stores the
 * owning BrowseFragment.
 */
package net.talrolor;

import android.support.design.widget.Snackbar;
import android.view.View;

import browse.ui.BrowseFragment;

public class SnackbarDismissListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        snackbar.dismiss();
    }

    final BrowseFragment owner;
    final Snackbar snackbar;

    public SnackbarDismissListener(BrowseFragment owner, Snackbar snackbar) {
        this.owner = owner;
        this.snackbar = snackbar;
    }
}
