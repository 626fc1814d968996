/*
 * Passes a click on the rate row's rate button to the adapter's item click listener along with the
 * holder, and does nothing without a listener.
 */
package net.talrolor;

import android.view.View;

class RateClickListener implements View.OnClickListener {

  final RateViewHolder holder;
  final AnalyzeAdapter owner;

  RateClickListener(final RateViewHolder rateViewHolder, final AnalyzeAdapter owner) {
    this.holder = rateViewHolder;
    this.owner = owner;
  }

  @Override
  public void onClick(final View view) {
    if (this.holder.owner.listener != null) {
      this.holder.owner.listener.onItemClick(this.holder, view);
    }
  }
}
