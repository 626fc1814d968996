package net.talrolor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Maps FTP service broadcasts to the fragment's status; an error also shows FTP_ERROR_MESSAGE.
 * Other actions are ignored.
 */
class FtpStateReceiver extends BroadcastReceiver {

    final FtpServerFragment sf;

    FtpStateReceiver(FtpServerFragment sf){
        super();

        this.sf = sf;
    }

    @Override
    public void onReceive(Context c, Intent i) {
        String action = i.getAction();
        if(action == FtpServerUtil.ACTION_FTP_STARTED) sf.updateStatus(true);
        else if(action == FtpServerUtil.ACTION_FTP_ERROR) {
            sf.updateStatus(false);
            sf.setTextOrHide(sf.warningView,Constants2.FTP_ERROR_MESSAGE);
        }
        else if(action == FtpServerUtil.ACTION_FTP_STOPPED) sf.updateStatus(false);
    }

}
