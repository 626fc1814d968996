package browse.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import net.talrolor.CreateDocumentTask;

/** OK in the name dialog: makes the document in the current directory. */
class CreateNameListener implements DialogInterface.OnClickListener {
    final BrowseFragment owner;
    final EditText name;
    final String mimeType;

    CreateNameListener(BrowseFragment owner, EditText name, String mimeType) {
        this.owner = owner;
        this.name = name;
        this.mimeType = mimeType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new CreateDocumentTask(owner, name.getText().toString(), mimeType).execute();
    }
}
