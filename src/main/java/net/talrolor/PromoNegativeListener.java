/*
 * Closes the dialog and writes nothing. Unlike PromoPositiveListener, it leaves the stored promo
 * state as it was.
 */
package net.talrolor;

import android.view.View;

import app.video.VideoPageActivity;

/**
 * Declines the promo for now: it shows again on the next page.
 */
public class PromoNegativeListener implements View.OnClickListener {
    final VideoPageActivity owner;
    final PromoDialog dialog;

    public PromoNegativeListener(VideoPageActivity activity, PromoDialog dialog) {
        this.owner = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
