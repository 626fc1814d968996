package net.talrolor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.widget.CircularProgressView;

import com.deedy.file.manager.R;

/**
 * Looks up the storage header's views once: the usage gauge, the used and total size texts, and
 * the shortcut list that HomeAdapter fills on each bind. The storage area and the analyze text
 * both report to the same storage listener, through StorageClickListener and AnalyzeClickListener,
 * which pass the clicked view as an argument.
 */
class StorageViewHolder extends ListItemData {

    final HomeAdapter owner;
    private LinearLayout storageLayout;
    CircularProgressView percentView;
    TextView summaryView;
    TextView totalView;
    private TextView analyzeView;
    RecyclerView shortcutsRecycler;

    public StorageViewHolder(HomeAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;

        storageLayout = (LinearLayout) itemView.findViewById(R.id.ll_storage);
        percentView = (CircularProgressView) itemView.findViewById(R.id.cp_storage_percent);
        summaryView = (TextView) itemView.findViewById(R.id.tv_summary_storage);
        totalView = (TextView) itemView.findViewById(R.id.tv_total_storage);
        analyzeView = (TextView) itemView.findViewById(R.id.tv_analyze);
        shortcutsRecycler = (RecyclerView) itemView.findViewById(R.id.shortcuts_recycler);

        storageLayout.setOnClickListener(new StorageClickListener(this, owner));
        analyzeView.setOnClickListener(new AnalyzeClickListener(this, owner));
    }


}
