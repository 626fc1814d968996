/*
 * Picks TYPE_APPLICATION_OVERLAY from Android O on and TYPE_PHONE before it. The deprecation
 * warning is suppressed because the older constant is deprecated.
 */
package net.talrolor;

import android.os.Build;
import android.view.WindowManager;

/**
 * The window type an app may use to draw over other apps.
 */
public final class OverlayWindowType {
    private OverlayWindowType() {
    }

    @SuppressWarnings("deprecation")
    public static int get() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
    }
}
