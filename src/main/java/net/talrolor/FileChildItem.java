/*
 * Represents one storage root as a list child item using the item_root layout. Construction fixes
 * the root and a tint colour; bind then fills a recycled view from the root, finding the icon,
 * title and summary views by their platform ids.
 */
package net.talrolor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.deedy.file.manager.R;

import roots.model.info.RootInfo;

import files.core.app.context.AppContext;

/**
 * Binds a root to the item_root layout: icon, title and an optional summary line.
 */
public class FileChildItem extends ChildItem {

    /**
     * Public and final so callers can read which root a row shows.
     */
    public final RootInfo root;
    private final int tintColor;

    /**
     * Without an explicit tint, the app's main color is used.
     */
    public FileChildItem(RootInfo root) {
        super(R.layout.item_root);

        this.root = root;
        // Resolved once here and stored as an int, so later changes to the colour resource do not
        // reach existing items.
        this.tintColor=ColorResolver.resolveColor(AppContext.getContext(),R.color.color_main);
    }

    public FileChildItem(RootInfo root, int tintColor) {
        super(R.layout.item_root);

        this.root = root;
        this.tintColor = tintColor;
    }

    @Override
    public void bind(View view) {
        ImageView iconView = (ImageView) view.findViewById(android.R.id.icon);
        TextView titleView = (TextView) view.findViewById(android.R.id.title);
        TextView summaryView = (TextView) view.findViewById(android.R.id.summary);

        Context ctx = view.getContext();
        // Fetched from the root on every bind, using the view's own context.
        Drawable icon = root.getIcon(ctx);

        iconView.setImageDrawable(icon);
        titleView.setText(root.title);

        // Every branch sets the summary's visibility, so a reused view never keeps the previous
        // state; an empty summary is hidden like a missing one.
        if (root.hasSummary()) {
            final String text = root.summary;
            summaryView.setText(text);
            summaryView.setVisibility(TextUtils.isEmpty(text)?View.GONE:View.VISIBLE);
        }
        else {
            summaryView.setVisibility(View.GONE);
        }
    }

}
