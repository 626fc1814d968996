/*
 * Immutable pair of a component with its label and icon. load builds one from the package manager,
 * and AppStore and AppLists treat its null result as a sign that the activity is gone.
 */
package net.talrolor;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * One launchable activity of an installed app.
 */
public class AppInfo {
    private final ComponentName component;
    private final CharSequence label;
    private final Drawable icon;

    public AppInfo(ComponentName component, CharSequence label, Drawable icon) {
        this.component = component;
        this.label = label;
        this.icon = icon;
    }

    /** The installed activity, or null when it is not installed. */
    public static AppInfo load(PackageManager pm, ComponentName component) {
        try {
            // The label and icon are loaded once, here. Later getters do no package manager work
            // and keep showing what was installed at load time.
            ActivityInfo info = pm.getActivityInfo(component, 0);
            return new AppInfo(component, info.loadLabel(pm), info.loadIcon(pm));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public ComponentName getComponent() {
        return component;
    }

    public String getPackageName() {
        return component.getPackageName();
    }

    public CharSequence getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }
}
