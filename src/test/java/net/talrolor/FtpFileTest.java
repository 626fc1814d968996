package net.talrolor;

import static org.junit.Assert.*;

import org.apache.commons.net.ftp.FTPFile;
import org.junit.Test;

public class FtpFileTest {
    @Test
    public void normalizePathCollapsesSlashesAndDropsTrailingOne() {
        assertEquals("/a/b", FtpFile.normalizePath("//a//b/"));
        assertEquals("/", FtpFile.normalizePath("///"));
        assertEquals("a", FtpFile.normalizePath("a/"));
        String same = "/a";
        assertSame(same, FtpFile.normalizePath(same));
        assertEquals("", FtpFile.normalizePath(""));
    }

    @Test
    public void joinPathsAddsASlashOnlyWhenNeitherSideHasOne() {
        assertEquals("a/b", FtpFile.joinPaths("a", "b"));
        assertEquals("a/b", FtpFile.joinPaths("a/", "b"));
        assertEquals("a/b", FtpFile.joinPaths("a", "/b"));
        assertEquals("a//b", FtpFile.joinPaths("a/", "/b"));
    }

    @Test
    public void childPathComesFromParentAndListingName() {
        FtpFile root = new FtpFile("/", "host");
        assertTrue(root.isDirectory());
        assertEquals("", root.getFileName());
        assertEquals("/d/e", new FtpFile(new FtpFile("/d/", "host"), entry("e")).getPath());
        assertEquals("/d", new FtpFile(new FtpFile("/d", "host"), entry("")).getPath());
        assertEquals("e", new FtpFile(new FtpFile("", "host"), entry("e")).getPath());
        try {
            new FtpFile(root, new FTPFile());
            fail();
        } catch (NullPointerException e) {
            assertEquals(Constants.MSG_NULL_FILE_NAME, e.getMessage());
        }
    }

    static FTPFile entry(String name) {
        FTPFile f = new FTPFile();
        f.setName(name);
        return f;
    }
}
