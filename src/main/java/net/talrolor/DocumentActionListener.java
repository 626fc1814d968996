/*
 * Handles long presses in FolderFragment's list: it remembers the pressed document, shows a
 * Copy/Move dialog, and when an item is picked opens the move bar through MoveFragment with that
 * one document. The same object serves as both listeners, so the field carries the document from
 * the press to the choice.
 */
package net.talrolor;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.deedy.file.manager.R;

import java.util.ArrayList;
import java.util.Collections;

import files.model.entry.FileEntry;

/**
 * A long press offers Copy and Move for that document; either opens the move bar with it.
 */
class DocumentActionListener implements AdapterView.OnItemLongClickListener, DialogInterface.OnClickListener {
    final FolderFragment outer;
    /**
     * Overwritten by each long press; onClick uses the document of the press that opened the
     * dialog.
     */
    private FileEntry document;

    DocumentActionListener(FolderFragment outer) {
        this.outer = outer;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        document = outer.adapter.getItem(position);
        new AlertDialog.Builder(outer.getActivity()).setTitle(document.displayName)
                .setItems(new CharSequence[]{outer.getString(R.string.copy), outer.getString(R.string.move)}, this)
                .show();
        // True consumes the long press so no normal item click follows.
        return true;
    }

    /** Item 1 is Move. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        MoveFragment.show(outer.getFragmentManager(), new ArrayList<>(Collections.singletonList(document)), which == 1);
    }
}
