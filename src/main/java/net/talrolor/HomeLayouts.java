/*
 * Layout resource ids for the home activity and its native ad row.
 */
package net.talrolor;

import com.deedy.file.manager.R;

public final class HomeLayouts {
    private HomeLayouts() {
    }

    public static final int activityHome = R.layout.activity_home;
    public static final int homeAd = R.layout.home_native_ad;
}
