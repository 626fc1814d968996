/*
 * Acts only on the activity passed in. openRoot clears the browse state's stack, makes the given
 * root its header and starts loading it. openAnalyzer starts the analyzer screen for a result.
 */
package net.talrolor;

import android.app.Activity;
import android.content.Intent;

import com.fie.mag.activity.BaseActivity;

import browse.ui.BrowseFragment;
import roots.model.info.RootInfo;

/**
 * The home card's actions: open a root in the main screen, or open the analyzer.
 */
class OptionsHelper {
    final StorageFragment owner;

    OptionsHelper(StorageFragment owner) {
        this.owner = owner;
    }

    /** The stack starts again at root; home is not needed for that. */
    void openRoot(RootInfo root, RootInfo home, Activity activity) {
        // The activity must be a BrowseFragment, or this cast throws ClassCastException.
        BrowseFragment browser = (BrowseFragment) activity;
        BaseActivity.State state = BrowseFragment.getState(browser);
        // Reset comes before the header is set, so no entries from the previous root remain under
        // the new one.
        state.stack.reset();
        state.stack.header = root;
        state.stackTouched = true;
        new LoadEntryTask(browser, root).execute();
    }

    void openAnalyzer(Activity activity) {
        activity.startActivityForResult(new Intent(activity, AnalyzeActivity.class), AnalyzeActivity.REQUEST_ANALYZE);
    }
}
