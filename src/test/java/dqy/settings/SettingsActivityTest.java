/*
 * Opens the settings screen and reads its fourteen switches, in IDS order, as a string of 1s and
 * 0s, so each test can compare the whole screen in one assertion. Switches 8 to 14 follow the
 * shared settings classes. Switches 1 to 5 keep their toggled state across a reopen, while 6 and 7
 * change only on screen. The controller field keeps the latest activity so a test can destroy it
 * and open a new one to check what was stored.
 */
package dqy.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import com.deedy.file.manager.R;

import net.talrolor.ConsentSettings;
import net.talrolor.ScanSettings;
import net.talrolor.WifiSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Order matters: index i is switch i + 1 in the expected strings.
     */
    private static final int[] IDS = {R.id.cb_action1, R.id.cb_action2, R.id.cb_action3,
            R.id.cb_action4, R.id.cb_action5, R.id.cb_action6, R.id.cb_action7, R.id.cb_action8,
            R.id.cb_action9, R.id.cb_action10, R.id.cb_action11, R.id.cb_action12,
            R.id.cb_action13, R.id.cb_action14};

    private ActivityController<SettingsActivity> controller;

    private SettingsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        // Kept so a test can take this same activity through pause, stop and destroy.
        controller = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        return controller.get();
    }

    private static boolean[] states(Activity a) {
        boolean[] s = new boolean[IDS.length];
        for (int i = 0; i < IDS.length; i++) {
            s[i] = ((SwitchCompat) a.findViewById(IDS[i])).isChecked();
        }
        return s;
    }

    private static String str(boolean[] s) {
        StringBuilder b = new StringBuilder();
        for (boolean x : s) b.append(x ? '1' : '0');
        return b.toString();
    }

    @Test
    public void firstOpenShowsDefaults() {
        // 1, 3, 5 on; 2, 4 off; 6, 7 as laid out; 8..14 off as their settings classes start.
        assertEquals("10101" + "00" + "0000000", str(states(open())));
    }

    @Test
    public void settingsClassesDriveSwitches8To14() {
        ScanSettings.getInstance().setEnabled(true);
        WifiSettings.setEnabled(true);
        // Enabling ScanSettings turns on switch 9 and WifiSettings turns on switch 12, which is
        // "0100100" for switches 8 to 14.
        assertEquals("10101" + "00" + "0100100", str(states(open())));
    }

    @Test
    public void everyToggleExcept6And7PersistsAcrossReopening() {
        SettingsActivity a = open();
        // One click each inverts every switch; 6 and 7 flip as well but show off again after the
        // reopen.
        for (int id : IDS) {
            a.findViewById(id).performClick();
        }
        assertTrue(ConsentSettings.isEnabled());
        assertTrue(ScanSettings.getInstance().isEnabled());
        // A fresh activity shows only what was stored: switches 1 to 5 inverted from the defaults,
        // 6 and 7 off, and 8 to 14 all on.
        controller.pause().stop().destroy();

        assertEquals("01010" + "00" + "1111111", str(states(open())));
    }

    @Test
    public void switches6And7StoreNothing() {
        SettingsActivity a = open();
        a.findViewById(R.id.cb_action6).performClick();
        a.findViewById(R.id.cb_action7).performClick();
        assertTrue(((SwitchCompat) a.findViewById(R.id.cb_action7)).isChecked());
        // Switch 7 does turn on screen, yet default shared preferences stay empty.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(a).getAll().isEmpty());
    }

    @Test
    public void toolbarBackFinishes() {
        SettingsActivity a = open();
        Toolbar toolbar = (Toolbar) a.findViewById(R.id.toolbar);
        boolean clicked = false;
        // The toolbar's navigation button is an ImageButton child; clicked becomes true once a
        // child's click handler runs.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                clicked = child.performClick();
            }
        }
        assertTrue(clicked);
        assertTrue(a.isFinishing());
    }

    @Test
    public void consentRowShowsTheDialog() {
        SettingsActivity a = open();
        a.findViewById(R.id.rl_consent).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }
}
