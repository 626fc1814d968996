/*
 * Routes taps on the analyzer's list rows by the row's type. A rate row starts a view intent for
 * this app's own store page, and shows a toast when no installed app can handle that intent. Every
 * other row closes the owning activity. A transfer row sets RESULT_OK first, so the caller that
 * started the analyzer can tell it apart from a plain close, which leaves the default result.
 */
package net.talrolor;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.deedy.file.manager.R;

/**
 * The analyzer rows' buttons: rate opens the app's store page; transfer ("share files with a
 * computer over Wi-Fi") goes back to the main screen to open the FTP server; app manager goes
 * back, since nothing names a screen of its own.
 */
class AnalyzeItemClickListener implements OnItemClickListener {
    final AnalyzeActivity owner;

    AnalyzeItemClickListener(AnalyzeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(ListItemData item, View v) {
        if (item instanceof RateViewHolder) {
            try {
                owner.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + owner.getPackageName())));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(owner, R.string.toast_no_application, Toast.LENGTH_SHORT).show();
            }
        } else {
            if (item instanceof TransferViewHolder) {
                owner.setResult(Activity.RESULT_OK);
            }
            owner.finish();
        }
    }
}
