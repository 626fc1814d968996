/*
 * Saves the browser's state under its state key in the background. Then, on the main thread, it
 * finishes the browser with a one-element array that holds the uri given at construction. The save
 * completes before the finish, because onPostExecute runs only after doInBackground returns.
 */
package net.talrolor;

import android.net.Uri;
import android.os.AsyncTask;

import browse.ui.BrowseFragment;

public class ProcessUriTask extends AsyncTask {

  final BrowseFragment browser;
  private final Uri uri;

  public ProcessUriTask(final BrowseFragment browser, final Uri uri) {
    super();
    this.browser = browser;
    this.uri = uri;
  }

  protected Void processUri(final Void... params) {
    BrowseFragment.getStackSaver(this.browser).save(this.browser, BrowseFragment.getState(this.browser),
        BrowseFragment.getStateKey(this.browser));
    return null;
  }

  protected void onUriProcessed(final Void ignored) {
    final Uri[] result = {this.uri};
    BrowseFragment.finishWithResult(this.browser, result);
  }

  @Override
  protected Object doInBackground(final Object[] params) {
    return this.processUri();
  }

  @Override
  protected void onPostExecute(final Object result) {
    this.onUriProcessed((Void) result);
  }
}
