package data.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import cpon.FileList;
import net.talrolor.ConnectionParcelHelper;
import provider.data.connections.contract.ConnectionsContract;
import roots.model.info.RootInfo;
import state.provider.MediaUris;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppContentProviderTest {
    final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    // The selections NetworkConnection's findByType/findById/findByHostAndPath/deleteById send.
    int count(String selection, String... args) {
        Cursor c = resolver.query(ConnectionsContract.getContentUri(), null, selection, args, null);
        try {
            return c.getCount();
        } finally {
            c.close();
        }
    }

    @Test
    public void connectionIsFoundByTypeIdAndHostPathThenDeletedById() {
        ContentValues v = new ContentValues();
        v.put("type", "server");
        v.put("host", "127.0.0.1");
        v.put("path", "/sdcard");
        v.put("port", 2121);
        Uri uri = resolver.insert(ConnectionsContract.getContentUri(), v);
        String id = uri.getLastPathSegment();
        assertEquals(1, count("type=? ", "server"));
        assertEquals(1, count("_id=? ", id));
        assertEquals(1, count("host=? AND path=? ", "127.0.0.1", "/sdcard"));
        assertEquals(0, count("host=? AND path=? ", "127.0.0.1", "/other"));
        assertEquals(1, resolver.delete(ConnectionsContract.getContentUri(), "_id=? ", new String[]{id}));
        assertEquals(0, resolver.delete(ConnectionsContract.getContentUri(), "_id=? ", new String[]{id}));
    }

    @Test
    public void savedStackReadsBackForItsKeyAndANewSaveReplacesIt() throws Exception {
        FileList stack = new FileList();
        stack.header = new RootInfo();
        stack.header.authority = RootInfo.AUTHORITY_STORAGE;
        stack.header.id = "primary";
        save("a/b", stack);
        stack.header.id = "second";
        save("a/b", stack);

        Cursor c = resolver.query(MediaUris.buildStateUri("a/b"), null, null, null, null);
        assertEquals(1, c.getCount());
        assertTrue(c.moveToFirst());
        assertEquals(0, c.getInt(c.getColumnIndex("external")));
        FileList read = new FileList();
        ConnectionParcelHelper.readStack(c.getBlob(c.getColumnIndex("stack")), read);
        c.close();
        assertEquals("second", read.header.id);

        Cursor none = resolver.query(MediaUris.buildStateUri("other"), null, null, null, null);
        assertFalse(none.moveToFirst());
    }

    void save(String key, FileList stack) {
        ContentValues v = new ContentValues();
        v.put("stack", ConnectionParcelHelper.encode(stack));
        v.put("external", 0);
        resolver.insert(MediaUris.buildStateUri(key), v);
    }
}
