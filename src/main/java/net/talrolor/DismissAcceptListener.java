/*
 * Positive dialog handler for the note editor: it dismisses the dialog first, then triggers a save
 * with the flag set to true.
 */
package net.talrolor;

import android.content.DialogInterface;

import app.note.NoteEditorActivity;

public class DismissAcceptListener implements DialogInterface.OnClickListener {
    final NoteEditorActivity owner;

    public DismissAcceptListener(NoteEditorActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        NoteEditorActivity.triggerSave(owner, true);
    }
}
