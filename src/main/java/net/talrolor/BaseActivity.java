/*
 * getConfig gives subclasses the resource configuration as it stands at the time of the call.
 */
package net.talrolor;

import android.content.res.Configuration;
import android.support.v7.app.AppCompatActivity;

/**
 * The app's base activity.
 */
public class BaseActivity extends AppCompatActivity {
    public Configuration getConfig() {
        return getResources().getConfiguration();
    }
}
