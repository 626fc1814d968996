package net.talrolor;

import android.content.DialogInterface;

import editor.text.ui.main.TextEditorActivity;

/**
 * Dialog button that dismisses the dialog first, then calls save on the editor with true.
 */
public class DismissAcceptListener implements DialogInterface.OnClickListener {
    final TextEditorActivity owner;

    public DismissAcceptListener(TextEditorActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        TextEditorActivity.save(owner, true);
    }
}
