/*
 * Exercises StorageProvider through a ContentResolver and the FileUris helpers. It queries the
 * roots, then creates, copies and moves documents in the storage root. Both the returned document
 * ids and the files on disk are checked.
 */
package net.talrolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Root;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageProviderTest {
    static final String A = StorageProvider.AUTHORITY;

    @Test
    public void listsRootWithSizesAndCreatesCopiesMovesDocuments() throws Exception {
        ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();
        File dir = Environment.getExternalStorageDirectory();
        new File(dir, "Music").mkdirs();
        Cursor roots = r.query(DocumentsContract.buildRootsUri(A), null, null, null, null);
        // Two roots are reported. The first is external storage, with its absolute path in the
        // "path" column and nonzero capacity and free bytes.
        assertEquals(2, roots.getCount());
        roots.moveToFirst();
        assertEquals(dir.getAbsolutePath(), roots.getString(roots.getColumnIndex("path")));
        assertTrue(roots.getLong(roots.getColumnIndex(Root.COLUMN_CAPACITY_BYTES)) > 0);
        assertTrue(roots.getLong(roots.getColumnIndex(Root.COLUMN_AVAILABLE_BYTES)) > 0);
        roots.close();

        Uri top = FileUris.buildDocumentUri(A, "primary:");
        Uri music = FileUris.buildDocumentUri(A, "primary:Music");
        // The first create in the top folder keeps its name and gives "primary:a.txt".
        Uri doc = FileUris.createDocument(r, top, "a.txt", "text/plain");
        assertEquals("primary:a.txt", FileUris.getDocumentId(doc));
        // A taken name is made unique.
        assertEquals("primary:a (1).txt", FileUris.getDocumentId(FileUris.createDocument(r, top, "a.txt", "text/plain")));

        // The copy keeps its name because Music has no a.txt yet.
        Uri copy = FileUris.copyDocument(r, doc, music);
        assertEquals("primary:Music/a.txt", FileUris.getDocumentId(copy));
        assertTrue(new File(dir, "Music/a.txt").exists());

        // With the source's parent given, "a (1).txt" arrives in Music under the same name.
        FileUris.moveDocument(r, FileUris.buildDocumentUri(A, "primary:a (1).txt"), top, music);
        assertTrue(new File(dir, "Music/a (1).txt").exists());
        // Without the source's parent the move copies and deletes.
        Uri moved = FileUris.moveDocument(r, doc, null, music);
        // Music already holds a.txt and a (1).txt, so the moved a.txt takes the next free suffix,
        // "a (2).txt".
        assertEquals("primary:Music/a (2).txt", FileUris.getDocumentId(moved));
        // Both moves remove their source from the top folder.
        assertFalse(new File(dir, "a.txt").exists());
        assertFalse(new File(dir, "a (1).txt").exists());
    }
}
