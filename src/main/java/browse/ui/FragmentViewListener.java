package browse.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.deedy.file.manager.R;

import net.talrolor.MoveFragment;

/** A fragment's list (R.id.list) moves the fab as it scrolls; a new move bar gets the directory. */
class FragmentViewListener extends FragmentManager.FragmentLifecycleCallbacks {
    final BrowseFragment owner;

    FragmentViewListener(BrowseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        View list = v.findViewById(R.id.list);
        if (list instanceof AbsListView) {
            BrowseFragment.getFab(owner).attachToListView((AbsListView) list, null);
        }
        if (f instanceof MoveFragment) {
            owner.updateFabAndMoveBar();
        }
    }
}
