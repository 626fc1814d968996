/*
 * Turns the guide's checkbox states into stored settings, then hands off to the launcher.
 */
package net.talrolor;

import android.view.View;

import guide.ui.GuideActivity;

/**
 * Start click applies the option choice to the launcher and stores the agree state. It then marks
 * the guide as shown and launches.
 */
public class StartClickListener implements View.OnClickListener {
    final GuideActivity owner;

    public StartClickListener(GuideActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes the option checkbox state straight on: checked gives true, unchecked gives false.
        if(GuideActivity.isOptionChecked(owner)) {
            GuideActivity.getLauncher(owner).setOptionEnabled(true);
        } else {
            GuideActivity.getLauncher(owner).setOptionEnabled(false);
        }
        // The key comes from the activity's agreeKey field; the value is the agree checkbox state
        // at click time.
        PrefUtils.putBoolean(owner, owner.agreeKey, GuideActivity.isAgreeChecked(owner));
        // Both preferences are written before launch.
        PrefUtils.putBoolean(owner, GroupTypes.KEY_GUIDE_SHOWN, true);
        GuideActivity.getLauncher(owner).launch(owner);
    }
}
