/*
 * Checks the recent-folders list shown when creating a document. A tree pick made for another app
 * saves its stack, and a saved stack whose root no longer exists is dropped. Tapping the remaining
 * row reopens the picked folder. start, open and idle come from PickFragmentTest and drive the
 * activity and the main looper.
 */
package net.talrolor;

import static net.talrolor.PickFragmentTest.idle;
import static net.talrolor.PickFragmentTest.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import browse.ui.BrowseFragment;
import com.deedy.file.manager.R;
import com.fie.mag.activity.BaseActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import roots.model.info.RootInfo;

@RunWith(RobolectricTestRunner.class)
public class DirectoryFragmentTest {
    @Test
    public void recentFoldersRestoreThePickedStack() throws Exception {
        // Another app's pick of a/b saved its stack; one whose root is gone is dropped.
        BrowseFragment other = start(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE));
        shadowOf(other).setCallingPackage("other.app");
        PickFragmentTest.open(other, "a", "a/b");
        other.findViewById(android.R.id.button1).performClick();
        idle();
        // This stack's header is a bare RootInfo that matches no listed root, so the list below
        // leaves it out and shows one row.
        BaseActivity.State gone = new BaseActivity.State();
        gone.stack.header = new RootInfo();
        BrowseFragment.getStackSaver(other).save(other, gone, "gone.app");

        BrowseFragment b = start(new Intent(Intent.ACTION_CREATE_DOCUMENT));
        ListView list = b.findViewById(R.id.list);
        assertEquals(1, list.getCount());
        TextView row = (TextView) list.getAdapter().getView(0, null, list);
        // The row reads the root's title and then each folder, joined by the separator character
        // in the expected text.
        assertEquals(b.getString(R.string.root_internal_storage) + "\u232Aa\u232Ab", row.getText().toString());

        list.performItemClick(row, 0, 0);
        idle();
        // Tapping the row restores the whole saved stack, so the current directory is the deepest
        // folder, b.
        assertEquals("b", b.getCurrentDirectory().displayName);
    }
}
