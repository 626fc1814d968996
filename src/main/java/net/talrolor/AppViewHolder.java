/*
 * Holds the app manager row's icon, title and description, which AnalyzeAdapter fills on each
 * bind. The try button gets its AppClickListener once, at construction, not on every bind.
 */
package net.talrolor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.deedy.file.manager.R;

public class AppViewHolder extends ListItemData {

  final AnalyzeAdapter owner;
  ImageView icon;
  TextView title;
  TextView desc;
  private TextView tryButton;

  public AppViewHolder(final AnalyzeAdapter owner, final View view) {
    super(view);

    this.owner = owner;
    this.icon = (ImageView) view.findViewById(R.id.iv_icon);
    this.title = (TextView) view.findViewById(R.id.tv_title);
    this.desc = (TextView) view.findViewById(R.id.tv_desc);

    this.tryButton = (TextView) view.findViewById(R.id.tv_try);
    this.tryButton.setOnClickListener(new AppClickListener(this, owner));
  }
}
