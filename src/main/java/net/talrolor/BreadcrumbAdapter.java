/*
 * Feeds the breadcrumb from the browser's navigation stack, read live through
 * BrowseFragment.getState on every call, so the count and entries always reflect the stack as it
 * is at that moment. getView renders the collapsed title, and getDropDownView renders the list
 * rows with a subdirectory icon.
 */
package net.talrolor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.deedy.file.manager.R;

import browse.ui.BrowseFragment;
import files.model.entry.FileEntry;

public class BreadcrumbAdapter extends BaseAdapter {

  final BrowseFragment browser;

  public BreadcrumbAdapter(final BrowseFragment browser) {
    super();
    this.browser = browser;
  }

  /**
   * Position p reads stack index size-p-1, so the order is reversed: with 3 entries, position 0
   * reads index 2 and position 2 reads index 0.
   */
  public FileEntry getEntry(final int position) {
    return BrowseFragment.getState(this.browser).stack
        .get(BrowseFragment.getState(this.browser).stack.size() - position - 1);
  }

  @Override
  public int getCount() {
    return BrowseFragment.getState(this.browser).stack.size();
  }

  @Override
  public View getDropDownView(final int position, View convertView, final ViewGroup parent) {

    // Inflates only when there is no recycled view to reuse.
    if (convertView == null) {

      /* inflate view */

      convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subdir, parent, false);
    }

    final ImageView icon = (ImageView) convertView.findViewById(R.id.subdir);
    final TextView title = (TextView) convertView.findViewById(android.R.id.title);
    final FileEntry entry = this.getEntry(position);

    // Position 0 is labelled with the current root's title instead of an entry name. Icon
    // visibility is set in both branches because a recycled view may still carry the state of
    // another position.
    if (position == 0) {

      title.setText(this.browser.getCurrentRoot().title);
      icon.setVisibility(View.GONE);

    } else {

      title.setText(entry.displayName);
      icon.setVisibility(View.VISIBLE);
    }

    return convertView;
  }

  @Override
  public Object getItem(final int position) {
    return this.getEntry(position);
  }

  @Override
  public long getItemId(final int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, final ViewGroup parent) {

    if (convertView == null) {

      /* inflate view */

      convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subdir_title, parent, false);
    }

    final TextView title = (TextView) convertView.findViewById(android.R.id.title);
    final FileEntry entry = this.getEntry(position);

    // Same root-title rule as the drop-down rows, without an icon.
    if (position == 0) {

      title.setText(this.browser.getCurrentRoot().title);

    } else {

      title.setText(entry.displayName);
    }

    return convertView;
  }
}
