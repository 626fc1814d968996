/*
 * Dialog input handler that checks the entered PIN against confirmPin, given at construction. On a
 * match it stores the PIN's hash under Constants.PIN_KEY, sets the preference summary from the
 * stored value, announces success only for a non-empty PIN and dismisses the dialog. On a mismatch
 * it shows an error and keeps the dialog open.
 */
package net.talrolor;

import android.app.Dialog;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.deedy.file.manager.R;

import files.core.app.context.AppContext;

import ui.settings.security.pin.PinSettings;

public class PinSetCallback extends InputDialogBase {

    /**
     * Must not be null, because onSubmit calls equals on it.
     */
    final String confirmPin;
    final PinSettings owner;
    final Dialog dialog;
    public PinSetCallback(PinSettings owner, LayoutInflater inflater,
                          ViewGroup vg, Bundle savedState, String confirmPin,
                          Dialog dialog){
        super(inflater, vg, savedState);
        this.owner=owner;
        this.confirmPin=confirmPin;
        this.dialog=dialog;
    }

    @Override
    public void onDone(){
        super.onDone();

        dialog.dismiss();
    }

    @Override
    public void onSubmit(String pin) {
        super.onSubmit(pin);
        if(this.confirmPin.equals(pin)){
            PreferenceManager.getDefaultSharedPreferences(
                            AppContext.getContext().getApplicationContext())
                            .edit()
                            .putString(Constants.PIN_KEY, PinSettings.hashPin(this.owner,pin))
                            .apply();

            Preference p = PinSettings.getPinPreference(this.owner);
            p.setSummary(
                    PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()
                        .getApplicationContext())
                        .getString(Constants.PIN_KEY, "") != "" ?
                            R.string.pin_set : R.string.pin_disabled);

            // An empty PIN that matches is still stored and still dismisses the dialog, but no
            // success message is shown.
            if (pin != null && pin.length() > 0) {
                this.owner.showMessage(R.string.pin_set);
                this.showMessage(R.string.pin_set);
            }

            dialog.dismiss();
        }
        else {
            //Invalid
            this.owner.showError(R.string.pin_mismatch);
            this.showMessage(R.string.pin_mismatch);
        }
    }
}
