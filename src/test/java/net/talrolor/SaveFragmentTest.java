/*
 * Robolectric tests for the save bar that BrowseFragment shows when started with
 * ACTION_CREATE_DOCUMENT and the title "note.txt". The tests reuse PickFragmentTest's helpers.
 * setUp finds the SaveFragment and checks that its OK button turns on only once folder "a" is
 * open. v looks up a view inside the bar.
 */
package net.talrolor;

import static net.talrolor.PickFragmentTest.doc;
import static net.talrolor.PickFragmentTest.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import browse.ui.BrowseFragment;
import browse.ui.BrowseFragmentTest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveFragmentTest {
    BrowseFragment b;
    SaveFragment save;

    @Before
    public void setUp() throws Exception {
        b = PickFragmentTest.start(new Intent(Intent.ACTION_CREATE_DOCUMENT).setType("text/plain")
                .putExtra(Intent.EXTRA_TITLE, "note.txt"));
        save = SaveFragment.find(b.getFragmentManager());
        // No folder is open yet, so there is nowhere to save and OK is disabled.
        assertFalse(v(android.R.id.button1).isEnabled());
        PickFragmentTest.open(b, "a");
        assertTrue(v(android.R.id.button1).isEnabled());
    }

    <T extends View> T v(int id) {
        return save.getView().findViewById(id);
    }

    @Test
    public void emptyNameCreatesTheTitledDocumentInTheFolder() throws Exception {
        EditText name = v(android.R.id.title);
        assertEquals("note.txt", name.getText().toString());
        name.setText("");
        v(android.R.id.button1).performClick();
        // An empty name falls back to the intent's title, so the new document is a/note.txt.
        assertEquals(doc(b, "a/note.txt").derivedUri, result(b));
    }

    @Test
    public void chosenDocumentIsReplacedUntilTheNameIsEdited() throws Exception {
        BrowseFragmentTest.tap(b, "f.txt", -1);
        EditText name = v(android.R.id.title);
        assertEquals("f.txt", name.getText().toString());
        name.setText("g.txt");
        // Editing the name clears the picked entry, so the picked document is no longer the one to
        // replace.
        assertNull(save.entry);

        // Picking f.txt again sets the entry back. OK then returns that existing document's URI
        // instead of a new one.
        b.onDocumentPicked(doc(b, "a/f.txt"));
        b.setPending(true);
        // While the fragment is pending, the progress view is shown, and the click below still
        // produces the result.
        assertTrue(v(android.R.id.progress).isShown());
        v(android.R.id.button1).performClick();
        assertEquals(doc(b, "a/f.txt").derivedUri, result(b));
    }

    @Test
    public void cancelRemovesTheBar() {
        v(android.R.id.button2).performClick();
        // Removal is a fragment transaction, so it has to run before find can see the bar gone.
        b.getFragmentManager().executePendingTransactions();
        assertNull(SaveFragment.find(b.getFragmentManager()));
    }
}
