/*
 * Renders a roots drawer section header in the platform's expandable list item layout, with the
 * group's label in its single text view.
 */
package net.talrolor;

import android.view.View;
import android.widget.TextView;

/**
 * The header row of a roots drawer section.
 */
public class GroupItemView extends ChildItem {
    final GroupItem item;

    public GroupItemView(GroupItem item) {
        super(android.R.layout.simple_expandable_list_item_1);
        this.item = item;
    }

    @Override
    public void bind(View view) {
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.label);
    }
}
