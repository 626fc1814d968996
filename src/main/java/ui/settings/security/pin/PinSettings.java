/*
 * Preference screen for the PIN. onCreate loads pref_pin, binds the PIN preference to a click
 * listener, and sets its summary from whether a hash is stored under Constants.PIN_KEY in the
 * default preferences. showPinDialog picks the flow from that stored state: PinDisableCallback
 * when a hash exists, PinEntryCallback otherwise. applyPin opens the confirmation dialog with the
 * first PIN, and all dialogs go through show. hashPin turns a PIN into the stored string, and
 * showMessage reports results in a Snackbar.
 */
package ui.settings.security.pin;

import android.app.Dialog;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.deedy.file.manager.R;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import net.talrolor.Constants;
import net.talrolor.InputDialogBase;
import net.talrolor.PinDisableCallback;
import net.talrolor.PinEntryCallback;
import net.talrolor.PinPreferenceClickListener;
import net.talrolor.PinSetCallback;
import net.talrolor.PinSnackbarDismissListener;

/**
 * The PIN lock: only the PIN's hash is stored, and an empty hash means no PIN. Setting one asks
 * for it twice; turning it off asks for the current one.
 */
public class PinSettings extends PreferenceFragment {
    /**
     * Set in onCreate; show and getPinPreference read it, so they need onCreate to have run.
     */
    private Preference pinPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_pin);
        // The preference is found by the same key that stores the hash. If pref_pin has no entry
        // with Constants.PIN_KEY, this is null and the next line throws.
        pinPreference = findPreference(Constants.PIN_KEY);
        pinPreference.setOnPreferenceClickListener(new PinPreferenceClickListener(this));
        // The summary is set only here, at creation; getPinPreference lets other code change it
        // later.
        pinPreference.setSummary(hasPin(this) ? R.string.pin_set : R.string.pin_disabled);
    }

    private static boolean hasPin(PinSettings settings) {
        // A missing key and an empty string both read as no PIN.
        return !TextUtils.isEmpty(PreferenceManager.getDefaultSharedPreferences(settings.getActivity())
                .getString(Constants.PIN_KEY, ""));
    }

    /** Hex SHA-256 of the PIN; "" for no PIN. */
    public static String hashPin(PinSettings settings, String pin) {
        // An empty or null PIN maps to "", the same value hasPin reads as no PIN.
        if (TextUtils.isEmpty(pin)) {
            return "";
        }
        try {
            StringBuilder hex = new StringBuilder();
            // The PIN's UTF-8 bytes are hashed, so the result does not depend on the platform's
            // default charset.
            for (byte b : MessageDigest.getInstance("SHA-256").digest(pin.getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps leading zeros and prints each byte as unsigned, so the 32 digest
                // bytes always give 64 lowercase hex digits. For example, byte -1 prints "ff" and
                // byte 10 prints "0a".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected; it is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static Preference getPinPreference(PinSettings settings) {
        return settings.pinPreference;
    }

    public static void showPinDialog(PinSettings settings) {
        // Each call makes a new Dialog, and the same instance goes to the callback and to show.
        Dialog dialog = new Dialog(settings.getActivity());
        LayoutInflater inflater = settings.getActivity().getLayoutInflater();
        // The choice reads the stored hash at click time, so it follows changes made since
        // onCreate.
        show(settings, dialog, hasPin(settings)
                ? new PinDisableCallback(settings, inflater, null, null, dialog)
                : new PinEntryCallback(settings, inflater, null, null, dialog));
    }

    /** The confirmation step: the PIN has to be entered again. */
    public static void applyPin(PinSettings settings, String pin) {
        Dialog dialog = new Dialog(settings.getActivity());
        // pin, the first entry, travels to PinSetCallback together with the new dialog.
        show(settings, dialog, new PinSetCallback(settings, settings.getActivity().getLayoutInflater(),
                null, null, pin, dialog));
    }

    private static void show(PinSettings settings, Dialog dialog, InputDialogBase input) {
        // The title comes from pinPreference, so this needs onCreate to have run.
        dialog.setTitle(settings.pinPreference.getTitle());
        dialog.setContentView(input.getView());
        dialog.show();
    }

    public void showMessage(int resId) {
        // getView() is null before the fragment's view exists and after it is destroyed, and
        // Snackbar.make needs a view to find its parent.
        Snackbar snackbar = Snackbar.make(getView(), resId, Snackbar.LENGTH_SHORT);
        // The OK action's listener is given the snackbar it belongs to.
        snackbar.setAction(R.string.ok, new PinSnackbarDismissListener(this, snackbar)).show();
    }

    public void showError(int resId) {
        // Errors use the same short Snackbar as other messages.
        showMessage(resId);
    }
}
