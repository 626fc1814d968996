/*
 * Thin helpers over DocumentsContract for building document Uris and for creating, copying and
 * moving documents through a ContentResolver. Each call passes straight to the platform, except
 * moveDocument, which copies then deletes when no source parent is given.
 */
package net.talrolor;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.FileNotFoundException;

/**
 * Document Uris and the document operations on them.
 */
public final class FileUris {
    private FileUris() {
    }

    public static Uri buildDocumentUri(String authority, String documentId) {
        return DocumentsContract.buildDocumentUri(authority, documentId);
    }

    /** content://authority/path */
    public static Uri buildUri(String authority, String path) {
        return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority).path(path).build();
    }

    public static String getDocumentId(Uri uri) {
        return DocumentsContract.getDocumentId(uri);
    }

    public static Uri createDocument(ContentResolver resolver, Uri parent, String displayName, String mimeType)
            throws FileNotFoundException {
        // The argument order differs from DocumentsContract, which takes the MIME type before the
        // display name.
        return DocumentsContract.createDocument(resolver, parent, mimeType, displayName);
    }

    public static Uri copyDocument(ContentResolver resolver, Uri source, Uri targetParent)
            throws FileNotFoundException {
        // DocumentsContract.copyDocument needs API 24 and returns the new document's Uri, or null
        // when the copy fails.
        return DocumentsContract.copyDocument(resolver, source, targetParent);
    }

    /**
     * Moves source into targetParent. Without the source's parent the provider can't move, so
     * the document is copied and the source deleted.
     */
    public static Uri moveDocument(ContentResolver resolver, Uri source, Uri sourceParent, Uri targetParent)
            throws FileNotFoundException {
        if (sourceParent == null) {
            Uri copy = copyDocument(resolver, source, targetParent);
            if (copy != null) {
                // Deleted only after a copy exists, so a failed copy leaves the source in place;
                // if the delete throws, the copy remains.
                DocumentsContract.deleteDocument(resolver, source);
            }
            return copy;
        }
        // The provider's own move, which needs API 24 and the source's parent.
        return DocumentsContract.moveDocument(resolver, source, sourceParent, targetParent);
    }
}
