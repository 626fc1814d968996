/*
 * Pins FtpFile's path rules: normalizePath collapses repeated slashes and drops a trailing one,
 * and joinPaths adds a slash only when neither side has one.
 */
package net.talrolor;

import static org.junit.Assert.*;

import org.junit.Test;

public class FtpFileTest {
    @Test
    public void normalizeAndJoinRules() {
        assertEquals("/a/b", FtpFile.normalizePath("//a//b/"));
        assertEquals("/", FtpFile.normalizePath("///"));
        assertEquals("a/b", FtpFile.joinPaths("a", "b"));
        assertEquals("a/b", FtpFile.joinPaths("a/", "b"));
        assertEquals("a/b", FtpFile.joinPaths("a", "/b"));
        // When both sides carry a slash, both are kept.
        assertEquals("a//b", FtpFile.joinPaths("a/", "/b"));
        // The root path "/" has an empty file name.
        assertEquals("", new FtpFile("/", "host").getFileName());
    }
}
