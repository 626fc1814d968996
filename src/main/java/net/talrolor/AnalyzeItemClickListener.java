package net.talrolor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.deedy.file.manager.R;

/**
 * The analyzer rows' buttons: rate opens the app's store page; transfer and app manager go back to
 * the main screen, since nothing names a screen of their own.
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
            owner.finish();
        }
    }
}
