package net.talrolor;

import android.view.MenuItem;

import com.deedy.file.manager.R;

import drawer.ui.main.StatusBarHelper;

/**
 * Handles the create-file and create-folder items. The menu collapses after either one.
 */
public class FabMenuListener extends MenuItemListener {
    final StatusBarHelper owner;

    public FabMenuListener(StatusBarHelper activity) {
        this.owner = activity;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.fab_create_file:
                // prepareCreateFile must run before the dialog is shown.
                owner.prepareCreateFile();
                owner.showCreateFileDialog();
                StatusBarHelper.getFabMenu(owner).collapse();
                break;

            case R.id.fab_create_folder:
                owner.showCreateFolderDialog();
                StatusBarHelper.getFabMenu(owner).collapse();
                break;
        }

        // Returns false for every item, handled or not.
        return false;
    }
}
