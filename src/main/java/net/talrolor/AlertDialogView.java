/*
 * Support AlertDialog built from a context alone, so it takes that context's default alert dialog
 * theme.
 */
package net.talrolor;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * The support library's alert dialog, as DialogBuilder creates it.
 */
public class AlertDialogView extends AlertDialog {
    public AlertDialogView(Context context) {
        super(context);
    }
}
