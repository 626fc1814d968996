/*
 * Pairs a drawer section's label with the rows listed under it; the list is stored as passed, not
 * copied.
 */
package net.talrolor;

import java.util.List;

/**
 * One section of the roots drawer.
 */
public class GroupItem {
    public final String label;
    public final List<ChildItem> items;

    public GroupItem(String label, List<ChildItem> items) {
        this.label = label;
        this.items = items;
    }
}
