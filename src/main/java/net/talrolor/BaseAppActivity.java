package net.talrolor;

import android.os.Bundle;

public abstract class BaseAppActivity extends CoreActivity {
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Applied before the activity is created or recreated.
        DeviceInfo.update(getConfig());
        super.onCreate(bundle);
    }

    @Override
    public void recreate() {
        DeviceInfo.update(getConfig());
        super.recreate();
    }

    @Override
    public ActivityDelegate getDelegate() {
        return super.getDelegate();
    }
}
