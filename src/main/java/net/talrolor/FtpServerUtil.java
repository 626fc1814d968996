/*
 * Holds the broadcast action strings and small helpers the screen uses to show the FTP server's
 * state: whether it runs, whether Wi-Fi is up, and the address to enter in a client.
 */
package net.talrolor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import network.model.connection.NetworkConnection;

/**
 * The FTP server's broadcast actions and state: commands to FtpServerReceiver, reports from
 * FtpServerService.
 */
public final class FtpServerUtil {
    public static final String ACTION_START_FTP = "com.deedy.file.manager.action.START_FTP_SERVER";
    public static final String ACTION_STOP_FTP = "com.deedy.file.manager.action.STOP_FTP_SERVER";
    public static final String ACTION_FTP_STARTED = "com.deedy.file.manager.action.FTP_SERVER_STARTED";
    public static final String ACTION_FTP_STOPPED = "com.deedy.file.manager.action.FTP_SERVER_STOPPED";
    public static final String ACTION_FTP_ERROR = "com.deedy.file.manager.action.FTP_SERVER_ERROR";
    /**
     * Used as the shown port when no saved server connection exists.
     */
    static final int DEFAULT_PORT = 2121;

    private FtpServerUtil() {
    }

    public static boolean isRunning(Context context) {
        // Reads FtpServerService's static field, so the answer reflects only a server started in
        // this process.
        return FtpServerService.isServerRunning();
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // False when the device reports no Wi-Fi network at all, and also when Wi-Fi is present
        // but not connected.
        return wifi != null && wifi.isConnected();
    }

    /** ftp://<Wi-Fi address>:<port of the saved server connection> */
    public static String getAddress(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        NetworkConnection server = NetworkConnection.findByType(context);
        int port = server != null ? server.getPort() : DEFAULT_PORT;
        // formatIpAddress turns the Wi-Fi connection's int address into dotted IPv4 text; the port
        // is the saved connection's or DEFAULT_PORT.
        return "ftp://" + Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress()) + ":" + port;
    }
}
