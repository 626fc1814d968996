/*
 * Loads a document's text into the note editor. onPreExecute shows progress; doInBackground opens
 * the stream through the editor's presenter, reads it line by line in the shared encoding, and
 * records an error message on any failure. onPostExecute, when the owner is active, hides progress
 * and either shows that message or stores the text as the saved text and puts it in the editor.
 */
package net.talrolor;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.note.NoteEditorActivity;

public class ReadTextTask extends BaseTask<Void, Void, StringBuilder> {

    final NoteEditorActivity owner;
    private Uri uri;
    private String errorMessage;

    public ReadTextTask(NoteEditorActivity activity, Uri uri) {
        this.owner = activity;
        this.uri = uri;
    }

    @Override
    protected StringBuilder doInBackground(Void... voids) {

        final InputStream is = NoteEditorActivity.getPresenter(owner).openInputStream(uri,owner);

        // A null stream is reported with the fixed read-failed message.
        if (is == null) {
            errorMessage = GroupTypes.MSG_READ_FAILED;
            return null;
        } else {
            try {
                final BufferedReader reader = new BufferedReader(
                        new InputStreamReader(is, GroupTypes.ENCODING));

                final StringBuilder b = new StringBuilder();

                try {
                    String line;
                    while ((line = reader.readLine()) != null) {

                        // Each line gets a trailing newline, so a file without a final newline
                        // gains one and CRLF endings become LF: "a\r\nb" reads back as "a\nb\n".
                        b.append(line);
                        b.append('\n');
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    errorMessage = e.getLocalizedMessage();
                    // Partial text is not loaded: saving it would cut the file short.
                    reader.close();
                    return null;
                }
                // The reader is closed on success; the finally block also closes the underlying
                // stream, so it is closed on every path once opened.
                reader.close();
                return b;

            } catch (Exception e) {
                errorMessage = e.getLocalizedMessage();
                ErrorLogger.log(e);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                }
            }
        }
        // Reached only after an exception other than OutOfMemoryError, whose message was kept in
        // errorMessage.
        return null;
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();
        NoteEditorActivity.triggerProgress(owner,true);
    }

    @Override
    protected void onPostExecute(StringBuilder b) {

        super.onPostExecute(b);

        if (DeviceInfo.isActive(owner)) {
            NoteEditorActivity.triggerProgress(owner,false);
            if (b == null) {
                owner.showMessage(errorMessage);
            } else {
                try {
                    // The saved text is set before the editor, so the modified check compares
                    // against exactly what was loaded; an OutOfMemoryError here is shown as a
                    // message rather than ending the activity.
                    NoteEditorActivity.setSavedText(owner,b.toString());
                    b.setLength(0);

                    NoteEditorActivity.getEditor(owner).setText(NoteEditorActivity.getSavedText(owner));

                } catch (OutOfMemoryError e) {

                    owner.showMessage(e.getLocalizedMessage());
                }
            }
        }

    }
}
