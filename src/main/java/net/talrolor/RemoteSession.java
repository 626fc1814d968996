/*
 * Abstract remote file session plus a factory that picks an implementation by scheme; both shown
 * implementations return Commons Net FTPFile listings and report failures as IOException.
 */
package net.talrolor;

import java.io.IOException;

import org.apache.commons.net.ftp.FTPFile;

public abstract class RemoteSession {
    public static RemoteSession createSession(String scheme, String host, int port, String username, String password) {
        // Schemes are compared exactly and case-sensitively with the two constants; any other
        // scheme returns null, so callers must check the result.
        if (scheme.compareTo(Constants.SCHEME_FTP) == 0) {
            return new FtpSession(host, port, username, password);
        } else if (scheme.compareTo(Constants.SCHEME_SFTP) == 0) {
            return new SftpSession(host, port, username, password);
        }
        return null;
    }

    public abstract void changeDirectory(String path) throws IOException;

    public abstract boolean isConnected();

    public abstract FTPFile[] listFiles() throws IOException;

    public abstract boolean connect() throws IOException;

    public abstract boolean ensureDirectory(String path) throws IOException;

    public abstract String getWorkingDirectory() throws IOException;

    public abstract boolean deleteFile(String path) throws IOException;

}
