/*
 * Dialog input handler that turns off the PIN after checking it. onSubmit hashes the entered PIN
 * through PinSettings and compares the hash with the value stored under Constants.PIN_KEY. On a
 * match it overwrites that value with the hash of an empty PIN, sets the preference summary to
 * disabled, reports this to both the owner and the dialog, and dismisses the dialog. On a mismatch
 * it reports an error and leaves the dialog open for another try.
 */
package net.talrolor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.deedy.file.manager.R;

import files.core.app.context.AppContext;

import ui.settings.security.pin.PinSettings;

public class PinDisableCallback extends InputDialogBase {

    final Dialog dialog;
    final PinSettings owner;

    public PinDisableCallback(PinSettings owner, LayoutInflater inflater,
                              ViewGroup vg,
                              Bundle savedState, Dialog dialog){
        super(inflater, vg, savedState);
        this.owner=owner;
        this.dialog = dialog;
    }

    @Override
    public void onDone(){
        super.onDone();

        // Done closes the dialog without touching the stored PIN.
        dialog.dismiss();
    }

    @Override
    public void onSubmit(String pin) {
        super.onSubmit(pin);
        String hPin = PinSettings.hashPin(this.owner,pin);
        Context appContext = AppContext.getContext().getApplicationContext();
        String storedPin = PreferenceManager.getDefaultSharedPreferences(appContext)
                .getString(Constants.PIN_KEY,"");

        // An empty hash matches only an empty or absent stored value, since absent reads as "".
        // Otherwise the two strings must be equal.
        if (TextUtils.isEmpty(hPin) ? TextUtils.isEmpty(storedPin) : hPin.equals(storedPin)) {
            super.onSubmit(hPin);
            appContext = AppContext.getContext().getApplicationContext();
            PreferenceManager.getDefaultSharedPreferences(appContext)
                    .edit()
                    .putString(Constants.PIN_KEY, PinSettings.hashPin(this.owner,""))
                    .apply();

            Preference p = PinSettings.getPinPreference(this.owner);
            p.setSummary(R.string.pin_disabled);
            owner.showMessage(R.string.pin_disabled);
            this.showMessage(R.string.pin_disabled);

            dialog.dismiss();
        }
        else {
            //Invalid

            owner.showError(R.string.incorrect_pin);
            this.showMessage(R.string.incorrect_pin);
        }
    }

}
