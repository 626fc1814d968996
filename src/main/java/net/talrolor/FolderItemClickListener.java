/*
 * Passes the tapped row's document, looked up by list position in the fragment's adapter, to the
 * host's onDocumentPicked.
 */
package net.talrolor;

import android.view.View;
import android.widget.AdapterView;

import browse.ui.BrowseFragment;

class FolderItemClickListener implements AdapterView.OnItemClickListener {
    final FolderFragment outer;

    FolderItemClickListener(FolderFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BrowseFragment.get(outer).onDocumentPicked(outer.adapter.getItem(position));
    }
}
