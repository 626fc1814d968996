package net.talrolor;

import android.app.Activity;
import android.view.View;

/**
 * Closes a screen by finishing its activity on click.
 */
public class CloseClickListener implements View.OnClickListener {
    final Activity owner;

    public CloseClickListener(Activity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
