/*
 * Wraps one AlertDialogView created up front: each setter writes straight into it and returns the
 * builder so calls can be chained, and create() hands back that same instance.
 */
package net.talrolor;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Builds an AlertDialogView; each setter applies at once and returns the builder.
 */
public class DialogBuilder {
    /**
     * Created in the constructor, so calling create() twice returns the same dialog, not a new
     * one.
     */
    private final AlertDialogView dialog;

    public DialogBuilder(Context context) {
        dialog = new AlertDialogView(context);
    }

    public Context getContext() {
        return dialog.getContext();
    }

    public DialogBuilder setTitle(int title) {
        dialog.setTitle(title);
        return this;
    }

    public DialogBuilder setMessage(int message) {
        // String resource ids are turned into text through the dialog's context before being set;
        // the button setters do the same for their labels.
        dialog.setMessage(getContext().getText(message));
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public DialogBuilder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
        // The BUTTON_POSITIVE and BUTTON_NEGATIVE constants tell the dialog which button slot the
        // text and listener go to.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getContext().getText(text), listener);
        return this;
    }

    public DialogBuilder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getText(text), listener);
        return this;
    }

    public DialogBuilder setView(View view) {
        dialog.setView(view);
        return this;
    }

    public AlertDialogView create() {
        return dialog;
    }
}
