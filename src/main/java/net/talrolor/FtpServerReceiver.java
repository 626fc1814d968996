/*
 * Relays the FTP start and stop broadcast actions to the service, copying the broadcast's extras
 * onto the service intent.
 */
package net.talrolor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Turns the screen's start and stop broadcasts into starting and stopping FtpServerService. The
 * extras, with the "root" entry, go along; WorkerService reads them, so they are never null.
 */
public class FtpServerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context c, Intent i) {
        // The service intent always carries a bundle, an empty one when the broadcast had no
        // extras.
        Intent service = new Intent(c, FtpServerService.class).putExtras(i.getExtras() != null ? i.getExtras() : new Bundle());
        if (FtpServerUtil.ACTION_START_FTP.equals(i.getAction())) {
            c.startService(service);
        } else if (FtpServerUtil.ACTION_STOP_FTP.equals(i.getAction())) {
            c.stopService(service);
        }
    }
}
