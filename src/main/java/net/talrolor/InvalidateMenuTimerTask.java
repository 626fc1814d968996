/*
 * Timer callback that marks the note editor modified whenever the editor text differs from the
 * saved text, then invalidates the options menu so it reflects that flag.
 */
package net.talrolor;

import java.util.TimerTask;

import app.note.NoteEditorActivity;

public class InvalidateMenuTimerTask extends TimerTask {
    final NoteEditorActivity owner;

    public InvalidateMenuTimerTask(NoteEditorActivity activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        NoteEditorActivity.setModified(owner, !NoteEditorActivity.getEditor(owner).getText().toString().equals(NoteEditorActivity.getSavedText(owner)));
        owner.supportInvalidateOptionsMenu();
    }
}
