/*
 * Holds the columns of one document row from a documents provider. A query of a Uri or a cursor
 * row fills it, and so do a DataInputStream through Storable and a Parcel through
 * ConnectionParcelHelper. derivedUri is never stored: deriveFields rebuilds it from authority and
 * documentId after every read. reset gives lastModified and size -1 for unknown, but a row lacking
 * those columns reads them as 0.
 */
package files.model.entry;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import net.talrolor.ConnectionParcelHelper;
import net.talrolor.IoUtils;
import net.talrolor.Storable;

import static net.talrolor.ConnectionParcelHelper.readString;
import static net.talrolor.ConnectionParcelHelper.writeString;

/**
 * One document of a documents provider.
 */
public class FileEntry implements Parcelable, Storable {
    public static final Creator<FileEntry> CREATOR = new Creator<FileEntry>() {
        @Override
        public FileEntry createFromParcel(Parcel in) {
            FileEntry entry = new FileEntry();
            // Fills the fresh entry through ConnectionParcelHelper.readInto, the counterpart of
            // the write call in writeToParcel.
            ConnectionParcelHelper.readInto(in, entry);
            return entry;
        }

        @Override
        public FileEntry[] newArray(int size) {
            return new FileEntry[size];
        }
    };

    public String authority;
    public String documentId;
    public String mimeType;
    public String displayName;
    public long lastModified;
    public int flags;
    public String summary;
    public long size;
    public int icon;
    /**
     * Left out of writeTo, and null whenever authority or documentId is null.
     */
    public Uri derivedUri;

    public FileEntry() {
        reset();
    }

    public static FileEntry fromUri(ContentResolver resolver, Uri uri) throws FileNotFoundException {
        FileEntry entry = new FileEntry();
        entry.query(resolver, uri);
        return entry;
    }

    /** Reads the document again from its provider; throws when it is gone. */
    public void applyToResolver(ContentResolver resolver) throws FileNotFoundException {
        // Uses derivedUri, so the entry must already hold both authority and documentId; the
        // fields are overwritten in place.
        query(resolver, derivedUri);
    }

    private void query(ContentResolver resolver, Uri uri) throws FileNotFoundException {
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, null, null, null, null);
            // A null cursor and an empty result both count as a missing document.
            if (cursor == null || !cursor.moveToFirst()) {
                throw new FileNotFoundException("Missing details for " + uri);
            }
            // The authority comes from the queried Uri, not from the row.
            read(cursor, uri.getAuthority());
        } finally {
            // Closes the cursor even after the throw above; the cursor may still be null at this
            // point.
            IoUtils.closeQuietly(cursor);
        }
    }

    /** The document at the cursor's row, from the provider of that authority. */
    public static FileEntry fromCursor(Cursor cursor, String authority) {
        FileEntry entry = new FileEntry();
        entry.read(cursor, authority);
        return entry;
    }

    private void read(Cursor cursor, String authority) {
        this.authority = authority;
        documentId = getString(cursor, Document.COLUMN_DOCUMENT_ID);
        mimeType = getString(cursor, Document.COLUMN_MIME_TYPE);
        displayName = getString(cursor, Document.COLUMN_DISPLAY_NAME);
        lastModified = getLong(cursor, Document.COLUMN_LAST_MODIFIED);
        // Flags and icon are read as long and cut down to int.
        flags = (int) getLong(cursor, Document.COLUMN_FLAGS);
        summary = getString(cursor, Document.COLUMN_SUMMARY);
        size = getLong(cursor, Document.COLUMN_SIZE);
        icon = (int) getLong(cursor, Document.COLUMN_ICON);
        deriveFields();
    }

    private static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index == -1 ? null : cursor.getString(index);
    }

    private static long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // A missing column reads as 0, not as the -1 that reset uses, so a row without a size
        // column gives size 0.
        return index == -1 ? 0 : cursor.getLong(index);
    }

    private void deriveFields() {
        derivedUri = authority == null || documentId == null
                ? null : DocumentsContract.buildDocumentUri(authority, documentId);
    }

    public boolean canCopy() {
        // True only when the provider set the copy bit in the document's flags.
        return (flags & Document.FLAG_SUPPORTS_COPY) != 0;
    }

    @Override
    public void reset() {
        authority = null;
        documentId = null;
        mimeType = null;
        displayName = null;
        lastModified = -1;
        flags = 0;
        summary = null;
        size = -1;
        icon = 0;
        derivedUri = null;
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        authority = readString(in);
        documentId = readString(in);
        mimeType = readString(in);
        displayName = readString(in);
        lastModified = in.readLong();
        flags = in.readInt();
        summary = readString(in);
        size = in.readLong();
        icon = in.readInt();
        // derivedUri is rebuilt here because writeTo does not write it.
        deriveFields();
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        writeString(out, authority);
        writeString(out, documentId);
        writeString(out, mimeType);
        writeString(out, displayName);
        out.writeLong(lastModified);
        out.writeInt(flags);
        writeString(out, summary);
        out.writeLong(size);
        out.writeInt(icon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ConnectionParcelHelper.write(dest, this);
    }
}
