/*
 * Opens the recent stack in the tapped row by handing it to the hosting BrowseFragment.
 */
package net.talrolor;

import android.view.View;
import android.widget.AdapterView;

import browse.ui.BrowseFragment;

class DirectoryItemClickListener implements AdapterView.OnItemClickListener {
    final DirectoryFragment outer;

    DirectoryItemClickListener(DirectoryFragment outer) {
        this.outer = outer;
    }

    /**
     * The cast needs the fragment to be attached to a BrowseFragment; position indexes the adapter
     * directly.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((BrowseFragment) outer.getActivity()).onStackPicked(outer.adapter.getItem(position));
    }
}
