/*
 * Routes the PIN view's buttons and keyboard action to its owner dialog.
 */
package net.talrolor;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.deedy.file.manager.R;

class InputActionListener implements View.OnClickListener, TextView.OnEditorActionListener {
    final InputDialogBase owner;

    InputActionListener(InputDialogBase owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button cancels. Any other clicked view, which as wired is only the OK
        // button, submits the current text.
        if (v.getId() == R.id.pin_cancel) {
            owner.onDone();
        } else {
            owner.onSubmit(InputDialogBase.getInput(owner));
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        owner.onSubmit(InputDialogBase.getInput(owner));
        // Every editor action submits, whatever its id, and returning true marks the event as
        // handled.
        return true;
    }
}
