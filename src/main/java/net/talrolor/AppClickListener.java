/*
 * Passes a click on the app manager row's try button to the adapter's item click listener along
 * with the holder, and does nothing while no listener is set.
 */
package net.talrolor;

import android.view.View;

class AppClickListener implements View.OnClickListener {

  final AppViewHolder holder;
  final AnalyzeAdapter owner;

  AppClickListener(final AppViewHolder appViewHolder, final AnalyzeAdapter owner) {
    this.holder = appViewHolder;
    this.owner = owner;
  }

  @Override
  public void onClick(final View view) {
    if (this.holder.owner.listener != null) {
      this.holder.owner.listener.onItemClick(this.holder, view);
    }
  }
}
