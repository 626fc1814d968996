/*
 * Recolors the positive, negative and neutral buttons of alert dialogs with the color_main
 * resource, either immediately through a static helper or, for this fragment's own dialog, through
 * a ShowColorListener that is attached after the activity is created.
 */
package net.talrolor;

import android.content.DialogInterface;
import android.os.Bundle;

import com.deedy.file.manager.R;

import files.core.app.context.AppContext;

public class ColorDialogFragment extends BaseDialogFragment {
    /**
     * Each button color is resolved again from the application context, not from the builder's
     * context.
     */
    public static void styleButtons(final DialogBuilder builder) {
        final AlertDialogView d = builder.create();
        // Show the dialog before fetching its buttons to recolor them.
        d.show();

        d.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ColorResolver.getColor(AppContext.getContext(), R.color.color_main));
        d.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ColorResolver.getColor(AppContext.getContext(), R.color.color_main));
        d.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(ColorResolver.getColor(AppContext.getContext(), R.color.color_main));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a fragment shown as a dialog has one to hook; the listener waits until the dialog
        // is shown and its buttons exist.
        if (getShowsDialog())
            getDialog().setOnShowListener(new ShowColorListener(this));
    }
}
