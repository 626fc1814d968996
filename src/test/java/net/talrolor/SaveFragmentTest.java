package net.talrolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import browse.ui.BrowseFragment;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SaveFragmentTest {
    BrowseFragment b;

    SaveFragment startInFolderA() throws Exception {
        b = PickFragmentTest.start(new Intent(Intent.ACTION_CREATE_DOCUMENT).setType("text/plain")
                .putExtra(Intent.EXTRA_TITLE, "note.txt"));
        SaveFragment save = SaveFragment.find(b.getFragmentManager());
        assertFalse(v(android.R.id.button1).isEnabled());
        PickFragmentTest.open(b, "a");
        assertTrue(v(android.R.id.button1).isEnabled());
        return save;
    }

    <T extends View> T v(int id) {
        return SaveFragment.find(b.getFragmentManager()).getView().findViewById(id);
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.overrideExecutor(null);
    }

    @Test
    public void emptyNameCreatesTheTitledDocumentInTheFolder() throws Exception {
        startInFolderA();
        EditText name = v(android.R.id.title);
        assertEquals("note.txt", name.getText().toString());
        name.setText("");
        v(android.R.id.button1).performClick();
        assertEquals(PickFragmentTest.doc(b, "a/note.txt").derivedUri, PickFragmentTest.result(b));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "a/note.txt").isFile());
    }

    @Test
    public void chosenDocumentIsReplacedUntilTheNameIsEdited() throws Exception {
        SaveFragment save = startInFolderA();
        b.onDocumentPicked(PickFragmentTest.doc(b, "a/f.txt"));
        EditText name = v(android.R.id.title);
        assertEquals("f.txt", name.getText().toString());
        name.setText("g.txt");
        assertNull(save.entry);

        b.onDocumentPicked(PickFragmentTest.doc(b, "a/f.txt"));
        b.setPending(true);
        assertTrue(v(android.R.id.progress).isShown());
        v(android.R.id.button1).performClick();
        assertEquals(PickFragmentTest.doc(b, "a/f.txt").derivedUri, PickFragmentTest.result(b));
    }

    @Test
    public void cancelRemovesTheBar() throws Exception {
        SaveFragment save = startInFolderA();
        v(android.R.id.button2).performClick();
        b.getFragmentManager().executePendingTransactions();
        assertNull(SaveFragment.find(b.getFragmentManager()));
        assertFalse(save.isAdded());
    }
}
