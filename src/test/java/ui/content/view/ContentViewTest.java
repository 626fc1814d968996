/*
 * Robolectric tests for the floating action button, a ContentView with id fab, on the main browse
 * screen. openRoot runs AsyncTasks inline, grants storage write permission, launches
 * BrowseFragment and opens its current root. idle advances the main looper clock by one second, so
 * delayed posts run too. The tests create a file and a folder through the button's menu, and
 * scroll the listing to see the button hide and return.
 */
package ui.content.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import browse.ui.BrowseFragment;
import com.deedy.file.manager.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ContentViewTest {
    /** The main screen in the storage root. */
    public static BrowseFragment openRoot() {
        // The inline executor runs directory loads on the calling thread, so they finish within
        // the following idle.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BrowseFragment b = Robolectric.buildActivity(BrowseFragment.class).setup().get();
        b.openRoot(b.getCurrentRoot(), false);
        idle();
        return b;
    }

    public static void idle() {
        // idleFor also moves the looper's clock forward, so tasks posted with a delay of up to one
        // second run as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void menuCreatesFileAndFolderInTheCurrentDirectory() {
        BrowseFragment b = openRoot();
        ContentView fab = b.findViewById(R.id.fab);
        assertEquals(View.VISIBLE, fab.getVisibility());
        // Each round opens the menu, picks the action, types a name into the dialog and confirms:
        // "n.txt" for a file, "d" for a folder.
        for (int item : new int[]{R.id.fab_create_file, R.id.fab_create_folder}) {
            fab.performClick();
            BrowseFragment.getFabMenu(b).getMenu().performIdentifierAction(item, 0);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // The name field is the first child of the dialog's custom panel, looked up by the
            // appcompat id.
            ViewGroup custom = dialog.findViewById(android.support.v7.appcompat.R.id.custom);
            ((EditText) custom.getChildAt(0)).setText(item == R.id.fab_create_file ? "n.txt" : "d");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        // Both items land directly in the storage root, the directory that was open.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "n.txt").isFile());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "d").isDirectory());
    }

    @Test
    public void hidesWhileTheListingScrollsDownAndComesBackOnScrollUp() throws Exception {
        // 99 files make the list long enough to scroll down to position 50.
        for (int i = 0; i < 99; i++) {
            new File(Environment.getExternalStorageDirectory(), "f" + i).createNewFile();
        }
        BrowseFragment b = openRoot();
        ContentView fab = b.findViewById(R.id.fab);
        ListView list = b.findViewById(R.id.list);
        list.setSelection(50);
        idle();
        // After scrolling down, the button is moved down by more than its own height.
        assertTrue(fab.getTranslationY() > fab.getHeight());
        list.setSelection(0);
        idle();
        // Back at the top, the translation returns exactly to zero.
        assertEquals(0f, fab.getTranslationY(), 0f);
    }
}
