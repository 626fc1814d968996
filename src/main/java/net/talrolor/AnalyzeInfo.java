/*
 * collect fills six byte totals. Images, audio, video and documents sum the media store's size
 * column, apps add up their package files, and other is used space minus all of these, floored at
 * 0. Each total then becomes an integer percent of the whole ring, and total is used space as a
 * percent of capacity. Every call queries everything again.
 */
package net.talrolor;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Use of the shared storage by category, for the analyzer's ring and size texts. Media sizes come
 * from the media store, apps from their package files, and other is the rest of the used space.
 */
public class AnalyzeInfo {
    /**
     * Six placeholders in the order LIKE, IN (two), LIKE, LIKE, LIKE, which DOCUMENT_TYPES must
     * match entry for entry.
     */
    private static final String DOCUMENTS = MediaStore.Files.FileColumns.MIME_TYPE + " LIKE ? OR "
            + MediaStore.Files.FileColumns.MIME_TYPE + " IN (?, ?) OR "
            + MediaStore.Files.FileColumns.MIME_TYPE + " LIKE ? OR "
            + MediaStore.Files.FileColumns.MIME_TYPE + " LIKE ? OR "
            + MediaStore.Files.FileColumns.MIME_TYPE + " LIKE ?";
    // Office formats only: other vnd.* types, such as APKs, are not documents.
    private static final String[] DOCUMENT_TYPES = {"text/%", "application/pdf", "application/msword",
            "application/vnd.ms-%", "application/vnd.openxmlformats-officedocument.%",
            "application/vnd.oasis.opendocument.%"};

    /**
     * Index order: 0 pictures, 1 audio, 2 video, 3 documents, 4 apps, 5 other; segments use the
     * same order.
     */
    private long[] sizes = new long[6];
    private String[] segments = new String[6];
    private int total;

    public static AnalyzeInfo collect(Context context) {
        ContentResolver resolver = context.getContentResolver();
        AnalyzeInfo info = new AnalyzeInfo();
        long[] s = info.sizes;
        s[0] = sum(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null);
        s[1] = sum(resolver, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null);
        s[2] = sum(resolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null);
        s[3] = sum(resolver, MediaStore.Files.getContentUri("external"), DOCUMENTS, DOCUMENT_TYPES);
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            if (app.sourceDir != null) {
                // Counts only the length of each app's sourceDir file.
                s[4] += new File(app.sourceDir).length();
            }
        }
        // The same used space as the home card's ring.
        File dir = Environment.getExternalStorageDirectory();
        long capacity = dir.getTotalSpace();
        long used = capacity - dir.getUsableSpace();
        long known = s[0] + s[1] + s[2] + s[3] + s[4];
        // Example: 40 GB used and 30 GB known gives 10 GB other, while 45 GB known gives 0.
        s[5] = Math.max(0, used - known);
        // Stale media rows or apps on another volume can outgrow the volume: then the categories
        // share the whole ring, so the segments never sum over 100.
        long whole = Math.max(capacity, known + s[5]);
        for (int i = 0; i < 6; i++) {
            // Integer division rounds down, so the segments can add up to less than 100.
            info.segments[i] = String.valueOf(whole == 0 ? 0 : s[i] * 100 / whole);
        }
        // Example: 48 GB used of 64 GB gives 75; an empty capacity gives 0 instead of dividing by
        // zero.
        info.total = capacity == 0 ? 0 : (int) (used * 100 / capacity);
        return info;
    }

    private static long sum(ContentResolver resolver, Uri uri, String selection, String[] args) {
        Cursor c = resolver.query(uri, new String[]{MediaStore.MediaColumns.SIZE}, selection, args, null);
        long sum = 0;
        // A null cursor sums to 0.
        while (c != null && c.moveToNext()) {
            sum += c.getLong(0);
        }
        IoUtils.closeQuietly(c);
        return sum;
    }

    public String[] getSegments() {
        return segments;
    }

    public int getTotal() {
        return total;
    }

    public long getPictureSize() {
        return sizes[0];
    }

    public long getAudioSize() {
        return sizes[1];
    }

    public long getVideoSize() {
        return sizes[2];
    }

    public long getDocumentSize() {
        return sizes[3];
    }

    public long getAppSize() {
        return sizes[4];
    }

    public long getOtherSize() {
        return sizes[5];
    }
}
