/*
 * Ad row holder for the analysis list, keeping its adapter and the container that each bind clears
 * and refills with a native ad.
 */
package net.talrolor;

import android.view.View;
import android.view.ViewGroup;

import com.deedy.file.manager.R;

class AdViewHolder extends ListItemData {

  final AnalyzeAdapter owner;
  ViewGroup adContainer;

  public AdViewHolder(final AnalyzeAdapter owner, final View view) {
    super(view);
    this.owner = owner;
    this.adContainer = (ViewGroup) view.findViewById(R.id.ad_layout);
  }
}
