/*
 * On search close, leaves search mode, then either consumes a pending ignore flag or clears the
 * query text and reloads with code 1. It returns false.
 */
package net.talrolor;

import android.widget.SearchView;

import browse.ui.BrowseFragment;

public class SearchCloseListener implements SearchView.OnCloseListener {

  final BrowseFragment browser;

  public SearchCloseListener(final BrowseFragment browser) {
    this.browser = browser;
  }

  @Override
  public boolean onClose() {
    BrowseFragment.setSearchMode(this.browser, false);
    // Search mode is cleared before this check, so even an ignored close leaves search mode.
    if (BrowseFragment.isIgnoreNextClose(this.browser)) {

      BrowseFragment.setIgnoreNextClose(this.browser, false);

    } else {

      BrowseFragment.getState(this.browser).text = null;
      BrowseFragment.onCurrentDirectoryChanged(this.browser, 1);
    }

    return false;
  }
}
