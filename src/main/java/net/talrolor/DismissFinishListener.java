/*
 * Dialog handler that dismisses the dialog and then finishes the note editor, with no save step in
 * between.
 */
package net.talrolor;

import android.content.DialogInterface;

import app.note.NoteEditorActivity;

public class DismissFinishListener implements DialogInterface.OnClickListener {
    final NoteEditorActivity owner;

    public DismissFinishListener(NoteEditorActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.finish();
    }
}
