/*
 * Creates a new document with the given name and MIME type in the browser's current directory.
 * onPreExecute marks the browser pending. The background step holds a provider client for the
 * directory's authority, creates the document and, only if that worked, saves the browser state.
 * onSaveResult then finishes with the new uri or shows a save error toast.
 */
package net.talrolor;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.deedy.file.manager.R;

import browse.ui.BrowseFragment;
import files.model.entry.FileEntry;

public class SaveFileTask extends AsyncTask {

  final BrowseFragment browser;
  private final String name;
  private final String mimeType;

  public SaveFileTask(final BrowseFragment browser, final String name, final String mimeType) {
    super();
    this.browser = browser;
    this.name = name;
    this.mimeType = mimeType;
  }

  protected Uri saveFile(final Void... params) {

    Uri savedUri = null;

    final ContentResolver resolver = this.browser.getContentResolver();
    ContentProviderClient client = null;

    final FileEntry dir = this.browser.getCurrentDirectory();

    try {

      // The client is held around the create and released in finally, whether or not the create
      // throws.
      client = IoUtils.acquireClient(resolver, dir.derivedUri.getAuthority());
      savedUri = FileUris.createDocument(resolver, dir.derivedUri, this.name, this.mimeType);

    } catch (final Exception ignored) {

      // a failed save leaves savedUri null
    } finally {

      IoUtils.releaseQuietly(client);
    }

    // State is saved only for a created document, so a failed save persists nothing.
    if (savedUri != null) {

      BrowseFragment.getStackSaver(this.browser).save(this.browser, BrowseFragment.getState(this.browser),
          BrowseFragment.getStateKey(this.browser));
    }

    return savedUri;
  }

  protected void onSaveResult(final Uri file) {

    if (file != null) {

      final Uri[] uris = {file};
      BrowseFragment.finishWithResult(this.browser, uris);

    } else {

      Toast.makeText(this.browser, R.string.save_error, Toast.LENGTH_SHORT).show();
    }

    // Pending is cleared on both outcomes, ending the pending state set in onPreExecute.
    this.browser.setPending(false);
  }

  @Override
  protected Object doInBackground(final Object[] params) {
    return this.saveFile();
  }

  @Override
  protected void onPostExecute(final Object result) {
    this.onSaveResult((Uri) result);
  }

  @Override
  protected void onPreExecute() {
    this.browser.setPending(true);
  }
}
