/*
 * Drives the paste bar. Tapping a.txt with a copy or move action opens MoveFragment's bar, tapping
 * dst names the target, and confirming runs the paste with a progress bar tinted by the saved
 * colour preference. paste returns the activity after the bar has closed. The tests then check the
 * files on disk, or the error shown when dst was removed before confirming.
 */
package net.talrolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ui.content.view.ContentViewTest.idle;

import android.graphics.Color;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import browse.ui.BrowseFragment;
import browse.ui.BrowseFragmentTest;
import com.deedy.file.manager.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.content.view.ContentViewTest;

@RunWith(RobolectricTestRunner.class)
public class MoveFragmentTest {
    final File dir = Environment.getExternalStorageDirectory();

    /** The bar for a.txt; the user opens folder dst (removed first when gone is set) and confirms. */
    BrowseFragment paste(boolean move, boolean gone) throws Exception {
        new File(dir, "dst").mkdirs();
        new File(dir, "a.txt").createNewFile();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt(Constants.COLOR_KEY, Color.RED).commit();
        BrowseFragment b = ContentViewTest.openRoot();
        // The last argument is 1 for a move and 0 for a copy.
        BrowseFragmentTest.tap(b, "a.txt", move ? 1 : 0);
        idle();
        View bar = MoveFragment.find(b.getFragmentManager()).getView();
        assertEquals("Paste 1 item in ", ((TextView) bar.findViewById(android.R.id.title)).getText().toString());
        BrowseFragmentTest.tap(b, "dst", -1);
        assertEquals("dst", ((TextView) bar.findViewById(android.R.id.text1)).getText().toString());
        if (gone) {
            // Deleting dst after it was chosen but before confirming makes the paste fail.
            new File(dir, "dst").delete();
        }
        bar.findViewById(android.R.id.button1).performClick();
        ProgressBar progress = bar.findViewById(android.R.id.progress);
        // Progress shows as soon as the button is clicked, before idle lets the work run.
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(Color.RED, progress.getIndeterminateTintList().getDefaultColor());
        idle();
        assertNull(MoveFragment.find(b.getFragmentManager()));
        // a.txt is listed afterwards only when dst still existed, for a move as well as a copy.
        assertEquals(!gone, BrowseFragmentTest.listed(b).contains("a.txt"));
        return b;
    }

    @Test
    public void copyLeavesTheSourceAndMoveRemovesIt() throws Exception {
        paste(false, false);
        assertTrue(new File(dir, "dst/a.txt").isFile());
        assertTrue(new File(dir, "a.txt").isFile());
        // dst/a.txt already exists from the copy, so the moved file is saved as "a (1).txt".
        paste(true, false);
        assertTrue(new File(dir, "dst/a (1).txt").isFile());
        assertFalse(new File(dir, "a.txt").exists());
    }

    @Test
    public void refusedCopyShowsTheError() throws Exception {
        BrowseFragment b = paste(false, true);
        // The failure is reported in a Snackbar with the save error text.
        TextView text = b.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(b.getString(R.string.save_error), text.getText().toString());
    }
}
