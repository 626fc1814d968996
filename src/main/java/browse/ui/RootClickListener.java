package browse.ui;

import android.view.View;
import android.widget.ExpandableListView;

import net.talrolor.FileChildItem;

/**
 * Opens the root picked in the roots drawer and closes the drawer.
 */
class RootClickListener implements ExpandableListView.OnChildClickListener {
    final BrowseFragment owner;

    RootClickListener(BrowseFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Object item = parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
        if (item instanceof FileChildItem) {
            owner.openRoot(((FileChildItem) item).root, true);
            return true;
        }
        return false;
    }
}
