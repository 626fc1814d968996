/*
 * Saves each page's list in a private preferences file as one semicolon-joined string of flattened
 * component names, and rebuilds AppInfo objects when reading. A read drops names that do not parse
 * or whose activity is no longer installed, but only the returned list is cleaned; the stored
 * string keeps them. One shared instance is kept per application context.
 */
package net.talrolor;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The panel's page lists, kept as component names in preferences and read back as the apps
 * still installed.
 */
public class AppStore {
    private static final String PREFS = "panel_apps";
    private static final String FIRST = "first_page";
    private static final String SECOND = "second_page";
    private static final String THIRD = "third_page";
    private static AppStore instance;

    private final Context context;
    private final SharedPreferences prefs;

    private AppStore(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized AppStore getInstance(Context context) {
        // The application context is kept instead of the caller's, so the static instance never
        // holds an activity alive. If a different application context arrives, the instance is
        // rebuilt around it.
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new AppStore(app);
        }
        return instance;
    }

    public List<AppInfo> getFirstPageApps() {
        return read(FIRST);
    }

    public List<AppInfo> getSecondPageApps() {
        return read(SECOND);
    }

    public List<AppInfo> getThirdPageApps() {
        return read(THIRD);
    }

    public void setFirstPageApps(List<AppInfo> apps) {
        write(FIRST, apps);
    }

    public void setSecondPageApps(List<AppInfo> apps) {
        write(SECOND, apps);
    }

    private List<AppInfo> read(String key) {
        List<AppInfo> apps = new ArrayList<AppInfo>();
        PackageManager pm = context.getPackageManager();
        // A missing key reads as empty. A piece that does not parse as a component, or whose
        // activity is gone, is skipped instead of failing the whole list.
        for (String name : prefs.getString(key, "").split(";")) {
            ComponentName component = ComponentName.unflattenFromString(name);
            AppInfo app = component != null ? AppInfo.load(pm, component) : null;
            if (app != null) {
                apps.add(app);
            }
        }
        return apps;
    }

    private void write(String key, List<AppInfo> apps) {
        StringBuilder names = new StringBuilder();
        for (AppInfo app : apps) {
            // The separator goes only between names, so two apps give the first name, a semicolon,
            // then the second, with no trailing separator.
            names.append(names.length() > 0 ? ";" : "").append(app.getComponent().flattenToString());
        }
        // apply writes to disk in the background. The in-memory preferences already hold the new
        // string, so a read right after this sees it.
        prefs.edit().putString(key, names.toString()).apply();
    }
}
