/*
 * Drives the FTP server screen through Robolectric. A server connection row is inserted, cloud
 * roots are opened so FtpServerFragment loads, and the action button sends the start request; the
 * test then builds and starts that service by hand. Wifi state and the address are set on shadows.
 * waitFor polls the status text, sleeping and idling the main looper between checks, because
 * updates arrive after the click. The tests cover serving files to the saved user, the default
 * anonymous connection, missing wifi, lost wifi and a port in use; stopServer shuts down any
 * server a test left running.
 */
package net.talrolor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.deedy.file.manager.R;

import org.apache.commons.net.ftp.FTPClient;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;

import browse.ui.BrowseFragment;
import provider.data.connections.contract.ConnectionsContract;
import roots.model.info.RootInfo;

@RunWith(RobolectricTestRunner.class)
public class FtpServerFragmentTest {
    final Application app = RuntimeEnvironment.getApplication();
    File home = new File(app.getFilesDir(), "share");
    int port;
    FtpServerFragment f;

    @After
    public void stopServer() {
        // Stops a server left running so it does not carry into the next test.
        if (FtpServerUtil.isRunning(app)) {
            new FtpServerService().stopWork();
        }
    }

    /** Saves the server connection (user u, password p, a free port), opens its root on the main screen. */
    void open(boolean wifi) throws Exception {
        // The file and the connection row are written before the activity starts, so the screen
        // reads them on its first load.
        save();
        setWifi(wifi);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        open();
    }

    void save() throws Exception {
        new File(home, "a.txt").getParentFile().mkdirs();
        new File(home, "a.txt").createNewFile();
        // Binding port 0 makes the system pick a free port; closing the socket at once releases it
        // for the server to take.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        ContentValues v = new ContentValues();
        v.put("type", "server");
        v.put("scheme", "ftp");
        v.put("host", "");
        v.put("port", port);
        v.put("username", "u");
        v.put("password", "p");
        // The screen reads this row back: path, username and password appear in its fields, as the
        // first test asserts.
        v.put("path", home.getPath());
        v.put("anonymous_login", 0);
        app.getContentResolver().insert(ConnectionsContract.getContentUri(), v);
    }

    void open() {
        // Inline AsyncTask execution lets loading finish before idle returns.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        BrowseFragment b = Robolectric.buildActivity(BrowseFragment.class).setup().get();
        // The cast below relies on opening a cloud root to put FtpServerFragment in
        // container_directory.
        for (RootInfo r : b.roots.getMatchingRoots(b.state)) {
            if (RootInfo.isCloud(r)) {
                b.openRoot(r, false);
            }
        }
        idle();
        f = (FtpServerFragment) b.getFragmentManager().findFragmentById(R.id.container_directory);
    }

    void setWifi(boolean on) {
        // Only the wifi slot is set; on=false marks it disconnected, which the tests expect to
        // bring up the no-wifi warning.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0,
                        true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    String text(int id) {
        TextView v = f.getView().findViewById(id);
        // A hidden view gives null, so asserts can check that a field such as the address has
        // gone.
        return v.getVisibility() == TextView.VISIBLE ? v.getText().toString() : null;
    }

    void waitFor(int id, String expected) throws InterruptedException {
        // Tries up to 400 times with 25 ms sleeps, about 10 seconds, and idles the main looper
        // each time so posted updates land; the final assert reports the last text seen.
        for (int i = 0; i < 400 && !expected.equals(text(id)); i++) {
            Thread.sleep(25);
            idle();
        }
        assertEquals(expected, text(id));
    }

    /** Presses the button; the start broadcast reaches FtpServerReceiver, which starts the service. */
    ServiceController<FtpServerService> pressStart() {
        f.getView().findViewById(R.id.action).performClick();
        idle();
        // Robolectric records started services without running them, so the intent that reached
        // startService is taken and its service is created and given a start command with start id
        // 1.
        return Robolectric.buildService(FtpServerService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);
    }

    @Test
    public void startServesHomeToSavedUserAndStopStopsIt() throws Exception {
        open(true);
        assertEquals(home.getPath(), text(R.id.path));
        assertEquals("u", text(R.id.username));
        assertEquals("p", text(R.id.password));
        ServiceController<FtpServerService> service = pressStart();
        waitFor(R.id.status, app.getString(R.string.ftp_status_running));
        assertEquals("ftp://127.0.0.1:" + port, text(R.id.address));

        Uri address = Uri.parse(text(R.id.address));
        FTPClient client = new FTPClient();
        client.connect(address.getHost(), address.getPort());
        // A wrong password is refused, then the right one logs in on the same connection.
        assertFalse(client.login("u", "wrong"));
        assertTrue(client.login("u", "p"));
        // Passive mode makes the client open the data connection to the server, which listNames
        // needs.
        client.enterLocalPassiveMode();
        assertArrayEquals(new String[]{"a.txt"}, client.listNames());
        client.disconnect();

        f.getView().findViewById(R.id.action).performClick();
        idle();
        assertNotNull(shadowOf(app).getNextStoppedService());
        // destroy runs the service's shutdown; under Robolectric the recorded stop request alone
        // runs nothing.
        service.destroy();
        waitFor(R.id.status, app.getString(R.string.ftp_status_not_running));
        assertFalse(FtpServerUtil.isRunning(app));
        // Once the server is not running, the address view is hidden.
        assertNull(text(R.id.address));
    }

    /** The server screen needs the saved connection: listing the server root saves one. */
    @Test
    public void firstListingSavesAnAnonymousServerForStorage() {
        // No row is saved first, so the screen shows the one saved when the server root was
        // listed: external storage, the anonymous user and an empty password.
        open();
        assertEquals(Environment.getExternalStorageDirectory().getPath(), text(R.id.path));
        assertEquals(Constants.ANONYMOUS_USER_NAME, text(R.id.username));
        assertEquals("", text(R.id.password));
        assertEquals(app.getString(R.string.root_ftp_server), ((BrowseFragment) f.getActivity()).getSupportActionBar().getTitle());
    }

    @Test
    public void withoutWifiOnlyTheWarningShows() throws Exception {
        open(false);
        f.getView().findViewById(R.id.action).performClick();
        idle();
        assertEquals(app.getString(R.string.ftp_no_wifi), text(R.id.warning));
        // No service was started, so the press only brought up the warning.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(app.getString(R.string.ftp_status_not_running), text(R.id.status));
    }

    @Test
    public void losingWifiStopsTheRunningServer() throws Exception {
        open(true);
        pressStart();
        waitFor(R.id.status, app.getString(R.string.ftp_status_running));
        setWifi(false);
        // The broadcast is what tells the screen the network changed; changing the shadow alone
        // sends nothing.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(app.getString(R.string.ftp_no_wifi), text(R.id.warning));
        assertNotNull(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void portInUseShowsTheError() throws Exception {
        open(true);
        // Holding the port stops the server from binding to it; the socket stays open until
        // waitFor sees the error.
        try (ServerSocket busy = new ServerSocket(port)) {
            pressStart();
            waitFor(R.id.warning, Constants.FTP_ERROR_MESSAGE);
        }
        assertFalse(FtpServerUtil.isRunning(app));
        assertEquals(app.getString(R.string.ftp_status_not_running), text(R.id.status));
    }
}
