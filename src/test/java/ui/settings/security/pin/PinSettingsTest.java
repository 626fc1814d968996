/*
 * Robolectric tests of the PIN lock preference, run against the real preferences activity and its
 * PinSettings fragment. Each test calls open() first, which sets the settings field that click()
 * needs. The test then clicks the PIN preference and works through the dialogs by typing into the
 * PIN field and pressing OK. Results are read from four places: whether the dialog still shows,
 * its message text, the preference summary, and the value stored under Constants.PIN_KEY.
 */
package ui.settings.security.pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import com.deedy.file.manager.R;

import net.talrolor.Constants;
import net.talrolor.PreferencesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PinSettingsTest {
    /**
     * The second test writes a hash here before open() and expects the activity to see it. apply()
     * is enough for this because it updates the in-memory preferences at once.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private PinSettings settings;

    private Preference open() {
        PreferencesActivity host = Robolectric.setupActivity(PreferencesActivity.class);
        // Runs the tasks queued on the main looper, so work the activity posted during setup is
        // done before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        settings = (PinSettings) host.getFragmentManager().findFragmentById(R.id.pin_settings);
        return PinSettings.getPinPreference(settings);
    }

    private Dialog click(Preference pin) {
        pin.performClick(settings.getPreferenceScreen());
        // This is whichever dialog was shown last, so it is the clicked one only if the click
        // opened a dialog.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Returns the latest dialog after OK. This is a new dialog when OK moved on to another step,
     * and the same dialog when it stayed open; the first test relies on that difference.
     */
    private static Dialog enter(Dialog dialog, String pin) {
        ((EditText) dialog.findViewById(R.id.pin_input)).setText(pin);
        dialog.findViewById(R.id.pin_ok).performClick();
        // Lets work posted by the OK handler run before the caller checks the dialog or the stored
        // value.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.pin_message)).getText().toString();
    }

    private String stored() {
        return prefs.getString(Constants.PIN_KEY, "");
    }

    @Test
    public void settingAPinNeedsTheSamePinTwice() {
        Preference pin = open();
        assertEquals("PIN lock is off", pin.getSummary().toString());
        Dialog entry = click(pin);
        Dialog confirm = enter(entry, "1234");
        assertFalse(entry.isShowing());

        // A mismatched second entry opens no new dialog and keeps the confirm dialog up with an
        // error. Nothing is stored.
        assertEquals(confirm, enter(confirm, "9999"));
        assertTrue(confirm.isShowing());
        assertEquals("The PINs don't match", message(confirm));
        assertEquals("", stored());

        enter(confirm, "1234");
        assertFalse(confirm.isShowing());
        // The stored value must equal hashPin's output for the same digits and never the raw
        // digits.
        assertEquals(PinSettings.hashPin(settings, "1234"), stored());
        assertNotEquals("1234", stored());
        assertEquals("PIN lock is on", pin.getSummary().toString());
    }

    @Test
    public void disablingNeedsTheCurrentPin() {
        // hashPin is called here with a null fragment, so the test expects the same hash as the
        // one computed with the live fragment in the first test.
        prefs.edit().putString(Constants.PIN_KEY, PinSettings.hashPin(null, "1234")).apply();
        Preference pin = open();
        assertEquals("PIN lock is on", pin.getSummary().toString());
        Dialog dialog = click(pin);

        // A wrong PIN leaves the dialog open with an error and keeps the stored hash unchanged.
        enter(dialog, "0000");
        assertTrue(dialog.isShowing());
        assertEquals("Incorrect PIN", message(dialog));
        assertEquals(PinSettings.hashPin(null, "1234"), stored());

        // The right PIN closes the dialog and makes stored() return its "" default.
        enter(dialog, "1234");
        assertFalse(dialog.isShowing());
        assertEquals("", stored());
        assertEquals("PIN lock is off", pin.getSummary().toString());
    }
}
