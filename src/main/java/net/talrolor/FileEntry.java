/*
 * Plain data holder for one recent file: name, path, size, MIME type, last-modified time and
 * content Uri. Fields stay null or zero until their setters are called.
 */
package net.talrolor;

import android.net.Uri;

/**
 * One recent media file of the home list.
 */
public class FileEntry {
    private String name;
    private String path;
    private long size;
    private String mimeType;
    /**
     * Read by FileGroup.getDate through new Date(long), so it is in epoch milliseconds.
     */
    private long lastModified;
    private Uri uri;

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
