/*
 * Routes floating action menu selections to the browser: create-file prepares and shows the file
 * dialog, create-folder shows the folder dialog, and both then dismiss the menu.
 */
package net.talrolor;

import android.view.MenuItem;

import com.deedy.file.manager.R;

import browse.ui.BrowseFragment;

public class FabMenuListener extends MenuItemListener {
    final BrowseFragment owner;

    public FabMenuListener(BrowseFragment activity) {
        this.owner = activity;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.fab_create_file:
                owner.prepareCreateFile();
                owner.showCreateFileDialog();
                BrowseFragment.getFabMenu(owner).dismiss();
                break;

            case R.id.fab_create_folder:
                owner.showCreateFolderDialog();
                BrowseFragment.getFabMenu(owner).dismiss();
                break;
        }

        // Returns false even for handled items; any other id falls through with no action.
        return false;
    }
}
