/*
 * Forwards getActivity to the wrapped provider given at construction, and offers onStart and
 * onStop hooks whose bodies run no code.
 */
package net.talrolor;

import android.app.Activity;

public class ActivityWrapper implements ActivityProvider {
    ActivityProvider delegate;

    public ActivityWrapper(ActivityProvider delegate) {
        this.delegate = delegate;
    }

    public void onStart() {
    }

    @Override
    public Activity getActivity() {
        return delegate.getActivity();
    }

    public void onStop() {
    }
}
