package net.talrolor;

import java.util.List;

/**
 * One group of the home list: the recent files of one category in one folder.
 */
public class FileGroup {
    private String category;
    private String path;
    private List<FileEntry> files;

    /** The heading the group is shown under: the category it was given. */
    public String getDate() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /** The folder relative to external storage, e.g. "DCIM/Camera". */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<FileEntry> getFiles() {
        return files;
    }

    public void setFiles(List<FileEntry> files) {
        this.files = files;
    }
}
