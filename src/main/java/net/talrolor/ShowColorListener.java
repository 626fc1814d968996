/*
 * Applies the color_main resource to the three standard buttons of a ColorDialogFragment's dialog
 * once it is shown, reading the dialog back through the fragment rather than through the interface
 * passed to onShow.
 */
package net.talrolor;

import android.content.DialogInterface;

import com.deedy.file.manager.R;

import files.core.app.context.AppContext;

class ShowColorListener implements DialogInterface.OnShowListener {
    final ColorDialogFragment colorDialogFragment;

    ShowColorListener(ColorDialogFragment colorDialogFragment) {
        this.colorDialogFragment = colorDialogFragment;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Any failure, such as a failed cast or button lookup, is logged instead of being thrown
        // out of the show callback.
        try {
            ((AlertDialogView) colorDialogFragment.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ColorResolver.getColor(AppContext.getContext(), R.color.color_main));
            ((AlertDialogView) colorDialogFragment.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ColorResolver.getColor(AppContext.getContext(), R.color.color_main));
            ((AlertDialogView) colorDialogFragment.getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(ColorResolver.getColor(AppContext.getContext(), R.color.color_main));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
