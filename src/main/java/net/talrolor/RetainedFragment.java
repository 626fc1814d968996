/*
 * Found by a fixed tag, so a fragment manager yields at most one such fragment through find.
 * setRetainInstance in onCreate keeps the same instance when the activity is recreated.
 */
package net.talrolor;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

/**
 * A fragment without a view, kept across configuration changes; FragmentHelper tells it of its
 * host's start and stop.
 */
public class RetainedFragment extends Fragment {
    public static final String TAG = "retained";

    public static Fragment find(FragmentManager fm) {
        // Returns null when no fragment with this tag was added. The result's type is not checked.
        return fm.findFragmentByTag(TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    /** Nothing it holds needs the host's start or stop. */
    public void onHostStart() {
    }

    public void onHostStop() {
    }
}
