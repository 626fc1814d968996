/*
 * Passes the permissions and request code to ActivityCompat. The answer comes back to the
 * activity's onRequestPermissionsResult with that code.
 */
package net.talrolor;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

/**
 * Asks for runtime permissions.
 */
public class RequestHelper {
    public static void request(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
