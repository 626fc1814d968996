/*
 * Long press turns on edit mode for the whole editable page; returning true consumes the press
 * there, so no click follows it.
 */
package com.grid;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final AppGridPage owner;

    ItemLongClickListener(AppGridPage owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        if (AppGridPage.isEditable(owner)) {
            owner.setEditMode(true);
        }
        return AppGridPage.isEditable(owner);
    }
}
