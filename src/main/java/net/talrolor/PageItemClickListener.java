/*
 * Passes a tapped page-list position to ControlPanel.animateToPageOf on the owner, together with
 * the fixed value 300.
 */
package net.talrolor;

import com.ControlPanel;
import com.pagelist.widget.PageListView;

public class PageItemClickListener implements PageListView.OnItemClickListener {
    final ControlPanel owner;

    public PageItemClickListener(ControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position) {
        ControlPanel.animateToPageOf(owner, position, 300);
    }
}
