/*
 * Rebuilds the browser's navigation stack from the state saved under its state key. In the
 * background it queries the state uri, reads the external flag and the serialized entries into the
 * live stack, then refreshes the stack's roots and documents; if a document can no longer be
 * found, the stack is reset. On the main thread, unless the browser has been destroyed, it marks
 * the state restored and reloads with code 1, whether or not a stack was found.
 */
package net.talrolor;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collection;

import browse.ui.BrowseFragment;
import roots.model.info.RootInfo;
import state.provider.MediaUris;

public class RestoreStackTask extends AsyncTask {

  final BrowseFragment browser;

  /**
   * Written on the background thread; volatile makes these writes visible to other threads.
   */
  private volatile boolean hasStack;
  private volatile boolean external;

  private RestoreStackTask(final BrowseFragment browser) {
    super();
    this.browser = browser;
  }

  /**
   * The listener argument is not used; this only delegates to the private constructor.
   */
  public RestoreStackTask(final BrowseFragment browser, final SearchQueryListener ignored) {
    this(browser);
  }

  protected Void restoreStack(final Void... params) {

    final String stackId = BrowseFragment.getStateKey(this.browser);

    final ContentResolver resolver = this.browser.getContentResolver();

    final Uri stackUri = MediaUris.buildStateUri(stackId);

    final String[] projection = null;
    final String selection = null;
    final String order = null;
    final Cursor stack = resolver.query(stackUri, projection, selection, null, order);

    try {

      // An empty cursor leaves hasStack false and the stack untouched, and an IOException during
      // the read also skips setting hasStack.
      if (stack.moveToFirst()) {

        final int fieldExternal = stack.getColumnIndex("external");
        final int fieldEntries = stack.getColumnIndex("stack");

        // Any nonzero value in the external column counts as true.
        this.external = stack.getInt(fieldExternal) != 0;

        final byte[] blob = stack.getBlob(fieldEntries);

        // read the saved entries into the current stack
        ConnectionParcelHelper.readStack(blob, BrowseFragment.getState(this.browser).stack);

        this.hasStack = true;
      }

    } catch (final IOException ignored) {
    } finally {

      // The cursor is closed on every path, including when reading throws.
      IoUtils.closeQuietly(stack);
    }

    // Roots are matched before documents are refreshed, and both steps run only when a saved stack
    // was read.
    if (this.hasStack) {

      final Collection<RootInfo> matchingRoots;
      matchingRoots = BrowseFragment.getRootsCache(this.browser)
          .getMatchingRoots(BrowseFragment.getState(this.browser));

      try {

        BrowseFragment.getState(this.browser).stack.updateRoots(matchingRoots);
        BrowseFragment.getState(this.browser).stack.updateDocuments(this.browser.getContentResolver());

      } catch (final FileNotFoundException ignored) {

        // restored stack is no longer valid, start over
        BrowseFragment.getState(this.browser).stack.reset();
        this.hasStack = false;
      }
    }

    return null;
  }

  protected void onRestored(final Void result) {

    // Skips the state update and reload when the browser was torn down while the query ran.
    if (!this.browser.isDestroyed()) {

      BrowseFragment.getState(this.browser).restored = true;
      BrowseFragment.onCurrentDirectoryChanged(this.browser, 1);
    }
  }

  @Override
  protected Object doInBackground(final Object[] params) {
    return this.restoreStack();
  }

  @Override
  protected void onPostExecute(final Object result) {
    this.onRestored((Void) result);
  }
}
