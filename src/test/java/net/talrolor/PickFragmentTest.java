/*
 * Robolectric tests for the picker bar that BrowseFragment shows when it is started with a picking
 * intent. start seeds a small tree under external storage (folder a, its subfolder b and the file
 * a/f.txt), runs AsyncTasks inline and launches the activity. open enters the storage root and
 * taps each path in turn. doc builds the FileEntry for a path under that root. result checks that
 * the activity finished OK and returns its data URI. SaveFragmentTest reuses these static helpers.
 */
package net.talrolor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.Button;

import browse.ui.BrowseFragment;
import browse.ui.BrowseFragmentTest;
import files.model.entry.FileEntry;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import roots.model.info.RootInfo;

@RunWith(RobolectricTestRunner.class)
public class PickFragmentTest {
    static BrowseFragment start(Intent intent) throws Exception {
        File dir = Environment.getExternalStorageDirectory();
        new File(dir, "a/b").mkdirs();
        new File(dir, "a/f.txt").createNewFile();
        // With the inline executor, AsyncTask work runs on the calling thread, so loads finish
        // during the next idle and need no polling.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        intent.setClass(RuntimeEnvironment.getApplication(), BrowseFragment.class);
        BrowseFragment b = Robolectric.buildActivity(BrowseFragment.class, intent).setup().get();
        idle();
        return b;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void open(BrowseFragment b, String... paths) throws Exception {
        // Always starts from the storage root, so the paths given are relative to it.
        b.openRoot(BrowseFragment.getRootsCache(b).getStorageRoot(), true);
        idle();
        for (String path : paths) {
            // Only the name after the last slash is tapped, so "a/b" taps "b". Each path must
            // therefore be a child of the folder opened by the one before it.
            BrowseFragmentTest.tap(b, path.substring(path.lastIndexOf('/') + 1), -1);
        }
    }

    static FileEntry doc(BrowseFragment b, String path) throws Exception {
        RootInfo root = BrowseFragment.getRootsCache(b).getStorageRoot();
        // The root's document id is joined directly with the path. With the root id "primary:",
        // the path "a/f.txt" gives "primary:a/f.txt".
        return FileEntry.fromUri(b.getContentResolver(),
                FileUris.buildDocumentUri(root.authority, root.documentId + path));
    }

    static Uri result(BrowseFragment b) {
        idle();
        // -1 is Activity.RESULT_OK, so the helper fails unless the activity set an OK result.
        assertEquals(-1, shadowOf(b).getResultCode());
        return shadowOf(b).getResultIntent().getData();
    }

    @Test
    public void selectBarFollowsTheFolderAndReturnsIt() throws Exception {
        BrowseFragment b = start(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE));
        open(b, "a", "a/b");
        Button select = b.findViewById(android.R.id.button1);
        assertEquals("SELECT b", select.getText().toString());
        b.onBackPressed();
        // Back pops from b to a, and the bar's label follows the folder now shown.
        assertEquals("SELECT a", select.getText().toString());

        select.performClick();
        // For OPEN_DOCUMENT_TREE the result is a tree URI whose tree document id is the folder
        // shown when SELECT was pressed.
        assertEquals(doc(b, "a").documentId, DocumentsContract.getTreeDocumentId(result(b)));
    }

    @Test
    public void targetSetBeforeTheViewExistsShowsOnceItDoes() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        PickFragment pick = new PickFragment();
        // The target is set while the fragment has no view yet. The checks below show the label is
        // applied once the view is created.
        pick.setTargetWithLabel(new FileEntry(), "b");
        a.getFragmentManager().beginTransaction().add(android.R.id.content, pick).commitNow();
        assertEquals(View.VISIBLE, pick.getView().getVisibility());
        assertEquals("SELECT b", ((Button) pick.getView().findViewById(android.R.id.button1)).getText().toString());
    }

    @Test
    public void getContentReturnsTheTappedFile() throws Exception {
        BrowseFragment b = start(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"));
        open(b, "a", "a/f.txt");
        // For GET_CONTENT, tapping a file finishes at once with that file's URI, with no SELECT
        // press.
        assertEquals(doc(b, "a/f.txt").derivedUri, result(b));
    }
}
