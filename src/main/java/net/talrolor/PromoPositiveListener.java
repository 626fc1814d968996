/*
 * Records acceptance by writing promo state 1 through AppSettings, then closes the dialog.
 */
package net.talrolor;

import android.view.View;

import app.video.VideoPageActivity;

/**
 * Accepts the promo: it is not shown again.
 */
public class PromoPositiveListener implements View.OnClickListener {
    final VideoPageActivity owner;
    final PromoDialog dialog;

    public PromoPositiveListener(VideoPageActivity activity, PromoDialog dialog) {
        this.owner = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The state is written before the dismiss, so the value is already stored by the time the
        // dialog closes.
        AppSettings.setPromoState(1);
        dialog.dismiss();
    }
}
