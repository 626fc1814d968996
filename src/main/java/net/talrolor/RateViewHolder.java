/*
 * Holds the rate row's title, which the adapter fills on bind. The rate button's click listener is
 * attached once, at construction.
 */
package net.talrolor;

import android.view.View;
import android.widget.TextView;

import com.deedy.file.manager.R;

class RateViewHolder extends ListItemData {

  final AnalyzeAdapter owner;
  TextView title;
  private TextView rate;

  public RateViewHolder(final AnalyzeAdapter owner, final View view) {
    super(view);

    this.owner = owner;
    this.title = (TextView) view.findViewById(R.id.tv_title);
    this.rate = (TextView) view.findViewById(R.id.tv_rate);

    this.rate.setOnClickListener(new RateClickListener(this, owner));
  }
}
