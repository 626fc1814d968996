/*
 * Robolectric tests for the theme settings screen of PreferencesActivity. Preferences are clicked
 * through the PreferenceFragment in R.id.theme_settings, and the colour picker dialog is driven
 * with synthetic touches and its own buttons. Each test builds a fresh activity. The default
 * SharedPreferences show what was stored, and comparing controller.get() with the first host shows
 * whether the activity was recreated.
 */
package net.talrolor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.deedy.file.manager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PreferencesActivityTest {
    /**
     * Colours compared with the pickers' palettes and the stored values. RED_700 is the shade that
     * touching shade cell 7 selects after RED_500 was chosen.
     */
    private static final int BLUE_500 = 0xFF2196F3, RED_500 = 0xFFF44336, RED_700 = 0xFFD32F2F;
    private ActivityController<PreferencesActivity> controller;
    private PreferencesActivity host;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(PreferencesActivity.class).setup();
        host = controller.get();
        prefs = PreferenceManager.getDefaultSharedPreferences(host);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The click goes through the fragment's preference screen as a user click would. The looper is
     * then drained so dialogs and listeners run.
     */
    private void click(String key) {
        PreferenceFragment f = (PreferenceFragment) host.getFragmentManager().findFragmentById(R.id.theme_settings);
        f.findPreference(key).performClick(f.getPreferenceScreen());
        idle();
    }

    private ColorPickerDialog openPicker() {
        click(Constants.NAVIGATION_BAR_COLOR_PREFERENCE_KEY);
        // The picker is added as a fragment tagged with the preference key, so it can be fetched
        // after the click.
        return (ColorPickerDialog) host.getFragmentManager().findFragmentByTag(Constants.NAVIGATION_BAR_COLOR_PREFERENCE_KEY);
    }

    private static void touchCell(View picker, int index, int cells) {
        // x is the centre of the chosen cell. For example, with 10 cells on a 1000 px picker,
        // index 7 gives 1000 * 7.5 / 10 = 750. A lone ACTION_UP at y = 1 is dispatched, and the
        // assertions show the picker takes it as a selection.
        float x = picker.getWidth() * (index + 0.5f) / cells;
        long now = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1, 0));
    }

    @Test
    public void changingTheThemeRecreatesTheHost() {
        click(Constants.THEME_PREFERENCE_KEY);
        // Item 1 of the theme list is the entry stored as "dark".
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        idle();
        assertEquals("dark", prefs.getString(Constants.THEME_PREFERENCE_KEY, null));
        // A different activity instance means the host was recreated to apply the theme.
        assertNotSame(host, controller.get());
        // the dark theme's window background (the light one is 0xFFFAFAFA)
        assertEquals(0xFF303030, ((ColorDrawable) controller.get().getWindow().getDecorView().getBackground()).getColor());
    }

    @Test
    public void theNavigationBarColourPickerPreselectsTheMainColourAndOkStoresTheChoice() {
        ColorPickerDialog picker = openPicker();
        // Before any touch, the colour row shows BLUE_500, the shade row shows the app's main
        // colour, and the shades listed are those of BLUE_500.
        assertEquals(BLUE_500, picker.colorPicker.getColor());
        assertEquals(host.getColor(R.color.color_main), picker.shadePicker.getColor());
        assertArrayEquals(ColorPalette.shadesOf(host, BLUE_500), picker.shadePicker.getColors());

        touchCell(picker.colorPicker, 0, picker.colorPicker.getColors().length);
        assertEquals(RED_500, picker.colorPicker.getColor());
        // Picking a colour refills the shade row with that colour's shades and preselects the
        // colour itself.
        assertArrayEquals(ColorPalette.shadesOf(host, RED_500), picker.shadePicker.getColors());
        assertEquals(RED_500, picker.shadePicker.getColor());
        touchCell(picker.shadePicker, 7, 10);

        ((android.support.v7.app.AlertDialog) picker.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // OK stores both values: the chosen shade under the navigation bar key and the base colour
        // under COLOR_KEY. The shade is also applied to the navigation bar of the recreated
        // window.
        assertEquals(RED_700, prefs.getInt(Constants.NAVIGATION_BAR_COLOR_PREFERENCE_KEY, 0));
        assertEquals(RED_500, prefs.getInt(Constants.COLOR_KEY, 0));
        assertEquals(RED_700, controller.get().getWindow().getNavigationBarColor());
    }

    @Test
    public void cancelStoresNothing() {
        ColorPickerDialog picker = openPicker();
        touchCell(picker.colorPicker, 0, picker.colorPicker.getColors().length);
        ((android.support.v7.app.AlertDialog) picker.getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // Cancel writes neither key and leaves the host in place, even after a colour was touched.
        assertFalse(prefs.contains(Constants.NAVIGATION_BAR_COLOR_PREFERENCE_KEY));
        assertFalse(prefs.contains(Constants.COLOR_KEY));
        assertSame(host, controller.get());
    }

    @Test
    public void theAccentTypeReadsTheStoredAccent() {
        prefs.edit().putInt(Constants.COLOR_KEY, 0xFFFF4081).apply();
        ColorPickerDialog picker = ColorPickerDialog.newInstance();
        // In type 1 the dialog reads its preselection from COLOR_KEY, lists
        // ColorPalette.accentColors and hides the shade row.
        picker.setColorType(1);
        picker.show(host.getFragmentManager(), "accent");
        idle();
        assertEquals(0xFFFF4081, picker.colorPicker.getColor());
        assertArrayEquals(ColorPalette.accentColors(host), picker.colorPicker.getColors());
        assertEquals(View.GONE, picker.shadePicker.getVisibility());
    }
}
