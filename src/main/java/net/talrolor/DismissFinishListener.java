package net.talrolor;

import android.content.DialogInterface;

import editor.text.ui.main.TextEditorActivity;

/**
 * Dialog button that dismisses the dialog and then finishes the editor without saving.
 */
public class DismissFinishListener implements DialogInterface.OnClickListener {
    final TextEditorActivity owner;

    public DismissFinishListener(TextEditorActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.finish();
    }
}
