/*
 * Opens read and write streams through the content resolver of the ctx argument, and maps a
 * document id to a File. Only FileNotFoundException and SecurityException are caught and logged.
 * Any other exception still reaches the caller.
 */
package net.talrolor;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The editor's access to its document: streams for the uri, or the file a rooted-storage uri
 * names. A document that can't be opened gives null.
 */
public class NotePresenter {
    final Context context;

    public NotePresenter(Context context) {
        this.context = context;
    }

    /**
     * A null return means the failure was already logged, so callers should only check for null.
     */
    public InputStream openInputStream(Uri uri, Context ctx) {
        try {
            return ctx.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException | SecurityException e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    public OutputStream openOutputStream(Uri uri, Context ctx) {
        try {
            // Mode "wt" opens the document for writing and truncates it, so a shorter save leaves
            // none of the old content behind.
            return ctx.getContentResolver().openOutputStream(uri, "wt");
        } catch (FileNotFoundException | SecurityException e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    /** A rooted-storage document id is the file's path. */
    public File getFile(Uri uri) {
        // The document id is used as the path unchanged, so this only fits uris whose id is a
        // filesystem path.
        return new File(FileUris.getDocumentId(uri));
    }
}
