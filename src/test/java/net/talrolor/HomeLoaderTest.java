/*
 * Creates files with fixed modification times under Robolectric's external storage. It checks that
 * HomeLoader returns the storage root's recent files newest first and skips files under a dot
 * folder. Each row carries the path, a primary-prefixed document id, and the StorageProvider
 * authority and root id.
 */
package net.talrolor;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.os.Environment;

import java.io.File;

import files.core.app.context.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeLoaderTest {
    static File file(String path, long modified) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        f.createNewFile();
        f.setLastModified(modified);
        return f;
    }

    @Test
    public void returnsRecentFilesOfStorageRootNewestFirst() throws Exception {
        // Times are epoch milliseconds; the image is newer than notes.txt, so it comes first.
        File image = file("DCIM/Camera/a.jpg", 2000000000000L);
        file("notes.txt", 1000000000000L);
        // This file is as new as the image but lies under .thumbnails and is left out, so the
        // count stays 2.
        file(".thumbnails/t.jpg", 2000000000000L);
        HomeLoader loader = new HomeLoader(RuntimeEnvironment.getApplication(),
                AppContext.getStorageInfo(RuntimeEnvironment.getApplication()), null);

        Cursor c = loader.loadInBackground().cursor;
        assertEquals(2, c.getCount());
        c.moveToFirst();
        assertEquals("image", MimeIcons.getTypeGroup(c.getString(c.getColumnIndex(MimeColumns.MIME_TYPE))));
        assertEquals(image.getAbsolutePath(), c.getString(c.getColumnIndex("path")));
        // The document id is "primary:" followed by the path relative to the storage directory.
        assertEquals("primary:DCIM/Camera/a.jpg", c.getString(c.getColumnIndex("document_id")));
        assertEquals(StorageProvider.AUTHORITY, c.getString(c.getColumnIndex(DocumentColumns.AUTHORITY)));
        assertEquals(StorageProvider.ROOT_ID, c.getString(c.getColumnIndex(DocumentColumns.ROOT_ID)));
        c.moveToNext();
        assertEquals("text", MimeIcons.getTypeGroup(c.getString(c.getColumnIndex(MimeColumns.MIME_TYPE))));
        c.close();
    }
}
