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

    final FtpServerFragment sf;

    ConnectivityReceiver(FtpServerFragment sf) {
        this.sf = sf;
    }

    @Override
    public void onReceive(Context c, Intent i) {
        if (FtpServerUtil.isWifiConnected(c)) {
            sf.setTextOrHide(sf.addressView, FtpServerUtil.isRunning(c) ? FtpServerUtil.getAddress(c) : "");
        } else if (FtpServerUtil.isRunning(c)) {
            sf.sendStopBroadcast();
            sf.setTextOrHide(sf.warningView, c.getString(R.string.ftp_no_wifi));
        }
    }
}
