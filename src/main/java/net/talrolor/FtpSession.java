/*
 * Implements RemoteSession over one Commons Net FTPClient created in the constructor and reused
 * for every call. connect opens the socket and logs in; the directory, listing and delete calls
 * then act on the server-side working directory held by that session, which ensureDirectory moves
 * as it walks a path.
 */
package net.talrolor;

import java.io.IOException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class FtpSession extends RemoteSession {
    public FTPClient client;
    public int port;
    public String host;
    public String username;
    public String password;

    public FtpSession(String host, int port, String username, String password) {
        this.client = new FTPClient();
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
        // Encoding settings come before connect so they apply to the control channel from its
        // first reply.
        this.client.setAutodetectUTF8(true);
        this.client.setControlEncoding(Constants.FTP_ENCODING);
        this.client.connect(host, port);
        try {
            this.client.setFileType(FTP.BINARY_FILE_TYPE);
            this.client.enterLocalPassiveMode();
            this.client.login(username, password);
        } catch (IOException e) {
            // A failure after the socket opened closes it too.
            this.client.disconnect();
            throw e;
        }

        // Success is judged by the reply code left by login, not by login's return value; any 2xx
        // code counts, otherwise the connection is closed and false returned.
        if (FTPReply.isPositiveCompletion(this.client.getReplyCode())) {
            return true;
        } else {
            this.client.disconnect();
            return false;
        }
    }


    @Override
    public boolean ensureDirectory(String path) throws IOException {
        // Segments are entered relative to the current directory, so "a/b" enters or creates a,
        // then b, leaving the working directory at b.
        String[] segments = path.split("/");
        for (String segment : segments) {
            boolean directoryExists = this.client.changeWorkingDirectory(segment);
            if (!directoryExists) {
                // The mkdir result is not checked; the second change of directory decides whether
                // the segment is usable.
                this.client.makeDirectory(segment);
                directoryExists = this.client.changeWorkingDirectory(segment);
            }
            // Returns false at the first segment that cannot be entered; directories made before
            // it remain, and the working directory stays at the last one entered.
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
