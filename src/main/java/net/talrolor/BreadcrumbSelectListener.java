/*
 * Navigates back when a breadcrumb is picked: it pops the stack until it holds position+1 entries,
 * marks the stack touched and reloads the directory with code 4.
 */
package net.talrolor;

import android.view.View;
import android.widget.AdapterView;

import browse.ui.BrowseFragment;

public class BreadcrumbSelectListener implements AdapterView.OnItemSelectedListener {

  final BrowseFragment browser;

  public BreadcrumbSelectListener(final BrowseFragment browser) {
    this.browser = browser;
  }

  @Override
  public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {

    // When the ignore flag is set, one selection is consumed without navigating, and the flag is
    // cleared so the next selection goes through.
    if (BrowseFragment.isIgnoreNextNavigation(this.browser)) {

      BrowseFragment.setIgnoreNextNavigation(this.browser, false);

    } else {

      // For example, a stack of 5 with position 1 pops three times and leaves 2 entries; picking
      // the last position pops nothing but still reloads.
      while (BrowseFragment.getState(this.browser).stack.size() > (position + 1)) {

        // this will pop all entries above, so we can load new dir

        BrowseFragment.getState(this.browser).stackTouched = true;
        BrowseFragment.getState(this.browser).stack.pop();
      }

      BrowseFragment.onCurrentDirectoryChanged(this.browser, 4);
    }
  }

  @Override
  public void onNothingSelected(final AdapterView<?> view) {
  }
}
