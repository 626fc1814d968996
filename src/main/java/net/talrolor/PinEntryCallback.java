/*
 * Dialog input handler that passes the entered PIN to PinSettings.applyPin and then closes the
 * dialog. Done closes it without applying anything.
 */
package net.talrolor;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import ui.settings.security.pin.PinSettings;

public class PinEntryCallback extends InputDialogBase {

    final Dialog dialog;
    final PinSettings owner;

    public PinEntryCallback(PinSettings owner, LayoutInflater inflater, ViewGroup vg,
                            Bundle savedState, Dialog dialog){
        super(inflater, vg, savedState);
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onDone(){
        super.onDone();

        dialog.dismiss();
    }

    @Override
    public void onSubmit(String pin){
        super.onSubmit(pin);

        // No check is made here; whatever applyPin does with the value decides the outcome.
        PinSettings.applyPin(this.owner,pin);

        dialog.dismiss();
    }


}
