/*
 * When the privacy link is clicked, opens the policy URL from string resources with a view intent.
 */
package net.talrolor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.deedy.file.manager.R;

/**
 * Click on the privacy link: opens the privacy policy page in a browser.
 */
class SpanClickListener implements View.OnClickListener {
    final GuideActions owner;
    final Context context;

    SpanClickListener(GuideActions owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.privacy_policy_url)));
        // NEW_TASK lets the stored Context start an activity even when that Context is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starts the intent only when DeviceInfo.isIntentSafe agrees; otherwise the click does
        // nothing.
        if (DeviceInfo.isIntentSafe(context, intent)) {
            context.startActivity(intent);
        }
    }
}
