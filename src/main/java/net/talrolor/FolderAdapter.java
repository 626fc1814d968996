/*
 * Backs a list view with its own copy of the loaded documents, drawing each as a two-line row. The
 * second line shows a folder label or a formatted size.
 */
package net.talrolor;

import android.provider.DocumentsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.deedy.file.manager.R;

import java.util.ArrayList;
import java.util.List;

import files.model.entry.FileEntry;

/**
 * One row per document: its name, then its size or that it is a folder.
 */
class FolderAdapter extends BaseAdapter {
    private final List<FileEntry> documents = new ArrayList<>();

    /**
     * Replaces the whole contents rather than appending, then tells the list to redraw. The
     * elements are copied into this adapter's list, so later changes to the caller's list do not
     * reach the rows.
     */
    void setDocuments(List<FileEntry> data) {
        documents.clear();
        documents.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return documents.size();
    }

    @Override
    public FileEntry getItem(int position) {
        return documents.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setDocuments calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is and only a fresh row is inflated. Both text lines are set
        // on every call, so no stale text survives recycling.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        FileEntry doc = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(doc.displayName);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(
                DocumentsContract.Document.MIME_TYPE_DIR.equals(doc.mimeType)
                        ? parent.getContext().getString(R.string.folder) : SizeFormatter.format(doc.size));
        return convertView;
    }
}
