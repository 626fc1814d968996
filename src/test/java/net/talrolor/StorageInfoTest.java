/*
 * Checks how StorageInfo looks up roots. The storage root has the id "primary:" and is also the
 * default root. findRoot returns it for a document id under that root with the same authority, and
 * returns null for another authority or another root id. The first shortcut root is the DCIM
 * folder created beforehand, with the picture colour.
 */
package net.talrolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Environment;

import java.io.File;

import files.core.app.context.AppContext;
import roots.model.info.RootInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageInfoTest {
    @Test
    public void findsRootByAuthorityAndDocumentId() {
        // DCIM is created first so that it exists when the storage info lists its shortcut roots.
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
        StorageInfo info = AppContext.getStorageInfo(RuntimeEnvironment.getApplication());
        RootInfo storage = info.getStorageRoot();
        assertEquals("primary:", storage.documentId);
        assertSame(storage, info.getDefaultRoot());
        // a.jpg is never created, so the lookup depends on the authority and id alone, not on the
        // file.
        assertSame(storage, info.findRoot(StorageProvider.AUTHORITY, "primary:DCIM/a.jpg"));
        assertNull(info.findRoot(RootInfo.AUTHORITY_USB, "primary:DCIM/a.jpg"));
        assertNull(info.findRoot(StorageProvider.AUTHORITY, "other:DCIM"));

        RootInfo dcim = info.getShortcutRoots().get(0);
        assertEquals("primary:DCIM", dcim.documentId);
        assertEquals(com.deedy.file.manager.R.color.circle_picture_color, dcim.color);
    }
}
