/*
 * Content provider whose files sit under the usb folder of the app's private files directory;
 * findFile and openFile both resolve a path relative to that folder. openFile takes the document
 * id from the Uri as that relative path and converts the string mode with
 * ParcelFileDescriptor.parseMode, so modes such as "r", "w" or "rwt" map to the matching open
 * flags.
 */
package storage.usb.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

import net.talrolor.FileUris;
import net.talrolor.UsbFileEntry;

/**
 * The USB drive's documents. Stand-in for the mass-storage device: the folder "usb" in the app's
 * files plays the drive, and a document id is a path inside it.
 */
public class UsbStorageProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        // There is nothing to set up; true reports that the provider loaded.
        return true;
    }

    private File getRoot() {
        // Built on each call from getContext(), which is only available once the provider is
        // attached. The folder is not created here.
        return new File(getContext().getFilesDir(), "usb");
    }

    public UsbFileEntry findFile(String path) {
        // An entry comes back even when no such file exists; opening it for writing then creates
        // the file if its folder exists.
        return new UsbFileEntry(new File(getRoot(), path));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // For example, document id "stick.txt" opens usb/stick.txt. A missing file opened in a
        // read mode throws FileNotFoundException to the caller.
        return ParcelFileDescriptor.open(new File(getRoot(), FileUris.getDocumentId(uri)),
                ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
