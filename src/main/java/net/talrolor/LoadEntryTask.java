/*
 * Resolves a root's document into a FileEntry in the background. On the main thread it pushes that
 * entry onto the browser stack, marks the stack touched and reloads with code 2. doInBackground
 * and onPostExecute only delegate to loadEntry and onEntryLoaded.
 */
package net.talrolor;

import android.net.Uri;
import android.os.AsyncTask;

import java.io.FileNotFoundException;

import browse.ui.BrowseFragment;
import files.model.entry.FileEntry;
import roots.model.info.RootInfo;

public class LoadEntryTask extends AsyncTask {

  final BrowseFragment browser;
  private RootInfo root;

  public LoadEntryTask(final BrowseFragment browser, final RootInfo root) {
    super();
    this.browser = browser;
    this.root = root;
  }

  protected FileEntry loadEntry(final Void... params) {
    FileEntry result = null;

    // A FileNotFoundException leaves the result null, so onEntryLoaded leaves the stack and the
    // view unchanged.
    try {
      final Uri uri = FileUris.buildDocumentUri(this.root.authority, this.root.documentId);
      result = FileEntry.fromUri(this.browser.getContentResolver(), uri);
    } catch (final FileNotFoundException ignored) {
      // result == null
    }

    return result;
  }

  protected void onEntryLoaded(final FileEntry file) {
    if (file != null) {
      BrowseFragment.getState(this.browser).stack.push(file);
      BrowseFragment.getState(this.browser).stackTouched = true;
      BrowseFragment.onCurrentDirectoryChanged(this.browser, 2);
    }
  }

  @Override
  protected Object doInBackground(final Object[] params) {
    return this.loadEntry();
  }

  @Override
  protected void onPostExecute(final Object result) {
    this.onEntryLoaded((FileEntry) result);
  }
}
