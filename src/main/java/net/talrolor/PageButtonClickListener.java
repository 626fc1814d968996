/*
 * Click handler for the control panel's page button. A click only dismisses the panel it was built
 * with.
 */
package net.talrolor;

import android.view.View;

import com.ControlPanel;

public class PageButtonClickListener implements View.OnClickListener {
    final ControlPanel owner;

    public PageButtonClickListener(ControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
