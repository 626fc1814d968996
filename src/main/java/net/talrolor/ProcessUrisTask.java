/*
 * Like ProcessUriTask, but finishes with the whole varargs array as passed, so the result holds as
 * many uris as the caller supplied, possibly none. The browser state is saved in the background
 * before the finish.
 */
package net.talrolor;

import android.net.Uri;
import android.os.AsyncTask;

import browse.ui.BrowseFragment;

public class ProcessUrisTask extends AsyncTask {

  final BrowseFragment browser;
  private final Uri[] uris;

  public ProcessUrisTask(final BrowseFragment browser, final Uri... uris) {
    super();
    this.browser = browser;
    this.uris = uris;
  }

  protected Void processUris(final Void... params) {

    BrowseFragment.getStackSaver(this.browser).save(this.browser, BrowseFragment.getState(this.browser),
        BrowseFragment.getStateKey(this.browser));

    return null;
  }

  protected void onUrisProcessed(final Void ignored) {
    BrowseFragment.finishWithResult(this.browser, this.uris);
  }

  @Override
  protected Object doInBackground(final Object[] params) {
    return this.processUris();
  }

  @Override
  protected void onPostExecute(final Object result) {
    this.onUrisProcessed((Void) result);
  }
}
