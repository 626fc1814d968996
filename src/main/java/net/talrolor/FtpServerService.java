/*
 * Starts and stops an embedded Apache FtpServer built from the saved network connection's port,
 * credentials and path. startWork builds a listener and one in-memory user, starts the server, and
 * only then publishes it in the static field. stopWork stops the server and clears the field. That
 * static volatile field is the only shared state, and isServerRunning and getRunningState both
 * read it.
 */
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
    /**
     * Non-null only between a successful start and a stop. It is volatile, so a thread other than
     * the one that started the server sees the change.
     */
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
        NetworkConnection connection = getConnection();
        if (connection == null) {
            return false;
        }
        try {
            FtpServerFactory serverFactory = new FtpServerFactory();
            ListenerFactory listenerFactory = new ListenerFactory();
            // The listener uses the same saved-connection port that FtpServerUtil.getAddress
            // shows, so the displayed address matches it.
            listenerFactory.setPort(connection.getPort());
            serverFactory.addListener("default", listenerFactory.createListener());

            // Anonymous login is on by default in the server; it needs the user "anonymous".
            BaseUser user = new BaseUser();
            // For an anonymous connection only the user name is replaced; the password still comes
            // from the connection.
            user.setName(connection.isAnonymous() ? Constants.ANONYMOUS_USER_NAME : connection.getUserName());
            user.setPassword(connection.getPassword());
            // A null path falls back to the external storage root.
            user.setHomeDirectory(connection.getPath() != null ? connection.getPath() : Environment.getExternalStorageDirectory().getPath());
            // With WritePermission the user may write as well as read.
            user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
            // With no users file the manager keeps its users in memory.
            UserManager userManager = new PropertiesUserManagerFactory().createUserManager();
            userManager.save(user);
            serverFactory.setUserManager(userManager);

            FtpServer newServer = serverFactory.createServer();
            newServer.start();
            // The field is set only after start returns, so a failed start never leaves a server
            // that looks running.
            server = newServer;
            return true;
        } catch (Exception e) {
            // Any failure in building or starting clears the field and is passed to reportError,
            // and the caller gets false.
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
