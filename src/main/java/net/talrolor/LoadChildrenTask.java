/*
 * Runs a document query in the background and hands the sorted result to its FolderFragment. The
 * constructor takes the resolver and packs the query into a bundle. doInBackground turns every row
 * into a FileEntry tagged with the uri's authority and sorts them. onPostExecute, on the main
 * thread, fills the fragment's adapter and attaches it.
 */
package net.talrolor;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import files.model.entry.FileEntry;

/**
 * Loads the documents of a children or search uri, folders first and then by name, into the
 * fragment's list. A provider that answers nothing gives an empty list.
 */
public class LoadChildrenTask extends BaseTask<Void, Void, List<FileEntry>> {
    final FolderFragment owner;
    private final ContentResolver resolver;
    private final Uri uri;
    private final Bundle queryArgs = new Bundle();

    public LoadChildrenTask(FolderFragment owner, Uri uri, String query) {
        this.owner = owner;
        // The activity is read when the task is created, so the fragment must already be attached.
        this.resolver = owner.getActivity().getContentResolver();
        this.uri = uri;
        // The query may be null, as it is for a plain children listing.
        queryArgs.putString(DocumentsContract.QUERY_ARG_DISPLAY_NAME, query);
    }

    @Override
    protected List<FileEntry> doInBackground(Void... params) {
        List<FileEntry> documents = new ArrayList<>();
        // Providers from Android 10 on read a search query from the arguments, older ones from the uri.
        Cursor cursor = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? resolver.query(uri, null, queryArgs, null)
                : resolver.query(uri, null, null, null, null);
        try {
            // The null check covers a provider that returns no cursor; the list then stays empty.
            while (cursor != null && cursor.moveToNext()) {
                documents.add(FileEntry.fromCursor(cursor, uri.getAuthority()));
            }
        } finally {
            // The cursor is closed even when building an entry throws.
            IoUtils.closeQuietly(cursor);
        }
        // Sorting happens off the main thread, before the result is delivered.
        Collections.sort(documents, new FoldersFirst());
        return documents;
    }

    @Override
    protected void onPostExecute(List<FileEntry> documents) {
        owner.adapter.setDocuments(documents);
        // The adapter gets its data before it is attached, so the list's first draw already shows
        // the loaded rows.
        owner.setAdapter(owner.adapter);
    }

    static final class FoldersFirst implements Comparator<FileEntry> {
        @Override
        public int compare(FileEntry a, FileEntry b) {
            boolean folder = Document.MIME_TYPE_DIR.equals(a.mimeType);
            if (folder != Document.MIME_TYPE_DIR.equals(b.mimeType)) {
                // Example: a folder named Zeta sorts before a file named alpha, because the folder
                // check comes before names. Two folders, or two files, compare by name ignoring
                // case, so Beta and alpha give alpha first.
                return folder ? -1 : 1;
            }
            return a.displayName.compareToIgnoreCase(b.displayName);
        }
    }
}
