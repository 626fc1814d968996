/*
 * Hides the control panel whenever a broadcast arrives; the intent is not checked, so the filter
 * used at registration decides what triggers it.
 */
package net.talrolor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ControlPanel;

public class ScreenOffReceiver extends BroadcastReceiver {
    final ControlPanel owner;

    public ScreenOffReceiver(ControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.hide();
    }
}
