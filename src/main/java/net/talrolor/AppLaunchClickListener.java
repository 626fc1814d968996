/*
 * Launches the app whose AppInfo is the clicked view's tag, with a launcher-style main intent
 * aimed at that exact component. Views tagged with anything else are ignored.
 */
package net.talrolor;

import android.content.Intent;
import android.view.View;

import com.CircularPager;

/**
 * Starts the tapped app.
 */
public class AppLaunchClickListener implements View.OnClickListener {
    final CircularPager owner;

    public AppLaunchClickListener(CircularPager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof AppInfo) {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(((AppInfo) v.getTag()).getComponent())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.getContext().startActivity(intent);
        }
    }
}
