/*
 * Tests NetworkConnection's lookups by type, id and host and path, over rows inserted through
 * ConnectionsContract's content URI. It also checks how a connection comes back from a Parcel.
 */
package network.model.connection;

import static org.junit.Assert.*;

import android.content.*;
import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import provider.data.connections.contract.ConnectionsContract;
import roots.model.info.RootInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkConnectionTest {
    /**
     * Every value is stored as a string, port included. The new row id is parsed from the last
     * segment of the returned URI. Scheme, host, username, password and path are fixed, so rows
     * differ only in type, title and port.
     */
    public static int save(Context ctx, String type, String title, int port) {
        String[] k = {"type", "title", "port", "scheme", "host", "username", "password", "path"};
        Object[] x = {type, title, port, "ftp", "127.0.0.1", "u", "p", "/sdcard"};
        ContentValues v = new ContentValues();
        for (int i = 0; i < k.length; i++) {
            v.put(k[i], x[i].toString());
        }
        return Integer.parseInt(ctx.getContentResolver().insert(ConnectionsContract.getContentUri(), v)
                .getLastPathSegment());
    }

    @Test
    public void rowsAreFoundByTypeIdAndHostPath() {
        Context ctx = RuntimeEnvironment.getApplication();
        int id = save(ctx, "remote", "r", 21);
        save(ctx, NetworkConnection.TYPE_NAME, "s", 2121);
        // findByType picks the row typed NetworkConnection.TYPE_NAME, the one on port 2121, not
        // the "remote" row.
        assertEquals(2121, NetworkConnection.findByType(ctx).getPort());
        assertEquals("r", NetworkConnection.findById(ctx, id).getTitle());
        RootInfo root = new RootInfo();
        root.host = "127.0.0.1";
        root.path = "/sdcard";
        // Both host and path must match: changing only the path to "/x" finds nothing.
        assertNotNull(NetworkConnection.findByHostAndPath(ctx, root));
        root.path = "/x";
        assertNull(NetworkConnection.findByHostAndPath(ctx, root));
        // Deleting an id with no row returns false.
        assertFalse(NetworkConnection.deleteById(ctx, 99));
    }

    @Test
    public void parcelRoundTripComesBackReset() {
        Parcel p = Parcel.obtain();
        p.writeParcelable(new NetworkConnection("ftp", "127.0.0.1", 21), 0);
        // The int written after the parcelable checks that reading the connection consumes exactly
        // its own bytes.
        p.writeInt(7);
        p.setDataPosition(0);
        assertNull(p.<NetworkConnection>readParcelable(null).getHost());
        assertEquals(7, p.readInt());
    }
}
