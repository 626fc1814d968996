package net.talrolor;

import android.view.View;

import files.ui.base.activity.DocumentsActivity;

class PickClickListener implements View.OnClickListener {
    final PickFragment outer;

    PickClickListener(PickFragment outer) {
        this.outer = outer;
    }

    /**
     * Reads the target at click time, so the activity may receive null.
     */
    @Override
    public void onClick(View v) {
        DocumentsActivity activity = DocumentsActivity.get(outer);
        activity.onPickRequested(outer.target);
    }
}
