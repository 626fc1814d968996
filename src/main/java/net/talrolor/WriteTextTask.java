/*
 * Saves the note editor's text to a Uri on a background thread, choosing the write path by the
 * Uri's authority: rooted storage goes through a root file helper, USB storage through the local
 * USB provider and a stream on the found entry, and anything else through the presenter's output
 * stream. Failures only set errorMessage. onPreExecute marks the editor busy; onPostExecute, if
 * the owner is active, clears busy and either shows the error or records success.
 */
package net.talrolor;

import android.content.ContentProviderClient;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;

import app.note.NoteEditorActivity;
import storage.usb.provider.UsbStorageProvider;

public class WriteTextTask extends BaseTask<Void, Void, Void> {
    final NoteEditorActivity owner;
    private boolean finishAfter;
    private Uri uri;
    /**
     * Stays null on success; any non-empty value set in doInBackground makes onPostExecute show it
     * instead of recording the save.
     */
    private String errorMessage;

    /**
     * finishAfter: when true, a successful save clears the original text and
     * finishes the activity.
     */
    public WriteTextTask(NoteEditorActivity activity, Uri uri, boolean finishAfter) {

        this.owner = activity;
        this.uri = uri;
        this.finishAfter = finishAfter;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        final String uriAuthority = uri.getAuthority();
        // Authorities are matched ignoring case.
        if (uriAuthority.equalsIgnoreCase("com.deedy.file.manager.rootedstorage.documents")) {
            final NoteEditorActivity activity = owner;
            final String sourceString = NoteEditorActivity.getEditor(activity).getText().toString();
            // A null result from writeText is this branch's only failure signal, mapped to the
            // fixed write-failed message.
            if (RootFileUtils.writeText(NoteEditorActivity.getPresenter(activity).getFile(uri),sourceString) == null) {
                errorMessage = GroupTypes.MSG_WRITE_FAILED;
            }
        } else if (uriAuthority.equalsIgnoreCase("com.deedy.file.manager.usbstorage.documents")) {
            // The cast needs the USB authority to resolve to a UsbStorageProvider in this process;
            // the client is released in finally after the stream is closed.
            final ContentProviderClient client = IoUtils.acquireClient(owner.getContentResolver(), "com.deedy.file.manager.usbstorage.documents");
            OutputStream stream = null;
            final UsbFileEntry entry;
            final String path = FileUris.getDocumentId(uri);
            try {
                entry = ((UsbStorageProvider)client.getLocalContentProvider())
                        .findFile(path);
                stream = new UsbEntryOutputStream(entry);
                // Text is encoded with the same shared encoding ReadTextTask decodes with.
                stream.write(NoteEditorActivity.getEditor(owner).getText().toString().getBytes(GroupTypes.ENCODING));
                // close is called here so a failing flush is caught and reported; closeQuietly in
                // finally covers the path where write throws first.
                stream.close();
            } catch (IOException e) {
                errorMessage = e.getLocalizedMessage();
                ErrorLogger.log(e);
            } finally {
                IoUtils.closeQuietly(stream);
                IoUtils.releaseQuietly(client);
            }
        } else {
            // A null stream from the presenter maps to the write-failed message.
            final OutputStream outputStream = NoteEditorActivity.getPresenter(owner).openOutputStream(uri, owner);
            if (outputStream == null) {
                errorMessage = GroupTypes.MSG_WRITE_FAILED;
            } else {
                try {
                    outputStream.write(NoteEditorActivity.getEditor(owner).getText().toString().getBytes(GroupTypes.ENCODING));
                    outputStream.close();

                } catch (IOException e) {
                    errorMessage = e.getLocalizedMessage();
                    ErrorLogger.log(e);
                } finally {
                    IoUtils.closeQuietly(outputStream);
                }
            }
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        NoteEditorActivity.triggerBusy(owner,true);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        if (DeviceInfo.isActive(owner)) {
            NoteEditorActivity.triggerBusy(owner,false);
            if (!TextUtils.isEmpty(errorMessage)) {
                owner.showMessage(errorMessage);
            } else {
                if (finishAfter) {
                    // When finishing, the saved text is cleared rather than updated.
                    NoteEditorActivity.setSavedText(owner,null);
                    owner.finish();
                } else {
                    // Otherwise the saved text takes the current editor text and modified is
                    // reset, matching what InvalidateMenuTimerTask compares against, so the menu
                    // shows unmodified until the next edit.
                    NoteEditorActivity.setSavedText(owner,NoteEditorActivity.getEditor(owner).getText().toString());
                    NoteEditorActivity.setModified(owner,false);
                    owner.supportInvalidateOptionsMenu();
                }
            }
        }
    }
}
