package net.talrolor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * STAND-IN for the ad SDK's consent screen: a plain dialog.
 */
public class AdBinder {
    private static final AdBinder INSTANCE = new AdBinder();

    public static AdBinder getInstance(Context context) {
        return INSTANCE;
    }

    public void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Ad consent")
                .setMessage("Ads in this app are placeholders; no data is shared.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
