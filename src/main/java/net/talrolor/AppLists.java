/*
 * Prepares the panel's per-page app lists. filterValid cleans a list while keeping its order and
 * the first entry for each activity. fill tops a list up from one page's default package array,
 * using each package's launch activity, until the wanted count is reached or the defaults run out.
 * Neither method changes the list it is given.
 */
package net.talrolor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import files.core.app.context.AppContext;

/**
 * The panel's app lists: cleaning and padding with default apps.
 */
public final class AppLists {
    private AppLists() {
    }

    public static final String[] firstPageDefaults = {
            "com.android.settings", "com.android.camera2", "com.android.dialer",
            "com.android.contacts", "com.android.mms", "com.android.calendar",
            "com.android.deskclock", "com.android.calculator2", "com.android.gallery3d",
            "com.android.email", "com.android.music"};
    public static final String[] secondPageDefaults = {
            "com.android.chrome", "com.google.android.gm", "com.google.android.apps.maps",
            "com.google.android.youtube", "com.android.vending", "com.google.android.apps.photos",
            "com.google.android.apps.docs", "com.google.android.apps.messaging",
            "com.google.android.calendar", "com.google.android.music"};

    /** Drops nulls, repeated activities and apps no longer installed. */
    public static List<AppInfo> filterValid(List<AppInfo> apps) {
        PackageManager pm = AppContext.get().getPackageManager();
        List<AppInfo> valid = new ArrayList<AppInfo>();
        Set<String> names = new HashSet<String>();
        for (AppInfo app : apps) {
            // The checks short-circuit in order. A null entry is skipped before getComponent is
            // called, and the set rejects a repeat before the package manager is asked, so each
            // activity is looked up at most once.
            if (app != null && names.add(app.getComponent().flattenToString())
                    && AppInfo.load(pm, app.getComponent()) != null) {
                valid.add(app);
            }
        }
        return valid;
    }

    /** A copy of apps with installed, launchable default packages appended until it holds count. */
    public static List<AppInfo> fill(Context context, List<AppInfo> apps, int count, String[] defaults) {
        List<AppInfo> filled = new ArrayList<AppInfo>(apps);
        Set<String> present = new HashSet<String>();
        // Only packages are tracked. A default is therefore skipped when any activity of its
        // package is already in the list, even one other than its launch activity.
        for (AppInfo app : apps) {
            present.add(app.getPackageName());
        }
        PackageManager pm = context.getPackageManager();
        // Example: with 7 apps and count 9, a default package not on the device gets a null launch
        // intent and is passed over, and the next two installed ones bring the list to 9. When the
        // list already holds count, no default is examined. A longer list is never trimmed.
        for (int i = 0; i < defaults.length && filled.size() < count; i++) {
            Intent launch = present.contains(defaults[i]) ? null : pm.getLaunchIntentForPackage(defaults[i]);
            AppInfo app = launch != null ? AppInfo.load(pm, launch.getComponent()) : null;
            if (app != null) {
                filled.add(app);
                // Recorded so that a package listed twice in the defaults is added only once.
                present.add(defaults[i]);
            }
        }
        return filled;
    }
}
