package browse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import net.talrolor.FileChildItem;
import net.talrolor.FileUris;
import net.talrolor.StorageProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;

import files.model.entry.FileEntry;

@RunWith(RobolectricTestRunner.class)
public class BrowseFragmentTest {

    BrowseFragment start() {
        return start(new Intent());
    }

    BrowseFragment start(Intent intent) {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        intent.setClass(RuntimeEnvironment.getApplication(), BrowseFragment.class);
        BrowseFragment b = Robolectric.buildActivity(BrowseFragment.class, intent).setup().get();
        idle(b);
        return b;
    }

    /** Drawing lets the drawer's slide settle. */
    static void idle(BrowseFragment b) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            b.getWindow().getDecorView().draw(canvas);
        }
    }

    /** Opens the storage root from the drawer, then the folders a/b below it. */
    BrowseFragment openDeep() throws Exception {
        new File(Environment.getExternalStorageDirectory(), "a/b").mkdirs();
        new File(Environment.getExternalStorageDirectory(), "Documents").mkdirs();
        BrowseFragment b = start();
        Toolbar toolbar = b.findViewById(com.deedy.file.manager.R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        idle(b);
        assertTrue(b.isRootsDrawerOpen());
        ExpandableListView list = b.findViewById(com.deedy.file.manager.R.id.roots_list);
        assertEquals("documents", ((FileChildItem) list.getExpandableListAdapter().getChild(0, 0)).root.id);
        FileChildItem item = (FileChildItem) list.getExpandableListAdapter().getChild(1, 0);
        assertEquals(StorageProvider.ROOT_ID, item.root.id);
        list.performItemClick(null, 3, 0);
        idle(b);
        assertFalse(b.isRootsDrawerOpen());
        assertEquals(item.root, b.getCurrentRoot());
        assertEquals(1, b.state.stack.size());
        for (String path : new String[]{"a", "a/b"}) {
            b.onDocumentPicked(FileEntry.fromUri(b.getContentResolver(), FileUris.buildDocumentUri(
                    item.root.authority, item.root.documentId + path)));
        }
        idle(b);
        return b;
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.overrideExecutor(null);
    }

    @Test
    public void drawerOpensRootThenCrumbPopsToItAndBackPopsUntilTheExitAd() throws Exception {
        BrowseFragment b = openDeep();
        Spinner crumbs = b.findViewById(com.deedy.file.manager.R.id.stack);
        assertEquals(3, crumbs.getCount());
        assertEquals("b", b.getCurrentDirectory().displayName);

        crumbs.setSelection(1);
        idle(b);
        assertEquals(2, b.state.stack.size());
        assertEquals("a", b.getCurrentDirectory().displayName);

        b.onBackPressed();
        assertEquals(1, b.state.stack.size());
        assertFalse(b.isFinishing());
        b.onBackPressed();
        assertTrue(b.isFinishing());
    }

    @Test
    public void savedStackIsRestoredForTheKeyAndADocumentUriOpensItsRoot() throws Exception {
        BrowseFragment b = openDeep();
        BrowseFragment.getStackSaver(b).save(b, b.state, BrowseFragment.getStateKey(b));
        for (String action : new String[]{null, Intent.ACTION_OPEN_DOCUMENT_TREE}) {
            BrowseFragment again = start(new Intent(action));
            assertEquals(3, again.state.stack.size());
            assertEquals(b.getCurrentRoot(), again.getCurrentRoot());
        }
        BrowseFragment viewing = start(new Intent(Intent.ACTION_VIEW, b.getCurrentDirectory().derivedUri));
        assertEquals(1, viewing.state.stack.size());
        assertEquals(b.getCurrentRoot(), viewing.getCurrentRoot());
    }

    @Test
    public void searchKeepsTheQueryUntilAnUnflaggedClose() {
        BrowseFragment b = start();
        SearchView search = BrowseFragment.getSearchView(b);
        search.setQuery("abc", true);
        assertEquals("abc", b.state.text);

        BrowseFragment.setIgnoreNextClose(b, true);
        search = BrowseFragment.getSearchView(b);
        search.setQuery("", false);
        search.setIconified(true);
        assertEquals("abc", b.state.text);
        assertFalse(BrowseFragment.isIgnoreNextClose(b));

        search.setIconified(true);
        assertNull(b.state.text);
    }

    @Test
    public void storagePromptAsksForPermissionThenDenialAndErrorsShowSnackbars() {
        BrowseFragment b = start();
        TextView action = b.findViewById(android.support.design.R.id.snackbar_action);
        action.performClick();
        assertEquals(47, shadowOf(b).getLastRequestedPermission().requestCode);
        b.onRequestPermissionsResult(47, BrowseFragment.getRequestItems(), new int[]{-1, -1});
        idle(b);
        action = b.findViewById(android.support.design.R.id.snackbar_action);
        assertEquals(b.getString(android.R.string.ok).toUpperCase(), action.getText().toString().toUpperCase());

        b.showError(com.deedy.file.manager.R.string.save_error);
        idle(b);
        TextView text = b.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(b.getString(com.deedy.file.manager.R.string.save_error), text.getText().toString());
    }
}
