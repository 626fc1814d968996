/*
 * Models a path on an FTP server, built either from a bare path string or from a listing entry
 * placed under a parent. Paths are normalized on construction so repeated slashes collapse and a
 * trailing slash drops. Size, timestamp and directory status come from the wrapped Commons Net
 * FTPFile when there is one, with zeros otherwise.
 */
package net.talrolor;

import org.apache.commons.net.ftp.FTPFile;

/**
 * An FTP file.
 */
public class FtpFile {
    /**
     * Listing entry from the server; null for objects built from a bare path, so size and time
     * then read as zero.
     */
    private FTPFile file;
    private boolean directory;
    private String path;
    public String name;

    public FtpFile(String path, String name) {
        super();
        this.directory = false;
        this.path = normalizePath(path);
        this.name = name;
        // Tests the raw argument, so only an exact "/" is marked a directory; "//" is not.
        if (path.equals("/"))
            setDirectory(true);
    }

    public FtpFile(FtpFile parent, FTPFile file) {
        super();
        this.directory = false;
        String childPath = file.getName();
        String parentPath = parent.getPath();
        this.file = file;
        // The name is copied from parent, not taken from the listing entry.
        this.name = parent.name;
        if (childPath == null)
            throw new NullPointerException(Constants.MSG_NULL_FILE_NAME);
        // A null or empty parent path yields the child alone, an empty child yields the parent,
        // and otherwise they are joined, e.g. "/pub" and "a.txt" give "/pub/a.txt".
        if (parentPath == null || parentPath.isEmpty())
            this.path = normalizePath(childPath);
        else if (childPath.isEmpty())
            this.path = normalizePath(parentPath);
        else
            this.path = normalizePath(joinPaths(parentPath, childPath));
    }

    /**
     * Rewrites the copied array in place, keeping one slash per run and dropping a final slash
     * unless it is the only character: "a//b/" gives "a/b", "///" gives "/". Returns the same
     * instance when nothing changed.
     */
    public static String normalizePath(final String path) {
        char[] chars = path.toCharArray();
        int length = chars.length;
        int out = 0;
        boolean slash = false;
        char c;
        for (int in = 0; in < length; in++) {
            c = chars[in];
            if (c == '/') {
                if (!slash) {
                    chars[out++] = '/';
                    slash = true;
                }
            } else {
                chars[out++] = c;
                slash = false;
            }
        }
        if (slash && out > 1)
            out--;
        if (out != length)
            return new String(chars, 0, out);

        return path;
    }

    /**
     * Adds a slash only when path1 lacks a trailing one and path2 lacks a leading one: "a" and "b"
     * give "a/b", while "a/" and "/b" give "a//b", which normalizePath later collapses.
     */
    public static String joinPaths(final String path1, final String path2) {
        int length = path1.length();
        boolean trailing = length > 0 && path1.charAt(length - 1) == '/';
        boolean starting = false;
        if (!trailing) {
            length = path2.length();
            starting = length > 0 && path2.charAt(0) == '/';
        }
        else
            starting = true;
        if (starting)
            return path1 + path2;
        else
            return path1 + "/" + path2;
    }


    public String getFileName() {
        // Takes the text after the last slash, so "/pub/a.txt" gives "a.txt" and "/" gives an
        // empty string.
        int start = (this.path).lastIndexOf("/");
        if (start < 0) {
            return this.path;
        }
        return this.path.substring(start + 1, this.path.length());
    }

    public void setDirectory(boolean directory) {
       this.directory = directory;
    }

    public String getName() {
        return this.name;
    }

    public boolean isAvailable() {
        return true;
    }

    public boolean isDirectory() {
        return this.directory || (this.file != null && this.file.isDirectory());
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return (this.file == null || this.directory) ? 0 :
                this.file.getSize();
    }

    public long getLastModified() {
        return (this.file == null || this.directory) ? 0L :
                this.file.getTimestamp().getTimeInMillis();
    }


    public String getAbsolutePath() {
        return this.path;
    }
}
