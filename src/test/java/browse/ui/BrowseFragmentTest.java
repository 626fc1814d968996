/*
 * Robolectric tests that drive BrowseFragment, run as an activity, over a file tree created under
 * the emulated external storage. start() makes AsyncTasks run inline, launches the activity, and
 * calls idle(), which pumps the looper while drawing the decor view. listed() and tap() read and
 * act on the directory list inside the container_directory fragment. openDeep() goes from the
 * drawer to the storage root, then into a, then b, and is the starting point for the navigation,
 * saved-stack and search tests. tearDown removes the executor override so it does not carry over
 * into other tests.
 */
package browse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import app.note.NoteEditorActivity;
import com.deedy.file.manager.R;
import net.talrolor.FileChildItem;
import net.talrolor.FtpServerFragment;
import net.talrolor.GroupItem;
import net.talrolor.StorageFragment;
import net.talrolor.StorageProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import files.model.entry.FileEntry;

@RunWith(RobolectricTestRunner.class)
public class BrowseFragmentTest {

    BrowseFragment start() {
        return start(new Intent());
    }

    BrowseFragment start(Intent intent) {
        // With an inline executor, AsyncTask background work runs synchronously, so listings are
        // loaded by the time idle() returns.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // setClass replaces only the target component, so the caller's action and data still reach
        // the activity.
        intent.setClass(RuntimeEnvironment.getApplication(), BrowseFragment.class);
        BrowseFragment b = Robolectric.buildActivity(BrowseFragment.class, intent).setup().get();
        idle(b);
        return b;
    }

