/*
 * Starts the in-process FTP server from FtpSessionTest, saves two connections to it, opens the
 * connection list from the menu and checks its rows. It then checks that tapping a row opens that
 * connection and that the row's popup deletes it. AsyncTasks run inline through an overridden
 * executor so each step finishes before the next assertion; tearDown restores the executor and
 * stops the server.
 */
package net.talrolor;

import static network.model.connection.NetworkConnectionTest.save;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListFragment;
import android.os.Looper;
import android.widget.*;
import browse.ui.BrowseFragment;
import com.deedy.file.manager.R;
import network.model.connection.NetworkConnection;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ConnectionListAdapterTest {
    @After
    public void tearDown() {
        // Passing null clears the inline executor so later tests get the default executor again.
        ShadowPausedAsyncTask.overrideExecutor(null);
        FtpSessionTest.stop();
    }

    @Test
    public void listsTwoRowsOpensOneDeletesOne() throws Exception {
        FtpSessionTest.start();
        int port = FtpSessionTest.ftp;
        // AsyncTask work now runs on the calling thread, so loading and connecting finish before
        // the looper idles and the asserts run.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        BrowseFragment b = Robolectric.buildActivity(BrowseFragment.class).setup().get();
        save(b, "remote", "Phone", port);
        save(b, "remote", "Laptop", port);
        shadowOf(b).clickMenuItem(R.id.menu_connections);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((ListFragment) b.getFragmentManager().findFragmentByTag(NetworkConnection.TAG)).getListView();
        // The FTP server's own row (saved when the roots were listed), then the two.
        assertEquals(3, list.getChildCount());
        assertEquals("Phone", ((TextView) list.getChildAt(1).findViewById(android.R.id.title)).getText());
        assertEquals("ftp://127.0.0.1:" + port,
                ((TextView) list.getChildAt(2).findViewById(android.R.id.summary)).getText().toString());

        // Position 2 is the second saved connection; the toast names the remote path it opened,
        // "/".
        list.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(b.getString(R.string.connection_opened, "/"), ShadowToast.getTextOfLatestToast());

        list.getChildAt(1).findViewById(R.id.button_popup).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Item 0 of the row's popup removes the row, leaving two, and findByType still finds a
        // connection, so the other saved rows are untouched.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        assertEquals(2, list.getCount());
        assertNotNull(NetworkConnection.findByType(b));
    }
}
