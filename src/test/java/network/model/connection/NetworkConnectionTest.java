package network.model.connection;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.content.Context;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import provider.data.connections.contract.ConnectionsContract;
import roots.model.info.RootInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkConnectionTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    int insert(String type, String title, String host, String path) {
        ContentValues v = new ContentValues();
        v.put("type", type);
        v.put("scheme", "ftp");
        v.put("title", title);
        v.put("host", host);
        v.put("port", 2121);
        v.put("username", "u");
        v.put("password", "p");
        v.put("path", path);
        v.put("anonymous_login", 0);
        return Integer.parseInt(ctx.getContentResolver().insert(ConnectionsContract.getContentUri(), v)
                .getLastPathSegment());
    }

    @Test
    public void savedRowsAreFoundByTypeIdAndHostPathThenDeletedById() {
        int remote = insert("remote", "r", "localhost", "/");
        int id = insert(NetworkConnection.TYPE_NAME, "s", "127.0.0.1", "/sdcard");
        NetworkConnection c = NetworkConnection.findByType(ctx);
        assertEquals("s", c.getTitle());
        assertEquals("/sdcard", c.getPath());
        assertEquals("/sdcard", c.getDisplayPath());
        assertEquals("u", c.getUserName());
        assertEquals(2121, c.getPort());
        assertEquals("ftp://localhost:2121", NetworkConnection.findById(ctx, remote).getDisplayPath());
        RootInfo root = new RootInfo();
        root.host = "127.0.0.1";
        root.path = "/sdcard";
        assertEquals("s", NetworkConnection.findByHostAndPath(ctx, root).getTitle());
        root.path = "/x";
        assertNull(NetworkConnection.findByHostAndPath(ctx, root));
        assertTrue(NetworkConnection.deleteById(ctx, id));
        assertFalse(NetworkConnection.deleteById(ctx, id));
        assertNull(NetworkConnection.findById(ctx, id));
        assertNull(NetworkConnection.findByType(ctx));
    }

    @Test
    public void parcelRoundTripComesBackResetAndKeepsTheParcelAligned() {
        Parcel p = Parcel.obtain();
        p.writeParcelable(new NetworkConnection("ftp", "127.0.0.1", 21), 0);
        p.writeInt(7);
        p.setDataPosition(0);
        NetworkConnection back = p.readParcelable(NetworkConnection.class.getClassLoader());
        assertNull(back.getHost());
        assertNull(back.getSession());
        assertEquals(7, p.readInt());
    }
}
