/*
 * Groups the recent files of one category and folder for the home list and supplies the date
 * heading shown above them.
 */
package net.talrolor;

import android.text.format.DateFormat;

import java.util.Date;
import java.util.List;

import files.core.app.context.AppContext;

/**
 * One group of the home list: the recent files of one category in one folder.
 */
public class FileGroup {
    private String category;
    private String path;
    /**
     * Must be non-null and non-empty before getDate is called, since it reads the first entry.
     */
    private List<FileEntry> files;

    /** The heading the group is shown under: the day of its newest file (files come newest first). */
    public String getDate() {
        // Formats with the device's short date format, so the heading shows the day only, not the
        // time.
        return DateFormat.getDateFormat(AppContext.getAppContext()).format(new Date(files.get(0).getLastModified()));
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
