/*
 * Dismisses the panel on every broadcast it receives, without looking at the intent. Which
 * broadcasts arrive is decided by the filter it is registered with.
 */
package net.talrolor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ControlPanel;

/**
 * The home and recent-apps keys close the panel.
 */
public class CloseDialogsReceiver extends BroadcastReceiver {
    final ControlPanel owner;

    public CloseDialogsReceiver(ControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.dismiss();
    }
}
