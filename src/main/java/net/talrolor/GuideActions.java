/*
 * Gathers the start screen's actions so the screen only has to call them. These build a text with
 * a clickable colored span, log and show the full-screen ad, move on to the browse screen, and set
 * every feature switch to one value at once. Each method works on its own arguments and
 * singletons, with no order between them.
 */
package net.talrolor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;

import com.deedy.file.manager.R;

import browse.ui.BrowseFragment;

/**
 * Helpers for the start screen: clickable span text, the full-screen ad, leaving for the main
 * screen and switching every service setting together.
 */
public class GuideActions {
    private GuideHost host;

    public GuideActions(GuideHost host) {
        this.host = host;
    }

    /**
     * Characters 11 to 24 become clickable. fullText must be at least 25 characters long, or
     * setSpan throws IndexOutOfBoundsException.
     */
    public SpannableString createClickableText(String fullText, int color, Context context) {
        // The span's click listener is given this object and the context.
        SpanClickListener clickListener = new SpanClickListener(this, context);
        SpannableString spannableString = new SpannableString(fullText);
        int start = 11;
        // Example: in a 30-character text, indices 11 through 24 become colored and clickable,
        // while 0 to 10 and 25 to 29 stay plain.
        int end = 25;
        spannableString.setSpan(new ClickableColorSpan(clickListener, color, context), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public void showFullAd() {
        // The event is logged before the ad is requested, so it is recorded whether or not an ad
        // ends up shown.
        Analytics.logEvent(Constants.EVENT_FULL_AD);
        AdManager.getInstance().showFullScreenAd(Constants.AD_PLACEMENT_START, R.layout.start_full_ad_content_layout, null);
    }

    public void launch(Activity activity) {
        // The intent targets the class named BrowseFragment, which must be declared as an activity
        // for startActivity to succeed.
        Intent intent = new Intent(activity, BrowseFragment.class);
        // The activity finishes after the start call, so Back does not return to it.
        activity.startActivity(intent);
        activity.finish();
    }

    public void setOptionEnabled(boolean enabled) {
        // Every setting gets the same flag. Each is written separately, with no rollback if a
        // later call throws.
        ScanSettings.getInstance().setEnabled(enabled);
        AutoStartSettings.setEnabled(enabled);
        WifiSettings.setEnabled(enabled);
        NotifySettings.setEnabled(enabled);
        ConsentSettings.setEnabled(enabled);
        LockCleanSettings.setEnabled(enabled);
        ExitCleanSettings.setEnabled(enabled);
    }
}
