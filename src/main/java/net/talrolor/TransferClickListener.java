/*
 * Passes a click on the transfer row's try button to the adapter's item click listener along with
 * the holder, and does nothing while no listener is set.
 */
package net.talrolor;

import android.view.View;

class TransferClickListener implements View.OnClickListener {
  final TransferViewHolder holder;
  final AnalyzeAdapter owner;

  TransferClickListener(final TransferViewHolder transferViewHolder, final AnalyzeAdapter owner) {
    this.holder = transferViewHolder;
    this.owner = owner;
  }

  @Override
  public void onClick(final View view) {
    if (this.holder.owner.listener != null) {
      this.holder.owner.listener.onItemClick(this.holder, view);
    }
  }
}
