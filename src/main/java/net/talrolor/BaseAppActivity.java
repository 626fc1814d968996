package net.talrolor;

import android.os.Bundle;

public abstract class BaseAppActivity extends BaseActivity {
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle bundle) {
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
    public android.support.v7.app.AppCompatDelegate getDelegate() {
        return super.getDelegate();
    }
}