    /** Drawing lets the drawer's slide settle. */
    static void idle(BrowseFragment b) {
        // Ten rounds of 100 ms idling, each followed by a draw, give about one second of animation
        // time.
        Canvas canvas = new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            b.getWindow().getDecorView().draw(canvas);
        }
    }

    /** The names in the folder listing. */
    public static List<String> listed(BrowseFragment b) {
        // Throws if the directory fragment has no view, so call this only after start().
        ListView list = b.getFragmentManager().findFragmentById(R.id.container_directory).getView().findViewById(R.id.list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(((FileEntry) list.getItemAtPosition(i)).displayName);
        }
        return names;
    }

    /** Taps the listed document, or long-presses it and picks that action (0 Copy, 1 Move). */
    public static void tap(BrowseFragment b, String name, int action) {
        ListView list = b.getFragmentManager().findFragmentById(R.id.container_directory).getView().findViewById(R.id.list);
        // The first match is used, so names in the listing must be unique.
        int position = listed(b).indexOf(name);
        // A negative action means a plain item click with no context menu.
        if (action < 0) {
            list.performItemClick(null, position, position);
        } else {
            list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, action, action);
        }
        // Idling lets the navigation or operation started by the click finish.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the storage root from the drawer, then the listed folders a/b below it. */
    BrowseFragment openDeep() throws Exception {
        // mkdirs creates both a and a/b; n.txt sits beside b, and Documents is a sibling of a at
        // the root.
        new File(Environment.getExternalStorageDirectory(), "a/b").mkdirs();
        new File(Environment.getExternalStorageDirectory(), "a/n.txt").createNewFile();
        new File(Environment.getExternalStorageDirectory(), "Documents").mkdirs();
        BrowseFragment b = start();
        assertNotNull(StorageFragment.find(b.getFragmentManager()));
        Toolbar toolbar = b.findViewById(R.id.toolbar);
        // Every toolbar ImageButton is clicked; among them is the button that opens the roots
        // drawer, which is asserted open just after.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        idle(b);
        assertTrue(b.isRootsDrawerOpen());
        ExpandableListView list = b.findViewById(R.id.roots_list);
        assertEquals("documents", ((FileChildItem) list.getExpandableListAdapter().getChild(0, 0)).root.id);
        FileChildItem item = (FileChildItem) list.getExpandableListAdapter().getChild(1, 0);
        assertEquals(StorageProvider.ROOT_ID, item.root.id);
        // Flat position 3 counts group headers and expanded children: header, one child, header,
        // then the first child of the second group, which here is the storage root.
        list.performItemClick(null, 3, 0);
        idle(b);
        assertFalse(b.isRootsDrawerOpen());
        assertEquals(item.root, b.getCurrentRoot());
        assertEquals(Arrays.asList("a", "Documents"), listed(b));
        tap(b, "a", -1);
        assertEquals(Arrays.asList("b", "n.txt"), listed(b));
        tap(b, "b", -1);
        idle(b);
        return b;
    }

    @Test
    public void drawerGroupsTheServerAndTheShortcutFoldersAndOpensTheServer() {
        new File(Environment.getExternalStorageDirectory(), "Download").mkdirs();
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
        BrowseFragment b = start();
        ExpandableListView list = b.findViewById(R.id.roots_list);
        ExpandableListAdapter roots = list.getExpandableListAdapter();
        List<String> groups = new ArrayList<>();
        for (int i = 0; i < roots.getGroupCount(); i++) {
            groups.add(((GroupItem) roots.getGroup(i)).label);
        }
        assertEquals(Arrays.asList("Storage", "Extras", "Shortcuts"), groups);
        assertEquals("download", ((FileChildItem) roots.getChild(2, 0)).root.id);
        assertEquals("dcim", ((FileChildItem) roots.getChild(2, 1)).root.id);
        list.performItemClick(null, 3, 0);
        idle(b);
        assertTrue(b.getFragmentManager().findFragmentById(R.id.container_directory) instanceof FtpServerFragment);
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.overrideExecutor(null);
    }

    @Test
    public void drawerOpensRootThenCrumbPopsToItAndBackPopsToHomeThenTheExitAd() throws Exception {
        BrowseFragment b = openDeep();
        Spinner crumbs = b.findViewById(R.id.stack);
        // Three crumbs: the root, a and b.
        assertEquals(3, crumbs.getCount());
        assertEquals("b", b.getCurrentDirectory().displayName);

        // Choosing crumb 1 pops back to a, leaving the root and a on the stack.
        crumbs.setSelection(1);
        idle(b);
        assertEquals(2, b.state.stack.size());
        assertEquals(Arrays.asList("b", "n.txt"), listed(b));
        tap(b, "n.txt", -1);
        // The text file resolves to NoteEditorActivity.
        Intent view = shadowOf(b).getNextStartedActivity();
        assertEquals(NoteEditorActivity.class.getName(),
                b.getPackageManager().resolveActivity(view, 0).activityInfo.name);

        // The first back pops to the root and the second returns to the StorageFragment home
        // without finishing; only the third finishes the activity.
        b.onBackPressed();
        idle(b);
        assertEquals(1, b.state.stack.size());
        assertEquals(Arrays.asList("a", "Documents"), listed(b));
        b.onBackPressed();
        idle(b);
        assertNotNull(StorageFragment.find(b.getFragmentManager()));
        assertFalse(b.isFinishing());
        b.onBackPressed();
        assertTrue(b.isFinishing());
    }

    @Test
    public void savedStackIsRestoredForTheKeyAndADocumentUriOpensItsRoot() throws Exception {
        BrowseFragment b = openDeep();
        // The stack is saved under the activity's key; a start with no action and one with
        // ACTION_OPEN_DOCUMENT_TREE both restore all three entries.
        BrowseFragment.getStackSaver(b).save(b, b.state, BrowseFragment.getStateKey(b));
        for (String action : new String[]{null, Intent.ACTION_OPEN_DOCUMENT_TREE}) {
            BrowseFragment again = start(new Intent(action));
            assertEquals(3, again.state.stack.size());
            assertEquals(b.getCurrentRoot(), again.getCurrentRoot());
        }
        // Viewing the directory's URI opens a one-entry stack at the same root instead of the
        // saved stack.
        BrowseFragment viewing = start(new Intent(Intent.ACTION_VIEW, b.getCurrentDirectory().derivedUri));
        assertEquals(1, viewing.state.stack.size());
        assertEquals(b.getCurrentRoot(), viewing.getCurrentRoot());
    }

    @Test
    public void searchListsTheRootsMatchesAndKeepsTheQueryUntilAnUnflaggedClose() throws Exception {
        BrowseFragment b = openDeep();
        // The file is created after the listing loaded, so only the query can surface it; "abc"
        // matching xAbc.txt shows the match ignores case.
        new File(Environment.getExternalStorageDirectory(), "a/xAbc.txt").createNewFile();
        SearchView search = BrowseFragment.getSearchView(b);
        search.setQuery("abc", true);
        idle(b);
        assertEquals("abc", b.state.text);
        assertEquals(Arrays.asList("xAbc.txt"), listed(b));

        // With the flag set, one close keeps the query and clears the flag; the following close
        // resets the text to null.
        BrowseFragment.setIgnoreNextClose(b, true);
        search = BrowseFragment.getSearchView(b);
        search.setQuery("", false);
        search.setIconified(true);
        assertEquals("abc", b.state.text);
        assertFalse(BrowseFragment.isIgnoreNextClose(b));

        search.setIconified(true);
        assertNull(b.state.text);
        idle(b);
        assertEquals(Arrays.asList(), listed(b));
    }

    @Test
    public void storagePromptAsksForPermissionThenDenialAndErrorsShowSnackbars() {
        BrowseFragment b = start();
        TextView action = b.findViewById(android.support.design.R.id.snackbar_action);
        // On start a snackbar offers a storage prompt, and its action requests the permissions
        // with REQUEST_STORAGE.
        action.performClick();
        assertEquals(BrowseFragment.REQUEST_STORAGE, shadowOf(b).getLastRequestedPermission().requestCode);
        // Both results are -1 (PERMISSION_DENIED), so the snackbar changes to one with an OK
        // action.
        b.onRequestPermissionsResult(BrowseFragment.REQUEST_STORAGE, BrowseFragment.getRequestItems(), new int[]{-1, -1});
        idle(b);
        action = b.findViewById(android.support.design.R.id.snackbar_action);
        // Both sides are upper-cased because button text may be shown in capitals.
        assertEquals(b.getString(android.R.string.ok).toUpperCase(), action.getText().toString().toUpperCase());

        b.showError(R.string.save_error);
        idle(b);
        TextView text = b.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(b.getString(R.string.save_error), text.getText().toString());
    }
}
