package net.talrolor;

import java.util.TimerTask;

import editor.text.ui.main.TextEditorActivity;

/**
 * Recomputes the modified flag by comparing the editor text with the original. Equal text clears
 * it. The options menu is then invalidated.
 */
public class InvalidateMenuTimerTask extends TimerTask {
    final TextEditorActivity owner;

    public InvalidateMenuTimerTask(TextEditorActivity activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        TextEditorActivity.setModified(owner, !TextEditorActivity.getEditText(owner).getText().toString().equals(TextEditorActivity.getOriginalText(owner)));
        owner.supportInvalidateOptionsMenu();
    }
}
