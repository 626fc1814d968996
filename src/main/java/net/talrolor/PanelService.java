/*
 * Runs as a started, unbound service. Each start command adds the panel to the window, on the side
 * the current layout direction picks, and destroying the service takes it off again.
 */
package net.talrolor;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;

import com.ControlPanel;
import com.deedy.file.manager.R;

/**
 * Shows the control panel over other apps, in the corner the layout direction names.
 */
public class PanelService extends Service {
    private ControlPanel panel;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can't be bound and runs only through start calls.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The panel is inflated only on the first start command and reused on later ones.
        if (panel == null) {
            panel = (ControlPanel) LayoutInflater.from(this).inflate(R.layout.control_panel, null);
        }
        Configuration config = getResources().getConfiguration();
        panel.addToWindow(config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
        // START_NOT_STICKY means the system doesn't recreate the service by itself if the process
        // is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (panel != null) {
            panel.removeFromWindow();
        }
        super.onDestroy();
    }
}
