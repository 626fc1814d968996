/*
 * Saves encoded FileList stacks into the app's content provider under a state URI and reads them
 * back through the resolver. Saving twice under one key must leave a single row holding the later
 * stack, and another key must find nothing.
 */
package data.provider;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import cpon.FileList;
import net.talrolor.ConnectionParcelHelper;
import roots.model.info.RootInfo;
import state.provider.MediaUris;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppContentProviderTest {
    final ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void savedStackReadsBackForItsKeyAndANewSaveReplacesIt() throws Exception {
        FileList stack = new FileList();
        stack.header = new RootInfo();
        stack.header.id = "first";
        save(stack);
        stack.header.id = "second";
        save(stack);

        // Exactly one row under "a/b" shows that the second insert replaced the first instead of
        // adding a row.
        Cursor c = r.query(MediaUris.buildStateUri("a/b"), null, null, null, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals(0, c.getInt(c.getColumnIndex("external")));
        FileList read = new FileList();
        ConnectionParcelHelper.readStack(c.getBlob(c.getColumnIndex("stack")), read);
        assertEquals("second", read.header.id);
        // Lookup uses the whole key, so "b", the last segment of "a/b", matches nothing.
        assertEquals(0, r.query(MediaUris.buildStateUri("b"), null, null, null, null).getCount());
    }

    void save(FileList stack) {
        ContentValues v = new ContentValues();
        v.put("stack", ConnectionParcelHelper.encode(stack));
        // external is stored as 0 and read back with getInt.
        v.put("external", 0);
        r.insert(MediaUris.buildStateUri("a/b"), v);
    }
}
