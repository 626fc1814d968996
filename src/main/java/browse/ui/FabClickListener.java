package browse.ui;

import android.view.View;

class FabClickListener implements View.OnClickListener {
    final BrowseFragment owner;

    FabClickListener(BrowseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        BrowseFragment.getFabMenu(owner).show();
    }
}
