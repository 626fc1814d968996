/*
 * Starts an Apache FtpServer on loopback with two listeners on system-chosen ports: a plain one
 * and one using a keystore generated by keytool. It saves one user, u with password p, who has
 * write permission and the temporary home. The tests connect through NetworkConnection and
 * RemoteSession to list, create directories and delete. They also check a wrong password and the
 * "sftp" scheme against the TLS listener. start and stop are static and are also called by
 * ConnectionListAdapterTest, which reads the port from ftp.
 */
package net.talrolor;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import network.model.connection.NetworkConnection;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.ftpserver.*;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.ssl.SslConfigurationFactory;
import org.apache.ftpserver.usermanager.impl.*;
import org.junit.*;

public class FtpSessionTest {
    static File home;
    static FtpServer server;
    static int ftp, tls;

    @BeforeClass
    public static void start() throws Exception {
        home = Files.createTempDirectory("ftp").toFile();
        // Three zero bytes give a.txt the size 3 asserted when listing.
        Files.write(new File(home, "a.txt").toPath(), new byte[3]);
        new File(home, "d").mkdir();
        File ks = new File(home + ".p12");
        // waitFor blocks until keytool exits, so the keystore exists before the SSL configuration
        // reads it.
        new ProcessBuilder("keytool", "-genkeypair", "-keyalg", "RSA", "-dname", "CN=localhost",
                "-keystore", ks.getPath(), "-storepass", "secret").start().waitFor();
        FtpServerFactory f = new FtpServerFactory();
        ListenerFactory l = new ListenerFactory();
        l.setServerAddress("127.0.0.1");
        // Port 0 lets the system choose; the real ports are read back after start.
        l.setPort(0);
        f.addListener("default", l.createListener());
        SslConfigurationFactory ssl = new SslConfigurationFactory();
        ssl.setKeystoreFile(ks);
        ssl.setKeystorePassword("secret");
        // The SSL configuration is set on the factory after the first listener was created, so
        // only the tls listener gets it.
        l.setSslConfiguration(ssl.createSslConfiguration());
        f.addListener("tls", l.createListener());
        BaseUser u = new BaseUser();
        u.setName("u");
        u.setPassword("p");
        u.setHomeDirectory(home.getPath());
        // WritePermission lets this user create the directories and delete the file as below.
        u.setAuthorities(Arrays.asList(new WritePermission()));
        f.getUserManager().save(u);
        server = f.createServer();
        server.start();
        // The chosen ports are known only once the server has started.
        ftp = f.getListener("default").getPort();
        tls = f.getListener("tls").getPort();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void connectListEnsureDelete() throws Exception {
        NetworkConnection c = NetworkConnection.create("ftp", "127.0.0.1", ftp, "u", "p");
        // The stored path is replaced on connect by the server's working directory, "/" at the
        // user's home.
        c.path = "/stored";
        assertTrue(c.connect());
        assertEquals("/", c.getPath());
        RemoteSession s = c.getConnectedSession();
        FTPFile[] list = s.listFiles();
        assertEquals(2, list.length);
        for (FTPFile e : list) {
            FtpFile file = new FtpFile(c.remotePath, e);
            assertEquals(file.isDirectory() ? "/d" : "/a.txt", file.getPath());
            // Directories report size 0; a.txt reports its 3 bytes.
            assertEquals(file.isDirectory() ? 0 : 3, file.getSize());
        }
        assertTrue(s.ensureDirectory("d/x/y"));
        // ensureDirectory creates each missing level and leaves the session in the deepest one.
        assertEquals("/d/x/y", s.getWorkingDirectory());
        assertTrue(s.deleteFile("/a.txt"));
        assertFalse(new File(home, "a.txt").exists());
    }

    @Test
    public void wrongPasswordFailsAndSftpUsesTls() throws Exception {
        NetworkConnection bad = NetworkConnection.create("ftp", "127.0.0.1", ftp, "u", "wrong");
        assertFalse(bad.connect());
        // A failed login leaves the session disconnected.
        assertFalse(bad.getSession().isConnected());
        RemoteSession s = RemoteSession.createSession("sftp", "127.0.0.1", tls, "u", "p");
        assertTrue(s.connect());
        assertEquals("/", s.getWorkingDirectory());
    }
}
