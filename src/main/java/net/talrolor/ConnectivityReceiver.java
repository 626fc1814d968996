/*
 * On each connectivity broadcast with Wi-Fi up, it shows the server address while the server runs,
 * and otherwise passes an empty string to setTextOrHide. Without Wi-Fi and with the server
 * running, it asks the fragment to stop the server and shows the no-Wi-Fi warning. Without Wi-Fi
 * and no server, nothing changes.
 */
package net.talrolor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.deedy.file.manager.R;

/**
 * Keeps the screen's address current as the network changes; losing Wi-Fi stops a running server
 * and shows the warning.
 */
class ConnectivityReceiver extends BroadcastReceiver {

    final FtpServerFragment fragment;

    ConnectivityReceiver(FtpServerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (FtpServerUtil.isWifiConnected(context)) {
            fragment.setTextOrHide(fragment.addressView, FtpServerUtil.isRunning(context) ? FtpServerUtil.getAddress(context) : "");
        } else if (FtpServerUtil.isRunning(context)) {
            fragment.sendStopBroadcast();
            fragment.setTextOrHide(fragment.warningView, context.getString(R.string.ftp_no_wifi));
        }
    }
}
