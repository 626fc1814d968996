package net.talrolor;

import android.support.v7.widget.RecyclerView;

/**
 * The adapter base of the app's recycler lists; every row is a ListItemData.
 */
public abstract class RecyclerListAdapter extends RecyclerView.Adapter<ListItemData> {
}
