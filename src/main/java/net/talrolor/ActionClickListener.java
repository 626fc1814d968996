package net.talrolor;

import android.view.View;

import app.ui.main.host.HostActivity;

public class ActionClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        RequestHelper.request(target, HostActivity.getRequestItems(), 47);
    }

    final HostActivity target;

    public ActionClickListener(HostActivity target) {
        this.target = target;
    }

}
