/*
 * Implements RemoteSession over a Commons Net FTPSClient, which speaks FTP over TLS. It mirrors
 * the plain FTP session call for call, including the reply-code check after login and the segment
 * walk in ensureDirectory, except that connect puts no guard around the steps after the socket
 * opens.
 */
package net.talrolor;

import java.io.IOException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.ftp.FTPSClient;

public class SftpSession extends RemoteSession {
    public String host;
    public String username;
    public String password;
    public int port;
    FTPSClient client;

    public SftpSession(String host, int port, String username, String password) {
        this.client = new FTPSClient();
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
    }

    @Override
    public void changeDirectory(String path) throws IOException {
        this.client.changeWorkingDirectory(path);
    }

    @Override
    public boolean isConnected() {
        return this.client.isConnected();
    }

    @Override
    public FTPFile[] listFiles() throws IOException {
        return this.client.listFiles();
    }

    @Override
    public boolean connect() throws IOException {
        this.client.setAutodetectUTF8(true);
        this.client.setControlEncoding(Constants.FTP_ENCODING);
        // An IOException from connect or any later setup step goes straight to the caller, with no
        // disconnect here.
        this.client.connect(host, port);
        this.client.setFileType(FTP.BINARY_FILE_TYPE);
        this.client.enterLocalPassiveMode();
        this.client.login(username, password);

        // The 2xx check reads the reply left by login; a failed login disconnects and returns
        // false.
        if (FTPReply.isPositiveCompletion(this.client.getReplyCode())) {
            return true;
        } else {
            this.client.disconnect();
            return false;
        }
    }


    @Override
    public boolean ensureDirectory(String path) throws IOException {
        // String.split drops trailing empty strings, so "a/b/" walks only a and b.
        String[] segments = path.split("/");
        for (String segment : segments) {
            boolean directoryExists = this.client.changeWorkingDirectory(segment);
            if (!directoryExists) {
                this.client.makeDirectory(segment);
                directoryExists = this.client.changeWorkingDirectory(segment);
            }
            // Stops at the first segment that cannot be entered even after a mkdir attempt;
            // earlier segments stay created and entered.
            if (!directoryExists) return false;
        }
        return true;
    }

    @Override
    public String getWorkingDirectory() throws IOException {
        return this.client.printWorkingDirectory();
    }

    @Override
    public boolean deleteFile(String path) throws IOException {
        return this.client.deleteFile(path);
    }
}
