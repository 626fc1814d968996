package net.talrolor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import browse.ui.BrowseFragment;
import com.deedy.file.manager.R;
import com.fie.mag.activity.BaseActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import roots.model.info.RootInfo;

@RunWith(RobolectricTestRunner.class)
public class DirectoryFragmentTest {
    @After
    public void tearDown() {
        ShadowPausedAsyncTask.overrideExecutor(null);
    }

    @Test
    public void recentFoldersListSavedStacksAndRestoreThePickedOne() throws Exception {
        // Another app saved a/b; a stack on a root that is gone is left out.
        BrowseFragment other = PickFragmentTest.start(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE));
        PickFragmentTest.open(other, "a", "a/b");
        BrowseFragment.getStackSaver(other).save(other, other.state, "other.app");
        BaseActivity.State gone = new BaseActivity.State();
        gone.stack.header = new RootInfo();
        gone.stack.header.authority = "gone";
        BrowseFragment.getStackSaver(other).save(other, gone, "gone.app");

        BrowseFragment b = PickFragmentTest.start(new Intent(Intent.ACTION_CREATE_DOCUMENT));
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = b.findViewById(R.id.list);
        assertEquals(1, list.getCount());
        TextView row = (TextView) list.getAdapter().getView(0, null, list);
        assertEquals(b.getString(R.string.root_internal_storage) + "\u232Aa\u232Ab", row.getText().toString());

        list.performItemClick(row, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("b", b.getCurrentDirectory().displayName);
        assertEquals(3, b.state.stack.size());
        SaveFragment save = SaveFragment.find(b.getFragmentManager());
        assertEquals(true, save.getView().findViewById(android.R.id.button1).isEnabled());
    }
}
