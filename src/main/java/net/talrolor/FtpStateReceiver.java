/*
 * Redraws the owning FtpServerFragment from server state broadcasts. Started shows it as running,
 * stopped shows it as not running, and an error shows it as stopped and puts the error message in
 * the warning view.
 */
package net.talrolor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FtpStateReceiver extends BroadcastReceiver {

    final FtpServerFragment fragment;

    FtpStateReceiver(FtpServerFragment fragment){
        super();

        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action == FtpServerUtil.ACTION_FTP_STARTED) fragment.updateStatus(true);
        else if(action == FtpServerUtil.ACTION_FTP_ERROR) {
            fragment.updateStatus(false);
            // Must come after updateStatus(false), which clears and hides the warning view.
            fragment.setTextOrHide(fragment.warningView,Constants.FTP_ERROR_MESSAGE);
        }
        else if(action == FtpServerUtil.ACTION_FTP_STOPPED) fragment.updateStatus(false);
    }

}
