package net.talrolor;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import network.model.connection.NetworkConnection;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.ssl.SslConfigurationFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Sessions against a real FTP server on loopback: one plain listener, one with explicit TLS. */
public class FtpSessionTest {
    static File home;
    static FtpServer server;
    static FtpServerFactory f = new FtpServerFactory();

    @BeforeClass
    public static void start() throws Exception {
        home = Files.createTempDirectory("ftp").toFile();
        Files.write(new File(home, "a.txt").toPath(), new byte[3]);
        new File(home, "d").mkdir();
        File ks = new File(home.getParentFile(), home.getName() + ".p12");
        assertEquals(0, new ProcessBuilder("keytool", "-genkeypair", "-keyalg", "RSA", "-alias", "k",
                "-dname", "CN=localhost", "-storetype", "PKCS12", "-keystore", ks.getPath(),
                "-storepass", "secret", "-keypass", "secret").inheritIO().start().waitFor());
        ListenerFactory l = new ListenerFactory();
        l.setServerAddress("127.0.0.1");
        l.setPort(0);
        f.addListener("default", l.createListener());
        SslConfigurationFactory ssl = new SslConfigurationFactory();
        ssl.setKeystoreFile(ks);
        ssl.setKeystoreType("PKCS12");
        ssl.setKeystorePassword("secret");
        l.setSslConfiguration(ssl.createSslConfiguration());
        f.addListener("tls", l.createListener());
        BaseUser u = new BaseUser();
        u.setName("u");
        u.setPassword("p");
        u.setHomeDirectory(home.getPath());
        u.setAuthorities(Collections.singletonList(new WritePermission()));
        f.setUserManager(new PropertiesUserManagerFactory().createUserManager());
        f.getUserManager().save(u);
        server = f.createServer();
        server.start();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    static int port(String listener) {
        return f.getListener(listener).getPort();
    }

    @Test
    public void connectsListsCreatesAndDeletes() throws Exception {
        NetworkConnection c = NetworkConnection.create("ftp", "127.0.0.1", port("default"), "u", "p");
        c.path = "/stored";
        assertTrue(c.connect());
        assertEquals("/", c.getPath());
        RemoteSession s = c.getConnectedSession();
        FTPFile[] list = s.listFiles();
        assertEquals(2, list.length);
        for (FTPFile e : list) {
            FtpFile file = new FtpFile(c.remotePath, e);
            boolean dir = file.getFileName().equals("d");
            assertEquals(dir ? "/d" : "/a.txt", file.getPath());
            assertEquals(dir, file.isDirectory());
            assertEquals(dir ? 0 : 3, file.getSize());
        }
        assertTrue(s.ensureDirectory("d/x/y"));
        assertEquals("/d/x/y", s.getWorkingDirectory());
        assertTrue(new File(home, "d/x/y").isDirectory());
        assertTrue(s.deleteFile("/a.txt"));
        assertFalse(new File(home, "a.txt").exists());
        assertFalse(s.deleteFile("/a.txt"));
    }

    @Test
    public void wrongPasswordReturnsFalseAndDisconnects() throws Exception {
        FtpSession s = new FtpSession("127.0.0.1", port("default"), "u", "wrong");
        assertFalse(s.connect());
        assertFalse(s.isConnected());
    }

    @Test
    public void sftpSchemeConnectsOverTls() throws Exception {
        RemoteSession s = RemoteSession.createSession("sftp", "127.0.0.1", port("tls"), "u", "p");
        assertTrue(s.connect());
        assertTrue(((SftpSession) s).client.isConnected());
        assertEquals("/", s.getWorkingDirectory());
    }
}
