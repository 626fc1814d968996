/*
 * Shows one folder's documents, or one root's search results, in a list. onActivityCreated wires
 * the tap and long-press listeners and reads the query, directory and root from the host. It then
 * builds the matching document uri and starts LoadChildrenTask, which fills adapter when it
 * finishes.
 */
package net.talrolor;

import android.app.FragmentManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;

import com.deedy.file.manager.R;

import browse.ui.BrowseFragment;
import files.model.entry.FileEntry;
import roots.model.info.RootInfo;

/**
 * The current folder's documents, or the current root's matches while a search query is
 * submitted. A tap hands the row to onDocumentPicked; a long press offers copy and move.
 */
public class FolderFragment extends ListContentFragment {
    final FolderAdapter adapter = new FolderAdapter();

    public static void show(FragmentManager fm) {
        // Replaces whatever fragment sits in the directory container. Committing while allowing
        // state loss lets this run even after the host's state is saved; the change may then be
        // lost on restore.
        fm.beginTransaction().replace(R.id.container_directory, new FolderFragment()).commitAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView.setOnItemClickListener(new FolderItemClickListener(this));
        listView.setOnItemLongClickListener(new DocumentActionListener(this));
        BrowseFragment activity = BrowseFragment.get(this);
        String query = activity.getDisplayState().text;
        FileEntry cwd = activity.getCurrentDirectory();
        RootInfo root = activity.getCurrentRoot();
        // A non-null query wins, and the search then runs over the whole current root, not just
        // the current folder. With no query the current folder's children are listed, so cwd must
        // be non-null in that case.
        Uri uri = query != null ? DocumentsContract.buildSearchDocumentsUri(root.authority, root.id, query)
                : DocumentsContract.buildChildDocumentsUri(cwd.authority, cwd.documentId);
        new LoadChildrenTask(this, uri, query).execute();
    }
}
