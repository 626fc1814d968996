package net.talrolor;

import android.os.Environment;
import android.os.Looper;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.util.Collections;

import network.model.connection.NetworkConnection;

/**
 * Runs the FTP server for the saved server connection. The server is held statically so the
 * screen can tell whether it runs; ServiceHandler calls startWork to start it and stopWork to stop it.
 */
public class FtpServerService extends WorkerService {
    private static volatile FtpServer server;

    public static boolean isServerRunning() {
        return server != null;
    }

    /** The running server, or null. */
    @Override
    public Object getRunningState() {
        return server;
    }

    @Override
    public ServiceHandler createHandler(Looper looper, WorkerService service) {
        return new ServiceHandler(looper, service);
    }

    /** Starts the server; false when there is no connection or the server fails to start. */
    @Override
    public boolean startWork() {
        NetworkConnection c = getConnection();
        if (c == null) {
            return false;
        }
        try {
            FtpServerFactory f = new FtpServerFactory();
            ListenerFactory lf = new ListenerFactory();
            lf.setPort(c.getPort());
            f.addListener("default", lf.createListener());

            // Anonymous login is on by default in the server; it needs the user "anonymous".
            BaseUser u = new BaseUser();
            u.setName(c.isAnonymous() ? Constants.ANONYMOUS_USER_NAME : c.getUserName());
            u.setPassword(c.getPassword());
            u.setHomeDirectory(c.getPath() != null ? c.getPath() : Environment.getExternalStorageDirectory().getPath());
            u.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
            // With no users file the manager keeps its users in memory.
            UserManager um = new PropertiesUserManagerFactory().createUserManager();
            um.save(u);
            f.setUserManager(um);

            FtpServer s = f.createServer();
            s.start();
            server = s;
            return true;
        } catch (Exception e) {
            server = null;
            reportError(e);
            return false;
        }
    }

    /** Stops the server. */
    @Override
    public void stopWork() {
        server.stop();
        server = null;
    }
}
